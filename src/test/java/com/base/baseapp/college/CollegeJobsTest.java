/*
 * Robolectric UI tests for the college and major screens, signed in as the demo user. Each test
 * opens a screen with AppTestSupport.open, waits for rows that arrive from the stub server, then
 * taps rows, tabs or popups. Navigation is checked through the Intent a tap starts, using
 * College.started, rather than by following it; a test opens that Intent itself only when it needs
 * to go on. Lists are read through College.rows, which joins each row's visible TextViews with
 * "|", so expected strings use that format. The fragment helper finds tab pages that have no tag
 * to look them up by.
 */
package com.base.baseapp.college;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.CollegeChooseActivity;
import com.base.baseapp.activity.CollegeDetailsActivity;
import com.base.baseapp.activity.CollegeSceneActivity;
import com.base.baseapp.activity.EnrolmentStatuteActivity;
import com.base.baseapp.activity.MajorActivity;
import com.base.baseapp.activity.MajorDetailsActivity;
import com.base.baseapp.activity.MajorFamousActivity;
import com.base.baseapp.activity.MentorDetailsActivity;
import com.base.baseapp.activity.SeniorActivity;
import com.base.baseapp.activity.SearchCollegeActivity;
import com.base.baseapp.fragment.ActFragment;
import com.base.baseapp.fragment.CollegeRecommendFragment;
import com.base.baseapp.fragment.RecruitFragment;
import com.base.baseapp.net.NetHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import static com.base.baseapp.college.College.popupList;
import static com.base.baseapp.college.College.rows;
import static com.base.baseapp.college.College.started;
import static com.base.baseapp.college.College.tapInRow;
import static com.base.baseapp.college.College.tapRow;
import static com.base.baseapp.college.College.text;
import static com.base.baseapp.college.College.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Colleges and majors, from the screens the 院校 and 专业 tiles open. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {

    /**
     * Runs before every test, so each test sees the same server data for the demo account and does
     * not depend on what an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signInAsDemo();
    }

    /** The screen's fragment of the class. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Searches only the fragments added to this activity's own support manager, in the order
        // it returns them. isInstance also matches subclasses, and the first match wins. If
        // nothing matches, the AssertionError fails the test and names the class that was looked
        // for.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void browseCollegesPageFilterAndOpenOne() throws Exception {
        CollegeChooseActivity screen = AppTestSupport.open(CollegeChooseActivity.class, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        // waitForRows polls until the count is exactly 10, so a first page of any other size fails
        // here.
        List<String> firstPage = waitForRows("the first page of undergraduate colleges", list, 10);
        assertTrue(firstPage.get(0), firstPage.get(0).contains("北京大学"));
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitForRows("the second page", list, 11);

        // Row 0 of the catalog bar is the province filter. The tap opens a popup, and popupList
        // reads the list inside the newest popup window.
        tapRow((RecyclerView) screen.findViewById(R.id.rv_catalog), 0);
        tapRow(popupList(R.id.rv_filter), "上海市");
        List<String> shanghai = waitForRows("the colleges in Shanghai", list, 2);
        assertTrue(shanghai.toString(), shanghai.get(0).contains("复旦大学") && shanghai.get(1).contains("上海财经大学"));

        tapRow(list, "上海财经大学");
        // schoolId is the id carried by the tapped row; the test checks only that it was put in
        // the started Intent.
        assertEquals(5, started(screen, CollegeDetailsActivity.class).getIntExtra("schoolId", -1));

        // Switching to the second radio tab adds a fragment tagged "college_1".
        // executePendingTransactions commits it right away, so findFragmentByTag and getView below
        // are not null.
        screen.findViewById(R.id.rb_two).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        RecyclerView specialty = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("college_1").getView().findViewById(R.id.swipe_target);
        assertTrue(waitForRows("the specialty colleges", specialty, 3).get(0).contains("职业"));

        AppTestSupport.click(screen, R.id.ll_search);
        // Type 0 is the college search; searchCollegesMajorsMentorsAndTours opens the search with
        // the same value.
        assertEquals(0, started(screen, SearchCollegeActivity.class).getIntExtra("SEARCH_TYPE", -1));
    }

    @Test
    public void filtersCombineAndAnyClearsOne() throws Exception {
        CollegeChooseActivity screen = AppTestSupport.open(CollegeChooseActivity.class, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        RecyclerView catalog = (RecyclerView) screen.findViewById(R.id.rv_catalog);
        waitForRows("the first page", list, 10);
        // Filters combine: the feature filter (catalog row 3) set to 985 gives 9 rows, and adding
        // the province then leaves 1.
        tapRow(catalog, 3);
        tapRow(popupList(R.id.rv_filter), "985");
        waitForRows("the 985 colleges", list, 9);
        tapRow(catalog, 0);
        tapRow(popupList(R.id.rv_filter), "浙江省");
        assertTrue(waitForRows("the 985 colleges in Zhejiang", list, 1).get(0).contains("浙江大学"));
        tapRow(catalog, 1);
        tapRow(popupList(R.id.rv_filter), "民办院校");
        // The empty view is not counted by rows(), so a row count of 0 could also mean nothing has
        // loaded yet. Waiting for its text proves the filtered reply came back.
        AppTestSupport.waitFor("the empty view", () -> text(list).contains("~没有内容~"));
        tapRow(catalog, 3);
        // Choosing 不限 clears only the feature filter; the province and private-college filters
        // stay, which is why one college is expected again.
        tapRow(popupList(R.id.rv_filter), "不限");
        assertTrue(waitForRows("the private colleges in Zhejiang", list, 1).get(0).contains("浙江树人学院"));
        // Catalog cells that have a filter set show the chosen value. Cleared or never-set cells
        // show their heading again, as rows 2 and 3 do here.
        assertEquals(Arrays.asList("浙江省", "民办院校", "院校分类", "院校特色"), rows(catalog));
    }

    @Test
    public void collegeDetailsIntroScoresMajorsAndActivities() throws Exception {
        CollegeDetailsActivity screen = AppTestSupport.open(CollegeDetailsActivity.class, new Intent().putExtra("schoolId", 2));
        AppTestSupport.waitFor("the college", () -> "清华大学".equals(text(screen, R.id.tv_college)));
        // The label list is read as one joined string, so both the order and the count of the
        // labels are checked.
        assertEquals("双一流|211|985", text(screen, R.id.rv_label));
        assertTrue(rows((RecyclerView) screen.findViewById(R.id.rv_college_basic_intro)).contains("创建时间：1911年"));
        // Two recruit rows: row 0 opens the admission rules and row 1 opens the file collection,
        // as admissionRulesAndFilesByYear uses them.
        assertEquals(2, rows((RecyclerView) screen.findViewById(R.id.rv_recruit)).size());
        assertEquals("its photos", 2, ((RecyclerView) screen.findViewById(R.id.rv_scene)).getAdapter().getItemCount());
        // The WebView is not rendered under Robolectric, so the plan is checked through the last
        // URL the view was asked to load.
        String plan = shadowOf((WebView) screen.findViewById(R.id.wv_college_plan)).getLastLoadedUrl();
        assertEquals(NetHelper.BASE_URL + "appGh/schoolEnrol.do?schoolId=2", plan);
        AppTestSupport.click(screen, R.id.more_scene);
        CollegeSceneActivity scene = AppTestSupport.open(CollegeSceneActivity.class, started(screen, CollegeSceneActivity.class));
        String photos = shadowOf((WebView) scene.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(NetHelper.BASE_URL + "appGh/schoolPhotos.do?schoolId=2", photos);
        // Fetches the photo page straight from the server and splits it on "<img". Three pieces
        // mean two img tags, which matches the 2 items in rv_scene.
        assertEquals(3, new Scanner(new URL(photos).openStream(), "UTF-8").useDelimiter("\\A").next().split("<img").length);

        TabLayout tabs = (TabLayout) screen.findViewById(R.id.college_tab);
        tabs.getTabAt(1).select();
        // Idling the main looper lets the tab change create and attach the scores fragment before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        // The fragment's root view is cast to WebView, so RecruitFragment's content is the WebView
        // itself.
        String scores = shadowOf((WebView) fragment(screen, RecruitFragment.class).getView()).getLastLoadedUrl();
        assertEquals(NetHelper.BASE_URL + "appGh/schoolScore.do?schoolId=2", scores);

        tabs.getTabAt(2).select();
        List<String> disciplines = waitForRows("the college's majors", (RecyclerView) screen.findViewById(R.id.rv_major), 2);
        // Collapsed discipline rows start with ▸ and give their number of majors in full-width
        // brackets.
        assertEquals("▸ 工学（3）", disciplines.get(0));
        assertEquals("▸ 理学（1）", disciplines.get(1));

        tabs.getTabAt(3).select();
        final RecyclerView acts = (RecyclerView) fragment(screen, ActFragment.class).getView().findViewById(R.id.swipe_target);
        AppTestSupport.waitFor("activities about the college", () -> !rows(acts).isEmpty());
        // Every activity row only has to contain one of the four words, so the number and order of
        // activities are left free.
        for (String act : rows(acts)) {
            assertTrue(act, act.contains("机器人") || act.contains("人工智能") || act.contains("清华") || act.contains("水木"));
        }
    }

    @Test
    public void admissionRulesAndFilesByYear() throws Exception {
        CollegeDetailsActivity college = AppTestSupport.open(CollegeDetailsActivity.class, new Intent().putExtra("schoolId", 1));
        AppTestSupport.waitFor("the college", () -> "北京大学".equals(text(college, R.id.tv_college)));
        // Taps the ll_plan view inside row 0, not the row itself; JUMP_TYPE 0 selects the rules
        // rather than the files.
        tapInRow((RecyclerView) college.findViewById(R.id.rv_recruit), 0, R.id.ll_plan);
        Intent rules = started(college, EnrolmentStatuteActivity.class);
        assertEquals(0, rules.getIntExtra("JUMP_TYPE", -1));

        // The title is built from the current year, so the test uses the runtime calendar instead
        // of a fixed year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final EnrolmentStatuteActivity screen = AppTestSupport.open(EnrolmentStatuteActivity.class, rules);
        AppTestSupport.waitFor("this year's rules", () -> ("北京大学" + year + "年本科招生章程").equals(text(screen, R.id.tv_recruit_title)));
        assertEquals("北京大学", text(screen, R.id.tv_name));
        AppTestSupport.click(screen, R.id.rl_choose);
        RecyclerView years = popupList(R.id.rv_its_class);
        // For a current year Y, the year popup lists Y, Y-1, Y-2 and Y-3 in that order, so row 1
        // below picks Y-1.
        assertEquals(Arrays.asList("" + year, "" + (year - 1), "" + (year - 2), "" + (year - 3)), rows(years));
        tapRow(years, 1);
        AppTestSupport.waitFor("last year's rules", () -> ("北京大学" + (year - 1) + "年本科招生章程").equals(text(screen, R.id.tv_recruit_title)));
        assertEquals("" + (year - 1), text(screen, R.id.tv_year));

        // Row 1 of the same recruit list opens the same activity, but the title it loads ends in
        // 招生文件汇编 instead of the rules title.
        tapInRow((RecyclerView) college.findViewById(R.id.rv_recruit), 1, R.id.ll_plan);
        final EnrolmentStatuteActivity files = AppTestSupport.open(EnrolmentStatuteActivity.class, started(college, EnrolmentStatuteActivity.class));
        AppTestSupport.waitFor("this year's files", () -> ("北京大学" + year + "年招生文件汇编").equals(text(files, R.id.tv_recruit_title)));
    }

    @Test
    public void majorCatalogueTree() throws Exception {
        MajorActivity screen = AppTestSupport.open(MajorActivity.class, new Intent());
        RecyclerView tree = (RecyclerView) screen.findViewById(R.id.rv_major);
        // Disciplines start collapsed, and the bracketed number is how many majors each one holds.
        assertEquals(Arrays.asList("▸ 工学（3）", "▸ 理学（2）", "▸ 医学（1）"), waitForRows("the disciplines", tree, 3));
        tapRow(tree, "工学");
        // Expanding 工学 turns ▸ into ▾ and inserts its three majors right after it, so the later
        // disciplines move down.
        assertEquals(Arrays.asList("▾ 工学（3）", "计算机科学与技术", "软件工程", "电气工程及其自动化", "▸ 理学（2）", "▸ 医学（1）"), rows(tree));
        tapRow(tree, "软件工程");
        // Tapping a major row, not a discipline row, starts the details screen with that major's
        // id.
        assertEquals(102, started(screen, MajorDetailsActivity.class).getIntExtra("majorId", -1));
        tapRow(tree, "工学");
        // A second tap on the same discipline collapses it, and only the three discipline rows are
        // left.
        assertEquals(3, rows(tree).size());

        screen.findViewById(R.id.rb_two).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        // Same tab mechanism as the college screen, with the tag "major_1" and the tree view id
        // rv_major.
        RecyclerView specialty = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("major_1").getView().findViewById(R.id.rv_major);
        assertEquals(Arrays.asList("▸ 电子信息大类（1）", "▸ 财经商贸大类（1）"), waitForRows("the specialty disciplines", specialty, 2));

        AppTestSupport.click(screen, R.id.ll_search);
        assertEquals(1, started(screen, SearchCollegeActivity.class).getIntExtra("SEARCH_TYPE", -1));
    }

    @Test
    public void majorDetailsCollegesProspectsAlumniAndSeniors() throws Exception {
        MajorDetailsActivity screen = AppTestSupport.open(MajorDetailsActivity.class, new Intent().putExtra("majorId", 101));
        AppTestSupport.waitFor("the major", () -> "计算机科学与技术".equals(text(screen, R.id.tv_major_name)));
        assertEquals("专业代码: 080901", text(screen, R.id.tv_major_code));
        assertEquals("授予学位: 工学学士", text(screen, R.id.tv_major_master));
        assertEquals("数学基础要好，适合喜欢动手编程的同学。", text(screen, R.id.tv_expert_content));

        TabLayout tabs = (TabLayout) screen.findViewById(R.id.major_tab);
        // The college tab is the page shown first, so its fragment can be looked up without
        // selecting a tab.
        RecyclerView colleges = (RecyclerView) fragment(screen, CollegeRecommendFragment.class).getView().findViewById(R.id.swipe_target);
        List<String> offering = waitForRows("the colleges offering it", colleges, 7);
        assertTrue(offering.get(0), offering.get(0).contains("北京大学"));
        tapRow(colleges, "浙江大学");
        // The row matched by name carries schoolId 6, the same detail screen the college list
        // opens.
        assertEquals(6, started(screen, CollegeDetailsActivity.class).getIntExtra("schoolId", -1));

        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals("软件开发、算法、系统运维", text(screen, R.id.tv_employment_direction));
        tabs.getTabAt(3).select();
        final RecyclerView acts = (RecyclerView) fragment(screen, ActFragment.class).getView().findViewById(R.id.swipe_target);
        AppTestSupport.waitFor("activities about the major", () -> rows(acts).toString().contains("机器人编程体验营"));

        // The alumni and seniors cards are clicked on the details screen. Each started Intent is
        // then opened so its list can be checked.
        AppTestSupport.click(screen, R.id.cv_famous);
        MajorFamousActivity famous = AppTestSupport.open(MajorFamousActivity.class, started(screen, MajorFamousActivity.class));
        List<String> alumni = waitForRows("famous alumni", (RecyclerView) famous.findViewById(R.id.swipe_target), 3);
        assertTrue(alumni.get(0), alumni.get(0).contains("姚期智"));
        AppTestSupport.click(screen, R.id.cv_master);
        SeniorActivity seniors = AppTestSupport.open(SeniorActivity.class, started(screen, SeniorActivity.class));
        List<String> says = waitForRows("seniors' comments", (RecyclerView) seniors.findViewById(R.id.swipe_target), 3);
        assertTrue(says.get(0), says.get(0).contains("课程很扎实"));
    }

    @Test
    public void searchCollegesMajorsMentorsAndTours() throws Exception {
        // search() returns only after the request ends, so rows can be read at once without
        // waiting again.
        SearchCollegeActivity colleges = search(0, "财经");
        assertEquals(1, rows((RecyclerView) colleges.findViewById(R.id.swipe_target)).size());
        tapRow((RecyclerView) colleges.findViewById(R.id.swipe_target), 0);
        assertEquals(5, started(colleges, CollegeDetailsActivity.class).getIntExtra("schoolId", -1));

        SearchCollegeActivity majors = search(1, "计算机");
        assertEquals(Arrays.asList("计算机科学与技术", "计算机应用技术"), rows((RecyclerView) majors.findViewById(R.id.swipe_target)));
        tapRow((RecyclerView) majors.findViewById(R.id.swipe_target), 1);
        assertEquals(201, started(majors, MajorDetailsActivity.class).getIntExtra("majorId", -1));

        SearchCollegeActivity mentors = search(2, "李");
        List<String> found = rows((RecyclerView) mentors.findViewById(R.id.swipe_target));
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("李华"));
        tapRow((RecyclerView) mentors.findViewById(R.id.swipe_target), 0);
        // The mentor id goes out as a String extra, while colleges and majors use int extras.
        assertEquals("2", started(mentors, MentorDetailsActivity.class).getStringExtra("teacherId"));

        SearchCollegeActivity tours = search(3, "西湖");
        List<String> trips = rows((RecyclerView) tours.findViewById(R.id.swipe_target));
        // A tour row holds both its title and its price text, since rows joins every visible
        // TextView.
        assertTrue(trips.toString(), trips.get(0).contains("杭州西湖骑行一日") && trips.get(0).contains("¥680"));

        SearchCollegeActivity nothing = search(0, "不存在的大学");
        // A query with no match must end with the no-content state and zero data rows, not with
        // stale results.
        assertEquals(0, rows((RecyclerView) nothing.findViewById(R.id.swipe_target)).size());
    }

    /** Opens the search of the type and types the words; waits for the request to end. */
    private static SearchCollegeActivity search(int type, String words) throws Exception {
        // The search starts from the text alone; no button is tapped, so setting the text must
        // trigger the query.
        final SearchCollegeActivity screen = AppTestSupport.open(SearchCollegeActivity.class, new Intent().putExtra("SEARCH_TYPE", type));
        ((EditText) screen.findViewById(R.id.et_search)).setText(words);
        final View results = screen.findViewById(R.id.swipe_target);
        final String none = screen.getString(R.string.state_no_content);
        // Either condition means the request has finished: results were shown, or the state frame
        // shows the app's own no-content string, read from resources so it matches the app's text
        // exactly.
        AppTestSupport.waitFor("the search to end", () -> results.getVisibility() == View.VISIBLE
                || text(screen, R.id.state_frame).equals(none));
        return screen;
    }
}
