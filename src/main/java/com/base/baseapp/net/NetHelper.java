/*
 * Builds and sends the app's HTTP requests through HttpFactory from one shared instance. Each call
 * builds a fresh factory with a User-Agent header and stores it in the static httpFactory, which
 * therefore holds the most recent call's factory. get, post and postData add a sign header, an MD5
 * over user id, edition, a fixed version string and the stored sign_key, and write userId and
 * edition into the caller's parameter map; the two post methods also send tokenInfo. Uploads
 * target BASE_URL_IMG, and posts and uploads bind to the activity lifecycle when the context is an
 * RxAppCompatActivity.
 */
package com.base.baseapp.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.request.HttpFactory;
import com.base.baseapp.util.HeaderUtils;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetHelper {
    @SuppressLint("StaticFieldLeak")
    private static HttpFactory httpFactory;
    /**
     * System property "baseapp.server" (e.g. "http://127.0.0.1:8080/", ending in "/") points API,
     * uploads and media (AppValue) at one server; unset, each keeps the host written in it.
     */
    public static final String BASE_URL = System.getProperty("baseapp.server", "https://app.service.example/") + "AppPlatform/";
    public static final String BASE_URL_NEWS = "http://www.service.example/newspaper/AppNewPaper.do?";//报纸
    public static final String BASE_URL_IMG = System.getProperty("baseapp.server", "http://admin.service.example/") + "file/";//图片上传网址
    public static final String URL_AGREEMENT = "http://www.service.example/hyxy.jsp";//服务协议
    public static final String URL_POLICY = "http://www.service.example/yszc.jsp";//隐私政策
    /**
     * Passed to connectTimeout on every factory built below.
     */
    private static final int DEFAULT_TIME_OUT = 5;
    private static volatile NetHelper instance;

    private NetHelper() {
    }

    /**
     * Double-checked locking: the volatile field lets threads that see a non-null instance skip
     * the lock, and the second check stops two threads that both passed the first from each
     * creating one.
     */
    public static NetHelper getInstance() {
        if (instance == null) {
            synchronized (NetHelper.class) {
                if (instance == null) {
                    instance = new NetHelper();
                }
            }
        }
        return instance;
    }

    public void get(final Context context, String path, Map<String, Object> parameterMap, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        String userId = UserMsgHelper.getUserId(context);
        String edition = "0";
        String sharedCode = SpUtils.getSharedPreferences(context).getString("sign_key", "SIGN_KEY_PLACEHOLDER");
        // Example: user id 42 and stored key abc give 4208.7.3abc, whose MD5 becomes the sign
        // header; a null user id would be formatted as the text null.
        String key = String.format("%s%s%s%s", userId, edition, "8.7.3", sharedCode);
        String sign = MD5.getMD5(key);
        map.put("sign", sign);
        map.put("version", "8.7.3");
        // A new factory per request, so the sign header always reflects the current user id and
        // stored key.
        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();
        // Writes into the caller's map, overwriting any userId or edition already there; an
        // unmodifiable map would throw UnsupportedOperationException.
        parameterMap.put("userId", UserMsgHelper.getUserId(context));
        parameterMap.put("edition", "0");
        // GET is never bound to an activity lifecycle, unlike the post methods.
        httpFactory.executeGet(path, parameterMap, baseSubscriber);
    }

    public void post(final Context context, String path, Map<String, Object> parameterMap, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        //签名注册
        String userId = UserMsgHelper.getUserId(context);
        String token = UserMsgHelper.getToken(context);
        String edition = "0";
        String sharedCode = SpUtils.getSharedPreferences(context).getString("sign_key", "SIGN_KEY_PLACEHOLDER");
        String key = String.format("%s%s%s%s", userId, edition, "8.7.3", sharedCode);
        String sign = MD5.getMD5(key);
        map.put("sign", sign);
        map.put("version", "8.7.3");
        // Only the post paths send tokenInfo; get omits it.
        map.put("tokenInfo", token);

        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();
        parameterMap.put("userId", UserMsgHelper.getUserId(context));
        parameterMap.put("edition", "0");
        // With an RxAppCompatActivity context the request is tied to that activity's lifecycle
        // through executePostWithLifeCycle; any other context uses the plain call.
        if (context instanceof RxAppCompatActivity) {
            httpFactory.executePostWithLifeCycle(path, parameterMap, (RxAppCompatActivity) context, baseSubscriber);
        } else {
            httpFactory.executePost(path, parameterMap, baseSubscriber);
        }
    }

    public void postData(final Context context, String path, Map<String, Object> parameterMap, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        //签名注册
        String userId = UserMsgHelper.getUserId(context);
        String edition = "0";
        String sharedCode = SpUtils.getSharedPreferences(context).getString("sign_key", "SIGN_KEY_PLACEHOLDER");
        String token = UserMsgHelper.getToken(context);
        String key = String.format("%s%s%s%s", userId, edition, "8.7.3", sharedCode);
        String sign = MD5.getMD5(key);
        map.put("sign", sign);
        map.put("version", "8.7.3");
        map.put("tokenInfo", token);

        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();
        parameterMap.put("userId", UserMsgHelper.getUserId(context));
        parameterMap.put("edition", "0");
        // postData differs from post only in logging the full parameter map, including the added
        // userId and edition.
        Log.e("=======", "getUserPost: " + parameterMap);
        if (context instanceof RxAppCompatActivity) {
            httpFactory.executePostWithLifeCycle(path, parameterMap, (RxAppCompatActivity) context, baseSubscriber);
        } else {
            httpFactory.executePost(path, parameterMap, baseSubscriber);
        }
    }

    public void uploadImage(final Context context, String path, Map<String, RequestBody> parameterMap, MultipartBody.Part file, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();

    }

    public void uploadImageSingle(final Context context, String path, File file, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        // Uploads go to BASE_URL_IMG with no sign, version or tokenInfo header and no added
        // parameters.
        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL_IMG).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();
        if (context instanceof RxAppCompatActivity) {
            httpFactory.uploadImageWithLifeCycle(path, file, (RxAppCompatActivity) context, baseSubscriber);
        } else {
            httpFactory.uploadImage(path, file, baseSubscriber);
        }
    }

    /**
     * Same flow as uploadImageSingle, but through HttpFactory's video upload calls.
     */
    public void uploadvideoSingle(final Context context, String path, File file, BaseSubscriber<ResponseBody> baseSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", HeaderUtils.getUserAgent(context));
        httpFactory = new HttpFactory.Builder(context).addHeader(map).baseUrl(BASE_URL_IMG).addCache(true).connectTimeout(DEFAULT_TIME_OUT).build();
        if (context instanceof RxAppCompatActivity) {
            httpFactory.uploadVideoWithLifeCycle(path, file, (RxAppCompatActivity) context, baseSubscriber);
        } else {
            httpFactory.uploadvideo(path, file, baseSubscriber);
        }
    }
}
