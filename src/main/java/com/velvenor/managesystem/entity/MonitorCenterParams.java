/*
 * Mutable state for a monitor view on top of BaseParams: a playback begin and end time, the
 * current channel, a log id, the chosen play mode as code and name, and option lists for channels
 * and play modes. Every field has a plain getter and setter with no validation.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseSelectObject;
import java.util.ArrayList;
import java.util.Date;

public class MonitorCenterParams extends BaseParams {
    private Date backBeginTime;
    private Date backEndTime;
    /**
     * currentChannel and logId are ints and start at 0; nothing here ties currentChannel to a
     * position in channelList.
     */
    private int currentChannel;
    private int logId;
    /**
     * playModeCode and playModeName are set separately, so a caller switching mode must set both
     * to keep them matching.
     */
    private String playModeCode;
    private String playModeName;
    private ArrayList<BaseSelectObject> channelList;
    private ArrayList<BaseSelectObject> playModeList;

    public Date getBackBeginTime() {
        return backBeginTime;
    }

    public void setBackBeginTime(Date backBeginTime) {
        this.backBeginTime = backBeginTime;
    }

    public Date getBackEndTime() {
        return backEndTime;
    }

    public void setBackEndTime(Date backEndTime) {
        this.backEndTime = backEndTime;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public String getPlayModeCode() {
        return playModeCode;
    }

    public void setPlayModeCode(String playModeCode) {
        this.playModeCode = playModeCode;
    }

    public String getPlayModeName() {
        return playModeName;
    }

    public void setPlayModeName(String playModeName) {
        this.playModeName = playModeName;
    }

    public ArrayList<BaseSelectObject> getChannelList() {
        return channelList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change this
     * object's options.
     */
    public void setChannelList(ArrayList<BaseSelectObject> channelList) {
        this.channelList = channelList;
    }

    public ArrayList<BaseSelectObject> getPlayModeList() {
        return playModeList;
    }

    public void setPlayModeList(ArrayList<BaseSelectObject> playModeList) {
        this.playModeList = playModeList;
    }
}
