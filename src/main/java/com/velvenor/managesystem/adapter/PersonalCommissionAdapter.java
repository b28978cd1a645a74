/*
 * Shows one contract commission record per list row on top of BaseButterKnifeAdapter, which takes
 * its layout from setLayoutId, its holders from initHolder and passes each item to initView.
 * initView casts the item to RContractWacc, and bindItem writes the party name, contract code,
 * four amounts, the withdrawal name and date, and a multi-commission marker into the holder.
 * Tapping the marker reports that row's contract to the Callback given at construction. isEmpty
 * always returns false.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RContractWacc;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PersonalCommissionAdapter extends BaseButterKnifeAdapter {

    /**
     * Receives multi-commission taps. It is set once in the constructor and used by every row's
     * click listener.
     */
    private Callback callback;

    public PersonalCommissionAdapter(BaseVolleyActivity activity, ArrayList<RContractWacc> contract, Callback callback) {
        super(activity, contract);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_personal_commission;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        bindItem((RContractWacc) item, holder, position);
    }

    protected void bindItem(final RContractWacc contract, BaseViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mTvPartaName.setText(MyStringUtil.nullToEmpty(contract.getPartaName()));
        mHolder.mTvContractCode.setText(MyStringUtil.nullToEmpty(contract.getContractCode()));

        // Each amount is passed to valueOrDefault with "0" as the default and appended to its
        // Chinese label, so the payment line reads 回款：0 in that case.
        mHolder.tvContractAmount.setText(MyStringUtil.concat("总金额：", MyStringUtil.valueOrDefault(contract.getContractAmount(), "0")));
        mHolder.tvCPayAmount.setText(MyStringUtil.concat("回款：", MyStringUtil.valueOrDefault(contract.getcPayAmount(), "0")));
        mHolder.tvSWithdrawValue.setText(MyStringUtil.concat("提成额：", MyStringUtil.valueOrDefault(contract.getsWithdrawValue(), "0")));
        mHolder.tvSpWithdrawValue.setText(MyStringUtil.concat("实际提成额：", MyStringUtil.valueOrDefault(contract.getSpWithdrawValue(), "0")));

        // The date is formatted as yyyy-MM-dd and placed after the withdrawal name with three
        // spaces between them.
        String date = MyDateUtil.formatDate(contract.getcWithdrawAccDate(), "yyyy-MM-dd");
        mHolder.mTvDateName.setText(MyStringUtil.concat(contract.getcWithdrawAccName(), "   ", date));
        // The marker is visible only when getIsMultiCommission equals the string "true". Any other
        // value hides it.
        mHolder.mTvMultiCommission.setVisibility(MyStringUtil.isEqual("true", contract.getIsMultiCommission()) ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a recycled row reports the contract it shows
        // now, not the one it was first bound to. The final parameter lets the anonymous class
        // capture that contract.
        mHolder.mTvMultiCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCommissionClick(contract);
            }
        });
    }

    /**
     * Implemented by the owner to react when a row's multi-commission marker is tapped.
     */
    public interface Callback {
        void onCommissionClick(RContractWacc contractWacc);
    }

    /**
     * A list using this adapter therefore never shows its empty view, even when there are no rows.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The fields are not private, so the ViewBinding class in this package can assign and clear
     * them.
     */
    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_partaName)
        TextView mTvPartaName;
        @BindView(R.id.tv_contractCode)
        TextView mTvContractCode;
        @BindView(R.id.tv_dateName)
        TextView mTvDateName;
        @BindView(R.id.tv_multiCommission)
        TextView mTvMultiCommission;
        @BindView(R.id.tv_contractAmount)
        TextView tvContractAmount;
        @BindView(R.id.tv_cPayAmount)
        TextView tvCPayAmount;
        @BindView(R.id.tv_sWithdrawValue)
        TextView tvSWithdrawValue;
        @BindView(R.id.tv_spWithdrawValue)
        TextView tvSpWithdrawValue;

        ViewHolder(View view) {
            super(view);
        }
    }
}
