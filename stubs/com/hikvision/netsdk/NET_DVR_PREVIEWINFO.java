// Stand-in for Hikvision NetSDK: what to show live, and the surface to draw it on.
package com.hikvision.netsdk;

import android.view.SurfaceHolder;

public class NET_DVR_PREVIEWINFO {

    public int lChannel;
    /** 0 main stream, 1 sub stream. */
    public int dwStreamType;
    public int bBlocked;
    public SurfaceHolder hHwnd;
}
