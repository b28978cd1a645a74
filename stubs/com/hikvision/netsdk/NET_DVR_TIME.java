// Stand-in for Hikvision NetSDK: a point in time as the recorder counts it.
package com.hikvision.netsdk;

public class NET_DVR_TIME {

    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;

    /** Comparable form, yyyyMMddHHmmss. */
    long toNumber() {
        return ((((dwYear * 100L + dwMonth) * 100 + dwDay) * 100 + dwHour) * 100 + dwMinute) * 100 + dwSecond;
    }
}
