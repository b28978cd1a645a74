/*
 * Shows live or recorded video from a network video recorder picked by the user, through the
 * HCNetSDK singleton. initData seeds the shared MonitorCenterParams with the two play modes and
 * today's playback window. initView then initialises the SDK, fetches the recorder list and logs
 * into the first entry. A successful loginNvr stores the login id, builds the channel list and
 * selects the first channel. setChannel then re-applies the play mode, which leads to startPreview
 * or playback. Both of those replace the PlaySurfaceView inside llHolder, and onDestroyView stops
 * it and logs out.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_DIGITAL_CHANNEL_STATE;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;
import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MonitorCenterParams;
import com.velvenor.managesystem.entity.RNvrIfo;
import com.velvenor.managesystem.entity.RNvrIfoListOriginal;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PlaySurfaceView;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public class MonitorCenterFragment extends BaseFragment
{
    /**
     * Holds the screen state the methods share: the login id (negative while not logged in), the
     * channel and play-mode lists, the current channel, the selected mode and the playback window.
     */
    private MonitorCenterParams monitorParams;
    @BindView(R.id.Sur_Player)
    SurfaceView surPlayer;
    /**
     * Video view that each successful startPreview or playback call creates afresh and adds to
     * llHolder; it is null before the first one and after onDestroyView.
     */
    private PlaySurfaceView playSurface;
    /**
     * Container that receives playSurface; surPlayer is only read for its width and height when a
     * new surface is sized.
     */
    @BindView(R.id.ll_holder)
    RelativeLayout llHolder;
    @BindView(R.id.slv_videoMonitorChoose)
    SingleLineViewNew slvVideoMonitorChoose;
    @BindView(R.id.slv_channelChoose)
    SingleLineViewNew slvChannelChoose;
    @BindView(R.id.slv_playMode)
    SingleLineViewNew slvPlayMode;
    @BindView(R.id.slv_backBeginTime)
    SingleLineViewNew slvBackBeginTime;
    @BindView(R.id.slv_backEndTime)
    SingleLineViewNew slvBackEndTime;
    /**
     * First channel number and channel count of the logged-in recorder, reset by each successful
     * login; listed channel codes are startChannel plus the loop index.
     */
    private int startChannel = 0;
    private int channelCount = 0;

    public MonitorCenterFragment()
    {

    }

    /**
     * The annotated view fields stay null until ButterKnife.bind runs here on the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_monitor_center, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Uses the params handed in through the base fragment when they are MonitorCenterParams,
     * otherwise fresh ones. It then fills in defaults: preview mode, and a playback window from
     * the start to the end of today as MyDateUtil computes them.
     */
    @Override
    public void initData()
    {
        super.initData();
        monitorParams = mBaseParams instanceof MonitorCenterParams ? (MonitorCenterParams) mBaseParams
            : new MonitorCenterParams();
        // No login yet: loginNvr logs out only a login id that is not negative.
        monitorParams.setLogId(-1);
        // The codes "preview" and "rollback" are what setPlayMode matches on; the labels are only
        // displayed.
        ArrayList<BaseSelectObject> playModeList = new ArrayList<>();
        playModeList.add(new BaseSelectObject(null, "预览", "preview"));
        playModeList.add(new BaseSelectObject(null, "回放", "rollback"));
        monitorParams.setPlayModeList(playModeList);
        monitorParams.setPlayModeName("预览");
        monitorParams.setPlayModeCode("preview");
        monitorParams.setBackBeginTime(MyDateUtil.toBeginTime(new Date()));
        monitorParams.setBackEndTime(MyDateUtil.toEndTime(new Date()));
    }

    /**
     * Shows the current mode and window, and hides the time rows because preview is the starting
     * mode. It initialises the SDK and starts loadNvrList, which logs into the first recorder
     * returned. Each row's click opens a picker whose callback feeds loginNvr, setChannel,
     * setPlayMode or playback.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom("视频监控中心");
        slvBackBeginTime.setVisibility(View.GONE);
        slvBackEndTime.setVisibility(View.GONE);
        slvBackBeginTime.getTvContent().setText(MyDateUtil.format(monitorParams.getBackBeginTime()));
        slvBackEndTime.getTvContent().setText(MyDateUtil.format(monitorParams.getBackEndTime()));
        slvPlayMode.getTvContent().setText(monitorParams.getPlayModeName());
        final HCNetSDK hcNetSDK = HCNetSDK.getInstance();
        hcNetSDK.NET_DVR_Init();
        loadNvrList();
        slvVideoMonitorChoose.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same list request as loadNvrList, but shown as a dialog listing nvrName; picking
                // an entry logs into that recorder and replaces any earlier login.
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                params.setUrl(ApiConst.getUrl("/velvenorUI/projectManagement/standard/nvr/rNvrIfo/getList.ht"));
                ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
                paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
                params.setParameters(paramsNotEmpty.getParams());
                params.setShowField("nvrName");
                params.setClassOriginal(RNvrIfoListOriginal.class);
                showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<RNvrIfo>()
                    .setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<RNvrIfo>()
                    {
                        @Override
                        public void onItemSelected(RNvrIfo rNvrIfo)
                        {
                            loginNvr(rNvrIfo);
                        }
                    })), 0);
            }
        });
        slvChannelChoose.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // There is nothing to choose until a login has produced at least one online
                // channel.
                if (monitorParams.getChannelList() == null || monitorParams.getChannelList().size() == 0)
                {
                    return;
                }
                showDialog(SimpleArrayCallBackDialogFragment
                    .newInstance(monitorParams.getChannelList())
                    .setCallBack(new BaseArrayCallBackDialogFragment.CallBack()
                    {
                        @Override public void select(Object selectedObject)
                        {
                            onItemSelected((BaseSelectObject) selectedObject);
                        }

                        public void onItemSelected(BaseSelectObject selectedObject)
                        {
                            // Channel codes are numeric strings; a code that does not parse
                            // becomes -1, which setChannel ignores.
                            if (selectedObject != null)
                                setChannel(MyStringUtil.toInt(selectedObject.getCode(), -1), selectedObject.getName());
                        }
                    }));
            }
        });
        slvPlayMode.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDialog(SimpleArrayCallBackDialogFragment
                    .newInstance(monitorParams.getPlayModeList())
                    .setCallBack(new BaseArrayCallBackDialogFragment.CallBack()
                    {
                        @Override public void select(Object selectedObject)
                        {
                            onItemSelected((BaseSelectObject) selectedObject);
                        }

                        public void onItemSelected(BaseSelectObject selectedObject)
                        {
                            if (selectedObject != null)
                                setPlayMode(selectedObject.getCode(), selectedObject.getName());
                        }
                    }));
            }
        });
        slvBackBeginTime.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new begin or end time goes through playback. That call stores the time only
                // when a channel is selected and the window is in order; otherwise the old time
                // stays.
                showDialog(BaseTimeDialogFragment.newInstance(monitorParams.getBackBeginTime())
                    .setCallBack(new BaseTimeDialogFragment.CallBack()
                    {
                        @Override
                        public void select(Date date)
                        {
                            if (date != null)
                                playback(monitorParams.getCurrentChannel(), date, monitorParams.getBackEndTime());
                        }
                    }), 0);
            }
        });

        slvBackEndTime.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDialog(BaseTimeDialogFragment.newInstance(monitorParams.getBackEndTime())
                    .setCallBack(new BaseTimeDialogFragment.CallBack()
                    {
                        @Override
                        public void select(Date date)
                        {
                            if (date != null)
                                playback(monitorParams.getCurrentChannel(), monitorParams.getBackBeginTime(), date);
                        }
                    }), 0);
            }
        });
    }

    /**
     * Stores and shows the chosen mode, then restarts the video in it. Preview hides the time rows
     * and calls startPreview; rollback shows them and replays the stored window. An empty code or
     * name is ignored. Any other code is stored but starts nothing.
     */
    private void setPlayMode(String playModeCode, String playModeName)
    {
        if (MyStringUtil.isEmpty(playModeCode) || MyStringUtil.isEmpty(playModeName))
            return;
        monitorParams.setPlayModeCode(playModeCode);
        monitorParams.setPlayModeName(playModeName);
        slvPlayMode.setTextContent(playModeName);
        if (MyStringUtil.isEqual(monitorParams.getPlayModeCode(), "preview"))
        {
            slvBackBeginTime.setVisibility(View.GONE);
            slvBackEndTime.setVisibility(View.GONE);
            startPreview(monitorParams.getCurrentChannel());
        }

        if (MyStringUtil.isEqual(monitorParams.getPlayModeCode(), "rollback"))
        {
            slvBackBeginTime.setVisibility(View.VISIBLE);
            slvBackEndTime.setVisibility(View.VISIBLE);
            playback(monitorParams.getCurrentChannel(), monitorParams.getBackBeginTime(),
                monitorParams.getBackEndTime());
        }
    }

    /**
     * A negative value is ignored. Otherwise the channel is recorded and the current mode is
     * re-applied, so the video switches to the new channel.
     */
    private void setChannel(int channelValue, String channelName)
    {
        if (channelValue < 0)
            return;
        monitorParams.setCurrentChannel(channelValue);
        slvChannelChoose.getTvContent().setText(channelName);
        setPlayMode(monitorParams.getPlayModeCode(), monitorParams.getPlayModeName());
    }

    /**
     * Validates and stores the window, then plays it back on the current channel in a new surface.
     * Example: a begin and end both at 08:00 on the same day are rejected with a toast, as is any
     * end before the begin; the stored window is then unchanged.
     */
    private void playback(int channelValue, Date startTime, Date endTime)
    {
        if (channelValue < 0 || startTime == null || endTime == null)
            return;
        if (endTime.before(startTime) || endTime.getTime() == startTime.getTime())
        {
            ToastUtil.show(R.string.startTimeBeforeEndTime);
            return;
        }
        monitorParams.setBackBeginTime(startTime);
        monitorParams.setBackEndTime(endTime);
        slvBackBeginTime.setTextContent(MyDateUtil.format(monitorParams.getBackBeginTime()));
        slvBackEndTime.setTextContent(MyDateUtil.format(monitorParams.getBackEndTime()));
        // The times are stored and shown even without a login or channel, so the window is ready
        // once both exist.
        if (monitorParams.getLogId() < 0 || monitorParams.getCurrentChannel() < 0)
        {
            return;
        }

        // Whatever the old surface is doing is stopped before it is removed and replaced.
        if (playSurface != null)
            playSurface.stopPreview();
        if (playSurface != null)
            playSurface.stopPlayback();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (playSurface != null)
            llHolder.removeView(playSurface);
        playSurface = new PlaySurfaceView(mActivity);
        // The new surface takes surPlayer's current width and height.
        playSurface.setViewSize(surPlayer.getWidth(), surPlayer.getHeight());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        llHolder.addView(playSurface, p);
        // Plays back on the stored login id and current channel; a false result shows a failure
        // dialog but leaves the new surface in place.
        boolean b = playSurface.startPlayback(monitorParams.getLogId(), monitorParams.getCurrentChannel(), startTime, endTime);
        if (!b)
            showDialog(MessageDialog.newInstance("回放失败!"), 0);
    }

    /**
     * Posts the member code to the recorder list endpoint. On a response it parses
     * BaseOriginal<RNvrIfo>, toasts its message and logs into the first row. Empty or missing rows
     * leave the screen without a login; a network error only shows a toast.
     */
    private void loadNvrList()
    {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/nvr/rNvrIfo/getList.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                ToastUtil.show(MyStringUtil
                    .joinResStrings(new int[]{R.string.getMonitorList, R.string.failure}));
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                BaseOriginal<RNvrIfo> baseOriginal = new Gson().fromJson(response,
                    new TypeToken<BaseOriginal<RNvrIfo>>() {}.getType());
                ToastUtil.show(baseOriginal.getMessage());
                if (baseOriginal.getRows() == null || baseOriginal.getRows().isEmpty())
                    return;
                loginNvr(baseOriginal.getRows().get(0));
            }
        });
    }

    /**
     * Logs into the recorder with its IP, account and password. A negative id means failure and
     * leaves the current login untouched. On success the previous session is stopped and logged
     * out, the new id is stored, the channel list is rebuilt from deviceInfo and the first online
     * channel is selected.
     */
    private void loginNvr(RNvrIfo rNvrIfo)
    {
        if (rNvrIfo == null)
            return;
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        HCNetSDK hcNetSDK = HCNetSDK.getInstance();
        int loginId = hcNetSDK.NET_DVR_Login_V30(rNvrIfo.getNvrIp(), 8000, rNvrIfo.getNvrAccount(), rNvrIfo.getNvrPass(),
            deviceInfo);
        if (loginId < 0)
        {
            ToastUtil.show("登陆失败!");
        } else
        {
            slvVideoMonitorChoose.getTvContent().setText(rNvrIfo.getNvrName());
            // The old session is logged out only after the new login has succeeded, so a failed
            // login keeps the previous recorder working.
            int oldLogId = monitorParams.getLogId();
            if (oldLogId >= 0)
            {
                if (playSurface != null)
                {
                    playSurface.stopPreview();
                    playSurface.stopPlayback();
                }
                hcNetSDK.NET_DVR_Logout_V30(oldLogId);
            }
            monitorParams.setLogId(loginId);
            startChannel = 0;
            channelCount = 0;
            // analog channels if present, otherwise IP channels
            if (deviceInfo.byChanNum > 0)
            {
                // If neither count is positive, startChannel and channelCount stay zero and no
                // channels are listed.
                startChannel = deviceInfo.byStartChan;
                channelCount = deviceInfo.byChanNum;
            }
            else if (deviceInfo.byIPChanNum > 0)
            {
                startChannel = deviceInfo.byStartDChan;
                // Example: byIPChanNum 32 and byHighDChanNum 1 give 32 + 1 * 256 = 288 channels.
                channelCount = deviceInfo.byIPChanNum + deviceInfo.byHighDChanNum * 256;
            }
            ArrayList<BaseSelectObject> channelList = new ArrayList<>();
            NET_DVR_DIGITAL_CHANNEL_STATE channelState = new NET_DVR_DIGITAL_CHANNEL_STATE();
            // query the channel states
            hcNetSDK.NET_DVR_GetDVRConfig(loginId, 6126, -1, channelState);
            NET_DVR_PICCFG_V30 picConfig = new NET_DVR_PICCFG_V30();
            // Only channels whose state entry is 1 are listed, named from sChanName and coded as
            // startChannel + i. With analog channels the analog state array is read, otherwise the
            // digital one.
            for (int i = 0; i < channelCount; i++)
            {
                if ((deviceInfo.byChanNum > 0 ? channelState.byAnalogChanState[i]
                    : channelState.byDigitalChanState[i]) == 1)
                {
                    // query the picture config to read the channel name
                    hcNetSDK.NET_DVR_GetDVRConfig(loginId, 1002, startChannel + i, picConfig);
                    channelList.add(
                        new BaseSelectObject(null, new String(picConfig.sChanName), String.valueOf(startChannel + i)));
                }
            }
            // An empty list still replaces the old one, so the channel picker then does nothing.
            if (channelList.size() == 0)
            {
                showDialog(MessageDialog.newInstance("无可用通道列表!"));
            }
            monitorParams.setChannelList(channelList);
            // Selecting the first channel goes on to setPlayMode, so video starts right after
            // login in the current mode.
            if (!channelList.isEmpty())
                setChannel(MyStringUtil.toInt(channelList.get(0).getCode(), -1), channelList.get(0).getName());
        }
    }

    /**
     * Starts live video on monitorParams' current channel in a fresh surface, replacing the old
     * one the same way playback does. It returns without doing anything when there is no login or
     * channel.
     */
    private void startPreview(int channelValue)
    {
        if (monitorParams.getLogId() < 0 || monitorParams.getCurrentChannel() < 0)
        {
            return;
        }
        if (playSurface != null)
            playSurface.stopPreview();
        if (playSurface != null)
            playSurface.stopPlayback();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (playSurface != null)
            llHolder.removeView(playSurface);
        playSurface = new PlaySurfaceView(mActivity);
        playSurface.setViewSize(surPlayer.getWidth(), surPlayer.getHeight());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        llHolder.addView(playSurface, p);
        // A false result shows a failure dialog; the new surface stays in llHolder.
        boolean b = playSurface.startPreview(monitorParams.getLogId(), monitorParams.getCurrentChannel());
        if (!b)
            showDialog(MessageDialog.newInstance("预览失败!"), 0);
    }

    /**
     * Stops and removes the surface and logs out before the view goes away. The login id is reset
     * to -1 so no later call logs out the same id again.
     */
    @Override
    public void onDestroyView()
    {
        if (playSurface != null)
        {
            playSurface.stopPreview();
            playSurface.stopPlayback();
            llHolder.removeView(playSurface);
            playSurface = null;
        }
        if (monitorParams != null && monitorParams.getLogId() >= 0)
        {
            HCNetSDK.getInstance().NET_DVR_Logout_V30(monitorParams.getLogId());
            monitorParams.setLogId(-1);
        }
        super.onDestroyView();
    }

}
