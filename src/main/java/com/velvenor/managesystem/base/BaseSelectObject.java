package com.velvenor.managesystem.base;

import java.io.Serializable;

/**
 * 选择框的一个选项: 代码, 显示的名称, 和选项的值。
 */
public class BaseSelectObject implements Serializable {
    private String code;
    private String name;
    private String id;

    public BaseSelectObject(String code, String name, String id) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public BaseSelectObject(String name, String id) {
        this(null, name, id);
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
