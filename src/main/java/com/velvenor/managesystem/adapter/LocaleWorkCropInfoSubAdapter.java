/*
 * Supplies the line texts for crop-info records in the shared simple adapter: the type name, the
 * amount and the check info, each read from a LocaleWorkCropInfoSub cast of the item. The first
 * two lines are built as label, colon and value.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LocaleWorkCropInfoSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LocaleWorkCropInfoSubAdapter extends SimpleButterKnifeAdapterAdapter {
    public LocaleWorkCropInfoSubAdapter(BaseVolleyActivity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected void bindOne(TextView textView, Object object) {
        LocaleWorkCropInfoSub item = (LocaleWorkCropInfoSub) object;
        textView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.cropInfoTypeName1), context.getString(R.string.colon), item.getCropInfoTypeName()}));

    }

    @Override
    protected void bindTwo(TextView textView, Object object) {
        LocaleWorkCropInfoSub item = (LocaleWorkCropInfoSub) object;
        // The amount passes through MyStringUtil.toDisplayString before being joined, unlike the
        // type name, which is joined as is.
        textView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.cropInfoNum1), context.getString(R.string.colon), MyStringUtil.toDisplayString(item.getCropInfoNum())}));
    }

    @Override
    protected void bindThree(TextView tv, Object object) {
        // The base step runs first so the forced visibility and text below override whatever it
        // set.
        super.bindThree(tv, object);
        tv.setVisibility(View.VISIBLE);
        LocaleWorkCropInfoSub item = (LocaleWorkCropInfoSub) object;
        tv.setText(item.getCheckInfo());
    }
}
