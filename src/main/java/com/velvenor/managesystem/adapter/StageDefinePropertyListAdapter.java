/*
 * Shows each DefineProperty as a three-line row of fixed labels and values: the property name, a
 * type word chosen from its edit kind code, and the property value. initView only forwards to
 * bindProperty, which subclasses can override. The view holder binds its six text views with
 * ButterKnife when it is created. bindProperty sets the type text and the value style on every
 * call, so a recycled row never keeps the previous item's look.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class StageDefinePropertyListAdapter extends BaseButterKnifeAdapter<DefineProperty> {

    /**
     * The activity passed to the constructor, kept to look up color resources for the value text.
     */
    private Context context;


    public StageDefinePropertyListAdapter(BaseVolleyActivity baseActivityPara, ArrayList<DefineProperty> listPara) {
        super(baseActivityPara, listPara);
        context = baseActivityPara;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_item_property;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(DefineProperty itemPara, BaseViewHolder holderPara, int positionPara) {
        bindProperty(itemPara, holderPara, positionPara);
    }

    protected void bindProperty(final DefineProperty item, BaseViewHolder holderPara, int positionPara) {
        ViewHolder holder = (ViewHolder) holderPara;
        // The three labels are fixed resources, the same for every row.
        holder.tvTitleOne.setText(R.string.propertyName);
        holder.tvTitleTwo.setText(R.string.propertyType);
        holder.tvTitleThree.setText(R.string.propertyValue);
        holder.tvContentOne.setText(item.getSdefpropName());
        // Edit kind codes are compared ignoring case. Any other code, null included, clears the type
        // text here.
        if ("01".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.tvContentTwo.setText("文字");
        } else if ("02".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.tvContentTwo.setText("日期");
        } else if ("03".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.tvContentTwo.setText("文档");
        } else {
            holder.tvContentTwo.setText("");
        }
        // Kind "03" draws the value underlined and in the primary color. Every other kind uses the
        // standard_important color with no underline.
        if ("03".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.tvContentThree.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvContentThree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
            holder.tvContentThree.getPaint().setAntiAlias(true);    //抗锯齿
        } else {
            holder.tvContentThree.setTextColor(context.getResources().getColor(R.color.standard_important));
            // setFlags replaces the whole set of paint flags, so passing 0 also turns off
            // anti-aliasing, which the next line turns back on. The same applies in the branch
            // above, where the underline flag alone is set first.
            holder.tvContentThree.getPaint().setFlags(0);   //取消下划线
            holder.tvContentThree.getPaint().setAntiAlias(true);    //抗锯齿
        }
        holder.tvContentThree.setText(item.getSdefpropValue());
    }


    class ViewHolder extends BaseViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
