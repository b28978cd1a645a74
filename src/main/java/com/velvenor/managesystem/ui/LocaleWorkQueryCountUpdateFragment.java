/*
 * Shows a form for filling in or changing one work record and posts it to the server. The view
 * fields and most backing values come from the base class. setupViews locks the computed fields,
 * hides the registration fields and routes clicks on picker fields to onClick. Each picker opens a
 * dialog or activity with its own request code, and onActivityResult writes the choice back into
 * both the view and an id field such as workType, joinStaffId, workerIds, weatherId, ispay,
 * areaId, the coordinates or docPath. save then reads all of them into one request, and on success
 * either closes the screen or goes on to submitDataStatus.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.FileListParams;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.Plotmappinginformation;
import com.velvenor.managesystem.entity.WorkAreaSearchParams;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

/**
 * 作业基本单元
 */
public class LocaleWorkQueryCountUpdateFragment extends LocaleWorkQueryCountBaseFragment
        implements View.OnClickListener
{
    /**
     * The item is stored as a serializable argument under the key shown. Fragment arguments are
     * kept when the fragment is re-created, so the record outlives a configuration change.
     */
    public static LocaleWorkQueryCountUpdateFragment fillForm(LocaleWorkQueryCount item)
    {
        LocaleWorkQueryCountUpdateFragment localeWorkQueryCountFormFragment = new LocaleWorkQueryCountUpdateFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.intelligentFarmbyWJ.ui.TaskDetailFragment.EXTRA_ITEM", item);
        localeWorkQueryCountFormFragment.setArguments(args);
        return localeWorkQueryCountFormFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so any view setup done by the base class comes before
        // these changes.
        setupViews();
    }

    private void setupViews()
    {
        // The title reads as filling in a new record when count is null, and as editing an
        // existing one otherwise.
        setTitleCustom(count == null ? "作业信息填报" : "作业信息修改");
        // These three fields can't be typed into. The pay-state name is still filled through its
        // picker (listener set below), and the paid and unpaid costs only change from code.
        slIspayName.setInputEnabled(false);
        slPayedcost.setInputEnabled(false);
        slUnpay.setInputEnabled(false);
        // Dialog pickers are shown on the activity's fragment manager. Each one is given this
        // fragment as its target, so its result comes back to onActivityResult.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Registration staff, registration date, data status and checker are hidden because save
        // fills the registration values from the current user and today's date.
        slRegStaffNameWork.setVisibility(View.GONE);
        slRegDateWork.setVisibility(View.GONE);
        slDataStatusName.setVisibility(View.GONE);
        slCheckStaffName.setVisibility(View.GONE);
        // Every listener points at this fragment, so every tap lands in onClick, which picks the
        // action by the view's tag.
        slWorktypeshowvalue.setOnClickContentListener(this);
        slJoinStaffName.setOnClickContentListener(this);
        slWorkernames.setOnClickContentListener(this);
        slDeviceName.setOnClickContentListener(this);
        slWorkstartdate.setOnClickContentListener(this);
        slWorkenddate.setOnClickContentListener(this);
        slIspayName.setOnClickContentListener(this);
        slWeatherName.setOnClickContentListener(this);
        slAreaname.setOnClickContentListener(this);
        slDocBlob.setOnClickContentListener(this);
    }


    @Override
    public void onCreateOptionsMenu(Menu optionsMenu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(optionsMenu, menuInflater);
        menuInflater.inflate(R.menu.menu_order_save_submit, optionsMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Save sends data status 2. On success the activity gets RESULT_OK and finishes.
            case R.id.menu_item_save:
                save(2);
                return true;
            case R.id.menu_item_submit:
                // Submit goes through the same save path with data status 3, which asks for
                // submitDataStatus after the save succeeds.
                save(3);
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    //数据保存或者提交，dataStatus=2保存，dataStatus=3保存后提交
    private void save(final int dataStatus)
    {
        // With no workId, nothing is sent and the user gets no message.
        if (TextUtils.isEmpty(workId))
        {
            return;
        }
        String workTypeShowValue = slWorktypeshowvalue.getTextContent();
        String workerNames = slWorkernames.getTextContent();
        String joinStaffName = slJoinStaffName.getTextContent();
        String workStartDate = slWorkstartdate.getTextContent();
        String workEndDate = slWorkenddate.getTextContent();
        String deviceCode = slDeviceName.getTextContent();
        String deviceNo = slDeviceNo.getTextContent();
        // The person in charge is the only required pick. Both the id from the picker and the
        // shown name must be non-empty; every other field may be blank.
        if (TextUtils.isEmpty(joinStaffId) || TextUtils.isEmpty(joinStaffName))
        {
            ToastUtil.show(R.string.notComplete);
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/saveOne.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", workId);
        params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
        params.put("worktype", workType);
        params.put("worktypeshowvalue", workTypeShowValue);
        params.put("workerids", workerIds);
        params.put("workernames", workerNames);
        params.put("joinStaffId", joinStaffId);
        params.put("joinStaffName", joinStaffName);
        params.put("workstartdate", workStartDate);
        params.put("workenddate", workEndDate);
        params.put("devicecode", deviceCode);
        params.put("deviceNo", deviceNo);
        // A weather id that was never picked is sent as an empty string rather than null.
        params.put("weatherId", weatherId == null ? "" : weatherId);
        params.put("weatherName", slWeatherName.getTextContent());
        params.put("weatherInfo", slWeatherInfo.getTextContent());
        params.put("price", slPrice.getTextContent());
        params.put("othercost", slOtherCost.getTextContent());
        params.put("totalcost", slTotalcost.getTextContent());
        params.put("ispay", ispay);
        params.put("payedcost", slPayedcost.getTextContent());
        params.put("unpay", slUnpay.getTextContent());
        // Registration staff id is the current user's job number, and regDate is the moment of
        // saving, formatted by MyDateUtil.formatDate. Neither can be set in the form.
        params.put("regStaffId", CurrentUser.newInstance(mActivity).getJobNumber());
        params.put("regStaffName",
                CurrentUser.newInstance(mActivity).getName());
        params.put("regDate", MyDateUtil.formatDate(new Date()));
        params.put("remark", slRemarkWork.getTextContent());
        params.put("dataStatus", this.dataStatus);
        params.put("areaid", areaId);
        params.put("areaname", slAreaname.getTextContent());
        params.put("region", slRegion.getTextContent());
        params.put("area", slAreaWork.getTextContent());
        params.put("cropInfoTypeCode", cropInfoTypeCode);
        params.put("cropInfoTypeName", slCropInfoTypeName.getTextContent());
        params.put("cropInfoNo", slCropInfoNo.getTextContent());
        params.put("cropInfoNum", slCropInfoNum.getTextContent());
        params.put("technicalParam", slTechnicalParam.getTextContent());
        params.put("landDeepth", slLandDeepth.getTextContent());
        params.put("warrantyCost", slWarrantyCost.getTextContent());
        params.put("oilNum", slOilNum.getTextContent());
        params.put("oilNo", slOilNo.getTextContent());
        params.put("repairUse", slRepairUse.getTextContent());
        params.put("workLocation", slWorkLocation.getTextContent());
        params.put("oldWeight", slOldWeight.getTextContent());
        params.put("afterProcessWeight", slAfterProcessWeight.getTextContent());
        params.put("electricityNum", slElectricityNum.getTextContent());
        params.put("waterNum", slWaterNum.getTextContent());
        params.put("pickupLocation", slPickupLocation.getTextContent());
        params.put("deliveryLocation", slDeliveryLocation.getTextContent());
        params.put("soilInfo", slSoilInfo.getTextContent());
        params.put("docBlob", slDocBlob.getTextContent());
        params.put("docPath", docPath);
        // The measuring unit, coordinates and docPath have no visible field here. They are sent as
        // they were last set, with the coordinates and docPath coming from the area pick and the
        // upload result.
        params.put("cropInfoMunit", cropInfoMunit);
        params.put("longItude", longItude);
        params.put("latItude", latItude);
        // comeFrome is always sent as the fixed value "1".
        params.put("comeFrome", "1");

        // The loading indicator stays up until a callback arrives, and both callbacks dismiss it
        // first, whatever the outcome.
        MyUtils.showLoading(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError volleyError)
            {
                MyUtils.dismissLoading();
                ToastUtil.show("保存失败!");
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                MyUtils.dismissLoading();
                // The reply is parsed as Base, and only a result of 1 counts as success. Any other
                // value, like a network error, shows the failure toast and keeps the form open.
                Base result = new Gson().fromJson(response, Base.class);
                if (result.getResult() == 1)
                {
                    ToastUtil.show("保存成功");
                    // RESULT_OK is set before any finish, so the caller sees a success even when
                    // submit keeps this screen open.
                    mActivity.setResult(Activity.RESULT_OK);
                    // dataStatus 2 ends the screen here. dataStatus 3 leaves it open and hands
                    // workId to submitDataStatus with status 3 for the submit step.
                    if (dataStatus == 2)
                    {
                        mActivity.finish();
                    }
                    if (dataStatus == 3)
                    {
                        submitDataStatus(workId, 3);
                    }
                }
                else
                {
                    ToastUtil.show("保存失败!");
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each request code below pairs with one picker opened
        // from onClick: 7 work type, 8 person in charge, 9 workers, 10 devices, 5 and 6 dates, 12
        // weather, 11 pay state, 13 area.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 7 && data != null)
            {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                slWorktypeshowvalue.setTextContent(dialog.getName());
                // workType is what openWorkArea checks before it lets an area be chosen, and the
                // job number sent to showFieldsByTags changes which form fields are shown.
                workType = dialog.getId();
                showFieldsByTags(dialog.getJobNo());
            }
            if (requestCode == 8 && data != null)
            {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // This is the only branch that checks the returned dialog item for null before
                // using it. The picked person's job number becomes joinStaffId.
                if (dialog == null)   return;
                slJoinStaffName.setTextContent(dialog.getName());
                joinStaffId = dialog.getJobNo();
            }
            if (requestCode == 9 && data != null)
            {
                String personNames = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                String job = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                slWorkernames.setTextContent(personNames);
                // The job string is kept as workerIds and passed back to the multi-select picker
                // the next time it opens.
                workerIds = job;
            }
            if (requestCode == 10 && data != null)
            {
                slDeviceName.setTextContent(data.getStringExtra("com.velvenor.managesystem.uiRDeviceListListFragment.EXTRA_NAMES"));
                // Both the device names and numbers come from the result. The numbers are passed
                // back to the device list when it opens again.
                slDeviceNo.setTextContent(data.getStringExtra("com.velvenor.managesystem.uiRDeviceListListFragment.EXTRA_NOS"));
            }
            if (requestCode == 5 && data != null)
            {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                slWorkstartdate.setTextContent(DateFormat.format("yyyy-MM-dd HH:mm:ss", date)
                        .toString());
                // After the start time is set, syncDates moves both times onto the picked day. So
                // picking a new start day also moves the end to that day, keeping the end's time
                // of day.
                syncDates(slWorkstartdate, slWorkenddate, date);
            }
            if (requestCode == 6 && data != null)
            {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                slWorkenddate.setTextContent(DateFormat.format("yyyy-MM-dd HH:mm:ss", date)
                        .toString());
                // Same as for the start time: the end's new day is copied onto the start as well.
                syncDates(slWorkstartdate, slWorkenddate, date);
            }
            if (requestCode == 12 && data != null)
            {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                slWeatherName.setTextContent(dialog.getName());
                weatherId = dialog.getId();
            }
            if (requestCode == 11 && data != null)
            {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                slIspayName.setTextContent(dialog.getName());
                ispay = dialog.getId();
            }
            if (requestCode == 13 && data != null)
            {
                Plotmappinginformation area = (Plotmappinginformation) data.getSerializableExtra("com.velvenor.managesystem.base.BaseSearchListFragment.EXTRA_ITEM");
                slAreaname.setTextContent(area.getWplotDepict());
                slRegion.setTextContent(area.getRegion());
                slAreaWork.setTextContent(area.getPlotArea());
                // The area's coordinates are kept so that save sends them and openWorkArea hands
                // them back to the area search.
                areaId = area.getId();
                latItude = area.getLatItude();
                longItude = area.getLongItude();
            }
            if (requestCode == 15 && data != null)
            {
                // A picked file's content URI is resolved to a path. Only when that gives a
                // non-empty path is an upload dialog opened, with request code 16 so its result
                // comes back below.
                String path = FileUtil.getPath(getActivity(), data.getData());
                if (!TextUtils.isEmpty(path))
                {
                    FileUploadDialgFragment dialog = FileUploadDialgFragment
                            .newInstance(path, workId, "imsifwj.locale_work_query_count");
                    dialog.setTargetFragment(this, 16);
                    dialog.show(mActivity.getSupportFragmentManager(), "");
                }
            }
            // The upload result is stored as docPath for save, and only the file's name is shown
            // in the field.
            if (requestCode == 16)
            {
                docPath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                slDocBlob.setTextContent(FileUtil.getFileName(docPath));
            }
        }
    }

    // Moves both start and end time onto the day of the given date, keeping their times of day
    private void syncDates(SingleLineView sl_workStartDate, SingleLineView sl_workEndDate, Date date)
    {
        String workEndDate;
        String workStartDate;
        // Nothing moves unless both fields already have text. So the first date picked, with the
        // other still empty, stays as the picker set it.
        if (TextUtils.isEmpty(sl_workStartDate.getTextContent()) || TextUtils.isEmpty(sl_workEndDate.getTextContent()))
        {
            return;
        }
        Date startDateTime = MyDateUtil.parseDateTime(sl_workStartDate.getTextContent());
        Date EndDateTime = MyDateUtil.parseDateTime(sl_workEndDate.getTextContent());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDateTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(EndDateTime);
        // current holds the date just picked, whose year, month and day are copied onto both
        // times.
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        // The year, month and day are copied, and each time keeps its own time of day. For example,
        // with day 45 picked, a start of 08:00 on day 44 becomes 08:00 on day 45.
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);
        startCalendar.set(year, month, day);
        endCalendar.set(year, month, day);
        startDateTime = startCalendar.getTime();
        EndDateTime = endCalendar.getTime();
        // Both times are formatted again and written back, replacing the text the caller has just
        // set for the picked field.
        workStartDate = MyDateUtil.formatDateTime(startDateTime);
        workEndDate = MyDateUtil.formatDateTime(EndDateTime);
        sl_workStartDate.setTextContent(workStartDate);
        sl_workEndDate.setTextContent(workEndDate);
    }


    @Override
    public void onClick(View view)
    {
        // The base class sees every click first. This method then handles only views whose tag is
        // an Integer, which is compared with the layout ids below.
        super.onClick(view);
        if (view.getTag() instanceof Integer)
        {
            int tag = (Integer) view.getTag();
            switch (tag)
            {
                case R.id.sl_worktypeshowvalue:
                    openWorkTypeDialog();
                    break;
                case R.id.sl_joinStaffName:
                    openPersonSelect();
                    break;
                case R.id.sl_workernames:
                    openPersonMultiSelect();
                    break;
                case R.id.sl_devicename:
                    openDeviceList();
                    break;
                case R.id.sl_workstartdate:
                    // The field's current text becomes the picker's starting date, and the request
                    // code tells onActivityResult whether the result is the start (5) or the end
                    // (6).
                    showDatePicker(slWorkstartdate.getTextContent(), 5);
                    break;
                case R.id.sl_workenddate:
                    showDatePicker(slWorkenddate.getTextContent(), 6);
                    break;
                case R.id.sl_weatherName:
                    openWeatherDialog();
                    break;
                case R.id.sl_areaname:
                    openWorkArea();
                    break;
                case R.id.sl_ispayName:
                    openIsPayDialog();
                    break;
                case R.id.sl_docBlob:
                    openAttachments();
                    break;
                default:
                    break;
            }
        }
    }

    private void openAttachments()
    {
        FileListParams params = new FileListParams();
        params.setMainId(workId);
        // The file list opens with workId as its main id and request code 0. onActivityResult has
        // no branch for code 0, so closing the list changes nothing in this form.
        BaseVolleyActivity.newInstance(this, FileListActivity.class, params, 0);
    }


    private void openWorkArea()
    {
        // An area can only be chosen after a work type. Without one, the toast joins the two
        // string resources into a single prompt.
        if (TextUtils.isEmpty(workType))
        {
            ToastUtil.show(MyStringUtil.concat(new int[]{R.string.pleaseSelect, R.string.worktypeshowvalue1}));
        }
        else
        {
            // The search gets the record id, the work type and the current coordinates, and its
            // pick returns under code 13.
            WorkAreaSearchParams params = new WorkAreaSearchParams();
            params.setShowSelect(true);
            params.setWorkId(workId);
            params.setWorktype(workType);
            params.setIfWork(true);
            params.setLatItude(latItude);
            params.setLongItude(longItude);
            BaseVolleyActivity.newInstance(this, WorkAreaSearchListActivity.class, params, 13);
        }
    }

    private void openPersonMultiSelect()
    {
        Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
        // The current workerIds go to the picker, so it receives the workers chosen earlier.
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", workerIds);
        startActivityForResult(intent, 9);
    }

    private void openPersonSelect()
    {
        Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
        // The single-person picker returns one CustomerDialog item under code 8.
        startActivityForResult(intent, 8);
    }

    protected void showDatePicker(String startDate, int requestCode)
    {
        // The field's text is parsed as a date-time to seed the dialog. The chosen date comes back
        // in the extra_date extra.
        Date date = MyDateUtil.parseDateTime(startDate);
        DialogFragment datePickerFragment = BaseTimeDialogFragment.newInstance(date);
        datePickerFragment.setTargetFragment(this, requestCode);
        datePickerFragment.show(fragmentManager, "");
    }

    private void openWorkTypeDialog()
    {
        DialogFragment dialogFragment = new WorkTypeDialogFragment();
        // The work-type pick comes back under code 7, which also drives showFieldsByTags.
        dialogFragment.setTargetFragment(this, 7);
        dialogFragment.show(fragmentManager, "");
    }

    private void openWeatherDialog()
    {
        DialogFragment dialogFragment = new WeatherTypeDialogFragment();
        // The weather pick returns under code 12 and sets weatherId.
        dialogFragment.setTargetFragment(this, 12);
        dialogFragment.show(fragmentManager, "");
    }

    private void openDeviceList()
    {
        Intent i = new Intent(mActivity, RDeviceListListActivity.class);
        // The device numbers already chosen are passed in, and the new choice returns under code
        // 10.
        i.putExtra("com.velvenor.managesystem.uiRDeviceListListFragment.EXTRA_NOS", slDeviceNo.getTextContent());
        startActivityForResult(i, 10);
    }

    private void openIsPayDialog()
    {
        DialogFragment dialogFragment = new IsPayDialogFragment();
        // The pay-state pick returns under code 11 and sets ispay, which save sends.
        dialogFragment.setTargetFragment(this, 11);
        dialogFragment.show(fragmentManager, "");
    }

}
