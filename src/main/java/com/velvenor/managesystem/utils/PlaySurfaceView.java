/*
 * Draws HCNetSDK streams on this view's holder. startPreview opens a channel live, and
 * startPlayback opens a recorded time range of a channel. The handle the SDK returns is kept for
 * each kind, with -1 meaning none. Each start first stops the stream of its own kind, so the view
 * holds at most one live and one recorded stream, and each stays open until its stop or the next
 * start of that kind. setViewSize fixes the size the view measures to.
 */
package com.velvenor.managesystem.utils;

import android.content.Context;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.NET_DVR_VOD_PARA;

import java.util.Calendar;
import java.util.Date;

/**
 * The surface that HCNetSDK draws one channel on, live (preview) or recorded (playback), for a
 * login id of the recorder.
 */
public class PlaySurfaceView extends SurfaceView {

    /**
     * Set by setViewSize; both must be above 0 for onMeasure to use them.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * SDK handles, -1 while nothing plays; a negative value returned by the SDK also reads as
     * nothing playing.
     */
    private int previewHandle = -1;
    private int playbackHandle = -1;

    public PlaySurfaceView(Context context) {
        super(context);
    }

    /**
     * The size the view measures itself to; 0 leaves it to the layout.
     */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewWidth > 0 && viewHeight > 0) {
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Shows the channel live; false when the recorder refuses.
     */
    public boolean startPreview(int logId, int channel) {
        // Stops the previous live stream first, so its handle is not overwritten while the stream
        // stays open.
        stopPreview();
        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel = channel;
        previewInfo.dwStreamType = 1;
        previewInfo.bBlocked = 1;
        previewInfo.hHwnd = getHolder();
        // A negative handle means the SDK refused; startPreview then returns false, and
        // stopPreview skips it.
        previewHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(logId, previewInfo);
        LogUtil.info("startPreview channel=" + channel + ", handle=" + previewHandle);
        return previewHandle >= 0;
    }

    public void stopPreview() {
        // Calling this with nothing playing does nothing, so it may be called repeatedly.
        if (previewHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopRealPlay(previewHandle);
            previewHandle = -1;
        }
    }

    /**
     * Plays the channel's recording from start to end; false when the recorder refuses.
     */
    public boolean startPlayback(int logId, int channel, Date start, Date end) {
        stopPlayback();
        NET_DVR_VOD_PARA vodPara = new NET_DVR_VOD_PARA();
        vodPara.lChannel = channel;
        vodPara.struBeginTime = toTime(start);
        vodPara.struEndTime = toTime(end);
        vodPara.hWnd = getHolder();
        // As with preview, a negative handle marks a refusal and is never passed to stopPlayback's
        // SDK call.
        playbackHandle = HCNetSDK.getInstance().NET_DVR_PlayBackByTime_V40(logId, vodPara);
        LogUtil.info("startPlayback channel=" + channel + ", handle=" + playbackHandle);
        return playbackHandle >= 0;
    }

    public void stopPlayback() {
        if (playbackHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopPlayBack(playbackHandle);
            playbackHandle = -1;
        }
    }

    /**
     * Uses the device's default time zone. Calendar.MONTH counts from 0, so a date in March gives
     * dwMonth 3.
     */
    private static NET_DVR_TIME toTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        NET_DVR_TIME time = new NET_DVR_TIME();
        time.dwYear = calendar.get(Calendar.YEAR);
        time.dwMonth = calendar.get(Calendar.MONTH) + 1;
        time.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        time.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        time.dwMinute = calendar.get(Calendar.MINUTE);
        time.dwSecond = calendar.get(Calendar.SECOND);
        return time;
    }
}
