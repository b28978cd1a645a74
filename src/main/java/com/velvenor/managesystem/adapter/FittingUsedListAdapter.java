/*
 * Shows a list of material-usage records, each row giving the material kind, the material name and
 * a use-count line. The class supplies the base adapter with three hooks: the adapter_buy_sub
 * layout id, a holder factory and a per-row fill step. The holder binds its three text views with
 * Butter Knife in its own constructor, so initView can read them straight away.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.FittingUsed;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class FittingUsedListAdapter extends BaseButterKnifeAdapter<FittingUsed> {
    private Context context;

    public FittingUsedListAdapter(BaseVolleyActivity context, ArrayList data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_buy_sub;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void initView(FittingUsed item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getMaterialKindName());
        viewHolder.tvContent.setText(item.getMaterialName());
        // Joins a label, a full-width colon and the use count with MyStringUtil.concat, so a count
        // of 5 reads 使用数量：5.
        viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{"使用数量", "：", item.getUseNum()}));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the three annotated fields as soon as the holder is built.
            ButterKnife.bind(this, itemView);
        }
    }
}
