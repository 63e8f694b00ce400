package com.base.baseapp.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.LoginUser;
import com.base.baseapp.model.User;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SpUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests go through NetHelper and ModelSubscriber to the stand-in server (stubserver) and come
 * back parsed: sign in (job A1) with the seed's demo account, the signed-in user read back, a
 * failed sign-in on the empty path, and a stale token forcing the logout (A9).
 */
@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {
    private static final String DEMO_PHONE = "13800000000";
    private static final String DEMO_PASSWORD = "123456";

    static {
        try {
            StubServer.startForApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A screen like the app's (they are RxAppCompatActivity), so requests go the lifecycle-bound way. */
    public static class Screen extends RxAppCompatActivity {
    }

    private Screen activity;

    /**
     * Records what the callback was given: "object"/"array"/"empty", then the value. Anonymous
     * like the app's own callbacks, as ModelSubscriber reads T from the interface it implements.
     */
    private static OnRequestResultCallBack<LoginUser> loginCallback(final List<Object> calls) {
        return new OnRequestResultCallBack<LoginUser>() {
            @Override
            public void analysisObjectData(LoginUser o) {
                calls.add("object");
                calls.add(o);
            }

            @Override
            public void analysisArrayData(List<LoginUser> list) {
                calls.add("array");
            }

            @Override
            public void dealEmptyData(String message) {
                calls.add("empty");
                calls.add(message);
            }
        };
    }

    private static OnRequestResultCallBack<User> userCallback(final List<Object> calls) {
        return new OnRequestResultCallBack<User>() {
            @Override
            public void analysisObjectData(User o) {
                calls.add("object");
                calls.add(o);
            }

            @Override
            public void analysisArrayData(List<User> list) {
                calls.add("array");
            }

            @Override
            public void dealEmptyData(String message) {
                calls.add("empty");
                calls.add(message);
            }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Screen.class).setup().get();
        SpUtils.getSharedPreferences(activity).edit().clear().commit();
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 500 && list.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private LoginUser signIn(String password) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", DEMO_PHONE);
        params.put("pwd", MD5.getMD5(password));
        List<Object> calls = new ArrayList<>();
        NetHelper.getInstance().postData(activity, "appCall/login.do", params, new ModelSubscriber<>(activity, loginCallback(calls), "jsonObject"));
        waitFor(calls);
        assertEquals("object", calls.get(0));
        return (LoginUser) calls.get(1);
    }

    private List<Object> fetchOwnUser(Context context) {
        List<Object> calls = new ArrayList<>();
        NetHelper.getInstance().postData(context, "appCall/getUseritem.do", new HashMap<String, Object>(), new ModelSubscriber<>(activity, userCallback(calls), "jsonObject"));
        return calls;
    }

    @Test
    public void signedInUserIsReadBackWithTheStoredIdAndToken() throws Exception {
        User user = signIn(DEMO_PASSWORD).getAppUser();
        assertEquals(DEMO_PHONE, user.getPhone());
        assertFalse(user.getTokenInfo().isEmpty());

        // As SignInActivity stores them; NetHelper sends them as the userId param and tokenInfo header.
        SpUtils.getSharedPreferences(activity).edit()
                .putString(SpUtils.USEID, "" + user.getUserId())
                .putString(SpUtils.MSG_TOKEN, user.getTokenInfo()).commit();
        // Sent from a plain context: the request is not bound to a lifecycle.
        List<Object> calls = fetchOwnUser(activity.getApplicationContext());
        waitFor(calls);
        assertEquals("object", calls.get(0));
        assertEquals(DEMO_PHONE, ((User) calls.get(1)).getPhone());
    }

    @Test
    public void wrongPasswordEndsOnTheEmptyPathWithTheServerMessage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", DEMO_PHONE);
        params.put("pwd", MD5.getMD5("not-the-password"));
        List<Object> calls = new ArrayList<>();
        NetHelper.getInstance().postData(activity, "appCall/login.do", params, new ModelSubscriber<>(activity, loginCallback(calls), "jsonObject"));
        waitFor(calls);
        assertEquals("empty", calls.get(0));
        assertEquals("密码错误", calls.get(1));
    }

    @Test
    public void staleTokenForcesLogoutToSignIn() throws Exception {
        User user = signIn(DEMO_PASSWORD).getAppUser();
        SpUtils.getSharedPreferences(activity).edit()
                .putString(SpUtils.USEID, "" + user.getUserId())
                .putString(SpUtils.MSG_TOKEN, "token-of-an-earlier-sign-in").commit();

        List<Object> calls = fetchOwnUser(activity);
        AlertDialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("state 400 shows the logout dialog", dialog);
        assertEquals("您的账号已在其他设备登录，请重新登录", shadowOf(dialog).getMessage().toString());
        assertTrue("no callback runs", calls.isEmpty());
        assertFalse(SpUtils.getSharedPreferences(activity).getAll().isEmpty());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtils.getSharedPreferences(activity).getAll().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
