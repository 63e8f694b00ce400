package com.base.baseapp.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the goal screens use them: days "yyyy-MM-dd", reminder times "HH:mm", and a day plus
 * time "yyyy-MM-dd HH:mm". Weekdays are numbered 1 (Monday) to 7 (Sunday).
 */
public class DateTimeUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static DateTimeUtils instance;

    private DateTimeUtils() {
    }

    public static synchronized DateTimeUtils getInstance() {
        if (instance == null) {
            instance = new DateTimeUtils();
        }
        return instance;
    }

    /**
     * Date dialog opened on today; the chosen date is written to the TextView as "yyyy-MM-dd".
     */
    public void initDatePicker(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 24-hour time dialog; the chosen time is written to the TextView as "HH:mm".
     */
    public void getHourPick(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                textView.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * True when date a is the same as or later than date b, both read with the format; false when
     * either cannot be read.
     */
    public boolean compareDatesByCompareTo(SimpleDateFormat format, String a, String b) {
        try {
            return format.parse(a).compareTo(format.parse(b)) >= 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" to ms since epoch; 0 when it cannot be read.
     */
    public long dateToLong(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when the end day comes after the start day ("yyyy-MM-dd"); false when it does not or
     * either cannot be read.
     */
    public boolean getTFlag(String endTime, String startTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
        try {
            return format.parse(endTime).after(format.parse(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Current time in the pattern.
     */
    public String getSystemDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public String getDateTimeT() {
        return getSystemDateTime(DATE_PATTERN);
    }

    /**
     * Weekday of a "yyyy-MM-dd" day: 1 Monday ... 7 Sunday; 0 when the day cannot be read.
     */
    public static int dayForWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * Whole days from start to end ("yyyy-MM-dd"), negative when end is earlier.
     */
    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
        Calendar from = Calendar.getInstance();
        from.setTime(format.parse(start));
        Calendar to = Calendar.getInstance();
        to.setTime(format.parse(end));
        // Noon on both days, so a daylight-saving shift cannot cut a day short.
        from.set(Calendar.HOUR_OF_DAY, 12);
        to.set(Calendar.HOUR_OF_DAY, 12);
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * ms since epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
