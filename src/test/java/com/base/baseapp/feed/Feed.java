package com.base.baseapp.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import stubserver.AccountApi;

import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** What the feed tests share: own users, requests to the stand-in server, reading lists on screen. */
final class Feed {
    private Feed() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A new user (password 123456) registered and signed in through the server: {userId, token}. */
    static String[] newUser() throws Exception {
        String phone = "16" + String.format("%09d", (long) (Math.random() * 1e9));
        call("appCall/gaincode.do", false, "phone", phone);
        String code = AccountApi.smsTo(phone);
        call("appCall/register.do", false, "phone", phone, "pwd", MD5_123456, "validatecode", code);
        JsonObject user = call("appCall/login.do", false, "phone", phone, "pwd", MD5_123456)
                .getAsJsonObject("result").getAsJsonObject("appUser");
        return new String[]{user.get("userId").getAsString(), user.get("tokenInfo").getAsString(), phone};
    }

    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** A new user signed in on the app; returns its userId. */
    static String signInNewUser() throws Exception {
        String phone = newUser()[2];
        SpUtils.getInitAppPreferences(app()).edit().putBoolean("enterChoose", false).commit();
        AppTestSupport.signIn(phone, "123456");
        return UserMsgHelper.getUserId(app());
    }

    /** POSTs a form to the stand-in API; asSignedIn sends the app's stored userId and token. */
    static JsonObject call(String path, boolean asSignedIn, String... keyValues) throws Exception {
        return asSignedIn ? callAs(new String[]{UserMsgHelper.getUserId(app()), UserMsgHelper.getToken(app())}, path, keyValues)
                : callAs(new String[]{"", ""}, path, keyValues);
    }

    /** POSTs a form to the stand-in API as the user {userId, token}. */
    static JsonObject callAs(String[] user, String path, String... keyValues) throws Exception {
        return AppTestSupport.post(user, path, keyValues);
    }

    /** Publishes a post as the user; returns its shareid. */
    static String post(String[] user, String... keyValues) throws Exception {
        return callAs(user, "appCall/addshare.do", keyValues).get("result").getAsString();
    }

    /** The list a fragment shows (its R.id.swipe_target), laid out. */
    static RecyclerView list(View root, int id) {
        return AppTestSupport.layOutTall((RecyclerView) root.findViewById(id));
    }

    /** Once the screen's list is at rest, pulls it down (refresh) or up at its end (load more). */
    static void pull(View root, boolean down) throws Exception {
        final SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        until("the list to come to rest", () -> layout.getState() == RefreshState.None);
        assertTrue(down ? layout.autoRefresh() : layout.autoLoadMore());
    }

    /** Taps the list's row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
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
