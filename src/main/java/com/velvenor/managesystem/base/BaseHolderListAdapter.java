/*
 * Lets each list row keep its looked-up child views. A new row is inflated from the layout, and
 * the factory makes its holder once, which is stored as the row's tag. A reused row takes its
 * holder back from that tag, and bindData fills it for the current item.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 每行用一个布局和它的ViewHolder的列表适配器: 复用的行沿用标记里的ViewHolder, bindData填写一行。
 */
public abstract class BaseHolderListAdapter<H> extends ArrayAdapter<Object> {

    /** 为新建的行找出它的控件。 */
    public interface HolderFactory<H> {
        H create(View view);
    }

    private final int mLayoutId;
    private final HolderFactory<H> mHolderFactory;

    @SuppressWarnings("unchecked")
    BaseHolderListAdapter(Context context, List objects, int layoutId, HolderFactory<H> holderFactory) {
        // The resource id is 0 because getView is overridden and never uses ArrayAdapter's own
        // layout.
        super(context, 0, objects);
        mLayoutId = layoutId;
        mHolderFactory = holderFactory;
    }

    public abstract void bindData(int position, H holder, Object item);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
            // The tag is set only when a row is created, so each recycled row already carries its
            // holder, and the cast below relies on that.
            convertView.setTag(mHolderFactory.create(convertView));
        }
        bindData(position, (H) convertView.getTag(), getItem(position));
        return convertView;
    }
}
