/*
 * Wraps a result code and a list of ReplyOtherListBean rows; result reads 0 and rows reads null
 * until filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ReplyOtherOriginal implements Serializable {
    private int result;
    private ArrayList<ReplyOtherListBean> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<ReplyOtherListBean> getRows() {
        return rows;
    }
}
