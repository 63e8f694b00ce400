/*
 * Exercises the post, video post and newspaper detail screens under Robolectric against the app's
 * server. Each test first creates content through Community helpers as a fresh author, then signs
 * in as a different user, opens the screen with an Intent carrying the id, and checks both the
 * views and what the server reports afterwards. setUp resets the shared test support and Community
 * state before making the author, so every test starts from a new author. openPost and send are
 * the shared steps: openPost waits until the details and the expected number of comment rows are
 * bound, and send submits the comment box the way the keyboard's send key does.
 */
package com.base.baseapp.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.RecommendNewsActivity;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.base.baseapp.community.Community.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.base.baseapp.AppTestSupport.until;

/** Reading a post, a video post and a newspaper item, commenting, liking and following. */
@RunWith(RobolectricTestRunner.class)
public class ReadTest {
    /**
     * Created by newUser in setUp. author[0] serves as the user id, and the author's shown name is
     * 用户 followed by author[2] from index 7 on.
     */
    private String[] author;
    /**
     * Id of the share under test; openPost reads it, so each test assigns it before opening.
     */
    private String post;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Community.reset();
        author = newUser();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the post as the feed does and waits for its comments. */
    private ComDetailsActivity openPost(final int comments) throws Exception {
        final ComDetailsActivity details = AppTestSupport.open(ComDetailsActivity.class, new Intent().putExtra("shareId", post));
        // A time text beginning with 20 means the post's details are bound. Without that check,
        // openPost(0) would return at once, because an empty comment list already has zero rows.
        until("the post and its comments", () -> rows(details.getWindow().getDecorView(), R.id.rv_comment).getChildCount() == comments
                && text(details.getWindow().getDecorView(), R.id.tv_time_com).startsWith("20"));
        return details;
    }

