/*
 * Provides the screen for creating a target. The user picks a type, start and end dates and an
 * instruction text; while the remind checkbox is on, the user also picks a clock time, repeat days
 * and a sound, through pickers or child activities whose results arrive in onActivityResult and
 * fill typeid, days and soundName. Pressing save runs check, then save posts the form. When the
 * server answers with state 200, setAlarm fetches the user's objective list, cancels and
 * reschedules the alarms of every objective in it, and closes the screen. isRemind, typeid, days
 * and soundName are shared by the listeners, the validation and the request body, and touching any
 * non-text view hides the soft keyboard.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.model.AlarmConfigData;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DateTimeUtils;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class NewTargetActivity extends BaseSecondActivity implements View.OnClickListener {

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.target_info_btn_del)
    Button btn_del;
    @BindView(R.id.target_info_btn_do)
    Button btn_ok;
    @BindView(R.id.target_info_et_instructions)
    EditText et_input;
    @BindView(R.id.target_info_tv_clock_time)
    TextView tv_clock;
    @BindView(R.id.target_info_tv_clock_day)
    TextView tv_day;
    @BindView(R.id.target_info_tv_start_time)
    TextView tv_start;
    @BindView(R.id.target_info_tv_end_time)
    TextView tv_end;
    @BindView(R.id.target_info_tv_type)
    TextView tv_type;
    @BindView(R.id.target_info_tv_clock_sound)
    TextView tv_sound;

    @BindView(R.id.target_info_rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.target_info_rl_start)
    RelativeLayout rl_start;
    @BindView(R.id.target_info_rl_end)
    RelativeLayout rl_end;
    @BindView(R.id.target_info_rl_clock_time)
    RelativeLayout rl_clock;
    @BindView(R.id.target_info_rl_clock_day)
    RelativeLayout rl_day;
    @BindView(R.id.target_info_rl_sound)
    RelativeLayout rl_sound;

    @BindView(R.id.cb_ishint)
    CheckBox cb_ishint;
    //是否提醒
    private boolean isRemind;

    /**
     * Both start as empty strings and are filled only by a RESULT_OK child activity result, so
     * check can treat an empty value as not chosen yet.
     */
    private String typeid, soundName;
    /**
     * Holds the raw semicolon-separated day list returned by TargetDayActivity, for example
     * "1;3;5"; save sends it unchanged as repeat, and only the label in tv_day is reformatted.
     */
    private String days;

    @BindView(R.id.fl_remind)
    LinearLayout fl_remind;

    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_finish)
    ImageView mBack;


    @Override
    public int getLayoutId() {
        return R.layout.act_target_info;
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void init() {
        // Reminders start enabled, so check requires clock time, days and sound until the checkbox
        // is cleared.
        isRemind = true;
        ll_main.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.GONE);

        // Walks the decor view tree once, so only views that exist at this point get the
        // keyboard-hiding touch listener.
        setupUI(getWindow().getDecorView());
        // Empty strings rather than null let TextUtils.isEmpty in check catch unset choices, and
        // save never puts null into the request.
        typeid = "";
        soundName = "";
        days = "";
        cb_ishint.setChecked(true);
    }

    @Override
    public void initListener() {
        // Every registered view is routed through onClick, which tells them apart by view id.
        mBack.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        rl_start.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        et_input.setOnClickListener(this);

        // notifyRemindChanged removes these three listeners and registers them again as the
        // checkbox toggles.
        rl_clock.setOnClickListener(this);
        rl_day.setOnClickListener(this);
        rl_sound.setOnClickListener(this);

        tv_save.setOnClickListener(this);

        //监听状态改变
        cb_ishint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before notifyRemindChanged so that later calls to check and save see the
                // current checkbox state.
                isRemind = isChecked;
                notifyRemindChanged();
            }
        });
    }

    /**
     * Shows or hides the reminder section. While it is hidden, the clock, day and sound rows lose
     * their click listeners, so a hidden row cannot open a picker; registering this activity again
     * when the section is shown restores them.
     */
    private void notifyRemindChanged() {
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

    @Override
    public void onClick(View v) {
        // The request codes 3, 1 and 2 passed to goToForResult are the ones onActivityResult uses
        // to tell the type, sound and day results apart.
        switch (v.getId()) {
            case R.id.target_info_rl_type: //选择目标类型
                ActivityJumpHelper.goToForResult(mContext, this, TargetTypeActivity.class, 3);
                break;
            case R.id.target_info_rl_start: //选择开始时间
                DateTimeUtils.getInstance().initDatePicker(mContext, tv_start);
                break;
            case R.id.target_info_rl_end: //选择结束时间
                DateTimeUtils.getInstance().initDatePicker(mContext, tv_end);
                break;
            case R.id.target_info_rl_clock_time: //选择提醒时间
                DateTimeUtils.getInstance().getHourPick(mContext, tv_clock);
                break;
            case R.id.target_info_rl_clock_day: //选择提醒日
                // The day picker needs both dates because they are passed as the targetstart and
                // targetend extras. When getTFlag(end, start) returns false, only a toast is shown
                // and no activity is started.
                String startTime = tv_start.getText().toString().trim();
                String endTime = tv_end.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastHelper.showDefaultToast(mContext, "请选择开始时间");
                } else if (TextUtils.isEmpty(endTime)) {
                    ToastHelper.showDefaultToast(mContext, "请选择结束时间");
                } else {
                    if (!DateTimeUtils.getInstance().getTFlag(endTime, startTime)) {
                        ToastHelper.showDefaultToast(mContext, "结束时间应该大于开始时间！");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("targetstart", startTime);
                        intent.putExtra("targetend", endTime);
                        ActivityJumpHelper.goToForResult(mContext, this, TargetDayActivity.class, 2, intent);
                    }
                }
                break;
            case R.id.target_info_rl_sound: //选择铃声
                ActivityJumpHelper.goToForResult(mContext, this, TargetSoundActivity.class, 1);
                break;
            case R.id.target_info_et_instructions:
                // Moves the text to the top-left corner once the field has been tapped.
                et_input.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_save:
                check();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch also requires RESULT_OK, so a cancelled picker keeps the previous choice
        // and label.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            String targtype = data.getStringExtra("targtype");
            typeid = data.getStringExtra("typeid");
            tv_type.setText(targtype);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            soundName = data.getStringExtra("targsound");
            tv_sound.setText(soundName);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // A missing or empty day list returns early and leaves days unchanged.
            String alldays = data.getStringExtra("targday");
            if (TextUtils.isEmpty(alldays)) {
                return;
            }
            days = alldays;
            // For example, "1;3;5" becomes "1,3,5" and is shown with the weekly prefix, while "0"
            // or all seven days "1;2;3;4;5;6;7" is shown as every day. days itself keeps the
            // semicolon form.
            String ds = days.replace(";", ",");
            if (ds.equals("0") || alldays.equals("1;2;3;4;5;6;7")) {
                ds = "每天";
            } else {
                ds = "每周" + ds;
            }
            tv_day.setText(ds);
        } else {
            // Handles the answer to the battery-optimization dialog started by
            // isIgnoreBatteryOption; only a refusal produces a toast.
            if(resultCode == RESULT_OK && requestCode == REQUEST_IGNORE_BATTERY_CODE){
                //具备忽略电池优化
            }else if(resultCode == RESULT_CANCELED && requestCode == REQUEST_IGNORE_BATTERY_CODE){
                //拒绝忽略电池优化
                ToastHelper.showToast(mContext, "请开启忽略电池优化~", Toast.LENGTH_SHORT);
            }


        }
    }

    /* *
     *校验控件是否为空
     * */
    private void check() {
        // Validation stops at the first failing rule and shows one toast for it; save runs only
        // when every rule passes. The clock, day and sound rules apply only while isRemind is
        // true.
        String startTime = tv_start.getText().toString().trim();
        String endTime = tv_end.getText().toString().trim();
        String content = et_input.getText().toString().trim();
        String clockTime = tv_clock.getText().toString().trim();
        if (TextUtils.isEmpty(typeid)) {
            ToastHelper.showDefaultToast(mContext, "请选择类型");
        } else if (TextUtils.isEmpty(startTime)) {
            ToastHelper.showDefaultToast(mContext, "请选择开始时间");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastHelper.showDefaultToast(mContext, "请选择结束时间");
        } else if (!DateTimeUtils.getInstance().getTFlag(endTime, startTime)) {
            ToastHelper.showDefaultToast(mContext, "结束时间应该大于开始时间！");
        } else if (TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(mContext, "请输入说明");
        } else if (isRemind) {
            if (TextUtils.isEmpty(clockTime)) {
                ToastHelper.showDefaultToast(mContext, "请输入提醒设置");
            } else if (TextUtils.isEmpty(days)) {
                ToastHelper.showDefaultToast(mContext, "请选择重复时间");
            } else if (TextUtils.isEmpty(soundName)) {
                ToastHelper.showDefaultToast(mContext, "请选择铃声");
            } else {
                //调用保存信息服务
                save();
            }
        } else {
            //调用保存信息服务
            save();
        }
    }

    private void save() {
        // Reads the views again when building the body, so it sends whatever they show at this
        // moment. time and music are sent even when reminders are off.
        Map<String, Object> objectMaps = new HashMap<>();
        objectMaps.put("userid", UserMsgHelper.getUserId(mContext));
        objectMaps.put("typeid", typeid);
        String startTime = tv_start.getText().toString().trim();
        objectMaps.put("starttime", startTime);
        String endTime = tv_end.getText().toString().trim();
        objectMaps.put("endtime", endTime);
        String content = et_input.getText().toString().trim();
        objectMaps.put("content", content);
        String clockTime = tv_clock.getText().toString().trim();
        objectMaps.put("time", clockTime);
        String music = soundName;
        objectMaps.put("music", music);
        // With reminders off, repeat is "-1" whatever days holds.
        objectMaps.put("repeat", isRemind ? days : "-1");

        // The dialog is dismissed on every path out of the callback: in onError, after the body is
        // read, and in the catch block.
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在创建目标...");
        dialog.show();
        NetHelper.getInstance().postData(mContext, "appCall/createObject.do", objectMaps, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, "创建目标失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Dismissing the dialog right after reading the body keeps it from staying up
                    // when parsing fails or the state is not 200. In the non-200 case, the
                    // server's message is shown and the alarms are not refreshed.
                    String result = responseBody.string();
                    dialog.dismiss();
                    JSONObject reply = new JSONObject(result);
                    if (reply.getInt("state") != 200) {
                        ToastHelper.showDefaultToast(mContext, reply.getString("message"));
                        return;
                    }
                    // Set only on success and before setAlarm runs, so it is already true even if
                    // the alarm setup throws.
                    TargetActivity.isChange = true;
                    //创建成功后，重新设置所有目标的闹钟
                    setAlarm();
                } catch (Exception e) {
                    // Catches any exception from reading the body, parsing the reply or setAlarm;
                    // the activity then stays open.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts an empty parameter map and reschedules the alarms of the whole returned list, not only
     * the target just created. Each handled path in the callback ends in finish().
     */
    private void setAlarm() throws Exception {
        DateTimeUtils.dayForWeek(DateTimeUtils.getInstance().getDateTimeT());
        HashMap<String, Object> maps = new HashMap<>();

        NetHelper.getInstance().postData(mContext, "appCall/userAllObjective.do", maps, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    // If reading the body fails, result stays null and falls through to the
                    // empty-result branch below, which shows a toast and finishes.
                    result = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //首先一步判断是否有权限「设置」
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runs before scheduling. startActivityForResult only opens the system dialog,
                    // so scheduling goes on without waiting for the user's answer.
                    if (!isIgnoringBatteryOptimizations(NewTargetActivity.this)) {
                        isIgnoreBatteryOption(NewTargetActivity.this);
                    }
                }

                if (!TextUtils.isEmpty(result)) {
                    //目标对象
                    List<AlarmConfigData> objectiveBeanList = GsonTransform.fromArrayJson(result, AlarmConfigData.class).getResult();
                    // A null list finishes the screen without cancelling or setting any alarm.
                    if (objectiveBeanList == null) {
                        finish();
                        return;
                    }

                    //定时器，先取消已有的闹钟
                    AlarmManager am_cancel = (AlarmManager) getSystemService(ALARM_SERVICE);
                    //跳转到的广播
                    Intent cancelIntent = new Intent("com.base.baseapp.alarm");
                    // Rebuilds each PendingIntent with the same action and request code the
                    // setting pass uses. PendingIntent matching ignores extras, so a bare intent
                    // finds the scheduled alarm. Rule "0" means all seven days, and "-1" entries
                    // are skipped; for example, objective id 12 and day "3" give request code 123.
                    for (AlarmConfigData beanList : objectiveBeanList) {
                        String[] cons = beanList.getRule().equals("0") ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : beanList.getRule().split(";");
                        for (String con : cons) {
                            if (con.equals("-1")) {
                                continue;
                            }
                            Integer.parseInt(con);
                            String cancelRequestCode = beanList.getObjectiveId() + "" + con;

                            PendingIntent sender_cancel = PendingIntent.getBroadcast(
                                    mContext, Integer.parseInt(cancelRequestCode), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            //取消定时器
                            am_cancel.cancel(sender_cancel);
                        }
                    }


                    //设置定时器,当手机重启后，定时器会失效。
                    for (AlarmConfigData beanList : objectiveBeanList) {

                        // Works over the same list as the cancel pass, so each objective's alarms
                        // are replaced by freshly computed ones.
                        String startTime = beanList.getBeginTime();
                        String endTime = beanList.getEndTime();
                        String clockTime = beanList.getWarnTime();
                        String dayForWeeks = beanList.getRule();
                        String name = beanList.getMusic();
                        String text = beanList.getObjectiveText();

                        //结束日期加提醒时间
                        String forMatEndTime = endTime + " " + clockTime;
                        //当前系统的时间
                        String curtTime = DateTimeUtils.getInstance().getSystemDateTime("yyyy-MM-dd");
                        //目标结束日期小于开始日期，那就不设置。
                        boolean a1 = DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), endTime, startTime);
                        if (!a1) {
                            continue;
                        }
                        //目标结束日期小于系统当前日期，那就不设置
                        boolean a2 = DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), endTime, curtTime);
                        if (!a2) {
                            continue;
                        }
                        //开始日期比当前系统日期旧，则从今天开始
                        boolean a3 = DateTimeUtils.getInstance().compareDatesByCompareTo(new SimpleDateFormat("yyyy-MM-dd"), curtTime, startTime);
                        // After this step the start date is never earlier than today, so day
                        // offsets below are counted from today at the earliest.
                        if (a3) {
                            startTime = curtTime;
                        }

                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

                        //判断闹钟是从哪天开始设置的
                        int forDay = DateTimeUtils.dayForWeek(startTime);
                        //闹钟
                        Intent intent = new Intent("com.base.baseapp.alarm");
                        // One bundle per objective is shared by all of its day alarms. It carries
                        // the sound name, the text and the end instant, which is the end date plus
                        // the clock time in milliseconds.
                        Bundle bundle = new Bundle();
                        bundle.putString("musName", "" + name);
                        bundle.putString("text", beanList.getObjectiveText());
                        bundle.putLong("endTime", DateTimeUtils.getInstance().dateToLong(forMatEndTime));
                        intent.putExtra("datas", bundle);
                        //目标id加星期几作为请求码，使多个闹钟可以共存
                        for (String dayForWeek : dayForWeeks.equals("0") ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : dayForWeeks.split(";")) {
                            if (dayForWeek.equals("-1")) {
                                continue;
                            }
                            // The day number is compared with forDay, the weekday of the possibly
                            // clamped start date, to find how many days after the start this alarm
                            // first fires.
                            int forCon = Integer.parseInt(dayForWeek);
                            String requestCode = beanList.getObjectiveId() + "" + dayForWeek;
                            PendingIntent sender = PendingIntent.getBroadcast(
                                    mContext, Integer.parseInt(requestCode), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            //差几天,小于则+7
                            int twoDate = forCon - forDay;
                            // For example, if the start falls on day 5 and the alarm day is 2,
                            // then 2 − 5 = −3, plus 7 gives 4, so the first alarm is four days
                            // after the start at the clock time.
                            if (twoDate < 0) {
                                twoDate += 7;
                            }
                            long advanceTime = 0;
                            // twoDate is between 0 and 6 here, so the int product is at most
                            // 518,400,000 and fits before it is widened to long.
                            long twoDDD = twoDate * 24 * 60 * 60 * 1000;
                            long endTime2 = DateTimeUtils.getInstance().dateToLong(startTime + " " + clockTime);
                            long endTime3 = DateTimeUtils.getInstance().dateToLong(forMatEndTime);
                            // The candidate time is the start date at the clock time, moved
                            // forward by the day offset.
                            advanceTime = endTime2 + twoDDD;
                            // There are three outcomes. If the time is in the future and not after
                            // the end, it is scheduled. If it is in the past but one week later
                            // still fits before the end, a one-shot alarm is set a week later.
                            // Otherwise no alarm is set for this day, though the log lines below
                            // still print.
                            if (advanceTime > System.currentTimeMillis() && advanceTime <= endTime3) {
                                //此时间大于当前系统时间，并且不晚于结束时间可设置
                                //但结束时间不足七天,不需要再去设置周期闹钟
                                if ((advanceTime + 604800000) <= endTime3) {
                                    //提醒时间加7天仍不晚于结束时间，则表示在此结束时间内需要 多次提醒
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // 604800000 ms is seven days, the same value as the repeat
                                        // interval. From KitKat on, setInexactRepeating lets the
                                        // system shift the delivery time.
                                        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, advanceTime, 1000 * 60 * 60 * 24 * 7, sender);
                                    } else {
                                        am.setRepeating(AlarmManager.RTC_WAKEUP, advanceTime, 1000 * 60 * 60 * 24 * 7, sender);
                                        Log.d("result", "设置周期闹钟,七日后将会提醒");
                                    }
                                } else {//否则只需要设置一个闹钟，这个闹钟是跟着开始时间走，而不是系统时间
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // From KitKat on, plain set is inexact, so setExact is
                                        // used to fire at the computed time.
                                        am.setExact(AlarmManager.RTC_WAKEUP, advanceTime, sender);
                                    } else {
                                        am.set(AlarmManager.RTC_WAKEUP, advanceTime, sender);
                                        Log.d("result", "设置一次性闹钟,七日后不会提醒");
                                    }
                                }
                            } else if (advanceTime < System.currentTimeMillis() && advanceTime + 604800000 <= endTime3) {
                                //该时间小于系统时间，则推迟到下一周
                                advanceTime = advanceTime + (604800000);
                                // For example, a start clamped to today gives offset 0 for today's
                                // weekday. With a clock time of 08:00 and a current time of 10:00,
                                // the alarm moves to 08:00 on the same weekday next week, but only
                                // if that is not after the end, and only as a one-shot.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    am.setExact(AlarmManager.RTC_WAKEUP, advanceTime, sender);
                                } else {
                                    am.set(AlarmManager.RTC_WAKEUP, advanceTime, sender);
                                    Log.d("result", "设置一次性闹钟,七日后不会提醒");
                                }
                            }
                            DateTimeUtils u2 = DateTimeUtils.getInstance();
                            Log.d("result", "设置闹钟的时间：" + DateTimeUtils.getDateTime(advanceTime));
                            Log.d("result", "周几提醒：" + dayForWeek);
                            Log.d("result", "************************************************************************************");
                        }
                    }
                    // Closes the screen only after every objective has been processed.
                    finish();
                } else {
                    // Reached when the body was empty or could not be read.
                    Toast.makeText(getApplicationContext(), "数据获取失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    //点击空白处隐藏软键盘
    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);  //隐藏键盘
        }
    }

    /**
     * 根据view找到已有的子view，然后给view添加OnTouchListener事件，使点击时能收回键盘
     *
     * @param view
     */
    public void setupUI(View view) {
        // EditText views get no listener, so tapping a text field does not hide the keyboard it is
        // opening.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(NewTargetActivity.this);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // focus handling still runs.
                    return false;
                }

            });
        }

        if (view instanceof ViewGroup) {
            // Recursing into every child covers nested layouts at any depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Request code shared by isIgnoreBatteryOption and the battery branch of onActivityResult.
     */
    private static final int REQUEST_IGNORE_BATTERY_CODE = 136;
    /**
     * 判断某App是否是忽略电池优化
     * @param activity
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations(Activity activity) {
        // PowerManager.isIgnoringBatteryOptimizations exists from API 23, which is why the caller
        // checks SDK_INT against M first.
        String packageName = activity.getPackageName();
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    /**
     * 发送Intent 去请求忽略电池优化权限
     * 此方法应该在 与APP 交互时去调用
     * @param activity
     */
    private void isIgnoreBatteryOption(Activity activity) {
        // Checks the version and the current exemption again itself, so calling it when the app is
        // already exempt does nothing. Any exception while starting the dialog is printed and
        // swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));

                    // The user's answer comes back through onActivityResult under
                    // REQUEST_IGNORE_BATTERY_CODE.
                    activity.startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
