/*
 * Sets up one favourite, one application and one share as the new user through direct server
 * calls. It then reaches MyActActivity from the fourth bottom tab of MainActivity and checks that
 * each of its three pager pages lists the matching item. It finishes by deleting the favourite
 * through its confirm dialog and checking that the server no longer returns it. waitForRow and
 * page read pages through the pager adapter, so no page has to be selected first.
 */
package com.base.baseapp.events;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.MyActActivity;
import com.base.baseapp.fragment.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's favourited, joined and forwarded activities, from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Screen.signInAsNewUser();
    }

    /**
     * instantiateItem hands back the fragment for that position, and its view is the page root.
     */
    private static View page(MyActActivity mine, int position) {
        ViewPager pager = mine.findViewById(R.id.vp_mg_interest);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static void waitForRow(MyActActivity mine, int position, String text) throws Exception {
        AppTestSupport.waitFor(text, () -> {
            // Each poll runs 100 ms of the main looper so that network callbacks arrive. The list
            // is then laid out so its rows are bound and searchable.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View page = page(mine, position);
            Screen.layOut(page.findViewById(R.id.swipe_target));
            return Screen.find(page, text) != null;
        });
    }

    @Test
    public void theThreeTabsListWhatTheUserFavouritedJoinedAndForwarded() throws Exception {
        // The records are created on the server before the screens open, so the lists load them on
        // their first request.
        Screen.call("appCall/activityfavorites.do", "activityId", "8");
        Screen.call("appCall/activityapply.do", "activityid", "13", "applyname", "小王", "phone", "13600000000", "peoplecount", "1");
        Screen.call("appCall/addshare.do", "operateType", "1", "relatedId", "11", "relatedTitle", "亲子城市徒步",
                "relatedImg", "", "title", "一起去徒步吧", "text", "一起去徒步吧", "categoryId", "-4");

        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        AppTestSupport.click(main, R.id.rl_mine_act);
        // The started intent is only recorded, not launched, so the test opens MyActActivity with
        // it by hand.
        Intent opened = AppTestSupport.nextStarted(main);
        assertEquals(MyActActivity.class.getName(), opened.getComponent().getClassName());
        MyActActivity mine = AppTestSupport.open(MyActActivity.class, opened);
        TabLayout tabs = mine.findViewById(R.id.tl_mg_interest);
        assertEquals("收藏的", tabs.getTabAt(0).getText().toString());

        // Pages 0, 1 and 2 follow the tab order: favourited, joined, forwarded.
        waitForRow(mine, 0, "儿童绘画作品展");
        waitForRow(mine, 1, "亲子共读分享会");
        waitForRow(mine, 2, "一起去徒步吧");
        // A shared row also names the activity it refers to, after a prefix.
        assertTrue(Screen.find(page(mine, 2), "活动：亲子城市徒步") != null);

        // taking a favourite back
        Screen.tap(page(mine, 0), "删除");
        // Deleting asks for confirmation first; the positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AppTestSupport.waitFor("the favourite taken back", () -> "取消收藏成功".equals(Screen.toast()));
        // Checks the server's favourites list, so the removal is confirmed beyond the screen.
        assertFalse(Screen.call("appCall/getFavoriteAct.do", "searchType", "1").toString().contains("儿童绘画作品展"));
    }
}
