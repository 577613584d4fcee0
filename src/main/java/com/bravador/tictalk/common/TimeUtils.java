/*
 * Converts between second-based Unix timestamps, durations in seconds and display strings, and
 * handles weekly schedule slots. The TIME_* constants are all in seconds. Formatting methods turn
 * seconds into milliseconds and format with SimpleDateFormat in the device's default time zone.
 * isSameDay, by contrast, divides raw seconds and so compares UTC days. A schedule time counts
 * seconds from the start of the week in half-hour slots.
 */
package com.bravador.tictalk.common;

import com.bravador.tictalk.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static int TIME_MIN = 60;
    /**
     * Static initializers run in textual order, so TIME_MIN must stay declared before these:
     * TIME_HOUR is 3600 and TIME_DAY is 86400.
     */
    public static int TIME_HOUR = 60 * TIME_MIN;
    public static int TIME_DAY = 24 * TIME_HOUR;

    /**
     * 获取Calender实例
     */
    private static Calendar getCalenderInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar;
    }

    /**
     * 获取秒数时间戳
     */
    public static int getCurrentTimeSec() {
        // parseInt throws NumberFormatException once the seconds count exceeds Integer.MAX_VALUE.
        return Integer.parseInt("" + System.currentTimeMillis() / 1000);
    }

    /**
     * 获取相距当前时间的差值天数（整型）.
     *
     * @param numDays 相差天数
     * @return 如：07/20
     */
    public static String getShiftDate(int numDays) {
        Calendar calendar = getCalenderInstance();
        calendar.add(Calendar.DATE, numDays);
        DateFormat dateFormat = DateFormat.getDateInstance();
        dateFormat.setCalendar(calendar);

        // Keeps the current time of day and moves only the date, e.g. -1 gives yesterday as MM/dd
        // in the default zone.
        return new SimpleDateFormat("MM/dd").format(calendar.getTime());
    }

    /**
     * 获取相距当前时间的差值天数（秒级时间戳）.
     *
     * @param numDays 相差天数
     */
    public static int getShiftDateUnixTime(int numDays) {
        Calendar calendar = getCalenderInstance();
        calendar.add(Calendar.DATE, numDays);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 获取与现在的时间差,返回m:s 格式
     */
    public static String getPastTimeHHMMSS(long currentTime, long startTime) {
        long diff = currentTime - startTime;
        // Inputs are milliseconds; output is unpadded minutes:seconds, e.g. a 125500 ms gap gives
        // "2:5", and hours roll into minutes.
        int min = (int) (diff / (60 * 1000));
        int sec = (int) ((diff - 1000 * 60 * min) / 1000);
        return min + ":" + sec;
    }


    /**
     * 通话时长维度显示
     * 1h3m
     */
    public static String convertDurationToHHMM(int duration) {
        int HH = (int) (duration / TIME_HOUR);
        int MM = (int) ((duration - HH * TIME_HOUR) / TIME_MIN);
        // Leftover seconds are dropped: 3780 gives "1h3m", 300 gives "5m".
        String time = HH == 0 ? MM + "m" : HH + "h" + MM + "m";

        return time;
    }

    /**
     * 返回分钟数，如果秒数大于确数，+1min
     */
    public static String convertDurationToMinAndSec(int duration) {
        int min = (int) (duration / TIME_MIN);
        // Rounds up any partial minute: 61 gives "2", 120 stays "2", 0 gives "0".
        min = duration > min * TIME_MIN ? min + 1 : min;
        String hm = min + "";

        return hm;
    }

    public static String convertDurationToHHMMSS(int duration) {
        int HH = (int) (duration / TIME_HOUR);
        int MM = (int) ((duration - HH * TIME_HOUR) / TIME_MIN);
        int SS = (int) (duration - HH * TIME_HOUR - MM * TIME_MIN);
        // No zero padding: 3725 gives "1:2:5", 65 gives "1:5".
        String time = HH == 0 ? MM + ":" + SS : HH + ":" + MM + ":" + SS;

        return time;
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(int unixtimeA, int unixtimeB) {
        // Day boundaries are UTC midnights, not local ones, because only raw seconds are divided
        // by 86400.
        return (unixtimeA / TIME_DAY) == (unixtimeB / TIME_DAY);
    }

    /**
     * 判断是否同一月
     */
    public static boolean isSameMonth(int unixtimeA, int unixtimeB) {
        return getMonthNumByUnixtime(unixtimeA) == getMonthNumByUnixtime(unixtimeB);
    }

    /**
     * 通过时间戳获取月份ResID
     */
    public static int getMonthResIdByUnixtime(int unixtime) {
        // January is the default, so month 1 and any unmatched value map to month_jan.
        int resId = R.string.month_jan;
        switch (getMonthNumByUnixtime(unixtime)) {
            case 2:
                resId = R.string.month_feb;
                break;
            case 3:
                resId = R.string.month_march;
                break;
            case 4:
                resId = R.string.month_april;
                break;
            case 5:
                resId = R.string.month_may;
                break;
            case 6:
                resId = R.string.month_jun;
                break;
            case 7:
                resId = R.string.month_july;
                break;
            case 8:
                resId = R.string.month_august;
                break;
            case 9:
                resId = R.string.month_sept;
                break;
            case 10:
                resId = R.string.month_oct;
                break;
            case 11:
                resId = R.string.month_nov;
                break;
            case 12:
                resId = R.string.month_dec;
                break;

            default:
                resId = R.string.month_jan;
        }

        return resId;
    }

    /**
     * 获取月份数
     */
    private static int getMonthNumByUnixtime(int unixtime) {
        // Appending "000" to the decimal text multiplies by 1000 without int overflow; the month
        // comes from the default time zone.
        long longDate = Long.parseLong(unixtime+"" + "000");
        Date date = new Date(longDate);
        int monthNum = Integer.parseInt(new SimpleDateFormat("MM").format(date));
        return monthNum;
    }


    /**
     * 通过时间戳获取Date
     *
     * @return eg: 12/21
     */
    public static String getDateByUnixtime(int unixtime) {
        long longDate = Long.parseLong(unixtime+"" + "000");
        Date date = new Date(longDate);
        return new SimpleDateFormat("MM/dd").format(date);
    }

    /**
     * 通过时间戳获取Date、年
     *
     * @return eg: 21/12/2016
     */
    public static String getDateAndYearByUnixtime(int unixtime) {
        long longDate = Long.parseLong(unixtime+"" + "000");
        Date date = new Date(longDate);
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }


    /**
     * 通过时间戳获取Time
     *
     * @return eg: 13:10
     */
    public static String getHourAndMinByUnixtime(int unixtime) {
        long longDate = Long.parseLong(unixtime+ "" + "000");
        Date date = new Date(longDate);
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * 移动端客户端所在时区与UTC时区差值
     */
    public static int getTimeZoneOffset() {
        // The raw offset ignores daylight saving, e.g. a UTC+8 zone gives 28800.
        int offSet = TimeZone.getDefault().getRawOffset() / 1000;
        return offSet;
    }

    /**
     * 将排课时间转换成UTC时间
     *
     * @param scheduleTime 排课时间（秒）
     * @return HH:mm
     */
    public static String convertScheduleTimeToUTC(int scheduleTime) {
        // The weekday part is discarded: 95400 is 86400 + 7200 + 1800, giving day 1, hour 2, one
        // half-hour and "02:30".
        int day = scheduleTime / TIME_DAY;
        int hour = (scheduleTime - day * TIME_DAY) / TIME_HOUR;
        // Counts whole half-hours left after removing days and hours, so min is 0 or 1 and minutes
        // print as "00" or "30".
        int min = (scheduleTime - day * TIME_DAY - hour * TIME_HOUR) / (TIME_HOUR / 2);
        String hh = hour + "";
        hh = hh.length() == 1 ? "0" + hh : hh;
        String mm = min * 30 + "";
        mm = mm.length() == 1 ? "0" + mm : mm;
        String HHMMSS = hh + ":" + mm;

        return HHMMSS;
    }

    /**
     * 获取scheduletime
     *
     * @param day  星期[0-6]
     * @param hour 半小时序号
     */
    public static int getScheduleTime(int day, int hour) {
        // hour is a half-hour slot index, so 3600 * hour / 2 adds 1800 per slot, and the local raw
        // offset is added on top: day 1, slot 5 in UTC gives 95400.
        int scheduleTime = TIME_DAY * day + TIME_HOUR * hour / 2 + (TimeZone.getDefault().getRawOffset() / 1000);

        return scheduleTime;
    }
}
