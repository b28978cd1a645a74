/*
 * Holds a dataList of notice details, which are read through getters whose names differ from the
 * fields they return. isRead is the only value that can be changed after the object is built.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for AnnounceMentDetail: notices as 65 keeps them (noticeTitle,
 * regDate, ckEditor), read as their title, date and content.
 */
public class LatestAnnounceMent implements Serializable {
    /**
     * Named dataList rather than rows, as in the other answers here, so code reading this has to
     * call getDataList.
     */
    private ArrayList<AnnounceMentDetail> dataList;

    public ArrayList<AnnounceMentDetail> getDataList() {
        return dataList;
    }

    /**
     * Not static, so each detail needs an enclosing LatestAnnounceMent;
     * LattestAnnounceMentDetailOriginal holds one such detail as its data.
     */
    public class AnnounceMentDetail implements Serializable {
        private String ckEditor;
        private String docKindName;
        private String docKnowledgeNo;
        private String fileOriginalName;
        private String filePath;
        private String id;
        private String isRead;
        private String regDate;
        private String readReceipt;
        private String regStaffName;
        private String noticeTitle;

        /**
         * Reads ckEditor, so renaming that field changes what this getter returns even though the
         * getter's name stays the same.
         */
        public String getDocContentDesc() {
            return ckEditor;
        }

        public String getDocKindName() {
            return docKindName;
        }

        public String getDocKnowledgeNo() {
            return docKnowledgeNo;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getId() {
            return id;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * This is the only setter in the class; it changes this object alone and sends nothing
         * anywhere.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        /**
         * Returns regDate under another name, so the publish date and the registration date are
         * the same value.
         */
        public String getPublishDate() {
            return regDate;
        }

        public String getReadReceipt() {
            return readReceipt;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getTitle() {
            return noticeTitle;
        }
    }
}
