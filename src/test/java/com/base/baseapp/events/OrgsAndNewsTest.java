/*
 * Walks the institution list into one institution's five-tab page, checks that opening it counts a
 * view, and follows each tab to its news, activity, teacher and contact pages. It also checks news
 * by category, newest first, with a details page that survives a stop-and-restart, and hot topics
 * paged with load-more. Web pages are checked by taking the URL the WebView last loaded and
 * fetching it from the server with served. The helpers page and waitForRow drive the main looper
 * themselves, so callers only wait on visible text.
 */
package com.base.baseapp.events;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.CareerUnionActivity;
import com.base.baseapp.activity.HotTopicActivity;
import com.base.baseapp.activity.NewsActivity;
import com.base.baseapp.activity.NewsDetailsActivity;
import com.base.baseapp.activity.OrgActDetailsActivity;
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.activity.TeacherDetailsActivity;
import com.base.baseapp.net.NetHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The institutions and their pages, news by category, hot topics; web pages come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrgsAndNewsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Screen.signInAsNewUser();
    }

    /** The list under root once it shows the text (lists are laid out at a phone's size). */
    private static void waitForRow(View root, int listId, String text) throws Exception {
        // Each poll runs 100 ms of the looper and lays the list out, so rows that arrived
        // asynchronously get bound.
        AppTestSupport.waitFor(text, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Screen.layOut(root.findViewById(listId));
            return Screen.find(root, text) != null;
        });
    }

    private static View page(ViewPager pager, int position) {
        // Selecting the page and idling lets the pager create the fragment and its view before it
        // is read.
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** What the stand-in serves at a web view's address. */
    private static String served(String url) throws Exception {
        // The "\A" delimiter makes the whole stream one token, and try-with-resources closes the
        // scanner and the stream. An empty body makes next() throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return all.next();
        }
    }

    private static String loaded(WebView web) {
        // The URL last passed to the WebView for loading, as recorded by Robolectric.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void anInstitutionFromTheListOpensItsHomeNewsActivitiesTeachersAndContactPages() throws Exception {
        CareerUnionActivity list = AppTestSupport.open(CareerUnionActivity.class, new Intent());
        waitForRow(list.findViewById(R.id.ll_main), R.id.list_career, "阳光青少年活动中心");
        String shown = Screen.all(list);
        assertTrue(shown, shown.contains("动手创造未来"));
        // Entry 1 of the server list is the institution tapped next, so its view count is read
        // beforehand.
        int seen = Screen.call("organization/getOrgList.do").getAsJsonArray("result").get(1).getAsJsonObject().get("lookcount").getAsInt();
        Screen.tap(list.findViewById(R.id.list_career), "未来创客学院");
        Intent opened = AppTestSupport.nextStarted(list);
        assertEquals(OrgDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Opening it must add exactly one view, for example 7 becomes 8.
        AppTestSupport.waitFor("the view counted", () -> Screen.call("organization/getOrgList.do").getAsJsonArray("result")
                .get(1).getAsJsonObject().get("lookcount").getAsInt() == seen + 1);

        OrgDetailsActivity org = AppTestSupport.open(OrgDetailsActivity.class, opened);
        assertTrue(Screen.all(org).contains("动手创造未来"));
        // Five tabs: home, news, activities, teachers, contact.
        assertEquals(5, ((TabLayout) org.findViewById(R.id.org_tab)).getTabCount());
        ViewPager pager = org.findViewById(R.id.org_vp);
        String home = loaded(page(pager, 0).findViewById(R.id.famous_school_intro_wv));
        // The home tab loads the institution's card page for keyId 2.
        assertEquals(NetHelper.BASE_URL + "organization/showOrgCard.do?keyId=2", home);

        View news = page(pager, 1);
        waitForRow(news, R.id.frag_org_news_list, "未来创客学院新建无人机实验室");
        // The news tab lists only this institution's items.
        assertTrue("only its own news", Screen.find(news, "星空科技") == null);
        Screen.tap(news, "未来创客学院新建无人机实验室");
        NewsDetailsActivity item = AppTestSupport.open(NewsDetailsActivity.class, AppTestSupport.nextStarted(org));
        // Fetches the page the details screen loaded and checks its body text.
        assertTrue(served(loaded(item.findViewById(R.id.webView))).contains("无人机实验室。正文内容"));

        View acts = page(pager, 2);
        waitForRow(acts, R.id.frag_org_activity_list, "夏日钢琴音乐会");
        // Lists this institution's activity and leaves out another one.
        assertTrue(Screen.find(acts, "3D打印工作坊") != null && Screen.find(acts, "天文观星夜") == null);
        Screen.tap(acts, "夏日钢琴音乐会");
        OrgActDetailsActivity act = AppTestSupport.open(OrgActDetailsActivity.class, AppTestSupport.nextStarted(org));
        String actPage = loaded(act.findViewById(R.id.webView));
        // startsWith is used because more query parameters may follow the activity id.
        assertTrue(actPage, actPage.startsWith(NetHelper.BASE_URL + "activity/activityDetailView.do?activityId=12"));

        View teachers = page(pager, 3);
        waitForRow(teachers, R.id.frag_org_teachers_list, "孙创客");
        Screen.tap(teachers, "孙创客");
        TeacherDetailsActivity teacher = AppTestSupport.open(TeacherDetailsActivity.class, AppTestSupport.nextStarted(org));
        assertTrue(served(loaded(teacher.findViewById(R.id.webView))).contains("创客空间负责人"));

        String contact = loaded(page(pager, 4).findViewById(R.id.contact_wv));
        // The contact page must hold the institution's phone number.
        assertTrue(served(contact).contains("021-58000002"));
    }

    @Test
    public void newsComeByCategoryNewestFirstAndAnItemOpensItsPage() throws Exception {
        NewsActivity news = AppTestSupport.open(NewsActivity.class, new Intent());
        TabLayout tabs = news.findViewById(R.id.tl_news);
        // The categories load asynchronously; three tabs mean all have arrived.
        AppTestSupport.waitFor("the categories", () -> tabs.getTabCount() == 3);
        assertEquals("升学指导", tabs.getTabAt(1).getText().toString());
        View first = page(news.findViewById(R.id.vp_news), 0);
        waitForRow(first, R.id.swipe_target, "多地推进课后服务");
        String rows = String.join("|", Screen.texts(first));
        // Checks two rows by their order in the joined text and that the other category's item is
        // absent.
        assertTrue(rows, rows.indexOf("多地推进课后服务") < rows.indexOf("教育部发布暑期安全提示") && !rows.contains("新高考"));
        Screen.tap(first, "教育部发布暑期安全提示");
        Intent opened = AppTestSupport.nextStarted(news);
        // The tapped item travels to its details screen as the "newspaperId" extra.
        assertEquals("1", opened.getStringExtra("newspaperId"));
        // Built with a controller so the test can drive the lifecycle afterwards.
        ActivityController<NewsDetailsActivity> shown = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup();
        NewsDetailsActivity item = shown.get();
        assertTrue(served(loaded(item.findViewById(R.id.webView))).contains("教育部发布暑期安全提示"));
        assertTrue(Screen.all(item).contains("新闻详情"));
        // Going away and coming back must not destroy the WebView.
        shown.pause().stop().restart().start().resume();
        assertFalse("the page outlives a trip away", shadowOf((WebView) item.findViewById(R.id.webView)).wasDestroyCalled());
    }

    @Test
    public void hotTopicsPageThroughAllNews() throws Exception {
        HotTopicActivity topics = AppTestSupport.open(HotTopicActivity.class, new Intent());
        waitForRow(topics.findViewById(R.id.ll_main), R.id.swipe_target, "亲子阅读的好习惯");
        String rows = String.join("|", Screen.texts(topics.findViewById(R.id.swipe_target)));
        // The first page leaves out these items; they come with later pages.
        assertTrue(rows, !rows.contains("教育部发布暑期安全提示") && !rows.contains("星空科技"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // autoLoadMore returns true when it starts loading the next page.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) topics.findViewById(R.id.refreshLayout)).autoLoadMore());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The older item appears only after the next page loads.
        waitForRow(topics.findViewById(R.id.ll_main), R.id.swipe_target, "教育部发布暑期安全提示");
        Screen.tap(topics.findViewById(R.id.swipe_target), "亲子阅读的好习惯");
        // A hot topic opens the same news details screen.
        assertEquals(NewsDetailsActivity.class.getName(), AppTestSupport.nextStarted(topics).getComponent().getClassName());
    }
}
