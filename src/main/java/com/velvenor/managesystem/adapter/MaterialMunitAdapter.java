/*
 * Lists MaterialMunit entries in adapter_item_property's three title/content pairs: unit name,
 * whether it is the basic unit, and its multiple of the basic unit. The titles are fixed text, set
 * again on every bind. The contents come from the item.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.MaterialMunit;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MaterialMunitAdapter extends BaseButterKnifeAdapter
{
    private Context context;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        bindItem((MaterialMunit) item, holder, position);
    }

    /**
     * objects is a raw ArrayList. Every element must be a MaterialMunit, or initView's cast
     * throws.
     */
    public MaterialMunitAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
        this.context = context;
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_item_property;
    }

    @Override
    protected BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    protected void bindItem(MaterialMunit item, BaseViewHolder holder, int position)
    {
        // Unchecked cast with no instanceof guard, unlike the Lose adapters. A holder of another
        // class throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitleOne.setText("单位名称：");
        viewHolder.tvTitleTwo.setText("是否基本单位：");
        viewHolder.tvTitleThree.setText("基本单位Ｎ倍：");
        viewHolder.tvContentOne.setText(item.getUnitName());
        // Only "T" counts as the basic unit, in either case. Example: "t" shows 是, while null, "F"
        // or any other value shows 否.
        if ("T".equalsIgnoreCase(item.getIfStandard()))
        {
            viewHolder.tvContentTwo.setText("是");
        } else
        {
            viewHolder.tvContentTwo.setText("否");
        }
        viewHolder.tvContentThree.setText(item.getConversionRelationship());
    }

    class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_titleOne)
        TextView tvTitleOne;
        @BindView(R.id.tv_contentOne)
        TextView tvContentOne;
        @BindView(R.id.tv_titleTwo)
        TextView tvTitleTwo;
        @BindView(R.id.tv_contentTwo)
        TextView tvContentTwo;
        @BindView(R.id.tv_titleThree)
        TextView tvTitleThree;
        @BindView(R.id.tv_contentThree)
        TextView tvContentThree;

        ViewHolder(View view)
        {
            super(view);
            // Binds in the constructor, so each holder has its views as soon as initHolder creates
            // it.
            ButterKnife.bind(this, view);
        }
    }
}
