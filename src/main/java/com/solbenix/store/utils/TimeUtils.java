/*
 * Converts between date strings, second and millisecond timestamps, and day/hour/minute/second
 * breakdowns. Methods that parse or format build a new SimpleDateFormat on each call.
 * parseToDateObj is the main parser: it picks a pattern from the shape of the string, and
 * parseFormatDate, isGreaterThanCurrent, afterOfCurrentTime and daojishiDaifukuan build on it.
 * daojishiDaifukuan also relies on getDistanceTimes for its hour, minute and second parts.
 */
package com.solbenix.store.utils;

import com.solbenix.baselibs.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  转换时间格式
 */
public class TimeUtils {
    public static final int MINUTE_OF_SECOND = 60;
    public static final int HOUR_OF_SECOND = 60 * MINUTE_OF_SECOND;
    public static final int DAY_OF_SECOND = 24 * HOUR_OF_SECOND;


    /**
     * Takes whole days, then whole hours of what is left, then minutes and seconds. For example,
     * 90061 gives 1 day (86400), and the remainder 3661 gives 1 hour, 1 minute and 1 second.
     */
    public static int[] formatBetweenTime(long betweenSecond){
        int day = (int) (betweenSecond/DAY_OF_SECOND);
        long remain = betweenSecond - DAY_OF_SECOND * day;
        int hour = (int) (remain/HOUR_OF_SECOND);
        remain = remain - HOUR_OF_SECOND * hour;
        int minute = (int) (remain/MINUTE_OF_SECOND);
        remain = remain - MINUTE_OF_SECOND * minute;
        int second = (int) remain;
        return new int[]{day, hour, minute, second};
    }

    /**
     * Parses and re-formats with the same pattern, so "2017.1.5 9:03" comes back padded as
     * "2017.01.05 09:03". Input that does not fit throws ParseException, and empty input returns
     * "".
     */
    public static String strDataToStr(String data) throws ParseException {
        if(StringUtils.isEmpty(data))return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(simpleDateFormat.parse(data));
    }

    // 将日期字符串转为秒级时间戳字符串
    public static String getTime(String data){
        if(StringUtils.isEmpty(data))return "";
        String format = null;
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        try {

            Date date = simpleDateFormat2.parse(data);
            // Keeps the first ten digits of the millisecond value, which drops the milliseconds of
            // a 13-digit value: 1291778220000 becomes "1291778220". On a parse failure format
            // stays null, so the method returns null rather than "".
            format = String.valueOf(date.getTime()).substring(0,10);
        }catch (ParseException e){
            // 解析失败时返回 null
        }
        return format;
    }

    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
    public static String getStrTimeYear(String cc_time) {
        if(StringUtils.isEmpty(cc_time))return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        return sdf.format(new Date(lcc_time * 1000L));
    }

    public static long strTimetoLong(String data_str) throws ParseException {
        // Returns milliseconds. A string that does not match "yyyy-MM-dd HH:mm:ss" throws
        // ParseException.
        if(StringUtils.isEmpty(data_str))return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(data_str);
        long now_time = date.getTime();
        return now_time;
    }

