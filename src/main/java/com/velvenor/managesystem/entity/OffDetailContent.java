/*
 * Read-only detail record: a btrip list code and name, an attached file's original name and path,
 * holyDays, a description and holyKindCode, all Strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OffDetailContent implements Serializable {
    private String btripListCode;
    private String btripListName;
    /**
     * fileOriginalName and filePath are separate, so the name shown to a user need not match the
     * last part of the stored path.
     */
    private String fileOriginalName;
    private String filePath;
    private String holyDays;
    private String holyDesc;
    private String holyKindCode;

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

    public String getHolyDays() {
        return holyDays;
    }

    public String getHolyDesc() {
        return holyDesc;
    }

    public String getHolyKindCode() {
        return holyKindCode;
    }
}
