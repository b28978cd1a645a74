/*
 * Shows the same damage-assessment rows as LoseAdapter, but for choosing entries instead of
 * deleting them. The checks map, keyed by the entries, goes to BaseMultiChoiceAdapter, and the
 * holder names the row checkbox through setCheckBoxId. bindItem only fills texts and hides the
 * delete label. It never reads or writes the checks map.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.WjDeviceAssessDamageSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class LoseMultiSearchAdapter extends BaseMultiChoiceAdapter
{

    public LoseMultiSearchAdapter(Context context, ArrayList<WjDeviceAssessDamageSub> objects,
                                  Map<WjDeviceAssessDamageSub, Boolean> checks, boolean isOnlyOne)
    {
        // checks is keyed by the entry objects, so its lookups follow WjDeviceAssessDamageSub's
        // equality.
        super(context, objects, checks);
    }

    @Override
    protected int getViewRootId()
    {
        // Same row layout as LoseAdapter. Here the checkbox stays visible and the delete label is
        // hidden instead.
        return R.layout.adapter_lose_multi_search;
    }

    @Override
    public BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    protected void init(Object item, BaseViewHolder holder, int position)
    {
        // Throws ClassCastException if a list element is not a WjDeviceAssessDamageSub.
        bindItem((WjDeviceAssessDamageSub) item, holder, position);
    }

    protected void bindItem(final WjDeviceAssessDamageSub item, BaseViewHolder holder, int position)
    {
        // Any other holder class is skipped, and that row's texts are left as they were.
        ViewHolder viewHolder = null;
        if (holder instanceof ViewHolder)
        {
            viewHolder = (ViewHolder) holder;
        }
        if (viewHolder != null)
        {
            // No click listener is attached, and the label is INVISIBLE, so this list offers no
            // delete action while the label's space stays reserved.
            viewHolder.mTvDeviceDeleteLose.setVisibility(View.INVISIBLE);
            viewHolder.mTvDeviceNameLose.setText(item.getDeviceName());
            viewHolder.mTvDeviceMoneyLose.setText("建议金额（元）：" + MyStringUtil.valueOf(item.getTotalMoney()));
            viewHolder.mTvDamagePercentLose.setText("损坏程度：" + item.getDamagePercent());
            viewHolder.mTvDeviceDetailLose.setText(item.getDeviceDesc());
        }
    }

    /**
     * Unlike LoseAdapter's holder, this one reports which view is the checkbox.
     */
    class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.cb_lose)
        CheckBox mCbLose;
        @BindView(R.id.tv_deviceName_lose)
        TextView mTvDeviceNameLose;
        @BindView(R.id.tv_deviceDetail_lose)
        TextView mTvDeviceDetailLose;
        @BindView(R.id.tv_deviceMoney_lose)
        TextView mTvDeviceMoneyLose;
        @BindView(R.id.tv_damagePercent_lose)
        TextView mTvDamagePercentLose;
        @BindView(R.id.tv_deviceDelete_lose)
        TextView mTvDeviceDeleteLose;

        ViewHolder(View view)
        {
            super(view);
        }

        @Override
        protected int setCheckBoxId()
        {
            // The same id that the binding assigns to mCbLose, so the field and the id returned
            // here point to one checkbox.
            return R.id.cb_lose;
        }
    }
}
