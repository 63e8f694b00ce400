/*
 * Robolectric UI tests for career and study mentors, appointments and the three-step mentor
 * application. setUp only resets, and each test signs itself in: as the demo user to read existing
 * data, or as a new user from College.signInNewUser when it applies or needs an empty account.
 * Steps that wait on the server use waitStarted, which polls for the next screen. Local checks are
 * asserted at once through the last toast. Results between screens are handed over by hand with
 * receiveResult, because screens opened with AppTestSupport.open are not linked to the screen that
 * started them.
 */
package com.base.baseapp.college;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.CareerMentorActivity;
import com.base.baseapp.activity.CitySelectedActivity;
import com.base.baseapp.activity.MentorDetailsActivity;
import com.base.baseapp.activity.NewCareerMentorActivity;
import com.base.baseapp.activity.NewMentorDetailsActivity;
import com.base.baseapp.activity.NewMyAppointmentActivity;
import com.base.baseapp.activity.SearchCollegeActivity;
import com.base.baseapp.activity.ToBeMentorStepOneActivity;
import com.base.baseapp.activity.ToBeMentorStepThreeActivity;
import com.base.baseapp.activity.ToBeMentorStepThreeIntroduceActivity;
import com.base.baseapp.activity.ToBeMentorStepTwoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static com.base.baseapp.college.College.popupList;
import static com.base.baseapp.college.College.rows;
import static com.base.baseapp.college.College.started;
import static com.base.baseapp.college.College.tapRow;
import static com.base.baseapp.college.College.text;
import static com.base.baseapp.college.College.toast;
import static com.base.baseapp.college.College.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Career and study mentors, appointments and the three-step mentor application. */
@RunWith(RobolectricTestRunner.class)
public class MentorJobsTest {

