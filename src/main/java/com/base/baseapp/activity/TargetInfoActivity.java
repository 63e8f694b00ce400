/*
 * Shows and edits one saved goal passed in by intent: its type, date range, description and
 * optional reminder (weekday rule, time and ringtone). Picker screens report back through
 * onActivityResult into the fields days, soundName and typeid, while dates and the reminder time
 * are written straight into their text views. Saving validates the views and posts the goal to the
 * server. setAlarm then downloads all of the user's goals, cancels every weekday alarm built from
 * them and schedules fresh ones with AlarmManager before the screen closes. Deleting posts the id
 * after a confirm popup, and the rule string "-1" means no reminder throughout.
 */
package com.base.baseapp.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.model.AlarmConfigData;
import com.base.baseapp.model.TargetBean;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DateTimeUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Every click goes to one switch in onClick, keyed by view id. This includes each view wired in
 * initListener and the two buttons of the delete popup.
 */
public class TargetInfoActivity extends BaseSecondActivity implements View.OnClickListener {
    @BindView(R.id.target_info_btn_del)
    Button btn_del;
    @BindView(R.id.target_info_btn_do)
    Button btn_ok;
    @BindView(R.id.target_info_et_instructions)
    EditText et_input;
    @BindView(R.id.target_info_tv_type)
    TextView tv_type;
    @BindView(R.id.target_info_tv_clock_day)
    TextView tv_day;
    @BindView(R.id.target_info_tv_clock_time)
    TextView tv_clock;
    @BindView(R.id.target_info_tv_start_time)
    TextView tv_start;
    @BindView(R.id.target_info_tv_end_time)
    TextView tv_end;
    @BindView(R.id.target_info_tv_clock_sound)
    TextView tv_sound;
    @BindView(R.id.target_info_rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.target_info_rl_start)
    RelativeLayout rl_start;
    @BindView(R.id.target_info_rl_end)
    RelativeLayout rl_end;
    @BindView(R.id.fl_remind)
    LinearLayout fl_remind;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.target_info_rl_clock_time)
    RelativeLayout rl_clock;
    @BindView(R.id.target_info_rl_clock_day)
    RelativeLayout rl_day;
    @BindView(R.id.target_info_rl_sound)
    RelativeLayout rl_sound;
    @BindView(R.id.cb_ishint)
    CheckBox cb_ishint;

    /**
     * Ringtone name shown in tv_sound. It comes from the intent in init, is replaced when the
     * sound picker returns with request code 1, and is sent as "music" on save.
     */
    private String soundName;
    /**
     * Repeat rule: "-1" means no reminder, "0" means every day, and anything else is weekday
     * numbers joined by ";", such as "1;3;5". Only a non-empty picker result replaces it.
     */
    private String days;
    /**
     * Type id sent as "typeid". It is updated together with the type name when request code 3
     * returns.
     */
    private String typeid;
    /**
     * Server id of the goal being edited. Save, delete and the TargetSaveActivity jump all carry
     * it, and check and checkdo close the screen if it is empty.
     */
    private String id;
    /**
     * Set only when the delete confirmation is shown. The cancel and ensure cases dismiss it, and
     * they can only run after that case has wired their listeners.
     */
    private PopupWindow popupWindow;
    /**
     * Mirrors the checkbox. It decides whether the reminder fields are validated and whether
     * "repeat" carries days or "-1".
     */
    private boolean isRemind;

    /**
     * Fills the form from the Serializable "target" extra. The extra must be present and its rule
     * non-null, or the calls on them throw. The reminder block is shown or hidden from the rule
     * alone.
     */
    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        Intent intent = getIntent();
        TargetBean.Target list_target = (TargetBean.Target) intent.getSerializableExtra("target");
        id = list_target.getObjectiveId();
        days = list_target.getRule();
        soundName = list_target.getMusic();
        String end = list_target.getEndTime();
        String start = list_target.getBeginTime();
        String clock = list_target.getWarnTime();
        tv_end.setText(end);
        tv_start.setText(start);
        tv_clock.setText(clock);
        tv_sound.setText(soundName);
        tv_type.setText(list_target.getObjectivetypeName());
        et_input.setText(list_target.getObjectiveText());
        typeid = list_target.getObjectiveTypeId();

        if (days.equals("-1")) {//没有提醒
            isRemind = false;
            cb_ishint.setChecked(false);
            fl_remind.setVisibility(View.GONE);
        } else {//有提醒
            isRemind = true;
            fl_remind.setVisibility(View.VISIBLE);
            cb_ishint.setChecked(true);

            // Builds the weekday label. "1;3;5" splits into three parts and the first is not "0",
            // so it reads "每周1,3,5". "0", or a rule with all seven parts, reads "每天", and an empty
            // rule leaves the label blank.
            String day = "";
            if (TextUtils.isEmpty(days)) {
                day = "";
            } else {
                String[] split = days.split(";");
                if (split.length > 0) {
                    if (split[0].equals("0") || split.length == 7) {
                        day = "每天";
                    } else {
                        day = "每周" + days.replace(";", ",");
                    }
                }
            }
            tv_day.setText(day);
        }

    }

    /**
     * Registers this activity on all clickable rows and buttons. notifyRemindChanged later
     * detaches and reattaches the three reminder rows when the checkbox changes.
     */
    @Override
    public void initListener() {
        //删除
        btn_del.setOnClickListener(this);
        //保存
        btn_ok.setOnClickListener(this);
        //目标类型
        rl_type.setOnClickListener(this);
        //开始时间选择
        rl_start.setOnClickListener(this);
        //结束时间选择
        rl_end.setOnClickListener(this);
        //提醒时间选择
        rl_clock.setOnClickListener(this);
        //重复日期选择
        rl_day.setOnClickListener(this);
        //闹铃选择
        rl_sound.setOnClickListener(this);
        //设置目标说明编辑框输入
        et_input.setOnClickListener(this);
        //完成
        iv_finish.setOnClickListener(this);
        //保存
        tv_save.setOnClickListener(this);


//是否提醒
        cb_ishint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is updated before the views are toggled, so check and checkdo see the
                // current choice.
                TargetInfoActivity.this.isRemind = isChecked;
                notifyRemindChanged();
            }
        });
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    /**
     * Request code for the system battery-optimization prompt. onActivityResult has no branch for
     * it, so the returned result is ignored.
     */
    private static final int REQUEST_IGNORE_BATTERY_CODE = 0x56;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.target_info_et_instructions:
                // Moves the text to the top-left once the description box is tapped.
                et_input.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.target_info_btn_del:
                // The popup's buttons get this activity as their listener, so their clicks come
                // back to the cancel_btn and ensure_btn cases below.
                popupWindow = DialogUtils.getInstance().showAlertDialog(mContext, this, this.btn_del);
                View mview = popupWindow.getContentView();
                TextView mention_msg = mview.findViewById(R.id.mention_msg);
                TextView cancel_btn = mview.findViewById(R.id.cancel_btn);
                TextView ensure_btn = mview.findViewById(R.id.ensure_btn);
                mention_msg.setText("是否删除这条目标");
                cancel_btn.setOnClickListener(this);
                ensure_btn.setOnClickListener(this);
                break;
            // This button validates and then opens TargetSaveActivity. The tv_save link instead
            // validates and saves directly through check.
            case R.id.target_info_btn_do:
                checkdo();
                break;
            case R.id.tv_save:
                check();
                break;
            case R.id.cancel_btn:
                popupWindow.dismiss();

                break;
            case R.id.ensure_btn:
                popupWindow.dismiss();

                // The popup is dismissed first, then the delete is posted. The screen closes only
                // when the server call succeeds.
                delTarget();
                break;

            case R.id.target_info_rl_type:
                // Request codes 3, 1 and 2 used here pair with the type, sound and days branches
                // in onActivityResult.
                ActivityJumpHelper.goToForResult(mContext, this, TargetTypeActivity.class, 3);
                break;
            case R.id.target_info_rl_start:
                DateTimeUtils.getInstance().initDatePicker(mContext, tv_start);
                break;
            case R.id.target_info_rl_end:
                DateTimeUtils.getInstance().initDatePicker(mContext, tv_end);
                break;
            case R.id.target_info_rl_clock_time:
                DateTimeUtils.getInstance().getHourPick(mContext, tv_clock);
                break;
            case R.id.target_info_rl_sound:
                ActivityJumpHelper.goToForResult(mContext, this, TargetSoundActivity.class, 1);
                break;
            // The weekday picker opens only when a start and an end date are set and
            // getTFlag(endTime, startTime) returns true. Otherwise a toast asks for the end date
            // again. The range goes to the picker as "targetstart" and "targetend".
            case R.id.target_info_rl_clock_day:
                String startTime = tv_start.getText().toString().trim();
                String endTime = tv_end.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastHelper.showToast(mContext, "请选择开始时间", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(endTime)) {
                    ToastHelper.showToast(mContext, "请选择结束时间", Toast.LENGTH_SHORT);
                } else if (!DateTimeUtils.getInstance().getTFlag(endTime, startTime)) {
                    ToastHelper.showToast(mContext, "请选择结束时间", Toast.LENGTH_SHORT);

                } else {
                    Intent intent1 = new Intent();
                    intent1.putExtra("targetstart", startTime);
                    intent1.putExtra("targetend", endTime);
                    ActivityJumpHelper.goToForResult(mContext, this, TargetDayActivity.class, 2, intent1);

                }


                break;

            default:
                break;
        }
    }

    /**
     * Posts the goal id as "objectiveid". A failure shows a network toast and keeps the screen
     * open. Success closes the screen and sets the static TargetActivity.isChange flag.
     */
    private void delTarget() {
        Map<String, Object> map = new HashMap<>();
        map.put("objectiveid", id);
        NetHelper.getInstance().post(mContext, NetC.URL_DEL_OBJECTIVE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showToast(mContext, "请检查网络连接", Toast.LENGTH_SHORT);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToastHelper.showToast(mContext, "删除成功", Toast.LENGTH_SHORT);
                finish();
                TargetActivity.isChange = true;

            }
        });
    }

    /**
     * Applies picker results. Any result other than RESULT_OK leaves the fields as they were, and
     * data is only read inside the RESULT_OK branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String sound = data.getStringExtra("targsound");
            soundName = sound;
            tv_sound.setText(soundName);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String dates = data.getStringExtra("targday");
            // An empty day result keeps the previous rule and label.
            if (TextUtils.isEmpty(dates)) {
                return;
            }
            days = dates;
            String date = days.replace(";", ",");
            String setDay = "";
            // Same label rule as in init, checked on the comma form. "1;2;3;4;5;6;7" becomes
            // "1,2,3,4,5,6,7" and reads "每天", while "2;4" reads "每周2,4".
            if (date.equals("0") || date.equals("1,2,3,4,5,6,7")) {//每天
                setDay = "每天";
            } else {//每周
                setDay = "每周" + date;
            }


            tv_day.setText(setDay);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("targtype");
            typeid = data.getStringExtra("typeid");
            tv_type.setText(type);
        }
    }

    /**
     * 改变是否提醒
     **/
    private void notifyRemindChanged() {
        // Hiding the block also removes the three row listeners, so the hidden rows cannot open
        // pickers. Showing it restores them.
        if (fl_remind != null) {
            if (isRemind) {
                fl_remind.setVisibility(View.VISIBLE);
                rl_clock.setOnClickListener(this);
                rl_day.setOnClickListener(this);
                rl_sound.setOnClickListener(this);
            } else {
                fl_remind.setVisibility(View.GONE);
                rl_clock.setOnClickListener(null);
                rl_day.setOnClickListener(null);
                rl_sound.setOnClickListener(null);
            }
        }
    }

    /**
     * Validates in a fixed order: id, type, start, end, description, then the reminder fields only
     * when isRemind. It stops at the first gap with a snackbar anchored on fl_remind, and an empty
     * id closes the screen. When all checks pass it posts to createObject.do and, on a reply with
     * state 200, hands over to setAlarm, which closes the screen.
     */
    private void check() {
        String startTime = tv_start.getText().toString().trim();
        String endTime = tv_end.getText().toString().trim();
        String content = et_input.getText().toString().trim();
        // hour and clock read the same view. Once the empty-clock check passes, the inner check on
        // hour is always entered.
        String hour = tv_clock.getText().toString().trim();
        String targetType = tv_type.getText().toString().trim();
        String clock = tv_clock.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            SnackbarUtil.show(fl_remind, "数据获取失败", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if (TextUtils.isEmpty(targetType)) {
            SnackbarUtil.show(fl_remind, "请选择类型", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            SnackbarUtil.show(fl_remind, "请选择开始时间", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            SnackbarUtil.show(fl_remind, "请选择结束时间", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            SnackbarUtil.show(fl_remind, "请输入说明", Toast.LENGTH_SHORT);
            return;
        }
        if (isRemind) {
            if (TextUtils.isEmpty(clock)) {
                SnackbarUtil.show(fl_remind, "请选择提醒时间", Toast.LENGTH_SHORT);
                return;
            } else {
                if (!TextUtils.isEmpty(hour)) {
                    if (TextUtils.isEmpty(days)) {
                        SnackbarUtil.show(fl_remind, "请选择重复日期", Toast.LENGTH_SHORT);

                        return;
                    } else if (TextUtils.isEmpty(soundName)) {
                        SnackbarUtil.show(fl_remind, "请选择铃声", Toast.LENGTH_SHORT);

                        return;
                    }
                }
            }
        }
        Log.e("e", endTime);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("objectid", id);
        map.put("typeid", typeid);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("content", content);
        map.put("time", clock);
        map.put("music", soundName);
        // Turning the reminder off sends "-1" but keeps days in memory. Checking the box again
        // sends the earlier rule.
        map.put("repeat", isRemind ? days : "-1");
        // The dialog is dismissed on every outcome: on error, after parsing, or in the catch.
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在创建目标...");
        dialog.show();
        NetHelper.getInstance().postData(mContext, "appCall/createObject.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject reply = new JSONObject(responseBody.string());
                    dialog.dismiss();
                    // Any state other than 200 shows the server message and keeps the screen open
                    // for another try.
                    if (reply.getInt("state") != 200) {
                        ToastHelper.showDefaultToast(mContext, reply.getString("message"));
                        return;
                    }
                    TargetActivity.isChange = true;
                    // An exception thrown while setAlarm starts its request lands in the catch
                    // below, which shows the message instead of closing.
                    setAlarm();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    ToastHelper.showDefaultToast(mContext, e.getMessage());
                }
            }
        });


    }

    /**
     * Same validation order as check, but reported with toasts. When all checks pass it opens
     * TargetSaveActivity with the dates and id, and this screen stays open.
     */
    private void checkdo() {
        String startTime = tv_start.getText().toString().trim();
        String endTime = tv_end.getText().toString().trim();
        String content = et_input.getText().toString().trim();
        String hour = tv_clock.getText().toString().trim();
        String targetType = tv_type.getText().toString().trim();
        String clock = tv_clock.getText().toString().trim();

        if (TextUtils.isEmpty(id)) {
            ToastHelper.showToast(mContext, "获取数据错误", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if (TextUtils.isEmpty(targetType)) {
            ToastHelper.showToast(mContext, "请选择类型", Toast.LENGTH_SHORT);

            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastHelper.showToast(mContext, "请选择开始时间", Toast.LENGTH_SHORT);

            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastHelper.showToast(mContext, "请选择结束时间", Toast.LENGTH_SHORT);

            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToast(mContext, "请输入说明", Toast.LENGTH_SHORT);
            return;
        }
        if (isRemind) {
            if (TextUtils.isEmpty(clock)) {
                ToastHelper.showToast(mContext, "请选择提醒时间", Toast.LENGTH_SHORT);
                return;
            } else {
                if (!TextUtils.isEmpty(hour)) {
                    if (TextUtils.isEmpty(days)) {
                        ToastHelper.showToast(mContext, "请选择重复日期", Toast.LENGTH_SHORT);
                        return;
                    } else if (TextUtils.isEmpty(soundName)) {
                        ToastHelper.showToast(mContext, "请选择铃声", Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
        }
        Log.e("jump", "jump");
        Intent intent1 = new Intent();
        intent1.putExtra("targetstart", startTime);
        intent1.putExtra("targetend", endTime);
        intent1.putExtra("targetid", id);

        ActivityJumpHelper.goTo(mContext, TargetSaveActivity.class, intent1);
    }

    /**
     * Rebuilds alarms for all of the user's goals, not only this one, from userAllObjective.do.
     * The response handler first cancels every alarm it can derive from the list, then schedules
     * again. Each path of onNext and onError closes the screen.
     */
    private void setAlarm() throws Exception {
        DateTimeUtils.dayForWeek(DateTimeUtils.getInstance().getDateTimeT());//获取周几
        final HashMap<String, Object> map = new HashMap<>();
        NetHelper.getInstance().postData(mContext, "appCall/userAllObjective.do", map,
                new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, e.getMessage());

                        finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastHelper.showDefaultToast(mContext, e.getMessage());
                        }

                        // On Android M and later, asks the system to exempt the app from battery
                        // optimization when it is not already exempt, before any alarm is set.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!isIgnoringBatteryOptimizations(TargetInfoActivity.this)) {
                                isIgnoreBatteryOption(TargetInfoActivity.this);
                            }
                        }
                        // An unreadable body leaves result null, which skips scheduling and only
                        // closes the screen.
                        if (!TextUtils.isEmpty(result)) {
                            GsonTransform modeRequestGsonTransform = GsonTransform.fromArrayJson(result, AlarmConfigData.class);
                            List<AlarmConfigData> target2List = modeRequestGsonTransform.getResult();

                            if (target2List == null) {
                                finish();

                                return;
                            }
                            // First pass: cancel. The request code is the objective id text
                            // followed by the weekday, so id "12" and weekday "3" give 123; the
                            // joined text must parse as an int or parseInt throws. PendingIntent
                            // matching ignores extras, so this bare intent with the same action
                            // and request code matches an alarm set with the extras from the
                            // second pass.
                            AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);//创建定时器
                            Intent intent = new Intent("com.base.baseapp.alarm");
                            for (AlarmConfigData target1 : target2List) {
                                String rule = target1.getRule();
                                // Rule is a ";"-separated list of weekday numbers, "0" for every day, or "-1" for no
                                // reminder. Every part other than "-1" must parse as an int.
                                String[] weeks = rule.equals("0") ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : rule.split(";");
                                for (String week : weeks) {
                                    if (!week.equals("-1")) {
                                        int setWeek = Integer.parseInt(week);
                                        String id = target1.getObjectiveId();
                                        //创建唯一的pendingintent
                                        String mid = id + week;
                                        PendingIntent pi = PendingIntent.getBroadcast(mContext, Integer.parseInt(mid), intent, PendingIntent.FLAG_UPDATE_CURRENT);//获得PendingIntent，用于PendingIntent意图在此时不启动，在后面的某时启动
                                        mAlarmManager.cancel(pi);
                                    }
                                }

                            }

                            for (AlarmConfigData target1 : target2List) {
                                // Second pass: schedule. Only goals whose end date passes both
                                // comparisons, against the begin date and against today, get
                                // alarms.
                                String beginTime = target1.getBeginTime();
                                String endTime = target1.getEndTime();
                                String remindeTime = target1.getWarnTime();
                                String rule = target1.getRule();
                                String music = target1.getMusic();
                                String text = target1.getObjectiveText();
                                // Joins the end date with the reminder time, the last moment a
                                // reminder may fire. This value bounds scheduling below and is
                                // sent in the bundle as "endTime".
                                String end = endTime + " " + remindeTime;
                                String currentDate = DateTimeUtils.getInstance().getSystemDateTime("yyyy-MM-dd");
                                if (DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), endTime, beginTime)
                                        && DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), endTime, currentDate)

                                        ) {

                                    AlarmManager mAlarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);//创建定时器
                                    // When the comparison of today against the begin date holds,
                                    // weekday counting starts from today instead of the begin
                                    // date.
                                    if (DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), currentDate, beginTime)) {
                                        beginTime = currentDate;
                                    }
                                    int setFistWeek = DateTimeUtils.dayForWeek(beginTime);
                                    Intent intent1 = new Intent("com.base.baseapp.alarm");
                                    Bundle bundle = new Bundle();
                                    // FLAG_UPDATE_CURRENT below replaces the extras of any
                                    // matching PendingIntent with this bundle.
                                    bundle.putString("musName", "" + music);
                                    bundle.putString("text", target1.getObjectiveText());
                                    bundle.putLong("endTime", DateTimeUtils.getInstance().dateToLong(end));
                                    intent1.putExtra("datas", bundle);
                                    for (String week : rule.equals("0") ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : rule.split(";")) {
                                        if (!week.equals("-1")) {
                                            int setWeek = Integer.parseInt(week);
                                            //创建唯一的pendingintent
                                            String mid = target1.getObjectiveId() + week;
                                            PendingIntent pi = PendingIntent.getBroadcast(mContext, Integer.parseInt(mid), intent1, PendingIntent.FLAG_UPDATE_CURRENT);//获得PendingIntent，用于PendingIntent意图在此时不启动，在后面的某时启动
                                            // Days from the first weekday to the target weekday,
                                            // wrapping past the end of the week. Start weekday 5
                                            // and target 2 give 2-5=-3, so cha is 7-3=4.
                                            int cha = 0;

                                            if (setWeek - setFistWeek < 0) {
                                                cha = 7 + (setWeek - setFistWeek);
                                            } else {
                                                cha = setWeek - setFistWeek;
                                            }

                                            // cha is at most 6, which gives 518400000 ms and stays
                                            // within int range.
                                            long setTime = cha * 24 * 60 * 60 * 1000;//获取时间
                                            String dayTime = beginTime + " " + remindeTime;

                                            // alarmtime is the begin date at the reminder time,
                                            // plus cha days.
                                            long startLong = DateTimeUtils.getInstance().dateToLong(dayTime);
                                            long endLong = DateTimeUtils.getInstance().dateToLong(end);
                                            long alarmtime = startLong + setTime;
                                            // A time already past moves to the same weekday next week.
                                            if (alarmtime < System.currentTimeMillis()) {
                                                alarmtime += 604800000L;
                                            }
                                            // Alarms are set only inside (now, end]. If the
                                            // occurrence one week later also fits, a weekly
                                            // repeating alarm is set; otherwise a single alarm
                                            // fires once.
                                            if (alarmtime > System.currentTimeMillis() && alarmtime <= endLong) {
                                                if (alarmtime + 604800000L <= endLong) {

                                                    if (Build.VERSION.SDK_INT >= 19) {
                                                        // From API 19 the repeating alarm is inexact, so the
                                                        // system may shift when it is delivered.
                                                        mAlarmManager1.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmtime,
                                                                7 * 24 * 60 * 60 * 1000,
                                                                pi);
                                                    } else {

                                                        mAlarmManager1.setRepeating(AlarmManager.RTC_WAKEUP, alarmtime,
                                                                7 * 24 * 60 * 60 * 1000,
                                                                pi);
                                                        Log.d("result", "设置周期闹钟,七日后将会提醒");

                                                    }
                                                } else {
                                                    if (Build.VERSION.SDK_INT >= 19) {
                                                        // From API 19, setExact keeps the single alarm at
                                                        // its exact time.
                                                        mAlarmManager1.setExact(AlarmManager.RTC_WAKEUP, alarmtime, pi);
                                                    } else {
                                                        mAlarmManager1.set(AlarmManager.RTC_WAKEUP, alarmtime, pi);
                                                        Log.d("result", "设置一次性闹钟,七日后不会提醒");
                                                    }

                                                }
                                            } else {
                                                // A time already past was moved to the same weekday
                                                // next week above. A future time beyond the
                                                // end date schedules nothing.
                                                if (alarmtime < System.currentTimeMillis()) {

                                                    alarmtime += 7 * 24 * 60 * 60 * 1000;


                                                    if (Build.VERSION.SDK_INT >= 19) {
                                                        mAlarmManager1.setExact(AlarmManager.RTC_WAKEUP,
                                                                alarmtime, pi);
                                                    } else {
                                                        mAlarmManager1.set(AlarmManager.RTC_WAKEUP,
                                                                alarmtime, pi);
                                                        Log.d("result", "设置一次性闹钟,七日后不会提醒");
                                                    }

                                                }
                                            }
                                            DateTimeUtils.getInstance();
                                            // Logs each scheduled time and weekday, one block per
                                            // weekday.
                                            Log.d("result", "设置闹钟的时间：" + DateTimeUtils.getDateTime(alarmtime));
                                            Log.d("result", "周几提醒：" + week);
                                            Log.d("result", "************************************************************************************");

                                        }
                                    }
                                }
                            }

                            // Reached after both passes, so the screen closes only once every
                            // alarm has been cancelled and rescheduled.
                            finish();
                        } else {
                            finish();
                        }
                    }
                });

    }

    /**
     * Only called behind an SDK M check, as the annotation requires.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations(Activity activity) {
        String packageName = activity.getPackageName();
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    // 申请去除后台限制
    private void isIgnoreBatteryOption(Activity activity) {
        // Opens the system prompt for this package only when it is not already exempt. Any
        // exception from starting the prompt is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.act_target_info;
    }
}
