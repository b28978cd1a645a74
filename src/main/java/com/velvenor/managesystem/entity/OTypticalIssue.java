/*
 * Holds one reported construction issue as a flat bean. It records who reported it and when, the
 * unit concerned and the issue type. It also keeps the description, the reply, five picture slots
 * plus another file, a status, and who confirmed it. Each getter and setter reads or writes its
 * field with no checks, so any value, including null, is stored as given.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

public class OTypticalIssue extends BaseModel{

	/**
	 * The fields are protected, so subclasses can read and write them directly without the
	 * accessors.
	 */
	protected String remark;//备注
	protected String id;//ID
	/**
	 * A boxed Long, so an unset order number stays null rather than 0; unboxing it to a long would
	 * throw.
	 */
	protected Long orderNo;//序号
	/**
	 * Staff, unit, issue kind and confirmer each come as an ID plus a name. The two fields are set
	 * separately, and nothing here keeps them consistent.
	 */
	protected String regStaffId;//填报人ID
	protected String regStaffName;//填报人名称
	/**
	 * Dates are plain strings, so their format is whatever the caller supplies and nothing parses
	 * them.
	 */
	protected String regDate;//填报日期
	protected String memberCode;//施工单位ID
	protected String memberName;//施工单位名称
	protected String issueKindCode;//问题类型ID
	protected String issueKindCom;//问题类型名称
	protected String issueDescription;//问题描述
	protected String issueAnswer;//整改回复
	/**
	 * There are five fixed picture slots; a sixth picture has no field.
	 */
	protected String issueDiagram1;//问题图例1
	protected String issueDiagram2;//问题图例2
	protected String issueDiagram3;//问题图例3
	protected String issueDiagram4;//问题图例4
	protected String issueDiagram5;//问题图例5
	protected String otherFile;//其他文件
	/**
	 * The status is a free string; no values are checked here.
	 */
	protected String dataStatus;//数据状态
	protected String checkStaffId;//确认人ID
	protected String checkStaffName;//确认人名称
	protected String checkDate;//确认日期
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return remark;
	}
	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return id;
	}
	/**
	 * Accepts null, which the getter then returns unchanged.
	 */
	public void setOrderNo(Long orderNo){
		this.orderNo = orderNo;
	}
	public Long getOrderNo(){
		return orderNo;
	}
	public void setRegStaffId(String regStaffId){
		this.regStaffId = regStaffId;
	}
	public String getRegStaffId(){
		return regStaffId;
	}
	public void setRegStaffName(String regStaffName){
		this.regStaffName = regStaffName;
	}
	public String getRegStaffName(){
		return regStaffName;
	}
	public void setRegDate(String regDate){
		this.regDate = regDate;
	}
	public String getRegDate(){
		return regDate;
	}
	public void setMemberCode(String memberCode){
		this.memberCode = memberCode;
	}
	public String getMemberCode(){
		return memberCode;
	}
	public void setMemberName(String memberName){
		this.memberName = memberName;
	}
	public String getMemberName(){
		return memberName;
	}
	public void setIssueKindCode(String issueKindCode){
		this.issueKindCode = issueKindCode;
	}
	public String getIssueKindCode(){
		return issueKindCode;
	}
	public void setIssueKindCom(String issueKindCom){
		this.issueKindCom = issueKindCom;
	}
	public String getIssueKindCom(){
		return issueKindCom;
	}
	public void setIssueDescription(String issueDescription){
		this.issueDescription = issueDescription;
	}
	public String getIssueDescription(){
		return issueDescription;
	}
	public void setIssueAnswer(String issueAnswer){
		this.issueAnswer = issueAnswer;
	}
	public String getIssueAnswer(){
		return issueAnswer;
	}
	public void setIssueDiagram1(String issueDiagram1){
		this.issueDiagram1 = issueDiagram1;
	}
	public String getIssueDiagram1(){
		return issueDiagram1;
	}
	public void setIssueDiagram2(String issueDiagram2){
		this.issueDiagram2 = issueDiagram2;
	}
	public String getIssueDiagram2(){
		return issueDiagram2;
	}
	public void setIssueDiagram3(String issueDiagram3){
		this.issueDiagram3 = issueDiagram3;
	}
	public String getIssueDiagram3(){
		return issueDiagram3;
	}
	public void setIssueDiagram4(String issueDiagram4){
		this.issueDiagram4 = issueDiagram4;
	}
	public String getIssueDiagram4(){
		return issueDiagram4;
	}
	public void setIssueDiagram5(String issueDiagram5){
		this.issueDiagram5 = issueDiagram5;
	}
	public String getIssueDiagram5(){
		return issueDiagram5;
	}
	public void setOtherFile(String otherFile){
		this.otherFile = otherFile;
	}
	public String getOtherFile(){
		return otherFile;
	}
	public void setDataStatus(String dataStatus){
		this.dataStatus = dataStatus;
	}
	public String getDataStatus(){
		return dataStatus;
	}
	public void setCheckStaffId(String checkStaffId){
		this.checkStaffId = checkStaffId;
	}
	public String getCheckStaffId(){
		return checkStaffId;
	}
	public void setCheckStaffName(String checkStaffName){
		this.checkStaffName = checkStaffName;
	}
	public String getCheckStaffName(){
		return checkStaffName;
	}
	public void setCheckDate(String checkDate){
		this.checkDate = checkDate;
	}
	public String getCheckDate(){
		return checkDate;
	}

	
}
