/*
 * Carries one line of trip and expense data as a serializable holder that never parses, checks or
 * computes anything. Every field is a String, including amounts, counts, times and IDs. Values go
 * in through the 38-argument constructor or through one setter at a time, and the matching getter
 * returns them unchanged. Five fields sit outside that constructor and are filled only through
 * their setters: INVESTIGATE_CONTENT and the four declared near the end.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/***
 *    《差旅费报销申请单》中《差旅清单》entity
 ***/
public class TravelListContent implements Serializable {
    /**
     * Each ID field sits beside a text field (TRAFTOOLID with TRAFTOOL, SUBDOCTYPEID with
     * SUBDOCTYPE, TRAVELERID with TRAVELER, PARTNERID with PARTNER); nothing here keeps a pair
     * consistent, so changing one without the other leaves them disagreeing.
     */
    private String TRAFTOOLID;              //交通工具ID
    private String TRAFTOOL;                //交通工具
    /**
     * Amounts are kept as text such as "120.50"; any arithmetic needs parsing first, and a blank
     * or non-numeric value is stored exactly as given.
     */
    private String TRAFTOOL_COST;           //交通费金额
    private String CITY_TRAFIC_FEE;         //市内交通扣款金额
    private String TOOL_OFFSET;             //住宿费抵顶交通费
    private String TRAVEL_OFFSET;           //膳杂费抵顶交通费
    /**
     * A day count held as text, e.g. "3"; nothing ties it to TOOL_OFFSET or TRAVEL_OFFSET, so any
     * per-day figure is worked out by callers.
     */
    private String TOFFSET_DAYS;            //抵顶交通工具的天数
    private String HOTEL_FEE;               //住宿费
    private String OTHER_FEE;               //其他费用
    /**
     * SUM_BILL_FEE and SUM_NOBILL_FEE are not derived from the fee fields here; a caller that
     * changes HOTEL_FEE or OTHER_FEE must refresh these totals itself.
     */
    private String SUM_BILL_FEE;            //票据合计金额
    private String SUM_NOBILL_FEE;          //无票合计金额
    private String TCOST_BILLNUM;           //车辆费用票据张数
    private String TICKETS_NUM;             //机票数量
    private String NOTE;                    //备注
    private String SUBDOCTYPE;              //子单据类型
    private String SUBDOCTYPEID;            //子单据类型ID
    private String TRAVELER;
    private String TRAVELERID;
    private String LEAVE_PLACE;             //出发地点
    /**
     * Times are free-form strings; comparing LEAVE_TIME with ARRIVE_TIME as text only orders them
     * correctly when both use the same zero-padded layout such as yyyy-MM-dd HH:mm.
     */
    private String LEAVE_TIME;              //出发时间
    private String ARRIVE_PLACE;            //到达地点
    private String ARRIVE_TIME;             //到达时间
    private String PARTNER;
    private String PARTNERID;
    /**
     * Compared as strings, "10" sorts before "9", so ordering rows by this code numerically needs
     * parsing.
     */
    private String ORDER_NO;                //排序编码
    /**
     * The link to the parent form is only this ID string; no reference to a parent object is kept,
     * so setting it is what ties a row to its form.
     */
    private String MAINID;                  //主表ID
    private String MEMBER_CODE;             //所有者编码字符串（组织机构和人员）
    private String REG_DATE;                //注册日期
    private String REG_STAFF_NAME;          //注册人员姓名
    private String REG_STAFF_ID;            //注册人员ID
    /**
     * The class never generates a key, so a row made with the no-argument constructor keeps a null
     * ID until a caller sets one.
     */
    private String ID;                      //主键
    private String FEE_KINDID;              //费用类型ID
    private String FEE_NODE;                //费用细节
    private String BILL_NUM;                //票数
    private String FEE_KIND;                //费用类型
    private String BILL_NO;                 //票号
    private String FEE_DATE;                //日期
    private String FEE_AMOUNT;              //金额

    /**
     * Left out of the full constructor, so it stays null unless setINVESTIGATE_CONTENT is called
     * after construction.
     */
    private String INVESTIGATE_CONTENT;     //考察内容

    public String getINVESTIGATE_CONTENT() {
        return INVESTIGATE_CONTENT;
    }

