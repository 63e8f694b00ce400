// Stands in for ShareSDK's wechat.utils.WechatHandlerActivity (Mob, not on Maven Central): the screen
// WeChat opens to hand a share / sign-in result or a message to the app. The stand-in is a sharing and
// sign-in service stand-in: no WeChat is behind it, so there is never a message or a result (every
// share or sign-in stays cancelled); the screen just closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
