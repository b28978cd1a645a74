/*
 * Lists SeniorExpert records as rows whose views are recycled through a ViewHolder kept as each
 * view's tag. getView fills a row from the item at its position and wires two taps to the Callback
 * with that position: 0 for ivAttent and 1 for ivAsk. One SparseBooleanArray, shared by all rows,
 * is handed to the expandable specialty text together with each position.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.SeniorExpert;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SeniorExpertAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private Callback callback;
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Owned by the adapter and shared by every row, so whatever the expandable text stores in it
     * outlives the recycled row views.
     */
    private SparseBooleanArray checkedStates;

    public SeniorExpertAdapter(Context context, ArrayList<T> items, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference and must not be null, since getCount reads its
        // size directly.
        this.items = items;
        this.callback = callback;
        checkedStates = new SparseBooleanArray();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated and given a holder; a recycled view already carries its
        // holder as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_expert_select, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Items must be SeniorExpert objects, or this cast throws.
        SeniorExpert bean = (SeniorExpert) getItem(position);
        viewHolder.ivLogo.setImageResource(R.drawable.photo);
        viewHolder.tvTitle.setText(bean.getExportName());
        viewHolder.tvContentLeft.setText("专业：");
        viewHolder.llExpand.setText(bean.getExportKindName(), checkedStates, position);
        viewHolder.tvBottomLeft.setText(MyStringUtil.concat("专家履历：", bean.getRecordInfo()));
        // Only a remark of T or t selects the highlighted icon; null, empty or any other value,
        // such as F, shows the default icon.
        if (bean.getRemark() == null || !"T".equalsIgnoreCase(bean.getRemark())) {
            viewHolder.ivAttent.setBackgroundResource(R.drawable.dianzan_moren_icon);
        } else {
            viewHolder.ivAttent.setBackgroundResource(R.drawable.dianzan_xuanzhong_icon);
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        viewHolder.ivAttent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(0, position);
            }
        });
        viewHolder.ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(1, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_contentLeft)
        TextView tvContentLeft;
        @BindView(R.id.ll_expand)
        MyExpandableTextView llExpand;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.iv_attent)
        TextView ivAttent;
        @BindView(R.id.iv_ask)
        TextView ivAsk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback {
        void onAction(int actionType, int position);
    }
}
