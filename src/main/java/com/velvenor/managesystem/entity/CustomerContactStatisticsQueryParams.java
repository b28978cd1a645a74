/*
 * Holds the filters of a customer contact statistics query, typed for rCustomerContactSub items: a
 * date range as java.util.Date, ids paired with names for the applicant, customer, customer state
 * and department, a free-form string map, and two view flags. The public static defaults span from
 * the first instant of the current year to the moment the class was loaded.
 */
package com.velvenor.managesystem.entity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CustomerContactStatisticsQueryParams extends BaseParams<rCustomerContactSub> {
    private String appManId;
    private String appManName;
    /**
     * Begin and end dates start null; this class does not copy the static defaults into them, so a
     * caller that wants that range must set it.
     */
    private Date beginappDate;
    private String customerId;
    private String customerName;
    private String customerStateCode;
    private String customerStateName;
    private String deptId;
    private String deptName;
    private Date endappDate;
    /**
     * Starts as an empty map per instance, but setMap replaces the reference, so passing null
     * makes getMap return null.
     */
    private HashMap<String, String> map = new HashMap<>();
    private boolean showSearchMenu;
    private boolean showStatistics;
    /**
     * Computed once at class initialization, so both defaults stay fixed for the life of the
     * process and are shared by every instance.
     */
    public static final Date DEFAULT_BEGIN_DATE = firstDayOfYear();
    public static final Date DEFAULT_END_DATE = new Date();
    public static final HashMap<String, String> DEFAULT_STATIC_MAP = new HashMap<>();

    public String getAppManId() {
        return appManId;
    }

    public void setAppManId(String appManId) {
        this.appManId = appManId;
    }

    public String getAppManName() {
        return appManName;
    }

    public void setAppManName(String appManName) {
        this.appManName = appManName;
    }

    public Date getBeginappDate() {
        return beginappDate;
    }

    public void setBeginappDate(Date beginappDate) {
        this.beginappDate = beginappDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerStateCode() {
        return customerStateCode;
    }

    public void setCustomerStateCode(String customerStateCode) {
        this.customerStateCode = customerStateCode;
    }

    public String getCustomerStateName() {
        return customerStateName;
    }

    public void setCustomerStateName(String customerStateName) {
        this.customerStateName = customerStateName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Date getEndappDate() {
        return endappDate;
    }

    public void setEndappDate(Date endappDate) {
        this.endappDate = endappDate;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public boolean isShowSearchMenu() {
        return showSearchMenu;
    }

    public void setShowSearchMenu(boolean showSearchMenu) {
        this.showSearchMenu = showSearchMenu;
    }

    public boolean isShowStatistics() {
        return showStatistics;
    }

    public void setShowStatistics(boolean showStatistics) {
        this.showStatistics = showStatistics;
    }

    /**
     * Example: called at 14:05:33.250 on any day of year Y, set moves the calendar to 1 January of
     * Y at 00:00:00 in the default time zone, and the next line clears the leftover 250 ms that
     * this form of set leaves untouched.
     */
    private static Date firstDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
