/*
 * Lists the record messages of one item. getUrl and getparameters supply the request path and the
 * id taken from the inherited base params, and resolveResponse turns the reply into the list.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ScoreMsgListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ScoreMsgOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreMsgListFragment extends BaseListFragment {

    /**
     * Reused across replies: each successful reply clears and refills it, then wraps it in a new
     * adapter.
     */
    private ArrayList<String> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.approveTitle);
        items = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getRecordInfo.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", mBaseParams.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ScoreMsgOriginal original = new Gson().fromJson(response, ScoreMsgOriginal.class);
        // A result of 1 counts as success even with no rows, which gives an empty list. Any other
        // reply keeps the old list and shows a toast.
        if (original != null && 1 == original.getResult()) {
            items.clear();
            if (original.getRows() != null) {
                items.addAll(original.getRows());
            }
            setListAdapter(new ScoreMsgListAdapter(mActivity, items));
        } else {
            ToastUtil.show("获取数据失败");
        }
    }
}
