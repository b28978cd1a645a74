/*
 * Renders name/value pairs as single-line rows on top of BaseButterKnifeAdapter, which gets the
 * row layout, a holder factory and an item hook from here. bindDetail writes the name as the title
 * and the value as the content.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.NamevaluePair;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class NewProductDetailAdaper extends BaseButterKnifeAdapter {

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        // Items must be NamevaluePair, or the cast throws ClassCastException.
        NamevaluePair data=(NamevaluePair)item;
        bindDetail(data,holder,position);
    }

    public NewProductDetailAdaper(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_product_detail;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }
    protected void bindDetail(NamevaluePair item, BaseViewHolder holder, int position) {
        // The cast relies on initHolder returning this class's ViewHolder.
        ViewHolder h=(ViewHolder) holder;
        // Append a colon to the title unless it already has one
        h.slvItem.setTextTitle(MyStringUtil.concat(new String[]{item.getName(),MyStringUtil.contains(item.getName(),"：")||MyStringUtil.contains(item.getName(),":")?"":"："}));
        h.slvItem.setTextContent(item.getValue());

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.slv_item)
        SingleLineViewNew slvItem;
        ViewHolder(View view) {
            super(view);
            // ButterKnife fills slvItem from view; before this call the field is null.
            ButterKnife.bind(this, view);
        }
    }
}
