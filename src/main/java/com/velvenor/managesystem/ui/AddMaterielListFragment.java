/*
 * Lists the material lines of a sales outbound order and lets the user add or open them. While the
 * order's id is null or the placeholder "0", loading is switched off and the add item only shows a
 * toast. The order editor calls the static updateOrderContent once the order is saved; it reaches
 * the showing page through the static current field and reloads the list. Adding opens
 * AddMaterielDetailActivity with request code 0 and tapping a row opens ShowMaterieDetailActivity
 * with code 1. A RESULT_OK from either reloads the list through getUrl, getparameters and
 * resolveResponse.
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

/**
 * 新建销售出库单的物料明细页: 订单保存前(id为"0")不能加物料; 订单保存后由updateOrderContent交来,
 * 然后列出它的物料, 可添加和查看。
 */
public class AddMaterielListFragment extends BaseListFragment {
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.entity.EXTRA_CONTENT";
    /**
     * The page that is showing, so the saved order reaches it.
     */
    private static AddMaterielListFragment current;
    /**
     * The adapter holds this same list object; resolveResponse refills it in place, so the adapter
     * never needs to be given a new list.
     */
    private final ArrayList<MaterieListOriginal.MaterieListContent> materials = new ArrayList<>();
    private OderSaleContent saleContent;
    private BaseTableListAdapter adapter;

    public static AddMaterielListFragment newInstance(OderSaleContent orderContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, orderContent);
        AddMaterielListFragment fragment = new AddMaterielListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the saved order to the page that is showing, which then loads its lines.
     */
    public static void updateOrderContent(OderSaleContent orderContent) {
        // Nothing happens when no page is registered or the order is null; the order is not kept
        // for a page created later.
        if (current != null && orderContent != null) {
            current.saleContent = orderContent;
            // The saved order is also written into the arguments, so a recreated fragment's
            // onCreate reads it rather than the "0" placeholder.
            current.getArguments().putSerializable(EXTRA_CONTENT, orderContent);
            // The list reloads only while the fragment is attached; otherwise only the fields are
            // updated.
            if (current.isAdded()) {
                current.refreshFromTop();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        saleContent = (OderSaleContent) getArguments().getSerializable(EXTRA_CONTENT);
        if (saleContent == null) {
            saleContent = new OderSaleContent();
            // The id "0" marks an order not yet saved; isOrderSaved treats it the same as a null
            // id.
            saleContent.setId("0");
        }
        // The newest instance registers itself. onDestroy clears the field only if it still points
        // to this instance, so destroying an older page does not unregister a newer one.
        current = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private boolean isOrderSaved() {
        return saleContent.getId() != null && !"0".equals(saleContent.getId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing to load until the order is saved.
        setIsForbiddenVolley(!isOrderSaved());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mainId", saleContent.getId());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        MaterieListOriginal original = new Gson().fromJson(response, MaterieListOriginal.class);
        materials.clear();
        if (original != null && original.getRows() != null) {
            materials.addAll(original.getRows());
        }
        // The adapter and its three columns are built on the first response only; later responses
        // refill materials and just notify.
        if (adapter == null) {
            // Column headers and the fields they show, in this order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("物料名称", "materialName");
            map.put("出库数量", "moutNumber");
            map.put("单价", "moutPrice");
            adapter = new BaseTableListAdapter<MaterieListOriginal.MaterieListContent>(getActivity(), materials, map, null);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count the header views, so they are shifted first; clicks that land on a
        // header or outside the list are ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= materials.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShowMaterieDetailActivity.class);
        intent.putExtra(EXTRA_CONTENT, materials.get(index));
        // The order goes along with the line, so the detail screen can act on it.
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", saleContent);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            if (!isOrderSaved()) {
                ToastUtil.show(R.string.save_main);
            } else {
                Intent intent = new Intent(getActivity(), AddMaterielDetailActivity.class);
                intent.putExtra(EXTRA_CONTENT, saleContent);
                startActivityForResult(intent, 0);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A line added, changed or deleted reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both an added line (0) and an edited or deleted one (1) reload the list. The base class
        // still receives every result.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            refreshFromTop();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
