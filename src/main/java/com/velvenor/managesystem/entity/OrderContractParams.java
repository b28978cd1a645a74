/*
 * Carries filter values for a contract list query as plain strings, adding material, party, pay,
 * send, sign-date and ticket fields to what BaseParams holds. Most filters come in pairs, a code
 * field such as payState beside a ...Name field, so a value and its label are stored side by side.
 * Every field is independent: setting one never changes another, and none is checked for null or
 * format.
 */
package com.velvenor.managesystem.entity;

public class OrderContractParams extends BaseParams {
    private String materialName;
    private String partaName;
    /**
     * Paired with payStateName, but the two are set separately, so changing one leaves the other
     * stale unless both are updated.
     */
    private String payState;
    private String payStateName;
    private String sendState;
    private String sendStateName;
    /**
     * Held as text, not as a date type, so any parsing or range check is up to the caller.
     */
    private String signDate;
    private String signDateName;
    private String ticketState;
    private String ticketStateName;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPartaName() {
        return partaName;
    }

    public void setPartaName(String partaName) {
        this.partaName = partaName;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getPayStateName() {
        return payStateName;
    }

    public void setPayStateName(String payStateName) {
        this.payStateName = payStateName;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getSendStateName() {
        return sendStateName;
    }

    public void setSendStateName(String sendStateName) {
        this.sendStateName = sendStateName;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignDateName() {
        return signDateName;
    }

    public void setSignDateName(String signDateName) {
        this.signDateName = signDateName;
    }

    public String getTicketState() {
        return ticketState;
    }

    public void setTicketState(String ticketState) {
        this.ticketState = ticketState;
    }

    public String getTicketStateName() {
        return ticketStateName;
    }

    public void setTicketStateName(String ticketStateName) {
        this.ticketStateName = ticketStateName;
    }
}
