/*
 * Walks through the column flows: browsing the reading screen, subscribing with the balance, trial
 * reading, the subscribed list and reading a subscribed column. reading() goes in through the
 * learn tab. column() builds on it by tapping a column's title and waiting for the details to show
 * that title. booked() builds the extras for opening BookedColDetailsActivity directly, and
 * AudioTest uses it too. The expectations rest on the demo user's data: column 1 is subscribed and
 * columns 2 and 3 are not, until the subscribe test buys column 2.
 */
package com.base.baseapp.learn;

import android.content.Intent;
import android.view.View;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.ColumnDetailsActivity;
import com.base.baseapp.activity.EducationActivity;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.activity.ProbationActivity;
import com.base.baseapp.activity.ProbationDetailsActivity;
import com.base.baseapp.activity.SubDetailsActivity;
import com.base.baseapp.fragment.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Columns: browse, subscribe (paid), trial, my subscriptions and reading them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Learn.TALL_SCREEN)
public class ColumnsTest {

    /** 学习 → 阅读: the reading screen, on its column tab. */
    static EducationActivity reading() throws Exception {
        // Tab 2 of the bottom bar is the learn tab.
        MainActivity main = Learn.tab(2);
        Learn.tap(main, R.id.ll_learn_reading);
        // follow asserts that the started intent targets EducationActivity before opening it.
        return Learn.follow(main, EducationActivity.class);
    }

    static ColumnDetailsActivity column(String title) throws Exception {
        EducationActivity reading = reading();
        Learn.tapText(reading, title);
        ColumnDetailsActivity details = Learn.follow(reading, ColumnDetailsActivity.class);
        // Waiting for the title makes sure the details have loaded before callers read the
        // details' views.
        Learn.waitForText(details, title);
        return details;
    }

    @Test
    public void browseColumnsOfTheCategoryNotYetSubscribed() throws Exception {
        EducationActivity reading = reading();
        // Waiting for one known title first makes sure the list has loaded, so the absence checks
        // below mean something.
        Learn.waitForText(reading, "家庭教育公开课");
        View decor = reading.getWindow().getDecorView();
        assertEquals(View.VISIBLE, Learn.find(decor, "¥6.60/月").getVisibility());
        // Learn.find skips views that are not VISIBLE, so null means the text is hidden or not on
        // the screen.
        assertNull("subscribed already", Learn.find(decor, "少年科学家养成记"));
        assertNull("another category", Learn.find(decor, "职业规划十讲"));
        Learn.tapText(reading, "家庭教育公开课");
        // The tap only records the intent; the test checks the columnId extra without opening the
        // screen.
        assertEquals("3", Learn.started(reading).getStringExtra("columnId"));
    }

    @Test
    public void subscribeToAColumnPaidFromTheBalance() throws Exception {
        ColumnDetailsActivity details = column("每天十分钟国学");
        // PayMoney looks for WeChat before any payment, even when paying from the balance.
        Learn.installWeChat();
        assertEquals(View.VISIBLE, details.findViewById(R.id.bottom_view).getVisibility());
        assertEquals("订阅： ¥19.90/年", Learn.text(details, R.id.submit));
        double before = PayTest.money();
        Learn.tap(details, R.id.submit);
        PayMoney pay = Learn.follow(details, PayMoney.class);
        assertEquals("¥19.90", Learn.text(pay, R.id.tv_total_money));
        // isShown is false if the view or any of its parents is hidden.
        assertFalse("no sign-up lines", pay.findViewById(R.id.tv_sign_name).isShown());
        // rl_ye picks the balance as the payment method, and tv_pay confirms it.
        Learn.tap(pay, R.id.rl_ye);
        Learn.tap(pay, R.id.tv_pay);
        Learn.waitForToast("支付成功");
        Intent booked = Learn.started(pay);
        assertEquals(BookedColDetailsActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals("2", booked.getStringExtra("colId"));
        // The balance must drop by exactly the ¥19.90 price; the 0.001 delta absorbs double
        // rounding.
        assertEquals(before - 19.90, PayTest.money(), 0.001);
        // Reopening with the same intent reloads the column, which now counts as subscribed, so
        // the subscribe bar hides.
        ColumnDetailsActivity again = AppTestSupport.open(ColumnDetailsActivity.class, details.getIntent());
        AppTestSupport.waitFor("the subscribe bar to go", () -> again.findViewById(R.id.bottom_view).getVisibility() == View.GONE);
    }

    @Test
    public void trialReadingOpensOnlyTheTrialArticles() throws Exception {
        ColumnDetailsActivity details = column("家庭教育公开课");
        Learn.tap(details, R.id.probation);
        ProbationActivity trial = Learn.follow(details, ProbationActivity.class);
        assertEquals("试读家庭教育公开课", Learn.text(trial, R.id.tv_probation_title));
        Learn.waitForText(trial, "先听孩子说完");
        // Only trial articles are listed; this one belongs to the column but is not part of the
        // trial.
        assertNull(Learn.find(trial.getWindow().getDecorView(), "如何表扬孩子"));
        Learn.tapText(trial, "先听孩子说完");
        ProbationDetailsActivity article = Learn.follow(trial, ProbationDetailsActivity.class);
        Learn.waitForText(article, "先听孩子说完.mp3");
        // The trial article offers the column's monthly subscription price.
        assertEquals("订阅： ¥6.60/月", Learn.text(article, R.id.submit));
    }

    @Test
    public void mySubscribedColumnsOpenTheColumnAndItsLatestArticle() throws Exception {
        EducationActivity reading = reading();
        // frag_booked switches the reading screen to the subscribed-columns tab.
        Learn.tap(reading, R.id.frag_booked);
        Learn.tapText(reading, "鸡蛋浮起来了");
        Intent article = Learn.started(reading);
        assertEquals(SubDetailsActivity.class.getName(), article.getComponent().getClassName());
        // Tapping the latest-article line opens that article ("103"), not the column.
        assertEquals("103", article.getStringExtra("articleId"));
        Learn.tapText(reading, "少年科学家养成记");
        Intent column = Learn.started(reading);
        assertEquals(BookedColDetailsActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1", column.getStringExtra("colId"));
    }

    @Test
    public void readASubscribedColumnsArticles() throws Exception {
        Learn.main();
        BookedColDetailsActivity column = AppTestSupport.open(BookedColDetailsActivity.class, booked("1", "少年科学家养成记"));
        Learn.tapText(column, "自制彩虹");
        SubDetailsActivity article = Learn.follow(column, SubDetailsActivity.class);
        Learn.waitForText(article, "自制彩虹.mp3");
        // The like count comes from the article's data.
        assertEquals("5", Learn.text(article, R.id.click_praise_num));
        Learn.tap(column, R.id.listen_ll);
        Learn.waitForText(column, "会跳舞的葡萄干");
        // The listen tab shows each audio's file size next to its title.
        Learn.waitForText(column, "2.8MB");
    }

    @Test
    public void anUnsubscribedColumnListsNoArticles() throws Exception {
        Learn.main();
        BookedColDetailsActivity column = AppTestSupport.open(BookedColDetailsActivity.class, booked("3", "家庭教育公开课"));
        // Absence cannot be waited for, so the queued work is settled first and then the check is
        // made once.
        AppTestSupport.settle();
        assertNull(Learn.find(column.getWindow().getDecorView(), "先听孩子说完"));
    }

    static Intent booked(String colId, String title) {
        // colGoal and colUrl are passed as empty strings alongside the id and title.
        return new Intent().putExtra("colId", colId).putExtra("colTitle", title).putExtra("colGoal", "").putExtra("colUrl", "");
    }
}
