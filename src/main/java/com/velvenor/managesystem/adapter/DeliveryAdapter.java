/*
 * Lists delivery orders and offers a per-row popup menu of actions. bindItem writes the contract,
 * staff, status and customer text. It also puts the row's rDistributionMain into the more button's
 * tag. The button's click listener, set once in the ViewHolder, calls showPopupMenu, which reads
 * the order back from the tag and starts one of four screens. The owning Fragment is kept so that
 * most of those screens are started from it and their results return to it.
 */
package com.velvenor.managesystem.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.ui.DeliveryDetailActivity;
import com.velvenor.managesystem.ui.ShippingListActivity;
import com.velvenor.managesystem.ui.SignDeliveryPagerActivity;
import com.velvenor.managesystem.ui.SignReceiveFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class DeliveryAdapter extends BaseButterKnifeAdapter<rDistributionMain> {

    /**
     * The target for three of the four menu actions; the details screen is started from the
     * activity instead.
     */
    private final Fragment fragment;
    public DeliveryAdapter(BaseVolleyActivity context, ArrayList<rDistributionMain> listDatas,Fragment fragment) {
        super(context, listDatas);
        this.fragment=fragment;
    }

    @Override protected int setLayoutId() {
        return R.layout.adapter_delivery_list;
    }

    @Override protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }
    @Override protected void initView(rDistributionMain data, BaseViewHolder viewHolder, int position) {
        bindItem(data,viewHolder,position);
    }

    protected void bindItem(rDistributionMain data, BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The contract label string resource is prefixed to the contract name.
        vh.tvTitle.setText(MyStringUtil.concat(context.getString(R.string.contractNum),data.getContractName()));
        vh.tvContent1.setText(MyStringUtil.concat("配送人：",data.getDistributionStaffName()));
        // getStatusConfig maps the data status to both the label and a color resource id, so text
        // and color always come from the same config.
        vh.tvContent2.setText(data.getStatusConfig(data.getDataStatus()).getStatusName());
        vh.tvContent2.setTextColor(context.getResources().getColor(data.getStatusConfig(data.getDataStatus()).getTextColor()));
        vh.tvBottom.setText(MyStringUtil.concat("客户：",data.getCustomerName()));
        // The tag carries the current row's order to the popup, which is how a shared listener
        // knows which order was tapped after recycling.
        vh.ivMore.setTag(data);
    }

    /**
     * Builds the menu in code for the order stored in view's tag. Views whose tag is not an
     * rDistributionMain are ignored.
     */
    public void showPopupMenu(View view){
        if(!(view.getTag() instanceof rDistributionMain)){
            return;
        }
        final rDistributionMain order= (rDistributionMain) view.getTag();
        if(order==null){
            return;
        }

        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();

        // Item ids 1 to 4 select the action in the switch below. The order arguments 0 to 3 set
        // the display order, so the menu lists id 3, then 2, then 4, then 1.
        menu.add(Menu.NONE,3,Menu.NONE,"签收");
        menu.add(Menu.NONE,2,Menu.NONE+1,"配送签到");
        menu.add(Menu.NONE,4,Menu.NONE+2,"发货清单");
        menu.add(Menu.NONE,1,Menu.NONE+3,"查看详情");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Example: tapping the item with id 4 starts ShippingListActivity from the
                // fragment with request code 0.
                switch (item.getItemId()){
                    case 1:
                        Intent intent = new Intent(context, DeliveryDetailActivity.class);
                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE",order);
                        // Started from the activity with request code 2, so the result goes to the
                        // activity and not to the fragment.
                        context.startActivityForResult(intent, 2);
                        break;
                    case 2:
                        // Uses request code 2 from the fragment, so the fragment can react when
                        // the sign-in screen returns.
                        BaseVolleyActivity.newInstance(fragment,SignDeliveryPagerActivity.class,new BaseParams().setItem(order),2);
                        break;
                    case 3:
                        SignReceiveFragment.startSignReceive(fragment, order);
                        break;
                    case 4:
                        BaseVolleyActivity.newInstance(fragment,ShippingListActivity.class, new BaseParams().setItem(order),0);
                        break;
                    default:
                        // Returning false leaves unknown ids to other handlers.
                        return false;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<rDistributionMain>.BaseViewHolder{
        @BindView(R.id.tv_title)        TextView  tvTitle;
        @BindView(R.id.tv_content1)     TextView  tvContent1;
        @BindView(R.id.tv_content2)     TextView  tvContent2;
        @BindView(R.id.tv_bottom)       TextView  tvBottom;
        @BindView(R.id.iv_more)         ImageView ivMore;

        /**
         * The listener is set once per holder; it works after recycling because the popup reads
         * the order from the clicked view's tag.
         */
        ViewHolder(View view) {
            super(view);
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v);
                }
            });
        }
    }
}
