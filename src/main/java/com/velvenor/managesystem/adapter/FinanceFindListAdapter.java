/*
 * Shows FinanceFind entries in the adapter_customer_back layout. getView reuses a recycled row, or
 * inflates one and tags it with a new ViewHolder. bindData then casts the item and fills the logo,
 * title, content and footer, and hides the status view. The adapter keeps the caller's list itself
 * rather than a copy, so rows show whatever the list holds when they are drawn.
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

import com.velvenor.managesystem.entity.FinanceFind;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class FinanceFindListAdapter<T> extends BaseAdapter

{

    private LayoutInflater inflater;

    /**
     * This empty list is replaced by the caller's list in the constructor.
     */
    private ArrayList<T> items = new ArrayList<>();



    public FinanceFindListAdapter(Context context, ArrayList<T> arrayList) {
        // The inflater is made once from the given context and then reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.items = arrayList;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_customer_back, parent, false);
            view.setTag(new ViewHolder(view));
        }
        bindData(getItem(i), (ViewHolder) view.getTag());
        return view;
    }

    private void bindData(T t, ViewHolder viewHolder) {
        // Every element must be a FinanceFind whatever T is; any other type fails this cast.
        FinanceFind entity = (FinanceFind) t;
        viewHolder.tvStatus.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(entity.getDiscoverIntroduction());
        viewHolder.ivLogo.setImageResource(R.drawable.faxian);
        viewHolder.tvContent.setText(entity.getTitle());
        // The footer passes the staff name, a spaced bar and the registration date to join as
        // three parts.
        viewHolder.tvBottom.setText(MyStringUtil.join(new String[]{entity.getRegStaffName(), "  |  ", entity.getRegDate()}));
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
}
