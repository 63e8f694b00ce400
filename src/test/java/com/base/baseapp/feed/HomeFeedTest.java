/*
 * Exercises the five feed tabs on the 社区 page of the home tab inside a running MainActivity. Each
 * test seeds users and posts on the server through Feed's helpers, signs a fresh user in, and
 * calls openHome before tab, because tab reads the home field that openHome sets. Page fragments
 * are matched by their Home2_TYPE argument, and their rows are read by reflection from the
 * recommendlist field, so the row checks look at the data behind each list rather than at drawn
 * views. Tapping a row and reading the intent that MainActivity starts next shows which screen
 * each kind of row opens.
 */
package com.base.baseapp.feed;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.RecommendNewsActivity;
import com.base.baseapp.activity.SmallVideoActivity;
import com.base.baseapp.activity.SmallVideoNewActivity;
import com.base.baseapp.fragment.HomeFragment2;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.model.RecommendBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.base.baseapp.feed.Feed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** The feed tabs of the home tab's 社区 page (推荐 / 关注 / 热点 / 视频 / 小视频). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Both fields are set by openHome; tab reads home and open reads main, so openHome must run
     * first in each test.
     */
    private MainActivity main;
    private HomeFragment2 home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from what AppTestSupport.reset sets up
        // rather than from an earlier test's sign-in or data.
        AppTestSupport.reset();
    }

    private void openHome() {
        // The fragment tagged "0" is the first bottom tab; its pager vp_home3 is moved to page 1
        // (社区), and the second child fragment is cast to HomeFragment2, which throws
        // ClassCastException if another fragment sits at that index.
        main = AppTestSupport.open(MainActivity.class, new Intent());
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("0");
        ((ViewPager) tab.getView().findViewById(R.id.vp_home3)).setCurrentItem(1);
        home = (HomeFragment2) tab.getChildFragmentManager().getFragments().get(1);
    }

    /** Taps the feed tab and returns its page once its list has rows. */
    private Fragment tab(final int index) throws Exception {
        // The TabLayout's child 0 is the strip that holds one view per tab, so getChildAt(index)
        // on it is the tab to click.
        TabLayout tabs = home.getView().findViewById(R.id.tl_home2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // A one-element array lets the polling lambda hand the found page back out.
        final Fragment[] page = new Fragment[1];
        // The scan is repeated on every poll, since the page fragment and its rows can appear only
        // after the click has been processed.
        until("feed tab " + index + " to show rows", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // A page matches when its Home2_TYPE argument equals the index as text and its
                // view exists; a later match in the manager's list overwrites an earlier one. For
                // index 0 the wait also needs more than one row with a type-3 row first, so a list
                // holding only that row keeps it waiting.
                if (String.valueOf(index).equals(f.getArguments().getString("Home2_TYPE")) && f.getView() != null) {
                    page[0] = f;
                }
            }
            // 推荐 shows its pinned rows ahead of the first page
            return page[0] != null && rows(page[0]).size() > (index == 0 ? 1 : 0)
                    && (index != 0 || rows(page[0]).get(0).itemType == 3);
        });
        return page[0];
    }

    /** The rows the page's list shows (its recommendlist). */
    @SuppressWarnings("unchecked")
    private static List<RecommendBean> rows(Fragment page) throws Exception {
        // getDeclaredField sees only fields declared on the page's own class, not inherited ones,
        // so the page class itself must declare recommendlist.
        Field field = page.getClass().getDeclaredField("recommendlist");
        field.setAccessible(true);
        // The returned reference is the page's live list, so a later call sees rows added by
        // refresh or load-more.
        return (List<RecommendBean>) field.get(page);
    }

    /**
     * Compares String.valueOf of each row's shareid with the id as text, so a numeric id matches
     * its string form; the first matching index is returned and a missing post fails the test with
     * an AssertionError.
     */
    private static int position(Fragment page, String shareId) throws Exception {
        List<RecommendBean> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(rows.get(i).getShareid()).equals(shareId)) {
                return i;
            }
        }
        throw new AssertionError("no row for post " + shareId);
    }

    private Intent open(Fragment page, String shareId) throws Exception {
        // The index in recommendlist is used as the adapter position of the row to tap.
        tapRow(list(page.getView(), R.id.swipe_target), position(page, shareId));
        // The started intent is read from main, the activity hosting the page.
        return AppTestSupport.nextStarted(main);
    }

    /**
     * Two posts by the author (a picture, shareType 1, and a video, shareType 3) are followed by
     * the new user, so the 关注 tab should list just those two.
     */
    @Test
    public void feedTabsPageRefreshAndFilter() throws Exception {
        String[] author = newUser();
        String first = post(author, "shareType", "1", "text", unique("关注甲"), "imgurl", "uploadpics/a.jpg;");
        String second = post(author, "shareType", "3", "text", unique("关注乙"), "videourl", "uploadvedio/b.mp4");
        signInNewUser();
        call("appCall/addConcern.do", true, "acceptId", author[0]);
        openHome();

        final Fragment recommend = tab(0);
        assertEquals(3, (int) rows(recommend).get(0).itemType);
        assertEquals("新学期成长计划征集", rows(recommend).get(0).getTitle());
        // The size is kept in a final local before loading more so the wait below can compare
        // against it.
        final int firstPage = rows(recommend).size();
        assertEquals(11, firstPage);
        pull(recommend.getView(), false);
        until("the next page to be added", () -> rows(recommend).size() > firstPage);

        Fragment follow = tab(1);
        assertEquals(2, rows(follow).size());
        // Rows are expected newest first: the video, published second, comes ahead of the picture.
        assertEquals(second, String.valueOf(rows(follow).get(0).getShareid()));
        assertEquals(first, String.valueOf(rows(follow).get(1).getShareid()));

        final Fragment hot = tab(2);
        // Every row of the 热点 tab must carry category -3.
        for (RecommendBean row : rows(hot)) {
            assertEquals(-3, (int) row.getCategoryid());
        }
        final String topic = unique("热议");
        // The new topic is posted with category -3 after the tab has loaded, so it can only appear
        // through the refresh below.
        post(author, "shareType", "1", "categoryId", "-3", "title", topic, "text", topic);
        pull(hot.getView(), true);
        until("the new topic after the refresh", () -> topic.equals(rows(hot).get(0).getTitle()));
    }

    /**
     * One post of each kind (picture 1, video 3, small video 4, and an article through
     * news/addnews.do) is tapped on 推荐 to check which screen and extras each row type opens.
     */
    @Test
    public void rowsOpenTheirScreenByShareType() throws Exception {
        String[] author = newUser();
        String picture = post(author, "shareType", "1", "text", unique("图"), "imgurl", "uploadpics/c.jpg;");
        String video = post(author, "shareType", "3", "text", unique("视频"), "videourl", "uploadvedio/d.mp4");
        String small = post(author, "shareType", "4", "text", unique("小视频"), "videourl", "uploadvedio/e.mp4");
        String article = callAs(author, "news/addnews.do", "title", unique("文章"), "content", "<p>正文</p>").get("result").getAsString();
        signInNewUser();
        openHome();
        Fragment recommend = tab(0);

        Intent opened = open(recommend, picture);
        assertEquals(ComDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture, opened.getStringExtra("shareId"));
        opened = open(recommend, video);
        assertEquals(ComVideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video, opened.getStringExtra("shareId"));
        opened = open(recommend, small);
        assertEquals(SmallVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(small, opened.getStringExtra("shareId"));
        // Only the end of the video path is checked, leaving whatever the app puts in front of it
        // unchecked.
        assertTrue(opened.getStringExtra("videourl").endsWith("uploadvedio/e.mp4"));
        assertEquals(author[0], opened.getStringExtra("userid"));
        opened = open(recommend, article);
        assertEquals(RecommendNewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(article, opened.getStringExtra("paperId"));
        assertTrue(opened.getStringExtra("title").startsWith("文章"));

        // On the 小视频 tab every row is shareType 4, and a tap opens a different screen than on 推荐.
        Fragment smallVideos = tab(4);
        for (RecommendBean row : rows(smallVideos)) {
            assertEquals(4, (int) row.getShareType());
        }
        opened = open(smallVideos, small);
        assertEquals(SmallVideoNewActivity.class.getName(), opened.getComponent().getClassName());
        // The extra currentPostion must equal the row's index in this tab's list.
        assertEquals(position(smallVideos, small), opened.getIntExtra("currentPostion", -1));
    }

    /**
     * Uses its own wait instead of tab, since tab keeps waiting until a list has rows and this tab
     * has none.
     */
    @Test
    public void followingNobodyShowsTheEmptyView() throws Exception {
        signInNewUser();
        openHome();
        TabLayout tabs = home.getView().findViewById(R.id.tl_home2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Returns true only when the 关注 page shows the state_no_content text and its row list is
        // empty; any other state returns false and polling continues.
        until("the empty 关注 tab", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if ("1".equals(f.getArguments().getString("Home2_TYPE")) && f.getView() != null
                        && texts(f.getView()).contains(main.getString(R.string.state_no_content))) {
                    return rows(f).isEmpty();
                }
            }
            return false;
        });
    }
}
