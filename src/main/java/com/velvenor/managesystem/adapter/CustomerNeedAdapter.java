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
 * Lists customer needs with status and information source on adapter_customer_need, the layout
 * CustomerContactSummaryAdapter also uses.
 */
public class CustomerNeedAdapter extends ArrayAdapter<CustomerNeed> {
    private LayoutInflater inflater;

    public CustomerNeedAdapter(Context paramContext, List<CustomerNeed> paramList) {
        // Resource id 0 is never used, because getView inflates its own row.
        super(paramContext, 0, paramList);
        inflater = LayoutInflater.from(paramContext);
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // A new row stores its holder in the tag and a recycled row reuses it, so views are looked
        // up once per row.
        if (paramView == null) {
            paramView = inflater.inflate
                    (R.layout.adapter_customer_need, paramViewGroup, false);
            localViewHolder = ViewHolder.create((LinearLayout) paramView);
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        CustomerNeed localCustomerNeed = (CustomerNeed) getItem(paramInt);
        // A null item returns the row unbound, so a recycled row still shows the previous item's
        // text.
        if (localCustomerNeed == null) {
            return localViewHolder.rootLayout;
        }
        localViewHolder.logoView.setText(MyStringUtil.substring(localCustomerNeed
                .getNeedProductDesc(), 0, 1));
        localViewHolder.productView.
                setText(localCustomerNeed.getNeedProductDesc());
        localViewHolder.customerView.
                setText(localCustomerNeed.getCustomerName());
        localViewHolder.statusView.setText(localCustomerNeed.getCustomerStatusText());
        localViewHolder.infoSourceView.
                setText(localCustomerNeed.getCustomerInfoFromText());
        return localViewHolder.rootLayout;

    }

    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView customerView;
        final TextView infoSourceView;
        final TextView productView;
        final TextView statusView;
        public final TextView logoView;

        private ViewHolder(LinearLayout paramLinearLayout, TextView paramTextView1,
                           TextView paramTextView2, TextView paramTextView3,
                           TextView paramTextView4, TextView paramTextView5) {
            rootLayout = paramLinearLayout;
            productView = paramTextView1;
            customerView = paramTextView2;
            statusView = paramTextView3;
            infoSourceView = paramTextView4;
            logoView = paramTextView5;
        }

        /**
         * Ids map in constructor order: product, unitName to customer, unitStatus to status,
         * infoSource, then iv_logo. iv_logo is cast to TextView, so it must be a TextView in the
         * layout.
         */
        public static ViewHolder create(LinearLayout paramLinearLayout) {
            TextView localTextView1 = (TextView) paramLinearLayout
                    .findViewById(R.id.tv_product_customerNeedAdapter);
            TextView localTextView2 = (TextView) paramLinearLayout
                    .findViewById(R.id.tv_unitName_customerNeedAdapter);
            TextView localTextView3 = (TextView) paramLinearLayout
                    .findViewById(R.id.tv_unitStatus_customerNeedAdapter);
            TextView localTextView4 = (TextView) paramLinearLayout
                    .findViewById(R.id.tv_infoSource_customerNeedAdapter);
            TextView localTextView5 = (TextView) paramLinearLayout.findViewById
                    (R.id.iv_logo);
            return new ViewHolder(paramLinearLayout,
                    localTextView1,
                    localTextView2,
                    localTextView3,
                    localTextView4,
                    localTextView5);
        }
    }
}
