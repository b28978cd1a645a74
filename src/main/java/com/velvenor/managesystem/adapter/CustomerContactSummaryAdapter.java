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

/**
 * Shows customer needs with contact counts, reusing the customer-need row layout.
 */
public class CustomerContactSummaryAdapter extends ArrayAdapter<CustomerNeed> {
    private LayoutInflater inflater;

    public CustomerContactSummaryAdapter(Context paramContext, List<CustomerNeed> paramList) {
        // Resource id 0 is never inflated, because getView is overridden and inflates its own
        // layout.
        super(paramContext, 0, paramList);
        inflater = LayoutInflater.from(paramContext);
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // Recycled rows carry their holder in the tag, so findViewById runs only once per row.
        if (paramView == null) {
            paramView = inflater.inflate(R.layout.adapter_customer_need, paramViewGroup, false);
            localViewHolder = ViewHolder.create((LinearLayout) paramView);
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        CustomerNeed localCustomerNeed = (CustomerNeed) getItem(paramInt);
        // A null item returns the row without rebinding. A recycled row then keeps the previous
        // item's text.
        if (localCustomerNeed == null) {
            return localViewHolder.rootLayout;
        }
        localViewHolder.logoView.setText(MyStringUtil.substring(localCustomerNeed.getNeedProductDesc(), 0, 1));
        localViewHolder.productView.setText(localCustomerNeed.getNeedProductDesc());
        localViewHolder.customerView.setText(localCustomerNeed.getCustomerName());
        // Times and the nearest contact go into the views whose ids are named unitStatus and
        // infoSource. Those ids come from the shared need layout.
        localViewHolder.timesView.setText(MyStringUtil.concat(new String[]{localCustomerNeed.getTimes(), "次"}));
        localViewHolder.contactView.setText(MyStringUtil.concat(new String[]{localCustomerNeed.getNearContactName(), "  |  ", localCustomerNeed.getNearContactDate()}));
        return localViewHolder.rootLayout;
    }

    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView productView;
        final TextView customerView;
        final TextView timesView;
        final TextView contactView;
        public final TextView logoView;


        private ViewHolder(LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5) {
            rootLayout = paramLinearLayout;
            productView = paramTextView1;
            customerView = paramTextView2;
            timesView = paramTextView3;
            contactView = paramTextView4;
            logoView = paramTextView5;
        }

        /**
         * The id iv_logo is cast to TextView, so the layout must declare it as a TextView or the
         * cast throws.
         */
        public static ViewHolder create(LinearLayout paramLinearLayout) {
            TextView localTextView1 = (TextView) paramLinearLayout.findViewById(R.id.tv_product_customerNeedAdapter);
            TextView localTextView2 = (TextView) paramLinearLayout.findViewById(R.id.tv_unitName_customerNeedAdapter);
            TextView localTextView3 = (TextView) paramLinearLayout.findViewById(R.id.tv_unitStatus_customerNeedAdapter);
            TextView localTextView4 = (TextView) paramLinearLayout.findViewById(R.id.tv_infoSource_customerNeedAdapter);
            TextView localTextView5 = (TextView) paramLinearLayout.findViewById(R.id.iv_logo);
            return new ViewHolder(paramLinearLayout, localTextView1, localTextView2, localTextView3, localTextView4, localTextView5);
        }
    }
}
