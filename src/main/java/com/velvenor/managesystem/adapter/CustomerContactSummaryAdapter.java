/*
 * Shows customer-need summary rows in a list, reusing row views through a tag-stored holder. Each
 * row holds a single-letter logo taken from the product description, the product, the customer, a
 * contact count with a count suffix, and the latest contact name and date. getView inflates a row
 * only when no recycled view is given and otherwise rebinds the holder stored in the view's tag.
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

public class CustomerContactSummaryAdapter extends ArrayAdapter<CustomerNeed> {
    private LayoutInflater inflater;

    public CustomerContactSummaryAdapter(Context context, List<CustomerNeed> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when nothing is recycled. Its holder is stored as the tag so
        // a later recycled call can skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer_need, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerNeed item = getItem(position);
        // A null item returns the row without setting any text, so a recycled view keeps the text
        // of the row it last showed.
        if (item == null) {
            return holder.rootLayout;
        }
        // Characters 0 to 1 give the first character of the product description as the logo
        // letter.
        holder.logoView.setText(MyStringUtil.substring(item.getNeedProductDesc(), 0, 1));
        holder.productView.setText(item.getNeedProductDesc());
        holder.customerView.setText(item.getCustomerName());
        // For example, a times value of "3" is shown as 3次.
        holder.timesView.setText(MyStringUtil.concat(new String[]{item.getTimes(), "次"}));
        // The separator has two spaces on each side. A name "Li" and date "2021-05-01" give "Li  |
        // 2021-05-01".
        holder.contactView.setText(MyStringUtil.concat(new String[]{item.getNearContactName(), "  |  ", item.getNearContactDate()}));
        return holder.rootLayout;
    }

    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView productView;
        final TextView customerView;
        final TextView timesView;
        final TextView contactView;
        public final TextView logoView;


        private ViewHolder(LinearLayout root, TextView product, TextView customer, TextView times, TextView contact, TextView logo) {
            rootLayout = root;
            productView = product;
            customerView = customer;
            timesView = times;
            contactView = contact;
            logoView = logo;
        }

        /**
         * The root must be a LinearLayout containing all five ids. The logo is looked up as a
         * TextView because a letter is drawn in it.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView product = (TextView) root.findViewById(R.id.tv_product_customerNeedAdapter);
            TextView customer = (TextView) root.findViewById(R.id.tv_unitName_customerNeedAdapter);
            TextView times = (TextView) root.findViewById(R.id.tv_unitStatus_customerNeedAdapter);
            TextView contact = (TextView) root.findViewById(R.id.tv_infoSource_customerNeedAdapter);
            TextView logo = (TextView) root.findViewById(R.id.iv_logo);
            return new ViewHolder(root, product, customer, times, contact, logo);
        }
    }
}
