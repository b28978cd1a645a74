/*
 * Shows the material lines of one outbound order as a table. The order comes in through
 * newInstance arguments, and its id is sent as mainId. Each response refills the same materials
 * list and redraws the table. Tapping a row opens its detail screen with request code 1. The add
 * menu opens the add screen with request code 0, but only when the order status is "new" or
 * "abort". A RESULT_OK from either screen reloads the list.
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
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MaterielListFragment extends BaseListFragment
{
    /**
     * One list instance is kept for the whole fragment life; the table adapter is built over it,
     * so contents must be refilled in place, not replaced.
     */
    private ArrayList<MaterieListOriginal.MaterieListContent> materials;
    private OderSaleContent saleContent;
    private BaseTableListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The order is read before super.onCreate, so it is already set when the base class starts
        // its own setup.
        saleContent = (OderSaleContent) getArguments().getSerializable(
                "com.velvenor.managesystem.entity.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }
    @Override
    public String getUrl()
    {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> params = new HashMap<>();
        // saleContent comes only from the arguments, so the fragment must be created through
        // newInstance or getId fails on null.
        params.put("mainId", saleContent.getId());
        return params;
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        MaterieListOriginal materieListOriginal = gson.fromJson(response, MaterieListOriginal.class);
        ArrayList<MaterieListOriginal.MaterieListContent> lst = materieListOriginal.getRows();
        // The list is created lazily, then cleared and refilled. The adapter built on the first
        // call keeps pointing at this same object.
        if (materials == null)
            materials = new ArrayList<>();
        materials.clear();
        materials.addAll(lst);
        showTable(materials);
    }

    private void showTable(ArrayList<MaterieListOriginal.MaterieListContent> materiaList)
    {
        // LinkedHashMap keeps insertion order, so the columns appear as put: each header label
        // maps to the field name that is read from a row.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("物料名称", "materialName");
        map.put("出库数量", "moutNumber");
        map.put("单价", "moutPrice");
        // The adapter is built once; later calls just reattach it and notify it of the refilled
        // list.
        if (adapter == null)
        {
            adapter = new BaseTableListAdapter<MaterieListOriginal.MaterieListContent>
                    (getActivity(), materiaList, map, new MaterieListOriginal()
                            .new MaterieListContent());
        }
        setListAdapter(adapter);
        ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The list has one leading row before the data, so click position 1 maps to materials
        // index 0.
        MaterieListOriginal.MaterieListContent content = materials.get(position - 1);
        Intent intent = new Intent(getActivity(), ShowMaterieDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", saleContent);
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_item_add:
                // Lines may only be added while the order status is "new" or "abort"; any other
                // status shows a toast instead.
                if ("new".equals(saleContent.getMoutbillStatus())
                        || "abort".equals(saleContent.getMoutbillStatus()))
                {
                    Intent intent = new Intent(getActivity(), AddMaterielDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", saleContent);
                    startActivityForResult(intent, 0);
                }
                else
                {
                    ToastUtil.show(R.string.draftOrAbort);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both request codes trigger the same reload. A result other than RESULT_OK is ignored
        // entirely, and super is then not called.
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
     * Stores the order under the same key that onCreate reads back.
     */
    public static MaterielListFragment newInstance(OderSaleContent content)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
        MaterielListFragment fragment = new MaterielListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
