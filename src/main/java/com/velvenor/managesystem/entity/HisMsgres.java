/*
 * Holds a list of history entries, each with content, a speaker id and a send time, plus one spid
 * value for the whole answer.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for HistoryListBean.
 */
public class HisMsgres implements Serializable {
    private ArrayList<HistoryListBean> historyList;
    private String spid;

    public ArrayList<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public String getSpid() {
        return spid;
    }

    /**
     * Static nested, so an entry can exist without an enclosing HisMsgres; each entry is read-only
     * here.
     */
    public static class HistoryListBean implements Serializable {
        private String content;
        private String speakerId;
        /**
         * sendTime is a long, not text, and reads 0 when never set; this class does not fix which
         * unit it counts in.
         */
        private long sendTime;

        public String getContent() {
            return content;
        }

        public String getSpeakerId() {
            return speakerId;
        }

        public long getSendTime() {
            return sendTime;
        }
    }
}
