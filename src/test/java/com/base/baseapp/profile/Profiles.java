package com.base.baseapp.profile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.AccountApi;


import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the profile tests share: own users, reads of the stand-in server, texts on screen, rows and popups. */
final class Profiles {
    private Profiles() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new user (password 123456) signed in on the app; returns its userId. */
    static String signInNewUser() throws Exception {
        String phone = "17" + String.format("%09d", (long) (Math.random() * 1e9));
        call("appCall/gaincode.do", false, "phone", phone);
        String code = AccountApi.smsTo(phone);
        call("appCall/register.do", false, "phone", phone, "pwd", "e10adc3949ba59abbe56e057f20f883e", "validatecode", code);
        SpUtils.getInitAppPreferences(app()).edit().putBoolean("enterChoose", false).commit();
        AppTestSupport.signIn(phone, "123456");
        return UserMsgHelper.getUserId(app());
    }

    /** POSTs a form to the stand-in API; asSignedIn sends the app's stored userId and token. */
    static JsonObject call(String path, boolean asSignedIn, String... keyValues) throws Exception {
        return AppTestSupport.post(asSignedIn ? AppTestSupport.signedIn() : AppTestSupport.NOBODY, path, keyValues);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, joined by "|". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows the text somewhere. */
    static void waitForText(final Activity screen, final String text) throws Exception {
        AppTestSupport.waitFor("\"" + text + "\" on screen", () -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** The texts of all rows of the list, laid out tall enough to show them all. */
    static String rows(RecyclerView list) {
        return texts(AppTestSupport.layOutTall(list));
    }

    /** Waits until the list's rows show the text. */
    static void waitForRow(final RecyclerView list, final String text) throws Exception {
        AppTestSupport.waitFor("a row with \"" + text + "\"", () -> rows(list).contains(text));
    }

    /** Taps the row whose texts hold the text. */
    static void tapRow(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup shows", window);
        return window.getContentView();
    }

    /** A small JPEG file in the app's cache, as a picked picture. */
    static android.net.Uri picture(String name) throws Exception {
        java.io.File file = new java.io.File(app().getCacheDir(), name + ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** Lets a second pass on the app's clock, so a repeated tap is not taken for a double tap. */
    static void aSecondLater() {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the last toast (the app's own toasts are a TextView, plain ones a text), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view).getText().toString();
    }
}
