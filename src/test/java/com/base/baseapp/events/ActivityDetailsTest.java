/*
 * Drives the event screens under Robolectric against seeded server activities, which are looked up
 * by id and title. The interest tab opens a details screen, whose buttons favourite the activity
 * or open the sign-up form or the applicant list. Each test signs in as a new user whose phone
 * number prefills the form, and setUp first clears InterestFragment's static city and filter
 * fields. details waits until the seeded title is on screen, signUpForm taps 立即报名 and opens the
 * form it starts, and listed asks the server for the user's favourites or joined activities, so
 * each outcome is checked on the server too.
 */
package com.base.baseapp.events;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ApplicantActivity;
import com.base.baseapp.activity.ConcernListActivity;
import com.base.baseapp.activity.PayMoney;
import com.base.baseapp.fragment.InterestFragment;
import com.base.baseapp.fragment.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's details, favouriting it, signing up (paying first when not free), its sign-up list, following its organiser. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsTest {
    private String phone;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // These fields are static, so a city or filter chosen in another test would otherwise
        // narrow the lists here.
        InterestFragment.cityName = "";
        InterestFragment.filterAgeId = "";
        InterestFragment.filterTypeId = "";
        phone = Screen.signInAsNewUser();
    }

    /** The details screen of a seed activity, once its details have arrived. */
    private static ActDetailsActivity details(int activityId, String name) throws Exception {
        ActDetailsActivity details = AppTestSupport.open(ActDetailsActivity.class,
                new Intent().putExtra("activityId", String.valueOf(activityId)));
        // The screen fills in after the details request, and finding the title inside ll_main
        // shows that it has.
        AppTestSupport.waitFor(name, () -> Screen.find(details.findViewById(R.id.ll_main), name) != null);
        return details;
    }

    /** What the server lists among the user's favourites (1) or joined activities (2). */
    private static String listed(String searchType) throws Exception {
        // The result is raw JSON text, so callers only test whether a title appears in it.
        return Screen.call("appCall/getFavoriteAct.do", "searchType", searchType).toString();
    }

    @Test
    public void aRowOfTheInterestTabOpensTheActivitysDetails() throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(1).performClick();
        AppTestSupport.waitFor("the first page", () -> {
            ViewPager pager = main.findViewById(R.id.vp_interest);
            if (pager.getAdapter() == null) {
                return false;
            }
            // instantiateItem returns the page the pager already holds. The list is laid out
            // before searching so that its rows exist as views.
            RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.swipe_target);
            Screen.layOut(list);
            return Screen.find(list, "天文观星夜") != null;
        });
        ViewPager pager = main.findViewById(R.id.vp_interest);
        Screen.tap(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView(), "天文观星夜");
        Intent opened = AppTestSupport.nextStarted(main);
        assertEquals(ActDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The started Intent is opened by hand, because Robolectric only records it.
        ActDetailsActivity details = AppTestSupport.open(ActDetailsActivity.class, opened);
        AppTestSupport.waitFor("the details", () -> Screen.find(details.findViewById(R.id.ll_main), "天文观星夜") != null);
        String shown = Screen.all(details);
        for (String text : new String[]{"免费", "阳光青少年活动中心", "阳光下快乐成长", "2030-08-05 09:00", "7-12岁", "30人", "0人报名", "0条评论"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        RecyclerView recommended = details.findViewById(R.id.sv_recommend_act);
        // Four recommendations are expected, none of them the activity being shown.
        AppTestSupport.waitFor("recommended activities", () -> recommended.getAdapter().getItemCount() == 4);
        Screen.layOut(recommended);
        assertFalse(String.join("|", Screen.texts(recommended)).contains("天文观星夜"));
    }

    @Test
    public void favouritingTogglesTheActivityInTheUsersFavourites() throws Exception {
        ActDetailsActivity details = details(3, "无人机飞行比赛");
        Screen.tap(details.findViewById(R.id.ll_main), "收藏");
        AppTestSupport.waitFor("the toast", () -> Screen.toast().equals("收藏成功"));
        assertTrue(listed("1").contains("无人机飞行比赛"));
        Screen.tap(details.findViewById(R.id.ll_main), "收藏");
        AppTestSupport.waitFor("the favourite removed", () -> !listed("1").contains("无人机飞行比赛"));
    }

    /** Taps 立即报名 on the details and opens the sign-up form it starts. */
    private static ApplicantActivity signUpForm(ActDetailsActivity details) {
        Screen.tap(details.findViewById(R.id.ll_main), "立即报名");
        Intent form = AppTestSupport.nextStarted(details);
        // If nothing was started, the failure message is the toast that explains why.
        assertTrue(Screen.toast(), form != null);
        assertEquals(ApplicantActivity.class.getName(), form.getComponent().getClassName());
        return AppTestSupport.open(ApplicantActivity.class, form);
    }

    private static void signUp(ApplicantActivity form, String count) {
        ((EditText) form.findViewById(R.id.et_num)).setText(count);
        AppTestSupport.click(form, R.id.cv_next);
    }

    @Test
    public void aFreeSignUpIsConfirmedAndListsTheUserAmongTheApplicants() throws Exception {
        ApplicantActivity form = signUpForm(details(6, "人工智能科普讲座"));
        // A free activity's button reads 确认报名, while a paid one reads 下一步 and leads to payment
        // instead.
        assertEquals("确认报名", Screen.find(form.findViewById(R.id.cv_next), "报名").getText().toString());
        assertEquals(phone, ((EditText) form.findViewById(R.id.et_phone)).getText().toString());
        signUp(form, "2");
        AppTestSupport.waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "报名成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted, after which the form is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());
        assertTrue(listed("2").contains("人工智能科普讲座"));

        // The details now count the user, whose name the sign-up list shows
        ActDetailsActivity details = details(6, "1人报名");
        Screen.tap(details.findViewById(R.id.ll_main), "1人报名");
        Intent list = AppTestSupport.nextStarted(details);
        assertEquals(ConcernListActivity.class.getName(), list.getComponent().getClassName());
        ConcernListActivity applicants = AppTestSupport.open(ConcernListActivity.class, list);
        // The sign-up list names the user as 用户 followed by the phone number from index 7 on.
        String name = "用户" + phone.substring(7);
        AppTestSupport.waitFor("the applicant", () -> {
            Screen.layOut(applicants.findViewById(R.id.swipe_target));
            return Screen.find(applicants.findViewById(R.id.swipe_target), name) != null;
        });
        assertTrue(Screen.all(applicants).contains("报名者列表"));
    }

    @Test
    public void aPaidSignUpGoesToPaymentAndStaysUnpaidWithoutWeChat() throws Exception {
        ApplicantActivity form = signUpForm(details(9, "少儿合唱团招募"));
        assertEquals("下一步", Screen.find(form.findViewById(R.id.cv_next), "下一步").getText().toString());
        signUp(form, "2");
        AppTestSupport.waitFor("the payment screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = AppTestSupport.nextStarted(form);
        assertEquals(PayMoney.class.getName(), pay.getComponent().getClassName());
        assertTrue(form.isFinishing());
        PayMoney payMoney = AppTestSupport.open(PayMoney.class, pay);
        String shown = Screen.all(payMoney);
        assertTrue(shown, shown.contains("¥400.00") && shown.contains("报名人数: 2人") && shown.contains("少儿合唱团招募"));
        AppTestSupport.click(payMoney, R.id.tv_pay);
        // With no WeChat installed in the test, payment is refused at once with a toast.
        assertEquals("未安装微信,无法支付", Screen.toast());
        AppTestSupport.settle();
        // Settling lets any pending request finish, so a join made without payment would show up
        // here.
        assertFalse("not joined before paying", listed("2").contains("少儿合唱团招募"));
    }

    @Test
    public void signUpRefusesAnIncompleteFormAZeroCountAndAnActivityThatIsOver() throws Exception {
        ApplicantActivity form = signUpForm(details(2, "少儿科学实验讲座"));
        // The form checks in this order: empty count, a count below 1, then a count too big for an
        // int. Each is refused with its own toast, and none signs up.
        signUp(form, "");
        assertEquals("请输入完全的信息", Screen.toast());
        signUp(form, "0");
        assertEquals("报名人数至少1人", Screen.toast());
        signUp(form, "99999999999");
        assertEquals("请输入正确的报名人数", Screen.toast());
        AppTestSupport.settle();
        assertFalse(listed("2").contains("少儿科学实验讲座"));

        // Seed activity 7 has ended, so the sign-up button only shows a toast and starts nothing.
        ActDetailsActivity over = details(7, "电子积木挑战赛");
        Screen.tap(over.findViewById(R.id.ll_main), "立即报名");
        assertEquals("活动已过期，无法报名", Screen.toast());
        assertEquals(null, AppTestSupport.nextStarted(over));
    }
}
