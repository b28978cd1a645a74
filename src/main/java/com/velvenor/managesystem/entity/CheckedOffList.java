/*
 * Wraps only a list of ListContent rows, with no result field. Each row holds a holy kind code,
 * description and day count, a btrip list code and name, an attached file's original name and
 * path, a staff name and a registration date.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ListContent.
 */
public class CheckedOffList implements Serializable {
    /**
     * Null when never set, so callers iterating over it must check first.
     */
    private ArrayList<ListContent> rows;

    public ArrayList<ListContent> getRows() {
        return rows;
    }

    public static class ListContent implements Serializable {
        private String holyKindCode;
        private String holyDesc;
        /**
         * holyDays is text, so totals need parsing. For example, "1.5" parses with
         * Double.parseDouble but makes Integer.parseInt throw.
         */
        private String holyDays;
        private String btripListCode;
        private String btripListName;
        private String fileOriginalName;
        private String filePath;
        private String staffName;
        private String regDate;

        public String getHolyKindCode() {
            return holyKindCode;
        }

        public String getHolyDesc() {
            return holyDesc;
        }

        public String getHolyDays() {
            return holyDays;
        }

        public String getBtripListCode() {
            return btripListCode;
        }

        public String getBtripListName() {
            return btripListName;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
