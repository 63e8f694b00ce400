/*
 * Builds and opens a one-key share dialog from the ShareSDK in three variants. Each variant
 * initialises the SDK, creates a fresh OnekeyShare, turns off SSO, fills in the title, links,
 * text, image, comment and site name, and then shows it. The first variant builds its links from
 * an activity id and falls back to a fixed index page. The second joins a caller-given prefix and
 * suffix. The third builds a footshare link that carries the user id stored in SharedPreferences
 * through UserMsgHelper. In every variant an empty imgUrl is replaced with the default logo URL.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.base.baseapp.R;
import com.base.baseapp.sharesdk.onekeyshare.OnekeyShare;

/**
 * description：分享sdk
 */

public class ShareHelper {
    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing detailId sends the title URL, URL
     * and site URL to the index page. A missing shareText gets a fixed prompt text instead. For
     * example, detailId "42" gives ".../share.do?activityid=42" for all three links.
     */
    public static void showShare(Context context, String shareText, String imgUrl, String detailId){
        // 在使用SDK各个功能之前都需要调用
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享标题
        oks.setTitle("成长GPS——优质教育资源共享平台");
        if (!TextUtils.isEmpty(detailId)) {
            oks.setTitleUrl("https://app.edushare.example/AppPlatform/web/share.do?activityid=" + detailId);
        } else {
            oks.setTitleUrl("http://admin.edushare.example/mapp/index.htm");  // 标题的超链接
        }
        // text是分享文本
        if (TextUtils.isEmpty(shareText)) {
            oks.setText("了解更多内容，请下载“成长GPS”app");
        } else {
            oks.setText(shareText);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // setImageUrl是网络图片的url地址
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://admin.edushare.example/uploadpics/default_logo.png");
        }
        if (!TextUtils.isEmpty(detailId)) {
            oks.setUrl("https://app.edushare.example/AppPlatform/web/share.do?activityid=" + detailId);
        } else {
            oks.setUrl("http://admin.edushare.example/mapp/index.htm");
        }
        oks.setComment(" 评论 ");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        if (!TextUtils.isEmpty(detailId)) {
            // setSiteUrl是分享此内容的网站地址
            oks.setSiteUrl("https://app.edushare.example/AppPlatform/web/share.do?activityid=" + detailId);
        }else {
            oks.setSiteUrl("http://admin.edushare.example/mapp/index.htm");
        }

        // 启动分享GUI
        oks.show(context);
    }
    public static void showShare(Context context,String title,String imgUrl,String urlPrefix,String urlSuffix,String shareText){
        // 在使用SDK各个功能之前都需要调用
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享标题
        oks.setTitle(title);
        if (!TextUtils.isEmpty(urlSuffix)) {
            oks.setTitleUrl(urlPrefix+urlSuffix);
        } else {
            oks.setTitleUrl(urlPrefix);  // 标题的超链接
        }
        // text是分享文本
        oks.setText(shareText);
        if (!TextUtils.isEmpty(imgUrl)) {
            // setImageUrl是网络图片的url地址
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://admin.edushare.example/uploadpics/default_logo.png");
        }
        if (!TextUtils.isEmpty(urlSuffix)) {
            oks.setUrl(urlPrefix+urlSuffix);
        } else {
            oks.setUrl(urlPrefix);
        }
        oks.setComment(" 评论 ");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        if (!TextUtils.isEmpty(urlSuffix)) {
            // setSiteUrl是分享此内容的网站地址
            oks.setSiteUrl(urlPrefix+urlSuffix);
        }else {
            oks.setSiteUrl(urlPrefix);
        }

        // 启动分享GUI
        oks.show(context);
    }
    /**
     * The user id is read once, before the dialog is built. It is "" if writeUserId never stored
     * one, and the links then end in "&userId=". Unlike the other variants, an empty detailId sets
     * no title URL, URL or site URL at all. The text comes from a string resource.
     */
    public static void showShareFoot(Context context, String title, String imgUrl, String detailId) {
        // 在使用SDK各个功能之前都需要调用
        ShareSDK.initSDK(context);
        String userId = UserMsgHelper.getUserId(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享标题
        oks.setTitle(title);
        if (!TextUtils.isEmpty(detailId)) {
            oks.setTitleUrl("https://app.edushare.example/AppPlatform/web/footshare.do?footId=" + detailId + "&userId=" + userId);
        }
        // text是分享文本
        oks.setText(context.getString(R.string.tv_share_text));
        if (!TextUtils.isEmpty(imgUrl)) {
            // setImageUrl是网络图片的url地址
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://admin.edushare.example/uploadpics/default_logo.png");
        }
        if (!TextUtils.isEmpty(detailId)) {
            oks.setUrl("https://app.edushare.example/AppPlatform/web/footshare.do?footId=" + detailId + "&userId=" + userId);
        }
        oks.setComment(" 评论 ");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        if (!TextUtils.isEmpty(detailId)) {
            // setSiteUrl是分享此内容的网站地址
            oks.setSiteUrl("https://app.edushare.example/AppPlatform/web/footshare.do?footId=" + detailId + "&userId=" + userId);
        }
        // 启动分享GUI
        oks.show(context);
    }
}
