/*
 * Shows car-use records in a list using the convertView recycling pattern, without the shared base
 * adapter. getView inflates the row layout only when no view is offered for reuse and stores a
 * ButterKnife-bound ViewHolder in the view's tag. On reuse it reads the holder back, and bindView
 * then fills the row from the item. The usageType given at construction picks which person and
 * date appear on the bottom line.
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

import com.velvenor.managesystem.entity.CarUsed;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CarUsedListAdapter<T> extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<T> items;
    private int usageType;

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CarUsedListAdapter(Context context, ArrayList<T> items, int usageType) {
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, replacing the empty list made above; a null list
        // makes getCount throw.
        this.items = items;
        this.usageType = usageType;
    }

    public int getCount() {
        return this.items.size();
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.adapter_car_use, parent, false);
            // Storing the holder in the tag lets recycled rows skip the id lookups, which run only
            // when a row is first inflated.
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(T
            item, ViewHolder viewHolder) {
        // Every item must be a CarUsed whatever T is declared as; anything else throws
        // ClassCastException.
        CarUsed carUsed = (CarUsed) item;
        viewHolder.tvTitle.setText(carUsed.getLicensePlateNumber());
        viewHolder.tvContent.setText(carUsed.getStartStopPlace());
        // usageType 1 shows car-man name and start date, and 0 shows driver name and use date. Any
        // other value leaves tvBottom untouched, so a recycled row keeps its earlier text.
        if (this.usageType == 1) {
            viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{carUsed.getCarManName(),"  ",carUsed.getUseStartDate()}));
        }
        if (this.usageType == 0) {
            viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{carUsed.getDriverName(),"  ",carUsed.getUseDate()}));
        }
        MyUtils.setStatusByCode(this.context, viewHolder.tvStatus, carUsed.getDataStatus());
    }
}
