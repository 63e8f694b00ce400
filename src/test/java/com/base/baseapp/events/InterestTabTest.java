/*
 * Tests the interest tab of MainActivity for a newly signed-in user. setUp clears
 * InterestFragment's static city and filter fields, opens the tab and waits until the category
 * tabs arrive from the server. shownRows polls the current category page, laying out its list and
 * joining the row texts with bars, until the expected title is present and the unexpected one
 * absent; page finds that page through the pager's adapter. The tests change what the page shows
 * by loading more rows, by the filter dialog or by a city picked in CityActivity, then check which
 * seeded activities remain.
 */
package com.base.baseapp.events;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.CityActivity;
import com.base.baseapp.fragment.InterestFragment;
import com.base.baseapp.fragment.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interest tab's activities by category, filtered by kind and age, in a chosen city. */
@RunWith(RobolectricTestRunner.class)
public class InterestTabTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        InterestFragment.cityName = "";
        InterestFragment.filterAgeId = "";
        InterestFragment.filterTypeId = "";
        Screen.signInAsNewUser();
        main = AppTestSupport.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(1).performClick();
        // Runs the tab switch before waiting, so that the tab's fragment is created.
        ShadowLooper.idleMainLooper();
        AppTestSupport.waitFor("the category tabs", () -> ((TabLayout) main.findViewById(R.id.tl_interest)).getTabCount() > 0);
    }

    /** The rows of the shown category page once they hold the expected and not the unexpected. */
    private String shownRows(String expected, String unexpected) throws Exception {
        // A one-element array carries the last text out of the lambda, which may only capture
        // effectively final locals.
        final String[] shown = new String[1];
        AppTestSupport.waitFor(expected, () -> {
            RecyclerView list = page().findViewById(R.id.swipe_target);
            Screen.layOut(list);
            shown[0] = String.join("|", Screen.texts(list));
            // A null unexpected title turns off the exclusion check.
            return shown[0].contains(expected) && (unexpected == null || !shown[0].contains(unexpected));
        });
        return shown[0];
    }

    private View page() {
        ViewPager pager = main.findViewById(R.id.vp_interest);
        // For the current position, instantiateItem hands back the page the pager already shows.
        Fragment current = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return current.getView();
    }

    @Test
    public void theTabListsTheFirstCategorysActivitiesNewestFirst() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tl_interest);
        assertEquals("科技", tabs.getTabAt(0).getText().toString());
        String rows = shownRows("人工智能科普讲座", null);
        // Newest first: the later activity's title must come earlier in the joined text.
        assertTrue(rows, rows.indexOf("人工智能科普讲座") < rows.indexOf("3D打印工作坊"));
        assertTrue(rows, rows.contains("免费") && rows.contains("¥60") && rows.contains("星空科技教育"));
        assertTrue("other categories are left out: " + rows, !rows.contains("儿童绘画作品展"));
        // Only the first page is loaded at first, so a further activity of the category is not yet
        // listed.
        assertTrue("one page at first: " + rows, !rows.contains("机器人编程体验营"));
        // scrolling to the end loads the next page below
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(((SmartRefreshLayout) page().findViewById(R.id.refreshLayout)).autoLoadMore());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        rows = shownRows("机器人编程体验营", null);
        // The next page is added below, so the first page's rows stay.
        assertTrue(rows, rows.contains("人工智能科普讲座") && rows.contains("电子积木挑战赛"));
    }

    @Test
    public void theFilterNarrowsTheListsToTheChosenKindAndAge() throws Exception {
        AppTestSupport.click(main, R.id.iv_filter);
        ShadowLooper.idleMainLooper();
        // The filter dialog lives among the interest fragment's child fragments under the tag
        // choose.
        DialogFragment dialog = (DialogFragment) interest().getChildFragmentManager().findFragmentByTag("choose");
        RecyclerView options = dialog.getView().findViewById(R.id.rv_choose);
        AppTestSupport.waitFor("the filter options", () -> {
            Screen.layOut(options);
            return Screen.find(options, "13-18岁") != null;
        });
        assertEquals("活动类型", Screen.texts(options).get(0));
        Screen.tap(options, "讲座");
        // Each tap rebinds the options, so they are laid out again before the next lookup.
        Screen.layOut(options);
        Screen.tap(options, "13-18岁");
        Screen.layOut(options);
        dialog.getView().findViewById(R.id.iv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // 讲座 with 13-18岁 keeps one lecture and drops the other lecture as well as activities that
        // are not lectures.
        String rows = shownRows("人工智能科普讲座", "少儿科学实验讲座");
        assertTrue(rows, !rows.contains("3D打印工作坊") && !rows.contains("无人机飞行比赛"));
    }

    @Test
    public void aCityFromTheServersListLimitsTheListsToIt() throws Exception {
        AppTestSupport.click(main, R.id.tv_city);
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), asked.getComponent().getClassName());
        CityActivity city = AppTestSupport.open(CityActivity.class, asked);
        RecyclerView grid = city.findViewById(R.id.rv_city);
        AppTestSupport.waitFor("the cities", () -> {
            Screen.layOut(grid);
            return Screen.find(grid, "杭州") != null;
        });
        Screen.tap(grid, "上海");
        assertTrue(city.isFinishing());
        // The chosen city's result is handed to MainActivity by hand, since Robolectric does not
        // deliver it between separately opened activities.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        String rows = shownRows("无人机飞行比赛", "人工智能科普讲座");
        // The city's list keeps its own activities and leaves out those elsewhere.
        assertTrue(rows, rows.contains("3D打印工作坊") && !rows.contains("机器人编程体验营"));
    }

    private Fragment interest() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InterestFragment) {
                return f;
            }
        }
        // Fails the test if the main activity holds no InterestFragment.
        throw new AssertionError("no interest tab");
    }
}
