package com.velvenor.managesystem.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.common.MyApplication;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers: null-safe tests, joining and splitting, and number text for display.
 */
public class MyStringUtil {

    private static final String AMOUNT_PATTERN = "#,##0.00";

    // ---- emptiness and equality ----

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when the view shows no text, spaces only counting as none.
     */
    public static boolean isEmpty(TextView view) {
        return view == null || view.getText().toString().trim().length() == 0;
    }

    public static boolean isEditTextEmpty(TextView view) {
        return isEmpty(view);
    }

    public static boolean isTextEmpty(TextView view) {
        return isEmpty(view);
    }

    /**
     * True for null, empty and spaces only.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isAllNotEmpty(String... values) {
        if (values == null) return false;
        for (String value : values) {
            if (isEmpty(value)) return false;
        }
        return true;
    }

    /**
     * True when the map has no entries or one of its values is empty.
     */
    public static boolean isAllNotEmpty(Map<String, String> params) {
        if (params == null || params.isEmpty()) return false;
        for (String value : params.values()) {
            if (isEmpty(value)) return false;
        }
        return true;
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    /**
     * Status codes compare without regard to case.
     */
    public static boolean isStatusEqual(String status, String expected) {
        return status == null ? expected == null : status.equalsIgnoreCase(expected);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    /**
     * True when the comma-separated list holds the item as one of its entries.
     */
    public static boolean containsItem(String list, String item) {
        return !isEmpty(list) && !isEmpty(item) && split(list, ",").contains(item);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    // ---- defaults ----

    public static String valueOrDefault(Object value, String fallback) {
        return value == null || value.toString().length() == 0 ? fallback : value.toString();
    }

    public static String defaultIfEmpty(Object value, String fallback) {
        return valueOrDefault(value, fallback);
    }

    public static String withDefault(Object value, String fallback) {
        return valueOrDefault(value, fallback);
    }

    public static String toStringOrDefault(Object value, String fallback) {
        return valueOrDefault(value, fallback);
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String emptyIfNull(Object value) {
        return nullToEmpty(value);
    }

    public static String safeText(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayString(Object value) {
        return nullToEmpty(value);
    }

    public static String toText(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOf(Object value) {
        return nullToEmpty(value);
    }

    public static String toStringValue(Object value) {
        return nullToEmpty(value);
    }

    public static String asString(Object value) {
        return nullToEmpty(value);
    }

    /**
     * The text of a view, trimmed.
     */
    public static String getText(TextView view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    /**
     * Trimmed text, empty for null; of a text view (a row's content box), the text that it shows.
     */
    public static String clean(Object value) {
        return value == null ? "" : (value instanceof TextView ? ((TextView) value).getText() : value).toString().trim();
    }

    /**
     * An 11-digit mobile number grouped 3-4-4 ("138 1234 5678"); any other number as it is.
     */
    public static String formatPhone(String phone) {
        String p = clean(phone);
        return p.matches("1\\d{10}") ? p.substring(0, 3) + " " + p.substring(3, 7) + " " + p.substring(7) : p;
    }

    // ---- joining ----

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The texts of string resources, one after another.
     */
    public static String concat(int... resIds) {
        StringBuilder sb = new StringBuilder();
        if (resIds != null) {
            for (int resId : resIds) {
                sb.append(MyApplication.getContext().getString(resId));
            }
        }
        return sb.toString();
    }

    public static String concatStrings(int... resIds) {
        return concat(resIds);
    }

    public static String concatRes(int... resIds) {
        return concat(resIds);
    }

    public static String concatResources(int... resIds) {
        return concat(resIds);
    }

    public static String concatStringRes(int... resIds) {
        return concat(resIds);
    }

    public static String joinResStrings(int... resIds) {
        return concat(resIds);
    }

    public static String joinStrings(int... resIds) {
        return concat(resIds);
    }

    public static String joinStrings(String... parts) {
        return concat(parts);
    }

    public static String join(String... parts) {
        return concat(parts);
    }

    public static String join(int... resIds) {
        return concat(resIds);
    }

    /**
     * The items' texts with the separator between them.
     */
    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (Object item : items) {
                if (!first) sb.append(separator);
                first = false;
                sb.append(nullToEmpty(item));
            }
        }
        return sb.toString();
    }

    /**
     * One field of every item, read by name, with the separator between them.
     */
    public static String join(Collection<?> items, String fieldName, String separator) {
        List<Object> values = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                values.add(readField(item, fieldName));
            }
        }
        return join(values, separator);
    }

    public static String joinField(Collection<?> items, String fieldName, String separator) {
        return join(items, fieldName, separator);
    }

    /**
     * key=value pairs with the separator between them, in the map's order.
     */
    public static String joinMap(Map<String, ?> map, String separator) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(entry.getKey()).append('=').append(nullToEmpty(entry.getValue()));
            }
        }
        return sb.toString();
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    private static Object readField(Object item, String fieldName) {
        if (item == null) return null;
        Class<?> clazz = item.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    // ---- splitting and cutting ----

    /**
     * The parts between separators, which is taken literally. Null or empty text gives an empty
     * list.
     */
    public static ArrayList<String> split(String s, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (!isEmpty(s)) {
            list.addAll(Arrays.asList(s.split(Pattern.quote(separator), -1)));
        }
        return list;
    }

    public static ArrayList<String> splitToList(String s, String separator) {
        return split(s, separator);
    }

    public static ArrayList<String> splitStrings(String s, String separator) {
        return split(s, separator);
    }

    /**
     * Choices written as "id#*name|id#*name": entries by the first separator, id and name by the
     * second. An entry without the second separator is its own id and name.
     */
    public static ArrayList<BaseSelectObject> splitObjects(String s, String separator, String fieldSeparator) {
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        for (String entry : split(s, separator)) {
            if (isEmpty(entry)) continue;
            int index = entry.indexOf(fieldSeparator);
            String id = index < 0 ? entry : entry.substring(0, index);
            String name = index < 0 ? entry : entry.substring(index + fieldSeparator.length());
            list.add(new BaseSelectObject(id, name, id));
        }
        return list;
    }

    /**
     * Like String.substring, but null gives "" and the bounds are held inside the text.
     */
    public static String substring(String s, int start, int end) {
        if (s == null) return "";
        int to = Math.max(0, Math.min(end, s.length()));
        int from = Math.max(0, Math.min(start, to));
        return s.substring(from, to);
    }

    public static String replace(String s, String target, String replacement) {
        return s == null ? "" : s.replace(target, replacement);
    }

    /**
     * Takes the separator out: the amounts that it joins are added up (a deposit and a rent to pay
     * together, "200.0，300.0": "500.0"); other text just loses it.
     */
    public static String stripSeparator(String s, String separator) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (String part : s == null || s.isEmpty() ? new String[]{"x"} : s.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.trim().matches("-?\\d+(\\.\\d+)?")) {
                return replace(s, separator, "");
            }
            total = total.add(new java.math.BigDecimal(part.trim()));
        }
        return total.toPlainString();
    }

