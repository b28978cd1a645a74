/*
 * Fills department rows in a shared list layout, showing each department's name, manager and
 * indirect manager. A round logo carries the first two characters of the department name. The
 * holder hides the parts of the layout this list does not use, once when it is created. Items are
 * cast to CustomerRelationKeyDepartment.DepartMentList when bound.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerDepartmentAdapter extends BaseButterKnifeAdapter {
    public CustomerDepartmentAdapter(BaseVolleyActivity activity, ArrayList list) {
        super(activity, list);

    }


    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        // The raw list must hold only DepartMentList items, or this cast fails at bind time.
        bindItem((CustomerRelationKeyDepartment.DepartMentList) item, holder, position);
    }

    protected void bindItem(CustomerRelationKeyDepartment.DepartMentList item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getOrgName());
        // Each line is a label from string resources followed directly by the value, with no
        // separator added here.
        viewHolder.tvContent1.setText(MyStringUtil.concat(new String[]{context.getResources().getString(R.string.dpartmentManager), item.getManagerName()}));
        viewHolder.tvContent2.setText(MyStringUtil.concat(new String[]{context.getResources().getString(R.string.dpartmentIndirectManager), item.getDirectorName()}));
        // The logo text is characters 0 to 2 of the org name in a round drawable filled with the
        // primary colour. A name such as "Sales Dept" gives "Sa".
        viewHolder.ivLogo.setImageDrawable(TextDrawable.builder().buildRound(MyStringUtil.substring(item.getOrgName(), 0, 2), context.getResources().getColor(R.color.primary)));
    }


    @Override
    protected int setLayoutId() {
        // The layout is shared with other lists, which is why the holder hides content3, more,
        // bottom, index and the right panel.
        return R.layout.adapter_new_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.tv_content3)
        TextView tvContent3;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        /**
         * The hidden views are set once per holder and never shown again in bindItem, so recycled
         * rows stay hidden.
         */
        ViewHolder(View view) {
            super(view);
            tvContent3.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvBottom.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            rlRight.setVisibility(View.GONE);
        }
    }
}
