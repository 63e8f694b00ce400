package com.base.baseapp.request;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one kind of request against baseUrl with fixed headers. POST parameters go form-encoded,
 * files as multipart field "file". The call runs on an io thread and the subscriber gets the
 * whole body (already read) on the main thread; a transport failure reaches onError with a
 * message that asks to check the network.
 */
public class HttpFactory {
    /**
     * One client (thread pools, connections) and one cache directory for the whole process;
     * each factory derives its own client from it.
     */
    private static OkHttpClient baseClient;
    /**
     * Created by the first factory built with addCache(true) and reused by every later one, so
     * this process has a single Cache object for the directory.
     */
    private static Cache cache;

    private final OkHttpClient client;
    private final String baseUrl;
    private final Headers headers;

    private HttpFactory(Builder builder) {
        // newBuilder keeps the base client's connection pool and dispatcher, so a factory with its
        // own timeout (10 seconds unless set) adds no new threads or connections.
        OkHttpClient.Builder b = shared().newBuilder().connectTimeout(builder.connectTimeout, TimeUnit.SECONDS);
        if (builder.addCache) {
            b.cache(cache(builder.context));
        }
        client = b.build();
        baseUrl = builder.baseUrl;
        // Headers.of builds its own copy, so later changes to the Builder's map do not reach this
        // factory; a null name or value in the map makes it throw.
        headers = Headers.of(builder.headers);
    }

    private static synchronized OkHttpClient shared() {
        if (baseClient == null) {
            baseClient = new OkHttpClient();
        }
        return baseClient;
    }

    private static synchronized Cache cache(Context context) {
        if (cache == null) {
            // The cache lives in HttpCache under the app's cache directory, capped at 10 * 1024 *
            // 1024 = 10485760 bytes. The application context is used so the static field holds no
            // activity.
            cache = new Cache(new File(context.getApplicationContext().getCacheDir(), "HttpCache"), 10 * 1024 * 1024);
        }
        return cache;
    }

    public void executeGet(String path, Map<String, Object> params, BaseSubscriber<ResponseBody> subscriber) {
        // HttpUrl.get throws IllegalArgumentException when baseUrl + path is not a valid http or
        // https URL; addQueryParameter encodes each name and value, so {page=2} gives
        // "...?page=2".
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        call(request(url.build().toString()).get().build()).subscribe(subscriber);
    }

    public void executePost(String path, Map<String, Object> params, BaseSubscriber<ResponseBody> subscriber) {
        call(post(path, params)).subscribe(subscriber);
    }

    /**
     * Like executePost, but the subscriber stops receiving once the activity's current lifecycle
     * stage ends.
     */
    public void executePostWithLifeCycle(String path, Map<String, Object> params, RxAppCompatActivity activity, BaseSubscriber<ResponseBody> subscriber) {
        call(post(path, params)).compose(activity.<ResponseBody>bindToLifecycle()).subscribe(subscriber);
    }

    public void uploadImage(String path, File file, BaseSubscriber<ResponseBody> subscriber) {
        call(upload(path, file, "image/*")).subscribe(subscriber);
    }

    public void uploadImageWithLifeCycle(String path, File file, RxAppCompatActivity activity, BaseSubscriber<ResponseBody> subscriber) {
        call(upload(path, file, "image/*")).compose(activity.<ResponseBody>bindToLifecycle()).subscribe(subscriber);
    }

    public void uploadvideo(String path, File file, BaseSubscriber<ResponseBody> subscriber) {
        call(upload(path, file, "video/*")).subscribe(subscriber);
    }

    public void uploadVideoWithLifeCycle(String path, File file, RxAppCompatActivity activity, BaseSubscriber<ResponseBody> subscriber) {
        call(upload(path, file, "video/*")).compose(activity.<ResponseBody>bindToLifecycle()).subscribe(subscriber);
    }

    private Request.Builder request(String url) {
        return new Request.Builder().url(url).headers(headers);
    }

    private Request post(String path, Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Values pass through String.valueOf, so a null value is sent as the text "null".
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return request(baseUrl + path).post(form.build()).build();
    }

    private Request upload(String path, File file, String mediaType) {
        // The part is named "file" and carries the file's own name; the file's bytes are read when
        // the body is written, which happens on the io thread.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mediaType), file))
                .build();
        return request(baseUrl + path).post(body).build();
    }

    /**
     * fromCallable does nothing until subscription, so each subscribe sends the request again.
     * subscribeOn moves the blocking execute to the io pool, and observeOn delivers onNext or
     * onError on the main thread.
     */
    private Observable<ResponseBody> call(final Request request) {
        return Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Response response;
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    throw new IOException("网络连接失败，请检查网络", e);
                }
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // Read here, off the main thread, so the subscriber can read it anywhere.
                    return ResponseBody.create(body.contentType(), body.bytes());
                } finally {
                    // Closing in finally releases the connection both after a full read and when
                    // the status check throws.
                    body.close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static class Builder {
        private final Context context;
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;
        private boolean addCache;
        private int connectTimeout = 10;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addHeader(Map<String, String> headers) {
            // Maps accumulate across calls, and a later map overwrites an earlier entry with the
            // same name.
            this.headers.putAll(headers);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addCache(boolean addCache) {
            this.addCache = addCache;
            return this;
        }

        /**
         * @param seconds connect timeout
         */
        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public HttpFactory build() {
            return new HttpFactory(this);
        }
    }
}
