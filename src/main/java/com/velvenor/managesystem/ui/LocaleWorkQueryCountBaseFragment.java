/*
 * Displays one field-work record as a form of labelled rows and shows only the optional rows that
 * belong to its work type. onViewCreated hides the optional rows and fills the form from the
 * record passed in the arguments. It then starts two independent server requests: one reloads the
 * record by id and refills the form, and the other reads the work-type dictionary and reveals the
 * rows tagged for the current work type. fillForm copies ids such as workId, dataStatus and
 * workType out of the record, and the crop-info click handler and the work-type lookup read them
 * later. submitDataStatus posts a status change and, on success, hands RESULT_OK with an edit flag
 * to the host activity and closes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountDetailOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * Acts as its own click listener so that the crop-info type row can open its sub-list; fillForm
 * registers this fragment as that row's content listener.
 */
public class LocaleWorkQueryCountBaseFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Each row is bound by ButterKnife from the layout inflated in onCreateView, so every id below
     * must exist in that layout with a matching view type, or binding fails.
     */
    @BindView(R.id.sl_worktypeshowvalue)
    SingleLineView slWorktypeshowvalue;
    @BindView(R.id.sl_workstartdate)
    SingleLineView slWorkstartdate;
    @BindView(R.id.sl_workenddate)
    SingleLineView slWorkenddate;
    @BindView(R.id.sl_workernames)
    SingleLineView slWorkernames;
    @BindView(R.id.sl_areaname)
    SingleLineView slAreaname;
    @BindView(R.id.sl_region)
    SingleLineView slRegion;
    @BindView(R.id.sl_price)
    SingleLineView slPrice;
    @BindView(R.id.sl_area_work)
    SingleLineView slAreaWork;
    @BindView(R.id.sl_otherCost)
    SingleLineView slOtherCost;
    @BindView(R.id.sl_totalcost)
    SingleLineView slTotalcost;
    @BindView(R.id.sl_ispayName)
    SingleLineView slIspayName;
    @BindView(R.id.sl_payedcost)
    SingleLineView slPayedcost;
    @BindView(R.id.sl_unpay)
    SingleLineView slUnpay;
    @BindView(R.id.sl_regStaffName_work)
    SingleLineView slRegStaffNameWork;
    @BindView(R.id.sl_regDate_work)
    SingleLineView slRegDateWork;
    @BindView(R.id.sl_dataStatusName)
    SingleLineView slDataStatusName;
    @BindView(R.id.sl_joinStaffName)
    SingleLineView slJoinStaffName;
    @BindView(R.id.sl_deviceIdentNo)
    SingleLineView slDeviceNo;
    @BindView(R.id.sl_devicename)
    SingleLineView slDeviceName;
    @BindView(R.id.sl_weatherName)
    SingleLineView slWeatherName;
    /**
     * The weather info row is a MultiLinesView, unlike the other rows, which are SingleLineViews.
     */
    @BindView(R.id.sl_weatherInfo)
    MultiLinesView slWeatherInfo;
    @BindView(R.id.sl_cropInfoTypeName)
    SingleLineView slCropInfoTypeName;
    @BindView(R.id.sl_cropInfoNo)
    SingleLineView slCropInfoNo;
    @BindView(R.id.sl_cropInfoNum)
    SingleLineView slCropInfoNum;
    @BindView(R.id.sl_technicalParam)
    SingleLineView slTechnicalParam;
    @BindView(R.id.sl_landDeepth)
    SingleLineView slLandDeepth;
    @BindView(R.id.sl_warrantyCost)
    SingleLineView slWarrantyCost;
    @BindView(R.id.sl_oilNum)
    SingleLineView slOilNum;
    @BindView(R.id.sl_oilNo)
    SingleLineView slOilNo;
    @BindView(R.id.sl_repairUse)
    SingleLineView slRepairUse;
    @BindView(R.id.sl_workLocation)
    SingleLineView slWorkLocation;
    @BindView(R.id.sl_oldWeight)
    SingleLineView slOldWeight;
    @BindView(R.id.sl_afterProcessWeight)
    SingleLineView slAfterProcessWeight;
    @BindView(R.id.sl_electricityNum)
    SingleLineView slElectricityNum;
    @BindView(R.id.sl_waterNum)
    SingleLineView slWaterNum;
    @BindView(R.id.sl_pickupLocation)
    SingleLineView slPickupLocation;
    @BindView(R.id.sl_deliveryLocation)
    SingleLineView slDeliveryLocation;
    @BindView(R.id.sl_soilInfo)
    SingleLineView slSoilInfo;
    @BindView(R.id.sl_remark_work)
    SingleLineView slRemarkWork;
    @BindView(R.id.sl_docBlob)
    SingleLineView slDocBlob;
    @BindView(R.id.sl_checkStaffName)
    SingleLineView slCheckStaffName;

    /**
     * The record on display; it starts as the argument item and is replaced by the server copy
     * once loadDetail succeeds.
     */
    LocaleWorkQueryCount count;
    String dataStatus;
    /**
     * Id of the record, or a random UUID when there is no record; it is passed with dataStatus
     * when opening the crop-info sub-list.
     */
    String workId;
    private View rootView;
    FragmentManager fragmentManager;
    String areaId;
    String workerIds;
    String joinStaffId;
    /**
     * Dictionary record code of the work type; loadWorkTypes uses it to pick which optional rows
     * are visible and sets it to the first dictionary entry when empty.
     */
    String workType;
    String weatherId;
    String ispay;
    String docPath;
    String latItude;
    String longItude;
    String cropInfoMunit;
    String cropInfoTypeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before onCreate; a missing item under this key leaves
        // count null, which fillForm treats as a new record.
        count = (LocaleWorkQueryCount) this.getArguments()
                .getSerializable("com.velvenor.intelligentFarmbyWJ.ui.TaskDetailFragment.EXTRA_ITEM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment returns it; it is also kept in
        // rootView so that showFieldsByTags can search it for tagged rows.
        rootView = inflater.inflate(R.layout.fragment_locale_work_query_count_detail, container, false);
        // Binding must happen before onViewCreated, because clearFields and fillForm touch the
        // bound rows directly.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hiding comes first so that a record whose work type is unknown still shows only the
        // always-visible rows.
        clearFields();
        fillForm(count);
        // Both requests are asynchronous and independent, so their responses can arrive in either
        // order; refilling from the detail response never changes row visibility, and the
        // work-type response uses whatever workType holds when it arrives.
        loadDetail();
        loadWorkTypes();
    }

    /**
     * Skips the request when there is no record or its id is empty, as with a new record;
     * otherwise it posts the id and refills the form from the returned record.
     */
    protected void loadDetail() {
        if (count == null || TextUtils.isEmpty(count.getId())) {
            return;
        }
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/appGetWorkDetail.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", count.getId());
        MyUtils.showDialogLoading(mActivity);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.show("获取详情失败!");
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LocaleWorkQueryCountDetailOriginal original = new Gson().fromJson(response,
                        LocaleWorkQueryCountDetailOriginal.class);
                // A result of 1 together with non-null data counts as success; any other reply
                // shows the failure toast and leaves the form showing the argument values.
                if (original.getResult() != 1 || original.getData() == null) {
                    ToastUtil.show("获取详情失败!");
                    return;
                }
                count = original.getData();
                fillForm(count);
            }
        });
    }

    /**
     * Maps the numeric status to the server's action word, so 3 posts "submit", 4 posts "delete"
     * and any other value, such as 5, sends nothing; a null ids string also sends nothing.
     */
    void submitDataStatus(String ids, int dataStatusId) {
        if (ids == null) {
            return;
        }
        String status;
        switch (dataStatusId) {
            case 3:
                status = "submit";
                break;
            case 4:
                status = "delete";
                break;
            default:
                status = null;
                break;
        }
        if (!TextUtils.isEmpty(status)) {
            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/submit.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("ids", ids);
            // The current user's member code goes with every status change.
            params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
            params.put("dataStatus", status);
            MyUtils.showDialogLoading(mActivity);
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissDialogLoading();
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.dismissDialogLoading();
                    Base base = new Gson().fromJson(response, Base.class);
                    // Only a parsed reply with result 1 is a success; a null parse or any other
                    // result shows the failure message and keeps the screen open.
                    if (base != null && base.getResult() == 1) {
                        ToastUtil.show(R.string.success_operation);
                        // The result must be set before finish so that the host activity's caller
                        // receives it.
                        setSubmitResult(true);
                        mActivity.finish();
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                }
            });
        }
    }

    /**
     * Styles the crop-info type row as a clickable link on every call, then either starts a new
     * record or copies the record's display values into the rows and its ids into fields.
     */
    private void fillForm(LocaleWorkQueryCount count) {
        slCropInfoTypeName.getViewTitle().setTextColor(getResources().getColor(R.color.blue_click));
        slCropInfoTypeName.setHint("");
        slCropInfoTypeName.setOnClickContentListener(this);
        slJoinStaffName.setHint(getString(R.string.chooseMust));
        // With no record, the rows stay empty and a fresh random id with status "new" is used, so
        // the crop-info sub-list still has an id to work with.
        if (count == null) {
            workId = UUID.randomUUID().toString();
            dataStatus = "new";
            return;
        }
        slWorktypeshowvalue.setTextContent(count.getWorktypeshowvalue());
        slWorkernames.setTextContent(count.getWorkernames());
        slWorkstartdate.setTextContent(count.getWorkstartdate());
        slWorkenddate.setTextContent(count.getWorkenddate());
        slPrice.setTextContent(String.valueOf(count.getPrice()));
        slAreaWork.setTextContent(String.valueOf(count.getArea()));
        slOtherCost.setTextContent(String.valueOf(count.getOthercost()));
        slTotalcost.setTextContent(String.valueOf(count.getTotalcost()));
        slPayedcost.setTextContent(String.valueOf(count.getPayedcost()));
        slUnpay.setTextContent(String.valueOf(count.getUnpay()));
        slRegStaffNameWork.setTextContent(count.getRegStaffName());
        slRegDateWork.setTextContent(count.getRegDate());
        slAreaname.setTextContent(count.getAreaname());
        slRegion.setTextContent(count.getRegion());
        slDataStatusName.setTextContent(count.getDataStatusName());
        slIspayName.setTextContent(count.getIspayName());
        slJoinStaffName.setTextContent(count.getJoinStaffName());
        slDeviceNo.setTextContent(count.getDeviceNo());
        slDeviceName.setTextContent(count.getDevicecode());
        slWeatherName.setTextContent(count.getWeatherName());
        slWeatherInfo.setTextContent(count.getWeatherInfo());
        slCropInfoTypeName.setTextContent(count.getCropInfoTypeName());
        slCropInfoNo.setTextContent(count.getCropInfoNo());
        slCropInfoNum.setTextContent(count.getCropInfoNum());
        cropInfoMunit = count.getCropInfoMunit();
        // The unit is kept and folded into the crop quantity row's title; see buildCropInfoTitle.
        slCropInfoNum.setTextTitle(buildCropInfoTitle(count.getCropInfoMunit()));
        slTechnicalParam.setTextContent(count.getTechnicalParam());
        slLandDeepth.setTextContent(count.getLandDeepth());
        slWarrantyCost.setTextContent(count.getWarrantyCost());
        slOilNum.setTextContent(count.getOilNum());
        slOilNo.setTextContent(count.getOilNo());
        slRepairUse.setTextContent(count.getRepairUse());
        slWorkLocation.setTextContent(count.getWorkLocation());
        slOldWeight.setTextContent(count.getOldWeight());
        slAfterProcessWeight.setTextContent(count.getAfterProcessWeight());
        slElectricityNum.setTextContent(count.getElectricityNum());
        slWaterNum.setTextContent(count.getWaterNum());
        slPickupLocation.setTextContent(count.getPickupLocation());
        slDeliveryLocation.setTextContent(count.getDeliveryLocation());
        slSoilInfo.setTextContent(count.getSoilInfo());
        slRemarkWork.setTextContent(count.getRemark());
        slDocBlob.setTextContent(count.getDocBlob());
        slCheckStaffName.setTextContent(count.getCheckStaffName());
        slIspayName.setTextContent(count.getIspayName());

        // These ids are read back later: workId and dataStatus by openCropInfoSubList, and
        // workType by loadWorkTypes.
        workId = count.getId();
        dataStatus = count.getDataStatus();
        workerIds = count.getWorkerids();
        joinStaffId = count.getJoinStaffId();
        workType = count.getWorktype();
        weatherId = count.getWeatherId();
        ispay = count.getIspay();
        areaId = count.getAreaid();
        cropInfoTypeCode = count.getCropInfoTypeCode();
        docPath = count.getDocPath();
        latItude = count.getLatItude();
        longItude = count.getLongItude();
    }

    /**
     * Empties areaId and cropInfoTypeCode and hides the twenty rows that depend on the work type.
     * Because showFieldsByTags calls it too, applying a work type's tag list also empties these
     * two ids again after fillForm has set them.
     */
    void clearFields() {
        areaId = "";
        cropInfoTypeCode = "";

        slAreaname.hide();
        slRegion.hide();
        slAreaWork.hide();
        slCropInfoTypeName.hide();
        slCropInfoNo.hide();
        slCropInfoNum.hide();
        slTechnicalParam.hide();
        slLandDeepth.hide();
        slWarrantyCost.hide();
        slOilNum.hide();
        slOilNo.hide();
        slRepairUse.hide();
        slWorkLocation.hide();
        slOldWeight.hide();
        slAfterProcessWeight.hide();
        slElectricityNum.hide();
        slWaterNum.hide();
        slPickupLocation.hide();
        slDeliveryLocation.hide();
        slSoilInfo.hide();
    }

    // Hides the optional fields, then shows the views whose tags are listed in the comma-separated string.
    void showFieldsByTags(String tags) {
        // The tag string is split on commas; a tag such as "a,b" yields the two tags "a" and "b",
        // each matched against view tags in rootView.
        ArrayList<String> list = MyStringUtil.split(tags, ",");
        // A null or empty tag list returns before clearing, so the current visibility stays as it
        // is.
        if (list == null || list.size() == 0) {
            return;
        }
        clearFields();
        for (String tag : list) {
            // Without a root view, it stops after clearing, leaving every optional row hidden;
            // tags that match no view are skipped.
            if (rootView != null) {
                View view = rootView.findViewWithTag(tag);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Posts with no parameters and ignores errors, leaving the optional rows hidden.
     */
    public void loadWorkTypes() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getWorkType.ht");
        HashMap<String, String> params = new HashMap<>();
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                DDictionaryListOriginal original = new Gson().fromJson(response, DDictionaryListOriginal.class);
                ArrayList<DDictionary> data = original.getRows();
                // On the first pass, an empty workType takes the first row's code and its text is
                // shown. Each row whose code matches then applies its textField2 tag list; since
                // each call clears first, the last matching row decides visibility.
                for (DDictionary dDictionary : data) {
                    if (TextUtils.isEmpty(workType)) {
                        workType = data.get(0).getRecordCode();
                        slWorktypeshowvalue.setTextContent(data.get(0).getRecordText());
                    }
                    if (dDictionary.getRecordCode().equals(workType)) {
                        showFieldsByTags(dDictionary.getTextField2());
                    }
                }
            }
        });
    }

    /**
     * Keeps the row's current title when the unit is empty; otherwise the title is the cropInfoNum
     * string, then the slash string, then the unit. For a unit "kg" that is those two resource
     * strings followed by "kg".
     */
    String buildCropInfoTitle (String munit) {
        return TextUtils.isEmpty(munit) ? slCropInfoNum.getTextTitle() : MyStringUtil.concat(new String[]{getString(R.string
                .cropInfoNum), getString(R.string.slash), munit});
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched on the view's Integer tag; views with no tag or a non-Integer tag
        // are ignored, and only the crop-info type row's id triggers an action.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        switch ((int) v.getTag()) {
            case R.id.sl_cropInfoTypeName: {
                openCropInfoSubList();
                break;
            }
            default:
        }
    }

    /**
     * Opens the crop-info sub-list for this record with request code 0; for a new record, the id
     * is the random UUID made in fillForm.
     */
    protected void openCropInfoSubList() {
        BaseParams baseParams = new BaseParams();
        baseParams.setId(workId);
        baseParams.setDataStatus(dataStatus);
        LocaleWorkCropInfoSubListActivity.newInstance(this, LocaleWorkCropInfoSubListActivity.class, baseParams, 0);
    }

    /**
     * Reports to the caller, through EXTRA_IF_EDIT, whether the operation succeeded, always with
     * RESULT_OK.
     */
    protected void setSubmitResult(boolean success) {
        Intent intent = new Intent();
        intent.putExtra(LocaleWorkQueryCountListFragment.EXTRA_IF_EDIT, success);
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

}
