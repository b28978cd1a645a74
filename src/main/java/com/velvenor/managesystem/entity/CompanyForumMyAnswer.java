/*
 * Holds two lists of MyAnswerDetail, rows and data. Each detail gives a mainId, the reply text and
 * a registration date.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for MyAnswerDetail.
 */
public class CompanyForumMyAnswer implements Serializable {
    /**
     * The two lists are independent and either may be null, so callers should check whichever one
     * they read.
     */
    private ArrayList<MyAnswerDetail> rows;
    private ArrayList<MyAnswerDetail> data;

    public ArrayList<MyAnswerDetail> getRows() {
        return rows;
    }

    public ArrayList<MyAnswerDetail> getData() {
        return data;
    }

    public static class MyAnswerDetail {
        private String mainId;
        private String discussContents;
        private String regDate;

        public String getMainId() {
            return mainId;
        }

        public String getDiscussContents() {
            return discussContents;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
