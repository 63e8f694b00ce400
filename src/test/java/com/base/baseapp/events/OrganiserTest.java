/*
 * Tests following an organiser from an activity's details and from the organiser's own profile,
 * reading the follow state back from the server each time. details opens ActDetailsActivity and
 * waits for the activity name, and following reads the isConcern flag. Each test starts with a
 * freshly registered user, whose phone number is kept so that the user can be found in the
 * follower list.
 */
package com.base.baseapp.events;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ConcernListActivity;
import com.base.baseapp.activity.OrgIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Following an activity's organiser, and the organiser's profile with its activities and followers. */
@RunWith(RobolectricTestRunner.class)
public class OrganiserTest {
    /**
     * The signed-in user's 11-digit phone: "136" plus eight digits.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        phone = Screen.signInAsNewUser();
    }

    /**
     * Returns only after the name appears under ll_main, which shows the details have loaded.
     */
    private static ActDetailsActivity details(int activityId, String name) throws Exception {
        ActDetailsActivity details = AppTestSupport.open(ActDetailsActivity.class,
                new Intent().putExtra("activityId", String.valueOf(activityId)));
        AppTestSupport.waitFor(name, () -> Screen.find(details.findViewById(R.id.ll_main), name) != null);
        return details;
    }

    /**
     * 1 when the signed-in user follows the organiser and 0 when not, as the tests compare it.
     */
    private static int following(String orgId) throws Exception {
        return Screen.call("appCall/getOrgById.do", "keyId", orgId).getAsJsonObject("result").get("isConcern").getAsInt();
    }

    @Test
    public void theFollowButtonOnTheDetailsFollowsAndUnfollowsTheOrganiser() throws Exception {
        // Activity 5 belongs to organiser "2", whose flag is polled below.
        ActDetailsActivity details = details(5, "3D打印工作坊");
        AppTestSupport.click(details, R.id.iv_concern);
        AppTestSupport.waitFor("the follow", () -> following("2") == 1);
        // Lets the screen process the server's reply so the icon has changed before it is checked.
        AppTestSupport.settle();
        // Compares the resource id the icon drawable was created from.
        assertEquals(R.drawable.img_have_concern, shadowOf(((android.widget.ImageView) details.findViewById(R.id.iv_concern)).getDrawable()).getCreatedFromResId());
        // Tapping the organiser's name opens its profile.
        Screen.tap(details.findViewById(R.id.ll_main), "未来创客学院");
        Intent org = AppTestSupport.nextStarted(details);
        assertEquals(OrgIntroActivity.class.getName(), org.getComponent().getClassName());
        AppTestSupport.click(details, R.id.iv_concern);
        AppTestSupport.waitFor("the unfollow", () -> following("2") == 0);
        AppTestSupport.settle();
        // leaving the details tells the interest tab that a follow changed
        AppTestSupport.click(details, R.id.iv_finish);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void followingAnOrganiserAlreadyFollowedElsewhereShowsTheServersMessage() throws Exception {
        ActDetailsActivity details = details(12, "夏日钢琴音乐会");
        // Follows organiser "2", which runs activity 12, through a direct call first, so the
        // button then hits a follow that already exists.
        Screen.call("appCall/addConcernOrg.do", "orgId", "2");
        AppTestSupport.click(details, R.id.iv_concern);
        // Searches the whole window for the server's message.
        AppTestSupport.waitFor("the message", () -> Screen.find(details.getWindow().getDecorView(), "您已关注该机构") != null);
    }

    @Test
    public void theOrganisersProfileShowsItsActivitiesAndListsTheNewFollower() throws Exception {
        OrgIntroActivity org = AppTestSupport.open(OrgIntroActivity.class,
                new Intent().putExtra("orgId", "1").putExtra("orgName", "星空科技教育"));
        AppTestSupport.waitFor("the profile", () -> Screen.find(org.findViewById(R.id.ll_main), "让每个孩子爱上科学") != null);
        // Read before following, so a count of 5 gives "5人已关注"; the same text is tapped later to
        // open the followers.
        String fans = Screen.call("appCall/getOrgById.do", "keyId", "1").getAsJsonObject("result").get("fansCount").getAsInt() + "人已关注";
        assertTrue(Screen.all(org), Screen.all(org).contains(fans));
        TabLayout tabs = org.findViewById(R.id.tl_org);
        assertEquals("进行中的活动", tabs.getTabAt(0).getText().toString());
        ViewPager pager = org.findViewById(R.id.vp_org);
        AppTestSupport.waitFor("its ongoing activities", () -> {
            RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.swipe_target);
            Screen.layOut(list);
            String rows = String.join("|", Screen.texts(list));
            // Both ongoing activities must be listed and the third must not.
            return rows.contains("机器人编程体验营") && rows.contains("少儿科学实验讲座") && !rows.contains("电子积木挑战赛");
        });
        // Follows from the profile screen this time.
        AppTestSupport.click(org, R.id.iv_is_concern);
        AppTestSupport.waitFor("the follow", () -> following("1") == 1);
        Screen.tap(org.findViewById(R.id.ll_main), fans);
        Intent fansIntent = AppTestSupport.nextStarted(org);
        // The started intent is only recorded, so the follower list is opened by hand.
        ConcernListActivity followers = AppTestSupport.open(ConcernListActivity.class, fansIntent);
        AppTestSupport.waitFor("the followers", () -> {
            Screen.layOut(followers.findViewById(R.id.swipe_target));
            String rows = String.join("|", Screen.texts(followers.findViewById(R.id.swipe_target)));
            // The new follower shows as "用户" plus the phone's last four digits, for example
            // 13612345678 gives "用户5678", next to an existing follower.
            return rows.contains("用户" + phone.substring(7)) && rows.contains("王小明");
        });
    }
}
