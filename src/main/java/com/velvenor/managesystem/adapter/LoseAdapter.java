/*
 * Shows damage-assessment entries (WjDeviceAssessDamageSub) in the adapter_lose_multi_search row,
 * with the row checkbox hidden. Each row's delete label passes its item to a Callback supplied by
 * the caller. initView casts each item and forwards it to bindItem, which fills the texts. The
 * adapter never removes items itself; what a delete does is left to the Callback.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.WjDeviceAssessDamageSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LoseAdapter extends BaseButterKnifeAdapter
{
    /**
     * Shared by every row and stored as given. A null callback fails only when a delete label is
     * tapped.
     */
    private Callback callback;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        // The cast throws ClassCastException if the list holds anything other than
        // WjDeviceAssessDamageSub.
        bindItem((WjDeviceAssessDamageSub) item, holder, position);
    }

    public LoseAdapter(BaseVolleyActivity context, ArrayList<WjDeviceAssessDamageSub> objects, Callback callback)
    {
        super(context, objects);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId()
    {
        // Same layout as LoseMultiSearchAdapter. Here bindItem hides its checkbox and uses its
        // delete label.
        return R.layout.adapter_lose_multi_search;
    }

    @Override
    protected BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    protected void bindItem(final WjDeviceAssessDamageSub item, BaseViewHolder holder, int position)
    {
        // A holder of another class is skipped without error, and the row keeps whatever it showed
        // before.
        ViewHolder viewHolder = null;
        if (holder instanceof ViewHolder)
        {
            viewHolder = (ViewHolder) holder;
        }
        if (viewHolder != null)
        {
            // INVISIBLE rather than GONE, so the checkbox still takes up its space in the row.
            viewHolder.mCbLose.setVisibility(View.INVISIBLE);
            viewHolder.mTvDeviceNameLose.setText(item.getDeviceName());
            viewHolder.mTvDeviceMoneyLose.setText("建议金额（元）：" + MyStringUtil.valueOf(item.getTotalMoney()));
            viewHolder.mTvDamagePercentLose.setText("损坏程度：" + item.getDamagePercent());
            viewHolder.mTvDeviceDetailLose.setText(item.getDeviceDesc());
            // A new listener is set on every bind and replaces the previous one. A reused row
            // therefore reports the item it shows now, captured through the final parameter.
            viewHolder.mTvDeviceDeleteLose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    callback.onDelete(item);
                }
            });
        }
    }

    /**
     * Implemented by the list's owner to act on a delete tap.
     */
    public interface Callback
    {
        void onDelete(WjDeviceAssessDamageSub item);
    }

    /**
     * Unlike the holders in MaterialMunitAdapter and MaterialNameAdapter, this constructor does
     * not call ButterKnife.bind itself. The fields are set by LoseAdapter$ViewHolder_ViewBinding
     * when a bind runs.
     */
    protected class ViewHolder extends BaseViewHolder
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
    }
}
