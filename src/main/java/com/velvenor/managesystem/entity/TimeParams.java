/*
 * Extends BaseParams with a Date; setDate returns this, so calls can be chained.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class TimeParams extends BaseParams {
    private Date date;

    public TimeParams setDate(Date date) {
        this.date = date;
        return this;
    }

    public Date getDate() {
        return date;
    }
}