    /**
     * No sign-in here; each test picks the demo user or a newly registered one.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void careerMentorsPageAndDetails() throws Exception {
        AppTestSupport.signInAsDemo();
        CareerMentorActivity screen = AppTestSupport.open(CareerMentorActivity.class, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitForRows("the first page of mentors", list, 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more adds exactly one mentor to the first page of 10.
        waitForRows("the second page", list, 11);
        tapRow(list, "李华");
        final MentorDetailsActivity details = AppTestSupport.open(MentorDetailsActivity.class, started(screen, MentorDetailsActivity.class));
        AppTestSupport.waitFor("the mentor", () -> "李华".equals(text(details, R.id.tv_mentor_name)));
        assertEquals("国家二级心理咨询师，关注青少年成长。", text(details, R.id.tv_mentor_intro));
        // Type 2 is the mentor search, matching searchCollegesMajorsMentorsAndTours.
        AppTestSupport.click(screen, R.id.ll_search);
        assertEquals(2, started(screen, SearchCollegeActivity.class).getIntExtra("SEARCH_TYPE", -1));
    }

    @Test
    public void studyMentorsByCategoryAndCity() throws Exception {
        AppTestSupport.signInAsDemo();
        NewCareerMentorActivity screen = AppTestSupport.open(NewCareerMentorActivity.class, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitForRows("all listed mentors", list, 6);
        // The demo user has not applied, so the button reads 成为导师. Waiting for it also ensures the
        // category data has loaded.
        AppTestSupport.waitFor("the categories", () -> "成为导师".equals(text(screen, R.id.mentor_to_be_mentor)));

        AppTestSupport.click(screen, R.id.career_mentor_category);
        RecyclerView categories = popupList(R.id.career_mentor_category_rv);
        // The category popup begins with 全部 ahead of the four real categories.
        assertEquals(Arrays.asList("全部", "升学规划", "职业规划", "学科辅导", "艺术特长"), rows(categories));
        tapRow(categories, "升学规划");
        List<String> planners = waitForRows("the mentors of the category", list, 2);
        assertTrue(planners.toString(), planners.get(0).contains("孙老师") && planners.get(1).contains("钱老师"));

        AppTestSupport.click(screen, R.id.career_mentor_choose_city);
        Intent pick = started(screen, CitySelectedActivity.class);
        CitySelectedActivity cities = AppTestSupport.open(CitySelectedActivity.class, pick);
        ((EditText) cities.findViewById(R.id.et_search)).setText("北京");
        ListView found = (ListView) cities.findViewById(R.id.lv_search_result);
        // Clicks the first search result through its adapter view; the picker then finishes with
        // its result set.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(cities.isFinishing());
        // The picker's result code and Intent are forwarded to the list screen by hand, as if the
        // system had returned them.
        shadowOf(screen).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        List<String> inBeijing = waitForRows("the category's mentors in 北京", list, 1);
        // The city filter narrows the category filter rather than replacing it: 2 category mentors
        // become 1.
        assertTrue(inBeijing.get(0), inBeijing.get(0).contains("孙老师") && inBeijing.get(0).contains("志愿填报"));

        tapRow(list, 0);
        NewMentorDetailsActivity details = AppTestSupport.open(NewMentorDetailsActivity.class, started(screen, NewMentorDetailsActivity.class));
        assertEquals("孙老师", text(details, R.id.tv_mentor_name));
        assertEquals("费用：200元/次", text(details, R.id.tv_mentor_fee));
        assertEquals("见面地点：北京市中心", text(details, R.id.tv_mentor_address));
        AppTestSupport.click(screen, R.id.mentor_to_be_mentor_layout);
        // Only checks that the button starts step one; the Intent itself is not used.
        started(screen, ToBeMentorStepOneActivity.class);
    }

    @Test
    public void myAppointments() throws Exception {
        AppTestSupport.signInAsDemo();
        NewCareerMentorActivity mentors = AppTestSupport.open(NewCareerMentorActivity.class, new Intent());
        AppTestSupport.click(mentors, R.id.mentor_my_appointment);
        NewMyAppointmentActivity screen = AppTestSupport.open(NewMyAppointmentActivity.class, started(mentors, NewMyAppointmentActivity.class));
        List<String> mine = waitForRows("my appointments", (RecyclerView) screen.findViewById(R.id.swipe_target), 2);
        // Each appointment row reads mentor|skill|time, joined by "|", in the order the server
        // returns them.
        assertEquals("孙老师|志愿填报|2026-03-01 10:00", mine.get(0));
        assertEquals("褚老师|高中数学|2026-03-08 15:30", mine.get(1));
        // Row 1 opens the second mentor, which confirms the tap uses the adapter position.
        tapRow((RecyclerView) screen.findViewById(R.id.swipe_target), 1);
        NewMentorDetailsActivity details = AppTestSupport.open(NewMentorDetailsActivity.class, started(screen, NewMentorDetailsActivity.class));
        assertEquals("褚老师", text(details, R.id.tv_mentor_name));
        assertEquals("擅长：高中数学", text(details, R.id.tv_mentor_skill));
    }

    @Test
    public void becomeMentorInThreeSteps() throws Exception {
        // A new user has no earlier application, and newIdCard gives a new ID card number on each
        // run, so the application is accepted.
        College.signInNewUser();
        ToBeMentorStepOneActivity one = stepOne("王一鸣", College.newIdCard(), "1990");
        AppTestSupport.click(one, R.id.to_be_mentor_one_next);
        // Step one's next button waits for a server reply before it moves on, so waitStarted polls
        // instead of checking once.
        ToBeMentorStepTwoActivity two = AppTestSupport.open(ToBeMentorStepTwoActivity.class, waitStarted(one, ToBeMentorStepTwoActivity.class));
        AppTestSupport.settle();
        AppTestSupport.click(two, R.id.to_be_mentor_choose_category_layout);
        tapRow(popupList(R.id.career_mentor_category_rv), "职业规划");
        assertEquals("职业规划", text(two, R.id.to_be_mentor_category));
        type(two, R.id.to_be_mentor_profession, "人力资源经理");
        type(two, R.id.to_be_mentor_skill, "简历指导");
        two.findViewById(R.id.to_be_mentor_price_charge).performClick();
        type(two, R.id.to_be_mentor_price, "100");
        type(two, R.id.to_be_mentor_experience, "十年招聘经验");
        AppTestSupport.click(two, R.id.to_be_mentor_two_next);
        ToBeMentorStepThreeActivity three = AppTestSupport.open(ToBeMentorStepThreeActivity.class, waitStarted(two, ToBeMentorStepThreeActivity.class));
        // The toast is read right after step three opens; a later toast would replace it.
        assertEquals("提交成功", toast());

        AppTestSupport.click(three, R.id.to_be_mentor_city_layout);
        // The city picker is never opened; its result is faked with RESULT_OK and a cityName
        // extra.
        shadowOf(three).receiveResult(started(three, CitySelectedActivity.class), Activity.RESULT_OK, new Intent().putExtra("cityName", "杭州"));
        assertEquals("杭州", text(three, R.id.to_be_mentor_city));
        type(three, R.id.to_be_mentor_appointment_address, "西湖区文三路");
        type(three, R.id.to_be_mentor_appointment_time, "周六下午");
        type(three, R.id.to_be_mentor_phone, "13900001111");
        AppTestSupport.click(three, R.id.to_be_mentor_introduce);
        Intent write = started(three, ToBeMentorStepThreeIntroduceActivity.class);
        ToBeMentorStepThreeIntroduceActivity intro = AppTestSupport.open(ToBeMentorStepThreeIntroduceActivity.class, write);
        type(intro, R.id.to_be_mentor_introduce_text, "帮你规划职业道路");
        AppTestSupport.click(intro, R.id.to_be_mentor_introduce_save);
        // The introduction comes back as an activity result and is forwarded to step three before
        // submitting.
        shadowOf(three).receiveResult(write, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        AppTestSupport.click(three, R.id.to_be_mentor_submit);
        // Submitting is asynchronous; step three finishes only after the server accepts the
        // application.
        AppTestSupport.waitFor("the application to be sent", three::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());

        NewCareerMentorActivity mentors = AppTestSupport.open(NewCareerMentorActivity.class, new Intent());
        AppTestSupport.waitFor("the button to show the review", () -> "审核中".equals(text(mentors, R.id.mentor_to_be_mentor)));
        // The user's pending application changes the button to 审核中 but does not add a mentor; the
        // list keeps the demo's 6.
        waitForRows("the listed mentors only", (RecyclerView) mentors.findViewById(R.id.swipe_target), 6);
    }

    @Test
    public void aNewUserHasNoAppointments() throws Exception {
        College.signInNewUser();
        NewMyAppointmentActivity screen = AppTestSupport.open(NewMyAppointmentActivity.class, new Intent());
        // The empty state is read from the loading view's text because a new user's list has no
        // data rows.
        AppTestSupport.waitFor("the empty view", () -> text(screen, R.id.lsv_state_loading).contains("~没有内容~"));
    }

    @Test
    public void applicationChecksShowTheirMessages() throws Exception {
        College.signInNewUser();
        ToBeMentorStepThreeActivity early = AppTestSupport.open(ToBeMentorStepThreeActivity.class, new Intent());
        AppTestSupport.click(early, R.id.to_be_mentor_submit);
        // Submitting step three before steps one and two is rejected by the server, and the screen
        // stays open.
        AppTestSupport.waitFor("the server's answer", () -> "请先完成前两步".equals(toast()));
        assertTrue(!early.isFinishing());

        String idCard = College.newIdCard();
        // Each row holds the ID card, the name, the birth year (null means none picked) and the
        // name of the string resource for the expected toast: an empty ID card, a one-character
        // name, and no year.
        String[][] steps = {{"", "王一鸣", "1990", "id_card_toast_msg"}, {idCard, "王", "1990", "mentor_name_toast_msg"},
                {idCard, "王一鸣", null, "mentor_born_year_toast_msg"}};
        for (String[] step : steps) {
            ToBeMentorStepOneActivity one = stepOne(step[1], step[0], step[2]);
            AppTestSupport.click(one, R.id.to_be_mentor_one_next);
            // These checks are local: the toast is already there without waiting, and its text is
            // looked up from the resource name in the step.
            assertEquals(one.getString(one.getResources().getIdentifier(step[3], "string", one.getPackageName())), toast());
            AppTestSupport.settle();
            // After settling, no next screen may have been started for an invalid step one.
            assertEquals(null, AppTestSupport.nextStarted(one));
        }
        // This valid step one records the ID card, which the second user below tries to reuse.
        ToBeMentorStepOneActivity one = stepOne("王一鸣", idCard, "1990");
        AppTestSupport.click(one, R.id.to_be_mentor_one_next);
        ToBeMentorStepTwoActivity two = AppTestSupport.open(ToBeMentorStepTwoActivity.class, waitStarted(one, ToBeMentorStepTwoActivity.class));
        AppTestSupport.settle();
        AppTestSupport.click(two, R.id.to_be_mentor_two_next);
        assertEquals("请选择导师类型", toast());
        AppTestSupport.click(two, R.id.to_be_mentor_choose_category_layout);
        tapRow(popupList(R.id.career_mentor_category_rv), "学科辅导");
        type(two, R.id.to_be_mentor_profession, "教师");
        type(two, R.id.to_be_mentor_skill, "物理");
        two.findViewById(R.id.to_be_mentor_price_charge).performClick();
        AppTestSupport.click(two, R.id.to_be_mentor_two_next);
        assertEquals("请输入收费价格", toast());
        // A price this long is rejected with the same message as an empty price.
        type(two, R.id.to_be_mentor_price, "99999999999");
        AppTestSupport.click(two, R.id.to_be_mentor_two_next);
        assertEquals("请输入收费价格", toast());

        // A different account, so only the ID card is repeated; the server refuses it as already
        // used.
        College.signInNewUser();
        ToBeMentorStepOneActivity other = stepOne("李二", idCard, "1985");
        AppTestSupport.click(other, R.id.to_be_mentor_one_next);
        AppTestSupport.waitFor("the server's answer", () -> "该身份证号已申请过导师".equals(toast()));
        assertEquals(null, AppTestSupport.nextStarted(other));
    }

    /** Step one filled in: name, ID card and (when not null) the birth year picked. */
    private static ToBeMentorStepOneActivity stepOne(String name, String idCard, String year) {
        ToBeMentorStepOneActivity one = AppTestSupport.open(ToBeMentorStepOneActivity.class, new Intent());
        type(one, R.id.to_be_mentor_name, name);
        type(one, R.id.to_be_mentor_id_card, idCard);
        // With a null year the picker is never opened, which leaves the birth year field empty.
        if (year != null) {
            AppTestSupport.click(one, R.id.to_be_mentor_choose_born);
            // tapRow by words taps the first row that contains the year, and the field then shows
            // it with 年 added.
            tapRow(popupList(R.id.rv_its_class), year);
            assertEquals(year + "年", text(one, R.id.to_be_mentor_born));
        }
        return one;
    }

    private static Intent waitStarted(Activity from, Class<?> screen) throws Exception {
        // A one-element array holds the Intent because the lambda cannot assign a local variable;
        // the last non-null value from polling is what gets checked.
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor(screen.getSimpleName(), () -> (next[0] = AppTestSupport.nextStarted(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Idling the main looper after setText runs work the text change posted, such as watchers,
     * before the next click.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }
}
