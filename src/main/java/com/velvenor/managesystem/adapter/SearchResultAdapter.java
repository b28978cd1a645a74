/*
 * Lists map search results (PoiItem) with a single check mark. The caller replaces the list with
 * setItems and moves the mark with setCheckedPosition. Each getView reuses or inflates a
 * view_holder_result row. The row's ViewHolder then binds the title, the location text and the
 * mark's visibility from the adapter's current items and checkedPosition.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * setItems replaces this reference without calling notifyDataSetChanged, so the caller must
     * call it for rows to refresh.
     */
    private List<PoiItem> items;
    /**
     * Starts at 0, so the first result shows the mark until setCheckedPosition moves it; a value
     * outside the list marks no row.
     */
    private int checkedPosition = 0;

    public SearchResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<PoiItem> items) {
        this.items = items;
    }

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_holder_result, viewGroup, false);
            holder = new ViewHolder(view);
            // The holder is stored as the view's tag, so a recycled row reuses its looked-up
            // views.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(position);
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView subTitleView;
        ImageView checkImage;

        public ViewHolder(View root) {
            titleView = (TextView) root.findViewById(R.id.text_title);
            subTitleView = (TextView) root.findViewById(R.id.text_title_sub);
            checkImage = (ImageView) root.findViewById(R.id.image_check);
        }

        /**
         * Reads items and checkedPosition from the enclosing adapter at bind time. Unchecked rows
         * use INVISIBLE, which keeps the mark's space in the layout.
         */
        public void bind(int position) {
            // Rows at or past the current list size are left showing whatever they held before.
            if (position < items.size()) {
                PoiItem item = items.get(position);
                titleView.setText(item.getTitle());
                // City, area name and snippet are joined with no separator; for example, "A" + "B"
                // + "C" gives "ABC".
                subTitleView.setText(item.getCityName() + item.getAdName() + item.getSnippet());

                // only the checked position shows the check mark
                checkImage.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
