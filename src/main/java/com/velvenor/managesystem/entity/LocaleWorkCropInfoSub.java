/*
 * A crop item line on top of BaseModel, holding its type code and name, number, count and unit,
 * technical parameters and check text. The fields are strings read only through getters, so a
 * count such as cropInfoNum has to be parsed before use.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

public class LocaleWorkCropInfoSub extends BaseModel {
    private String checkInfo;
    private String cropInfoMunit;
    private String cropInfoNo;
    private String cropInfoNum;
    /**
     * cropInfoTypeCode and cropInfoTypeName are kept separately, with no lookup between them here.
     */
    private String cropInfoTypeCode;
    private String cropInfoTypeName;
    private String id;
    private String technicalParam;

    public String getCheckInfo() {
        return checkInfo;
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

    public String getId() {
        return id;
    }

    public String getTechnicalParam() {
        return technicalParam;
    }
}
