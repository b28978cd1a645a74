package com.velvenor.managesystem.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Filtering a loaded list on the device, by the text of named fields of its items.
 */
public class LocalSearch {

    /**
     * The text of the item's field with this name (declared on its class or a parent), empty when
     * there is none.
     */
    public static String getFieldValue(Object item, String fieldName) {
        if (item == null || fieldName == null) return "";
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(item);
                return value == null ? "" : value.toString();
            } catch (NoSuchFieldException e) {
                // look in the parent class
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * The items one of whose fields contains the query, letter case ignored, in list order.
     */
    public static <T> ArrayList<T> search(String query, List<T> items, String[] fields) {
        ArrayList<T> result = new ArrayList<>();
        if (items == null) return result;
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (T item : items) {
            if (q.length() == 0) {
                result.add(item);
                continue;
            }
            if (fields == null) continue;
            for (String field : fields) {
                if (getFieldValue(item, field).toLowerCase(Locale.ROOT).contains(q)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The rows to show checked: position to item, for every item whose field value is one of the
     * comma-separated values.
     */
    public static HashMap<Integer, Object> getCheckedMap(String values, List<?> items, String fieldName) {
        HashMap<Integer, Object> map = new HashMap<>();
        ArrayList<String> wanted = MyStringUtil.split(values, ",");
        if (items == null || wanted.isEmpty()) return map;
        for (int i = 0; i < items.size(); i++) {
            if (wanted.contains(getFieldValue(items.get(i), fieldName))) {
                map.put(i, items.get(i));
            }
        }
        return map;
    }
}
