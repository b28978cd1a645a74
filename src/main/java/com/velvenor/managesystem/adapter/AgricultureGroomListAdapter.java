/*
 * Generic BaseAdapter that shows its items as AgricultureGroom rows in adapter_customer_back; T is
 * unchecked, and bindView casts each item. A row shows the groom type as its title, the platform
 * as its content, and the staff name and date joined with "  |  " at the bottom. The logo depends
 * on the type code fixed at construction, so every row gets the same one.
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

import com.velvenor.managesystem.entity.AgricultureGroom;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class AgricultureGroomListAdapter<T> extends BaseAdapter
{
    private ArrayList<T> items;
    private LayoutInflater inflater;
    private String strType;
    
    public AgricultureGroomListAdapter(final Context context, final ArrayList<T> items,final String type)
    {
        // The empty list is replaced two lines down by the caller's list, so the adapter reads
        // that list directly. A null items makes getCount throw.
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.strType=type;
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public T getItem(final int i) {
        return this.items.get(i);
    }
    
    @Override
    public long getItemId(final int i) {
        // The id is the position, so ids shift whenever items are inserted or removed.
        return i;
    }
    
    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
    	ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer_back, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths; a new view had it set just above.
        holder = (ViewHolder) convertView.getTag();
      this.bindView(this.getItem(i), holder);

        return convertView;
    }
    
    private void bindView(final T object, final ViewHolder viewHolder) {
        // A non-AgricultureGroom item throws ClassCastException here.
        final AgricultureGroom item = (AgricultureGroom)object;
        viewHolder.tvTitle.setText(item.getGroomtype());
        // Only the codes "11" and "22" set a logo; any other code leaves the view's current image.
        if ("11".equalsIgnoreCase(strType)) {
            viewHolder.ivLogo.setImageResource(R.drawable.nongzijiaoyi);
        }
        if ("22".equalsIgnoreCase(strType)) {
            viewHolder.ivLogo.setImageResource(R.drawable.guanguangnongyerenyang);
        }
        viewHolder.tvContent.setText(item.getGroomplatform());
        final String comma = "  |  ";
        // The array passed to MyStringUtil.concat holds, in order, the staff name, the separator
        // and then the registration date, placed at index 2.
        final String[] s = { item.getRegStaffName(), comma, null };
        final int n = 2;
        final String regDate = item.getRegDate();
        s[n] = regDate;
        viewHolder.tvBottom.setText(MyStringUtil.concat(s));
    
    }
    
    static class ViewHolder
    {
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
        
        ViewHolder(final View view) {
            super();
            // Fills the five annotated fields from view through the generated ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
