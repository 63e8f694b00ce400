/*
 * Each test resets the app state, signs in the demo account, drives a screen through
 * AppTestSupport and waits on the list rows or texts that the server's answers fill in. The
 * destination list is sorted by distance from a stored location and filtered by type and city.
 * Search is checked with an empty query, a match and no result. A destination's details lead on to
 * its video, comments, share sheet and activities. The reading banner opens its own activity list.
 * Study tours are filtered by city and open their details and photo page, and a tour is published
 * only after a title, content, picture and city are all given. The city picker and pull-to-refresh
 * are shared steps that feed a result or a refresh back into the open screen.
 */
package com.base.baseapp.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.CitySelectedActivity;
import com.base.baseapp.activity.CommentListActivity;
import com.base.baseapp.activity.EducationActivity;
import com.base.baseapp.activity.MFPicActivity;
import com.base.baseapp.activity.MFWithSchoolActivity;
import com.base.baseapp.activity.MFWithSchoolDetailsActivity;
import com.base.baseapp.activity.NewMFWithFriendActivity;
import com.base.baseapp.activity.SearchTravelActivity;
import com.base.baseapp.activity.TravelActActivity;
import com.base.baseapp.activity.TravelActivity;
import com.base.baseapp.activity.TravelDetailsActivity;
import com.base.baseapp.activity.TravelVideoActivity;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.SpUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destinations, reading activities and study-tour partner posts. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signInAsDemo();
    }

    /** The picker the screen started for a result answers with the city. */
    private static void pickCity(Activity screen, String city) {
        // Fails with a NullPointerException if the screen started nothing for a result; the class
        // check then confirms it was the city picker.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectedActivity.class.getName(), asked.getComponent().getClassName());
        // Delivers RESULT_OK with the city back to the screen's onActivityResult for the same
        // request, as if the picker had answered.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("cityName", city));
        ShadowLooper.idleMainLooper();
    }

    private static void pullToRefresh(Activity screen) {
        // Advances the clock by 1100 ms first, the same wait Profiles uses so that a repeated
        // action is not taken for a double tap.
        Profiles.aSecondLater();
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the refresh's posted work; the new rows may still arrive later, which is why
        // callers follow this with waitFor.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void destinationsAreFilteredByTypeCityAndDistance() throws Exception {
        // Stores longitude 109.0 and latitude 34.3 as the user's location; with these, the
        // distance order is expected to put 秦始皇兵马俑博物馆 first.
        SpUtils.getSharedPreferences(Profiles.app()).edit().putString("locLon", "109.0").putString("locLat", "34.3").commit();
        TravelActivity travel = AppTestSupport.open(TravelActivity.class, new Intent());
        RecyclerView list = (RecyclerView) travel.findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "西湖");
        // The rows text is passed as the failure message, so a wrong order shows the whole list.
        assertTrue(Profiles.rows(list), Profiles.rows(list).indexOf("故宫博物院") < Profiles.rows(list).indexOf("兵马俑"));

        // Choosing the distance sort alone changes nothing; only the refresh that follows reloads
        // the list in the new order.
        AppTestSupport.click(travel, R.id.tv_distance);
        pullToRefresh(travel);
        AppTestSupport.waitFor("nearest first", () -> Profiles.rows(list).startsWith("秦始皇兵马俑博物馆"));

        AppTestSupport.click(travel, R.id.tv_type);
        // The type popup appears after the screen handles the click, so this waits for it instead
        // of reading it at once.
        AppTestSupport.waitFor("the types", () -> shadowOf(Profiles.app()).getLatestPopupWindow() != null);
        ListView types = (ListView) Profiles.popup();
        assertEquals(3, types.getAdapter().getCount());
        // Position 2 is the third of the three types; the header label is then expected to read
        // 科技场馆.
        types.performItemClick(null, 2, 2);
        assertEquals("科技场馆", Profiles.text(travel, R.id.tv_type));
        pullToRefresh(travel);
        AppTestSupport.waitFor("museums only", () -> !Profiles.rows(list).contains("兵马俑"));
        assertTrue(Profiles.rows(list).contains("中国科学技术馆") && Profiles.rows(list).contains("上海天文馆"));

        AppTestSupport.click(travel, R.id.tv_area);
        // Sets the city to 上海; the refresh below then leaves only the museum rows in that city.
        pickCity(travel, "上海");
        assertEquals("上海", Profiles.text(travel, R.id.tv_area));
        pullToRefresh(travel);
        AppTestSupport.waitFor("Shanghai only", () -> !Profiles.rows(list).contains("中国科学技术馆"));
        assertTrue(Profiles.rows(list).contains("上海天文馆"));
    }

    @Test
    public void searchFindsDestinationsByNameOrLabel() throws Exception {
        TravelActivity travel = AppTestSupport.open(TravelActivity.class, new Intent());
        AppTestSupport.click(travel, R.id.ll_search);
        SearchTravelActivity search = AppTestSupport.open(SearchTravelActivity.class, AppTestSupport.nextStarted(travel));
        EditText box = (EditText) search.findViewById(R.id.tv_search);
        // Simulates the keyboard's search key, which is what starts a search on this screen; with
        // an empty box it only toasts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", Profiles.lastToast());

        // 紫禁城 is not part of the name 故宫博物院, so this match has to come from a field other than the
        // name, such as its label.
        box.setText("紫禁城");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "故宫博物院");
        assertFalse(Profiles.rows(list).contains("长城"));
        Profiles.tapRow(list, "故宫博物院");
        Intent details = AppTestSupport.nextStarted(search);
        assertEquals(TravelDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes its id as a String extra, so it is compared with "1" rather than the
        // number 1.
        assertEquals("1", details.getStringExtra("worldId"));

        box.setText("火星基地");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the earlier 故宫 rows are gone before checking for the empty-state text, so
        // the old results cannot satisfy the check.
        AppTestSupport.waitFor("no results", () -> !Profiles.rows(list).contains("故宫"));
        assertTrue(Profiles.rows(list).contains(search.getString(R.string.state_no_content)));
    }

    @Test
    public void detailsShowVideoActivitiesCommentsAndShare() throws Exception {
        // Posts one comment on destination 7 (relationtype 14) as the signed-in user; after the
        // reset in setUp this makes the count read 评论(1).
        Profiles.call("appCall/addcomment.do", true, "relationid", "7", "relationtype", "14", "commenttext", "云海太美了");
        TravelDetailsActivity details = AppTestSupport.open(TravelDetailsActivity.class, new Intent().putExtra("worldId", "7"));
        // The English name shows only once the details have loaded, so this wait comes before any
        // field is read.
        Profiles.waitForText(details, "Mount Huangshan");
        assertEquals("黄山", Profiles.text(details, R.id.tv_world_name));
        assertEquals("评论(1)", Profiles.text(details, R.id.tv_comment));

        AppTestSupport.click(details, R.id.ll_video);
        TravelVideoActivity video = AppTestSupport.open(TravelVideoActivity.class, AppTestSupport.nextStarted(details));
        assertEquals("黄山", Profiles.text(video, R.id.tv_video_title));

        AppTestSupport.click(details, R.id.ll_com);
        Intent comments = AppTestSupport.nextStarted(details);
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("14", comments.getStringExtra("relationtype"));

        // Here the chooser is the very next started activity, so the queue is read once, unlike in
        // the share-tab test.
        AppTestSupport.click(details, R.id.iv_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("wechat/worlddetail.do?worldid=7"));

        // Id 999 has no destination, so the loading-state view is expected to end on the no_data
        // text.
        TravelDetailsActivity gone = AppTestSupport.open(TravelDetailsActivity.class, new Intent().putExtra("worldId", "999"));
        AppTestSupport.waitFor("nothing to show", () -> Profiles.texts(gone.findViewById(R.id.lsv_state_loading))
                .contains(gone.getString(R.string.no_data)));

        TravelDetailsActivity beijing = AppTestSupport.open(TravelDetailsActivity.class, new Intent().putExtra("worldId", "1"));
        Profiles.waitForText(beijing, "The Palace Museum");
        AppTestSupport.click(beijing, R.id.ll_act);
        TravelActActivity acts = AppTestSupport.open(TravelActActivity.class, AppTestSupport.nextStarted(beijing));
        RecyclerView list = (RecyclerView) acts.findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "机器人编程体验营");
        // Only the activities of destination 1 are listed, so an activity shown elsewhere must not
        // appear here.
        assertFalse(Profiles.rows(list).contains("无人机飞行比赛"));
        Profiles.tapRow(list, "机器人编程体验营");
        assertEquals(ActDetailsActivity.class.getName(), AppTestSupport.nextStarted(acts).getComponent().getClassName());
    }

    @Test
    public void readingBannerOpensReadingActivities() throws Exception {
        EducationActivity reading = AppTestSupport.open(EducationActivity.class, new Intent());
        // Lets the screen's own loading finish before the banner image is clicked.
        AppTestSupport.settle();
        AppTestSupport.click(reading, R.id.act_iv);
        TravelActActivity acts = AppTestSupport.open(TravelActActivity.class, AppTestSupport.nextStarted(reading));
        RecyclerView list = (RecyclerView) acts.findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "亲子共读分享会");
        // The reading list must not include an activity that belongs to the destination list, and
        // its title comes from tv_read_act.
        assertFalse(Profiles.rows(list).contains("机器人编程体验营"));
        assertEquals(acts.getString(R.string.tv_read_act), Profiles.text(acts, R.id.title_tv));
    }

    @Test
    public void studyToursByCityWithDetailsPhotosAndPublishing() throws Exception {
        MFWithSchoolActivity tours = AppTestSupport.open(MFWithSchoolActivity.class, new Intent());
        RecyclerView list = (RecyclerView) tours.findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "西安历史研学五日");
        // The list shows fees with two decimals (¥1280.00), while the details below show ¥680
        // without them.
        assertTrue(Profiles.rows(list).contains("¥1280.00"));

        AppTestSupport.click(tours, R.id.ll_choose_city);
        pickCity(tours, "杭州");
        AppTestSupport.waitFor("Hangzhou only", () -> !Profiles.rows(list).contains("西安历史研学五日"));
        Profiles.tapRow(list, "杭州西湖骑行一日");
        MFWithSchoolDetailsActivity details = AppTestSupport.open(MFWithSchoolDetailsActivity.class, AppTestSupport.nextStarted(tours));
        Profiles.waitForText(details, "断桥残雪");
        assertEquals("¥680", Profiles.text(details, R.id.tv_fd_charge));
        assertEquals("跑步的王老师", Profiles.text(details, R.id.tv_fd_name));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_fd_pic)).getAdapter().getItemCount());
        AppTestSupport.click(details, R.id.rl_pic);
        MFPicActivity photos = AppTestSupport.open(MFPicActivity.class, AppTestSupport.nextStarted(details));
        String page = shadowOf((WebView) photos.findViewById(R.id.webView)).getLastLoadedUrl();
        // Tour 3 is the Hangzhou tour tapped above; the photo screen loads its page with that
        // tourid.
        assertEquals(NetHelper.BASE_URL + "appCall/tourPhotos.do?tourid=3", page);

        // Publishing is opened from the tours screen, which is still open under the details and
        // photos screens.
        AppTestSupport.click(tours, R.id.tv_friend_public);
        NewMFWithFriendActivity publish = AppTestSupport.open(NewMFWithFriendActivity.class, AppTestSupport.nextStarted(tours));
        AppTestSupport.click(publish, R.id.tv_tour_publish);
        assertEquals("请填写标题和内容", Profiles.lastToast());
        // The nanoTime suffix makes the title unique, so the lookup by title at the end matches
        // only this post.
        String title = "周末植物园写生" + System.nanoTime();
        Profiles.type(publish, R.id.et_tour_title, title);
        Profiles.type(publish, R.id.et_tour_content, "带上画板和水彩");
        // Publish was tapped less than a second before, so the clock is moved on first; otherwise
        // the second tap could be taken for a double tap.
        Profiles.aSecondLater();
        AppTestSupport.click(publish, R.id.tv_tour_publish);
        assertEquals("请添加图片", Profiles.lastToast());
        AppTestSupport.click(publish, R.id.tv_tour_pic);
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with a small JPEG that Profiles writes to the cache, standing in for
        // a picture chosen by the user.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Profiles.picture("garden")));
        assertEquals("已选1张图片", Profiles.text(publish, R.id.tv_tour_pic));
        AppTestSupport.click(publish, R.id.tv_tour_city);
        pickCity(publish, "杭州");
        Profiles.aSecondLater();
        // With title, content, picture and city all set, publishing goes to the server, and the
        // screen finishes only after it succeeds.
        AppTestSupport.click(publish, R.id.tv_tour_publish);
        AppTestSupport.waitFor("published", publish::isFinishing);
        assertEquals("发布成功", Profiles.lastToast());
        // Reads the post back through the API as the signed-in user, filtering by the unique title
        // and taking the first row of page 1.
        JsonObject found = Profiles.call("appCall/getTourList.do", true, "tourtitle", title, "pager.pageNum", "1")
                .getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("杭州", found.get("cityName").getAsString());
        assertEquals(1, found.getAsJsonArray("photosList").size());
        // No fee was entered on the form, so the stored tourfee is expected to be "0".
        assertEquals("0", found.get("tourfee").getAsString());
    }
}