    // ---- numbers ----

    public static double parseDouble(Object value, double fallback) {
        if (value == null) return fallback;
        try {
            return Double.parseDouble(value.toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double toDouble(Object value, double fallback) {
        return parseDouble(value, fallback);
    }

    public static double toDouble(Object value) {
        return parseDouble(value, 0);
    }

    public static double parseNumber(Object value, double fallback) {
        return parseDouble(value, fallback);
    }

    public static double parseNumber(Object value) {
        return parseDouble(value, 0);
    }

    public static int parseInt(Object value, int fallback) {
        if (value == null) return fallback;
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int toInt(Object value, int fallback) {
        return parseInt(value, fallback);
    }

    /**
     * A number as plain decimal text, never in exponent form: 2.5 gives "2.5", 2 gives "2.0".
     * Text that is no number comes back as it is; null gives "".
     */
    public static String formatNumber(Object value) {
        if (value == null) return "";
        try {
            return new BigDecimal(String.valueOf(Double.parseDouble(value.toString().trim()))).toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    public static String toNumberText(Object value) {
        return isEmpty(nullToEmpty(value)) ? "0" : formatNumber(value);
    }

    /**
     * Typed numbers as the server takes them: empty stays empty, a number loses its thousands
     * commas.
     */
    public static String formatDecimal(Object value) {
        String text = clean(value).replace(",", "");
        return isEmpty(text) ? "" : formatNumber(text);
    }

    /**
     * An amount with thousands commas and two decimals; null or text that is no number gives
     * "0.00".
     */
    public static String formatAmount(Object value) {
        return new DecimalFormat(AMOUNT_PATTERN).format(parseDouble(value, 0));
    }

    public static String formatMoney(Object value) {
        return formatAmount(value);
    }

    /**
     * Two decimals, without thousands commas.
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * The date part (yyyy-MM-dd) of a date-time text.
     */
    public static String formatDate(String dateTime) {
        if (isEmpty(dateTime)) return "";
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
