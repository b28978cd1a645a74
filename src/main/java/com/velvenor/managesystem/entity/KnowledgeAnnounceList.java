/*
 * Holds rows of KnowledgeAnnounceDetail records, each describing a document or notice with its
 * kind, keywords, file, notice window, read range and the staff tied to it. Every detail field is
 * a String exposed only through a getter, so dates, order numbers and flags arrive as text, and
 * any comparison or arithmetic on them needs parsing first. The detail type is an inner class, so
 * each instance belongs to an enclosing KnowledgeAnnounceList.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for KnowledgeAnnounceDetail.
 */
public class KnowledgeAnnounceList implements Serializable {
    /**
     * rows stays null, not empty, when nothing fills it, so code iterating it has to check for
     * null first.
     */
    private ArrayList<KnowledgeAnnounceDetail> rows;

    public ArrayList<KnowledgeAnnounceDetail> getRows() {
        return rows;
    }

    /**
     * Declared without static, so it cannot be built without an enclosing KnowledgeAnnounceList
     * instance; LatestAnnounceMent's AnnounceMentDetail is declared the same way.
     */
    public class KnowledgeAnnounceDetail implements Serializable {
        /**
         * checkDate, checkStaffId and checkStaffName form one group and the reg fields further
         * down another; both groups are stored separately, and this class never relates them.
         */
        private String checkDate;
        private String checkStaffId;
        private String checkStaffName;
        private String dataStatus;
        private String docContentDesc;
        private String docKeyWords;
        /**
         * docKindCode and docKindName sit side by side, but nothing here keeps a code and its name
         * in step.
         */
        private String docKindCode;
        private String docKindName;
        private String docKnowledgeNo;
        /**
         * fileOriginalName and filePath are separate strings, so either can be null while the
         * other is set.
         */
        private String fileOriginalName;
        private String filePath;
        private String id;
        /**
         * ifRemindReader, readRangeFlag and readReceipt are flags held as strings, so callers
         * compare them as text.
         */
        private String ifRemindReader;
        private String memberCode;
        private String memberName;
        /**
         * noticeBegin and noticeEnd are text, so ordering them or testing a date against them
         * requires the caller to parse them.
         */
        private String noticeBegin;
        private String noticeEnd;
        private String noticeTitle;
        /**
         * orderNo is a String, so sorting on it directly puts "10" before "9".
         */
        private String orderNo;
        private String readRangeFlag;
        private String readRangeName;
        private String readReceipt;
        private String regDate;
        private String regDeptCode;
        private String regDeptName;
        private String regStaffId;
        private String regStaffName;
        private String remark;
        private String runId;
        private String systemIndex;

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckStaffId() {
            return checkStaffId;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getDocContentDesc() {
            return docContentDesc;
        }

        public String getDocKeyWords() {
            return docKeyWords;
        }

        public String getDocKindCode() {
            return docKindCode;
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

        public String getIfRemindReader() {
            return ifRemindReader;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getNoticeBegin() {
            return noticeBegin;
        }

        public String getNoticeEnd() {
            return noticeEnd;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReadRangeFlag() {
            return readRangeFlag;
        }

        public String getReadRangeName() {
            return readRangeName;
        }

        public String getReadReceipt() {
            return readReceipt;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegDeptCode() {
            return regDeptCode;
        }

        public String getRegDeptName() {
            return regDeptName;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRunId() {
            return runId;
        }

        public String getSystemIndex() {
            return systemIndex;
        }
    }
}