    private static void send(EditText box, String text) {
        box.setText(text);
        // Fires the box's editor-action listener as the send key would, so the app's own send path
        // runs rather than a button click.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void postShowsItsAuthorTextPicturesAndComments() throws Exception {
        // The pictures are one string separated by semicolons, here with a trailing one, and the
        // screen is expected to show two pictures from it.
        post = postAs(author, "shareType", "1", "categoryId", "-3", "title", "植物角", "text", "今天的多肉", "imgurl", "uploadpics/x1.jpg;uploadpics/x2.jpg;");
        callAs(author, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", "第一条");
        String[] other = newUser();
        callAs(other, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", "第二条");
        // Reading as someone other than the author keeps the follow icon visible.
        signInNewUser();
        ComDetailsActivity details = openPost(2);
        View screen = details.getWindow().getDecorView();
        assertEquals("热点话题", text(screen, R.id.tv_title));
        assertEquals("用户" + author[2].substring(7), text(screen, R.id.tv_name_com));
        assertEquals("植物角", text(screen, R.id.tv_com_title));
        assertEquals("今天的多肉", text(screen, R.id.tv_com_text));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_com_pio)).getAdapter().getItemCount());
        assertEquals("2条评论", text(screen, R.id.tv_num_comment));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_is_concern).getVisibility());
        RecyclerView comments = rows(screen, R.id.rv_comment);
        // Comments are listed newest first, and the author's own comment carries the 楼主 mark,
        // which texts joins to it with a bar.
        assertTrue(texts(comments.getChildAt(0)).contains("第二条"));
        assertTrue(texts(comments.getChildAt(1)).contains("第一条|楼主"));
        // After the one opening of the screen, the server reports a look count of 1.
        assertEquals(1, call("appCall/communityDetail.do", true, "shareId", post).getAsJsonObject("result").get("lookcount").getAsInt());
    }

    @Test
    public void commentWithAndWithoutAPicture() throws Exception {
        post = postAs(author, "shareType", "1", "text", unique("评论我"), "imgurl", "uploadpics/seed/plan1.jpg;uploadpics/seed/plan2.jpg");
        signInNewUser();
        final ComDetailsActivity details = openPost(0);
        final View screen = details.getWindow().getDecorView();
        EditText box = screen.findViewById(R.id.et_comment);
        // A comment made only of spaces is refused with a toast rather than sent.
        send(box, "  ");
        assertEquals("评论为空", toast());
        send(box, "说得好");
        until("the comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 1);
        // The picture chosen here belongs to the next comment, not to the post.
        AppTestSupport.click(details, R.id.ll_selected_pic);
        pick(details, Intent.ACTION_GET_CONTENT, picture("c7"));
        assertEquals("the post keeps its pictures", 2, rows(screen, R.id.rv_com_pio).getAdapter().getItemCount());
        send(box, "附图");
        until("the comment with its picture", () -> rows(screen, R.id.rv_comment).getChildCount() == 2);
        // A sent comment leaves the box empty.
        assertEquals("", box.getText().toString());
        View newest = rows(screen, R.id.rv_comment).getChildAt(0);
        assertTrue(texts(newest).contains("附图"));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_comment_pic).getVisibility());
        // The stored list is also newest first, so index 0 is the comment with the picture and
        // index 1 is the plain one.
        List<JsonObject> stored = list("appCall/commentlist.do", "relationid", post, "relationtype", "11");
        assertTrue(stored.get(0).get("replyImg").getAsString().endsWith(".jpg"));
        // Float.toString(4f / 3) gives 1.3333334, so the ratio is compared as the exact float
        // text.
        assertEquals("1.3333334", stored.get(0).get("replyImgRatio").getAsString());
        assertEquals("", stored.get(1).get("replyImg").getAsString());
    }

    @Test
    public void likeAndUnlikeAPostAndAComment() throws Exception {
        post = postAs(author, "shareType", "1", "text", unique("点赞我"));
        callAs(author, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", "楼主的话");
        signInNewUser();
        ComDetailsActivity details = openPost(1);
        View screen = details.getWindow().getDecorView();
        AppTestSupport.click(details, R.id.iv_is_praise);
        // The post's like count changes on screen only after the server answers, which is why the
        // test waits.
        AppTestSupport.waitFor("the like", () -> text(screen, R.id.tv_num_praise).equals("1"));
        JsonObject shown = call("appCall/communityDetail.do", true, "shareId", post).getAsJsonObject("result");
        assertEquals(1, shown.get("praisecount").getAsInt());
        assertEquals(1, shown.get("isPraise").getAsInt());
        later();
        AppTestSupport.click(details, R.id.iv_is_praise);
        AppTestSupport.waitFor("the unlike", () -> text(screen, R.id.tv_num_praise).equals("0"));
        assertEquals(0, call("appCall/communityDetail.do", true, "shareId", post).getAsJsonObject("result").get("praisecount").getAsInt());

        View comment = rows(screen, R.id.rv_comment).getChildAt(0);
        // A comment like shows on its row at once, before the server stores it. So the row is
        // checked directly and the stored count is polled.
        tap(comment, R.id.ll_praise);
        assertEquals("1", text(comment, R.id.tv_num_praise));
        AppTestSupport.waitFor("the comment like to be stored", () ->
                list("appCall/commentlist.do", "relationid", post, "relationtype", "11").get(0).get("praiseCount").getAsString().equals("1"));
        // The comment list marks the reader's own like under the key isParise, read exactly as
        // spelled.
        assertEquals(1, list("appCall/commentlist.do", "relationid", post, "relationtype", "11").get(0).get("isParise").getAsInt());
    }

    @Test
    public void followAndUnfollowTheAuthorButNotOneself() throws Exception {
        post = postAs(author, "shareType", "1", "text", unique("关注我"));
        signInNewUser();
        ComDetailsActivity details = openPost(0);
        AppTestSupport.click(details, R.id.iv_is_concern);
        AppTestSupport.waitFor("the follow", () -> call("appCall/communityDetail.do", true, "shareId", post)
                .getAsJsonObject("result").get("isConcern").getAsInt() == 1);
        // Following the author raises the author's fan count, which is read as the author.
        assertEquals(1, callAs(author, "appCall/getUseritem.do").getAsJsonObject("result").get("fanCount").getAsInt());
        later();
        AppTestSupport.click(details, R.id.iv_is_concern);
        AppTestSupport.waitFor("the unfollow", () -> callAs(author, "appCall/getUseritem.do")
                .getAsJsonObject("result").get("fanCount").getAsInt() == 0);

        // Posting through call as the signed-in reader makes the reader the author, so the follow
        // icon must be gone.
        post = call("appCall/addshare.do", true, "shareType", "1", "text", unique("我自己的")).get("result").getAsString();
        details = openPost(0);
        assertEquals(View.GONE, details.findViewById(R.id.iv_is_concern).getVisibility());
    }

    @Test
    public void videoPostPlaysItsVideoWithComments() throws Exception {
        // shareType 3 makes a video post, with its video and cover given as paths on the server.
        post = postAs(author, "shareType", "3", "title", "实验视频", "text", "水的沸腾", "videourl", "uploadvedio/v6.mp4", "faceurl", "uploadpics/v6.jpg");
        callAs(author, "appCall/addcomment.do", "relationid", post, "relationtype", "11", "commenttext", "看这里");
        signInNewUser();
        final ComVideoDetailsActivity video = AppTestSupport.open(ComVideoDetailsActivity.class, new Intent().putExtra("shareId", post));
        final View screen = video.getWindow().getDecorView();
        until("the video post", () -> rows(screen, R.id.rv_comment).getChildCount() == 1 && text(screen, R.id.tv_com_title).equals("实验视频"));
        assertEquals("0点赞", text(screen, R.id.tv_num_praise));
        StandardGSYVideoPlayer player = video.findViewById(R.id.scv_video);
        // mUrl is private in GSYVideoPlayer, so reflection reads the address the screen gave the
        // player. It must end with the stored path, showing the app put a server address before
        // it.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(((String) url.get(player)).endsWith("/uploadvedio/v6.mp4"));
        player.getStartButton().performClick();
        // Pressing start makes this player the manager's current one.
        assertSame(player, GSYVideoManager.instance().getCurrentPlayer());

        send((EditText) screen.findViewById(R.id.et_comment), "好看");
        until("the new comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 2);
        AppTestSupport.click(video, R.id.iv_is_praise);
        // On this screen the like count is written with 点赞 after the number.
        AppTestSupport.waitFor("the like", () -> text(screen, R.id.tv_num_praise).equals("1点赞"));
    }

    @Test
    public void newspaperItemShowsItsPageAndComments() throws Exception {
        String title = unique("家长信");
        signInNewUser();
        // The newspaper item is created by the signed-in reader, whose own share list then yields
        // its share id.
        call("news/addnews.do", true, "title", title, "content", "<p>请准时到校</p>");
        post = myPost(title).get("shareid").getAsString();
        // Newspaper comments use relationtype 13, where posts use 11.
        callAs(author, "appCall/addcomment.do", "relationid", post, "relationtype", "13", "commenttext", "收到");
        final RecommendNewsActivity news = AppTestSupport.open(RecommendNewsActivity.class,
                new Intent().putExtra("paperId", post).putExtra("title", title));
        final View screen = news.getWindow().getDecorView();
        assertEquals(title, text(screen, R.id.tv_title));
        String page = shadowOf((WebView) news.findViewById(R.id.ww_news)).getLastLoadedUrl();
        // The page is the server's newspaper page for this id, and further query parameters follow
        // the ampersand.
        assertTrue(page, page.startsWith(System.getProperty("baseapp.server") + "newspaper/AppNewPaper.do?paperId=" + post + "&"));
        until("its comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 1);

        send((EditText) screen.findViewById(R.id.et_comment), "已读");
        until("my comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 2);
        assertEquals("2条评论", text(screen, R.id.tv_num_comment));
        // Row 1 is the author's older comment, since new comments come first. It matches index 1
        // of the stored list.
        tap(rows(screen, R.id.rv_comment).getChildAt(1), R.id.ll_praise);
        AppTestSupport.waitFor("the comment like", () -> list("appCall/commentlist.do", "relationid", post, "relationtype", "13")
                .get(1).get("praiseCount").getAsString().equals("1"));
    }
}
