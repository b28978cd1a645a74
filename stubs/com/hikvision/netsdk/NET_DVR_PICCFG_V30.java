// Stand-in for Hikvision NetSDK: the picture settings of one channel, here its name.
package com.hikvision.netsdk;

import java.util.Arrays;

public class NET_DVR_PICCFG_V30 extends NET_DVR_CONFIG {

    public byte[] sChanName = new byte[32];

    @Override
    void copyTo(NET_DVR_CONFIG target) {
        ((NET_DVR_PICCFG_V30) target).sChanName = Arrays.copyOf(sChanName, sChanName.length);
    }
}
