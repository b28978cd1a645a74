/*
 * Feeds a list widget with counted local work records, each row showing the date, work type, staff
 * names, total cost, status and an index like "3/10". getView inflates the row layout only when no
 * view is offered for reuse and keeps a ButterKnife-bound holder in its tag. It then hands the
 * position on to bindItem for the index. Elements are cast to LocaleWorkQueryCount, so the list
 * must hold that type.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LocaleWorkQueryCountAdapter<T> extends BaseAdapter {
    private Context context;
    private ArrayList<T> items = new ArrayList<>();
    private LayoutInflater inflater;

    public LocaleWorkQueryCountAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id, so ids shift when items move.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_locale_work_query_count_new, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();
        T item = getItem(position);
        bindItem(item, viewHolder, position);
        return view;
    }

    private void bindItem(T item, ViewHolder vh, int position) {
        LocaleWorkQueryCount wsp = (LocaleWorkQueryCount) item;
        vh.tvDate.setText(wsp.getRegDate());
        vh.tvTaskName.setText(String.format("%s%s", context.getString(R.string.worktypeshowvalue), wsp.getWorktypeshowvalue()));
        // Visibility and colour are reset on every bind, so a recycled view always shows the index
        // in dark grey.
        vh.tvTitleRight.setVisibility(View.VISIBLE);
        vh.tvTitleRight.setTextColor(context.getResources().getColor(R.color.dark_grey));
        // Numbers are added before the string joins: position 0 in a list of 5 gives 0 + 1 = 1,
        // then "1/5".
        vh.tvTitleRight.setText(position + 1 + "/" + getCount());
        vh.tvName.setText(wsp.getJoinStaffName());
        // TextUtils.isEmpty treats null and "" alike, so a missing cost shows as 0.0 in the yuan
        // format.
        vh.tvMoney.setText(context.getString(R.string.yuanHolder, TextUtils.isEmpty(wsp.getTotalcost()) ? "0.0" : wsp.getTotalcost()));
        MyUtils.showStatus(context, vh.tvContentRight, wsp.getDataStatus(), wsp.getDataStatusName());
    }

    static class ViewHolder {
        @BindView(R.id.tv_bottomLeft)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTaskName;
        @BindView(R.id.tv_content)
        TextView tvName;
        @BindView(R.id.tv_bottomRight)
        TextView tvMoney;
        @BindView(R.id.tv_contentRight)
        TextView tvContentRight;
        @BindView(R.id.tv_titleRight)
        TextView tvTitleRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
