// Stands in for JPush's api.JPushInterface (cn.jiguang.sdk:jpush, not served). There is no push service
// behind the stand-in: it keeps the alias the app registers this device under (where JPush would record it
// on its servers) and answers each request, on the main thread as JPush does, with 0 (set).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    private static final int SUCCESS = 0;
    /** The alias this device is registered under; null until one is set. */
    static String alias;

    /** Starts the push service; the stand-in has none to start. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushInterface.alias = alias;
                callback.gotResult(SUCCESS, alias, null);
            }
        });
    }
}
