package com.base.baseapp.growth;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import stubserver.AccountApi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the growth tests share: a user of their own, reads of the stand-in server, and taps on lists and pickers. */
final class Growth {
    private static final Random RANDOM = new Random();

    private Growth() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers a new account on the server (as RegisterActivity would) and signs in with it in the app. */
    static void signInAsNewUser() throws Exception {
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        post("appCall/gaincode.do", "phone", phone);
        post("appCall/register.do", "phone", phone, "pwd", MD5.getMD5("123456"), "validatecode", AccountApi.smsTo(phone));
        SpUtils.getInitAppPreferences(app()).edit().putBoolean("enterChoose", false).commit();
        AppTestSupport.signIn(phone, "123456");
    }

    /** Opens the Mine tab (3 = 我的) and taps its entry; the screen the entry starts. */
    static Intent fromMineTab(int entry) throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        tap(main, entry);
        return AppTestSupport.nextStarted(main);
    }

    /** A form POST to the stand-in API as the signed-in user sends it (userId and token). */
    static JsonObject post(String path, String... keysAndValues) throws Exception {
        return AppTestSupport.post(AppTestSupport.signedIn(), path, keysAndValues);
    }

    /** GET (form null) or form POST of a URL, as a WebView would; the body as text. */
    static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("tokenInfo", UserMsgHelper.getToken(app()));
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    /** Lets a second of the app's clock pass (layout frames run; a tap is no longer a double tap). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps a view as a user would, a moment after the last tap. */
    static void tap(Activity activity, int id) {
        pause();
        AppTestSupport.click(activity, id);
    }

    /** The shown row of the list that holds the text, or null. */
    static View row(RecyclerView list, String text) {
        pause();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holdsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View rowOrFail(RecyclerView list, String text) {
        View row = row(list, text);
        assertNotNull("row showing " + text, row);
        return row;
    }

    static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the last toast (the app's toasts carry a TextView). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Chooses a day (month from 1) in the date dialog that is showing. */
    static void pickDate(String yyyyMmDd) {
        String[] p = yyyyMmDd.split("-");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** The next screen started for a result that is the class, or has the action, given; null if none. */
    static Intent startedForResult(Activity from, String classOrAction) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode >= 0 && (classOrAction.equals(started.intent.getAction())
                    || started.intent.getComponent() != null && classOrAction.equals(started.intent.getComponent().getClassName()))) {
                return started.intent;
            }
        }
        return null;
    }

    static Intent startedForResult(Activity from, Class<?> screen) {
        Intent intent = startedForResult(from, screen.getName());
        assertNotNull(screen.getSimpleName() + " started for a result", intent);
        return intent;
    }

    /** Hands the finished picker's result back to the screen that asked for it. */
    static void returnResult(Activity from, Intent request, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the grid's "add" cell and picks a new photo in the picker that opens. */
    static void pickPicture(Activity screen, RecyclerView grid) throws Exception {
        pause();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent request = startedForResult(screen, Intent.ACTION_GET_CONTENT);
        assertNotNull("the picker", request);
        File photo = new File(app().getCacheDir(), "photo" + RANDOM.nextInt(1000000) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
