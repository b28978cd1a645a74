/*
 * One menu entry made of an alias, a default URL, replaced ids, a resource id and name, and a
 * role-type flag, all held as strings and exposed only through getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class GuideMenu implements Serializable {
    private String alias;
    private String defaultUrl;
    private String replaceIds;
    private String resId;
    private String resName;
    /**
     * roleTypeFlag is text, not a boolean, so callers test it by comparing its string value.
     */
    private String roleTypeFlag;

    public String getAlias() {
        return alias;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getReplaceIds() {
        return replaceIds;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getRoleTypeFlag() {
        return roleTypeFlag;
    }
}
