/*
 * One field-work record covering location and area, crop item, device, staff, weather, soil and
 * depth, dates, fuel, water and power use, weights, and a cost breakdown with paid and unpaid
 * parts. Most getters return the stored string as it is, but getArea, getPrice, getTotalcost,
 * getPayedcost, getOthercost and getUnpay turn a null into an empty string. Only id has a setter.
 * All numbers, coordinates and dates are text, so any sum or comparison needs parsing.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class LocaleWorkQueryCount implements Serializable {
    /**
     * afterProcessWeight and oldWeight sit side by side, but no difference between them is
     * computed here.
     */
    private String afterProcessWeight;
    private String area;
    private String areaid;
    private String areaname;
    private String checkStaffName;
    private String cropInfoMunit;
    private String cropInfoNo;
    private String cropInfoNum;
    private String cropInfoTypeCode;
    private String cropInfoTypeName;
    private String dataStatus;
    private String dataStatusName;
    private String deliveryLocation;
    private String deviceNo;
    private String devicecode;
    /**
     * docBlob and docPath are both strings, so the class holds no byte array.
     */
    private String docBlob;
    private String docPath;
    private String electricityNum;
    private String id;
    /**
     * ispay and ispayName are separate strings, a flag and its text, with no link kept between
     * them.
     */
    private String ispay;
    private String ispayName;
    private String joinStaffId;
    private String joinStaffName;
    private String landDeepth;
    /**
     * latItude and longItude are strings, so a map point needs both parsed to numbers, and either
     * can be null on its own.
     */
    private String latItude;
    private String longItude;
    private String oilNo;
    private String oilNum;
    private String oldWeight;
    private String othercost;
    private String payedcost;
    private String pickupLocation;
    /**
     * price, totalcost, payedcost, unpay and othercost stay null in their fields even though their
     * getters hide that null.
     */
    private String price;
    private String regDate;
    private String regStaffName;
    private String region;
    private String remark;
    private String repairUse;
    private String soilInfo;
    private String technicalParam;
    /**
     * Nothing here requires totalcost to equal payedcost plus unpay; "100", "60" and "40" agree
     * only once they are parsed and added.
     */
    private String totalcost;
    private String unpay;
    private String warrantyCost;
    private String waterNum;
    /**
     * weatherId, weatherName and weatherInfo are three independent strings.
     */
    private String weatherId;
    private String weatherInfo;
    private String weatherName;
    private String workLocation;
    private String workMunit;
    private String workenddate;
    /**
     * workerids and workernames are single strings each, so splitting them into people and
     * matching ids to names is left to callers.
     */
    private String workerids;
    private String workernames;
    /**
     * workstartdate and workenddate are text, so their order is not checked here.
     */
    private String workstartdate;
    private String worktype;
    private String worktypeshowvalue;

    public String getAfterProcessWeight() {
        return afterProcessWeight;
    }

    public String getArea() {
        // Figures are shown through String.valueOf and posted back by 修改: an empty one reads empty, not "null".
        return area == null ? "" : area;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getCropInfoMunit() {
        return cropInfoMunit;
    }

    public String getCropInfoNo() {
        return cropInfoNo;
    }

    public String getCropInfoNum() {
        return cropInfoNum;
    }

    public String getCropInfoTypeCode() {
        return cropInfoTypeCode;
    }

    public String getCropInfoTypeName() {
        return cropInfoTypeName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public String getDocBlob() {
        return docBlob;
    }

    public String getDocPath() {
        return docPath;
    }

    public String getElectricityNum() {
        return electricityNum;
    }

    public String getId() {
        return id;
    }

    /**
     * This is the only setter; it replaces id alone and leaves every other value as received.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIspay() {
        return ispay;
    }

    public String getIspayName() {
        return ispayName;
    }

    public String getJoinStaffId() {
        return joinStaffId;
    }

    public String getJoinStaffName() {
        return joinStaffName;
    }

    public String getLandDeepth() {
        return landDeepth;
    }

    public String getLatItude() {
        return latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public String getOilNo() {
        return oilNo;
    }

    public String getOilNum() {
        return oilNum;
    }

    public String getOldWeight() {
        return oldWeight;
    }

    /**
     * One of the six getters that return "" for null; getWarrantyCost, by contrast, still returns
     * null.
     */
    public String getOthercost() {
        return othercost == null ? "" : othercost;
    }

    public String getPayedcost() {
        return payedcost == null ? "" : payedcost;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegion() {
        return region;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepairUse() {
        return repairUse;
    }

    public String getSoilInfo() {
        return soilInfo;
    }

    public String getTechnicalParam() {
        return technicalParam;
    }

    public String getTotalcost() {
        return totalcost == null ? "" : totalcost;
    }

    public String getUnpay() {
        return unpay == null ? "" : unpay;
    }

    /**
     * Returns null when unset, unlike the cost getters around it, so String.valueOf on it gives
     * "null".
     */
    public String getWarrantyCost() {
        return warrantyCost;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public String getWeatherId() {
        return weatherId;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getWorkMunit() {
        return workMunit;
    }

    public String getWorkenddate() {
        return workenddate;
    }

    public String getWorkerids() {
        return workerids;
    }

    public String getWorkernames() {
        return workernames;
    }

    public String getWorkstartdate() {
        return workstartdate;
    }

    public String getWorktype() {
        return worktype;
    }

    /**
     * worktypeshowvalue is stored next to worktype, but nothing here derives the shown text from
     * the code.
     */
    public String getWorktypeshowvalue() {
        return worktypeshowvalue;
    }
}
