/*
 * Shows finished plan work items (RPlanManager) as rows built from adapter_work_process.
 * initHolder wraps each row view in a ViewHolder. initView passes each item to bindPlan, which
 * hides ivMore and fills in the work time, the kind name, the description and the completion date.
 * It also sets ivFile's text to the kind summary and colours ivFile from the item's kind.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WrokProcessFinishAdapter extends BaseButterKnifeAdapter<RPlanManager>{

    public WrokProcessFinishAdapter(BaseVolleyActivity context, ArrayList<RPlanManager> datas) {
        super(context, datas);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_process;
    }
    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }
    protected class ViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_file)
        CustomTextView ivFile;

        @BindView(R.id.tv_planDesc)
        TextView tvFileName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_planKind)
        TextView tvPlanKind;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        ViewHolder(View view) {
            super(view);
        }
    }

    protected void bindPlan(RPlanManager rPlanManager, BaseViewHolder convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView;
        // ivMore is hidden on every bind, so no row of this adapter shows it.
        holder.ivMore.setVisibility(View.GONE);
        // A missing work time is written back to the entity as 0. The item itself changes, and
        // later calls to getWorkTime() return 0 instead of null.
        if (rPlanManager.getWorkTime() == null) {
            rPlanManager.setWorkTime((float) 0);
        }
        // Concatenating the Float gives its decimal form, followed by a fixed unit suffix: for
        // example, 2.5 becomes "2.5", and a replaced null becomes "0.0".
        holder.tvRate.setText(MyStringUtil.withDefault("" + rPlanManager.getWorkTime(), "0") + "工时");
        holder.tvPlanKind.setText(rPlanManager.getPlanKindName());

        holder.tvFileName.setText(rPlanManager.getPlanContentDesc());
        // A fixed label comes before the completion time, which MyStringUtil.formatDate turns into
        // text.
        holder.tvDate.setText("实际完成时间：" + MyStringUtil.formatDate(rPlanManager.getPlanStagecompleteTime()));
        holder.ivFile.setText(rPlanManager.getPlanKindSummary());
        // getPlanKindColor() is used as a color resource id. It is resolved through the context's
        // resources before it becomes ivFile's solid color.
        holder.ivFile.setSolidColor(context.getResources().getColor(rPlanManager.getPlanKindColor()));
    }
    @Override
    protected void initView(RPlanManager bean, BaseViewHolder holder, int pos) {
        bindPlan(bean,holder,pos);
    }
}
