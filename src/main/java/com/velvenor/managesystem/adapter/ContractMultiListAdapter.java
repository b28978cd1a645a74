/*
 * Shows contracts in a multi-choice list built on BaseMultiChoiceAdapter, which receives the list
 * and the map. This class supplies the row layout, a ViewHolder whose views are bound through
 * ButterKnife, the id of the selection checkbox, and the per-item binding. init forwards each item
 * to bindItem, which fills text fields and a round text badge.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class ContractMultiListAdapter extends BaseMultiChoiceAdapter {
    /**
     * Casts each item to rContractListMain, so the list must hold only that type or a
     * ClassCastException follows.
     */
    @Override
    protected void init(Object o, BaseViewHolder baseViewHolder, int position) {
        bindItem((rContractListMain)o, baseViewHolder, position);
    }

    public ContractMultiListAdapter(Context mContext, ArrayList list, Map map) {
        super(mContext, list, map);
    }

    /**
     * Row layout inflated for each contract row.
     */
    @Override
    protected int getViewRootId() {
        return R.layout.adapter_contact_multi;
    }

    /**
     * Wraps a row view in this adapter's ViewHolder, which binds its fields on construction.
     */
    @Override
    public BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Fills the title, kind, code and party name, and the bottom line as signer name, three
     * spaces, then sign date. The logo becomes a round badge in the primary colour, with text
     * taken from index 0 to 2 of the contract kind name.
     */
    protected void bindItem(rContractListMain item,BaseViewHolder baseViewHolder,int position){
        ((ViewHolder)baseViewHolder).tvTitle.setText(item.getContractName());
        ((ViewHolder)baseViewHolder).tvContent1.setText(item.getContractKindName());
        ((ViewHolder)baseViewHolder).tvContent2.setText(item.getContractCode());
        ((ViewHolder)baseViewHolder).tvContent3.setText(item.getPartName());
        ((ViewHolder)baseViewHolder).tvBottom.setText(MyStringUtil.concat(item.getSignManName(),"   ",item.getContractSignDate()));
        ((ViewHolder)baseViewHolder).ivLogo.setImageDrawable(TextDrawable.builder()
                .buildRound(MyStringUtil.substring(item.getContractKindName(), 0, 2), context.getResources().getColor(R.color.primary)));
    }

    /**
     * The fields are package-visible so the view binding class can assign them.
     */
    class ViewHolder extends BaseMultiChoiceAdapter.BaseViewHolder{
        @BindView(R.id.iv_logo)
        ImageView ivLogo;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.tv_content3)
        TextView tvContent3;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        ViewHolder(View itemView) {
            super(itemView);
            // Binds all annotated fields at once; a missing id in the layout fails here, when the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Supplies the id of the selection checkbox, the same view that is bound to cbSelect.
         */
        @Override
        protected int setCheckBoxId() {
            return R.id.cb_select;
        }
    }
}