    public void setINVESTIGATE_CONTENT(String iNVESTIGATE_CONTENT) {
        this.INVESTIGATE_CONTENT = iNVESTIGATE_CONTENT;
    }

    /**
     * Leaves every field null, so each value has to come from a setter afterwards.
     */
    public TravelListContent() {

    }

    /**
     * Every argument is a String matched only by position, in the same order as the fields above.
     * Swapping two neighbours such as HOTEL_FEE and OTHER_FEE still compiles and silently stores
     * each value in the other's field.
     */
    public TravelListContent(String TRAFTOOLID, String TRAFTOOL, String TRAFTOOL_COST, String CITY_TRAFIC_FEE, String TOOL_OFFSET,
                             String TRAVEL_OFFSET, String TOFFSET_DAYS, String HOTEL_FEE, String OTHER_FEE, String SUM_BILL_FEE,
                             String SUM_NOBILL_FEE, String TCOST_BILLNUM, String TICKETS_NUM, String NOTE, String SUBDOCTYPE,
                             String SUBDOCTYPEID, String TRAVELER, String TRAVELERID, String LEAVE_PLACE, String LEAVE_TIME,
                             String ARRIVE_PLACE, String ARRIVE_TIME, String PARTNER, String PARTNERID, String ORDER_NO,
                             String MAINID, String MEMBER_CODE, String REG_DATE, String REG_STAFF_NAME, String REG_STAFF_ID,
                             String ID, String FEE_KINDID, String FEE_NODE, String BILL_NUM, String FEE_KIND, String BILL_NO,
                             String FEE_DATE, String FEE_AMOUNT) {
        this.TRAFTOOLID = TRAFTOOLID;
        this.TRAFTOOL = TRAFTOOL;
        this.TRAFTOOL_COST = TRAFTOOL_COST;
        this.CITY_TRAFIC_FEE = CITY_TRAFIC_FEE;
        this.TOOL_OFFSET = TOOL_OFFSET;
        this.TRAVEL_OFFSET = TRAVEL_OFFSET;
        this.TOFFSET_DAYS = TOFFSET_DAYS;
        this.HOTEL_FEE = HOTEL_FEE;
        this.OTHER_FEE = OTHER_FEE;
        this.SUM_BILL_FEE = SUM_BILL_FEE;
        this.SUM_NOBILL_FEE = SUM_NOBILL_FEE;
        this.TCOST_BILLNUM = TCOST_BILLNUM;
        this.TICKETS_NUM = TICKETS_NUM;
        this.NOTE = NOTE;
        this.SUBDOCTYPE = SUBDOCTYPE;
        this.SUBDOCTYPEID = SUBDOCTYPEID;
        this.TRAVELER = TRAVELER;
        this.TRAVELERID = TRAVELERID;
        this.LEAVE_PLACE = LEAVE_PLACE;
        this.LEAVE_TIME = LEAVE_TIME;
        this.ARRIVE_PLACE = ARRIVE_PLACE;
        this.ARRIVE_TIME = ARRIVE_TIME;
        this.PARTNER = PARTNER;
        this.PARTNERID = PARTNERID;
        this.ORDER_NO = ORDER_NO;
        this.MAINID = MAINID;
        this.MEMBER_CODE = MEMBER_CODE;
        this.REG_DATE = REG_DATE;
        this.REG_STAFF_NAME = REG_STAFF_NAME;
        this.REG_STAFF_ID = REG_STAFF_ID;
        this.ID = ID;
        this.FEE_KINDID = FEE_KINDID;
        this.FEE_NODE = FEE_NODE;
        this.BILL_NUM = BILL_NUM;
        this.FEE_KIND = FEE_KIND;
        this.BILL_NO = BILL_NO;
        this.FEE_DATE = FEE_DATE;
        this.FEE_AMOUNT = FEE_AMOUNT;
    }

    /**
     * Accessors keep the upper-case field name. Under JavaBeans naming, a name whose first two
     * letters are capitals is not lower-cased, so the property reads as TRAFTOOLID.
     */
    public String getTRAFTOOLID() {
        return TRAFTOOLID;
    }

    public void setTRAFTOOLID(String TRAFTOOLID) {
        this.TRAFTOOLID = TRAFTOOLID;
    }

    public String getTRAFTOOL() {
        return TRAFTOOL;
    }

    public void setTRAFTOOL(String TRAFTOOL) {
        this.TRAFTOOL = TRAFTOOL;
    }

