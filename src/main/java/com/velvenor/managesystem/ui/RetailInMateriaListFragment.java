/*
 * Lists the material lines of one retail-in receipt as a table and opens InMaterieDetailActivity
 * to view or add a line. The receipt and its open type come from mBaseParams in onCreate or from
 * setParams, and the list request filters lines by that receipt's id. The add action appears only
 * for receipts in status new or abort and is refused while the receipt is still unsaved. An OK
 * result from the detail screen reloads the lines.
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
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RetailInMateriaListFragment extends BaseListFragment {
    /**
     * Static, so it is shared by every instance: the latest onCreate or setParams call decides it
     * for all of them.
     */
    private static int openType;

    /**
     * Static like openType; the receipt whose lines are listed and passed on to the detail screen.
     */
    private static RInappMain mainEntity;

    private ArrayList<RInappSub> subList;

    private BaseTableListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects mBaseParams to carry an RInappMain; another item type fails this cast.
        mainEntity = (RInappMain) mBaseParams.getItem();
        openType = mBaseParams.getType();
        subList = new ArrayList<>();

    }


    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/getList_App.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Lines are matched by the receipt id. For a receipt created in RetailInListFragment, that
        // id is the client-made UUID.
        paramsNotEmpty.put("mainid", mainEntity.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String strResult) {
        BaseOriginal<RInappSub> baseOriginal = (BaseOriginal) new Gson().fromJson(strResult,
                new TypeToken<BaseOriginal<RInappSub>>() {
                }.getType());
        if (1 == baseOriginal.getResult() && baseOriginal.getRows() != null) {
            subList.clear();
            subList.addAll(baseOriginal.getRows());
            // A LinkedHashMap keeps insertion order, so the columns appear as listed. Each key is
            // a column header and each value an RInappSub field name.
            LinkedHashMap<String, String> map = new LinkedHashMap();
            map.put("物料名称", "materialName");
            map.put("申请数量", "inappNumber");
            map.put("入库批次 ", "inbillBatch");
            // The adapter is made once over subList. Later replies refill that same list in place,
            // so a data-changed notice is enough to refresh it.
            if (adapter == null)
                adapter = new BaseTableListAdapter<>(getActivity(), subList, map, new RInappSub());
            setListAdapter(adapter);
            ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
        } else {
            ToastUtil.showText("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Same offset by one as the receipt list: position 1 is subList.get(0).
        RInappSub subEntity = subList.get(position - 1);
        Intent intent = new Intent(getActivity(), InMaterieDetailActivity.class);
        intent.putExtra(InMaterieDetailFragment.EXTRA_MAIN_CONTENT, mainEntity);
        intent.putExtra(InMaterieDetailFragment.EXTRA_SUB_CONTENT, subEntity);
        // Request code 1, which onActivityResult answers with a reload.
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Receipts in any other status get no add item, so their lines can only be viewed.
        if ("new".equals(mainEntity.getMinbillStatusCode())
                || "abort".equals(mainEntity.getMinbillStatusCode())) {
            inflater.inflate(R.menu.menu_add, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Type 2 means the receipt has not been saved yet, so lines cannot be added and
                // the user is told to save the main record first.
                if (2 == openType) {
                    ToastUtil.showText("请先保存主表");
                    flag = true;
                    break;
                }
                Intent intentAdd = new Intent(getActivity(), InMaterieDetailActivity.class);
                intentAdd.putExtra(InMaterieDetailFragment.EXTRA_MAIN_CONTENT, mainEntity);
                startActivityForResult(intentAdd, 1);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request codes 0 and 1 both reload. Other codes, and results that are not OK, leave
            // the list as it is.
            if (requestCode == 0) {
                volleyPost();
            }
            if (requestCode == 1) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the receipt and open type for every instance at once, because both fields are
     * static.
     */
    public static void setParams(RInappMain mainE, int open) {
        mainEntity = mainE;
        openType = open;
    }
}
