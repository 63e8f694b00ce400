/*
 * Tests the target screens: the list with deletion, creating a target through its type, day and
 * sound pickers, field validation, editing and deleting one, and completing one. Targets are
 * created straight on the server by target for a fresh account from setUp, then found on screen by
 * their text. The alarm checks use ShadowAlarmManager: alarmsOf picks a target's alarms by the
 * request code of their PendingIntent. Completion is followed into the footprint list, tying these
 * screens to the footprint ones.
 */
package com.base.baseapp.growth;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.NewTargetActivity;
import com.base.baseapp.activity.TargetActivity;
import com.base.baseapp.activity.TargetDayActivity;
import com.base.baseapp.activity.TargetInfoActivity;
import com.base.baseapp.activity.TargetResultActivity;
import com.base.baseapp.activity.TargetSaveActivity;
import com.base.baseapp.activity.TargetSoundActivity;
import com.base.baseapp.activity.TargetTypeActivity;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.base.baseapp.AppTestSupport.nextStarted;
import static com.base.baseapp.AppTestSupport.open;
import static com.base.baseapp.AppTestSupport.waitFor;
import static com.base.baseapp.growth.Growth.post;
import static com.base.baseapp.growth.Growth.rowOrFail;
import static com.base.baseapp.growth.Growth.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My targets, a new one with its weekly alarm, editing one, completing one. */
@RunWith(RobolectricTestRunner.class)
public class TargetTest {
    /**
     * Both dates come from the machine clock at class load, in ISO yyyy-MM-dd form. The end lies
     * 14 days after the start, which the new-target screen requires.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String IN_TWO_WEEKS = LocalDate.now().plusDays(14).toString();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Growth.signInAsNewUser();
    }

    /** A target of the signed-in user, made on the server; its id. */
    private static String target(String type, String text, String rule) throws Exception {
        // Every fixture rings at 08:30 with the same sound. The rule lists weekday numbers joined
        // by semicolons, such as "1;3;5", while "-1" gives a row without a clock area.
        return post("appCall/createObject.do", "typeid", type, "starttime", TODAY, "endtime", IN_TWO_WEEKS, "content", text,
                "time", "08:30", "music", "木琴", "repeat", rule).get("result").getAsString();
    }

