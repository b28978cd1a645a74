/*
 * Lists customer problem feedback entries through a plain BaseAdapter. getView inflates a row only
 * when no recycled view is offered, keeps a ButterKnife-bound ViewHolder in the row's tag, and
 * rebinds that holder through bindItem every time, so a recycled row shows its current item.
 * Although the class is generic, bindItem casts every item to CustomerProblemBack.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.CustomerProblemBack;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerProblemBackListAdapter<T> extends BaseAdapter {
    private Context context;
    private ArrayList<T> items = new ArrayList<T>();
    private LayoutInflater inflater;

    public CustomerProblemBackListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is used directly rather than copied, so later changes to it show up
        // after the adapter is refreshed.
        this.items = items;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer_back, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindItem(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindItem(T item, ViewHolder viewHolder) {
        // Every element of items must be a CustomerProblemBack, or this cast throws
        // ClassCastException.
        CustomerProblemBack back = (CustomerProblemBack) item;
        viewHolder.ivLogo.setImageResource(R.drawable.ic_feedback);
        viewHolder.ivLogo.setImageResource(R.drawable.wentifankui);
        // The problem type is matched case-insensitively: S selects the device title, F the
        // service title and Z the suggestion title. Any other value, including null, clears the
        // title so a recycled row does not keep an old one.
        if ("S".equalsIgnoreCase(back.getProblemType())) {
            viewHolder.tvTitle.setText(R.string.deviceProblem);
        } else if ("F".equalsIgnoreCase(back.getProblemType())) {
            viewHolder.tvTitle.setText(R.string.serviceProblem);
        } else if ("Z".equalsIgnoreCase(back.getProblemType())) {
            viewHolder.tvTitle.setText(R.string.suggest);
        } else {
            viewHolder.tvTitle.setText("");
        }
        MyUtils.setDataStatus(context, viewHolder.tvStatus, back.getDataStatus());
        viewHolder.tvContent.setText(back.getProblemDetails());
        // The bottom line is the registering staff name, a spaced bar, then the registration date
        // parsed and re-formatted by MyDateUtil as year-month-day.
        viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{back.getRegStaffName(), "  |  ",
                MyDateUtil.dateToString(MyDateUtil.stringToDate(back.getRegDate()), "yyyy-MM-dd")}));
    }
}
