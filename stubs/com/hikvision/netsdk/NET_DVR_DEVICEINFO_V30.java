// Stand-in for Hikvision NetSDK: what a recorder reports at login (its analog and IP channel ranges).
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {

    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
    public byte byHighDChanNum;

    void copyTo(NET_DVR_DEVICEINFO_V30 target) {
        target.byChanNum = byChanNum;
        target.byStartChan = byStartChan;
        target.byIPChanNum = byIPChanNum;
        target.byStartDChan = byStartDChan;
        target.byHighDChanNum = byHighDChanNum;
    }
}
