/*
 * Drives the message centre (MsgActivity), the notification list of one kind (NotifyActivity), and
 * the push alias set at registration and sign-in. Tests sign in a new user or the demo account,
 * open screens through AppTestSupport or a Robolectric controller, poll until a list has the
 * expected child count, then compare the joined texts and the intents that taps start. waitStarted
 * polls for a started intent where the launch may come after the tap returns, and pushAlias reads
 * a static field by reflection.
 */
package com.base.baseapp.feed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ClassSelectedActivity;
import com.base.baseapp.activity.MsgActivity;
import com.base.baseapp.activity.NotifyActivity;
import com.base.baseapp.activity.RegisterActivity;
import com.base.baseapp.activity.ReportDetailsActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.UserMsgHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.AccountApi;

import static com.base.baseapp.feed.Feed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** The message centre, the notifications of one kind, the push alias. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Runs before each test so no sign-in or screen state carries over from another test.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private static NotifyActivity notifications(String type) {
        // The messageType extra picks the kind of notification shown; the tests use "1", "11" and
        // "14".
        return AppTestSupport.open(NotifyActivity.class, new Intent().putExtra("messageType", type));
    }

    @Test
    public void bellListsKindsAndReadingOneOpensItsActivity() throws Exception {
        signInNewUser();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // Tapping the bell on the main screen should start the message centre.
        AppTestSupport.click(main, R.id.home_get_msg);
        Intent toCentre = AppTestSupport.nextStarted(main);
        assertEquals(MsgActivity.class.getName(), toCentre.getComponent().getClassName());
        // The centre is built through a controller, not AppTestSupport.open, so its lifecycle can
        // be driven by hand further down.
        ActivityController<MsgActivity> centre = Robolectric.buildActivity(MsgActivity.class, toCentre).setup();
        final RecyclerView kinds = centre.get().findViewById(R.id.rv_msg);
        until("the message kinds", () -> list(kinds, R.id.rv_msg).getChildCount() == 2);
        // texts joins each visible TextView with "|", so two kinds with their unread counts give
        // this string, trailing "|" included.
        assertEquals("活动推送|2条新消息|系统通知|1条新消息|", texts(kinds));

        tapRow(kinds, 0);
        Intent toKind = AppTestSupport.nextStarted(centre.get());
        // Row 0 is the 活动推送 kind, carried to NotifyActivity as type "11".
        assertEquals("11", toKind.getStringExtra("messageType"));
        final NotifyActivity notify = AppTestSupport.open(NotifyActivity.class, toKind);
        final RecyclerView rows = notify.findViewById(R.id.rv_notify);
        until("the notifications", () -> list(rows, R.id.rv_notify).getChildCount() == 2);
        assertTrue(texts(rows.getChildAt(0)).contains("少儿科学实验讲座，欢迎参加"));
        tapRow(rows, 0);
        // The start of the next screen is polled for, as it may not be there yet when tapRow
        // returns.
        Intent opened = waitStarted(notify);
        assertEquals(ActDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("activityId"));
        // Closing the notification screen and then pausing, stopping and resuming the centre makes
        // it show its counts again; reading one item drops 活动推送 from 2 to 1 unread.
        AppTestSupport.click(notify, R.id.ll_finish);
        centre.pause().stop().restart().start().resume();
        until("the centre to count one unread", () -> texts(list(kinds, R.id.rv_msg)).startsWith("活动推送|1条新消息|"));
    }

    @Test
    public void noticesAreMarkedReadAndReportsOpenTheReport() throws Exception {
        signInNewUser();
        NotifyActivity system = notifications("1");
        RecyclerView notices = system.findViewById(R.id.rv_notify);
        until("the notice", () -> list(notices, R.id.rv_notify).getChildCount() == 1);
        tapRow(notices, 0);
        // Reading the one system notice shows its iv_read mark, and no screen opens for it.
        until("the notice to show read", () -> list(notices, R.id.rv_notify).getChildAt(0).findViewById(R.id.iv_read).isShown());
        assertNull(AppTestSupport.nextStarted(system));

        NotifyActivity reports = notifications("14");
        // Type "14" for a user with no reports shows the state_no_notify text somewhere in the
        // window.
        until("no reports for a new user", () -> texts(reports.getWindow().getDecorView()).contains(reports.getString(R.string.state_no_notify)));

        // The demo account has one report, whose tap opens the report screen with reportId 11 and
        // checkId 1.
        AppTestSupport.signInAsDemo();
        NotifyActivity demoReports = notifications("14");
        RecyclerView ready = demoReports.findViewById(R.id.rv_notify);
        until("the demo's report", () -> list(ready, R.id.rv_notify).getChildCount() == 1);
        tapRow(ready, 0);
        Intent opened = waitStarted(demoReports);
        assertEquals(ReportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11", opened.getStringExtra("reportId"));
        assertEquals("1", opened.getStringExtra("checkId"));
    }

    private static Intent waitStarted(final android.app.Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // The assignment inside the condition both stores the intent and tests it, so the lambda
        // returns true as soon as a start is recorded.
        until("a screen to open", () -> (next[0] = AppTestSupport.nextStarted(from)) != null);
        return next[0];
    }

    private static String pushAlias() throws Exception {
        // The class is looked up by name and the static field read with get(null); a missing class
        // or field throws out of the test.
        java.lang.reflect.Field alias = Class.forName("cn.jpush.android.api.JPushInterface").getDeclaredField("alias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    @Test
    public void registrationAndSignInSetThePushAliasToTheUserId() throws Exception {
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The phone is "17" plus nine zero-padded digits, for example 0.0123 × 1e9 = 12300000,
        // giving "17012300000", eleven digits in all.
        final String phone = "17" + String.format("%09d", (long) (Math.random() * 1e9));
        ((EditText) register.findViewById(R.id.new_user_et_phone)).setText(phone);
        AppTestSupport.click(register, R.id.new_user_time_btn);
        // Waits until the server has recorded a code sent to this phone, then types that code in.
        until("the code", () -> AccountApi.smsTo(phone) != null);
        ((EditText) register.findViewById(R.id.new_user_et_check)).setText(AccountApi.smsTo(phone));
        ((EditText) register.findViewById(R.id.new_user_et_password)).setText("123456");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        AppTestSupport.click(register, R.id.cv_register);
        // Registration counts as done once the screen is finishing.
        until("the registration", register::isFinishing);
        AppTestSupport.settle();
        assertEquals(ClassSelectedActivity.class.getName(), AppTestSupport.nextStarted(register).getComponent().getClassName());
        // After registering, the push alias must equal the new user's stored userId.
        assertEquals(UserMsgHelper.getUserId(register), pushAlias());

        AppTestSupport.signInAsDemo();
        AppTestSupport.settle();
        // Signing in as the demo account moves the alias to that account's id, "1".
        assertEquals("1", pushAlias());
    }
}
