/*
 * Formats and parses dates in the fixed yyyy-MM-dd HH:mm:ss form, and renders how long ago a time
 * was as a number plus a localized unit string. The shared dateTimeFormat serves format, parse,
 * isBefore and reformat. formatWithPattern builds a new formatter on each call and stores it in
 * the static formatter field. toTimeAgo uses its own local formatter.
 */
package com.velvenor.managesystem.utils;

import android.content.Context;

import com.velvenor.managesystem.zhibaoyun.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class DateUtil {

    private static DateFormat formatter;
    /**
     * Its pattern fixes the text layout that parse, isBefore and reformat expect from their
     * inputs.
     */
    private static DateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 将时间格式化为"yyyy-MM-dd HH:mm:ss"格式
     *
     * @param date 待转换时间
     * @return 格式化后的时间
     */
    public static String format(Date date) {
        return dateTimeFormat.format(date).toString();
    }

    public static Date parse(String time) {
        // Returns null instead of throwing when the text does not match the default pattern.
        Date date = null;
        try {
            date = dateTimeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isBefore(String dateOne, String dateTwo) {
        try {
            Date dateSt = dateTimeFormat.parse(dateOne);
            Date dateEn = dateTimeFormat.parse(dateTwo);
            // The comparison is strict: equal times return false, and text that fails to parse
            // also returns false.
            return dateSt.before(dateEn);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将时间格式化为指定格式
     *
     * @param date    待转换时间
     * @param pattern 时间格式
     * @return 格式化后的时间
     */
    public static String formatWithPattern(Date date, String pattern) {
        // A null pattern returns null without formatting the date.
        if (pattern == null)
            return null;
        else {
            formatter = new SimpleDateFormat(pattern, Locale.CHINA);
            return formatter.format(date).toString();
        }
    }

    /**
     * 将默认时间格式进行重新转换
     *
     * @param date    待转换时间
     * @param pattern 转换后的时间格式
     * @return 转换后的时间
     * @throws ParseException 后台转换时间是会抛出
     */
    @Deprecated
    public static String reformat(String date, String pattern)
            throws ParseException {
        // The input is parsed with the default pattern first, so it must be in yyyy-MM-dd HH:mm:ss
        // form; a mismatch reaches the caller as a ParseException.
        return formatWithPattern(dateTimeFormat.parse(date), pattern);
    }

    /**
     * 计算给定时间距now的时长（分钟、小时、天、月、年）
     */
    public static String toTimeAgo(Context context, String data, Date now) {
        // now is formatted and parsed back so that both times are cut to whole seconds before they
        // are subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datenow = sdf.format(now);
        long dateMillis = 0L, diffMillis = 0L;
        String str = null;

        // If data fails to parse, the exception skips both assignments, the difference stays 0,
        // and the result is 0 with the hours suffix.
        try {
            dateMillis = sdf.parse(data).getTime();
            diffMillis = sdf.parse(datenow).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // diffMillis becomes the elapsed milliseconds. Every branch uses integer division, so 5,400,000 ms
        // (90 minutes) gives "1" with the hours suffix.
        diffMillis -= dateMillis;
        if (0 < diffMillis && diffMillis < 60 * 60 * 1000) {
            str = diffMillis / (60 * 1000) + context.getString(R.string.topicMinutes);
        } else if (diffMillis < 24 * 60 * 60 * 1000) {
            str = diffMillis / (60 * 60 * 1000) + context.getString(R.string.topicHours);
        } else if (diffMillis < 30L * 24 * 60 * 60 * 1000) {
            str = diffMillis / (24 * 60 * 60 * 1000) + context.getString(R.string.topicDays);
        } else if (diffMillis < 360L * 24 * 60 * 60 * 1000) {
            switch (2) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    str = diffMillis / ((long) 31 * 24 * 60 * 60 * 1000) + context.getString(R.string.topicMonths);
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    str = diffMillis / ((long) 30 * 24 * 60 * 60 * 1000) + context.getString(R.string.topicMonths);
                    break;
                default:
                    str = diffMillis / ((long) 30 * 24 * 60 * 60 * 1000) + context.getString(R.string.topicMonths);
                    break;
            }
        } else {
            // Years are 360-day blocks, so 400 days gives 1.
            str = diffMillis / ((long) 360 * 24 * 60 * 60 * 1000) + context.getString(R.string.topicYears);
        }
        return str;
    }
}
