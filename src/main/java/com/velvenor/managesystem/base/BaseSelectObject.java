/*
 * Holds one choice as an id, a shown name and a code, none of which can change after construction.
 * The two-argument constructor leaves id null.
 */
package com.velvenor.managesystem.base;

import java.io.Serializable;

/**
 * 选择框的一个选项: 标识, 显示的名称, 和选项的代码。
 */
public class BaseSelectObject implements Serializable {
    private String code;
    private String name;
    private String id;

    public BaseSelectObject(String id, String name, String code) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public BaseSelectObject(String name, String code) {
        this(null, name, code);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
