/*
 * Checks how MainActivity starts: with nothing signed in it starts SignInActivity and finishes,
 * and after the demo sign-in it shows four bottom tabs, each putting its own fragment in
 * R.id.container. The first tab's pager holds the dashboard (首页) and the feed (社区) as its two
 * child fragments, and visibleTab finds the one fragment shown in the container after each tab
 * click.
 */
package com.base.baseapp.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.EducationNewFragment;
import com.base.baseapp.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher sends a user with no stored phone to sign-in, and shows a signed-in user the four tabs, the first with the dashboard and the feed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test so neither test sees a sign-in left over from the other.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void withNoStoredUserTheLauncherOpensSignIn() {
        // Built straight through Robolectric, with no sign-in, so the launch sends the user to
        // sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInUserSwitchesThroughTheFourTabs() throws Exception {
        AppTestSupport.signInAsDemo();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.settle();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottomTabView);
        assertEquals(4, tabs.getChildCount());
        // Expected fragment class for each bottom tab, by tab index.
        Class<?>[] shown = {HomeFragment3.class, InterestFragment.class, EducationNewFragment.class, MineFragment.class};
        Fragment home = visibleTab(main);
        assertEquals(HomeFragment3.class, home.getClass());
        ViewPager pages = home.getView().findViewById(R.id.vp_home3);
        assertEquals("首页", pages.getAdapter().getPageTitle(0));
        assertEquals("社区", pages.getAdapter().getPageTitle(1));
        assertEquals(HomeFragment.class, home.getChildFragmentManager().getFragments().get(0).getClass());
        assertEquals(HomeFragment2.class, home.getChildFragmentManager().getFragments().get(1).getClass());
        // Tabs are clicked from the last to the first, so the first tab is reached last, after it
        // has been left once.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Idling the main looper lets the tab switch complete before the visible fragment is
            // checked.
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], visibleTab(main).getClass());
        }
    }

    /**
     * Looks only at fragments in R.id.container, fails if more than one is visible, and returns
     * null when none is.
     */
    private static Fragment visibleTab(MainActivity main) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && fragment.isVisible()) {
                assertEquals("one tab shows at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }
}
