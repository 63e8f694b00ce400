/*
 * Both tests reset the app state and sign in the demo account before each run, then drive a screen
 * through AppTestSupport and read what Robolectric's shadows recorded. One opens the Mine tab of
 * the main screen, taps share and walks the queue of started activities to the system chooser,
 * checking the send intent it wraps. The other opens the banner page with a title and address,
 * then checks the title view, the address loaded into the WebView and that the close button
 * finishes the screen.
 */
package com.base.baseapp.profile;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.AdActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.net.NetHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing through the system share sheet and the banner web page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signInAsDemo();
    }

    @Test
    public void shareTheAppFromTheMineTab() throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        // Runs the work the tab tap posted to the main looper, so the Mine tab's views are in
        // place before the share row is clicked.
        ShadowLooper.idleMainLooper();
        AppTestSupport.click(main, R.id.rl_mine_share);
        // Opening the main screen may already have queued other started activities, so the queue
        // is read until the chooser turns up; if it never does, chooser ends as null and reading
        // its extra below fails the test.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser intent only wraps the share; the actual ACTION_SEND intent travels inside it
        // under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // ShareHelper's title, text and link reach the share sheet
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("——优质教育资源共享平台"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("app\nhttp://admin.edushare.example/mapp/index.htm"));
    }

    @Test
    public void bannerPageShowsItsTitleAndAddress() throws Exception {
        // The address is built from NetHelper.BASE_URL so that the WebView check below can compare
        // the exact string the screen was given.
        String url = NetHelper.BASE_URL + "appCall/darenBrief.do";
        AdActivity ad = AppTestSupport.open(AdActivity.class, new Intent().putExtra("title", "百万粉丝计划").putExtra("url", url));
        assertEquals("百万粉丝计划", Profiles.text(ad, R.id.tv_wv_title));
        assertEquals(url, shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());
        AppTestSupport.click(ad, R.id.ll_finish);
        assertTrue(ad.isFinishing());
    }
}
