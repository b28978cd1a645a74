/*
 * Shows contracts as bill rows in the shared list layout via BaseButterKnifeAdapter, supplying a
 * layout id, a holder factory and a per-row fill step. Rows show a round part-name badge, the
 * contract code and name, a responsible-person and sign-date line, and a status label in the index
 * slot. The title, third line and more icon are hidden when each holder is built.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerBillAdapter extends BaseButterKnifeAdapter<rContractListMain>
{
    public CustomerBillAdapter(BaseVolleyActivity context, ArrayList<rContractListMain> list)
    {
        super(context, list);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_new_list;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(rContractListMain item, BaseViewHolder holder, int position)
    {
        bindBill(item, holder, position);
    }

    protected void bindBill(rContractListMain item, BaseViewHolder holder, int position)
    {
        // The cast requires holders created by initHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The badge text is the first two characters of the part name via MyStringUtil.substring,
        // drawn on a round TextDrawable in the primary color.
        viewHolder.ivLogo.setImageDrawable(TextDrawable.builder().buildRound(MyStringUtil.substring(item.getPartName(), 0, 2), context
                .getResources().getColor(R.color.primary)));
        viewHolder.tvContent1.setText(item.getContractCode());
        viewHolder.tvContent2.setText(item.getContractName());
        // The bottom line reads the responsible name, then "  |  ", then the sign date, in that
        // order.
        viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{item.getRespManName(), "  |  ", item
                .getContractSignDate()}));
        // The index view is reused to carry the contract status for the row's data status.
        MyUtils.showContractStatus(context, viewHolder.tvIndex, item.getDataStatus());
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content1) TextView tvContent1;
        @BindView(R.id.tv_content2) TextView tvContent2;
        @BindView(R.id.tv_content3) TextView tvContent3;
        @BindView(R.id.tv_bottom) TextView tvBottom;
        @BindView(R.id.iv_more) ImageView ivMore;
        @BindView(R.id.tv_index) TextView tvIndex;

        ViewHolder(View view)
        {
            super(view);
            // The unused slots of the shared layout are hidden once per holder. Because bindBill
            // never touches them, they stay hidden when rows are recycled.
            tvTitle.setVisibility(View.GONE);
            tvContent3.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }
    }
}
