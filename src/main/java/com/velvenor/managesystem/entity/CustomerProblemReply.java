/*
 * Holds one reply to a customer problem: the reply text in replayContent, an attached file's
 * original name and path, a remark, and who registered it and when. It has getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CustomerProblemReply implements Serializable {
    private String fileOriginalName;
    /**
     * Kept apart from fileOriginalName, so the stored path and the name to display can differ.
     */
    private String filepath1;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String replayContent;

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public String getFilepath1() {
        return filepath1;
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

    public String getReplayContent() {
        return replayContent;
    }
}
