/*
 * Tests the footprint screens: the list with deletion, a new footprint with a picture and the
 * option to also post it, the detail view with sharing, and the editor. Fixtures are created
 * straight on the server through post as the account that setUp signs in. Screens are then opened
 * and their rows found by text. Results are checked back on the server through stored or the
 * footmark.do list, so both the view and the saved data have to agree.
 */
package com.base.baseapp.growth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.EditorFootActivity;
import com.base.baseapp.activity.FootActivity;
import com.base.baseapp.activity.FootDetailsActivity;
import com.base.baseapp.activity.NewFootActivity;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.growth.Growth.post;
import static com.base.baseapp.growth.Growth.rowOrFail;
import static com.base.baseapp.growth.Growth.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My footprints, a new one (also posted), one shown and shared, one edited. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    /**
     * Every test gets a newly registered account, so its footprint list starts empty, and rows
     * found by text can only be the ones this test made.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Growth.signInAsNewUser();
    }

    /** A footprint of the signed-in user, made on the server; its id. */
    private static String footprint(String day, String text, String pictures) throws Exception {
        // The server answers with the new footprint's id in result. Pictures are passed as one
        // string of paths, each ended by a semicolon, as in the sharing test.
        return post("appCall/addfootmark.do", "begintime", day, "marktext", text, "footpic", pictures).get("result").getAsString();
    }

    /** The user's footprint of that id as the server lists it, or null. */
    private static JsonObject stored(String id) throws Exception {
        // With no footprints, result may be missing, so a null array is treated as empty instead
        // of failing.
        JsonArray list = post("appCall/footmark.do").getAsJsonArray("result");
        for (JsonElement f : list == null ? new JsonArray() : list) {
            if (f.getAsJsonObject().get("footmarkId").getAsString().equals(id)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    private static RecyclerView shownList(FootActivity screen, final int rows) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.rv_foot);
        // The adapter holds one item more than there are footprints. For example, two footprints
        // are complete at three items.
        waitFor(rows + " footprints", () -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the detail screen from the list. It expects exactly one footprint to be shown.
     */
    private static FootDetailsActivity details(String text) throws Exception {
        FootActivity feet = open(FootActivity.class, new Intent());
        rowOrFail(shownList(feet, 1), text).performClick();
        return open(FootDetailsActivity.class, nextStarted(feet));
    }

    @Test
    public void myFootprintsAreListedAndDeleted() throws Exception {
        String spring = footprint("2024-05-01", "春游去植物园", "");
        footprint("2024-06-10", "第一次骑车上学", "");
        FootActivity feet = open(FootActivity.class, Growth.fromMineTab(R.id.rl_mine_foot));
        RecyclerView list = shownList(feet, 2);
        View row = rowOrFail(list, "春游去植物园");
        // The row shows the year and month and the day in separate views. With no pictures, the
        // picture view is hidden.
        assertTrue(Growth.holdsText(row, "2024年05月"));
        assertEquals("01", ((TextView) row.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_foot).getVisibility());

        // A long press asks for confirmation first. Only after the positive button does the row
        // leave the list and the server stop listing the footprint.
        row.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条足迹", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> Growth.row(list, "春游去植物园") == null);
        assertNull(stored(spring));

        // The row's own delete button goes through the same confirmation. With nothing left, the
        // empty view shows and the server answers with its empty-list message instead of a result.
        rowOrFail(list, "第一次骑车上学").findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("no footprints left", () -> feet.findViewById(R.id.rl_no_foot).getVisibility() == View.VISIBLE);
        assertEquals("暂无足迹", post("appCall/footmark.do").get("message").getAsString());
    }

    @Test
    public void aNewFootprintWithAPictureIsSavedAndPosted() throws Exception {
        FootActivity feet = open(FootActivity.class, new Intent());
        // Waiting for the empty view ensures the first load has finished before the new footprint
        // is added.
        waitFor("the empty list", () -> feet.findViewById(R.id.rl_no_foot).getVisibility() == View.VISIBLE);
        tap(feet, R.id.tv_public);
        // The new-footprint screen is started for a result. Returning it at the end is what makes
        // the list show the new row.
        Intent request = Growth.startedForResult(feet, NewFootActivity.class);
        NewFootActivity screen = open(NewFootActivity.class, request);
        // Publishing with no text is refused with a toast.
        tap(screen, R.id.tv_foot_public);
        assertEquals("请输入内容", Growth.toast());

        ((EditText) screen.findViewById(R.id.et_foot_text)).setText("在海边捡贝壳");
        tap(screen, R.id.rl_choose);
        Growth.pickDate("2024-08-15");
        Growth.pickPicture(screen, (RecyclerView) screen.findViewById(R.id.rv_pic));
        // The sync switch also publishes the footprint to the community list, which is checked at
        // the end.
        tap(screen, R.id.ll_is_sync);
        tap(screen, R.id.tv_foot_public);
        // Saving is asynchronous. The screen sets RESULT_OK only after the server accepted it.
        waitFor("the footprint saved", () -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        Growth.returnResult(feet, request, screen);

        View row = rowOrFail(shownList(feet, 1), "在海边捡贝壳");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_foot).getVisibility());
        JsonObject saved = post("appCall/footmark.do").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("2024-08-15", saved.get("biginTime").getAsString());
        // The stored picture URL must serve a non-empty body, proving the picked image was
        // uploaded.
        assertTrue(Growth.http(saved.get("listPic").getAsString(), null).length() > 0);
        // The community post is polled, since it may be made after the footprint itself.
        waitFor("the post", () -> post("appCall/myCommunityList.do").toString().contains("在海边捡贝壳"));
    }

    @Test
    public void aFootprintIsShownAndShared() throws Exception {
        // Two semicolon-terminated paths give two cells in the detail picture list.
        String id = footprint("2024-04-05", "清明去爬山", "uploadpics/t/a.jpg;uploadpics/t/b.jpg;");
        FootDetailsActivity shown = details("清明去爬山");
        assertEquals("2024-04-05", text(shown, R.id.tv_foot_time));
        assertEquals("清明去爬山", text(shown, R.id.tv_foot_text));
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.rv_foot_pio)).getAdapter().getItemCount());
        tap(shown, R.id.iv_share);
        // Sharing goes through a chooser. The real share intent is its EXTRA_INTENT, with the text
        // as subject and a link carrying the footprint and user ids.
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("清明去爬山", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "footshare.do?footId=" + id + "&userId=" + UserMsgHelper.getUserId(Growth.app())));
    }

    @Test
    public void anEditedFootprintKeepsItsPictures() throws Exception {
        String id = footprint("2024-04-05", "清明去爬山", "uploadpics/t/a.jpg;");
        // The stored picture string is kept so it can be compared after an edit that changes only
        // the text.
        String picture = stored(id).get("footpic").getAsString();
        FootDetailsActivity shown = details("清明去爬山");
        tap(shown, R.id.tv_editor);
        // The edit button closes the detail screen as it starts the editor.
        assertTrue(shown.isFinishing());
        EditorFootActivity editor = open(EditorFootActivity.class, nextStarted(shown));
        EditText text = editor.findViewById(R.id.et_foot_text);
        assertEquals("清明去爬山", text.getText().toString());
        // The editor shows the one existing picture plus the cell for adding more.
        assertEquals("the picture and the add cell", 2, ((RecyclerView) editor.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        text.setText("清明和爸爸去爬山");
        tap(editor, R.id.tv_foot_public);
        waitFor("the change saved", editor::isFinishing);
        // The editor sets this static flag on FootActivity. Being static, it is not tied to any
        // screen instance.
        assertTrue(FootActivity.isEditorFoot);
        assertEquals("清明和爸爸去爬山", stored(id).get("markText").getAsString());
        // Changing only the text must leave the stored pictures exactly as they were.
        assertEquals(picture, stored(id).get("footpic").getAsString());
    }
}
