/*
 * Wraps forum topics as two lists, rows and data, plus a total kept as a string. Each topic
 * carries a title, contents, kind code and name, and an attached file. It also has four topic
 * pictures, six thumbnails, ifDisPlay, limit fields, a label, a location, the poster's name,
 * picture and mobile, a registration date and a discussion count. Unlike the reply classes,
 * several topic fields have setters, so a topic can be changed after it is received.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for actualObject.
 */
public class CompanyForumTopic implements Serializable {
    private ArrayList<actualObject> rows;
    private ArrayList<actualObject> data;
    /**
     * total is text and needs parsing before use as a number. For example, Integer.parseInt("20")
     * gives 20, which can then be set against a list of 10 entries.
     */
    private String total;

    public ArrayList<actualObject> getRows() {
        return rows;
    }

    public ArrayList<actualObject> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Distinct from CompanyForumAnswer.actualObject, which has the same simple name; refer to each
     * through its outer class.
     */
    public static class actualObject implements Serializable {
        private String id;
        private String topicTitle;
        private String topicContents;
        /**
         * topicKindCode and topicKindName have independent setters, so changing one leaves the
         * other as it was.
         */
        private String topicKindCode;
        private String topicKindName;
        private String topicFile;
        /**
         * The four picture fields and six thumbnail fields are separate strings; nothing here
         * links a thumbnail to a picture.
         */
        private String topicPicA;
        private String topicPicB;
        private String topicPicC;
        private String topicPicD;
        private String thumbnailA;
        private String thumbnailB;
        private String thumbnailC;
        private String thumbnailD;
        private String thumbnailE;
        private String thumbnailF;
        private String ifDisPlay;
        /**
         * limitPersonal and limitPersonalName each have their own setter; updating one does not
         * update the other.
         */
        private String limitPersonal;
        private String limitPersonalName;
        private String regStaffName;
        private String picture;
        private String mobile;
        private String location;
        private String label;
        private String labelName;
        private String regDate;
        /**
         * discussCount is a string, and nothing in this class changes it after it is set.
         */
        private String discussCount;

        public String getId() {
            return id;
        }

        /**
         * Unlike the reply types, id has a setter here, so a topic object's id can be replaced
         * after it is received.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getTopicContents() {
            return topicContents;
        }

        public void setTopicContents(String topicContents) {
            this.topicContents = topicContents;
        }

        public String getTopicKindCode() {
            return topicKindCode;
        }

        public void setTopicKindCode(String topicKindCode) {
            this.topicKindCode = topicKindCode;
        }

        public String getTopicKindName() {
            return topicKindName;
        }

        public void setTopicKindName(String topicKindName) {
            this.topicKindName = topicKindName;
        }

        public String getTopicFile() {
            return topicFile;
        }

        public String getTopicPicA() {
            return topicPicA;
        }

        public String getTopicPicB() {
            return topicPicB;
        }

        public String getTopicPicC() {
            return topicPicC;
        }

        public String getTopicPicD() {
            return topicPicD;
        }

        public String getThumbnailA() {
            return thumbnailA;
        }

        public String getThumbnailB() {
            return thumbnailB;
        }

        public String getThumbnailC() {
            return thumbnailC;
        }

        public String getThumbnailD() {
            return thumbnailD;
        }

        public String getThumbnailE() {
            return thumbnailE;
        }

        public String getThumbnailF() {
            return thumbnailF;
        }

        public void setIfDisPlay(String ifDisPlay) {
            this.ifDisPlay = ifDisPlay;
        }

        public String getLimitPersonal() {
            return limitPersonal;
        }

        public void setLimitPersonal(String limitPersonal) {
            this.limitPersonal = limitPersonal;
        }

        public String getLimitPersonalName() {
            return limitPersonalName;
        }

        public void setLimitPersonalName(String limitPersonalName) {
            this.limitPersonalName = limitPersonalName;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getPicture() {
            return picture;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLocation() {
            return location;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getDiscussCount() {
            return discussCount;
        }
    }
}
