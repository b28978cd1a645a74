package com.velvenor.managesystem.utils;

import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters that leave out every empty value, so the server keeps what it has for a
 * field the form left blank.
 */
public class ParamsNotEmpty implements Serializable {

    private final HashMap<String, String> params = new HashMap<>();

    /**
     * Keeps the value's text under the key; a null or empty value leaves the key out, and drops
     * the value that it held before.
     */
    public ParamsNotEmpty put(String key, Object value) {
        if (key != null) {
            String text = value == null ? "" : value instanceof Date ? DateUtil.format((Date) value) : value.toString();
            if (text.length() > 0) params.put(key, text);
            else params.remove(key);
        }
        return this;
    }

    public ParamsNotEmpty add(String key, Object value) {
        return put(key, value);
    }

    public ParamsNotEmpty putAll(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Adds the object's fields by name (its own and inherited ones), then the text of each view
     * under the key that MyViewUtil.setParamKey gave it.
     */
    public ParamsNotEmpty putAll(Object bean, TextView... views) {
        putObject(bean);
        if (views != null) {
            for (TextView view : views) {
                if (view != null && view.getTag(R.id.param_key) instanceof String) {
                    put((String) view.getTag(R.id.param_key), view.getText().toString());
                }
            }
        }
        return this;
    }

    /**
     * Adds every non-static field of the object that holds text, a number, a flag or a date,
     * under its own name.
     */
    public ParamsNotEmpty putObject(Object bean) {
        if (bean == null) return this;
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                if (params.containsKey(field.getName())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value instanceof CharSequence || value instanceof Number
                            || value instanceof Boolean || value instanceof Date) {
                        put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    LogUtil.error("putObject", e);
                }
            }
        }
        return this;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> build() {
        return params;
    }

    public HashMap<String, String> toMap() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
