/*
 * Shows one field-work record read-only and drives the actions on it from the options menu:
 * submit, delete, edit, quality check, attendance, sub-task assignment, car use and attached
 * files. The record, its id, status, worker ids and the form rows are inherited from the base
 * fragment. This class locks the rows, decides which menu items show and launches the follow-up
 * screens. Edits and deletions are reported through setSubmitResult(true), and an edit also
 * reloads the record, so the caller can tell it changed. The hosting pager calls refreshData after
 * a payment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.entity.CarUsedParams;
import com.velvenor.managesystem.entity.FileListParams;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class LocaleWorkQueryCountDetailFragment extends LocaleWorkQueryCountBaseFragment implements View.OnClickListener
{
    
    
    /**
     * Packs the record into the fragment arguments under a fixed literal key, so it survives
     * fragment re-creation; anything reading it back must use the same literal.
     */
    public static LocaleWorkQueryCountDetailFragment fillForm(LocaleWorkQueryCount mCount)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.intelligentFarmbyWJ.ui.TaskDetailFragment.EXTRA_ITEM", mCount);
        LocaleWorkQueryCountDetailFragment fragment = new LocaleWorkQueryCountDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setTitleCustom(R.string.taskDetail);
        // Every row is locked because this screen only displays; changes go through the update
        // screen opened from the alter item.
        setInputsDisabled();
        // Only the document row gets a click listener here; its clicks arrive in onClick below.
        slDocBlob.setOnClickContentListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.menu_locale_work, menu);
        
        // Items 0 to 2 of the inflated menu are shown only when the record and its status exist
        // and the status is not "publish"; with a null record or status they keep the visibility
        // the menu resource gives them. The indexes follow the item order in menu_locale_work, so
        // reordering that resource changes which items appear.
        if (count != null && count.getDataStatus() != null && !count.getDataStatus().equals("publish"))
        {
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(true);
            menu.getItem(2).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()){
            case R.id.menu_item_submit:
                submitDataStatus(workId,3);
                return true;
            case R.id.menu_item_delete:
                deleteRecord();
                return true;
            case R.id.menu_item_alter:
                // Request code 1 matches the branch in onActivityResult that reloads the record
                // after an edit.
                LocaleWorkQueryCountUpdateActivity.start(this,mActivity,count,1);
                return true;
            case R.id.menu_item_qualityCheck:
                QualityInspetionListActivity.start(this,mActivity,0,workId,dataStatus);
                return true;
            case R.id.menu_item_signCheck:
                // Attendance lookup needs worker names; without them a toast is shown and false is
                // returned, so the selection counts as unhandled.
                if (MyStringUtil.isEmpty(slWorkernames.getTextContent()))
                {
                    ToastUtil.show(MyStringUtil.concat(new int[]{R.string.no1, R.string.workernames1}));
                    return false;
                }

                // Both dates are parsed from the displayed text and re-formatted with convertDate
                // before being sent as the attendance range.
                String sWorkstartdate = MyDateUtil.convertDate(MyDateUtil.parseDate(slWorkstartdate.getTextContent()));
                String sWorkenddate = MyDateUtil.convertDate(MyDateUtil.parseDate(slWorkenddate.getTextContent()));
                AttendanceParams mParams = new AttendanceParams();
                mParams.setNames(slWorkernames.getTextContent());
                mParams.setJobNos(workerIds);
                mParams.setStartDate(sWorkstartdate);
                mParams.setEndDate(sWorkenddate);
                mParams.setTitle(getString(R.string.signCheck));
                mParams.setTypeFrom(2);
                // Request code 0 is not one of the codes this fragment acts on in
                // onActivityResult.
                BaseVolleyActivity.newInstance(this, AttendanceListActivity.class,mParams,0);
                return true;
            case R.id.menu_item_taskAppoint:
                LocaleWorkQueryCountSubListActivity.start(this,mActivity,0,workId,dataStatus, count);
                return true;
            case R.id.menu_item_carUse:
                CarUsedParams carParams = new CarUsedParams();
                carParams.setMainId(workId);
                // The car-use list identifies the main record by workId together with this fixed
                // name string.
                carParams.setMainNames("imsifwj.locale_work_query_count");
                carParams.setFrom(1);
                CarUsedListActivity.start(this,mActivity,0,carParams);
                return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void deleteRecord()
    {
        // When the record or its id is missing, nothing happens and no message is shown.
        if(count != null && count.getId() != null){
            String url = ApiConst.buildUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/del.ht");
            HashMap<String, String> params = new HashMap<>();
            if (null != count)
            {
                params.put("id", count.getId());
            }
            // The progress dialog is dismissed first thing in both the response and the error
            // callback.
            MyUtils.showProgress(mActivity);
            mActivity.volleyPost(url, params, new VolleyResponse()
            {
                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    MyUtils.dismissProgress();
                    Base mBase = new Gson().fromJson(response, Base.class);
                    // Only result 1 counts as deleted: the host activity is given RESULT_OK, the
                    // change is flagged and the activity finishes, returning to whoever opened it.
                    if (mBase.getResult() == 1)
                    {
                        ToastUtil.show("删除成功");
                        mActivity.setResult(Activity.RESULT_OK);
                        setSubmitResult(true);
                        mActivity.finish();
                    }
                    else
                    {
                        ToastUtil.show("删除失败!");
                    }
                }

                @Override
                public void onVolleyError(VolleyError error)
                {
                    MyUtils.dismissProgress();
                    ToastUtil.show(R.string.failure_operation);
                }
            });
        }
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are dropped here and never reach the base class.
        if(resultCode == Activity.RESULT_OK)
        {
            // Request 1 comes from the alter item, so the record is loaded again and the change is
            // flagged for the caller.
            if (requestCode == 1)
            {
                loadDetail();
                setSubmitResult(true);
            }
            super.onActivityResult(requestCode, resultCode, data);
            
        }
    }


    /**
     * Covers each form row inherited from the base fragment; a row added there stays editable
     * until it is also listed here.
     */
    private void setInputsDisabled()
    {
        slWorktypeshowvalue.setInputEnabled(false);
        slWorkernames.setInputEnabled(false);
        slWorkstartdate.setInputEnabled(false);
        slWorkenddate.setInputEnabled(false);
        slPrice.setInputEnabled(false);
        slAreaWork.setInputEnabled(false);
        slOtherCost.setInputEnabled(false);
        slTotalcost.setInputEnabled(false);
        slPayedcost.setInputEnabled(false);
        slUnpay.setInputEnabled(false);
        slRegStaffNameWork.setInputEnabled(false);
        slRegDateWork.setInputEnabled(false);
        slAreaname.setInputEnabled(false);
        slRegion.setInputEnabled(false);
        slDataStatusName.setInputEnabled(false);
        slIspayName.setInputEnabled(false);
        slJoinStaffName.setInputEnabled(false);
        slDeviceNo.setInputEnabled(false);
        slDeviceName.setInputEnabled(false);
        slWeatherName.setInputEnabled(false);
        slWeatherInfo.setInputEnabled(false);
        slCropInfoNo.setInputEnabled(false);
        slCropInfoNum.setInputEnabled(false);
        slTechnicalParam.setInputEnabled(false);
        slLandDeepth.setInputEnabled(false);
        slWarrantyCost.setInputEnabled(false);
        slOilNum.setInputEnabled(false);
        slOilNo.setInputEnabled(false);
        slRepairUse.setInputEnabled(false);
        slWorkLocation.setInputEnabled(false);
        slOldWeight.setInputEnabled(false);
        slAfterProcessWeight.setInputEnabled(false);
        slElectricityNum.setInputEnabled(false);
        slWaterNum.setInputEnabled(false);
        slPickupLocation.setInputEnabled(false);
        slDeliveryLocation.setInputEnabled(false);
        slSoilInfo.setInputEnabled(false);
        slRemarkWork.setInputEnabled(false);
        slCheckStaffName.setInputEnabled(false);
    }

    @Override
    public void onClick(View v)
    {
        // Rows are told apart by the Integer stored in the view's tag, not by getId; a view whose
        // tag is not an Integer is ignored, including by super.
        if (v.getTag() instanceof Integer){
            switch((Integer)v.getTag()){
                case R.id.sl_docBlob:
                    FileListParams mParams = new FileListParams();
                    mParams.setMainId(workId);
                    // Opens the files attached to this record, keyed by workId.
                    BaseVolleyActivity.newInstance(this,FileListActivity.class,mParams,0);
                    break;
                default:
                    // Other tagged rows are handled by the base fragment.
                    super.onClick(v);
                    break;
            }
        }
    }

    /**
     * Called from the pager activity after a successful payment, so the record is loaded again and
     * the change is flagged for the caller.
     */
    public void refreshData()
    {
        loadDetail();
        setSubmitResult(true);
    }
}
