// Stands in for ShareSDK's wechat.utils.WXAppExtendObject (Mob, not on Maven Central): an app-defined
// WeChat message payload.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
