/*
 * Shows contract relations as rows of a multi-choice list, passing the items and a
 * position-to-checked map on to BaseMultiChoiceAdapter. The adapter supplies the row layout id, a
 * holder factory and a per-row fill step. The fill step writes the title, kind, code, part name, a
 * signer-and-date line and a round badge. The holder names its checkbox id through setCheckBoxId.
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
import com.velvenor.managesystem.entity.ContractRelation;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class ContractRelationMultiListAdapter extends BaseMultiChoiceAdapter<ContractRelation>
{
    public ContractRelationMultiListAdapter(Context context, ArrayList<ContractRelation> list,
            Map<Integer, Boolean> mapCheck)
    {
        super(context, list, mapCheck);
    }

    @Override
    protected int getViewRootId()
    {
        return R.layout.adapter_contact_multi;
    }

    @Override
    public BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    @Override
    protected void init(ContractRelation item, BaseViewHolder holder, int position)
    {
        bindRelation(item, holder, position);
    }

    /**
     * Casts the holder to this adapter's ViewHolder, so holders must come from initHolder. The
     * badge shows the first two characters of the kind name, as cut by MyStringUtil.substring,
     * drawn round in the primary color.
     */
    protected void bindRelation(ContractRelation item, BaseViewHolder holder, int position)
    {
        ((ViewHolder) holder).tvTitle.setText(item.getContractName());
        ((ViewHolder) holder).tvContent1.setText(item.getContractKindName());
        ((ViewHolder) holder).tvContent2.setText(item.getContractCode());
        ((ViewHolder) holder).tvContent3.setText(item.getPartName());
        ((ViewHolder) holder).tvBottom.setText(MyStringUtil.concat(new String[]{item.getSignManName(), "   ", item
                .getContractSignDate()}));
        ((ViewHolder) holder).ivLogo.setImageDrawable(TextDrawable.builder().buildRound(
                MyStringUtil.substring(item.getContractKindName(), 0, 2), context.getResources().getColor(R.color.primary)));
    }

    class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content1) TextView tvContent1;
        @BindView(R.id.tv_content2) TextView tvContent2;
        @BindView(R.id.tv_content3) TextView tvContent3;
        @BindView(R.id.tv_bottom) TextView tvBottom;
        @BindView(R.id.cb_select) CheckBox cbSelect;

        ViewHolder(View view)
        {
            super(view);
            // Fills the @BindView fields below by looking them up in this row view.
            ButterKnife.bind(this, view);
        }

        @Override
        protected int setCheckBoxId()
        {
            return R.id.cb_select;
        }
    }
}
