/*
 * Covers searching people and posts from the feed (HomeSearchActivity) and activities by keyword
 * (SearchActivity). Each test types into the tv_search box and fires the keyboard's search action,
 * waits until the swipe_target result list shows the expected rows or text, and then checks the
 * joined texts, the last toast, or the intent a tapped row starts. Words built with unique keep
 * one test's data from matching another's.
 */
package com.base.baseapp.feed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.HomeSearchActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.SearchActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.model.CityBean;
import com.base.baseapp.util.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.base.baseapp.feed.Feed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.base.baseapp.AppTestSupport.until;

/** Searching people and posts from the feed, searching activities by keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs before each test so searches start without an earlier test's sign-in, history or cached
     * city.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Types the words into the screen's search box and presses the keyboard's search key. */
    private static void search(android.app.Activity screen, String words) {
        EditText box = screen.findViewById(R.id.tv_search);
        box.setText(words);
        // onEditorAction hands IME_ACTION_SEARCH to the box's editor action listener, as pressing
        // the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The text of the last toast (the app's toasts are a TextView, CustomToast), or null. */
    private static String lastToast() {
        // getLatestToast is null when no toast was shown; otherwise its view is cast to TextView,
        // which throws ClassCastException for any other view.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static RecyclerView results(android.app.Activity screen) {
        // The list is looked up from the window's decor view, so it is found wherever it sits in
        // the screen's layout.
        return list(screen.getWindow().getDecorView(), R.id.swipe_target);
    }

    @Test
    public void searchFindsPeopleAndPostsAndOpensThem() throws Exception {
        String word = unique("星球");
        String[] author = newUser();
        // The author's name is set to contain the search word, so the search should match a user
        // card as well as the post.
        callAs(author, "appCall/updateUseritem.do", "userName", word + "站长");
        String postId = post(author, "shareType", "1", "title", "关于" + word, "text", "看星星", "imgurl", "uploadpics/s.jpg;");
        signInNewUser();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.click(main, R.id.iv_search2);
        final HomeSearchActivity screen = AppTestSupport.open(HomeSearchActivity.class, AppTestSupport.nextStarted(main));
        search(screen, word);
        // Two rows are expected: the author's card first, then the post.
        until("a card and a post", () -> results(screen).getChildCount() == 2);
        assertTrue(texts(results(screen)).startsWith(word + "站长|"));

        tapRow(results(screen), 0);
        Intent opened = AppTestSupport.nextStarted(screen);
        assertEquals(NewUserMsgActivity.class.getName(), opened.getComponent().getClassName());
        // The card opens the author's profile with the author's userId as searchId.
        assertEquals(author[0], opened.getStringExtra("searchId"));
        tapRow(results(screen), 1);
        opened = AppTestSupport.nextStarted(screen);
        assertEquals(ComDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(postId, opened.getStringExtra("shareId"));
    }

    /**
     * Each word is posted by a different new user; after loading more results for the first word,
     * a search for the second word must still show that word's post.
     */
    @Test
    public void aNewSearchAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        String[] words = {unique("彗星"), unique("流星")};
        for (String word : words) {
            post(newUser(), "shareType", "1", "title", "关于" + word, "text", "看星星", "imgurl", "uploadpics/s.jpg;");
        }
        signInNewUser();
        final HomeSearchActivity screen = AppTestSupport.open(HomeSearchActivity.class, new Intent());
        search(screen, words[0]);
        until("the first post", () -> texts(results(screen)).contains("关于" + words[0]));
        pull(screen.getWindow().getDecorView(), false);
        // settle lets the load-more finish before the second search is typed.
        AppTestSupport.settle();
        search(screen, words[1]);
        until("the second post", () -> texts(results(screen)).contains("关于" + words[1]));
    }

    @Test
    public void emptyWordsAreRefusedAndNoMatchShowsTheEmptyView() throws Exception {
        signInNewUser();
        final HomeSearchActivity screen = AppTestSupport.open(HomeSearchActivity.class, new Intent());
        // A box of spaces counts as empty and is refused with a toast.
        search(screen, "  ");
        assertEquals("搜索内容不能为空", lastToast());
        search(screen, unique("无此内容"));
        until("the empty view", () -> texts(results(screen)).contains(screen.getString(R.string.state_no_content)));
    }

    @Test
    public void hotWordsSearchHistoryAndOpenActivity() throws Exception {
        signInNewUser();
        final SearchActivity screen = AppTestSupport.open(SearchActivity.class, new Intent());
        // Four hot words are expected, and the history panel stays hidden because nothing has been
        // searched yet.
        until("the hot words", () -> list(screen.getWindow().getDecorView(), R.id.rv_hot_act).getChildCount() == 4);
        assertEquals("编程|讲座|亲子|音乐|", texts(screen.findViewById(R.id.rv_hot_act)));
        assertFalse(screen.findViewById(R.id.rl_history).isShown());

        // Row 1 is the hot word 讲座, so tapping it searches for lectures and hides the main panel.
        tapRow(list(screen.getWindow().getDecorView(), R.id.rv_hot_act), 1);
        until("the lectures", () -> texts(results(screen)).contains("人工智能科普讲座"));
        assertTrue(texts(results(screen)).contains("少儿科学实验讲座"));
        assertFalse(screen.findViewById(R.id.ll_search_main).isShown());
        tapRow(results(screen), 0);
        Intent opened = AppTestSupport.nextStarted(screen);
        assertEquals(ActDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The first lecture row opens activity 6.
        assertEquals("6", opened.getStringExtra("activityId"));

        final SearchActivity again = AppTestSupport.open(SearchActivity.class, new Intent());
        // A new SearchActivity shows the word searched on the earlier screen in its history list.
        assertEquals("讲座|", texts(list(again.getWindow().getDecorView(), R.id.rv_history)));
        search(again, "  ");
        assertEquals("搜索内容不能为空", lastToast());
        search(again, unique("没有的活动"));
        // An activity search with no match shows the state_no_search_act text.
        until("the empty view", () -> texts(results(again)).contains(again.getString(R.string.state_no_search_act)));
    }

    @Test
    public void searchKeepsToTheCityChosenBefore() throws Exception {
        signInNewUser();
        CityBean city = new CityBean();
        city.setCityName("北京");
        // The city is cached under "city" before the screen opens, so the search reads it; only
        // the 北京 lecture should match.
        DataUtils.writeObjectToCache(app(), "city", city);
        final SearchActivity screen = AppTestSupport.open(SearchActivity.class, new Intent());
        search(screen, "讲座");
        until("the lecture in 北京", () -> texts(results(screen)).contains("少儿科学实验讲座"));
        assertFalse(texts(results(screen)).contains("人工智能科普讲座"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshLayout).getVisibility());
    }
}
