/*
 * Robolectric tests cover paying for a column or a course and the wallet screen, and check each
 * screen against the stub server's own answers. money() reads the signed-in user's balance from
 * order/getWealth.do, so a test can compare the balance before and after a payment. Screens are
 * reached either through ColumnsTest.column, through Learn.main() and a directly opened activity,
 * or through the fourth tab of the main screen. Learn.installWeChat() changes what the pay button
 * does, so the tests call it before the tap that should pass the install check.
 */
package com.base.baseapp.learn;

import android.content.Intent;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.BillDetailsActivity;
import com.base.baseapp.activity.ColumnDetailsActivity;
import com.base.baseapp.activity.EduDetailsActivity;
import com.base.baseapp.activity.MyWealthActivity;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Paying (WeChat or the balance), the wallet and its bills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Learn.TALL_SCREEN)
public class PayTest {

    /** The signed-in user's balance as the server holds it. */
    static double money() throws Exception {
        // The balance comes back as a string under result.money and is parsed to a double, which
        // is why the comparison below allows a tolerance.
        return Double.parseDouble(Learn.server("order/getWealth.do").getJSONObject("result").getString("money"));
    }

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerLeavesTheColumnUnpaid() throws Exception {
        ColumnDetailsActivity details = ColumnsTest.column("家庭教育公开课");
        Learn.tap(details, R.id.submit);
        PayMoney pay = Learn.follow(details, PayMoney.class);
        Learn.tap(pay, R.id.tv_pay);
        // Without WeChat installed, tapping pay only shows this toast; the same tap after
        // installWeChat goes on to the payment entry activity.
        assertEquals("未安装微信,无法支付", Learn.toast());
        Learn.installWeChat();
        Learn.tap(pay, R.id.tv_pay);
        // The payment answer comes back through WXPayEntryActivity, and here it reports a
        // cancelled payment.
        Learn.follow(pay, WXPayEntryActivity.class);
        Learn.waitForToast("已取消支付");
        // After a cancelled payment the server's subed flag for column 3 must still read "0".
        assertEquals("0", Learn.server("appCall/columnDetail.do", "columnId", "3").getJSONObject("result").getString("subed"));
    }

    @Test
    public void aBalanceShortOfThePriceBuysNothing() throws Exception {
        Learn.main();
        Learn.installWeChat();
        double before = money();
        EduDetailsActivity course = AppTestSupport.open(EduDetailsActivity.class, new Intent().putExtra("CourseId", "1004"));
        // Waiting for the shown price ensures the course details have loaded before buy is tapped;
        // course 1004 costs ￥999.00.
        Learn.waitForText(course, "￥999.00");
        Learn.tap(course, R.id.tv_edu_buy);
        PayMoney pay = Learn.follow(course, PayMoney.class);
        // rl_ye selects paying from the balance instead of the default method.
        Learn.tap(pay, R.id.rl_ye);
        Learn.tap(pay, R.id.tv_pay);
        Learn.waitForToast("余额不足");
        // The balance must be unchanged; 0.001 absorbs rounding from parsing the string.
        assertEquals(before, money(), 0.001);
        // The course's isgm flag stays "0", so nothing was bought.
        assertEquals("0", Learn.server("Course/getcourseinfo.do", "courseId", "1004").getJSONObject("result").getString("isgm"));
    }

    @Test
    public void theWalletShowsTheBalanceAndTheBills() throws Exception {
        MainActivity main = Learn.tab(3);
        Learn.tap(main, R.id.rl_mine_wallet);
        MyWealthActivity wallet = Learn.follow(main, MyWealthActivity.class);
        // Locale.US fixes the decimal point, so a balance of 12.5 is looked for as "12.50"
        // whatever the device locale.
        Learn.waitForText(wallet, String.format(Locale.US, "%.2f", money()));
        // The first bill the server returns is taken as the one the wallet lists first.
        JSONObject latest = Learn.server("order/getAllBill.do").getJSONArray("result").getJSONObject(0);
        // The row title is "充值-" for opType 0 and "支付-" for any other opType, followed by billDes;
        // for example opType 1 with billDes "课程" gives "支付-课程".
        String title = (latest.getInt("opType") == 0 ? "充值-" : "支付-") + latest.getString("billDes");
        // The amount is signed from inorOut: "in" gives a leading "+", any other value gives "-".
        Learn.waitForText(wallet, (latest.getString("inorOut").equals("in") ? "+" : "-") + latest.getString("realPrice"));
        Learn.tapText(wallet, title);
        BillDetailsActivity bill = Learn.follow(wallet, BillDetailsActivity.class);
        // The detail screen shows the bill's orderId as the transaction number and the price with
        // a "¥ " prefix.
        assertEquals(latest.getString("orderId"), Learn.text(bill, R.id.bill_detail_tranNumber));
        assertEquals("¥ " + latest.getString("realPrice"), Learn.text(bill, R.id.bill_detail_money));
    }
}
