package com.base.baseapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in API server (started once per JVM, the app pointed at it
 * before NetHelper loads), a fresh app state per test, signing in through SignInActivity as a user
 * does, and waiting for the replies that arrive on the main looper.
 */
public final class AppTestSupport {
    /** The seed's demo account (stubserver/seed.json). */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    static {
        try {
            StubServer.startForApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private AppTestSupport() {
    }

    /**
     * Call first in each test (@Before): SpUtils keeps its preference files in statics, which
     * would carry the last test's user into this one; the user grants every permission asked.
     */
    public static void reset() throws Exception {
        for (String name : new String[]{"sp", "appSp"}) {
            Field field = SpUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife ignores taps until a runnable it posts runs; a test ending right after a tap
        // drops that runnable, which would leave every @OnClick of the next tests dead.
        Field tapsEnabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
        // the double-tap guard keeps the last tap, while Robolectric's clock starts again each test
        for (String name : new String[]{"lastClickTime", "lastButtonId"}) {
            Field field = com.base.baseapp.util.ButtonUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "lastButtonId".equals(name) ? (Object) (-1) : (Object) 0L);
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** No user: requests without a userId skip the server's token check. */
    public static final String[] NOBODY = {"", ""};

    /** The signed-in user as the app stored it: {userId, token}. */
    public static String[] signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        return new String[]{UserMsgHelper.getUserId(app), UserMsgHelper.getToken(app)};
    }

    /**
     * A form POST to the stand-in API (path as the app sends it) as the user {userId, token}; the
     * reply envelope. Tests make their own users and data with it, and read back what the app wrote.
     */
    public static JsonObject post(String[] user, String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("userId=" + user[0]);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("baseapp.server") + "AppPlatform/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("tokenInfo", user[1]);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(text.hasNext() ? text.next() : "{}").getAsJsonObject();
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper, moving its clock on (animations, refresh), until the condition holds; fails after 20 s. */
    public static void until(String what, Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lays the list out tall enough to show every row (as on a long screen), and returns it. */
    public static RecyclerView layOutTall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the replies of requests already sent arrive (fixed time, for checks that nothing happens). */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Signs in on SignInActivity by typing and tapping, and waits until it opens the next screen
     * (ClassSelectedActivity the first time, MainActivity after that). Returns that intent.
     */
    public static Intent signIn(String phone, String password) throws Exception {
        final Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) signIn.findViewById(R.id.login_et_password)).setText(password);
        click(signIn, R.id.cv_login);
        final Intent[] next = new Intent[1];
        waitFor("sign-in to open the next screen", new Condition() {
            @Override
            public boolean holds() {
                next[0] = nextStarted(signIn);
                return next[0] != null;
            }
        });
        assertTrue(signIn.isFinishing());
        return next[0];
    }

    /** Signs in as the demo account and marks the first-time interest choice as done. */
    public static void signInAsDemo() throws Exception {
        SpUtils.getInitAppPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enterChoose", false).commit();
        signIn(DEMO_PHONE, DEMO_PASSWORD);
    }

    /** The next activity of this app that the activity started (library screens skipped), or null. */
    public static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().startsWith("com.base.baseapp"))) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view of the activity's screen. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view on screen: " + activity.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
