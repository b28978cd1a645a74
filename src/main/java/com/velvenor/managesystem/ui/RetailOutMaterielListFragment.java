/*
 * Lists the sub-item rows of one retail outbound application and opens the detail screen to add or
 * edit them. onCreate takes the main record and a mode from mBaseParams. getUrl and getparameters
 * define the list request, keyed by the main record's id, and resolveResponse turns the JSON reply
 * into rows for a table adapter. Tapping a row or the add menu starts
 * RetailOutMaterieDetailActivity for a result, and a RESULT_OK return calls volleyPost again. The
 * main record and mode are static, so updateParams can replace them from outside and every
 * instance sees the change.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.entity.rOutappSub;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RetailOutMaterielListFragment extends BaseListFragment
{
    private BaseTableListAdapter adapter;
    private ArrayList<rOutappSub> subItems;

    /**
     * Static, so the value is shared by all instances of this fragment; onCreate and updateParams
     * both overwrite it.
     */
    private static rOutappMain mainEntity;
    private static int mode;
    private static String mainId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // mBaseParams must carry an rOutappMain item: any other type fails this cast, and a null
        // item fails on getId.
        mainEntity = (rOutappMain) mBaseParams.getItem();
        mainId = mainEntity.getId();
        mode = mBaseParams.getType();
        subItems = new ArrayList<>();
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getListForApp.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainId", mainEntity.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<BaseOriginal<rOutappSub>>(){}.getType();
        BaseOriginal<rOutappSub> base = gson.fromJson(response, type);
        // Rows are taken only when result is 1 and rows is present. Any other reply leaves the
        // current list untouched and shows a failure toast.
        if (1 == base.getResult() && base.getRows() != null)
        {
            // Clearing and refilling the same list object keeps the adapter, which is built once
            // on subItems, in step with the latest reply.
            subItems.clear();
            subItems.addAll(base.getRows());
            // Pairs each column header with the rOutappSub field name to read; LinkedHashMap keeps
            // the insertion order of the three pairs.
            LinkedHashMap<String, String> titleFieldMap = new LinkedHashMap<>();
            titleFieldMap.put("物料名称", "materialName");
            titleFieldMap.put("申请数量", "outappNumber");
            titleFieldMap.put("单位", "munit");
            if (adapter == null)
            {
                adapter = new BaseTableListAdapter<>(getActivity(), subItems, titleFieldMap, new rOutappSub());
            }
            setListAdapter(adapter);
            ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
        } else
        {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // the list has a header row, so positions are shifted by one
        rOutappSub subMain = subItems.get(position - 1);
        // Request code 1 marks an edit and also sends the tapped sub item; the add path uses code
        // 0 and sends no sub item.
        Intent intent = new Intent(getActivity(), RetailOutMaterieDetailActivity.class);
        intent.putExtra(RetailOutMaterieDetailFragment.EXTRA_CONTENT, mainEntity);
        intent.putExtra(RetailOutMaterieDetailFragment.EXTRA_SUB_ITEM, subMain);
        intent.putExtra(RetailOutMaterieDetailFragment.EXTRA_REMARK, mBaseParams.getRemark());
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The add menu appears only while the main record's status is new or abort. Comparing from
        // the literal means a null status simply hides it.
        if ("new".equals(mainEntity.getMoutbillStatus()) || "abort".equals(mainEntity.getMoutbillStatus()))
        {
            inflater.inflate(R.menu.menu_add, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        switch (item.getItemId())
        {
            case R.id.menu_item_add:
                // Mode 2 blocks adding and asks the user to save the main record first; any other
                // mode opens an empty detail screen.
                if (2 == mode)
                {
                    ToastUtil.show("请先保存主表");
                } else
                {
                    Intent intent = new Intent(getActivity(), RetailOutMaterieDetailActivity.class);
                    intent.putExtra(RetailOutMaterieDetailFragment.EXTRA_CONTENT, mainEntity);
                    intent.putExtra(RetailOutMaterieDetailFragment.EXTRA_REMARK, mBaseParams.getRemark());
                    startActivityForResult(intent, 0);
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both request codes lead to volleyPost, but only when the detail screen returned
        // RESULT_OK; any other result makes no call.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0)
            {
                volleyPost();
            }
            if (requestCode == 1)
            {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * main must not be null, since its id is read at once. The new record and mode reach every
     * instance through the static fields.
     */
    public static void updateParams(rOutappMain main, int m)
    {
        mainEntity = main;
        mode = m;
        mainId = mainEntity.getId();
        LogUtil.log("更新后mContent  id=====" + mainId);
    }
}
