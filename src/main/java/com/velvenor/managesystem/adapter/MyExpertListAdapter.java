/*
 * Lists experts as rows of adapter_expert_select. Each row shows the member name, a fixed label,
 * the score type names in an expandable text view, the score, and two action buttons. getView
 * binds the row from its Expert and wires the attent and ask buttons to the Callback given at
 * construction, passing 0 or 1 together with the row position. One SparseBooleanArray is created
 * per adapter and handed to every row's expandable view along with that row's position.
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

import com.velvenor.managesystem.entity.Expert;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * my listView adapter
 *
 * @param <T> type of data
 */
public class MyExpertListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<>();
    private Callback callback;
    /**
     * Created once in the constructor and never replaced; the adapter passes it on but never reads
     * or writes it itself.
     */
    private SparseBooleanArray expandedStates;


    public MyExpertListAdapter(Context context, ArrayList<T> items, Callback callback) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
        expandedStates = new SparseBooleanArray();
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_expert_select, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Items must be Expert instances; any other type throws ClassCastException.
        Expert entity = (Expert) getItem(position);

        holder.ivLogo.setImageResource(R.drawable.photo);
        holder.tvTitle.setText(entity.getMembername());

        holder.tvContentLeft.setText("专业：");

        holder.llExpand.setText(entity.getScoretypename(), expandedStates, position);

        holder.tvBottomLeft.setText(MyStringUtil.concat(new String[]{"积分值：", entity.getScoredata()}));

        // A remark of "T" or "t" shows the selected icon; a null, empty or any other remark shows
        // the default icon.
        if (entity.getRemark() != null && "T".equalsIgnoreCase(entity.getRemark())) {
            holder.ivAttent.setBackgroundResource(R.drawable.dianzan_xuanzhong_icon);
        } else {
            holder.ivAttent.setBackgroundResource(R.drawable.dianzan_moren_icon);
        }
        // New listeners replace those left from the row this view showed before, so clicks report
        // the current position, which is captured through the final parameter.
        holder.ivAttent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback passes the constructor without error but throws on the first
                // click.
                callback.onActionClick(0, position);
            }
        });
        holder.ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onActionClick(1, position);
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_contentLeft) TextView tvContentLeft;
        @BindView(R.id.ll_expand) MyExpandableTextView llExpand;
        @BindView(R.id.tv_bottomLeft) TextView tvBottomLeft;
        @BindView(R.id.iv_attent) TextView ivAttent;
        @BindView(R.id.iv_ask) TextView ivAsk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * type is 0 for the attent view and 1 for the ask view. position is the row position.
     */
    public interface Callback {
        void onActionClick(int type, int position);
    }

}
