/*
 * Supplies the line texts for per-worker work records in the shared simple adapter: worker name,
 * device code and work description. Each is written as label, colon and value from a
 * LocaleWorkQueryCountSub cast of the item. The third line is revealed in setupViews, while the
 * bind methods only set text.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LocaleWorkQueryCountSubAdapter extends SimpleButterKnifeAdapterAdapter {
    public LocaleWorkQueryCountSubAdapter(BaseVolleyActivity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected void setupViews(TextView one, TextView two, TextView three, TextView four, TextView five, TextView delete, Button view) {
        // The base setup runs first, then the third line is made visible on top of it.
        super.setupViews(one, two, three, four, five, delete, view);
        three.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindOne(TextView textView, Object object) {
        LocaleWorkQueryCountSub item = (LocaleWorkQueryCountSub) object;
        textView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.workStaffName), context.getString(R.string.colon), item.getWorkStaffName()}));
    }

    @Override
    protected void bindTwo(TextView textView, Object object) {
        LocaleWorkQueryCountSub item = (LocaleWorkQueryCountSub) object;
        textView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.deviceCode), context.getString(R.string.colon), item.getDeviceCode()}));
    }

    @Override
    protected void bindThree(TextView textView, Object object) {
        LocaleWorkQueryCountSub item = (LocaleWorkQueryCountSub) object;
        // No base call here; the text replaces whatever the line held, and visibility is left as
        // setupViews set it.
        textView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.workDesc), context.getString(R.string.colon), item.getWorkDesc()}));
    }

}
