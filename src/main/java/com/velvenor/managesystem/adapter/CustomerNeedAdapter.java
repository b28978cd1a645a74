/*
 * Shows customer-need rows, each with a one-letter product logo, the product, the customer, a
 * status text and an info-source text. It uses the same row layout and view ids as the contact
 * summary list, but fills the third and fourth text views with status and source instead of counts
 * and contacts. Rows are recycled through a holder kept in the view tag.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class CustomerNeedAdapter extends ArrayAdapter<CustomerNeed> {
    private LayoutInflater inflater;

    /**
     * Resource id 0 is never used because getView inflates the row layout itself.
     */
    public CustomerNeedAdapter(Context context, List<CustomerNeed> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for new rows. Recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate
                    (R.layout.adapter_customer_need, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerNeed item = getItem(position);
        // With a null item, the row is returned untouched and keeps any text left from earlier
        // use.
        if (item == null) {
            return holder.rootLayout;
        }
        // The logo shows the first character of the product description. "Steel pipe" gives "S".
        holder.logoView.setText(MyStringUtil.substring(item
                .getNeedProductDesc(), 0, 1));
        holder.productView.
                setText(item.getNeedProductDesc());
        holder.customerView.
                setText(item.getCustomerName());
        // The view that the summary list uses for the contact count shows the status text here.
        holder.statusView.setText(item.getCustomerStatusText());
        holder.infoSourceView.
                setText(item.getCustomerInfoFromText());
        return holder.rootLayout;

    }

    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView customerView;
        final TextView infoSourceView;
        final TextView productView;
        final TextView statusView;
        public final TextView logoView;

        private ViewHolder(LinearLayout root, TextView product,
                           TextView customer, TextView status,
                           TextView infoSource, TextView logo) {
            rootLayout = root;
            productView = product;
            customerView = customer;
            statusView = status;
            infoSourceView = infoSource;
            logoView = logo;
        }

        /**
         * Looks up the five text views of the shared row layout once per inflated row. The logo id
         * refers to a TextView, which holds the single letter.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView product = (TextView) root
                    .findViewById(R.id.tv_product_customerNeedAdapter);
            TextView customer = (TextView) root
                    .findViewById(R.id.tv_unitName_customerNeedAdapter);
            TextView status = (TextView) root
                    .findViewById(R.id.tv_unitStatus_customerNeedAdapter);
            TextView infoSource = (TextView) root
                    .findViewById(R.id.tv_infoSource_customerNeedAdapter);
            TextView logo = (TextView) root.findViewById
                    (R.id.iv_logo);
            return new ViewHolder(root,
                    product,
                    customer,
                    status,
                    infoSource,
                    logo);
        }
    }
}
