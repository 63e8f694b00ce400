/*
 * Tests, under Robolectric, the signed-in user's own community screens, the community list of one
 * category and the post search. Each test first creates its data through the server API, using
 * fresh users and texts made unique by a random suffix. It then opens the screen and waits until
 * its RecyclerView shows a row with one of those texts. Finally it taps rows or buttons and checks
 * the intent started or the server's data. setUp resets the app and then the double-tap guard, so
 * each test starts with no earlier tap on record.
 */
package com.base.baseapp.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.MyComActivity;
import com.base.baseapp.activity.SearchComActivity;
import com.base.baseapp.fragment.CommunityListFragment;
import com.base.baseapp.fragment.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.base.baseapp.community.Community.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** My posts, replies and views with deleting; the community list by category and its search. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Community.reset();
    }

    /** The list of the fragment's view once it shows the text. */
    private static RecyclerView listShowing(final View page, final String text) throws Exception {
        // The list is fetched and laid out tall again on every poll, because rowWith only sees
        // laid-out child views, so rows bound after the first layout would otherwise stay
        // invisible to it.
        until("a row with " + text, () -> rowWith(rows(page, R.id.swipe_target), text) >= 0);
        return rows(page, R.id.swipe_target);
    }

    @Test
    public void myPostsRepliesAndViewsAndDeletingAPost() throws Exception {
        // A separate author, who is never signed in on the app, writes the post that the app user
        // later replies to and views.
        String[] author = newUser();
        String other = postAs(author, "shareType", "1", "title", unique("别人的帖子"), "text", "t");
        signInNewUser();
        String keep = unique("留着的"), gone = unique("要删的");
        // The app user ends up with two published posts, one reply (relationtype 11) and one view
        // of the author's post, one for each of the three tabs.
        call("appCall/addshare.do", true, "shareType", "1", "title", keep, "text", "a");
        call("appCall/addshare.do", true, "shareType", "1", "title", gone, "text", "b");
        call("appCall/addcomment.do", true, "relationid", other, "relationtype", "11", "commenttext", "我的回复");
        call("look/addLook.do", true, "relationId", other, "relationType", "11");

        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(3).performClick();
        AppTestSupport.settle();
        AppTestSupport.click(main, R.id.rl_mine_com);
        MyComActivity mine = AppTestSupport.open(MyComActivity.class, AppTestSupport.nextStarted(main));
        // The tabs are placed by their COM_TYPE argument, not by the fragment manager's order:
        // public goes to 0, reply to 1, look to 2. Any other value gives index -1 and throws.
        Fragment[] tabs = new Fragment[3];
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            tabs[java.util.Arrays.asList("public", "reply", "look").indexOf(f.getArguments().getString("COM_TYPE"))] = f;
        }
        RecyclerView published = listShowing(tabs[0].getView(), keep);
        // Exactly two rows, since the user is new; the second post, gone, sits at position 0, so
        // the later post comes first.
        assertEquals(2, published.getAdapter().getItemCount());
        assertEquals(0, rowWith(published, gone));
        RecyclerView replies = listShowing(tabs[1].getView(), "我的回复");
        // The reply row names the post it answers. Because unique only appends a suffix,
        // "原贴：别人的帖子" is a prefix of the text shown, and contains matches it.
        assertTrue(texts(replies.getChildAt(0)).contains("原贴：别人的帖子"));
        // The look tab matches on the prefix in the same way.
        listShowing(tabs[2].getView(), "别人的帖子");

        tap(row(published, gone), R.id.tv_del_my_com);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条帖子", ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter count drops from 2 to 1 once the delete has gone through.
        AppTestSupport.waitFor("the row to go", () -> rows(tabs[0].getView(), R.id.swipe_target).getAdapter().getItemCount() == 1);
        // The server no longer returns the deleted post, while the kept one is still there.
        assertNull(myPost(gone));
        assertEquals(keep, myPost(keep).get("title").getAsString());

        row(rows(tabs[0].getView(), R.id.swipe_target), keep).performClick();
        Intent opened = AppTestSupport.nextStarted(mine);
        assertEquals(ComDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen gets the server's shareid under the extra key shareId.
        assertEquals(myPost(keep).get("shareid").getAsString(), opened.getStringExtra("shareId"));
    }

    @Test
    public void communityListOfACategoryOpensItsPosts() throws Exception {
        signInNewUser();
        String title = unique("星空摄影");
        // The new post goes into category 33, the same id the fragment is built with below.
        String id = call("appCall/addshare.do", true, "shareType", "1", "categoryId", "33", "title", title, "text", "t").get("result").getAsString();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityListFragment.newInstance("33")).commitNow();
        View page = host.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = listShowing(page, title);
        // The new post is first. Other category-33 posts already on the server follow below it,
        // and a post that is not in this category is absent.
        assertEquals(0, rowWith(list, title));
        assertTrue(rowWith(list, "昨晚的星空") > 0);
        assertEquals(-1, rowWith(list, "期末复习计划"));
        row(list, title).performClick();
        Intent opened = AppTestSupport.nextStarted(host);
        assertEquals(ComDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("shareId"));
        // A video post opens the video detail screen instead of ComDetailsActivity.
        row(list, "火箭发射现场").performClick();
        assertEquals(ComVideoDetailsActivity.class.getName(), AppTestSupport.nextStarted(host).getComponent().getClassName());
        // Opening the new post once is counted on the server, so lookcount reaches exactly 1.
        AppTestSupport.waitFor("the views to count", () ->
                call("appCall/communityDetail.do", true, "shareId", id).getAsJsonObject("result").get("lookcount").getAsInt() == 1);
    }

    @Test
    public void searchCommunityPosts() throws Exception {
        signInNewUser();
        String word = unique("望远镜");
        String id = call("appCall/addshare.do", true, "shareType", "1", "categoryId", "33", "title", "买了" + word, "text", "t").get("result").getAsString();
        // One comment, which the result row shows as "1 评论".
        call("appCall/addcomment.do", true, "relationid", id, "relationtype", "11", "commenttext", "好看");
        final SearchComActivity search = AppTestSupport.open(SearchComActivity.class, new Intent());
        EditText box = search.findViewById(R.id.tv_search);
        // Searching with the box empty only shows a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toast());
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = listShowing(search.getWindow().getDecorView(), word);
        // The word is unique, so the search finds only the one post.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, word)).contains("1 评论"));
        row(list, word).performClick();
        assertEquals(id, AppTestSupport.nextStarted(search).getStringExtra("shareId"));

        // A term no post contains makes the list show the empty-search text.
        box.setText(unique("没有这个"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the empty result", () -> texts(rows(search.getWindow().getDecorView(), R.id.swipe_target))
                .contains(search.getString(R.string.state_no_search_com)));
    }
}
