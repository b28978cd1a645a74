package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * A row of a table-style list: column i holds the value of the row's field i (colomn0, colomn1,
 * ...), filled by BeanRefUtil through its setters; up to ten columns, as the table's fixed header has.
 */
public class TableColomn implements Serializable {
    private String colomn0;
    private String colomn1;
    private String colomn2;
    private String colomn3;
    private String colomn4;
    private String colomn5;
    private String colomn6;
    private String colomn7;
    private String colomn8;
    private String colomn9;

    public void setColomn0(String colomn0) {
        this.colomn0 = colomn0;
    }

    public void setColomn1(String colomn1) {
        this.colomn1 = colomn1;
    }

    public void setColomn2(String colomn2) {
        this.colomn2 = colomn2;
    }

    public void setColomn3(String colomn3) {
        this.colomn3 = colomn3;
    }

    public void setColomn4(String colomn4) {
        this.colomn4 = colomn4;
    }

    public void setColomn5(String colomn5) {
        this.colomn5 = colomn5;
    }

    public void setColomn6(String colomn6) {
        this.colomn6 = colomn6;
    }

    public void setColomn7(String colomn7) {
        this.colomn7 = colomn7;
    }

    public void setColomn8(String colomn8) {
        this.colomn8 = colomn8;
    }

    public void setColomn9(String colomn9) {
        this.colomn9 = colomn9;
    }
}
