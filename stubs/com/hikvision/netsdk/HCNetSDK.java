// Stand-in for Hikvision NetSDK (video recorder device): the recorders are those of recorders.json beside it
// (address, port, user, password, channel names); a login whose address and credentials match one succeeds,
// its channels are online, and live view and playback draw a plain frame on the surface handed in.
package com.hikvision.netsdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {

    /** Commands of NET_DVR_GetDVRConfig. */
    private static final int NET_DVR_GET_PICCFG_V30 = 1002;
    private static final int NET_DVR_GET_DIGITAL_CHANNEL_STATE = 6126;

    private static final HCNetSDK instance = new HCNetSDK();

    static {
        Recorders file = new Gson().fromJson(new InputStreamReader(HCNetSDK.class.getResourceAsStream("recorders.json"),
                StandardCharsets.UTF_8), Recorders.class);
        for (Recorder recorder : file.recorders) {
            instance.addDevice(recorder);
        }
    }

    private final Map<String, Device> devices = new HashMap<>();
    private final List<Device> logins = new ArrayList<>();
    private final Set<Integer> realPlays = new HashSet<>();
    private final Set<Integer> playBacks = new HashSet<>();
    private int nextPlayHandle;
    private boolean initialised;

    public static HCNetSDK getInstance() {
        return instance;
    }

    public boolean NET_DVR_Init() {
        initialised = true;
        return true;
    }

    /** Logs in and fills the device info; returns the login id, or -1 on failure. */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 deviceInfo) {
        Device device = devices.get(ip + ":" + port);
        if (!initialised || device == null || !device.user.equals(user) || !device.password.equals(password)) {
            return -1;
        }
        device.info.copyTo(deviceInfo);
        logins.add(device);
        return logins.size() - 1;
    }

    /** Ends a login: its id no longer answers. */
    public synchronized boolean NET_DVR_Logout_V30(int loginId) {
        if (loginId < 0 || loginId >= logins.size() || logins.get(loginId) == null) {
            return false;
        }
        logins.set(loginId, null);
        return true;
    }

    /** Fills the block with the device's settings for the command and channel. */
    public synchronized boolean NET_DVR_GetDVRConfig(int loginId, int command, int channel, NET_DVR_CONFIG config) {
        Device device = loginId >= 0 && loginId < logins.size() ? logins.get(loginId) : null;
        NET_DVR_CONFIG found = null;
        if (device != null && command == NET_DVR_GET_DIGITAL_CHANNEL_STATE
                && config instanceof NET_DVR_DIGITAL_CHANNEL_STATE) {
            found = device.channelState;
        } else if (device != null && command == NET_DVR_GET_PICCFG_V30 && config instanceof NET_DVR_PICCFG_V30) {
            found = device.pictureConfigs.get(channel);
        }
        if (found == null) {
            return false;
        }
        found.copyTo(config);
        return true;
    }

    /**
     * Starts live view of a channel of a logged-in recorder; returns the play handle, or -1 when
     * the login or the channel is unknown. The stand-in recorders send no picture.
     */
    public synchronized int NET_DVR_RealPlay_V40(int loginId, NET_DVR_PREVIEWINFO previewInfo) {
        if (!hasChannel(loginId, previewInfo.lChannel)) {
            return -1;
        }
        drawFrame(previewInfo.hHwnd);
        realPlays.add(nextPlayHandle);
        return nextPlayHandle++;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int playHandle) {
        return realPlays.remove(playHandle);
    }

    /**
     * Starts playback of a channel's recording over a time window; returns the play handle, or -1
     * when the login or the channel is unknown or the window is empty.
     */
    public synchronized int NET_DVR_PlayBackByTime_V40(int loginId, NET_DVR_VOD_PARA vodPara) {
        if (!hasChannel(loginId, vodPara.lChannel)
                || vodPara.struBeginTime.toNumber() >= vodPara.struEndTime.toNumber()) {
            return -1;
        }
        drawFrame(vodPara.hWnd);
        playBacks.add(nextPlayHandle);
        return nextPlayHandle++;
    }

    public synchronized boolean NET_DVR_StopPlayBack(int playHandle) {
        return playBacks.remove(playHandle);
    }

    private boolean hasChannel(int loginId, int channel) {
        return loginId >= 0 && loginId < logins.size() && logins.get(loginId) != null
                && logins.get(loginId).pictureConfigs.containsKey(channel);
    }

    /** A plain dark frame where the picture would be, when the surface can be drawn on. */
    private static void drawFrame(SurfaceHolder holder) {
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.DKGRAY);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** A recorder of the file: its channels are analog channels 1..n, all online. */
    private void addDevice(Recorder recorder) {
        NET_DVR_DEVICEINFO_V30 info = new NET_DVR_DEVICEINFO_V30();
        info.byChanNum = (byte) recorder.channels.size();
        info.byStartChan = 1;
        NET_DVR_DIGITAL_CHANNEL_STATE channelState = new NET_DVR_DIGITAL_CHANNEL_STATE();
        Device device = new Device(recorder.user, recorder.password, info, channelState);
        for (int i = 0; i < recorder.channels.size(); i++) {
            channelState.byAnalogChanState[i] = 1;
            NET_DVR_PICCFG_V30 picture = new NET_DVR_PICCFG_V30();
            byte[] name = recorder.channels.get(i).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(name, 0, picture.sChanName, 0, Math.min(name.length, picture.sChanName.length));
            device.pictureConfigs.put(i + 1, picture);
        }
        devices.put(recorder.address + ":" + recorder.port, device);
    }

    /** The file's recorders. */
    private static class Recorders {
        List<Recorder> recorders;
    }

    private static class Recorder {
        String address;
        int port;
        String user;
        String password;
        List<String> channels;
    }

    private static class Device {
        final String user;
        final String password;
        final NET_DVR_DEVICEINFO_V30 info;
        final NET_DVR_DIGITAL_CHANNEL_STATE channelState;
        final Map<Integer, NET_DVR_PICCFG_V30> pictureConfigs = new HashMap<>();

        Device(String user, String password, NET_DVR_DEVICEINFO_V30 info, NET_DVR_DIGITAL_CHANNEL_STATE channelState) {
            this.user = user;
            this.password = password;
            this.info = info;
            this.channelState = channelState;
        }
    }
}
