/*
 * Backs an AdapterView list of received-order log rows with a plain BaseAdapter, and reuses row
 * views through a holder kept in each view's tag. getView inflates a row only when no recycled
 * view is given, then calls bindLog. bindLog casts the item to ReceviceOrderLog and fills member
 * name, optional text, date and staff name. It also sets a confirm button whose text, color and
 * background depend on whether ifConfirm is "T". Taps on that button reach the caller's Callback
 * with the button view, whose tag holds the bound log.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.entity.ReceviceOrderLog;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class ReceviceOrderLogAdapter<T> extends BaseAdapter {
    /**
     * The constructor stores the caller's list itself, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<T> logs;
    private Context context;
    private LayoutInflater inflater;
    private Callback callback;

    public ReceviceOrderLogAdapter(Context context, ArrayList<T> logs, Callback callback) {
        this.logs = new ArrayList<T>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.logs = logs;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public T getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder in the tag, so inflation and view
        // lookups run only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_receive_order_log, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindLog(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void bindLog(T item, ViewHolder holder, int position) {
        // Items must be ReceviceOrderLog instances, whatever T is declared as, because of this
        // cast.
        ReceviceOrderLog receviceOrderLog = (ReceviceOrderLog) item;
        holder.tvCooperativeMemberName.setText(context.getString(R.string.cooperativeMemberNameHolder, receviceOrderLog.getCooperativeMemberName()));
        // Text that MyStringUtil.isEmpty treats as empty hides the line with GONE. The VISIBLE
        // case is needed too, because a recycled row may still be hidden from an earlier item.
        holder.tvText.setVisibility(MyStringUtil.isEmpty(receviceOrderLog.getText()) ? View.GONE : View.VISIBLE);
        holder.tvText.setText(receviceOrderLog.getText());
        holder.tvRegDate.setText(context.getString(R.string.receivedOrderTimeHolder, receviceOrderLog.getRegDate()));
        holder.tvRegStaffName.setText(context.getString(R.string.receivedOrderPersonHolder, receviceOrderLog.getRegStaffName()));
        // Only the exact string T counts as confirmed; null, lowercase t or any other value shows
        // the confirm action. Both branches set text, color and background, so a recycled row
        // never keeps the other state.
        if ("T".equals(receviceOrderLog.getIfConfirm())) {
            holder.tvConfirmOrder.setText(R.string.receivedOrderComplete);
            holder.tvConfirmOrder.setTextColor(context.getResources().getColor(R.color.standard_secondary));
            holder.tvConfirmOrder.setBackgroundResource(R.drawable.bg_order_complete);
        } else {
            holder.tvConfirmOrder.setText(R.string.ConfirmReceivedOrder);
            holder.tvConfirmOrder.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvConfirmOrder.setBackgroundResource(R.drawable.bg_confirm_order);
        }
        // The click passes only the view onward, so the tag is how Callback.onClick finds the
        // record.
        holder.tvConfirmOrder.setTag(receviceOrderLog);
    }

    protected class ViewHolder {
        @BindView(R.id.tv_cooperativeMemberName)
        TextView tvCooperativeMemberName;

        @BindView(R.id.tv_text)
        TextView tvText;

        @BindView(R.id.tv_regDate)
        TextView tvRegDate;

        @BindView(R.id.tv_regStaffName)
        TextView tvRegStaffName;

        @BindView(R.id.tv_confirmOrder)
        TextView tvConfirmOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void click(View view) {
            // Null views are skipped, so callback is called only with a real view.
            if (view != null) {
                callback.onClick(view);
            }
        }

    }

    public interface Callback {
        void onClick(View view);
    }
}
