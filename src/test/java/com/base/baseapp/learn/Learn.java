package com.base.baseapp.learn;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.ButtonUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the learn-area tests share: the way in from the launcher, taps, toasts and server reads. */
final class Learn {
    /** A phone tall enough that the lists' rows show without scrolling. */
    static final String TALL_SCREEN = "w360dp-h2400dp";

    private Learn() {
    }

    /** Signs in as the demo user and shows MainActivity, with the services it starts running. */
    static MainActivity main() throws Exception {
        AppTestSupport.reset();
        // ButtonUtils keeps the last tap's time in statics, on a shadow clock each test restarts
        Field lastTap = ButtonUtils.class.getDeclaredField("lastButtonId");
        lastTap.setAccessible(true);
        lastTap.set(null, -1);
        AppTestSupport.signInAsDemo();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        AppTestSupport.settle();
        return main;
    }

    /** MainActivity on the bottom tab (0 home ... 2 learn, 3 mine). */
    static MainActivity tab(int index) throws Exception {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(index).performClick();
        AppTestSupport.settle();
        return main;
    }

    /** WeChat, new enough to pay, is on the device (PayMoney asks for it before any payment). */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 570425345);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A tap a moment after the last one (the app ignores a second tap on a view within a second). */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(1100, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** Taps the row showing this text (the nearest view around it that reacts to taps, or its list's row). */
    static void tapText(Activity activity, String text) throws Exception {
        tapRow(waitForText(activity, text));
    }

    static void tapRow(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            ShadowSystemClock.advanceBy(1100, TimeUnit.MILLISECONDS);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            ShadowLooper.idleMainLooper();
        } else {
            tap(view);
        }
    }

    /** Waits until a shown view has exactly this text. */
    static View waitForText(Activity activity, final String text) throws Exception {
        final View[] found = new View[1];
        try {
            AppTestSupport.waitFor(text, () -> {
                found[0] = find(activity.getWindow().getDecorView(), text);
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ", only " + texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String all = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the screen the activity starts next, checks which it is and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppTestSupport.open(screen, next);
    }

    static Intent started(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor("a screen started by " + from.getClass().getSimpleName(), () -> {
            next[0] = AppTestSupport.nextStarted(from);
            return next[0] != null;
        });
        return next[0];
    }

    /** The text of the toast shown last (the app's toasts are plain or a TextView of their own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(final String text) throws Exception {
        AppTestSupport.waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** What the stand-in server answers the signed-in user on this path (key, value, ...). */
    static JSONObject server(String path, String... params) throws Exception {
        return new JSONObject(AppTestSupport.post(AppTestSupport.signedIn(), path, params).toString());
    }
    static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
