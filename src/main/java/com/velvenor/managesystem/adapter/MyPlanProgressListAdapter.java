/*
 * Shows MyPlanProgress records in a list built on BaseButterKnifeAdapter, and gives that base the
 * row layout, a holder factory and the per-item hook. initView casts each item and passes it to
 * bindProgress, which writes four text values into the holder's views, the completion rate among
 * them.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.MyPlanProgress;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MyPlanProgressListAdapter extends BaseButterKnifeAdapter {
    private Context context;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {

            // Every item must be a MyPlanProgress; anything else throws ClassCastException here.
            MyPlanProgress data=(MyPlanProgress) item;
            bindProgress(data,holder,position);
    }

    public MyPlanProgressListAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
        this.context=context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_my_plan_manage;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }
    protected void bindProgress(MyPlanProgress item, BaseViewHolder holder, int position) {
        // The cast holds only while initHolder keeps creating this class's ViewHolder.
        ViewHolder h=(ViewHolder) holder;
        h.tvExcDesc.setText(item!=null?item.getExcDesc():"");
        // A null item, or a null or empty rate, shows 0%, so the else branch only runs with a
        // non-null item.
        if(TextUtils.isEmpty(item!=null?item.getComprate():""))
        {
            h.tvComprate.setText("0%");
        }else{
            // The %% escape prints a literal percent sign, so a rate of 75 shows as 75%.
            h.tvComprate.setText(String.format("%s%%", item.getComprate()));
        }
        h.tvRegDate.setText(item!=null?item.getRegDate():"");
        h.tvIfend.setText(item!=null?item.getIfend():"");
    }
    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {


        @BindView(R.id.tv_excDesc)
        TextView tvExcDesc;

        @BindView(R.id.tv_comprate)
        TextView tvComprate;

        @BindView(R.id.tv_ifend)
        TextView tvIfend;

        @BindView(R.id.tv_regDate)
        TextView tvRegDate;

        ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
