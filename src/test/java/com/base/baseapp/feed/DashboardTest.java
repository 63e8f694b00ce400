/*
 * Tests the home dashboard inside MainActivity and the free audio screen, using the static helpers
 * imported from Feed. setUp creates the music and download services and registers each seeded
 * audio URL with ShadowMediaPlayer, so playback can prepare without a real device. The first test
 * taps every tile and button and checks each opens a declared activity, then plays a free audio.
 * The second plays audio from the by-day list, downloads two files and compares one with the
 * server's bytes, then pulls for more until the list ends.
 */
package com.base.baseapp.feed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.MillionFansActivity;
import com.base.baseapp.activity.MoreFreeActivity;
import com.base.baseapp.activity.MsgActivity;
import com.base.baseapp.activity.SearchActivity;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.mediareceiver.DownloadService;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.mediareceiver.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import static com.base.baseapp.feed.Feed.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** The home dashboard, the first page of the home tab; the free audio list. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * File names under file/uploadaudio/free/ on the server, each registered in setUp.
     */
    private static final String[] AUDIO = {"moon", "poem", "rainbow", "star", "rabbit"};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // MainActivity starts the player and download services; the device plays the seed's audio files.
        Robolectric.buildService(MusicService.class).create();
        Robolectric.buildService(DownloadService.class).create();
        for (String name : AUDIO) {
            // MediaInfo(180000, 0) gives each source a 3-minute duration and no preparation delay.
            // A source left unregistered could not be prepared by the shadow player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("baseapp.server")
                    + "file/uploadaudio/free/" + name + ".mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    @Test
    public void dashboardShowsItsPartsAndEachTileOpensADeclaredScreen() throws Exception {
        signInNewUser();
        final MainActivity host = AppTestSupport.open(MainActivity.class, new Intent());
        // The home list shows three free audios; activities must also be present before tapping
        // begins.
        until("the free audio and the activities", () -> list(host.getWindow().getDecorView(), R.id.audio_list).getChildCount() == 3
                && list(host.getWindow().getDecorView(), R.id.rv_home_act).getChildCount() > 0);
        // The helper's joined text ends each entry with "|", hence the trailing separator.
        assertEquals("睡前故事：小熊的月亮|古诗词：静夜思|科学小知识：彩虹从哪里来|", texts(host.findViewById(R.id.audio_list)));
        assertTrue("unread messages are flagged", host.findViewById(R.id.icon_have_msg).isShown());

        RecyclerView tiles = list(host.getWindow().getDecorView(), R.id.home_class_rv);
        // Ten tiles. resolveActivity returns null for an activity missing from the manifest, which
        // fails the check below.
        assertEquals(10, tiles.getChildCount());
        for (int i = 0; i < 10; i++) {
            tapRow(tiles, i);
            Intent opened = AppTestSupport.nextStarted(host);
            assertNotNull("tile " + i + " opens a screen", opened);
            assertNotNull(opened.getComponent() + " is declared", host.getPackageManager().resolveActivity(opened, 0));
        }
        AppTestSupport.click(host, R.id.more_news);
        assertEquals(MoreFreeActivity.class.getName(), AppTestSupport.nextStarted(host).getComponent().getClassName());
        AppTestSupport.click(host, R.id.icon_search);
        assertEquals(SearchActivity.class.getName(), AppTestSupport.nextStarted(host).getComponent().getClassName());
        AppTestSupport.click(host, R.id.icon_msg);
        assertEquals(MsgActivity.class.getName(), AppTestSupport.nextStarted(host).getComponent().getClassName());
        AppTestSupport.click(host, R.id.iv_million);
        final Intent[] million = new Intent[1];
        // The launch happens later, so the wait polls for it; the one-element array lets the
        // lambda keep the intent.
        until("the influencer programme", () -> (million[0] = AppTestSupport.nextStarted(host)) != null);
        assertEquals(MillionFansActivity.class.getName(), million[0].getComponent().getClassName());
        tapRow(list(host.getWindow().getDecorView(), R.id.rv_home_act), 0);
        Intent act = AppTestSupport.nextStarted(host);
        assertEquals(ActDetailsActivity.class.getName(), act.getComponent().getClassName());
        assertNotNull(act.getStringExtra("activityId"));

        tapRow(list(host.getWindow().getDecorView(), R.id.audio_list), 1);
        // Home row 1 is article 902; playback state is read from the shared EducationC fields.
        until("the poem to play", () -> EducationC.isPlaying && "902".equals(EducationC.currentArticleId));
        assertEquals("home_free_play", EducationC.PLAY_TYPE);
    }

    @Test
    public void freeAudioByDayPlaysTheTappedOne() throws Exception {
        final MoreFreeActivity screen = AppTestSupport.open(MoreFreeActivity.class, new Intent());
        final RecyclerView rows = screen.findViewById(R.id.swipe_target);
        // Eight rows in all, counting the day headings and their audio.
        until("the days and their audio", () -> list(rows, R.id.swipe_target).getChildCount() == 8);
        assertTrue(texts(rows).startsWith("2024-05-16|睡前故事：小熊的月亮|"));
        assertTrue(texts(rows).contains("2024-05-15|科学小知识：彩虹从哪里来|"));

        // Row 4 is article 903, which opens the player screen and starts playing.
        tapRow(rows, 4);
        Intent opened = AppTestSupport.nextStarted(screen);
        assertEquals(MediaPlayActivity.class.getName(), opened.getComponent().getClassName());
        until("the tapped audio to play", () -> EducationC.isPlaying && "903".equals(EducationC.currentArticleId));
        MediaPlayActivity player = AppTestSupport.open(MediaPlayActivity.class, opened);
        assertEquals("科学小知识：彩虹从哪里来", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
        assertEquals("04:40", ((TextView) player.findViewById(R.id.media_total_time)).getText().toString());

        // two rows ticked for download: each file holds the audio the server serves
        AppTestSupport.click(screen, R.id.download_flag_ll);
        // Rows 1 and 2 are articles 901 and 902, whose files are awaited below.
        for (int row : new int[]{1, 2}) {
            list(rows, R.id.swipe_target).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.select_all).performClick();
        }
        AppTestSupport.click(screen, R.id.download_btn);
        until("both downloads", () -> App.isLocalExist("901", screen) && App.isLocalExist("902", screen));
        // The served file is copied to a temporary path so its bytes can be compared.
        Path served = Files.createTempFile("moon", ".mp3");
        Files.copy(new URL(System.getProperty("baseapp.server") + "file/uploadaudio/free/moon.mp3").openStream(),
                served, StandardCopyOption.REPLACE_EXISTING);
        byte[] audio = Files.readAllBytes(served);
        // The body starts with "RIFF", so real audio data was served.
        assertEquals("RIFF", new String(audio, 0, 4));
        // The downloaded 901.mp3 must match the served bytes exactly.
        assertArrayEquals(audio, Files.readAllBytes(new File(App.audioDirs, "901.mp3").toPath()));

        // Pulling for more eventually brings the "没有数据了" toast, which marks the end of the list.
        pull(screen.getWindow().getDecorView(), false);
        until("the end of the list", () -> ShadowToast.getLatestToast() != null
                && "没有数据了".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }
}
