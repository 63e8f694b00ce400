/*
 * Runs the app's start screen under Robolectric, either from main or as a JUnit test. It grants
 * the requested permissions, starts the launcher activity, optionally signs in with baseapp.user
 * and taps the ids in baseapp.taps, using follow to move to each screen opened in turn. settle
 * gives queued tasks and animations time between steps. print walks the visible view tree, and the
 * decor view is drawn to a PNG. StubServer is started once in the static block, before the test
 * method runs.
 */
package com.base.baseapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: boots the manifest's launcher activity in a Robolectric sandbox, prints the
 * shown screen's views with their texts and writes target/screenshots/launch.png.
 * Not named *Test, so surefire leaves it out of the test run. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    static {
        // Runs when the class loads, so the server is up before the app makes requests; a failure
        // here aborts class loading.
        try {
            System.out.println("Stand-in API server: " + StubServer.startForApp());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // the user grants what the app asks for
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none.
        if (permissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // With no launcher entry the run ends without a failure, so main still exits with 0.
        if (intent == null) {
            System.out.println("The manifest declares no launcher activity yet: no screen to show.");
            return;
        }
        String name = intent.getComponent().getClassName();
        Class<?> cls;
        try {
            // Looking the class up by name lets a launcher whose class is absent end the run with
            // a message instead of an error.
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + name + " is not in the build yet (see README): no screen to show.");
            return;
        }
        // setup drives create, start and resume; follow then moves to any app screen that activity
        // started.
        Activity shown = follow(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get());
        // -Dbaseapp.user=PHONE:PASSWORD signs in on the sign-in screen as a user would
        String user = System.getProperty("baseapp.user");
        if (user != null && shown instanceof SignInActivity) {
            // The value must contain ':'; the limit of 2 lets the password itself contain further
            // colons.
            String[] account = user.split(":", 2);
            ((EditText) shown.findViewById(R.id.login_et_phone)).setText(account[0]);
            ((EditText) shown.findViewById(R.id.login_et_password)).setText(account[1]);
            shown.findViewById(R.id.cv_login).performClick();
            // Waits up to 500 rounds of 10 ms for sign-in to finish its screen. If that never
            // happens, follow returns the same screen and the run carries on.
            for (int i = 0; i < 500 && !shown.isFinishing(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            shown = follow(shown);
        }
        // -Dbaseapp.taps=ID,ID... taps those views in turn, following each screen they open
        String taps = System.getProperty("baseapp.taps", "");
        // An empty property gives no taps, because splitting an empty string would give one empty
        // id.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            settle();
            // Ids are resolved by resource name in the app's package; a name that matches no view
            // on this screen ends the tap chain with a message.
            View view = shown.findViewById(shown.getResources().getIdentifier(tap.trim(), "id", pkg));
            if (view == null) {
                System.out.println("No view #" + tap + " on " + shown.getClass().getName());
                break;
            }
            view.performClick();
            settle();
            shown = follow(shown);
        }
        settle();
        System.out.println("Shown: " + shown.getClass().getName() + " in " + shown.getApplication().getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "");
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Native graphics mode makes this draw real pixels into a bitmap of the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "launch.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshots/launch.png");
    }

    /** Lets replies arrive and the screen's animations run to their end (the clock moves on 2 s). */
    private static void settle() throws InterruptedException {
        // 50 rounds of 40 ms move the paused looper's clock on. The 10 ms sleeps let other threads
        // post their replies in between.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(40, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The screen the activity opened in turn (library screens skipped), or the activity itself. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // Runs pending tasks first, so an activity started from a posted runnable appears in the
        // started-activity queue.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Drops intents without a component or outside the current package, so library screens are
        // skipped and the first app screen is taken.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().startsWith(activity.getPackageName()))) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            return activity;
        }
        System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
        // The new activity receives the recorded intent, so its extras reach it; each call follows
        // one hop only.
        Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void print(View view, String indent) {
        // Gone and invisible views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Prints resource names such as #cv_login, which are the same names baseapp.taps
                // takes.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        // Unless the caller already set it, the property is set before JUnit starts the
        // Robolectric runner, so plain Android jars are used.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Running the class through JUnitCore lets the Robolectric runner and its annotations
        // apply. Failures print their traces and make the exit code 1.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