    /**
     * 当前时间
     *
     * @param format 格式
     * @return 当前时间字符串
     */
    public static String formatCurrentTime(String format) {
        Date date = new Date(System.currentTimeMillis());// 当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 获取当前时间戳
     *
     * @return 当前时间毫秒数
     */
    public static String getCurrentTime() {
        return System.currentTimeMillis() + "";
    }
    /**解析时间
     * @param date 例如 2017-09-12T10:16:20.474Z
     * @return 型如 2017-09-12 20:59:22
     */
    public static String parseFormatDate(String date) {
        return parseFormatDate(date, "yyyy-MM-dd HH:mm:ss");
    }
    /**解析时间 */
    public static String parseFormatDate2(String date) {
        // Same parsing as parseFormatDate but keeps only the year and month, so "2017-06-01
        // 15:49:38" becomes "2017-06".
        return parseFormatDate(date, "yyyy-MM");
    }

    public static boolean isGreaterThanCurrent(String date) {
        if (StringUtils.isEmpty(date))return false;
        Date dateObj = parseToDateObj(date);
        if (dateObj == null) return false;
        // The difference is cut to whole seconds, so a date 500 ms ahead gives 0 and returns
        // false. afterOfCurrentTime compares milliseconds instead and would return true.
        long t = (dateObj.getTime() - System.currentTimeMillis()) / 1000;
        return t > 0;
    }

    /**解析时间
     * @param date 例如 2017-09-12T10:16:20.474Z
     * @return  按 format 格式化后的字符串，解析失败时为 null
     */
    public static String parseFormatDate(String date, String format) {
        Date dateObj = parseToDateObj(date);
        if(dateObj == null){
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            String dateString = formatter.format(dateObj);
            return dateString;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**解析时间 */
    public static Date parseToDateObj(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first match wins, in this order: full date-time, date only, digits, date-time
        // without seconds, then "T" plus a trailing "Z". Anything else goes to the numeric-offset
        // pattern, as in "2017-06-01 15:49:38 +0800". The 'Z' in the UTC pattern is a quoted
        // literal, so those fields are read in the default time zone.
        dateFormat = isLongDateFormat(date) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") :
                (isShortDateFormat(date) ? new SimpleDateFormat("yyyy-MM-dd") :
                (isNumberFormat(date) ? null
                        : (
                        isLongDateFormatNoSS(date) ? new SimpleDateFormat("yyyy-MM-dd HH:mm") :
                                (isUTCFormat(date) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH)
                        ))));//都不匹配时，按带时区偏移的格式解析

        // 纯数字按毫秒时间戳处理
        if (isNumberFormat(date)) {
            return new Date(Long.parseLong(date));
        }
        try {
            Date dateObj = dateFormat.parse(date);
            return dateObj;
        } catch (Exception ex) {
            // Any parse failure, including input that fell through to the offset pattern, is
            // printed and returns null.
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * 是否 是长时间字符串格式 2017-06-01 15:49:38
     *
     * @param longDateString 2017-06-01 15:49:38
     * @return 是否是  2017-06-01 15:49:38
     */
    public static boolean isLongDateFormat(final String longDateString) {
        if (StringUtils.isEmpty(longDateString)) {
            return false;
        }
        // Only the digit counts are checked, not the ranges, so "2017-99-99 99:99:99" matches and
        // is left to the lenient parser.
        String ex = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$";
        return Pattern.compile(ex).matcher(longDateString).matches();
    }

    /**
     * 是否 是简单日期字符串格式 2017-06-01
     *
     * @param shortDateString 2017-06-01
     * @return 是否是 2017-06-01
     */
    public static boolean isShortDateFormat(final String shortDateString) {
        if (StringUtils.isEmpty(shortDateString)) {
            return false;
        }
        String ex = "^\\d{4}-\\d{2}-\\d{2}$";
        return Pattern.compile(ex).matcher(shortDateString).matches();
    }

    /**
     * 是否 是简单日期字符串格式（没有值的信息格式 --"yyyy-MM-dd HH:mm"）
     *
     * @param shortDateString 格式为 "yyyy-MM-dd HH:mm"
     * @return 是否是如 "yyyy-MM-dd HH:mm"
     */

    public static boolean isLongDateFormatNoSS(final String shortDateString){
        if (StringUtils.isEmpty(shortDateString)) {
            return false;
        }
        String ex = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}$";
        return Pattern.compile(ex).matcher(shortDateString).matches();
    }

    private static boolean isNumberFormat(String datetime){
        if(StringUtils.isEmpty(datetime)){
            return false;
        }
        // Because of the anchors, find() here acts as a full match. The final [0-9] requires at
        // least one digit.
        String pattern="^(-)?[0-9]*[0-9]$";
        Pattern p=Pattern.compile(pattern);
        Matcher matcher = p.matcher(datetime);
        boolean isFind = matcher.find();
        return  isFind;
    }

    private static boolean isUTCFormat(String datetime){
       if(StringUtils.isEmpty(datetime))return false;
       // Only a "T" anywhere and a trailing "Z" are checked, so a string that passes can still
       // fail to parse.
       return datetime.contains("T") && datetime.endsWith("Z");
    }

    /**
     * 日期转字符串
     * @param date
     * @return
     */
    public static String dateToStr(Date date,String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }


    /**
     * 当前时间之后
     * @param endDate 2017-06-01 15:49:38
     * @return
     */
    public static boolean afterOfCurrentTime(String endDate) {
         if (StringUtils.isEmpty(endDate)){
             return  false;
         }

        Date newDate = parseToDateObj(endDate);

        if(newDate == null){
            return false;
        }

        return newDate.getTime() > System.currentTimeMillis();

    }

    public static String daojishiDaifukuan(String endDateStr){
        // Brings any input that parseToDateObj accepts into "yyyy-MM-dd HH:mm:ss" so it can be
        // parsed again below. Input it cannot parse returns "".
        String endDateStr2 = TimeUtils.parseFormatDate(endDateStr);
        if (endDateStr2 == null) return "";
        DateFormat NowDateF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = NowDateF.parse(endDateStr2);
            Calendar cl = Calendar.getInstance();
            cl.setTime(endDate);
            String finalDate = NowDateF.format(cl.getTime());//过期时间
            // getDistanceTimes returns an absolute difference, so an end time already past counts
            // the time since it passed.
            long[] longs = getDistanceTimes(NowDateF.format(new Date()),finalDate);//当前时间与过期时间之差
            if (longs[0] == 0 && longs[1] == 0 && longs[2] == 0 && longs[3] == 0){
                return "";
            }
            // Builds a zero-padded "HH:mm:ss". The day part is used only in the zero check above,
            // so 1 day 2 h 3 min 4 s shows as "02:03:04".
            String timeSTr =longs[1]<10 ? "0"+longs[1]:""+longs[1];
            timeSTr += ":"+(longs[2]<10 ? "0"+longs[2]:""+longs[2]);
            timeSTr += ":"+(longs[3]<10 ? "0"+longs[3]:""+longs[3]);
            return timeSTr;
        }catch (ParseException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取两个时间段的时间差
     *
     * @param currentTime
     * @param endTime
     * @return long数组：[0]=天,[1]=时,[2]=分,[3]=秒
     */
    public static long[] getDistanceTimes(String currentTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one2;
        Date two2;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            one2 = df.parse(currentTime);
            two2 = df.parse(endTime);
            long time1 = one2.getTime();
            long time2 = two2.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Each part subtracts the larger units already counted. For 3,723,000 ms: day 0, hour
            // 1, minute 62 − 60 = 2, second 3723 − 3600 − 120 = 3.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            // On a parse failure the zero values are returned, which looks the same as equal
            // times.
            e.printStackTrace();
        }
        long[] times = {day, hour, min, sec};
        return times;
    }


}
