/*
 * Shows evaluation log entries in a plain list adapter that inflates one row layout, keeps its
 * holder in the view tag, and fills it for each position. Items are held as a generic list but are
 * cast to EvaluateLog when bound, so the list must contain only that type. Each item's id is its
 * position.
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

import com.velvenor.managesystem.entity.EvaluateLog;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateLogAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items = new ArrayList<>();
    private LayoutInflater inflater;

    public EvaluateLogAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // show up in getCount and getView.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        // Reports the adapter as non-empty even when getCount is zero.
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its holder stored as the tag, and a recycled row already has one, so the
        // tag lookup below works in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_evaluate_log, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        T item = getItem(position);
        bindItem(item, holder);
        return convertView;
    }

    private void bindItem(T item, ViewHolder viewHolder) {
        EvaluateLog log = (EvaluateLog) item;
        viewHolder.tvUserName.setText(log.getRegStaffName());
        // An empty score is shown as 0 between the label and the unit.
        viewHolder.tvWorkQuality.setText("工作质量：" + MyStringUtil.defaultIfEmpty(log.getWorkQuality(), "0") + "分");
        viewHolder.tvAttitude.setText("服务态度：" + MyStringUtil.defaultIfEmpty(log.getAttitude(), "0") + "分");
        viewHolder.tvText.setText(log.getText());
        viewHolder.tvDate.setText(log.getRegDate());
    }

    static class ViewHolder {
        @BindView(R.id.tv_userName)
        TextView tvUserName;
        @BindView(R.id.tv_workQuality)
        TextView tvWorkQuality;
        @BindView(R.id.tv_attitude)
        TextView tvAttitude;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_date)
        TextView tvDate;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
