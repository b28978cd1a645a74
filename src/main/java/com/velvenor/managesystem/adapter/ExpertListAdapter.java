/*
 * Turns each Expert held in items into a row of the adapter_expert_list layout. getView reuses a
 * recycled row when it gets one; otherwise it inflates a new row and stores a fresh ViewHolder as
 * the row's tag. It then fills that holder from the item at the position. expandStates and the
 * position go to each row's MyExpandableTextView, so that state is keyed by position and not by
 * the recycled view.
 */
package com.velvenor.managesystem.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.Expert;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ExpertListAdapter<T> extends BaseAdapter

{

    private LayoutInflater inflater;
    /**
     * Rows are read from this list by position, and getView casts each entry to Expert, so every
     * element must be an Expert whatever T is.
     */
    private ArrayList<T> items = new ArrayList<>();

    // expanded/collapsed state of each row's expandable text
    private SparseBooleanArray expandStates = new SparseBooleanArray();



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
        // The id is just the position, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflater is created on the first inflation from the parent's context, because
            // the adapter holds no context of its own.
            if (inflater == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            view = inflater.inflate(R.layout.adapter_expert_list, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        Expert entity = (Expert) getItem(i);
        // Every row gets the same fixed drawable; no image comes from the entity.
        holder.ivLogo.setImageResource(R.drawable.photo);

        holder.tvTitle.setText(entity.getMembername());

        holder.llExpand.setData(entity.getScoretypename(), expandStates, i);
        holder.tvBottomLeft.setText(MyStringUtil.join(new String[]{"积分值：", entity.getScoredata()}));
        // The right footer view and the follow and ask views stay in the layout but are hidden on
        // every row.
        holder.tvBottomRight.setVisibility(View.GONE);

        holder.ivAttent.setVisibility(View.GONE);
        holder.ivAsk.setVisibility(View.GONE);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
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
