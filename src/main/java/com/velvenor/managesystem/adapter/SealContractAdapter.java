/*
 * Lists the dealer user's seal contracts in the seal-contract layout. For each item, the base
 * adapter's initView calls bindContract, which fills in the name, rent, date, status and picture,
 * then shows one action button chosen by the data status. Clicking that button hands the contract
 * to the Callback given at construction, as a submit-order, unlock or lock request.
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

public class SealContractAdapter extends BaseButterKnifeAdapter<DealerUserSealContract> {
    /**
     * May be null; each click handler checks it and does nothing when it is.
     */
    private Callback listener;

    public SealContractAdapter(BaseVolleyActivity activity, ArrayList<DealerUserSealContract> list, Callback listener) {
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

    protected void bindContract(final DealerUserSealContract contract, BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        // The name goes through emptyIfNull before it is formatted into the contractNameHolder
        // string.
        vh.tvOrderNo.setText(context.getString(R.string.contractNameHolder,
                MyStringUtil.emptyIfNull(contract.getContractName())));
        vh.tvOperationDesc.setText("租金（元）：" + MyStringUtil.defaultIfEmpty(contract.getRealRent(), "0"));
        vh.tvOrderTime.setText(contract.getRegDate());
        // For status "newback", the item's own status name is overwritten before setStatusText
        // reads it, so the change stays on the list item after this bind.
        if (MyStringUtil.isEqual("newback", contract.getDataStatus())) {
            contract.setDataStatusName("合同终止");
        }
        MyUtils.setStatusText(context, vh.tvPlanStatus, contract.getDataStatus(), contract.getDataStatusName());
        PictureUtil.loadImage(contract.getPicturePath(), vh.ivLogo, 0,
                R.drawable.ic_failure_loading, 0);
        String typeCode;
        // Switching on a null String throws NullPointerException, so a null status becomes "" and
        // falls through to the default branch.
        if (contract.getDataStatus() == null) {
            typeCode = "";
        } else {
            typeCode = contract.getDataStatus();
        }
        // "new", "publish" and "begin" each show btnOne with its label and a fresh click listener;
        // any other status hides both buttons. Only the default branch changes btnTwo.
        switch (typeCode) {
            case "new":
                vh.btnOne.setVisibility(View.VISIBLE);
                vh.btnOne.setText("提交订单");
                // The listener captures this row's contract and replaces the previous listener, so
                // a recycled row's button acts on the item now shown.
                vh.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.submitOrder(contract);
                        }
                    }
                });
                break;
            case "publish":
                vh.btnOne.setVisibility(View.VISIBLE);
                vh.btnOne.setText("解锁");
                vh.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.unlockContract(contract);
                        }
                    }
                });
                break;
            case "begin":
                vh.btnOne.setVisibility(View.VISIBLE);
                vh.btnOne.setText("上锁");
                vh.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.lockContract(contract);
                        }
                    }
                });
                break;
            default:
                vh.btnOne.setVisibility(View.GONE);
                vh.btnTwo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initView(DealerUserSealContract bean, BaseViewHolder holder, int position) {
        bindContract(bean,  holder, position);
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
     * Has one method per action button; each receives the contract of the row whose button was
     * clicked.
     */
    public interface Callback {
        void submitOrder(DealerUserSealContract item);
        /**上锁**/
        void lockContract(DealerUserSealContract item);
        /**解锁**/
        void unlockContract(DealerUserSealContract item);
    }
}
