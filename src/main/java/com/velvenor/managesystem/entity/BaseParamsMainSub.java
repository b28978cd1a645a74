package com.velvenor.managesystem.entity;

/**
 * Params of a detail-row screen: the row as the item, and the main record that it belongs to.
 */
public class BaseParamsMainSub extends BaseParams {
    private Object itemMain;

    public Object getItemMain() {
        return itemMain;
    }

    public void setItemMain(Object itemMain) {
        this.itemMain = itemMain;
    }
}
