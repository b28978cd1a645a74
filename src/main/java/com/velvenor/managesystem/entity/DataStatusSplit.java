package com.velvenor.managesystem.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Status names that differ by kind of record: sale orders name their steps in their own words.
 */
public class DataStatusSplit {
    public static final Map<String, String> saleOrderMap = new HashMap<>();

    static {
        saleOrderMap.put("new", "草稿");
        saleOrderMap.put("submit", "已下单");
        // (an order run waits for its check, as its detail expects: still 已下单 until confirmed)
        saleOrderMap.put("waitCheck", "已下单");
        saleOrderMap.put("run", "审批中");
        saleOrderMap.put("checkPass", "已确认");
        saleOrderMap.put("publish", "已发货");
        saleOrderMap.put("finished", "已完成");
        saleOrderMap.put("back", "已退回");
        saleOrderMap.put("abort", "已终止");
    }
}
