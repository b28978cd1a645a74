// Stand-in for Hikvision NetSDK: the state of each analog and each IP channel of a recorder (1 = online).
package com.hikvision.netsdk;

public class NET_DVR_DIGITAL_CHANNEL_STATE extends NET_DVR_CONFIG {

    public byte[] byDigitalChanState = new byte[64];
    public byte[] byAnalogChanState = new byte[32];

    @Override
    void copyTo(NET_DVR_CONFIG target) {
        NET_DVR_DIGITAL_CHANNEL_STATE state = (NET_DVR_DIGITAL_CHANNEL_STATE) target;
        System.arraycopy(byDigitalChanState, 0, state.byDigitalChanState, 0, byDigitalChanState.length);
        System.arraycopy(byAnalogChanState, 0, state.byAnalogChanState, 0, byAnalogChanState.length);
    }
}
