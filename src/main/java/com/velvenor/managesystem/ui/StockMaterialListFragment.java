/*
 * Shows a paged list of stock material totals that the user can narrow by storage place and date
 * range. The filter lives in four string fields. The query menu item packs them into an
 * ExtraValueContent and opens StockMaterialQueryActivity, whose result overwrites the fields and
 * reloads the list from the top. BaseListFragment drives loading through getUrl and getparameters
 * and passes each response to resolveResponse. resolveResponse replaces the rows on page 1 and
 * appends them on later pages.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.StockMaterialAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.StockMaterial;
import com.velvenor.managesystem.entity.StockMaterialOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StockMaterialListFragment extends BaseListFragment{

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps working on the same instance.
     */
    private ArrayList<StockMaterial> materials;
    private StockMaterialAdapter adapter;
    private String storagePlaceId;
    private String storagePlaceName;
    private String beginDate;
    private String endDate;
    /**
     * Request code for the query screen. It is fixed at 0 and checked in onActivityResult.
     */
    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("库存物料列表");
        setIsPaging(true);
        // Filters start as empty strings rather than null, so they can go straight into the query
        // content and the parameter map.
        storagePlaceId = "";
        storagePlaceName = "";
        beginDate = "";
        endDate = "";
        materials = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_query:
                // The whole current filter, including the place name for display, goes to the
                // query screen so it opens prefilled. ExtName2 and ExtName3 carry the begin and
                // end dates.
                ExtraValueContent extraValueContent = new ExtraValueContent();
                extraValueContent.setExtCode1(storagePlaceId);
                extraValueContent.setExtName1(storagePlaceName);
                extraValueContent.setExtName2(beginDate);
                extraValueContent.setExtName3(endDate);
                Intent i = new Intent(getActivity(),StockMaterialQueryActivity.class);
                i.putExtra(StockMaterialQueryFragment.EXTRA_VALUE,extraValueContent);
                startActivityForResult(i,requestCode);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/inBillManage/rStockMaterial/getSumForApp.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty map = new ParamsNotEmpty();
        // Only the place id is sent, not its name, and the two dates use the server's
        // beginmindealDate and endmindealDate names.
        map.put("storagePlaceId",storagePlaceId);
        map.put("beginmindealDate",beginDate);
        map.put("endmindealDate",endDate);
        return map.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        StockMaterialOriginal original = new Gson().fromJson(response,StockMaterialOriginal.class);
        // If the result is not 1 or the row list is null, a failure toast appears and the current
        // list is left untouched.
        if(1==original.getResult()&&original.getRows()!=null){
            // Page 1 marks a fresh load, so old rows are dropped. Later pages append, so page 2's
            // rows are added after page 1's.
            if(getCurrentPage()==1){
                materials.clear();
            }
            materials.addAll(original.getRows());
            // The adapter is created once, on the first good response. Later responses only notify
            // it.
            if(adapter==null){
                adapter = new StockMaterialAdapter(mActivity,materials);
                setListAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }else{
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== Activity.RESULT_OK){
            // All four filter fields are replaced by the query screen's answer, and then the list
            // reloads from page 1.
            if(requestCode==this.requestCode){
               ExtraValueContent extraValueContent = (ExtraValueContent) data.getSerializableExtra(StockMaterialQueryFragment.EXTRA_VALUE);
                storagePlaceId = extraValueContent.getExtCode1();
                storagePlaceName = extraValueContent.getExtName1();
                beginDate = extraValueContent.getExtName2();
                endDate = extraValueContent.getExtName3();
                refreshFromTop();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
