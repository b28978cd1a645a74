/*
 * Feeds an ExpandableListView with contracts grouped into lists, one list per group. Each group
 * header reads its code, party name and data status from the group's first entry, and each child
 * row shows one material line with its quantities. The mode value, compared against
 * OrderContractDetailFragment's type constants, picks sale or purchase wording and decides which
 * party and which shipped or stocked count appear. Rows are recycled through convertView, but
 * their text views are looked up by id on every call.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.entity.DataStatusSplit;
import com.velvenor.managesystem.entity.OrderContract;
import com.velvenor.managesystem.ui.OrderContractDetailFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 合同列表连级Adapter
 * */
public class OrderContractAdapter extends BaseExpandableListAdapter 
{
    /**
     *二维数组，存放结果 
     * */
    private ArrayList<ArrayList<OrderContract>> contractGroups;
    /**
     * Built once from the constructor's context and reused to inflate both group and child rows.
     */
    private LayoutInflater inflater;
    /**
     * Needed by MyUtils.setDataStatus to style the status label.
     */
    private Context context;
    /**
     * 模式
     * */
    private int mode;
    
    public OrderContractAdapter(Context context, ArrayList<ArrayList<OrderContract>> orderContractGroups, int mode) 
    {
        super();
        this.contractGroups = orderContractGroups;
        this.mode = mode;
        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    // 返回父列表个数
    @Override
    public int getGroupCount() 
    {
        return contractGroups.size();
    }

    // 返回子列表个数
    @Override
    public int getChildrenCount(int groupPosition) 
    {
        // Returns 0 when there are no groups at all; otherwise groupPosition must be in range,
        // since get throws on a bad index.
        int groupSize = 0;
        if(contractGroups.size() > 0){  
            groupSize = contractGroups.get(groupPosition).size(); 
         } 

        return groupSize;
    }

    @Override
    public Object getGroup(int groupPosition) 
    {
        return contractGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) 
    {
        return contractGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) 
    {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) 
    {
        // Child ids repeat across groups, because only the child position is returned.
        return childPosition;
    }

    // 返回false表示id不稳定
    @Override
    public boolean hasStableIds() 
    {
        return false;
    }

    // 取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) 
    {
        // 取得组视图
        if (convertView == null) 
        {
            // Inflates only when the list has no row to recycle; the lookups below run either way.
            convertView = inflater.inflate(R.layout.item_order_contract_group, parent, false);
        }
        // 取得textView并绑定数据
        TextView tvContractCode = (TextView) convertView.findViewById(R.id.tv_contractCode);
        TextView tvDataStatus = (TextView) convertView.findViewById(R.id.tv_dataStatus);
        TextView tvPartaName = (TextView) convertView.findViewById(R.id.tv_partaName);
        TextView tvTitle1 = (TextView) convertView.findViewById(R.id.tv_title1);
        TextView tvTitle2 = (TextView) convertView.findViewById(R.id.tv_title2);
        TextView tvTitle3 = (TextView) convertView.findViewById(R.id.tv_title3);
        // The header reads the group's first contract, so each group must hold at least one entry
        // or get(0) throws.
        OrderContract orderContract = contractGroups.get(groupPosition).get(0);
        tvContractCode.setText(orderContract.getContractCode());
        // Sale modes show party A's name and a shipped-quantity title.
        if(OrderContractDetailFragment.TYPE_SALE_ORDER == mode || OrderContractDetailFragment.TYPE_SALE_DELIVERY == mode){
            tvPartaName.setText(orderContract.getPartaName());
            tvTitle3.setText("已发数量");
        }
        // Purchase modes show party B's name and a stocked-in quantity title instead.
        if(OrderContractDetailFragment.TYPE_PURCHASE_ORDER == mode || OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY == mode){
            tvPartaName.setText(orderContract.getPartbName());
            tvTitle3.setText("已入库数");
        }
    	
 
        // The status is resolved against the sale-order status map whatever the mode is.
        MyUtils.setDataStatus(context, tvDataStatus, orderContract.getDataStatus(), DataStatusSplit.saleOrderMap);
        
        return convertView;
    }

    // 取得显示给定分组给定子位置的数据用的视图
    @Override
    public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_order_contract_child, parent, false);
        }
        OrderContract orderContract = contractGroups.get(groupPosition).get(childPosition);
        //取得textView并绑定数据
        TextView tvMaterialName = (TextView) convertView.findViewById(R.id.tv_materialName);
        TextView tvMnumber = (TextView) convertView.findViewById(R.id.tv_mnumber);
        TextView tvShippedMnumber = (TextView) convertView.findViewById(R.id.tv_shippedMnumber);
        TextView tvContractSignDate = (TextView) convertView.findViewById(R.id.tv_contractSignDate);
        tvMaterialName.setText(orderContract.getMaterialName());
        tvMnumber.setText(orderContract.getMnumber());
        // Sale modes show the shipped quantity as it is given.
        if(OrderContractDetailFragment.TYPE_SALE_ORDER == mode || OrderContractDetailFragment.TYPE_SALE_DELIVERY == mode){
            tvShippedMnumber.setText(orderContract.getShippedMnumber());
        }
        if(OrderContractDetailFragment.TYPE_PURCHASE_ORDER == mode || OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY == mode){
            // Purchase modes show the stocked-in quantity and fall back to "0" when
            // MyStringUtil.isEmpty reports the value empty.
            tvShippedMnumber.setText(MyStringUtil.isEmpty(orderContract.getMactInNum()) ? "0" : orderContract.getMactInNum());
        }
        // The handler name and the sign date share one line, joined by four spaces.
        tvContractSignDate.setText(MyStringUtil.concat(orderContract.getDealManName(), "    ", orderContract.getContractSignDate()));
        
        // The handler and date line shows only under the last child, so it reads as the group's
        // footer; with three children, for example, only childPosition 2 keeps it visible.
        // Visibility is set in both branches because convertView may be a recycled row left in
        // either state.
        if(contractGroups.get(groupPosition).size() != 0){
        	if(childPosition == contractGroups.get(groupPosition).size() - 1){
        		tvContractSignDate.setVisibility(View.VISIBLE);
        	}else{
        		tvContractSignDate.setVisibility(View.GONE);
         	}
        }else{
        	tvContractSignDate.setVisibility(View.VISIBLE);
      	}
        
        return convertView;
    }

    // 子项可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) 
    {

        // Returning true lets the list deliver child click events.
        return true;
    }

}
