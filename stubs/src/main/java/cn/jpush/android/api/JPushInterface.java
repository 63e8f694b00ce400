// Stands in for JPush's api.JPushInterface (cn.jiguang.sdk:jpush, not served). There is no push service
// behind the stand-in, so an alias can never be set there: each request is answered, on the main
// thread as JPush does, with 6002 (the push service could not be reached).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    private static final int ERROR_TIMEOUT = 6002;

    /** Starts the push service; the stand-in has none to start. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, alias, null);
            }
        });
    }
}
