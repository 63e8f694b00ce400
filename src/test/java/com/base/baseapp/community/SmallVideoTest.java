/*
 * Checks the small-video screens and the generic comment list under Robolectric. A fresh author
 * posts a small video (shareType 4) through Community helpers, a different user signs in, opens
 * the screen with Intent extras, and taps like, follow, share or comment. Results are confirmed
 * both on screen and through the server's details and comment lists, with shown giving a post's
 * details as the signed-in user sees them. setUp resets test support and Community state before
 * creating the author, so posts and likes never carry over between tests.
 */
package com.base.baseapp.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.CommentListActivity;
import com.base.baseapp.activity.SmallVideoActivity;
import com.base.baseapp.activity.SmallVideoCommentActivity;
import com.base.baseapp.activity.SmallVideoNewActivity;
import com.base.baseapp.model.RecommendBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.base.baseapp.community.Community.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.base.baseapp.AppTestSupport.until;

/** Small videos: the single player, the swiped list and the comments screen; the activity comment list. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoTest {
    private String[] author;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Community.reset();
        author = newUser();
    }

    /**
     * Details of a share as the signed-in user sees them, including that user's own isPraise and
     * isConcern flags and the counts.
     */
    private static JsonObject shown(String id) throws Exception {
        return call("appCall/communityDetail.do", true, "shareId", id).getAsJsonObject("result");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void smallVideoIsLikedAndItsAuthorFollowed() throws Exception {
        String id = postAs(author, "shareType", "4", "text", "魔术", "videourl", "uploadvedio/s1.mp4");
        signInNewUser();
        // This screen takes everything it shows from these extras, with counts and flags as
        // strings. So the name appears exactly as given, and the video address need not point at
        // the server.
        Intent intent = new Intent().putExtra("shareId", id).putExtra("headImage", "").putExtra("commentcount", "0")
                .putExtra("praisecount", "0").putExtra("userName", "作者").putExtra("userid", author[0])
                .putExtra("videourl", "http://127.0.0.1/s1.mp4").putExtra("isConcern", "0").putExtra("isPraise", "0").putExtra("text", "魔术");
        SmallVideoActivity video = AppTestSupport.open(SmallVideoActivity.class, intent);
        assertEquals("@作者", text(video.getWindow().getDecorView(), R.id.tv_small_user_name));
        AppTestSupport.click(video, R.id.iv_smallvideo_praise);
        // The count is read only after the success toast, once the server has answered.
        AppTestSupport.waitFor("the like", () -> "点赞成功".equals(toast()));
        assertEquals("1", text(video.getWindow().getDecorView(), R.id.tv_smallvideo_praisecount));
        AppTestSupport.click(video, R.id.iv_small_concern);
        AppTestSupport.waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, shown(id).get("isPraise").getAsInt());
        assertEquals(1, shown(id).get("isConcern").getAsInt());
        assertEquals(1, shown(id).get("lookcount").getAsInt());
    }

    @Test
    public void swipedListPlaysLikesAndFollowsAndCatchesUpWithTheServer() throws Exception {
        String first = postAs(author, "shareType", "4", "text", "第一段", "videourl", "uploadvedio/s2.mp4");
        signInNewUser();
        String mine = call("appCall/addshare.do", true, "shareType", "4", "text", "我拍的", "videourl", "uploadvedio/s3.mp4").get("result").getAsString();
        // The list screen is given whole posts, built by parsing the server's details into
        // RecommendBean, in the order they are paged through.
        ArrayList<RecommendBean> list = new ArrayList<>();
        for (String id : new String[]{first, mine}) {
            list.add(new Gson().fromJson(shown(id), RecommendBean.class));
        }
        final SmallVideoNewActivity videos = AppTestSupport.open(SmallVideoNewActivity.class,
                new Intent().putExtra("recommendlist", list).putExtra("currentPostion", 0));
        final RecyclerView pages = rows(videos.getWindow().getDecorView(), R.id.rv_small_video);
        // Settling lets the pager lay out and start playback, after which the first page's player
        // must be the current one.
        AppTestSupport.settle();
        assertSame(pages.getChildAt(0).findViewById(R.id.lv_video_player), GSYVideoManager.instance().getCurrentPlayer());
        View page = pages.getChildAt(0);
        assertEquals("@用户" + author[2].substring(7), text(page, R.id.tv_small_user_name));
        tap(page, R.id.iv_smallvideo_share);
        // Sharing starts a chooser. The actual share Intent sits inside it under EXTRA_INTENT, and
        // its text names the author.
        Intent shared = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("本小视频由用户" + author[2].substring(7) + "发布"));

        tap(page, R.id.iv_smallvideo_praise);
        AppTestSupport.waitFor("the like", () -> "1".equals(text(pages.getChildAt(0), R.id.tv_smallvideo_praisecount)));
        tap(page, R.id.iv_small_concern);
        AppTestSupport.waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, shown(first).get("isConcern").getAsInt());

        // changed elsewhere meanwhile: the server answers 300 and the row catches up
        call("appCall/cancelConcern.do", true, "acceptId", author[0]);
        call("appCall/canclePraise.do", true, "relationid", first, "relationtype", "11");
        later();
        tap(page, R.id.iv_small_concern);
        // The tap still ends with the author followed on the server.
        AppTestSupport.waitFor("the follow again", () -> shown(first).get("isConcern").getAsInt() == 1);
        later();
        tap(page, R.id.iv_smallvideo_praise);
        // Taking back a like that the server no longer holds yields this message.
        AppTestSupport.waitFor("the message", () -> "您还没有点赞".equals(toast()));

        // The second page is the reader's own video. Following oneself is refused locally, so the
        // toast is there without waiting.
        tap(pages.getChildAt(1), R.id.iv_small_concern);
        assertEquals("不能关注自己哦", toast());
    }

    @Test
    public void smallVideoCommentsAndActivityComments() throws Exception {
        String id = postAs(author, "shareType", "4", "text", "评论区", "videourl", "uploadvedio/s4.mp4");
        callAs(author, "appCall/addcomment.do", "relationid", id, "relationtype", "11", "commenttext", "作者来了");
        signInNewUser();
        final SmallVideoCommentActivity comments = AppTestSupport.open(SmallVideoCommentActivity.class, new Intent().putExtra("shareId", id));
        final View screen = comments.getWindow().getDecorView();
        until("the comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 1);
        EditText box = screen.findViewById(R.id.et_comment);
        box.setText("学会了");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until("my comment", () -> rows(screen, R.id.rv_comment).getChildCount() == 2);
        assertEquals("2条评论", text(screen, R.id.tv_num_comment));
        AppTestSupport.click(comments, R.id.iv_is_praise);
        AppTestSupport.waitFor("the like", () -> shown(id).get("praisecount").getAsInt() == 1);

        // the comments of an activity (relationtype 10), as ActDetailsActivity opens them
        final CommentListActivity act = AppTestSupport.open(CommentListActivity.class,
                new Intent().putExtra("relationid", "8801").putExtra("relationtype", "10"));
        final View actScreen = act.getWindow().getDecorView();
        box = actScreen.findViewById(R.id.et_comment);
        box.setText("报名了");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until("the activity comment", () -> rows(actScreen, R.id.rv_comment).getChildCount() == 1);
        // The activity comment is stored under the same relation id and type the screen was opened
        // with.
        assertEquals("报名了", list("appCall/commentlist.do", "relationid", "8801", "relationtype", "10").get(0).get("commenttext").getAsString());
        tap(rows(actScreen, R.id.rv_comment).getChildAt(0), R.id.ll_praise);
        AppTestSupport.waitFor("the comment like", () -> list("appCall/commentlist.do", "relationid", "8801", "relationtype", "10")
                .get(0).get("praiseCount").getAsString().equals("1"));
        // The row's count is not redrawn after the stored like, so the adapter is told to rebind
        // before the row is read. The next tap then takes the like back.
        rows(actScreen, R.id.rv_comment).getAdapter().notifyDataSetChanged();
        until("the row bound again", () -> text(rows(actScreen, R.id.rv_comment).getChildAt(0), R.id.tv_num_praise).equals("1"));
        tap(rows(actScreen, R.id.rv_comment).getChildAt(0), R.id.ll_praise);
        AppTestSupport.waitFor("the like taken back", () -> list("appCall/commentlist.do", "relationid", "8801", "relationtype", "10")
                .get(0).get("praiseCount").getAsString().equals("0"));
    }
}
