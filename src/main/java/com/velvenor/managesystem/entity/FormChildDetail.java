package com.velvenor.managesystem.entity;

import java.io.Serializable;

/** A field of a child-form row: a form's detail rows are handed on to FormChildLIstActivity in an intent. */
public class FormChildDetail implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
