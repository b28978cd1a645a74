/*
 * Shows each StockMaterial as a card. The title joins the name, the self code in brackets and the
 * type. The storage place name serves as the status, an optional factory line follows, and a grid
 * of quantity lines each ends with the material's unit. initView forwards to bindMaterial, which
 * subclasses can override. The view holder binds its ten text views with ButterKnife when it is
 * created.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.StockMaterial;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class StockMaterialAdapter extends BaseButterKnifeAdapter<StockMaterial> {


    public StockMaterialAdapter(BaseVolleyActivity baseActivityPara, ArrayList<StockMaterial> listPara) {
        super(baseActivityPara, listPara);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_stock_material;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(StockMaterial itemPara, BaseViewHolder holderPara, int positionPara) {
        bindMaterial(itemPara, holderPara, positionPara);
    }

    protected void bindMaterial(final StockMaterial item, BaseViewHolder holderPara, int positionPara) {
        ViewHolder holder = (ViewHolder) holderPara;
        // The parts are joined in this order: name, "(", self code, ")  —", then type.
        holder.tvTitle.setText(MyStringUtil.concat(item.getMaterialName(), "(", item.getMaterialSelfCode(), ")  —", item.getMtype()));
        holder.tvStatus.setText(item.getStoragePlaceName());
        // tvContent is hidden on every bind and never filled. The factory name goes in tvContent1
        // instead.
        holder.tvContent.setVisibility(View.GONE);
        // Both branches set visibility because holders are recycled. A card without a factory name
        // must hide a line that an earlier item may have shown.
        if (!TextUtils.isEmpty(item.getMfactoryName())) {
            holder.tvContent1.setVisibility(View.VISIBLE);
            holder.tvContent1.setText(item.getMfactoryName());
        } else {
            holder.tvContent1.setVisibility(View.GONE);
        }

        // Each quantity line is a fixed label, the value, then the unit.
        holder.tvBottomLeft.setText(MyStringUtil.concat("现存数量：", item.getCount(), item.getMunit()));
        // The two order lines show "0" when their value is empty, so they never show only a label
        // and a unit. The two other-pending lines pass their values through unchanged.
        holder.tvBottomCenter.setText(MyStringUtil.concat("订单待出：", MyStringUtil.isEmpty(item.getOrgunitCode())?"0":item.getOrgunitCode(), item.getMunit()));
        holder.tvBottomRight.setText(MyStringUtil.concat("订单待入：", MyStringUtil.isEmpty(item.getOrgunitName())?"0":item.getOrgunitName(), item.getMunit()));
        holder.tvBottomLeft1.setText(MyStringUtil.concat("其他待出：", item.getUnoutNum(), item.getMunit()));
        holder.tvBottomCenter1.setText(MyStringUtil.concat("其他待入：", item.getUninNum(), item.getMunit()));
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottomCenter)
        TextView tvBottomCenter;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;
        @BindView(R.id.tv_bottomLeft1)
        TextView tvBottomLeft1;
        @BindView(R.id.tv_bottomCenter1)
        TextView tvBottomCenter1;
        @BindView(R.id.tv_bottomRight1)
        TextView tvBottomRight1;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
