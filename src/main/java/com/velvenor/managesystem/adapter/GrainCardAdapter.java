/*
 * Shows grain storage cards, each row giving crop name, storage type, current grain price, stored
 * weight and stored value. The class gives the base adapter the adapter_grain_card layout, a
 * holder factory and a per-row fill step. The holder declares its five text views with Butter
 * Knife annotations.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.GrainCard;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class GrainCardAdapter extends BaseButterKnifeAdapter<GrainCard> {
    /**
     * 构造方法
     *
     * @param context 当前上下文
     * @param data    List数组
     * @param <T>     泛型，用于不确定数据类型的情况，
     */
    public <T> GrainCardAdapter(BaseVolleyActivity context, ArrayList<T> data) {
        // The type parameter lets any ArrayList be passed, while initView receives each element as
        // a GrainCard.
        super(context, data);
    }

    /**
     * Always reports non-empty, so a list's empty view is never shown, even when there are no
     * cards.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_grain_card;
    }

    @Override
    protected BaseButterKnifeAdapter<GrainCard>.BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void initView(GrainCard item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null item leaves the recycled row's previous text in place.
        if (item != null) {
            viewHolder.tvCropName.setText(item.getCornName());
            viewHolder.tvStoreType.setText(item.getStoreType());
            // Each number is formatted into a string resource template through the inherited
            // context, with the value passed as the format argument.
            viewHolder.tvCurrentGrainPrice.setText(context.getString(R.string.currentGrainPriceHolder, item.getNowPrice()));
            viewHolder.tvStorageWeight.setText(context.getString(R.string.storageWeightHolder, item.getWeight()));
            viewHolder.tvStoragePrice.setText(context.getString(R.string.storagePriceHolder, item.getWorthMoney()));
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_crop_name)
        TextView tvCropName;
        @BindView(R.id.tv_store_type)
        TextView tvStoreType;
        @BindView(R.id.tv_current_grain_price)
        TextView tvCurrentGrainPrice;
        @BindView(R.id.tv_storage_weight)
        TextView tvStorageWeight;
        @BindView(R.id.tv_storage_price)
        TextView tvStoragePrice;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
