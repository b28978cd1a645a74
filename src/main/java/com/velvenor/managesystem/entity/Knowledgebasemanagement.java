/*
 * One knowledge-base entry: a title, kind, keywords and coverage text, up to four attached files,
 * up to three thumbnails, a video with its cover, and the staff who registered and checked it. All
 * fields are strings that are only read through getters, so adding a fifth file or a fourth
 * thumbnail means adding a new field and getter, not growing a list.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Knowledgebasemanagement implements Serializable {
    private String checkDate;
    private String checkStaffId;
    private String checkStaffName;
    private String dataStatus;
    private String docKeyWords;
    private String docKindCode;
    private String docKindName;
    /**
     * The four file slots are numbered fields, not an array: fileoriginalnameN matches filepathN
     * by suffix only, and an unused slot is simply null.
     */
    private String fileoriginalname1;
    private String fileoriginalname2;
    private String fileoriginalname3;
    private String fileoriginalname4;
    private String filepath1;
    private String filepath2;
    private String filepath3;
    private String filepath4;
    private String id;
    private String primaryCoverage;
    private String regDate;
    private String regStaffName;
    private String remark;
    /**
     * There are three thumbnail slots against four file slots, and nothing here ties thumbnailN to
     * filepathN, so callers cannot count on a thumbnail for the fourth file.
     */
    private String thumbnail1;
    private String thumbnail2;
    private String thumbnail3;
    private String title;
    /**
     * videoCoverPath and videoPath are independent, so a cover can be null while a video path is
     * set, or the other way round.
     */
    private String videoCoverPath;
    private String videoPath;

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

    public String getDocKeyWords() {
        return docKeyWords;
    }

    public String getDocKindCode() {
        return docKindCode;
    }

    public String getDocKindName() {
        return docKindName;
    }

    public String getFileoriginalname1() {
        return fileoriginalname1;
    }

    public String getFileoriginalname2() {
        return fileoriginalname2;
    }

    public String getFileoriginalname3() {
        return fileoriginalname3;
    }

    public String getFileoriginalname4() {
        return fileoriginalname4;
    }

    public String getFilepath1() {
        return filepath1;
    }

    public String getFilepath2() {
        return filepath2;
    }

    public String getFilepath3() {
        return filepath3;
    }

    public String getFilepath4() {
        return filepath4;
    }

    public String getId() {
        return id;
    }

    public String getPrimaryCoverage() {
        return primaryCoverage;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumbnail1() {
        return thumbnail1;
    }

    public String getThumbnail2() {
        return thumbnail2;
    }

    public String getThumbnail3() {
        return thumbnail3;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
