/*
 * Gathers seven read-only strings for one contract, from its code and name to the signer's name;
 * nothing here sets or checks them.
 */
package com.velvenor.managesystem.entity;

public class ContractRelation {
    private String contractCode;
    private String contractKindName;
    private String contractName;
    private String contractSignDate;
    private String id;
    private String partName;
    private String signManName;

    public String getContractCode() {
        return contractCode;
    }

    public String getContractKindName() {
        return contractKindName;
    }

    public String getContractName() {
        return contractName;
    }

    /**
     * The sign date stays a string, so no parsing, format check or time zone is applied here.
     */
    public String getContractSignDate() {
        return contractSignDate;
    }

    public String getId() {
        return id;
    }

    public String getPartName() {
        return partName;
    }

    public String getSignManName() {
        return signManName;
    }
}
