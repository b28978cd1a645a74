// Stand-in for Hikvision NetSDK: the state of each IP channel of a recorder (1 = online).
package com.hikvision.netsdk;

public class NET_DVR_DIGITAL_CHANNEL_STATE extends NET_DVR_CONFIG {

    public byte[] byDigitalChanState = new byte[64];

    @Override
    void copyTo(NET_DVR_CONFIG target) {
        byte[] state = ((NET_DVR_DIGITAL_CHANNEL_STATE) target).byDigitalChanState;
        System.arraycopy(byDigitalChanState, 0, state, 0, Math.min(state.length, byDigitalChanState.length));
    }
}
