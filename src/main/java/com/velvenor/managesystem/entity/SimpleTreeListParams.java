/*
 * Mutable settings on top of BaseParams: child, parent, title and content field names, a class
 * bounded to BaseArray subtypes, a ParamsNotEmpty value, a url, a selectType int and a fullName
 * string. Every field has its own setter and getter with no validation and no defaults beyond
 * Java's, so strings and objects read as null and selectType as 0 until set.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.utils.ParamsNotEmpty;

import com.velvenor.managesystem.base.BaseArray;

public class SimpleTreeListParams extends BaseParams {
    /**
     * childField and parentField are independent strings; nothing here checks that they differ or
     * that they name real fields.
     */
    private String childField;
    private Class<? extends BaseArray> classOriginal;
    private String contentField;
    private ParamsNotEmpty paramsNotEmpty;
    private String parentField;
    /**
     * Stored as given with no range check; it is 0 until setSelectType is called.
     */
    private int selectType;
    private String titleField;
    private String url;
    private String fullName;

    public void setChildField(String childField) {
        this.childField = childField;
    }

    public void setClassOriginal(Class<? extends BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
    }

    public String getContentField() {
        return contentField;
    }

    public void setContentField(String contentField) {
        this.contentField = contentField;
    }

    public void setParamsNotEmpty(ParamsNotEmpty paramsNotEmpty) {
        this.paramsNotEmpty = paramsNotEmpty;
    }

    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getTitleField() {
        return titleField;
    }

    public void setTitleField(String titleField) {
        this.titleField = titleField;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullName() {
        return fullName;
    }

    public String getChildField() {
        return childField;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public ParamsNotEmpty getParamsNotEmpty() {
        return paramsNotEmpty;
    }

    public String getParentField() {
        return parentField;
    }

    public int getSelectType() {
        return selectType;
    }

    public String getUrl() {
        return url;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
