package com.base.baseapp.events;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.util.SpUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import stubserver.AccountApi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What these tests read off a screen and tap on it by the text the user sees. */
final class Screen {
    private static int users;

    private Screen() {
    }

    /**
     * Registers a new account on the stand-in server (by its requests, as RegisterActivity would)
     * and signs in with it through SignInActivity; no interest choice is stored, so the interest
     * tab shows every category. Returns the phone.
     */
    static String signInAsNewUser() throws Exception {
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        call("appCall/gaincode.do", "phone", phone);
        String code = AccountApi.smsTo(phone);
        String pwd = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pw1234".getBytes(StandardCharsets.UTF_8))));
        call("appCall/register.do", "phone", phone, "pwd", pwd, "validatecode", code);
        SpUtils.getInitAppPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enterChoose", false).commit();
        try {
            AppTestSupport.signIn(phone, "pw1234");
        } catch (AssertionError e) {
            throw new AssertionError(phone + " " + code + " " + toast(), e);
        }
        return phone;
    }

    /** A request to the stand-in server as the signed-in user (its id and token), for reading back what the app wrote. */
    static JsonObject call(String path, String... keyValues) throws Exception {
        return AppTestSupport.post(AppTestSupport.signedIn(), path, keyValues);
    }

    /** The shown texts under the view, in layout order (views that are not shown left out). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null, null);
        return out;
    }

    static String all(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /** The shown view under root whose text contains the text, or null. */
    static TextView find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, null, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, List<String> out, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (out != null && !shown.isEmpty()) {
                out.add(shown);
            }
            if (text != null && shown.contains(text)) {
                found.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, text, found);
            }
        }
    }

    /**
     * Taps the shown text (or the nearest clickable view holding it, like a list row), a moment
     * after the last tap (the app ignores a second tap on a button within a second).
     */
    static void tap(View root, String text) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        layOutLists(root);
        View view = find(root, text);
        assertNotNull("shown: " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the newest toast (the app's toasts are a TextView), or "". */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView()).getText().toString();
    }

    private static void layOutLists(View view) {
        if (view instanceof RecyclerView) {
            layOut((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lays the list out at a phone's size so that its rows are bound. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
