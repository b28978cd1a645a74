package com.velvenor.managesystem.entity;

import android.content.Context;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of the records' data status codes, and the colour that a status is shown in.
 */
public class DataStatus {
    public static final Map<String, StatusProperty> map = new HashMap<>();

    static {
        put("new", "草稿");
        put("submit", "已提交");
        put("run", "审批中");
        put("checkPass", "审核通过");
        put("back", "已归还");
        put("newback", "退回修改");
        put("publish", "已发布");
        put("abort", "已终止");
        put("cancel", "已取消");
        put("finished", "已完成");
        put("end", "已结束");
        put("stop", "已终止");
        put("archive", "已归档");
        put("personcheck", "个人确认");
        put("orgback", "部门退回");
        put("orgpublish", "部门发布");
        put("orgunitback", "单位退回");
        put("orunitpublish", "单位发布");
        put("waitCheck", "审核中");
        put("inStock", "已入库");
        put("outStock", "已出库");
        put("undeal", "未处理");
        put("dealing", "处理中");
        put("dealed", "已处理");
        put("visited", "已回访");
        put("waitdevelop", "待开发");
    }

    private static void put(String code, String name) {
        map.put(code, new StatusProperty(name, colorOf(code)));
    }

    private static StatusProperty find(String code) {
        if (code == null) return null;
        if (map.containsKey(code)) return map.get(code);
        for (Map.Entry<String, StatusProperty> entry : map.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(code)) return entry.getValue();
        }
        return null;
    }

    /**
     * The name of a status code; an unknown code shows as itself, none as draft.
     */
    public static String getDataStatusName(String code) {
        if (code == null || code.isEmpty()) return map.get("new").getStatusName();
        StatusProperty property = find(code);
        return property != null ? property.getStatusName() : code;
    }

    /**
     * The name of a status code in a list of the given kind; every kind shares the one table.
     */
    public static String getDataStatusName(String code, int kind) {
        return getDataStatusName(code);
    }

    /**
     * The colour (a value, not a resource) that a status code is shown in.
     */
    public static int getDataStatusColor(Context context, String code, int kind) {
        StatusProperty property = find(code);
        return context.getResources().getColor(property != null ? property.getTextColor() : colorOf(code));
    }

    /**
     * Grey for a draft, orange while in approval, blue once passed or published, red when sent
     * back or stopped, dark for anything else. A colour resource id.
     */
    private static int colorOf(String code) {
        String s = code == null ? "" : code.toLowerCase();
        if (s.isEmpty() || s.equals("new")) return R.color.gray_dark;
        if (s.equals("submit") || s.equals("run") || s.equals("waitcheck") || s.equals("dealing")) return R.color.orange;
        if (s.equals("checkpass") || s.contains("publish") || s.equals("finished") || s.equals("end")
                || s.equals("instock") || s.equals("dealed")) return R.color.primary;
        if (s.contains("back") || s.equals("abort") || s.equals("stop") || s.equals("cancel")) return R.color.red;
        return R.color.dark_note;
    }
}