    public String getTRAFTOOL_COST() {
        return TRAFTOOL_COST;
    }

    public void setTRAFTOOL_COST(String TRAFTOOL_COST) {
        this.TRAFTOOL_COST = TRAFTOOL_COST;
    }

    public String getCITY_TRAFIC_FEE() {
        return CITY_TRAFIC_FEE;
    }

    public void setCITY_TRAFIC_FEE(String CITY_TRAFIC_FEE) {
        this.CITY_TRAFIC_FEE = CITY_TRAFIC_FEE;
    }

    public String getTOOL_OFFSET() {
        return TOOL_OFFSET;
    }

    public void setTOOL_OFFSET(String TOOL_OFFSET) {
        this.TOOL_OFFSET = TOOL_OFFSET;
    }

    public String getTRAVEL_OFFSET() {
        return TRAVEL_OFFSET;
    }

    public void setTRAVEL_OFFSET(String TRAVEL_OFFSET) {
        this.TRAVEL_OFFSET = TRAVEL_OFFSET;
    }

    public String getTOFFSET_DAYS() {
        return TOFFSET_DAYS;
    }

    public void setTOFFSET_DAYS(String TOFFSET_DAYS) {
        this.TOFFSET_DAYS = TOFFSET_DAYS;
    }

    public String getHOTEL_FEE() {
        return HOTEL_FEE;
    }

    public void setHOTEL_FEE(String HOTEL_FEE) {
        this.HOTEL_FEE = HOTEL_FEE;
    }

    public String getOTHER_FEE() {
        return OTHER_FEE;
    }

    public void setOTHER_FEE(String OTHER_FEE) {
        this.OTHER_FEE = OTHER_FEE;
    }

    public String getSUM_BILL_FEE() {
        return SUM_BILL_FEE;
    }

    public void setSUM_BILL_FEE(String SUM_BILL_FEE) {
        this.SUM_BILL_FEE = SUM_BILL_FEE;
    }

    public String getSUM_NOBILL_FEE() {
        return SUM_NOBILL_FEE;
    }

    public void setSUM_NOBILL_FEE(String SUM_NOBILL_FEE) {
        this.SUM_NOBILL_FEE = SUM_NOBILL_FEE;
    }

    public String getTCOST_BILLNUM() {
        return TCOST_BILLNUM;
    }

    public void setTCOST_BILLNUM(String TCOST_BILLNUM) {
        this.TCOST_BILLNUM = TCOST_BILLNUM;
    }

    public String getTICKETS_NUM() {
        return TICKETS_NUM;
    }

