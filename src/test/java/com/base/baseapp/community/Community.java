package com.base.baseapp.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import stubserver.AccountApi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the community tests share: own users, reads of the stand-in server, picked pictures, popups. */
final class Community {
    private Community() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * For @Before after AppTestSupport.reset(): the double-tap guard keeps the last tap in statics,
     * which a test's fresh clock would read as "just now".
     */
    static void reset() throws Exception {
        for (String name : new String[]{"lastClickTime", "lastButtonId"}) {
            Field field = ButtonUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("lastClickTime") ? (Object) 0L : (Object) (-1));
        }
    }

    /** Lets a second past, so the double-tap guard takes the next tap on the same button. */
    static void later() {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** A fresh text to tell this test's data apart. */
    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** A new user (password 123456) registered and signed in through the server: {userId, token, phone}. */
    static String[] newUser() throws Exception {
        String phone = "15" + String.format("%09d", (long) (Math.random() * 1e9));
        call("appCall/gaincode.do", false, "phone", phone);
        String code = AccountApi.smsTo(phone);
        call("appCall/register.do", false, "phone", phone, "pwd", MD5_123456, "validatecode", code);
        JsonObject user = call("appCall/login.do", false, "phone", phone, "pwd", MD5_123456)
                .getAsJsonObject("result").getAsJsonObject("appUser");
        return new String[]{user.get("userId").getAsString(), user.get("tokenInfo").getAsString(), phone};
    }

    /** A new user signed in on the app; returns its userId. */
    static String signInNewUser() throws Exception {
        String phone = newUser()[2];
        SpUtils.getInitAppPreferences(app()).edit().putBoolean("enterChoose", false).commit();
        AppTestSupport.signIn(phone, "123456");
        return UserMsgHelper.getUserId(app());
    }

    /** POSTs a form to the stand-in API; asSignedIn sends the app's stored userId and token. */
    static JsonObject call(String path, boolean asSignedIn, String... keyValues) throws Exception {
        return callAs(asSignedIn ? new String[]{UserMsgHelper.getUserId(app()), UserMsgHelper.getToken(app())}
                : new String[]{"", ""}, path, keyValues);
    }

    /** POSTs a form to the stand-in API as the user {userId, token}. */
    static JsonObject callAs(String[] user, String path, String... keyValues) throws Exception {
        return AppTestSupport.post(user, path, keyValues);
    }

    /** Publishes a post as the user; returns its shareid. */
    static String postAs(String[] user, String... keyValues) throws Exception {
        return callAs(user, "appCall/addshare.do", keyValues).get("result").getAsString();
    }

    /** The list under the view, laid out tall enough for all its rows. */
    static RecyclerView rows(View root, int id) {
        return AppTestSupport.layOutTall((RecyclerView) root.findViewById(id));
    }

    /** The adapter position of the first row showing the text, or -1. */
    static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    /** The row view showing the text. */
    static View row(RecyclerView list, String text) {
        int position = rowWith(list, text);
        assertNotNull("a row shows " + text, position < 0 ? null : list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The result list of a list endpoint, as the signed-in user. */
    static List<JsonObject> list(String path, String... keyValues) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement result = call(path, true, keyValues).get("result");
        if (result != null && result.isJsonArray()) {
            for (JsonElement e : (JsonArray) result) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The signed-in user's post whose text or title is the given one, or null. */
    static JsonObject myPost(String text) throws Exception {
        for (JsonObject row : list("appCall/myCommunityList.do", "pageNum", "1")) {
            if (text.equals(row.get("text").getAsString()) || text.equals(row.get("title").getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** A small JPEG file in the app's cache, as a picked picture. */
    static Uri picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** A file standing for a recorded or picked video, whose first frame the media retriever finds. */
    static Uri video(String name) throws Exception {
        File file = new File(app().getCacheDir(), name + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff20a040);
        ShadowMediaMetadataRetriever.addFrame(app(), Uri.fromFile(file), 1, frame);
        return Uri.fromFile(file);
    }

    /** GETs a page of the stand-in server (path after the base address). */
    static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("baseapp.server") + path).openStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Answers the picker (the last activity started for result) with the picked uri. */
    static void pick(Activity activity, String action, Uri uri) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(action, asked.getAction());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast (the app's CustomToast shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The popup window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup shows", window);
        return window.getContentView();
    }

    /** Taps the view with the id inside a view tree (popup, list row). */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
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
}
