/*
 * Lists the outbound bills of one contract, whose id comes from mBaseParams, and opens
 * OrderBackListActivity for a tapped bill. initData reads the contract id, getparameters sends it,
 * and resolveResponse parses a BaseOriginal wrapper of rows with Gson. When the first successful
 * load holds exactly one bill, that screen opens without a tap.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.RetailOutAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderOutListFragment extends BaseListFragment
{
    private ArrayList<rOutappMain> orderList;
    private String contractId;
    /**
     * True from onCreate until the first successful response, so the single-bill jump fires at
     * most once after each onCreate.
     */
    private boolean autoJump;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("出库单");
        autoJump = true;
    }

    @Override
    public void initData()
    {
        super.initData();
        orderList = new ArrayList<rOutappMain>();
        // contractId must be set here before getparameters runs, because it is the only request
        // parameter.
        contractId = mBaseParams.getId();
    }

    @Override
    public String getUrl()
    {
        return " /velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/getOutListByContractId_App.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("contractId", contractId);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        BaseOriginal<rOutappMain> outList = gson.fromJson(response, new TypeToken<BaseOriginal<rOutappMain>>()
        {
        }.getType());
        // Success needs result code 1 and non-null rows. Any other response only shows a toast and
        // leaves orderList and autoJump unchanged.
        if (1 == outList.getResult() && outList.getRows() != null)
        {
            orderList.clear();
            orderList.addAll(outList.getRows());
            // a single result opens its detail directly, but only on the first load
            if (autoJump && orderList.size() == 1)
            {
                // The automatic jump stores the item in the shared mBaseParams, while a tap builds
                // a fresh BaseParams that holds only the item.
                mBaseParams.setItem(outList.getRows().get(0));
                OrderBackListActivity.newInstance(OrderOutListFragment.this, OrderBackListActivity.class,
                        mBaseParams, 0);
            }
            // The adapter's third argument is 0 when mBaseParams.getFrom() is 4, and 1 for any
            // other value.
            setListAdapter(new RetailOutAdapter(mActivity, orderList, (4 == mBaseParams.getFrom() ? 0 : 1)));
            autoJump = false;
        }
        else
        {
            ToastUtil.showText("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        Class<OrderBackListActivity> clazz = OrderBackListActivity.class;
        // Click positions are one past the orderList index, so position 1 reads item 0.
        rOutappMain vo = orderList.get(position - 1);
        OrderBackListActivity.newInstance(OrderOutListFragment.this, clazz, new BaseParams().setItem(vo), 0);
        super.onListItemClick(l, v, position, id);
    }
}
