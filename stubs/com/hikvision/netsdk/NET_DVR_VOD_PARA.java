// Stand-in for Hikvision NetSDK: which recording to play back (channel and time window), and the surface to draw it on.
package com.hikvision.netsdk;

import android.view.SurfaceHolder;

public class NET_DVR_VOD_PARA {

    public int lChannel;
    public NET_DVR_TIME struBeginTime = new NET_DVR_TIME();
    public NET_DVR_TIME struEndTime = new NET_DVR_TIME();
    public SurfaceHolder hWnd;
}
