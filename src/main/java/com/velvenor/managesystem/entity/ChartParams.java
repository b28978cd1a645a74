/*
 * Collects the options for one chart. These are a fixed chartPath, a begin and end year, job,
 * job-kind, material-kind and material-name values (each a name beside a code), a url, a
 * materialKindCodeLike string, and six show flags. Because it extends BaseParams, inherited fields
 * travel with it. Only chartPath is set at construction; every other field starts as null or false
 * until its setter is called.
 */
package com.velvenor.managesystem.entity;

public class ChartParams extends BaseParams {
    /**
     * beginYear and endYear are separate strings. Nothing here checks that both are given or that
     * the begin year is not after the end year.
     */
    private String beginYear;
    /**
     * chartPath has a getter but no setter, so it keeps the value passed to the constructor for
     * the object's whole life.
     */
    private String chartPath;
    private String endYear;
    private String job;
    /**
     * Each code field sits beside its name field, and the setters are independent. For example,
     * setJob("X") leaves jobCode as it was, so callers must set both to keep them matched.
     */
    private String jobCode;
    private String jobKind;
    private String jobKindCode;
    private String materialKind;
    private String materialKindCode;
    private String materialName;
    private String materialNameCode;
    private String url;
    /**
     * All six show flags default to false, and each stays false until its setter is called with
     * true.
     */
    private boolean showSearch;
    private boolean showSecondChart;
    private boolean showYear;
    /**
     * Held separately from materialKindCode; setting one does not change the other.
     */
    private String materialKindCodeLike;
    private boolean showSearchEnd;
    private boolean showSearchJob;
    private boolean showSearchMaterial;

    public ChartParams(String chartPath) {
        this.chartPath = chartPath;
    }

    public String getBeginYear() {
        return beginYear;
    }

    public void setBeginYear(String beginYear) {
        this.beginYear = beginYear;
    }

    public String getChartPath() {
        return chartPath;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobKind() {
        return jobKind;
    }

    public void setJobKind(String jobKind) {
        this.jobKind = jobKind;
    }

    public String getJobKindCode() {
        return jobKindCode;
    }

    public void setJobKindCode(String jobKindCode) {
        this.jobKindCode = jobKindCode;
    }

    public String getMaterialKind() {
        return materialKind;
    }

    public void setMaterialKind(String materialKind) {
        this.materialKind = materialKind;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public void setMaterialKindCode(String materialKindCode) {
        this.materialKindCode = materialKindCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNameCode() {
        return materialNameCode;
    }

    public void setMaterialNameCode(String materialNameCode) {
        this.materialNameCode = materialNameCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public boolean isShowSecondChart() {
        return showSecondChart;
    }

    public void setShowSecondChart(boolean showSecondChart) {
        this.showSecondChart = showSecondChart;
    }

    public boolean isShowYear() {
        return showYear;
    }

    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
    }

    public String getMaterialKindCodeLike() {
        return materialKindCodeLike;
    }

    public void setMaterialKindCodeLike(String materialKindCodeLike) {
        this.materialKindCodeLike = materialKindCodeLike;
    }

    public boolean isShowSearchEnd() {
        return showSearchEnd;
    }

    public void setShowSearchEnd(boolean showSearchEnd) {
        this.showSearchEnd = showSearchEnd;
    }

    public boolean isShowSearchJob() {
        return showSearchJob;
    }

    public void setShowSearchJob(boolean showSearchJob) {
        this.showSearchJob = showSearchJob;
    }

    public boolean isShowSearchMaterial() {
        return showSearchMaterial;
    }

    public void setShowSearchMaterial(boolean showSearchMaterial) {
        this.showSearchMaterial = showSearchMaterial;
    }
}
