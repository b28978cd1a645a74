/*
 * Lists seal contracts for the dealer side, using the same row layout as the user-side list.
 * bindDelearContract fills in the name, rent, date, status and picture, hides both buttons, then
 * shows them according to the data status. "end" offers a return confirmation, and "back" offers
 * damage assessment and late-fee payment; each click goes to the Callback given at construction.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SealContractDelearAdapter extends BaseButterKnifeAdapter<DealerUserSealContract> {
    /**
     * May be null; the click handlers check it before calling.
     */
    private Callback listener;

    public SealContractDelearAdapter(BaseVolleyActivity activity, ArrayList<DealerUserSealContract> list,
                                     Callback listener) {
        super(activity, list);
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_seal_contract;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void bindDelearContract(final DealerUserSealContract contract, BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.tvOrderNo.setText(context.getString(R.string.contractNameHolder,
                MyStringUtil.emptyIfNull(contract.getContractName())));
        vh.tvOperationDesc.setText("租金（元）：" + MyStringUtil.defaultIfEmpty(contract.getRealRent(), "0"));
        vh.tvOrderTime.setText(contract.getRegDate());
        // A "newback" status overwrites the item's status name in place before setStatusText shows
        // it.
        if (MyStringUtil.isEqual("newback", contract.getDataStatus())) {
            contract.setDataStatusName("合同终止");
        }
        MyUtils.setStatusText(context, vh.tvPlanStatus, contract.getDataStatus(), contract.getDataStatusName());
        PictureUtil.loadImage(contract.getPicturePath(), vh.ivLogo, 0,
                R.drawable.ic_failure_loading, 0);
        String typeCode;
        // A null status becomes "" because switching on a null String throws; "" then reaches the
        // default branch.
        if (contract.getDataStatus() == null) {
            typeCode = "";
        } else {
            typeCode = contract.getDataStatus();
        }
        // Both buttons start hidden on every bind, so a recycled row shows only the buttons that
        // its own status turns back on.
        vh.btnOne.setVisibility(View.GONE);
        vh.btnTwo.setVisibility(View.GONE);
        switch (typeCode) {
            // "end" shows btnOne alone, labelled to confirm the return.
            case "end":
                vh.btnOne.setVisibility(View.VISIBLE);
                vh.btnOne.setText("确认归还");
                vh.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.confirmReturn(contract);
                        }
                    }
                });
                break;
            case "back":
                vh.btnOne.setVisibility(View.VISIBLE);
                // The label takes the done form when ifDamage equals "T" and the action form
                // otherwise; for example, ifDamage "T" gives 已定损 and "F" gives 定损.
                vh.btnOne.setText(MyStringUtil.isEqual("T", contract.getIfDamage()) ?
                        "已定损" : "定损");
                vh.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.assessDamage(contract);
                        }
                    }
                });
                vh.btnTwo.setVisibility(View.VISIBLE);
                // The late fee follows the same pattern: ifLate "T" gives 已交滞纳金 and other values
                // give 交滞纳金. Both buttons stay clickable whatever the label says.
                vh.btnTwo.setText(MyStringUtil.isEqual("T", contract.getIfLate()) ?
                        "已交滞纳金" : "交滞纳金");
                // Each bind replaces the click listeners, so the callbacks receive the contract
                // now shown in the recycled row.
                vh.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.payLateFee(contract);
                        }
                    }
                });
                break;
            default:
                // Repeats the reset above for statuses that have no actions.
                vh.btnOne.setVisibility(View.GONE);
                vh.btnTwo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initView(DealerUserSealContract bean, BaseViewHolder holder, int position) {
        bindDelearContract(bean,  holder, position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_operationDesc)
        TextView tvOperationDesc;
        @BindView(R.id.tv_bottomLeft)
        TextView tvOrderTime;
        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_buttonTwo)
        TextView btnTwo;
        @BindView(R.id.tv_buttonOne)
        TextView btnOne;
        ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * Each method receives the contract of the row whose button was tapped; assessDamage and
     * payLateFee are called whatever the current "T" flags are.
     */
    public interface Callback {
        /**确认归还**/
        void confirmReturn(DealerUserSealContract item);
        /**定损**/
        void assessDamage(DealerUserSealContract item);
        /**交清滞纳金**/
        void payLateFee(DealerUserSealContract item);
    }
}
