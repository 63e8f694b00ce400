package com.base.baseapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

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
