/*
 * Carries one vehicle-use record: the plate, driver, department and person, the use dates, start
 * and end mileage, trip distance, oli figures, tolls, route and places, an attached file, a
 * status, and registration details. Every field is a String and the class has only getters, so
 * values are set outside this class and read back exactly as given. CarUsedOriginal wraps a list
 * of these records with an int result.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CarUsed implements Serializable {
    private String carDepartmentCode;
    private String carDepartmentName;
    private String carManName;
    /**
     * Status comes as three separate strings (code, name and description); this class does not
     * keep them consistent with one another.
     */
    private String carStatusCode;
    private String carStatusDesc;
    private String carStatusName;
    private String causeRoute;
    private String dataStatus;
    private String driverId;
    private String driverName;
    /**
     * Mileages, trip distance, tolls and the oli figures are text, not numbers, so a caller must
     * parse them before doing arithmetic or ordering them. For example, comparing "900" with
     * "1200" as strings puts "900" after "1200".
     */
    private String endMileage;
    /**
     * fileName and filePath are stored separately; this class does not join them into one
     * location.
     */
    private String fileName;
    private String filePath;
    private String id;
    private String licensePlateNumber;
    private String oliConsumption;
    private String oliRemaining;
    /**
     * regDate, useDate, useStartDate and useEndDate are plain strings; nothing here parses them or
     * checks that the start comes before the end.
     */
    private String regDate;
    private String regStaffName;
    private String runId;
    private String startMileage;
    private String startStopPlace;
    private String tolls;
    private String tripDistance;
    private String useDate;
    private String useEndDate;
    private String useStartDate;

    public String getCarDepartmentCode() {
        return carDepartmentCode;
    }

    public String getCarDepartmentName() {
        return carDepartmentName;
    }

    public String getCarManName() {
        return carManName;
    }

    public String getCarStatusCode() {
        return carStatusCode;
    }

    public String getCarStatusDesc() {
        return carStatusDesc;
    }

    public String getCarStatusName() {
        return carStatusName;
    }

    public String getCauseRoute() {
        return causeRoute;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public String getOliConsumption() {
        return oliConsumption;
    }

    public String getOliRemaining() {
        return oliRemaining;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRunId() {
        return runId;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public String getStartStopPlace() {
        return startStopPlace;
    }

    public String getTolls() {
        return tolls;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }
}
