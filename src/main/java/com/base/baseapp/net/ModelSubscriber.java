/*
 * Turns a raw ResponseBody into typed data for an OnRequestResultCallBack. onSubscribe must run
 * first: it reads the callback's type argument by reflection into finalNeedType, which onNext
 * instantiates to pick the Gson target class. onNext reads the body once, forces a sign-out dialog
 * when the JSON state is 400, and otherwise parses an HttpResult or HttpListResult according to
 * jsonType, handing the payload or an empty-data message to the callback. Errors only produce a
 * toast or a log line.
 */
package com.base.baseapp.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.base.baseapp.R;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.HttpListResult;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.LogUtil;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ReflectionUtil;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ModelSubscriber<T> extends BaseSubscriber<ResponseBody> {
    private Context mContext;
    private OnRequestResultCallBack<T> onRequestResultCallBack;
    private String jsonType;
    private Type finalNeedType;

    /**
     * Only the exact jsonType values jsonObject and jsonArray lead to a callback; any other string
     * leaves the body unused.
     */
    public ModelSubscriber(Context context, OnRequestResultCallBack<T> onRequestResultCallBack, String jsonType) {
        mContext = context;
        this.onRequestResultCallBack = onRequestResultCallBack;
        this.jsonType = jsonType;
    }

    @Override
    public void onError(Throwable e) {
        // The callback is not notified here; with no network a toast is shown, otherwise only a
        // log entry is written.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
        } else {
            Log.e("===========","onError: 请求超时");
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        Type[] types = ReflectionUtil.getParameterizedTypeswithInterfaces(onRequestResultCallBack);
        // Throws when no type argument can be resolved from the callback, so an untyped callback
        // fails at subscription rather than during parsing.
        if (ReflectionUtil.methodHandler(types) == null || ReflectionUtil.methodHandler(types).size() == 0) {
            throw new NullPointerException("callBack<T> 中T不合法");
        }
        finalNeedType = (Type) ReflectionUtil.methodHandler(types).get(0);
    }

    @Override
    public void onNext(ResponseBody t) {
        String result = "";
        try {
            // string() consumes the body, so it is read exactly once; an IOException skips every
            // callback.
            result = t.string();
            try {
                // Bodies that are not JSON objects or lack state or message throw into the catch
                // below and fall through to normal parsing, so only responses carrying both fields
                // reach the 400 check.
                JSONObject jo = new JSONObject(result);
                int jsonstate = jo.getInt("state");
                String message = jo.getString("message");
                // State 400 stops all further handling; the dialog cannot be dismissed without
                // confirming, and confirming clears preferences, writes null user data, opens
                // SignInActivity and calls finishAllActivity.
                if (jsonstate == 400) {
                    new AlertDialog.Builder(mContext).setMessage(message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SpUtils.getSharedPreferences(mContext).edit().clear().apply();
                            DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", null);
                            ActivityJumpHelper.goTo(mContext, SignInActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).setCancelable(false).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonType.equals("jsonObject")) {
                try {
                    LogUtil.e("=====", "对象onNext: " + result);
                    // A throwaway instance of finalNeedType supplies its runtime class to Gson, so
                    // T must be a type ReflectionUtil.newInstance can build.
                    HttpResult httpResult = (HttpResult) GsonTransform.fromObjectJson(result, ((T) ReflectionUtil.newInstance(finalNeedType)).getClass());
                    // A non-null path wins over result: a response carrying both delivers only the
                    // path.
                    T path = (T) httpResult.getPath();
                    if (path != null) {
                        onRequestResultCallBack.analysisObjectData(path);
                    } else {
                        T o = (T) httpResult.getResult();
                        String message = httpResult.getMessage();
                        if (o != null) {
                            onRequestResultCallBack.analysisObjectData(o);
                        } else {
                            onRequestResultCallBack.dealEmptyData(message);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or callback exception ends in dealEmptyData with an empty message,
                    // and an exception from that call is swallowed.
                    try {
                        onRequestResultCallBack.dealEmptyData("");
                    } catch (Exception e1) {

                    }
                    e.printStackTrace();
                }
            } else if (jsonType.equals("jsonArray")) {
                try {
                    LogUtil.e("=====", "集合onNext: " + result);
                    HttpListResult httpListResult = (HttpListResult) GsonTransform.fromArrayJson(result, ((T) ReflectionUtil.newInstance(finalNeedType)).getClass());
                    List<T> list = httpListResult.getResult();
                    String message = httpListResult.getMessage();
                    // A null or empty list counts as no data, so an empty result array yields
                    // dealEmptyData with the server's message.
                    if (list != null && list.size() > 0) {
                        onRequestResultCallBack.analysisArrayData(list);
                    } else {
                        onRequestResultCallBack.dealEmptyData(message);
                    }
                } catch (Exception e) {
                    try {
                        onRequestResultCallBack.dealEmptyData("");
                    } catch (Exception e1) {

                    }
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
