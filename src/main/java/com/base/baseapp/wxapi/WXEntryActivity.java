/*
 * Handles requests that WeChat passes back through the ShareSDK handler activity, bringing the app
 * forward or toasting extension info.
 */
package com.base.baseapp.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity 
{

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) 
	{
		if (msg != null) 
		{
			// The package's own launcher intent reopens the app at its main entry screen.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) 
	{
		// Only app-extension payloads carry extInfo, so other media are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

}
