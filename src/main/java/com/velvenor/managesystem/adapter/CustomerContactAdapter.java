/*
 * Displays customer contact records in a list, reusing row views through a holder kept in the
 * view's tag. getView inflates a row only when no recycled view is offered and looks up its text
 * views once through ViewHolder.from. It then fills them from the item at that position. A flag
 * chosen at construction decides whether the badge and headline show the customer's name or the
 * contact mode.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class CustomerContactAdapter extends ArrayAdapter<CustomerContact>
{
    private LayoutInflater inflater;
    /**
     * Stays false unless the three-argument constructor sets it, so the two-argument form shows
     * the contact mode.
     */
    private boolean showCustomerName;

    public CustomerContactAdapter(Context context, List<CustomerContact> data)
    {
        // Resource id 0 is never inflated, because getView is overridden and builds rows itself.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
    }

    public CustomerContactAdapter(Context context, List<CustomerContact> data, boolean showCustomerName)
    {
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
        this.showCustomerName = showCustomerName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        View view = convertView;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // holder stored as the tag. Otherwise the holder comes back from the tag without new
        // lookups.
        if (view == null)
        {
            view = inflater.inflate(R.layout.adapter_customer_contact_list, parent, false);
            holder = ViewHolder.from((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }
        CustomerContact item = getItem(position);
        // A null item returns the row untouched, so a recycled row keeps its previous contents.
        if (item == null)
        {
            return holder.root;
        }
        if (showCustomerName)
        {
            // The badge shows the first two characters, as cut by MyStringUtil.substring, of the
            // same text the headline shows.
            holder.ivLogo.setText(MyStringUtil.substring(item.getCustomerName(), 0, 2));
            holder.tvProduct.setText(item.getCustomerName());
        } else
        {
            holder.ivLogo.setText(MyStringUtil.substring(item.getContactModeText(), 0, 2));
            holder.tvProduct.setText(item.getContactModeText());
        }
        holder.tvCustomerStatus.setText(item.getCustomerStatusText());
        holder.tvContent.setText(item.getCommDesc());
        holder.tvContactDate.setText(item.getRegDate());
        holder.tvContactName.setText(item.getSalesName());
        return holder.root;
    }

    /**
     * Holds the row's views so that repeated binds skip findViewById.
     */
    private static class ViewHolder
    {
        public final TextView ivLogo;
        final TextView tvProduct;
        final TextView tvCustomerStatus;
        final TextView tvContent;
        public final LinearLayout root;
        final TextView tvContactDate;
        final TextView tvContactName;

        private ViewHolder(LinearLayout linearLayout, TextView tvProduct, TextView tvCustomerStatus, TextView
                tvContent, TextView ivLogo, TextView tvContactDate, TextView tvContactName)
        {
            this.root = linearLayout;
            this.tvProduct = tvProduct;
            this.tvCustomerStatus = tvCustomerStatus;
            this.tvContent = tvContent;
            this.ivLogo = ivLogo;
            this.tvContactDate = tvContactDate;
            this.tvContactName = tvContactName;
        }

        public static ViewHolder from(LinearLayout root)
        {
            // The layout root must be a LinearLayout, since getView casts to it. Any id absent
            // from the layout leaves its field null.
            TextView tvProduct = (TextView) root.findViewById(R.id.tv_product_customerContactList);
            TextView tvCustomerStatus = (TextView) root.findViewById(R.id.tv_customerStatus_customerContactList);
            TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
            TextView ivLogo = (TextView) root.findViewById(R.id.iv_logo);
            TextView tvContactDate = (TextView) root.findViewById(R.id.tv_contact_date);
            TextView tvContactName = (TextView) root.findViewById(R.id.tv_contact_name);
            return new ViewHolder(root, tvProduct, tvCustomerStatus, tvContent, ivLogo, tvContactDate, tvContactName);
        }
    }
}
