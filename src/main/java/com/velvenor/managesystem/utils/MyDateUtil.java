package com.velvenor.managesystem.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens and the server write them. It is DateUtil with the rest of the helpers:
 * DateUtil's format and formatWithPattern are reached through this class too. Text dates, parse
 * and isBefore included, are read in any of the server's forms (yyyy-MM-dd HH:mm:ss,
 * yyyy-MM-dd HH:mm, yyyy-MM-dd, yyyy-MM, yyyyMMdd); a text that is none of them reads as null.
 */
public class MyDateUtil extends DateUtil {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] READ_PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "yyyy-MM", "yyyyMMdd"};

    // ---- reading ----

    /**
     * A Date as it is, or a text date read in any of the server's forms.
     */
    public static Date toDate(Object value) {
        if (value == null) return null;
        if (value instanceof Date) return (Date) value;
        String text = value.toString().trim();
        if (text.length() == 0) return null;
        for (String pattern : READ_PATTERNS) {
            Date date = parseDate(text, pattern);
            if (date != null) return date;
        }
        return null;
    }

    /**
     * The text read strictly in the pattern; null when it does not match.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || pattern == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(text.trim(), position);
            return position.getIndex() == text.trim().length() ? date : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return toDate(text);
    }

    /**
     * A text date in any of the server's forms: the date pickers' yyyy-MM-dd as well as date and
     * time.
     */
    public static Date parse(String text) {
        return toDate(text);
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date parseWithPattern(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date stringToDate(String text) {
        return toDate(text);
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date parseDateTime(String text) {
        return toDate(text);
    }

    /**
     * A text date written again as yyyy-MM-dd.
     */
    public static String convertDate(String text) {
        return formatDate(text, DATE);
    }

    /**
     * A Date written as date and time.
     */
    public static String convertDate(Date date) {
        return formatDate(date, DATE_TIME);
    }

    // ---- writing ----

    /**
     * A Date, or a text date, written in the pattern; empty for null or unreadable input.
     */
    public static String formatDate(Object date, String pattern) {
        Date d = toDate(date);
        return d == null || pattern == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    public static String formatDate(Object date) {
        return formatDate(date, DATE);
    }

    public static String format(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String dateToString(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String dateToString(Object date) {
        return formatDate(date, DATE);
    }

    public static String toDateString(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String toDateString(Object date) {
        return formatDate(date, DATE);
    }

    public static String toDateText(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatDateString(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * The text date read in the pattern (the work record's times, for the path map); null when
     * it does not match.
     */
    public static Date formatByPattern(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static String formatDateWithPattern(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatDateTime(Object date) {
        return formatDate(date, DATE_TIME);
    }

    public static String formatDateTime(Object date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatDefault(Object date) {
        return formatDate(date, DATE_TIME);
    }

    public static String formatDateForServer(Object date) {
        return formatDate(date, DATE_TIME);
    }

    // ---- comparing ----

    public static boolean isSameDay(Date one, Date two) {
        return one != null && two != null && formatDate(one, DATE).equals(formatDate(two, DATE));
    }

    /**
     * True when both texts read, in any of the server's forms, and the first is earlier.
     */
    public static boolean isBefore(String one, String two) {
        Date first = toDate(one);
        Date second = toDate(two);
        return first != null && second != null && first.before(second);
    }

    /**
     * True when both read and the start is not after the end.
     */
    public static boolean isStartBeforeEnd(Object start, Object end) {
        Date s = toDate(start);
        Date e = toDate(end);
        return s != null && e != null && !s.after(e);
    }

    /**
     * Whole days from one date to the other, as text.
     */
    public static String getIntervalDays(Date from, Date to) {
        if (from == null || to == null) return "";
        long days = (startOfDayDate(from).getTime() - startOfDayDate(to).getTime()) / (24L * 60 * 60 * 1000);
        return String.valueOf(Math.abs(days));
    }

    // ---- days relative to today ----

    public static Date getCurrentDate() {
        return new Date();
    }

    public static Date currentDate() {
        return new Date();
    }

    private static Date offset(Date from, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from == null ? new Date() : from);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date getDateDaysAgo(int days) {
        return offset(null, Calendar.DAY_OF_MONTH, -days);
    }

    public static Date getDaysAgo(int days) {
        return getDateDaysAgo(days);
    }

    public static Date daysAgo(int days) {
        return getDateDaysAgo(days);
    }

    public static Date getDateMonthsAgo(int months) {
        return offset(null, Calendar.MONTH, -months);
    }

    public static Date getPastDate(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getDateBefore(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date dateBefore(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getStartDate(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getOffsetDate(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getDateOffset(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getDateByOffset(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getDefaultMonth(int months) {
        return getDateMonthsAgo(months);
    }

    public static Date getYearsAgo(int years) {
        return offset(null, Calendar.YEAR, -years);
    }

    public static Date getDateYearsAgo(int years) {
        return getYearsAgo(years);
    }

    /**
     * The usual start of a list's date filter: one month ago, as yyyy-MM-dd.
     */
    public static String getDefaultStartDate() {
        return getDefaultStartDate(1);
    }

    public static String getDefaultStartDate(int months) {
        return formatDate(getDateMonthsAgo(months), DATE);
    }

    public static String getDefaultBeginDate() {
        return getDefaultStartDate(1);
    }

    public static String defaultStartDate() {
        return getDefaultStartDate(1);
    }

    public static String getBeginDate() {
        return getDefaultStartDate(1);
    }

    public static String getBeginDate(int months) {
        return getDefaultStartDate(months);
    }

    public static String getBeginDateString() {
        return getDefaultStartDate(1);
    }

    /**
     * The usual end of a list's date filter: today, as yyyy-MM-dd.
     */
    public static String getDefaultEndDate() {
        return formatDate(new Date(), DATE);
    }

    public static String defaultEndDate() {
        return getDefaultEndDate();
    }

    public static String getEndDate() {
        return getDefaultEndDate();
    }

    /**
     * Today moved on by the given days, as yyyy-MM-dd.
     */
    public static String getEndDate(int days) {
        return formatDate(offset(null, Calendar.DAY_OF_MONTH, days), DATE);
    }

    // ---- moving a date ----

    public static Date addDays(Date date, int days) {
        return offset(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * A text date moved by the given days, as yyyy-MM-dd; empty when it does not read.
     */
    public static String addDays(String date, int days) {
        Date d = toDate(date);
        return d == null ? "" : formatDate(addDays(d, days), DATE);
    }

    public static String offsetDate(String date, int days) {
        return addDays(date, days);
    }

    public static Date offsetDate(Date date, int days) {
        return addDays(date, days);
    }

    public static Date subtractDays(Date date, int days) {
        return addDays(date, -days);
    }

    public static String subtractDays(String date, int days) {
        return addDays(date, -days);
    }

    private static Date startOfDayDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The first second of the day, as yyyy-MM-dd HH:mm:ss.
     */
    public static String startOfDay(Object date) {
        String day = formatDate(date, DATE);
        return day.length() == 0 ? "" : day + " 00:00:00";
    }

    /**
     * The last second of the day, as yyyy-MM-dd HH:mm:ss.
     */
    public static String endOfDay(Object date) {
        String day = formatDate(date, DATE);
        return day.length() == 0 ? "" : day + " 23:59:59";
    }

    /**
     * The first millisecond of the day; null when the date does not read.
     */
    public static Date getDayStart(Object date) {
        Date d = toDate(date);
        return d == null ? null : startOfDayDate(d);
    }

    /**
     * The last second of the day; null when the date does not read.
     */
    public static Date getDayEnd(Object date) {
        Date d = toDate(date);
        return d == null ? null : new Date(startOfDayDate(d).getTime() + 24L * 60 * 60 * 1000 - 1000);
    }

    public static Date toBeginTime(Object date) {
        return getDayStart(date);
    }

    public static Date toEndTime(Object date) {
        return getDayEnd(date);
    }

    // ---- numbers from the clock ----

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * A serial number from the clock, down to the millisecond: yyyyMMddHHmmssSSS.
     */
    public static String getDateSerialNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    public static String generateSerialNo() {
        return getDateSerialNumber();
    }

    public static String newOrderNo() {
        return getDateSerialNumber();
    }
}
