/*
 * Adapts a list of outing records to rows of adapter_check_over, the same layout the overtime list
 * uses. The hooks supply that layout and wrap each inflated view in a ViewHolder whose four
 * TextViews are filled by the binding class. initView then passes each item and its holder to
 * bindCheckOutRow. That method writes the reason, the time span, the request kind and the
 * registrant into the row.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CheckOutListContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 外出的adapter
 */
public class CheckOutListAdapter extends BaseButterKnifeAdapter<CheckOutListContent> {

    public CheckOutListAdapter(BaseVolleyActivity activity, ArrayList<CheckOutListContent> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_check_over;
    }

    /**
     * The holder returned here must be this ViewHolder, because bindCheckOutRow casts the base
     * holder back to it.
     */
    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CheckOutListContent object, BaseViewHolder viewHolder, int position) {
        bindCheckOutRow(object, viewHolder, position);
    }

    /**
     * Fills one outing row: the reason as title, the planned or actual time span, the request kind, and the
     * registrant with the date.
     */
    protected void bindCheckOutRow(CheckOutListContent object, BaseViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        CheckOutListContent checkOutListContent = object;
        holder.tvTitle.setText(checkOutListContent.getOutworkReason());
        // 申请外出 (F) holds planned times and 补外出 actual ones.
        boolean planned = "F".equalsIgnoreCase(checkOutListContent.getIfLaterWrite());
        // The flag is checked case-insensitively, so "f" also selects the planned times. Any other
        // value, including null, takes the actual times.
        String begin = planned ? checkOutListContent.getPlanSTime() : checkOutListContent.getActSTime();
        String end = planned ? checkOutListContent.getPlanETime() : checkOutListContent.getActETime();
        // The span is blanked only when both ends are empty. If just one end is present, begin,
        // the separator and end are still passed together to concat.
        if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(MyStringUtil.concat(new String[]{begin, "  至  ", end}));
        }

        // "F" and "T" each set their own label. Any other value, including null, sets no type text
        // here.
        if ("F".equalsIgnoreCase(checkOutListContent.getIfLaterWrite())) {
            holder.tvType.setText(R.string.applyRequisitionout);
        }
        if ("T".equalsIgnoreCase(checkOutListContent.getIfLaterWrite())) {
            holder.tvType.setText(R.string.supplyRequisitionout);
        }

        holder.tvPersonName.setText(MyStringUtil.concat(new String[]{"  |  ", checkOutListContent.getRegStaffName(), "  |  ", checkOutListContent.getRegDate()}));
    }

    /**
     * Row holder whose four fields are filled by CheckOutListAdapter$ViewHolder_ViewBinding.
     * bindCheckOutRow reads them after the cast.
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