    /** The user's target of that id as the server lists it, or null. */
    private static JsonObject stored(String id) throws Exception {
        // The server groups targets, each group holding a list, so every group is searched. A
        // missing result counts as no targets.
        JsonArray groups = post("appCall/getObjectList.do").getAsJsonArray("result");
        for (JsonElement group : groups == null ? new JsonArray() : groups) {
            for (JsonElement t : group.getAsJsonObject().getAsJsonArray("list")) {
                if (t.getAsJsonObject().get("objectiveId").getAsString().equals(id)) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static RecyclerView shownList(TargetActivity screen, final int rows) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.target_list);
        // As with footprints, the adapter holds one item more than there are targets.
        waitFor(rows + " targets", () -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    /** Opens the row's target from the list. */
    private static Intent openRow(TargetActivity screen, String text) throws Exception {
        // Opens a row's target. The list must hold exactly one target, and the started intent is
        // returned so the caller can check which screen it names.
        rowOrFail(shownList(screen, 1), text).performClick();
        return nextStarted(screen);
    }

    /**
     * Collects the scheduled alarms that belong to a target by their PendingIntent request codes.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarmsOf(String id) {
        List<ShadowAlarmManager.ScheduledAlarm> mine = new ArrayList<>();
        AlarmManager am = (AlarmManager) Growth.app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // The match is by decimal prefix. For example, id 7 takes request codes 7, 71 or 712.
            if (String.valueOf(shadowOf(alarm.operation).getRequestCode()).startsWith(id)) {
                mine.add(alarm);
            }
        }
        return mine;
    }

    @Test
    public void myTargetsAreListedAndOneIsDeleted() throws Exception {
        String reading = target("2", "每周读完一本书", "1;3;5");
        target("3", "每天跳绳五百下", "-1");
        TargetActivity screen = open(TargetActivity.class, new Intent());
        RecyclerView list = shownList(screen, 2);
        View row = rowOrFail(list, "每周读完一本书");
        // A row shows the type name for the type id, the rule and time as a weekly label (rule
        // "1;3;5" at 08:30 gives "每周1,3,5-08:30"), and the two dates with dots in place of dashes.
        assertTrue(Growth.holdsText(row, "阅读"));
        assertTrue(Growth.holdsText(row, "每周1,3,5-08:30"));
        assertTrue(Growth.holdsText(row, TODAY.replace("-", ".") + "-" + IN_TWO_WEEKS.replace("-", ".")));
        assertEquals(View.GONE, rowOrFail(list, "每天跳绳五百下").findViewById(R.id.clock_rl).getVisibility());

        // A long press asks for confirmation. After the positive button, the row leaves and the
        // server no longer lists the target.
        row.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条目标", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> Growth.row(list, "每周读完一本书") == null);
        assertNull(stored(reading));
    }

    @Test
    public void aNewTargetIsSavedWithItsWeeklyAlarmsWhichRing() throws Exception {
        TargetActivity targets = open(TargetActivity.class, new Intent());
        // Waits until the empty list has been laid out before starting a new target.
        waitFor("the empty list", () -> targets.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        tap(targets, R.id.tv_new);
        NewTargetActivity screen = open(NewTargetActivity.class, nextStarted(targets));

        // Each picker is started for a result and handed back with returnResult. Without that, the
        // new screen never learns the choice.
        tap(screen, R.id.target_info_rl_type);
        Intent request = Growth.startedForResult(screen, TargetTypeActivity.class);
        TargetTypeActivity types = open(TargetTypeActivity.class, request);
        RecyclerView typeList = types.findViewById(R.id.target_type_rv);
        waitFor("the types", () -> typeList.getAdapter().getItemCount() == 5);
        rowOrFail(typeList, "运动").performClick();
        Growth.returnResult(screen, request, types);

        tap(screen, R.id.target_info_rl_start);
        Growth.pickDate(TODAY);
        tap(screen, R.id.target_info_rl_end);
        Growth.pickDate(IN_TWO_WEEKS);
        ((EditText) screen.findViewById(R.id.target_info_et_instructions)).setText("每天跑步三公里");
        tap(screen, R.id.target_info_rl_clock_time);
        // The clock time 7:15 is stored as "07:15", as checked below.
        Growth.pickTime(7, 15);

        tap(screen, R.id.target_info_rl_clock_day);
        request = Growth.startedForResult(screen, TargetDayActivity.class);
        TargetDayActivity days = open(TargetDayActivity.class, request);
        // This control selects every weekday. The label then reads as daily, and the stored rule
        // is all seven days, "1;2;3;4;5;6;7".
        tap(days, R.id.target_day_img_over_ll);
        tap(days, R.id.tv_save);
        Growth.returnResult(screen, request, days);
        assertEquals("每天", ((TextView) screen.findViewById(R.id.target_info_tv_clock_day)).getText().toString());

        tap(screen, R.id.target_info_rl_sound);
        request = Growth.startedForResult(screen, TargetSoundActivity.class);
        TargetSoundActivity sounds = open(TargetSoundActivity.class, request);
        rowOrFail((RecyclerView) sounds.findViewById(R.id.target_sound_lv), "海边小屋").performClick();
        tap(sounds, R.id.tv_save);
        Growth.returnResult(screen, request, sounds);

        // signed out, the server refuses the save and the screen stays
        String me = UserMsgHelper.getUserId(screen);
        // With the user id blanked, the save is refused with the sign-in toast and the screen
        // stays open. The id is put back before the real save.
        SpUtils.getSharedPreferences(screen).edit().putString(SpUtils.USEID, "").commit();
        tap(screen, R.id.tv_save);
        waitFor("the refusal", () -> "请先登录".equals(Growth.toast()));
        assertFalse(screen.isFinishing());
        SpUtils.getSharedPreferences(screen).edit().putString(SpUtils.USEID, me).commit();
        tap(screen, R.id.tv_save);
        // The screen finishes only after the save has returned and the alarms have been set.
        waitFor("the target saved and its alarms set", screen::isFinishing);
        JsonObject groups = post("appCall/getObjectList.do").getAsJsonArray("result").get(0).getAsJsonObject();
        JsonObject saved = groups.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("运动", saved.get("objectivetypeName").getAsString());
        assertEquals("每天跑步三公里", saved.get("objectiveText").getAsString());
        assertEquals("1;2;3;4;5;6;7", saved.get("rule").getAsString());
        assertEquals("07:15", saved.get("warnTime").getAsString());
        assertEquals("海边小屋", saved.get("music").getAsString());

        String id = saved.get("objectiveId").getAsString();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarmsOf(id);
        // A daily rule gives seven alarms, one per weekday of the rule.
        assertEquals("one alarm a weekday", 7, alarms.size());
        AlarmManager am = (AlarmManager) Growth.app().getSystemService(Context.ALARM_SERVICE);
        // Firing one alarm and settling the looper lets its receiver run. It must post exactly one
        // notification whose text is the target's content.
        shadowOf(am).fireAlarm(alarms.get(0));
        AppTestSupport.settle();
        NotificationManager nm = (NotificationManager) Growth.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("每天跑步三公里", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void aNewTargetNeedsItsFieldsInOrder() throws Exception {
        // The checks run in order. Saving first asks for a type. The day picker asks for a start
        // date, and then refuses an end date before the start.
        NewTargetActivity screen = open(NewTargetActivity.class, new Intent());
        tap(screen, R.id.tv_save);
        assertEquals("请选择类型", Growth.toast());
        tap(screen, R.id.target_info_rl_clock_day);
        assertEquals("请选择开始时间", Growth.toast());
        tap(screen, R.id.target_info_rl_start);
        Growth.pickDate(IN_TWO_WEEKS);
        tap(screen, R.id.target_info_rl_end);
        Growth.pickDate(TODAY);
        tap(screen, R.id.target_info_rl_clock_day);
        assertEquals("结束时间应该大于开始时间！", Growth.toast());
        // The String overload returns null instead of failing, so this proves the day picker was
        // never started.
        assertNull(Growth.startedForResult(screen, TargetDayActivity.class.getName()));
    }

    @Test
    public void aTargetIsEditedAndItsAlarmsFollow() throws Exception {
        String id = target("1", "背五十个单词", "2;4");
        TargetActivity targets = open(TargetActivity.class, new Intent());
        TargetInfoActivity info = open(TargetInfoActivity.class, openRow(targets, "背五十个单词"));
        EditText text = info.findViewById(R.id.target_info_et_instructions);
        assertEquals("背五十个单词", text.getText().toString());
        // The rule "2;4" is shown as the weekly label "每周2,4".
        assertEquals("每周2,4", ((TextView) info.findViewById(R.id.target_info_tv_clock_day)).getText().toString());
        text.setText("背一百个单词");
        tap(info, R.id.tv_save);
        waitFor("the change saved", info::isFinishing);
        assertEquals("背一百个单词", stored(id).get("objectiveText").getAsString());
        // After the edit, the target's alarms match its rule again: two, one for each listed
        // weekday.
        assertEquals("one alarm a weekday of the rule", 2, alarmsOf(id).size());

        // back on the list, it shows the change; its delete asks first
        targets = open(TargetActivity.class, new Intent());
        info = open(TargetInfoActivity.class, openRow(targets, "背一百个单词"));
        tap(info, R.id.target_info_btn_del);
        // The delete question is a PopupWindow, not a dialog, so it is taken from the
        // application's shadow.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.ensure_btn).performClick();
        waitFor("the delete", info::isFinishing);
        assertEquals("删除成功", Growth.toast());
        assertNull(stored(id));
    }

    @Test
    public void aCompletedTargetKeepsItsConclusionAndPictureAndBecomesAFootprint() throws Exception {
        String id = target("4", "学会弹一首曲子", "6");
        TargetActivity targets = open(TargetActivity.class, new Intent());
        TargetInfoActivity info = open(TargetInfoActivity.class, openRow(targets, "学会弹一首曲子"));
        // The done button opens the completion screen. Saving there without a conclusion is
        // refused with a toast.
        tap(info, R.id.target_info_btn_do);
        TargetSaveActivity save = open(TargetSaveActivity.class, nextStarted(info));
        tap(save, R.id.tv_save);
        assertEquals("请输入说明", Growth.toast());
        ((EditText) save.findViewById(R.id.target_save_et_instructions)).setText("弹会了《小星星》");
        Growth.pickPicture(save, (RecyclerView) save.findViewById(R.id.target_save_gv));
        tap(save, R.id.target_save_img_add);
        tap(save, R.id.tv_save);
        // The completion screen finishes once the upload and the save have both returned.
        waitFor("the completion", save::isFinishing);

        JsonObject done = stored(id);
        // A completed target has status "1" and keeps its conclusion and picture list, with
        // semicolons between the paths.
        assertEquals("1", done.get("status").getAsString());
        assertEquals("弹会了《小星星》", done.get("conclusion").getAsString());
        String picture = done.get("pics").getAsString().split(";")[0];
        // The first picture must be a URL under the server's file/uploadpics path, taken from the
        // baseapp.server system property, and it must serve a non-empty body.
        assertTrue(picture, picture.startsWith(System.getProperty("baseapp.server") + "file/uploadpics/"));
        assertTrue(Growth.http(picture, null).length() > 0);
        // Completing also creates a footprint, dated today, that carries the conclusion and the
        // same picture.
        JsonObject foot = post("appCall/footmark.do").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("弹会了《小星星》", foot.get("markText").getAsString());
        assertEquals(TODAY, foot.get("biginTime").getAsString());
        assertEquals(picture, foot.get("listPic").getAsString());

        targets = open(TargetActivity.class, new Intent());
        Intent result = openRow(targets, "学会弹一首曲子");
        // A completed target's row opens TargetResultActivity instead of TargetInfoActivity. That
        // screen shows the conclusion and the one picture.
        assertEquals(TargetResultActivity.class.getName(), result.getComponent().getClassName());
        TargetResultActivity shown = open(TargetResultActivity.class, result);
        assertEquals("弹会了《小星星》", ((TextView) shown.findViewById(R.id.target_result_tv_result)).getText().toString());
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.target_result_gv)).getAdapter().getItemCount());
    }
}
