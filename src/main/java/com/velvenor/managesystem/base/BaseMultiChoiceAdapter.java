/*
 * Adapts a list to rows that each carry a CheckBox, and keeps the checked state in a map from
 * position to item that may be shared with the caller. getView inflates a row once and keeps the
 * subclass's BaseViewHolder as its tag. It then sets the box from the map and wires it back to
 * setChecked before init fills in the rest. Whether a row is checked is decided by finding its
 * item among the map's values, not by its position key. getSelectedItems walks the list in order
 * and keeps each item found there.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 可多选的列表适配器: 每行有一个CheckBox(由ViewHolder的setCheckBoxId指定)。选中的项记在selectMap中
 * (位置 -> 项), 可以由调用者预先给出。
 */
public abstract class BaseMultiChoiceAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    /**
     * Keys are positions and values are items. A map given by the caller is used directly, so the
     * caller and this adapter see each other's changes.
     */
    private final Map<Integer, Object> selectMap;

    @SuppressWarnings("unchecked")
    public BaseMultiChoiceAdapter(Context context, List list, Map selectMap) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : (List<T>) list;
        this.selectMap = selectMap == null ? new HashMap<Integer, Object>() : (Map<Integer, Object>) selectMap;
    }

    protected abstract int getViewRootId();

    public abstract BaseViewHolder initHolder(View view);

    protected abstract void init(T item, BaseViewHolder holder, int position);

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

    public boolean isChecked(int position) {
        // This looks up the item, not the key, so a row counts as checked whenever an equal item
        // is stored under any position.
        return selectMap.containsValue(getItem(position));
    }

    /**
     * Whether this item, wherever it stands in the list, is checked.
     */
    public boolean isCheckedItem(T item) {
        return selectMap.containsValue(item);
    }

    /**
     * This does not refresh the rows, so callers must call notifyDataSetChanged themselves, as
     * BaseMultiSearchListFragment does.
     */
    public void setChecked(int position, boolean checked) {
        T item = getItem(position);
        // Removing through values() drops every entry that holds this item, whatever its key.
        // After that, unchecking leaves no entry for the item and checking leaves exactly one.
        selectMap.values().remove(item);
        if (checked) {
            selectMap.put(position, item);
        }
    }

    /**
     * Checks every row, or clears every check.
     */
    public void setAllChecked(boolean checked) {
        // Clearing first also drops any entries the caller added for items that are not in the
        // list.
        selectMap.clear();
        if (checked) {
            for (int i = 0; i < list.size(); i++) {
                selectMap.put(i, list.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The checked items, in list order.
     */
    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selected = new ArrayList<>();
        for (T item : list) {
            if (selectMap.containsValue(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getViewRootId(), parent, false);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        if (holder.checkBox != null) {
            // The old listener is removed before the box is set. A recycled row still holds the
            // listener for the position it showed before, and setting the box would write that old
            // position into the map.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isChecked(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured per bind, so each new listener writes to the row's
                    // current position.
                    setChecked(position, isChecked);
                }
            });
        }
        init(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Binds the @BindView fields of the subclass's holder and finds the row's CheckBox.
     */
    public abstract class BaseViewHolder {
        /**
         * This stays null when setCheckBoxId names no view in the row, and getView then skips all
         * check handling.
         */
        CheckBox checkBox;

        public BaseViewHolder(View view) {
            // setCheckBoxId is called from this constructor, before the subclass's own field
            // initializers run, so it should return a fixed id.
            ButterKnife.bind(this, view);
            checkBox = (CheckBox) view.findViewById(setCheckBoxId());
        }

        protected abstract int setCheckBoxId();
    }
}
