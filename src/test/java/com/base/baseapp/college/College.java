package com.base.baseapp.college;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.util.MD5;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the college and mentor tests share: a fresh user of their own, the rows a list shows,
 * tapping a row, the open popup, the last toast, and plain HTTP to the stand-in server.
 */
final class College {
    private static final Random RANDOM = new Random();

    private College() {
    }

    /** Registers a new user over HTTP and signs in as that user through the app; returns the phone. */
    static String signInNewUser() throws Exception {
        String phone = String.format("137%08d", RANDOM.nextInt(100000000));
        post("appCall/gaincode.do", "phone", phone);
        String code = AccountApi.smsTo(phone);
        post("appCall/register.do", "phone", phone, "pwd", MD5.getMD5("123456"), "validatecode", code);
        AppTestSupport.signIn(phone, "123456");
        return phone;
    }

    /** A unique 18-character ID card number. */
    static String newIdCard() {
        return String.format("110101%012d", (long) (RANDOM.nextDouble() * 1e12));
    }

    /** The text of each data row the list shows, the row's TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        AppTestSupport.layOutTall(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // header, footer and empty views of the adapters have types above 0x10000000
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() < 0x10000000) {
                rows.add(text(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** Waits until the list shows the number of rows. */
    static List<String> waitForRows(String what, final RecyclerView list, final int count) throws Exception {
        AppTestSupport.waitFor(what, () -> rows(list).size() == count);
        return rows(list);
    }

    /** Taps the row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        AppTestSupport.layOutTall(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view of the id inside the row at the adapter position. */
    static void tapInRow(RecyclerView list, int position, int id) {
        AppTestSupport.layOutTall(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first row whose text contains the words. */
    static void tapRow(RecyclerView list, String words) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(words)) {
                tapRow(list, list.getChildAdapterPosition(list.getChildAt(i)));
                return;
            }
        }
        throw new AssertionError("no row with " + words + " in " + rows);
    }

    /** The shown TextViews' texts under the view, joined by "|". */
    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() == 0 ? "" : "|").append(child);
                }
            }
        }
        return text.toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The list inside the popup window showing now. */
    static RecyclerView popupList(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        return (RecyclerView) popup.getContentView().findViewById(id);
    }

    /** The text of the last toast (the app's toasts are a TextView, CustomToast), or null. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView());
    }

    /** The next screen the activity started, which must be the given one. */
    static Intent started(Activity from, Class<?> screen) {
        Intent next = AppTestSupport.nextStarted(from);
        assertNotNull("a screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A form POST to the stand-in API (path as the app sends it); the reply envelope. */
    static JsonObject post(String path, String... keysAndValues) throws Exception {
        return AppTestSupport.post(AppTestSupport.NOBODY, path, keysAndValues);
    }
}
