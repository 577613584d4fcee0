/*
 * Time conversion and formatting helpers. Durations are in seconds and split with the TIME_*
 * units, and Unix timestamps in seconds are turned into milliseconds and formatted with
 * SimpleDateFormat in the default time zone. isToday and getMsgTime take milliseconds instead and
 * compare against local midnight from dayBegin. getTimeInterval buckets a millisecond gap using
 * the WITHIN_* thresholds into a TimeInterval, each of which carries a prebuilt list tag item.
 */
package com.bravador.tictalk.base.common;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.model.VideoRecordListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Units in seconds: 60, 3600 and 86400. They are shared by the duration, day and schedule
     * calculations below.
     */
    public static long TIME_MIN =  60;
    public static long TIME_HOUR = 60 * TIME_MIN;
    public static long TIME_DAY = 24 * TIME_HOUR;

    /**
     * The thresholds are in milliseconds, unlike the TIME_* units, and a "month" is taken as 31
     * days.
     */
    public static final long WITHIN_A_DAY_THRESHOLD = 24 * 60 * 60 * 1000L;
    public static final long WITHIN_A_WEEK_THRESHOLD = 7 * 24 * 60 * 60 * 1000L;
    public static final long WITHIN_A_MONTH_THRESHOLD = 31 * 24 * 60 * 60 * 1000L;

    private static Calendar getCalenderInstance(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar;
    }

    /** 得到当前的时间戳*/
    public static long getCurrentTimeSec(){
        return System.currentTimeMillis()/1000;
    }

    /** 得到偏移日期*/
    public static String getShiftDate(int shift){
        Calendar calendar = getCalenderInstance();
        calendar.add(Calendar.DATE, shift);
        DateFormat dateFormat = DateFormat.getDateInstance();
        dateFormat.setCalendar(calendar);
        // The result is the shifted day as MM/dd, e.g. a shift of -1 gives yesterday's date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        Date date = calendar.getTime();
        return simpleDateFormat.format(date);
    }

    /** 得到偏移日期的时间戳*/
    public static long getShiftDateUnixTime(int shift){
        Calendar calendar = getCalenderInstance();
        calendar.add(Calendar.DATE, shift);
        // The result is in seconds, and it keeps the current time of day rather than midnight.
        return calendar.getTimeInMillis()/1000;
    }


    public static String getPastTimeHHMMSS(long pastTime, long currTime){
        // Both inputs are in milliseconds and the parts are not padded, e.g. a difference of
        // 125000 gives "2:5".
        long past = pastTime - currTime;
        long minute = past / (1000 * 60);
        long second = (past - minute * 1000 * 60) / 1000;
        return minute+":"+second;
    }

    public static String convertDurationToHHMM(long duration){
        // For example, 3900 seconds gives "1h5m", and 300 seconds gives "5m" because the hour part
        // is dropped when it is zero.
        long hour = duration / TIME_HOUR;
        long minute = (duration - hour * TIME_HOUR) / TIME_MIN;
        if (hour == 0 ){
            return minute+"m";
        }
        return hour+"h"+minute+"m";
    }

    /** 将时长(秒)转换为分钟数, 不足一分钟的部分向上取整 */
    public static String convertDurationToMinAndSec(long duration){
        long min = duration / TIME_MIN;
        // Any leftover seconds round up, so 61 gives "2", 60 gives "1" and 0 gives "0".
        if (duration > min * TIME_MIN){
            min = min + 1;
        }
        return min + "";
    }

    /**
     * 将时长(秒为单位)转变为 "HH:MM:SS" 格式
     * @param duration
     * @return
     */
    public static String convertDurationToHHMMSS(long duration){
        // For example, 3725 splits into 1, 2 and 5, giving "01:02:05"; under an hour only "MM:SS"
        // is returned.
        long hour = duration / TIME_HOUR;
        long minute = (duration - hour * TIME_HOUR) / TIME_MIN;
        long second = duration - hour * TIME_HOUR -minute * TIME_MIN;
        String secondS = patchTime(second);
        String minuteS = patchTime(minute);
        String hourS = patchTime(hour);

        if (hour == 0 ){
            return minuteS + ":" + secondS;
        }

        return hourS + ":" + minuteS + ":" + secondS;
    }

    private static String patchTime(long time){
        // Pads only single digits, so values of 10 or more are used as they are.
        return time < 10 ? "0"+time:""+time;
    }

    /**
     * 判断两个时间是否为同一天
     * 仅仅是比较 Unix 时间
     * @param unixTime1
     * @param unixTime2
     * @return
     */
    public static boolean isSameDay(long unixTime1, long unixTime2){
        // Integer division by 86400 counts whole days since the epoch, so day boundaries fall at
        // UTC midnight, not local midnight.
        return (unixTime1/TIME_DAY) == (unixTime2/TIME_DAY);
    }

    /**
     * 判断是否是同一个月
     * @param unixTime1
     * @param unixTime2
     * @return
     */
    public static boolean isSameMonth(long unixTime1, long unixTime2){
        // Only the month number is compared, so the same month in different years also returns
        // true.
        return getMonthNumByUnixtime(unixTime1) == getMonthNumByUnixtime(unixTime2);
    }

    public static int getMonthResIdByUnixtime(long unixTime){
        int monthId;
        // The month number comes from the MM pattern, so it is 1 to 12; the default branch maps
        // anything else to January.
        int num = (int)getMonthNumByUnixtime(unixTime);
        switch (num){
            case 1:
            monthId = R.string.month_jan;break;
            case 2:
                monthId = R.string.month_feb;break;
            case 3:
                monthId = R.string.month_march;break;
            case 4:
                monthId = R.string.month_april;break;
            case 5:
                monthId = R.string.month_may;break;
            case 6:
                monthId = R.string.month_jun;break;
            case 7:
                monthId = R.string.month_july;break;
            case 8:
                monthId = R.string.month_august;break;
            case 9:
                monthId = R.string.month_sept;break;
            case 10:
                monthId = R.string.month_oct;break;
            case 11:
                monthId = R.string.month_nov;break;
            case 12:
                monthId = R.string.month_dec;break;
            default:
                monthId = R.string.month_jan;break;
        }
        return monthId;
    }

    private static long getMonthNumByUnixtime(long unixTime){
        // Appending "000" multiplies the seconds by 1000 to get the milliseconds that Date
        // expects.
        String timeStr = unixTime+"000";
        long lt = Long.parseLong(timeStr);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return Long.parseLong(sdf.format(date));
    }

    /**
     * 将 Unix 时间戳转变成 MM/dd 格式
     * @param unixTime
     * @return
     */
    public static String getDateByUnixtime(long unixTime){
        String timeStr = unixTime+"000";
        long lt = Long.parseLong(timeStr);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }

    /**
     * 将 Unix 时间戳转变成 dd/MM/yyyy 格式
     * @param unixTime
     * @return
     */
    public static String getDateAndYearByUnixtime(long unixTime){
        String timeStr = unixTime+"000";
        long lt = Long.parseLong(timeStr);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    /**
     * 将 Unix 时间戳转变成 HH:mm 格式
     * @param unixTime
     * @return
     */
    public static String getHourAndMinByUnixtime(long unixTime){
        String timeStr = unixTime+"000";
        long lt = Long.parseLong(timeStr);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    public static String getMonthToMinByUnixtime(long unixTime){
        String timeStr = unixTime+"000";
        long lt = Long.parseLong(timeStr);
        Date date = new Date(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * 获得时区偏移量 (秒)
     * @return
     */
    public static int getTimeZoneOffset(){
        TimeZone timeZone = TimeZone.getDefault();
        // The raw offset leaves out daylight saving, e.g. a UTC+8 zone gives 28800.
        int num = timeZone.getRawOffset()/1000;
        return num;
    }

    public static String convertScheduleTimeToUTC(long time){
        // Only the time of day is kept, rounded down to a half-hour slot. For example, 95400 drops
        // one day, leaving 9000, which is hour 2 plus a remainder of 1800, or one half hour,
        // giving "02:30".
        long days = time / TIME_DAY;
        long timeHour = time - days*TIME_DAY;
        long hour = timeHour / TIME_HOUR;
        long timeHalfHour = time - days*TIME_DAY - hour*TIME_HOUR;
        long halfHour = timeHalfHour/(TIME_HOUR/2);

        String hourStr = hour+"";
        if (hourStr.length()==1){
            hourStr="0"+hourStr;
        }
        String halfHourStr=halfHour*30+"";
        if (halfHourStr.length()==1){
            halfHourStr="0"+halfHourStr;
        }
        String time_str = hourStr+":"+halfHourStr;
        return time_str;
    }

    public static boolean isToday(long timeMillion){
        // The argument is in milliseconds, and any time at or after local midnight counts,
        // including future times.
        long today = dayBegin(new Date(System.currentTimeMillis()));
        if(timeMillion >= today){
            return true;
        } else {
            return false;
        }
    }

    public static String getMsgTime(long unixTime){
        String result = "";
        // The input is in milliseconds and is reduced to seconds for the Unix-time formatters.
        // Today's messages show HH:mm, and older ones show MM-dd HH:mm.
        String time_unix =  unixTime/1000+"";
        int second = Integer.parseInt(time_unix);
        boolean isToday = isToday(unixTime);
        if (isToday){
            result = getHourAndMinByUnixtime(second);
        } else{
            result = getMonthToMinByUnixtime(second);
        }
        return result;
    }

    private static long dayBegin(Date d){
        // The default-zone calendar is truncated to 00:00:00.000 of the given day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String unixTimeToDateString(long unixTime, String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The seconds are scaled to milliseconds before the caller's pattern is applied.
        String date = sdf.format(new Date(unixTime * 1000));
        return date;
    }

    public static String secondsToTime(int seconds){
        // Minutes are not wrapped into hours, so 3725 gives "62:05" and 125 gives "02:05".
        int min = seconds/60;
        int sec = seconds%60;
        String minStr="";
        String secStr="";
        if(min<10){
            minStr = "0" + min;
        } else {
            minStr = ""+min;
        }
        if(sec<10){
            secStr = "0" + sec;
        } else {
            secStr = ""+sec;
        }
        return minStr+":"+secStr;
    }

    /**
     * 根据两个时间的戳计算之间的区间
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static TimeInterval getTimeInterval(long dateTime1, long dateTime2){
        long dTime = dateTime2 - dateTime1;
        // The order of the arguments does not matter because the gap is made non-negative.
        if(dTime <= 0){
            dTime = -dTime;
        }
        // The thresholds are inclusive, e.g. exactly 24 hours is TODAY and a 2-day gap is WEEK.
        if(dTime <= WITHIN_A_DAY_THRESHOLD){
            return TimeInterval.TODAY;
        }else if(dTime <= WITHIN_A_WEEK_THRESHOLD){
            return TimeInterval.WEEK;
        }else if (dTime <= WITHIN_A_MONTH_THRESHOLD){
            return TimeInterval.MONTH;
        }else {
            return TimeInterval.LONGER;
        }
    }

    /**
     * Each constant holds one VideoRecordListItem created with the enum, so every lookup of a
     * bucket returns that same instance.
     */
    public enum TimeInterval {
        TODAY(new VideoRecordListItem(2, null, R.string.today)),
        WEEK(new VideoRecordListItem(2, null, R.string.within_one_week)),
        MONTH(new VideoRecordListItem(2, null, R.string.within_a_month)),
        LONGER(new VideoRecordListItem(2, null, R.string.longer));

        public final VideoRecordListItem tagItem;

        TimeInterval(VideoRecordListItem tagItem){
            this.tagItem = tagItem;
        }
    }

}
