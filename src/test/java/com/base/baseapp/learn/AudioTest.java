/*
 * Plays article audio through the app's own screens under Robolectric and checks the app's state,
 * not real sound. play() opens column 1's subscribed-column screen, switches to its listen tab and
 * taps an article row; player() then builds the MediaPlayActivity that the tap started. Each
 * player is kept in players so that leavePlayers can tear it down after the test. audio() and
 * playable() give ShadowMediaPlayer a duration for a URL or file path before the app plays it.
 * Assertions read EducationC.isPlaying, EducationC.currentArticleId, MusicService.mediaPlayer and
 * the downloaded file on disk.
 */
package com.base.baseapp.learn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.DownCenterActivity;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.mediareceiver.MusicService;
import com.base.baseapp.util.UserMsgHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio player and downloads. The shadowed MediaPlayer plays nothing; the app's own state is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Learn.TALL_SCREEN)
public class AudioTest {
    /**
     * Every player that player() built in this test, in build order; JUnit makes a new instance
     * for each test, so the list starts empty each time.
     */
    private final List<ActivityController<MediaPlayActivity>> players = new ArrayList<>();

    /** The user leaves the players (their timers read the shared MediaPlayer until then). */
    @After
    public void leavePlayers() {
        for (ActivityController<MediaPlayActivity> player : players) {
            // Walks each player through pause, stop and destroy in lifecycle order, so its
            // onPause, onStop and onDestroy run before the next test.
            player.pause().stop().destroy();
        }
    }

    private MediaPlayActivity player(Activity from) throws Exception {
        // Learn.started polls until `from` has started a screen and returns that intent; the
        // assertion makes sure it is the player before it is built.
        Intent next = Learn.started(from);
        assertEquals(MediaPlayActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the last list entry is the
        // controller just added.
        players.add(Robolectric.buildActivity(MediaPlayActivity.class, next).setup());
        return players.get(players.size() - 1).get();
    }

    /** An article's audio as the server serves it; the shadowed player is told how long it lasts. */
    static String audio(String articleId) {
        // For example, article "102" gives the system property baseapp.server followed by
        // "file/uploadaudio/a102.mp3".
        String url = System.getProperty("baseapp.server") + "file/uploadaudio/a" + articleId + ".mp3";
        playable(url);
        return url;
    }

    static void playable(String source) {
        // MediaInfo(300000, 0) means a duration of 300000 ms (five minutes) and a preparation
        // delay of 0, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    /** Column 1's 听 tab (the demo user has it), its row tapped, and the player it opens. */
    private MediaPlayActivity play(String title) throws Exception {
        // ColumnsTest.booked fills the colId and title extras, so the screen opens directly rather
        // than by navigating from the main screen.
        BookedColDetailsActivity column = AppTestSupport.open(BookedColDetailsActivity.class, ColumnsTest.booked("1", "少年科学家养成记"));
        Learn.tap(column, R.id.listen_ll);
        Learn.tapText(column, title);
        return player(column);
    }

    @Test
    public void playPauseAndSkipInThePlayer() throws Exception {
        // Learn.main signs in as the demo user, which the directly opened column screen depends
        // on.
        Learn.main();
        // Both articles get a duration: 102 is the one tapped, and 101 is the one the next button
        // moves to.
        String rainbow = audio("102");
        audio("101");
        MediaPlayActivity player = play("自制彩虹");
        assertEquals("the tapped article", "自制彩虹", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
        AppTestSupport.waitFor("the audio to play", () -> EducationC.isPlaying);
        assertEquals("102", EducationC.currentArticleId);
        // Checks that the shared player was given the URL registered above, not some other source.
        assertEquals(DataSource.toDataSource(rainbow), shadowOf(MusicService.mediaPlayer).getDataSource());
        assertTrue(MusicService.mediaPlayer.isPlaying());
        // Learn.tap advances the shadow clock by 1100 ms first, so this second tap on the same
        // view is not dropped by the app's one-second rule.
        Learn.tap(player, R.id.play_pause);
        assertFalse(EducationC.isPlaying);
        assertFalse(MusicService.mediaPlayer.isPlaying());
        Learn.tap(player, R.id.play_pause);
        assertTrue(MusicService.mediaPlayer.isPlaying());
        Learn.tap(player, R.id.next);
        // Skipping moves from article 102 to 101; the wait covers both the id change and playback
        // restarting.
        AppTestSupport.waitFor("the next article", () -> "101".equals(EducationC.currentArticleId) && EducationC.isPlaying);
        Learn.waitForText(player, "会跳舞的葡萄干");
    }

    @Test
    public void downloadAudioThenPlayAndDeleteItInTheDownloadCentre() throws Exception {
        // main is kept so that its bottom tabs can be used later to reach the download centre.
        MainActivity main = Learn.main();
        String url = audio("101");
        MediaPlayActivity player = play("会跳舞的葡萄干");
        AppTestSupport.waitFor("the audio to play", () -> "101".equals(EducationC.currentArticleId));
        Learn.tap(player, R.id.download_ll);
        assertEquals("已加入下载队列", Learn.toast());
        // Polls App.isLocalExist until the download has finished writing.
        AppTestSupport.waitFor("the download", () -> App.isLocalExist("101", RuntimeEnvironment.getApplication()));
        // The local copy is named with the user id followed by the article id, then ".mp3", in
        // App.audioDirs.
        File file = new File(App.audioDirs, UserMsgHelper.getUserId(RuntimeEnvironment.getApplication()) + "101.mp3");
        // The downloaded file must match, byte for byte, what the URL serves.
        assertArrayEquals(Learn.bytes(new URL(url).openStream()), Learn.bytes(new java.io.FileInputStream(file)));
        Learn.waitForText(player, "已下载");

        ((android.view.ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        AppTestSupport.settle();
        Learn.tap(main, R.id.rl_mine_down);
        DownCenterActivity downloads = Learn.follow(main, DownCenterActivity.class);
        Learn.waitForText(downloads, "共1条");
        // The local path needs its own duration entry, because playing the downloaded copy sets a
        // different data source.
        playable(file.getAbsolutePath());
        Learn.tapText(downloads, "会跳舞的葡萄干");
        player(downloads);
        // Matching the data source against the file path shows the download centre plays the local
        // copy, not the URL.
        AppTestSupport.waitFor("the downloaded copy to play", () -> EducationC.isPlaying
                && DataSource.toDataSource(file.getAbsolutePath()).equals(shadowOf(MusicService.mediaPlayer).getDataSource()));

        // Manage mode, select all, then delete: the order in which the controls appear.
        Learn.tap(downloads, R.id.manage_txt);
        Learn.tap(downloads, R.id.select_all);
        Learn.tap(downloads, R.id.delete_msg);
        assertEquals("删除成功", Learn.toast());
        assertFalse(file.exists());
        // ll_main becomes GONE once the list has no rows left.
        AppTestSupport.waitFor("the list to empty", () -> downloads.findViewById(R.id.ll_main).getVisibility() == View.GONE);
    }
}