    public void setTICKETS_NUM(String TICKETS_NUM) {
        this.TICKETS_NUM = TICKETS_NUM;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getSUBDOCTYPE() {
        return SUBDOCTYPE;
    }

    public void setSUBDOCTYPE(String SUBDOCTYPE) {
        this.SUBDOCTYPE = SUBDOCTYPE;
    }

    public String getSUBDOCTYPEID() {
        return SUBDOCTYPEID;
    }

    public void setSUBDOCTYPEID(String SUBDOCTYPEID) {
        this.SUBDOCTYPEID = SUBDOCTYPEID;
    }

    public String getTRAVELER() {
        return TRAVELER;
    }

    public void setTRAVELER(String TRAVELER) {
        this.TRAVELER = TRAVELER;
    }

    public String getTRAVELERID() {
        return TRAVELERID;
    }

    public void setTRAVELERID(String TRAVELERID) {
        this.TRAVELERID = TRAVELERID;
    }

    public String getLEAVE_PLACE() {
        return LEAVE_PLACE;
    }

    public void setLEAVE_PLACE(String LEAVE_PLACE) {
        this.LEAVE_PLACE = LEAVE_PLACE;
    }

    public String getLEAVE_TIME() {
        return LEAVE_TIME;
    }

    public void setLEAVE_TIME(String LEAVE_TIME) {
        this.LEAVE_TIME = LEAVE_TIME;
    }

    public String getARRIVE_PLACE() {
        return ARRIVE_PLACE;
    }

    public void setARRIVE_PLACE(String ARRIVE_PLACE) {
        this.ARRIVE_PLACE = ARRIVE_PLACE;
    }

    public String getARRIVE_TIME() {
        return ARRIVE_TIME;
    }

    public void setARRIVE_TIME(String ARRIVE_TIME) {
        this.ARRIVE_TIME = ARRIVE_TIME;
    }

    public String getPARTNER() {
        return PARTNER;
    }

    public void setPARTNER(String PARTNER) {
        this.PARTNER = PARTNER;
    }

    public String getPARTNERID() {
        return PARTNERID;
    }

    public void setPARTNERID(String PARTNERID) {
        this.PARTNERID = PARTNERID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getMAINID() {
        return MAINID;
    }

    public void setMAINID(String MAINID) {
        this.MAINID = MAINID;
    }

    public String getMEMBER_CODE() {
        return MEMBER_CODE;
    }

    public void setMEMBER_CODE(String MEMBER_CODE) {
        this.MEMBER_CODE = MEMBER_CODE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getREG_STAFF_NAME() {
        return REG_STAFF_NAME;
    }

    public void setREG_STAFF_NAME(String REG_STAFF_NAME) {
        this.REG_STAFF_NAME = REG_STAFF_NAME;
    }

    public String getREG_STAFF_ID() {
        return REG_STAFF_ID;
    }

    public void setREG_STAFF_ID(String REG_STAFF_ID) {
        this.REG_STAFF_ID = REG_STAFF_ID;
    }

    public String getID() {
        return ID;
    }

    /**
     * Replaces the key with no check, so two rows can end up with the same ID.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFEE_KINDID() {
        return FEE_KINDID;
    }

    public void setFEE_KINDID(String FEE_KINDID) {
        this.FEE_KINDID = FEE_KINDID;
    }

    public String getFEE_NODE() {
        return FEE_NODE;
    }

    public void setFEE_NODE(String FEE_NODE) {
        this.FEE_NODE = FEE_NODE;
    }

    public String getBILL_NUM() {
        return BILL_NUM;
    }

    public void setBILL_NUM(String BILL_NUM) {
        this.BILL_NUM = BILL_NUM;
    }

    public String getFEE_KIND() {
        return FEE_KIND;
    }

    public void setFEE_KIND(String FEE_KIND) {
        this.FEE_KIND = FEE_KIND;
    }

    public String getBILL_NO() {
        return BILL_NO;
    }

    public void setBILL_NO(String BILL_NO) {
        this.BILL_NO = BILL_NO;
    }

    public String getFEE_DATE() {
        return FEE_DATE;
    }

    public void setFEE_DATE(String FEE_DATE) {
        this.FEE_DATE = FEE_DATE;
    }

    public String getFEE_AMOUNT() {
        return FEE_AMOUNT;
    }

    /**
     * Stores the amount as passed with no rounding or formatting, so "12" and "12.00" remain
     * different values.
     */
    public void setFEE_AMOUNT(String FEE_AMOUNT) {
        this.FEE_AMOUNT = FEE_AMOUNT;
    }

    /**
     * These four fields are also outside the full constructor and default to null until their
     * setters run.
     */
    private String GRANT_STANDARD;          //补助标准
    private String COST_SUBTOTAL;           //费用小计
    private String ADDITION_ITEM;           //附加项
    private String REIMBURSEMENT_WAY;       //报销方式

    public String getGRANT_STANDARD() {
        return GRANT_STANDARD;
    }

    public void setGRANT_STANDARD(String GRANT_STANDARD) {
        this.GRANT_STANDARD = GRANT_STANDARD;
    }

    public String getCOST_SUBTOTAL() {
        return COST_SUBTOTAL;
    }

    public void setCOST_SUBTOTAL(String COST_SUBTOTAL) {
        // Set independently of HOTEL_FEE, OTHER_FEE and the other amounts; no subtotal is computed
        // here.
        this.COST_SUBTOTAL = COST_SUBTOTAL;
    }

    public String getADDITION_ITEM() {
        return ADDITION_ITEM;
    }

    public void setADDITION_ITEM(String ADDITION_ITEM) {
        this.ADDITION_ITEM = ADDITION_ITEM;
    }

    public String getREIMBURSEMENT_WAY() {
        return REIMBURSEMENT_WAY;
    }

    public void setREIMBURSEMENT_WAY(String REIMBURSEMENT_WAY) {
        this.REIMBURSEMENT_WAY = REIMBURSEMENT_WAY;
    }
}
