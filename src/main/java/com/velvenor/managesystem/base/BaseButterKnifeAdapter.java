package com.velvenor.managesystem.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 列表适配器的父类: 每行用setLayoutId的布局, initHolder建立的ViewHolder由ButterKnife绑定,
 * initView把一项数据填进去。
 */
public abstract class BaseButterKnifeAdapter<T> extends BaseAdapter {
    protected BaseVolleyActivity context;
    protected List<T> list;

    /**
     * The adapter shows list itself, so later changes to it show after notifyDataSetChanged.
     * A null list shows no rows.
     */
    @SuppressWarnings("unchecked")
    public BaseButterKnifeAdapter(BaseVolleyActivity context, List list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : (List<T>) list;
    }

    public BaseVolleyActivity getContext() {
        return context;
    }

    /**
     * Empties the shown list; callers refresh with notifyDataSetChanged.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends items to the shown list; callers refresh with notifyDataSetChanged.
     */
    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
    }

    protected abstract int setLayoutId();

    protected abstract BaseViewHolder initHolder(View view);

    protected abstract void initView(T item, BaseViewHolder holder, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(setLayoutId(), parent, false);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        initView(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Binds the @BindView fields of the subclass's holder to the views of one row.
     */
    public class BaseViewHolder {
        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
