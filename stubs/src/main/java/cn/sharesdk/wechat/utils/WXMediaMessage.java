// Stands in for ShareSDK's wechat.utils.WXMediaMessage (Mob, not on Maven Central): a message WeChat
// passes to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The payload of a message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
