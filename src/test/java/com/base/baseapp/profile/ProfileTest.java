/*
 * Robolectric tests cover the signed-in user's Mine tab, the follow and fan lists, editing the
 * profile and interest, and both user card screens. Attestation is covered as well, and each
 * result on screen is checked against the server through Profiles.call. mineTab() opens the main
 * screen and switches to its fourth bottom tab, and card() fetches a user's record from
 * appCall/communityUserEight.do. The tests compare counts, names and flags from that record with
 * what the screens show. Each test signs in either a fresh user, whose id Profiles.signInNewUser
 * returns, or the demo account; setUp calls AppTestSupport.reset() before every test.
 */
package com.base.baseapp.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.AttestationActivity;
import com.base.baseapp.activity.ConcernListActivity;
import com.base.baseapp.activity.EditorInterestActivity;
import com.base.baseapp.activity.InfoEditorActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.UserMsgActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.fragment.MineFragment;
import com.base.baseapp.fragment.UserPostFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile on tab 3, editing it, user cards, follow lists and attestation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Signs in a new user, opens the app and taps the 我的 tab. */
    private static MainActivity mineTab() throws Exception {
        // Sign-in is left to the caller; every test that uses this helper calls
        // Profiles.signInNewUser first.
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // settle lets start-up work finish before the bottom tab bar is touched.
        AppTestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        // Runs the work the tab click posted, so the Mine content is showing when the helper
        // returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static JsonObject card(String userId) throws Exception {
        // viewUserId names whose card is fetched; the result object holds fields such as nickName,
        // fansCount and isConcern.
        return Profiles.call("appCall/communityUserEight.do", true, "viewUserId", userId).getAsJsonObject("result");
    }

    @Test
    public void mineTabShowsMyCountsAndOpensMyLists() throws Exception {
        String me = Profiles.signInNewUser();
        // Following user 204 directly on the server gives a fresh user a known state: one followed
        // user and no fans.
        Profiles.call("appCall/addConcern.do", true, "sendId", me, "acceptId", "204", "concernType", "0");
        MainActivity main = mineTab();
        // The counts load asynchronously, so the test waits for the followed count before reading
        // the fan count.
        AppTestSupport.waitFor("my counts", () -> "1".equals(Profiles.text(main, R.id.tv_mine_concern_num)));
        assertEquals("0", Profiles.text(main, R.id.tv_mine_fans_num));
        // A new user's default nickname starts with "用户".
        assertTrue(Profiles.text(main, R.id.tv_mine_name).startsWith("用户"));

        AppTestSupport.click(main, R.id.ll_concern);
        Intent following = AppTestSupport.nextStarted(main);
        // getIntExtra falls back to 0, so reading 2 proves the Mine tab really set concernType for
        // the followed-users list.
        assertEquals(2, following.getIntExtra("concernType", 0));
        ConcernListActivity list = AppTestSupport.open(ConcernListActivity.class, following);
        assertEquals("关注者列表", Profiles.text(list, R.id.tv_various_title));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        Profiles.waitForRow(rows, "小提琴手安安");
        Profiles.tapRow(rows, "小提琴手安安");
        // Tapping a row opens NewUserMsgActivity for that user, with the id in the searchId extra.
        Intent card = AppTestSupport.nextStarted(list);
        assertEquals(NewUserMsgActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("204", card.getStringExtra("searchId"));

        AppTestSupport.click(main, R.id.ll_fans);
        ConcernListActivity fans = AppTestSupport.open(ConcernListActivity.class, AppTestSupport.nextStarted(main));
        // An empty fan list shows both a toast and the state_no_fan text in the loading-state
        // view.
        AppTestSupport.waitFor("no fans", () -> "还没有粉丝".equals(Profiles.lastToast()));
        assertTrue(Profiles.texts(fans.findViewById(R.id.lsv_state_loading)).contains(fans.getString(R.string.state_no_fan)));

        AppTestSupport.click(main, R.id.ci_mine_head);
        NewUserMsgActivity own = AppTestSupport.open(NewUserMsgActivity.class, AppTestSupport.nextStarted(main));
        assertEquals(me, own.getIntent().getStringExtra("searchId"));
        // On the user's own card the follow button is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.iv_concern).getVisibility());
    }

    @Test
    public void followersListsOfAUser() throws Exception {
        AppTestSupport.signInAsDemo();
        // concernType 3 with a relationid lists the fans of that user instead of the signed-in
        // user's lists, and titles the screen "粉丝列表".
        ConcernListActivity fans = AppTestSupport.open(ConcernListActivity.class,
                new Intent().putExtra("concernType", 3).putExtra("relationid", "202"));
        assertEquals("粉丝列表", Profiles.text(fans, R.id.tv_various_title));
        RecyclerView rows = (RecyclerView) fans.findViewById(R.id.swipe_target);
        Profiles.waitForRow(rows, "星空科普社");
        assertTrue(Profiles.rows(rows).contains("小提琴手安安"));
        assertFalse(Profiles.rows(rows).contains("学霸小周"));
        AppTestSupport.click(fans, R.id.ll_finish);
        // Leaving through ll_finish sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(fans).getResultCode());
    }

    @Test
    public void editMyProfileWithAvatarAndInterest() throws Exception {
        String me = Profiles.signInNewUser();
        MainActivity main = mineTab();
        // A fan count of "0" on the Mine tab shows that the new user's data has loaded before the
        // edit button is used.
        AppTestSupport.waitFor("my user loaded", () -> Profiles.text(main, R.id.tv_mine_fans_num).equals("0"));
        AppTestSupport.click(main, R.id.iv_modify_info);
        Intent editing = AppTestSupport.nextStarted(main);
        InfoEditorActivity editor = AppTestSupport.open(InfoEditorActivity.class, editing);
        assertTrue(Profiles.text(editor, R.id.et_nc).startsWith("用户"));
        // A nickname of a single space is rejected with the same message as an empty one.
        Profiles.type(editor, R.id.et_nc, " ");
        AppTestSupport.click(editor, R.id.tv_save);
        assertEquals("请输入昵称", Profiles.lastToast());

        AppTestSupport.click(editor, R.id.ci_head);
        // Tapping the avatar asks for a picture with ACTION_GET_CONTENT; the test answers that
        // request with a picture URI from Profiles.picture.
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Profiles.picture("head")));
        // Appending the user id keeps the nickname distinct for each fresh user.
        String name = "小画家" + me;
        Profiles.type(editor, R.id.et_nc, name);
        Profiles.type(editor, R.id.et_dream, "开一次画展");
        Profiles.aSecondLater();
        AppTestSupport.click(editor, R.id.tv_save);
        AppTestSupport.waitFor("saved", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Handing the editor's result back to the main screen under the same intent makes the Mine
        // tab show the new name.
        shadowOf(main).receiveResult(editing, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor("the new name on the Mine tab", () -> Profiles.text(main, R.id.tv_mine_name).equals(name));
        JsonObject card = card(me);
        assertEquals(name, card.get("nickName").getAsString());
        assertEquals("开一次画展", card.get("dream").getAsString());
        // A headUrl containing /file/uploadpics/ shows that the chosen picture was uploaded, not
        // only shown locally.
        assertTrue(card.get("headUrl").getAsString().contains("/file/uploadpics/"));

        // The interest editor is prefilled from its interest extra.
        EditorInterestActivity interest = AppTestSupport.open(EditorInterestActivity.class, new Intent().putExtra("interest", "画画"));
        assertEquals("画画", Profiles.text(interest, R.id.et_input_its));
        // An interest of blanks only is rejected.
        Profiles.type(interest, R.id.et_input_its, "  ");
        AppTestSupport.click(interest, R.id.iv_ensure);
        assertEquals("内容不能为空", Profiles.lastToast());
        Profiles.type(interest, R.id.et_input_its, "水彩 素描");
        AppTestSupport.click(interest, R.id.iv_ensure);
        AppTestSupport.waitFor("interest saved", interest::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(interest).getResultCode());
        // The interest is stored as typed, with the inner space kept.
        assertEquals("水彩 素描", card(me).get("interest").getAsString());
    }

    @Test
    public void userCardShowsPostsTabsAndFollows() throws Exception {
        Profiles.signInNewUser();
        NewUserMsgActivity card = AppTestSupport.open(NewUserMsgActivity.class, new Intent().putExtra("searchId", "201"));
        Profiles.waitForText(card, "学霸小周");
        assertEquals("认证名:市级三好学生", Profiles.text(card, R.id.tv_attestname));
        // The fan count is read from the server rather than fixed, so the follow check below can
        // expect it plus one, for example "5" becoming "6".
        String fans = card("201").get("fansCount").getAsString();
        assertEquals(fans, Profiles.text(card, R.id.tv_mine_fans_num));
        TabLayout tabs = (TabLayout) card.findViewById(R.id.tl_user);
        // The card has three tabs, and the third is the short-video tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("小视频", tabs.getTabAt(2).getText().toString());
        UserPostFragment posts = null;
        // Takes the first UserPostFragment found, since the posts list lives inside that
        // fragment's view.
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserPostFragment && posts == null) {
                posts = (UserPostFragment) f;
            }
        }
        RecyclerView list = (RecyclerView) posts.getView().findViewById(R.id.swipe_target);
        Profiles.waitForRow(list, "我的错题本整理法");
        // A timeline entry that is not one of the user's posts must not show in the posts tab.
        assertFalse(Profiles.rows(list).contains("一分钟心算挑战"));

        AppTestSupport.click(card, R.id.iv_concern);
        String more = String.valueOf(Integer.parseInt(fans) + 1);
        AppTestSupport.waitFor("followed", () -> card("201").get("fansCount").getAsString().equals(more));
        // The server's isConcern flag becomes "1" once the user follows.
        assertEquals("1", card("201").get("isConcern").getAsString());
        Profiles.aSecondLater();
        // A second tap on the same button unfollows, and isConcern goes back to "0".
        AppTestSupport.click(card, R.id.iv_concern);
        AppTestSupport.waitFor("unfollowed", () -> card("201").get("isConcern").getAsString().equals("0"));

        AppTestSupport.click(card, R.id.ll_fans);
        Intent list3 = AppTestSupport.nextStarted(card);
        // The card's fans link opens the fan list with concernType 3 and the card's user as
        // relationid, the same extras the fan-list test sets by hand.
        assertEquals(3, list3.getIntExtra("concernType", 0));
        assertEquals("201", list3.getStringExtra("relationid"));
    }

    @Test
    public void cardOfAnUnknownUserShowsTheServerMessage() throws Exception {
        AppTestSupport.signInAsDemo();
        NewUserMsgActivity card = AppTestSupport.open(NewUserMsgActivity.class, new Intent().putExtra("searchId", "999999"));
        // For an id the server does not know, its message is shown as a toast and the card's main
        // content stays hidden.
        AppTestSupport.waitFor("the message", () -> "该用户不存在".equals(Profiles.lastToast()));
        assertEquals(View.GONE, card.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void olderUserCardShowsTheTimeline() throws Exception {
        AppTestSupport.signInAsDemo();
        UserMsgActivity card = AppTestSupport.open(UserMsgActivity.class, new Intent().putExtra("searchId", "201"));
        RecyclerView timeline = (RecyclerView) card.findViewById(R.id.rv_user_dt);
        Profiles.waitForRow(timeline, "一分钟心算挑战");
        // The interest and dream fields are shown with the prefixes "兴趣：" and "理想：".
        AppTestSupport.waitFor("the user's card", () -> "兴趣：数学 编程".equals(Profiles.text(card, R.id.tv_its)));
        assertEquals("理想：做一名科学家", Profiles.text(card, R.id.tv_dream));
        String rows = Profiles.rows(timeline);
        // Timeline entries must appear in the expected order, and a follow entry mentioning the
        // followed user must be among them.
        assertTrue(rows, rows.indexOf("一分钟心算挑战") < rows.indexOf("我的错题本整理法"));
        assertTrue(rows, rows.contains("关注了") && rows.contains("小提琴手安安"));
        Profiles.tapRow(timeline, "小提琴手安安");
        Intent next = AppTestSupport.nextStarted(card);
        assertEquals(UserMsgActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a followed user in the timeline opens another UserMsgActivity with that user's
        // id, "204".
        assertEquals("204", next.getStringExtra("searchId"));
        Profiles.tapRow(timeline, "我的错题本整理法");
        // Tapping a post row starts a screen with shareId "201".
        assertEquals("201", AppTestSupport.nextStarted(card).getStringExtra("shareId"));
    }

    @Test
    public void applyForAttestation() throws Exception {
        Profiles.signInNewUser();
        MainActivity main = mineTab();
        // tv_apply on the Mine tab starts the attestation form, and the intent is kept so the form
        // can be reopened later.
        AppTestSupport.click(main, R.id.tv_apply);
        Intent asked = AppTestSupport.nextStarted(main);
        AttestationActivity form = AppTestSupport.open(AttestationActivity.class, asked);
        AppTestSupport.settle();
        // A user who has never applied does not see the applied-state block.
        assertEquals(View.GONE, form.findViewById(R.id.ll_apply_yes).getVisibility());
        AppTestSupport.click(form, R.id.cv_apply);
        // The form checks the attestation name before the number, so the two messages come in that
        // order.
        assertEquals("认证名不能为空", Profiles.lastToast());
        Profiles.type(form, R.id.et_name, "校园小记者");
        AppTestSupport.click(form, R.id.cv_apply);
        assertEquals("认证号不能为空", Profiles.lastToast());
        Profiles.type(form, R.id.et_number, "reporter@school.example");
        AppTestSupport.click(form, R.id.cv_apply);
        AppTestSupport.waitFor("submitted", form::isFinishing);

        // Reopening the form with the same intent now shows the submitted name and linked account,
        // and offers to apply again.
        AttestationActivity again = AppTestSupport.open(AttestationActivity.class, asked);
        Profiles.waitForText(again, "已申请认证名为:校园小记者");
        assertEquals("关联账号为:reporter@school.example", Profiles.text(again, R.id.tv_apply_email));
        assertEquals("再次申请认证", Profiles.text(again, R.id.tv_reapply));
    }
}
