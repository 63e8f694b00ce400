/*
 * Drives the assessment screens under Robolectric against the server the app is built to call.
 * Each test starts from AppTestSupport.reset, signs in with either a fresh account or the demo
 * one, opens activities with open, and follows the intents each screen starts through nextStarted.
 * It then checks both the views and what the server returns afterwards. The private helpers turn a
 * started intent, a TextView or a WebView's last URL into values the tests can compare. Server
 * state is read back with Growth.post, so a test fails if the screen looks right but nothing was
 * saved.
 */
package com.base.baseapp.growth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.AssessActivity;
import com.base.baseapp.activity.AssessReportActivity;
import com.base.baseapp.activity.InputPsyMsg;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.activity.PsyAssessActivity;
import com.base.baseapp.activity.ReportDetailsActivity;
import com.base.baseapp.activity.ReportItemActivity;
import com.base.baseapp.activity.ViewReportActivity;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.growth.Growth.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal form, a test in its web page, my reports (unpaid ones behind the purchase), growth reports. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Runs before every test. Sign-in is left to each test because some need an account with an
     * empty profile and others need the demo account's existing reports.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * Polls with waitFor until the activity has started something, then insists it is the expected
     * screen. A failure names the screen that never came, or shows the class that came instead.
     */
    private static Intent started(final Activity from, final Class<?> screen) throws Exception {
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Assumes the id names a TextView (an EditText also qualifies). A wrong id fails with a cast
     * or null error rather than an assertion message.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, so only code that reads the field or watches
     * text changes sees it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The page a WebView of the screen loaded, fetched as the WebView would. */
    private static String page(Activity screen) throws Exception {
        // The shadow WebView only records the URL it was asked to load and fetches nothing. The
        // page body is therefore fetched here with Growth.http as a GET that carries the token
        // header.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only pages of the app's own server are fetched. The assertion message is the URL itself,
        // so a failure shows where the WebView was sent.
        assertTrue(url, url.startsWith(NetHelper.BASE_URL));
        return Growth.http(url, null);
    }

    private static InputPsyMsg loadedForm(Intent intent) throws Exception {
        final InputPsyMsg form = open(InputPsyMsg.class, intent);
        // Waits for the main layout to become visible, so that typing and assertions act on the
        // form after it has been shown with the stored profile.
        waitFor("the profile", () -> form.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return form;
    }

    /**
     * A new user fills every field, confirms the change, reaches the test list, and the server
     * then holds exactly what was entered.
     */
    @Test
    public void personalInfoIsSavedThenTheTestsOpen() throws Exception {
        Growth.signInAsNewUser();
        // The Mine tab entry must start the personal form, not the test list, for a user whose
        // profile is empty.
        Intent intent = Growth.fromMineTab(R.id.rl_mine_psyassess);
        assertEquals(InputPsyMsg.class.getName(), intent.getComponent().getClassName());
        InputPsyMsg form = loadedForm(intent);
        type(form, R.id.name_input, "张小雨");
        type(form, R.id.school_input, "实验中学");
        type(form, R.id.grade_input, "初二");
        // Tapping the birthday field opens a date dialog. pickDate sets the day there and presses
        // OK, which fills the field.
        tap(form, R.id.birth_input);
        Growth.pickDate("2010-05-20");
        tap(form, R.id.check_female);
        tap(form, R.id.next_step);
        // Because the answers differ from the stored profile, Next shows a confirmation first.
        // Only its positive button saves the profile and moves on.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("信息被修改，请确认！", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(form, PsyAssessActivity.class);

        // The profile is read back from the server, not from the form, to prove the save reached
        // it.
        JsonObject user = Growth.post("appCall/getUseritem.do").getAsJsonObject("result");
        assertEquals("张小雨", user.get("userName").getAsString());
        assertEquals("实验中学", user.get("school").getAsString());
        assertEquals("初二", user.get("grade").getAsString());
        assertEquals("2010-05-20", user.get("birthDay").getAsString());
        // The female box checked earlier is stored as sex 0.
        assertEquals(0, user.get("sex").getAsInt());
    }

    /**
     * Checks two behaviours: an incomplete form is refused without saving, and an unchanged
     * complete form goes on without any dialog.
     */
    @Test
    public void theFormWantsEveryFieldAndAsksOnlyWhenSomethingChanged() throws Exception {
        Growth.signInAsNewUser();
        InputPsyMsg form = loadedForm(new Intent());
        // Only the grade is filled, so Next must show the toast about empty fields, start no
        // screen, and leave the stored grade as the new account had it.
        type(form, R.id.grade_input, "初一");
        tap(form, R.id.next_step);
        assertEquals("您还有没填写的内容", Growth.toast());
        assertNull(nextStarted(form));
        assertEquals("", Growth.post("appCall/getUseritem.do").getAsJsonObject("result").get("grade").getAsString());

        // saved once, the same answers go on without the confirmation
        Growth.post("appCall/updateUseritem.do", "school", "二中", "grade", "初一", "birthDay", "2011-01-02", "sex", "1");
        // Reopening the form after the direct server update makes the shown fields equal to the
        // stored ones. Nothing differs, so no confirmation is expected.
        form = loadedForm(new Intent());
        assertEquals("二中", text(form, R.id.school_input));
        tap(form, R.id.next_step);
        started(form, PsyAssessActivity.class);
        // Passes whether no dialog was ever created or the latest one is no longer showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Takes a test through its web page as the app would submit it, then finds the resulting
     * report marked unpaid.
     */
    @Test
    public void aTestTakenInItsPageMakesAnUnpaidReport() throws Exception {
        Growth.signInAsNewUser();
        // The name gives the report row a text to be found by at the end.
        Growth.post("appCall/updateUseritem.do", "userName", "周周", "birthDay", "2012-03-04");
        final PsyAssessActivity tests = open(PsyAssessActivity.class, new Intent());
        final ListView list = tests.findViewById(R.id.psy_list);
        // Waits for the two tests the server offers. The pause lets the ListView lay out, because
        // getChildAt returns nothing before layout.
        waitFor("the tests", () -> list.getAdapter().getCount() == 2);
        Growth.pause();
        View row = list.getChildAt(0);
        assertEquals("学习压力测评", ((TextView) row.findViewById(R.id.psy_name)).getText().toString());
        row.findViewById(R.id.tv_psy_start).performClick();
        Intent intent = nextStarted(tests);
        // The start button passes the test's id as lb_id. The same id is posted with the answers
        // below.
        assertEquals("1", intent.getStringExtra("lb_id"));

        AssessActivity test = open(AssessActivity.class, intent);
        assertEquals("学习压力测评", text(test, R.id.tv_wv_title));
        // The page must show a question and a form that posts to submitQuestion.do. The next call
        // posts that form directly with three answers and the user's id.
        String page = page(test);
        assertTrue(page, page.contains("考试前你会失眠吗？") && page.contains("action=\"submitQuestion.do\""));
        // the user answers in the page (the WebView sends its form)
        Growth.http(NetHelper.BASE_URL + "questionTest/submitQuestion.do",
                "lb_id=1&userId=" + UserMsgHelper.getUserId(Growth.app()) + "&q1=2&q2=1&q3=2");

        AssessReportActivity reports = open(AssessReportActivity.class, new Intent());
        RecyclerView types = reports.findViewById(R.id.rv_report);
        // Three report types are listed. The tested mark shows only on the type of the test just
        // taken.
        waitFor("the report types", () -> types.getAdapter().getItemCount() == 3);
        View type = Growth.rowOrFail(types, "学习压力报告");
        assertEquals(View.VISIBLE, type.findViewById(R.id.iv_have_tested).getVisibility());
        assertEquals(View.GONE, Growth.rowOrFail(types, "职业兴趣报告").findViewById(R.id.iv_have_tested).getVisibility());
        type.performClick();
        ReportItemActivity items = open(ReportItemActivity.class, nextStarted(reports));
        RecyclerView rows = items.findViewById(R.id.rv_report_item);
        // Exactly one report exists, because the account is new. It carries the user's name and
        // the unpaid label.
        waitFor("my report", () -> rows.getAdapter().getItemCount() == 1);
        View mine = Growth.rowOrFail(rows, "周周");
        assertTrue(Growth.holdsText(mine, "未支付"));
    }

    /**
     * Uses the demo account's existing reports: a paid one opens its details, and an unpaid one
     * leads to the purchase screen with its price and order fields.
     */
    @Test
    public void myReportsOpenWhenPaidAndGoToThePurchaseWhenNot() throws Exception {
        AppTestSupport.signInAsDemo();
        Intent intent = Growth.fromMineTab(R.id.rl_mine_report);
        AssessReportActivity reports = open(AssessReportActivity.class, intent);
        RecyclerView types = reports.findViewById(R.id.rv_report);
        waitFor("the report types", () -> types.getAdapter().getItemCount() == 3);
        Growth.rowOrFail(types, "学习压力报告").performClick();
        ReportItemActivity items = open(ReportItemActivity.class, nextStarted(reports));
        RecyclerView rows = items.findViewById(R.id.rv_report_item);
        // At least two rows are needed, because both a paid and an unpaid report are opened below.
        waitFor("my reports", () -> rows.getAdapter().getItemCount() >= 2);

        Growth.rowOrFail(rows, "2024-03-02").performClick();
        Intent detail = nextStarted(items);
        // My reports open their details by checkId. Growth reports use reportId instead.
        assertEquals("1", detail.getStringExtra("checkId"));
        String page = page(open(ReportDetailsActivity.class, detail));
        assertTrue(page, page.contains("演示用户") && page.contains("学习压力较小，状态良好。"));

        View unpaid = Growth.rowOrFail(rows, "2024-05-18");
        assertTrue(Growth.holdsText(unpaid, "未支付"));
        unpaid.performClick();
        Intent payIntent = nextStarted(items);
        // The purchase parameters travel as one Serializable extra. Every field is checked because
        // PayMoney builds its order from them.
        PayParameter pay = (PayParameter) payIntent.getSerializableExtra("PayParameter");
        assertEquals("9.90", pay.getTotalFee());
        assertEquals("2", pay.getGoodsId());
        assertEquals("11", pay.getProductId());
        assertEquals("9", pay.getBusiType());
        assertEquals("RP", pay.getTranOrderType());
        PayMoney payMoney = open(PayMoney.class, payIntent);
        // The screen shows the total with a currency sign in front of the same two-decimal amount.
        assertEquals("¥9.90", text(payMoney, R.id.tv_total_money));
        tap(payMoney, R.id.tv_pay);
        // The test device has no payment app, so paying ends in a refusal toast instead of leaving
        // the app.
        assertEquals("未安装微信,无法支付", Growth.toast());
    }

    /**
     * The growth report search needs both a name and a number. A wrong number shows a toast and
     * stays on the screen; the right one lists the matching reports.
     */
    @Test
    public void aGrowthReportIsFoundByNameAndNumber() throws Exception {
        AppTestSupport.signInAsDemo();
        AssessReportActivity reports = open(AssessReportActivity.class, new Intent());
        tap(reports, R.id.iv_view_growth);
        ViewReportActivity search = open(ViewReportActivity.class, nextStarted(reports));
        TextView ok = search.findViewById(R.id.tv_ok);
        type(search, R.id.et_name, "李小明");
        // OK stays unclickable until both fields hold text.
        assertFalse(ok.isClickable());
        type(search, R.id.et_code, "20240102");
        assertTrue(ok.isClickable());
        tap(search, R.id.tv_ok);
        // The search reply arrives later, so the toast is polled for before its text is compared.
        waitFor("the toast", () -> Growth.toast() != null);
        assertEquals("未查询到相关报告，请核对姓名和编号", Growth.toast());
        assertNull(nextStarted(search));

        type(search, R.id.et_code, "20240101");
        tap(search, R.id.tv_ok);
        ReportItemActivity items = open(ReportItemActivity.class, started(search, ReportItemActivity.class));
        RecyclerView rows = items.findViewById(R.id.rv_report_item);
        // The count is read right after open, so the rows must already be there without further
        // waiting.
        assertEquals(2, rows.getAdapter().getItemCount());
        Growth.rowOrFail(rows, "2024-01-15").performClick();
        Intent detail = nextStarted(items);
        // A growth report opens its details by reportId, unlike the checkId at the top of this
        // test.
        assertEquals("21", detail.getStringExtra("reportId"));
        String page = page(open(ReportDetailsActivity.class, detail));
        assertTrue(page, page.contains("本学期综合成长良好"));
    }
}
