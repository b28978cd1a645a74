/*
 * Adapts a list of overtime records to rows of adapter_check_over. The hooks give the layout and
 * wrap each inflated view in a ViewHolder filled by its binding class. initView forwards each item
 * and its holder to bindCheckOverRow, which writes the reason, the actual time span, the overtime
 * kind and the registrant.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CheckOverListOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 加班
 */
public class CheckOverListAdapter extends BaseButterKnifeAdapter<CheckOverListOriginal.CheckOverListContent> {

    public CheckOverListAdapter(BaseVolleyActivity activity, ArrayList<CheckOverListOriginal.CheckOverListContent> list) {
        super(activity, list);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.adapter_check_over;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        // bindCheckOverRow casts the base holder back to this ViewHolder, so this hook must keep
        // returning it.
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CheckOverListOriginal.CheckOverListContent object, BaseViewHolder viewHolder, int position) {
        bindCheckOverRow(object, viewHolder, position);
    }

    protected void bindCheckOverRow(CheckOverListOriginal.CheckOverListContent object, BaseViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        CheckOverListOriginal.CheckOverListContent checkOverListContent = object;
        holder.tvTitle.setText(checkOverListContent.getOvertimeReason());
        // Only actual start and end times are shown. The text is blanked only when both are empty.
        // If one end is missing, the three pieces still go to concat together.
        if (TextUtils.isEmpty(checkOverListContent.getActSTime()) && TextUtils.isEmpty(checkOverListContent.getActETime())) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(MyStringUtil.concat(new String[]{checkOverListContent.getActSTime(), "  至  ", checkOverListContent.getActETime()}));
        }

        // Type "0" and type "1" each get their own label. Any other value, including null, sets no
        // type text here.
        if ("0".equalsIgnoreCase(checkOverListContent.getOvertimeType())) {
            holder.tvType.setText(R.string.applyOver);
        }
        if ("1".equalsIgnoreCase(checkOverListContent.getOvertimeType())) {
            holder.tvType.setText(R.string.supplyOver);
        }

        holder.tvPersonName.setText(MyStringUtil.concat(new String[]{"  |  ", checkOverListContent.getRegStaffName(), "  |  ", checkOverListContent.getRegDate()}));
    }

    /**
     * Row holder whose four TextViews are assigned by CheckOverListAdapter$ViewHolder_ViewBinding
     * before bindCheckOverRow reads them.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_person_name)
        TextView tvPersonName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            super(view);
        }
    }
}
