/*
 * Copies string values from a map into an object's fields by reflection, calling each field's
 * public setter with the value converted to the field's type. fillBean drives the work: setterName
 * builds the setter name, hasMethod checks that the class declares it, and parseDate converts date
 * strings. Only fields and methods declared on the object's own class are considered, not
 * inherited ones.
 */
package com.velvenor.managesystem.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class BeanRefUtil {

    public static void fillBean(Object obj, Map<String, String> valse) {
        Class<?> clazz = obj.getClass();
        Method[] ms = clazz.getDeclaredMethods();
        Field[] fs = clazz.getDeclaredFields();
        for (Field f : fs) {
            try {
                // Map keys must match field names exactly; a field named price is filled from the
                // key price through setPrice.
                String setterName = setterName(f.getName());
                if (hasMethod(ms, setterName)) {
                    // getMethod needs a public setter whose parameter type is exactly the field
                    // type. A failure here, a number parse error or an invoke error is caught
                    // below, and only that field is skipped.
                    Method method = clazz.getMethod(setterName, new Class[]{f.getType()});
                    String value = valse.get(f.getName());

                    // A null or empty value leaves the field unchanged rather than clearing it.
                    if (value == null || "".equals(value))
                        continue;
                    String isType = f.getType().getSimpleName();
                    if ("String".equals(isType)) {
                        method.invoke(obj, new Object[]{value});
                    } else if ("Date".equals(isType)) {
                        method.invoke(obj, new Object[]{parseDate(value)});
                    } else if ("Integer".equals(isType) || "int".equals(isType)) {
                        method.invoke(obj, new Object[]{Integer.parseInt(value)});
                    } else if ("Long".equalsIgnoreCase(isType)) {
                        method.invoke(obj, new Object[]{Long.parseLong(value)});
                    } else if ("Double".equalsIgnoreCase(isType)) {
                        method.invoke(obj, new Object[]{Double.parseDouble(value)});
                    } else if ("Boolean".equalsIgnoreCase(isType)) {
                        method.invoke(obj, new Object[]{Boolean.parseBoolean(value)});
                    } else {
                        System.out.println("not supper type" + isType);

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public static Date parseDate(String value) {
        if (value == null || "".equals(value))
            return null;

        Date date = null;
        try {
            String type = "yyyy-MM-dd";
            // A colon anywhere after the first character selects the date-time pattern, so values
            // with or without an HH:mm:ss part both parse. Unparseable text returns null.
            if (value.indexOf(':') > 0)
                type = "yyyy-MM-dd HH:mm:ss";
            else
                type = "yyyy-MM-dd";

            SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.UK);
            date = sdf.parse(value);
        } catch (Exception e) {

        }
        return date;
    }

    public static boolean hasMethod(Method[] methods, String methodName) {
        for (Method method : methods) {
            if (methodName.equals(method.getName()))
                return true;
        }
        return false;
    }

    public static String setterName(String fieldeName) {
        // Returns null for a null or empty name; otherwise only the first letter is uppercased, so
        // userName becomes setUserName.
        if (fieldeName == null || "".equals(fieldeName))
            return null;
        return "set" + fieldeName.substring(0, 1).toUpperCase()
                + fieldeName.substring(1);
    }
}
