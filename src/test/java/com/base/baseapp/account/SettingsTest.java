/*
 * Covers the main screen's update check, logging out by hand and by a second sign-in elsewhere,
 * sending feedback and the service guide. Every test resets app state and clears enterChoose,
 * signs in as its own registered user or the demo account, then clicks through screens using
 * click, nextStarted and open. mineTab gives the logout, forced-logout and guide tests a main
 * screen already on its fourth bottom tab. Network replies are awaited with waitFor, and posted UI
 * work is run with ShadowLooper.idleMainLooper.
 */
package com.base.baseapp.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.FeedbackActivity;
import com.base.baseapp.activity.ServiceGuideActivity;
import com.base.baseapp.activity.SettingActivity;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.base.baseapp.AppTestSupport.click;
import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.account.Accounts.lastToast;
import static com.base.baseapp.account.Accounts.text;
import static com.base.baseapp.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check, logging out (and the forced logout), feedback, settings and the service guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context, used to read the stored user after screens have cleared or replaced
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so signed-in users and started activities of one test do not
        // reach the next.
        AppTestSupport.reset();
        // commit writes synchronously, so the flag is stored before any activity reads the
        // preferences.
        SpUtils.getInitAppPreferences(app).edit().putBoolean("enterChoose", false).commit();
    }

    /** A signed-in main screen showing the 我的 tab. */
    private static MainActivity mineTab() {
        // Child index 3 of bottomTabView is the tab these tests start from; the click posts work,
        // which idleMainLooper runs before the screen is returned.
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The main screen's first focus fetches the sign key and, with a newer version, offers the download. */
    @Test
    public void updateCheck() throws Exception {
        // The version endpoint is asked directly first, so the test knows which sign key the app
        // must end up storing under "sign_key".
        String key = Accounts.post("appCall/versionupdates.do", "type", "1", "versionNum", "66")
                .getAsJsonObject("result").get("o").getAsString();
        AppTestSupport.signInAsDemo();
        // As the system does once the window shows (Robolectric's setup() stops before focus).
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().windowFocusChanged(true).get();
        // The stored key matching the server's reply shows that the focus-triggered request has
        // completed.
        waitFor("the sign key", () -> key.equals(SpUtils.getSharedPreferences(main).getString("sign_key", "")));
        // The update offer is a PopupWindow, found as the latest popup that the application's
        // shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View page = popup.getContentView();
        assertEquals("1. 修复已知问题\n2. 优化登录体验", ((TextView) page.findViewById(R.id.update_message)).getText().toString());

        // The update button closes the popup and queues exactly one download, whose URI is the
        // server address from the baseapp.server property followed by file/apk/app.apk.
        page.findViewById(R.id.update_btn).performClick();
        assertFalse(popup.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(Accounts.server() + "file/apk/app.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    /** 我的 → 设置 → 退出登录 clears the user and returns to sign-in; the launcher then asks to sign in. */
    @Test
    public void logOutFromSettings() throws Exception {
        AppTestSupport.signIn(Accounts.register("secret1"), "secret1");
        MainActivity main = mineTab();
        // The intent that opened settings is kept so the result can later be handed back to the
        // main screen.
        click(main, R.id.ll_setting);
        Intent toSettings = nextStarted(main);
        SettingActivity settings = open(SettingActivity.class, toSettings);
        // Logging out finishes settings with RESULT_OK and clears the user: the id becomes empty
        // and the stored User becomes null.
        click(settings, R.id.tv_logout);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("", UserMsgHelper.getUserId(app));
        assertNull(UserMsgHelper.getUserMsg(app));

        // Results are not delivered automatically; once given RESULT_OK, the main screen starts
        // sign-in and finishes itself.
        shadowOf(main).receiveResult(toSettings, Activity.RESULT_OK, null);
        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A fresh launcher with no stored user sends the user to sign-in at once.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    /** Forced logout: signing in on another device ends this one's session at its next request. */
    @Test
    public void signInElsewhereLogsThisDeviceOut() throws Exception {
        String phone = Accounts.register("secret1");
        AppTestSupport.signIn(phone, "secret1");
        // A second login for the same phone, posted outside the app as another device would do it.
        Accounts.post("appCall/login.do", "phone", phone, "pwd", com.base.baseapp.util.MD5.getMD5("secret1"));
        MainActivity main = mineTab();
        // The main screen's next request is answered with the forced logout, which shows an alert
        // dialog asynchronously.
        waitFor("the logout dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", shadowOf(dialog).getMessage().toString());
        // The positive button clears the stored phone and starts sign-in; idling the looper runs
        // the work the click posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", UserMsgHelper.getPhone(app));
        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Settings' feedback row; an empty note is refused, a written one is sent and thanked for. */
    @Test
    public void sendFeedback() throws Exception {
        AppTestSupport.signIn(Accounts.register("secret1"), "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_feedback);
        FeedbackActivity feedback = open(FeedbackActivity.class, nextStarted(settings));
        // Sending with an empty note is refused at once with a toast, before any request.
        click(feedback, R.id.tv_modify);
        assertEquals("请输入要反馈的信息", lastToast());

        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.tv_modify);
        // The screen finishes only after the server accepts the note, and the thank-you toast
        // follows that reply.
        waitFor("the reply", () -> feedback.isFinishing());
        assertEquals("谢谢您的反馈", lastToast());
        // ll_finish is the back control that closes settings.
        click(settings, R.id.ll_finish);
        assertTrue(settings.isFinishing());
    }

    /** 我的 → 服务指南 shows the guide. */
    @Test
    public void serviceGuide() throws Exception {
        AppTestSupport.signInAsDemo();
        MainActivity main = mineTab();
        click(main, R.id.rl_mine_guide);
        // The guide screen is built from the intent that the 服务指南 row started.
        ServiceGuideActivity guide = open(ServiceGuideActivity.class, nextStarted(main));
        View body = guide.findViewById(R.id.ll_main);
        // The body is visible and the guide text mentions 设置, which shows that the guide content
        // was loaded.
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(text(guide, R.id.tv_guide).contains("设置"));
        click(guide, R.id.ll_finish);
        assertTrue(guide.isFinishing());
    }
}
