/*
 * Shows the details of one device record and lets the staff member who registered it replace its
 * picture. initData takes the device from mBaseParams, initView requests the full record by its
 * id, and fillViews copies the response into the bound rows. Tapping the picture either opens the
 * upload dialog, whose result comes back through onActivityResult with request code 0, or opens
 * CompanyForumPictureActivity with the stored path. A chosen picture is previewed at once and sent
 * by uploadPicture. On success the activity's result becomes RESULT_OK, so the list screen that
 * started it reloads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

public class PlanListDetailFragment extends BaseFragment
{
    /**
     * These rows are filled by fillViews, and PlanListDetailFragment_ViewBinding assigns them.
     */
    @BindView(R.id.tv_checkStaffName)
    SingleLineViewNew    tvCheckStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew    tvRegDate;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew    tvRegStaffName;
    @BindView(R.id.tv_runState)
    SingleLineViewNew    tvRunState;
    @BindView(R.id.tv_deposit)
    SingleLineViewNew    tvDeposit;
    @BindView(R.id.tv_loadAmount)
    SingleLineViewNew    tvLoadAmount;
    @BindView(R.id.tv_exitCode)
    SingleLineViewNew    tvExitCode;
    @BindView(R.id.tv_workHours)
    SingleLineViewNew    tvWorkHours;
    @BindView(R.id.tv_workMonths)
    SingleLineViewNew    tvWorkMonths;
    @BindView(R.id.tv_maxWorkSpeed)
    SingleLineViewNew    tvMaxWorkSpeed;
    @BindView(R.id.tv_workWidth)
    SingleLineViewNew    tvWorkWidth;
    @BindView(R.id.tv_deviceMadeDate)
    SingleLineViewNew    tvDeviceMadeDate;
    @BindView(R.id.tv_deviceMadeFac)
    SingleLineViewNew    tvDeviceMadeFac;
    @BindView(R.id.tv_plantAssorgName)
    SingleLineViewNew    tvPlantAssorgName;
    @BindView(R.id.tv_plantName)
    SingleLineViewNew    tvPlantName;
    @BindView(R.id.tv_serviceDate)
    SingleLineViewNew    tvServiceDate;
    @BindView(R.id.tv_deviceType)
    SingleLineViewNew    tvDeviceType;
    @BindView(R.id.tv_assetIdentNo)
    SingleLineViewNew    tvAssetIdentNo;
    @BindView(R.id.tv_deviceIdentNo)
    SingleLineViewNew    tvDeviceIdentNo;
    @BindView(R.id.tv_deviceName)
    SingleLineViewNew    tvDeviceName;
    @BindView(R.id.tv_deviceKind)
    SingleLineViewNew    tvDeviceKind;
    @BindView(R.id.tv_checkDate)
    SingleLineViewNew    tvCheckDate;
    @BindView(R.id.iv_picture)
    ImageView            ivPicture;
    /**
     * Device selected in the list. Only its id, regStaffId and picturePath are read here; the
     * values on screen come from the detail response.
     */
    private RDeviceList device;

    @Override
    protected int initLayoutId()
    {
        return R.layout.fragment_plan_list_detail;
    }

    @Override
    public void initData()
    {
        super.initData();
        // Any item that is not an RDeviceList is replaced by an empty one, so device is never null
        // in the click handler or in uploadPicture.
        device = (RDeviceList) (mBaseParams.getItem() instanceof RDeviceList ? mBaseParams.getItem() : new RDeviceList());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom("无人机详情");
        // Requested as soon as the view exists. Until the response arrives, the rows keep their
        // layout contents.
        loadDetail(device.getId());
        ivPicture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // the registering staff member may replace the picture, others only view it
                if(MyStringUtil.isEqual(mCurrentUser.getJobNumber(), device.getRegStaffId()))
                    showUploadDialog(0);
                else
                {
                    // For other users, a tap does nothing when no picture path is stored.
                    if(!MyStringUtil.isEmpty(device.getPicturePath()))
                    {
                        Intent intent = new Intent(getActivity(),CompanyForumPictureActivity.class);
                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA",device.getPicturePath());
                        intent.putExtra("com.velvenor.managesystem.ui.TYPE", "com.velvenor.managesystem.ui.TYPEA");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void loadDetail(String id)
    {
        // A blank id skips the request entirely, so no loading indicator is shown.
        if(!MyStringUtil.isBlank(id))
        {
            String url = ApiConst.buildUrl("/velvenorUI/equipmentAssetManagement/standard/baseManage/rDeviceList/appGetInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", id);
            // Both callbacks below dismiss this indicator before doing anything else.
            MyUtils.showLoading(getActivity());
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public boolean ifToastError()
                {
                    return false;
                }

                // Network errors end in a generic failure toast.
                @Override
                public void onVolleyError(VolleyError error)
                {
                    MyUtils.dismissLoading();
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    MyUtils.dismissLoading();
                    Gson gson = new Gson();
                    BaseOriginal<RDeviceList> details = gson.fromJson(response, new TypeToken<BaseOriginal<RDeviceList>>(){}.getType());
                    // Only result 1 counts as success. Any other result leaves the views unchanged
                    // and shows no message.
                    if(details != null && 1 == details.getResult())
                        fillViews(details.getData());
                }
            });
        }
    }
    private void fillViews(RDeviceList detail)
    {
        if(detail != null)
        {
            // The picture comes from the detail response, not from the list item.
            PictureUtil.loadPicture(detail.getPicturePath(), ivPicture, 0, R.drawable.ic_failure_loading, R.drawable.progress_loading_anim);
            tvDeviceKind.setTextContent(detail.getDeviceKindName());//设备大类
            tvDeviceName.setTextContent(detail.getDeviceName());//设备名称
            tvDeviceIdentNo.setTextContent(detail.getDeviceIdentNo());//设备编号
            tvAssetIdentNo.setTextContent(detail.getAssetIdentNo());//资产编号
            tvDeviceType.setTextContent(detail.getDeviceType());//设备型号
            tvServiceDate.setTextContent(detail.getServiceDate());//安装日期
            tvPlantName.setTextContent(detail.getPlantName());//所属组织机构
            tvPlantAssorgName.setTextContent(detail.getPlantAssorgName());//所属部门
            tvDeviceMadeFac.setTextContent(detail.getDeviceMadeFac());//生产厂家
            tvDeviceMadeDate.setTextContent(detail.getDeviceMadeDate());//制造日期
            tvWorkWidth.setTextContent(detail.getWorkWidth());//工作宽度
            tvMaxWorkSpeed.setTextContent(detail.getMaxWorkSpeed());//最大工作速度
            tvWorkMonths.setTextContent(detail.getWorkMonths());//工作月份
            tvWorkHours.setTextContent(detail.getWorkHours());//日工作时间
            tvExitCode.setTextContent(detail.getExitCode());//占有代码
            // These two values are converted with String.valueOf, while the other fields are
            // passed as they are.
            tvLoadAmount.setTextContent(String.valueOf(detail.getLoadAmount()));//装机容量
            tvDeposit.setTextContent(String.valueOf(detail.getDeposit()));//存放地点
            tvRunState.setTextContent(detail.getRunStateName());//运行状态
            tvRegStaffName.setTextContent(detail.getRegStaffName());//添加人
            tvRegDate.setTextContent(detail.getRegDate());//添加时间
            tvCheckStaffName.setTextContent(detail.getCheckStaffName());//修改人
            tvCheckDate.setTextContent(detail.getCheckDate());//修改时间
        }
    }

    /**
     * requestCode becomes the dialog's target request code and comes back in onActivityResult.
     * Only 0 is handled there, and 0 is what the picture click passes.
     */
    public void showUploadDialog(int requestCode)
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance("", 1);
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled picks return before anything changes.
        if(resultCode != Activity.RESULT_OK)
            return;
        if(requestCode == 0)
        {
            // Two different extras are used: the absolute path is what gets uploaded, and the
            // EXTRA_RESULT path is decoded for the preview.
            String pictureUrl = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_ABSOLUTEPATH");
            String url = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            // The preview is shown at once, before the upload below finishes.
            ivPicture.setImageBitmap(bitmap);
            uploadPicture(pictureUrl);

        }
        // Reached only with RESULT_OK, because of the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void uploadPicture(final String url)
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // These three parameters tell the upload endpoint which table, record id and column the
        // file belongs to.
        params.put("curtabName", "r_device_list");
        params.put("curid", this.device.getId());
        params.put("fieldName", "picturePath");
        MyUtils.showLoadingMessage(getActivity(), "正在上传无人机图片...");
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.uploadWithTab(url, "/Util/FileDownUploadController/fileUpload.ht", params.getParams(), null, null, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                try
                {
                    MyUtils.dismissLoading();
                    Gson gson = new Gson();
                    // The body is decoded with the platform default charset before parsing.
                    SuccessMessage message = gson.fromJson(new String(responseBody), SuccessMessage.class);
                    if(message != null && message.getResult() != null)
                    {
                        // The result is compared as the string "1". Any other value shows the
                        // server's own message.
                        if("1".equals(message.getResult()))
                        {
                            ToastUtil.show(R.string.pictureSuccess);
                            // Sets the hosting activity's result so that PlanListFragment, which
                            // opened it with request code 0, reloads its list when the user
                            // returns.
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                        else
                        {
                            ToastUtil.showText(message.getMessage());
                        }
                    }
                    else
                        ToastUtil.show(R.string.failure_operation);
                }
                catch(Exception e)
                {
                    // Any exception while parsing or reporting is logged and shown as a failed
                    // picture upload.
                    LogUtil.error("fileUploadError", e);
                    ToastUtil.show(R.string.pictureFail);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) throws NullPointerException
            {
                // A failed transport also dismisses the loading message and shows the same failure
                // toast.
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.pictureFail);

            }
        }, true);


    }

}
