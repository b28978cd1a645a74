/*
 * Shows seal-use application records (RSealsUseApp) as rows of the adapter_new_list_1 layout. It
 * overrides the base adapter's hooks: setLayoutId supplies the layout, initHolder wraps each row
 * view in a ViewHolder, and initView casts the raw item and hands it to bindItem. bindItem then
 * fills the four views that the ButterKnife binding injects into ViewHolder.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RSealsUseApp;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SealUseAdapter extends BaseButterKnifeAdapter {
    public SealUseAdapter(BaseVolleyActivity activity, ArrayList<RSealsUseApp> rAppUseEvectionApps) {
        super(activity, rAppUseEvectionApps);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_new_list_1;
    }

    @Override
    protected BaseButterKnifeAdapter<RSealsUseApp>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void bindItem(RSealsUseApp item, BaseButterKnifeAdapter<RSealsUseApp>.BaseViewHolder holder,
                            int position) {
        // The cast assumes the holder came from initHolder, which only creates this ViewHolder
        // type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every row gets the same zhengzhang drawable as the background of the logo TextView,
        // whatever the item holds.
        viewHolder.ivLogo.setBackground(getContext().getDrawable
                (R.drawable.zhengzhang));
        viewHolder.tvContent1.setText(item.getApplyText());
        // The bottom line is the registering staff name, then two spaces, then the registration
        // date as yyyy-MM-dd, for example a name followed by two spaces and a ten-character date.
        viewHolder.tvBottom.setText(MyStringUtil.concat(item.getRegStaffName(), "  ",
                MyDateUtil.formatDate(item.getRegDate(), "yyyy-MM-dd")));
        // Status text and styling come from MyUtils.showDataStatus, which is given the adapter's
        // context field.
        MyUtils.showDataStatus(context, viewHolder.tvIndex, item.getDataStatus());
    }

    @Override
    protected void initView(Object item, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int position) {
        // The raw Object item is cast to RSealsUseApp, so the list passed to the constructor must
        // hold only that type.
        bindItem((RSealsUseApp) item, baseViewHolder, position);
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<RSealsUseApp>.BaseViewHolder {
        @BindView(R.id.iv_logo)
        TextView ivLogo;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.tv_index)
        TextView tvIndex;

        ViewHolder(View view) {
            super(view);
        }
    }
}
