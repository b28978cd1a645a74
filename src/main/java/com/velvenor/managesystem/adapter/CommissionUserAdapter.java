/*
 * Renders commission shares as three-column table rows from adapter_table, one per staff entry.
 * The hooks supply the layout and a ViewHolder filled by its binding class. initView forwards each
 * entry to bindCommissionRow, which fills the columns and alternates row backgrounds by position.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RContractWavalueSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CommissionUserAdapter extends BaseButterKnifeAdapter<RContractWavalueSub> {

    public CommissionUserAdapter(BaseVolleyActivity activity, ArrayList<RContractWavalueSub> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_table;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(RContractWavalueSub object, BaseViewHolder viewHolder, int position) {
        bindCommissionRow(object, viewHolder, position);
    }

    protected void bindCommissionRow(RContractWavalueSub item, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RContractWavalueSub entity = item;

        // All three columns are forced visible on every bind, whatever state the layout or a
        // reused row left them in.
        holder.mTvTableColomn1.setVisibility(View.VISIBLE);
        holder.mTvTableColomn2.setVisibility(View.VISIBLE);
        holder.mTvTableColomn3.setVisibility(View.VISIBLE);

        holder.mTvTableColomn1.setText(MyStringUtil.nullToEmpty(entity.getStaffName()));
        // The percent column falls back to "0" before the "%" sign is appended. The withdraw
        // column uses "0" as its fallback too.
        holder.mTvTableColomn2.setText(MyStringUtil.concat(new String[]{MyStringUtil.valueOrDefault(entity.getPercent(), "0"), "%"}));
        holder.mTvTableColomn3.setText(MyStringUtil.toStringOrDefault((Object) entity.getsWithdrawValue(), "0"));

        // 隔行变色
        if (position % 2 == 0) {
            // An even position gets white and an odd one gets standard_bg_split, so positions 0, 1
            // and 2 read white, split, white. Both branches are needed because a reused row keeps
            // its old background.
            holder.llRootView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.llRootView.setBackgroundColor(getContext().getResources().getColor(R.color.standard_bg_split));
        }
    }

    /**
     * Always non-empty, so a list never shows its empty view on the basis of this adapter's size.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Row holder whose root layout and three column TextViews are assigned by
     * CommissionUserAdapter$ViewHolder_ViewBinding.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_rootView)
        LinearLayout llRootView;
        @BindView(R.id.tv_table_colomn_1)
        TextView mTvTableColomn1;
        @BindView(R.id.tv_table_colomn_2)
        TextView mTvTableColomn2;
        @BindView(R.id.tv_table_colomn_3)
        TextView mTvTableColomn3;

        ViewHolder(View view) {
            super(view);
        }
    }
}
