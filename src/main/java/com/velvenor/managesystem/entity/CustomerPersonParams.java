/*
 * Holds contact list options typed for CustomerRelationDepPerson.DepartmentPerson items: an
 * orgCode string plus five boolean flags. Every flag starts false and orgCode null until its
 * setter runs.
 */
package com.velvenor.managesystem.entity;

public class CustomerPersonParams extends BaseParams<CustomerRelationDepPerson.DepartmentPerson> {
    /**
     * orgCode is kept apart from the contact item set in the constructor, so setting it changes
     * nothing on that item.
     */
    private String orgCode;
    /**
     * Each flag is an independent boolean; nothing here makes one imply another, so allLinkMan
     * true leaves showCustomerName false until it is set.
     */
    private boolean allLinkMan;
    private boolean showAddMenu;
    private boolean showCallAndMessageMenu;
    private boolean showCustomerName;
    private boolean showSearchMenu;

    /**
     * Starts with an empty contact, so a list of all contacts (no customer chosen) sends no
     * customer code.
     */
    public CustomerPersonParams() {
        setItem(new CustomerRelationDepPerson.DepartmentPerson());
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public boolean isAllLinkMan() {
        return allLinkMan;
    }

    public void setAllLinkMan(boolean allLinkMan) {
        this.allLinkMan = allLinkMan;
    }

    public boolean isShowAddMenu() {
        return showAddMenu;
    }

    public void setShowAddMenu(boolean showAddMenu) {
        this.showAddMenu = showAddMenu;
    }

    public boolean isShowCallAndMessageMenu() {
        return showCallAndMessageMenu;
    }

    public void setShowCallAndMessageMenu(boolean showCallAndMessageMenu) {
        this.showCallAndMessageMenu = showCallAndMessageMenu;
    }

    public boolean isShowCustomerName() {
        return showCustomerName;
    }

    public void setShowCustomerName(boolean showCustomerName) {
        this.showCustomerName = showCustomerName;
    }

    public boolean isShowSearchMenu() {
        return showSearchMenu;
    }

    public void setShowSearchMenu(boolean showSearchMenu) {
        this.showSearchMenu = showSearchMenu;
    }
}
