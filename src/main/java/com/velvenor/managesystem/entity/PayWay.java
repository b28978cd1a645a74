package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PayWay implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
