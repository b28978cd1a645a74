/*
 * Shows SeniorExpert records as rows without actions: the same name, specialty and record fields
 * as SeniorExpertAdapter, with the bottom-right text and both action views hidden. Row views are
 * recycled through a ViewHolder stored as the view's tag. One SparseBooleanArray is shared with
 * every row's expandable specialty text.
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

public class SeniorExpertListAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Lives as long as the adapter and is passed along with each row position, so its contents
     * survive row recycling.
     */
    private SparseBooleanArray checkedStates;

    public SeniorExpertListAdapter(Context context, ArrayList<T> items) {
        this.inflater = LayoutInflater.from(context);
        // Kept by reference; a null list makes getCount throw.
        this.items = items;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_expert_list, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The list must hold SeniorExpert objects, or this cast throws.
        SeniorExpert bean = (SeniorExpert) getItem(position);
        viewHolder.ivLogo.setImageResource(R.drawable.photo);
        viewHolder.tvTitle.setText(bean.getExportName());
        viewHolder.tvContentLeft.setText("专业：");
        viewHolder.llExpand.setText(bean.getExportKindName(), checkedStates, position);
        viewHolder.tvBottomLeft.setText(MyStringUtil.concat("专家履历：", bean.getRecordInfo()));
        // Nothing in this adapter makes these three views visible again, so every row shows only
        // the expert details.
        viewHolder.tvBottomRight.setVisibility(View.GONE);
        viewHolder.ivAttent.setVisibility(View.GONE);
        viewHolder.ivAsk.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_contentLeft)
        TextView tvContentLeft;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_attent)
        TextView ivAttent;
        @BindView(R.id.iv_ask)
        TextView ivAsk;
        @BindView(R.id.ll_expand)
        MyExpandableTextView llExpand;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
