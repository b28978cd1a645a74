/*
 * Mutable settings on top of BaseParams: a class object bounded to BaseObject subtypes, plus
 * layoutId and titleId ints that are each 0 until set.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseObject;

public class SimpleDetailParams extends BaseParams {
    /**
     * The bound makes the compiler reject any class that does not extend BaseObject.
     */
    private Class<? extends BaseObject> classOriginal;
    private int layoutId;
    private int titleId;

    public Class<? extends BaseObject> getClassOriginal() {
        return classOriginal;
    }

    public void setClassOriginal(Class<? extends BaseObject> classOriginal) {
        this.classOriginal = classOriginal;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
