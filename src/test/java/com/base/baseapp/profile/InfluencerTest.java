/*
 * Robolectric tests cover the influencer programme: the ranking list per style tab, following from
 * it, applying to join and the status change after it, searching and the intro page.
 * openProgramme() fetches the user's status from appCall/getDarenInfo.do and parses it with Gson
 * into the Master extra, so the screen starts with the status the server holds. firstTabList()
 * waits for the first style tab's list, and the tests read and tap its rows through Profiles
 * helpers. Server calls through Profiles.call serve as ground truth, and setUp calls
 * AppTestSupport.reset() before every test.
 */
package com.base.baseapp.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ApplyMillionActivity;
import com.base.baseapp.activity.MillionFansActivity;
import com.base.baseapp.activity.MillionFansIntroActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.SearchMillionActivity;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.NetHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The influencer programme: ranking by style, my status, applying and search. */
@RunWith(RobolectricTestRunner.class)
public class InfluencerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Opens the programme as the home entry does: with the status the server gives. */
    private static MillionFansActivity openProgramme() throws Exception {
        // The result object is parsed straight into Master, so its JSON field names must match
        // that class's fields for the status to carry over.
        JsonObject status = Profiles.call("appCall/getDarenInfo.do", true).getAsJsonObject("result");
        Master master = new Gson().fromJson(status, Master.class);
        return AppTestSupport.open(MillionFansActivity.class, new Intent().putExtra("master", master));
    }

    private static RecyclerView firstTabList(MillionFansActivity fans) throws Exception {
        // The list with id swipe_target appears only once the style tabs are built, so finding it
        // earlier returns null and the test has to wait.
        AppTestSupport.waitFor("the style tabs", () -> fans.findViewById(R.id.swipe_target) != null);
        return (RecyclerView) fans.findViewById(R.id.swipe_target);
    }

    @Test
    public void rankingByStyleFollowAndApply() throws Exception {
        String me = Profiles.signInNewUser();
        MillionFansActivity fans = openProgramme();
        assertEquals("申请加入", Profiles.text(fans, R.id.tv_apply));
        assertTrue(fans.findViewById(R.id.tv_apply).isClickable());
        RecyclerView list = firstTabList(fans);
        Profiles.waitForRow(list, "星空科普社");
        String rows = Profiles.rows(list);
        // Checks the ranking order by the positions of three expected names in the joined row
        // text, and passes that text as the message so a failure shows the whole list.
        assertTrue(rows, rows.indexOf("学霸小周") < rows.indexOf("阅读达人李姐") && rows.indexOf("阅读达人李姐") < rows.indexOf("星空科普社"));
        assertTrue(rows, rows.contains("拥有1个粉丝，1篇帖子"));
        // A user who belongs to another style must not appear in the first tab.
        assertFalse(rows.contains("跑步的王老师"));

        // The result is dropped; the call is repeated only so the children walked below match the
        // rows just read.
        Profiles.rows(list);
        // Clicks the follow icon on every visible row whose text contains the wanted name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Profiles.texts(list.getChildAt(i)).contains("星空科普社")) {
                list.getChildAt(i).findViewById(R.id.iv_is_concern).performClick();
            }
        }
        // The follow is sent in the background, so the test polls myConcernUser.do for this user
        // until the followed name shows up.
        AppTestSupport.waitFor("the follow saved", () -> Profiles.call("appCall/myConcernUser.do", true, "searchUserId", me)
                .toString().contains("星空科普社"));

        AppTestSupport.click(fans, R.id.tv_apply);
        // The apply intent is kept so that the same request can be answered at the end with
        // receiveResult.
        Intent asked = shadowOf(fans).getNextStartedActivityForResult().intent;
        ApplyMillionActivity apply = AppTestSupport.open(ApplyMillionActivity.class, asked);
        // The form checks the application type before the category, so an empty form reports the
        // type first.
        AppTestSupport.click(apply, R.id.tv_apply);
        assertEquals("请选择申请类型", Profiles.lastToast());
        AppTestSupport.click(apply, R.id.ll_million_person);
        AppTestSupport.click(apply, R.id.tv_apply);
        assertEquals("请选择所属分类", Profiles.lastToast());
        AppTestSupport.click(apply, R.id.rl_choose);
        // Categories are offered as rows of the rv_its_class list inside the popup the choose
        // button opens.
        Profiles.tapRow((RecyclerView) Profiles.popup().findViewById(R.id.rv_its_class), "运动达人");
        assertEquals("运动达人", Profiles.text(apply, R.id.tv_its_class));
        AppTestSupport.click(apply, R.id.tv_apply);
        // Submitting shows a confirmation dialog, and only its positive button sends the
        // application.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("the application sent", apply::isFinishing);
        // A sent application finishes the form with RESULT_OK, which is what the programme screen
        // waits for.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Hands the form's result back to the programme screen as the system would, which makes it
        // fetch the new status.
        shadowOf(fans).receiveResult(asked, android.app.Activity.RESULT_OK, null);
        AppTestSupport.waitFor("the new status", () -> Profiles.text(fans, R.id.tv_apply).startsWith("我的排名"));
        // After joining, the button shows the user's rank instead of the apply text and is no
        // longer clickable.
        assertEquals("我的排名：第2名", Profiles.text(fans, R.id.tv_apply));
        assertFalse(fans.findViewById(R.id.tv_apply).isClickable());
    }

    @Test
    public void searchInfluencersAndReadTheIntro() throws Exception {
        AppTestSupport.signInAsDemo();
        MillionFansActivity fans = openProgramme();
        RecyclerView list = firstTabList(fans);
        Profiles.waitForRow(list, "学霸小周");
        Profiles.rows(list);
        // The list's first child opens the search screen, which is read from the next started
        // intent.
        list.getChildAt(0).performClick();
        SearchMillionActivity search = AppTestSupport.open(SearchMillionActivity.class, AppTestSupport.nextStarted(fans));
        EditText box = (EditText) search.findViewById(R.id.tv_search);
        box.setText("达人");
        // The search runs on the keyboard's search action, not on a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.swipe_target);
        Profiles.waitForRow(found, "阅读达人李姐");
        // Only names containing the search term are listed.
        assertFalse(Profiles.rows(found).contains("学霸小周"));
        Profiles.tapRow(found, "阅读达人李姐");
        Intent card = AppTestSupport.nextStarted(search);
        assertEquals(NewUserMsgActivity.class.getName(), card.getComponent().getClassName());
        // Tapping a result opens that user's card with the user id in the searchId extra.
        assertEquals("202", card.getStringExtra("searchId"));
        box.setText("没有这个人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the state_no_user string among the list rows instead of an
        // empty list.
        AppTestSupport.waitFor("nobody found", () -> Profiles.rows(found).contains(search.getString(R.string.state_no_user)));

        AppTestSupport.click(fans, R.id.tv_intro);
        MillionFansIntroActivity intro = AppTestSupport.open(MillionFansIntroActivity.class, AppTestSupport.nextStarted(fans));
        String page = shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl();
        // The intro page loads NetHelper.BASE_URL with the darenBrief.do path appended.
        assertEquals(NetHelper.BASE_URL + "appCall/darenBrief.do", page);
    }
}
