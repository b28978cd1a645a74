// Stand-in for Hikvision NetSDK: the base of the settings blocks that NET_DVR_GetDVRConfig fills.
package com.hikvision.netsdk;

public abstract class NET_DVR_CONFIG {

    /** Copies this block's values into another block of the same kind. */
    abstract void copyTo(NET_DVR_CONFIG target);
}
