/*
 * Lists the crop info sub-records of one main record. initParams configures the SimpleListFragment
 * base with the list endpoint, the response type, the detail activity opened for an item and the
 * title. initAdapter supplies the row adapter.
 */
package com.velvenor.managesystem.ui;

import android.widget.BaseAdapter;

import com.velvenor.managesystem.adapter.LocaleWorkCropInfoSubAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LocaleWorkCropInfoSub;
import com.velvenor.managesystem.entity.LocaleWorkCropInfoSubListOriginal;
import com.velvenor.managesystem.entity.SimpleListParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LocaleWorkCropInfoSubListFragment extends SimpleListFragment<LocaleWorkCropInfoSub> {

    @Override
    protected BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList<LocaleWorkCropInfoSub> items) {
        return new LocaleWorkCropInfoSubAdapter(activity, items);
    }

    @Override
    protected SimpleListParams initParams() {
        SimpleListParams params = new SimpleListParams();
        params.setClassDetailActivity(LocaleWorkCropInfoSubDetailActivity.class);
        params.setClassOriginal(LocaleWorkCropInfoSubListOriginal.class);
        params.setUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkCropInfoSub/appGetList.ht");
        // Filters the list by mainId, taken from this screen's base parameters.
        params.setParamsNotEmpty(new ParamsNotEmpty().put("mainId", mBaseParams.getId()));
        params.setTitle(MyStringUtil.concatStringRes(new int[]{R.string.localeWorkCropInfoSub, R.string.list}));
        // The data status from the incoming parameters is passed through unchanged.
        params.setDataStaus(mBaseParams.getDataStatus());
        return params;
    }
}
