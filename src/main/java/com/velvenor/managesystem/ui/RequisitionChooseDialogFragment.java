/*
 * Offers the leave types fetched from the attendance-type endpoint as dialog choices. The base
 * network dialog requests getUrl and passes the reply to resolveResponse. No request parameters
 * are added here.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.AttendanceType;
import com.velvenor.managesystem.entity.CustomerDialog;

import java.util.ArrayList;

/**
 *  请假申请——选择类型
 */

public class RequisitionChooseDialogFragment extends BaseNetworkDialogFragment {


    /**
     * Each attendance type becomes a choice with its name, its value and its allow-supplement
     * flag. A null or empty array returns null, not an empty list.
     */
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> sourceList = new ArrayList<>();

        /** 直接解析数组数据 */
        Gson gson = new Gson();
        AttendanceType[] arrayList = gson.fromJson(response, AttendanceType[].class);
        if(arrayList != null && arrayList.length != 0) {
            for(int i=0; i< arrayList.length; i++){
                sourceList.add(new CustomerDialog(arrayList[i].getName(), arrayList[i].getValue(), arrayList[i].getIfAllowSupplement()));
            }
        } else {
            sourceList = null;
        }
        return sourceList;
    }

    @Override
    public String getUrl() {
        return "/platform/mobile/mobileTask/getMobileRAttendType.ht";
    }


}
