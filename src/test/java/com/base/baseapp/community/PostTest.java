/*
 * Runs each publish flow of the app under Robolectric. Most flows start from the 发布 popup on
 * MainActivity; the others start from the category, article and forward screens. Pickers are
 * answered with JPEG or MP4 files written to the cache, text is typed, and the publish is
 * confirmed. The test then waits for the screen to finish and reads the post back from the server
 * by its unique text, checking its shareType, media urls, category and forward fields. Where the
 * same button must be tapped twice, later() comes first so the double-tap guard accepts the second
 * tap. The last test also deletes forwards from 我的活动, one of them already removed on the server.
 */
package com.base.baseapp.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.MyActActivity;
import com.base.baseapp.activity.NewComActivity;
import com.base.baseapp.activity.ReleasePicActivity;
import com.base.baseapp.activity.ReleaseVideoActivity;
import com.base.baseapp.activity.RicheditorActitivy;
import com.base.baseapp.activity.TransferActivity;
import com.base.baseapp.fragment.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.base.baseapp.community.Community.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** Publishing from the home tab's 发布 menu and the other publish screens. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Community.reset();
    }

    @Test
    public void picturePostIsUploadedAndPublished() throws Exception {
        AppTestSupport.signInAsDemo();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.click(main, R.id.home2_release);
        tap(popup(), R.id.ll_send_text);
        // ll_send_text opens the picture-and-text screen as the next started activity.
        final ReleasePicActivity release = AppTestSupport.open(ReleasePicActivity.class, AppTestSupport.nextStarted(main));
        RecyclerView pictures = release.findViewById(R.id.rv_pic);
        // Tapping the first cell starts a picker for result; pick() checks that it is
        // ACTION_GET_CONTENT and answers it with a 40×30 JPEG.
        pictures.getChildAt(0).performClick();
        pick(release, Intent.ACTION_GET_CONTENT, picture("c1"));
        String text = unique("春游照片");
        ((EditText) release.findViewById(R.id.et_release_text)).setText(text);
        AppTestSupport.click(release, R.id.bt_pic_release);
        // Publishing asks for confirmation in a popup; tv_ensure confirms it.
        tap(popup(), R.id.tv_ensure);
        AppTestSupport.waitFor("the post to be published", release::isFinishing);

        JsonObject post = myPost(text);
        assertNotNull(post);
        // A picture post is stored with shareType 1 and its text copied into title, the field the
        // lists print.
        assertEquals(1, post.get("shareType").getAsInt());
        assertEquals("the lists print the title", text, post.get("title").getAsString());
        assertEquals(1, post.getAsJsonArray("imgurl").size());
        assertTrue(post.getAsJsonArray("imgurl").get(0).getAsString().endsWith(".jpg"));
        // The new post heads page 1 of the home list for typeid 0.
        assertEquals(text, list("apphome/indexEight.do", "typeid", "0", "pager.pageNum", "1").get(0).get("text").getAsString());
    }

    @Test
    public void videoAndSmallVideoArePublishedWithTheFirstFrameAsCover() throws Exception {
        AppTestSupport.signInAsDemo();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // 综合视频: a video from the system picker; its first frame is the cover
        AppTestSupport.click(main, R.id.home2_release);
        tap(popup(), R.id.ll_send_video);
        // The picker here is started by MainActivity itself. Its answer makes MainActivity start
        // the release screen with ShareType "3".
        pick(main, Intent.ACTION_GET_CONTENT, video("c2"));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals("3", next.getStringExtra("ShareType"));
        ReleaseVideoActivity release = AppTestSupport.open(ReleaseVideoActivity.class, next);
        String text = unique("运动会视频");
        ((EditText) release.findViewById(R.id.et_release_video_text)).setText(text);
        AppTestSupport.click(release, R.id.bt_video_release);
        AppTestSupport.waitFor("the video to be published", release::isFinishing);
        JsonObject post = myPost(text);
        assertEquals(3, post.get("shareType").getAsInt());
        assertTrue(post.get("videourl").getAsString().endsWith(".mp4"));
        // The cover is the frame that video() registered with the media retriever, uploaded as a
        // .jpg.
        assertTrue(post.get("faceurl").getAsString().endsWith(".jpg"));

        // 小视频: recorded by the camera (15 s)
        AppTestSupport.click(main, R.id.home2_release);
        tap(popup(), R.id.ll_send_short_video);
        // Small video uses the camera capture action rather than the content picker, and the post
        // is stored with shareType 4.
        pick(main, MediaStore.ACTION_VIDEO_CAPTURE, video("c2small"));
        release = AppTestSupport.open(ReleaseVideoActivity.class, AppTestSupport.nextStarted(main));
        assertEquals("发布小视频", ((TextView) release.findViewById(R.id.tv_video_release)).getText().toString());
        String small = unique("跳绳");
        ((EditText) release.findViewById(R.id.et_release_video_text)).setText(small);
        AppTestSupport.click(release, R.id.bt_video_release);
        AppTestSupport.waitFor("the small video to be published", release::isFinishing);
        assertEquals(4, myPost(small).get("shareType").getAsInt());
    }

    @Test
    public void articleIsPublishedAndShownOnItsPage() throws Exception {
        AppTestSupport.signInAsDemo();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.click(main, R.id.home2_release);
        tap(popup(), R.id.ll_send_short_wz);
        RicheditorActitivy editor = AppTestSupport.open(RicheditorActitivy.class, AppTestSupport.nextStarted(main));
        ViewGroup rich = editor.findViewById(R.id.rich_edit);
        AppTestSupport.click(editor, R.id.tv_send);
        // With title and body empty, sending only shows a toast and the editor stays open.
        assertEquals("请输入标题和内容", toast());
        assertFalse(editor.isFinishing());

        String title = unique("读书笔记");
        ((EditText) rich.getChildAt(0)).setText(title);
        ((EditText) rich.getChildAt(1)).setText("第一章 <重点>");
        // tv_send is tapped a second time, so the clock is moved past the double-tap window first.
        later();
        AppTestSupport.click(editor, R.id.tv_send);
        AppTestSupport.waitFor("the article to be published", editor::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject article = myPost(title);
        // An article is stored with shareType 5.
        assertEquals(5, article.get("shareType").getAsInt());
        String page = get("newspaper/AppNewPaper.do?paperId=" + article.get("shareid").getAsString());
        // The article page HTML-escapes the body, so "<重点>" appears as "&lt;重点&gt;". The whole
        // page is the failure message.
        assertTrue(page, page.contains(title) && page.contains("第一章 &lt;重点&gt;"));
    }

    @Test
    public void categoryPostNeedsACategoryAndATitle() throws Exception {
        AppTestSupport.signInAsDemo();
        final NewComActivity newCom = AppTestSupport.open(NewComActivity.class, new Intent());
        String title = unique("周末去哪儿");
        ((EditText) newCom.findViewById(R.id.et_com_title)).setText(title);
        AppTestSupport.click(newCom, R.id.tv_com_public);
        tap(popup(), R.id.tv_ensure);
        // A title alone is not enough: confirming without a category shows this toast.
        assertEquals("请选择类别", toast());

        AppTestSupport.click(newCom, R.id.rl_choose);
        final RecyclerView classes = popup().findViewById(R.id.rv_its_class);
        // The category popup fills its list as the data arrives; the wait ends when exactly three
        // rows are laid out.
        AppTestSupport.waitFor("the categories", () -> classes.getChildCount() == 3);
        classes.getChildAt(1).performClick();
        // The second category, 亲子时光, is stored as categoryId 32.
        assertEquals("亲子时光", ((TextView) newCom.findViewById(R.id.tv_its_class)).getText().toString());
        ((EditText) newCom.findViewById(R.id.et_com_text)).setText("推荐几个公园");
        AppTestSupport.click(newCom, R.id.tv_com_public);
        tap(popup(), R.id.tv_ensure);
        AppTestSupport.waitFor("the post to be published", newCom::isFinishing);
        JsonObject post = myPost(title);
        assertEquals(32, post.get("categoryId").getAsInt());
        assertEquals("推荐几个公园", post.get("text").getAsString());
    }

    @Test
    public void activityIsForwardedToTheCommunityAndDeleted() throws Exception {
        AppTestSupport.signInAsDemo();
        // The detail screen is loaded for activityId "1" and waits until its title is shown.
        final ActDetailsActivity act = AppTestSupport.open(ActDetailsActivity.class, new Intent().putExtra("activityId", "1"));
        until("the activity", () -> texts(act.getWindow().getDecorView()).contains("机器人编程体验营"));
        AppTestSupport.click(act, R.id.ll_transfer);
        TransferActivity transfer = AppTestSupport.open(TransferActivity.class, AppTestSupport.nextStarted(act));
        // The forward screen shows the activity's title taken from the detail screen.
        assertEquals("机器人编程体验营", ((TextView) transfer.findViewById(R.id.tv_transfer_text)).getText().toString());
        AppTestSupport.click(transfer, R.id.tv_com_public);
        // Publishing with no opinion typed is refused with a toast.
        assertEquals("请输入你的看法", toast());
        String view = unique("值得一去");
        ((EditText) transfer.findViewById(R.id.et_view)).setText(view);
        // tv_com_public is tapped again, so the double-tap window must pass first.
        later();
        AppTestSupport.click(transfer, R.id.tv_com_public);
        tap(popup(), R.id.tv_ensure);
        AppTestSupport.waitFor("the forward", transfer::isFinishing);
        assertEquals("已经转发到社区", toast());
        JsonObject post = myPost(view);
        // A forward is stored as operateType 1 in categoryId -4, with the activity's title and id
        // as related fields.
        assertEquals(1, post.get("operateType").getAsInt());
        assertEquals(-4, post.get("categoryId").getAsInt());
        assertEquals("机器人编程体验营", post.get("relatedTitle").getAsString());
        assertEquals("1", post.get("relatedId").getAsString());

        // a second forward, which the server loses before the app deletes it
        String gone = unique("已删的转发");
        // A second forward with the same fields is posted straight through the API as the
        // signed-in user.
        String goneId = postAs(AppTestSupport.signedIn(), "operateType", "1", "relatedId", "1", "relatedTitle", "机器人编程体验营",
                "categoryId", "-4", "title", gone, "text", gone);

        // It shows under 我的活动 / 转发的, and is deleted there
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        AppTestSupport.settle();
        // rl_mine_act on the Mine tab opens 我的活动.
        AppTestSupport.click(main, R.id.rl_mine_act);
        MyActActivity mine = AppTestSupport.open(MyActActivity.class, AppTestSupport.nextStarted(main));
        ViewPager pager = mine.findViewById(R.id.vp_mg_interest);
        // Page 2 of the pager is the 转发的 list.
        final View forwards = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        until("my forward", () -> rowWith(rows(forwards, R.id.swipe_target), view) >= 0);
        until("the other forward", () -> rowWith(rows(forwards, R.id.swipe_target), gone) >= 0);
        // The server deletes this forward before the app asks to, so the app's delete gets 帖子不存在
        // and the row stays.
        call("appCall/deleteshare.do", true, "shareid", goneId);
        tap(row(rows(forwards, R.id.swipe_target), gone), R.id.tv_del_its);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("the refusal", () -> "帖子不存在".equals(toast()));
        assertTrue(rowWith(rows(forwards, R.id.swipe_target), gone) >= 0);
        // Deleting the user's own forward removes both its row and the post on the server.
        tap(row(rows(forwards, R.id.swipe_target), view), R.id.tv_del_its);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("the forward to go", () -> rowWith(rows(forwards, R.id.swipe_target), view) < 0);
        assertNull(myPost(view));
    }
}
