/*
 * Nine independent boolean switches on top of BaseParams: three edit flags, a fromFlow flag and
 * five showMenu flags. All start false, so each is off until its setter is called with true.
 */
package com.velvenor.managesystem.entity;

/**
 * Any inherited member typed by BaseParams's type parameter sees RSealsUseApp here.
 */
public class SealUseDetailParams extends BaseParams<RSealsUseApp> {
    private boolean editActUseDays;
    private boolean editAgent;
    private boolean editBackTime;
    private boolean fromFlow;
    /**
     * The five showMenu flags are independent; nothing here ties them to each other or to
     * fromFlow.
     */
    private boolean showMenuAlter;
    private boolean showMenuConfirm;
    private boolean showMenuDelete;
    private boolean showMenuRun;
    private boolean showMenuStop;

    public boolean isEditActUseDays() {
        return editActUseDays;
    }

    public void setEditActUseDays(boolean editActUseDays) {
        this.editActUseDays = editActUseDays;
    }

    public boolean isEditAgent() {
        return editAgent;
    }

    public void setEditAgent(boolean editAgent) {
        this.editAgent = editAgent;
    }

    public boolean isEditBackTime() {
        return editBackTime;
    }

    public void setEditBackTime(boolean editBackTime) {
        this.editBackTime = editBackTime;
    }

    /**
     * Returns the flag exactly as last set; no other field is derived from it.
     */
    public boolean isFromFlow() {
        return fromFlow;
    }

    public void setFromFlow(boolean fromFlow) {
        this.fromFlow = fromFlow;
    }

    public boolean isShowMenuAlter() {
        return showMenuAlter;
    }

    public void setShowMenuAlter(boolean showMenuAlter) {
        this.showMenuAlter = showMenuAlter;
    }

    public boolean isShowMenuConfirm() {
        return showMenuConfirm;
    }

    public void setShowMenuConfirm(boolean showMenuConfirm) {
        this.showMenuConfirm = showMenuConfirm;
    }

    public boolean isShowMenuDelete() {
        return showMenuDelete;
    }

    public void setShowMenuDelete(boolean showMenuDelete) {
        this.showMenuDelete = showMenuDelete;
    }

    public boolean isShowMenuRun() {
        return showMenuRun;
    }

    public void setShowMenuRun(boolean showMenuRun) {
        this.showMenuRun = showMenuRun;
    }

    public boolean isShowMenuStop() {
        return showMenuStop;
    }

    public void setShowMenuStop(boolean showMenuStop) {
        this.showMenuStop = showMenuStop;
    }
}
