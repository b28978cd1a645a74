/*
 * Holds one company event record as strings: category, subject content, occurrence time and place,
 * participants, the person in charge, a remark, and registration and check details.
 * CompanyEventsOriginal pairs a list of these with an int result.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CompanyEvents implements Serializable {
    private String chargeName;
    /**
     * checkDate and checkStaffName are separate from regDate and regStaffName; this class does not
     * tie one pair to the other.
     */
    private String checkDate;
    private String checkStaffName;
    private String eventCategoryName;
    private String id;
    /**
     * occurrenceTime is text, so sorting events by it compares characters, not times.
     */
    private String occurrenceTime;
    private String participantName;
    private String placeOccurrence;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String subjectContent;

    public String getChargeName() {
        return chargeName;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getEventCategoryName() {
        return eventCategoryName;
    }

    public String getId() {
        return id;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getPlaceOccurrence() {
        return placeOccurrence;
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

    public String getSubjectContent() {
        return subjectContent;
    }
}
