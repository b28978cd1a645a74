/*
 * Lists products through SimpleButterKnifeAdapterAdapter, filling three text lines as label, colon
 * and value. It also shows a per-row more button. setupViews makes the third line and the button
 * visible and routes button clicks to this adapter. The adapter then forwards the clicked view's
 * tag, as the row item, to the Callback.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CropInfoAdapter extends SimpleButterKnifeAdapterAdapter<rProductsListMain>implements View.OnClickListener
{
    private Callback callback;

    public CropInfoAdapter(BaseVolleyActivity context, ArrayList<rProductsListMain> list, Callback callback)
    {
        super(context, list);
        this.callback = callback;
    }

    @Override
    protected void setupViews(TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvContent4,
            TextView tvTitle, TextView tvIndex, Button btnMore)
    {
        super.setupViews(tvContent1, tvContent2, tvContent3, tvContent4, tvTitle, tvIndex, btnMore);
        tvContent3.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.VISIBLE);
        // One listener instance serves every row, so the row is identified by the button's tag
        // rather than by its position.
        btnMore.setOnClickListener(this);
    }

    @Override
    protected void bindOne(TextView view, rProductsListMain item)
    {
        // The text reads as the product-name label, then the colon resource, then the item's
        // product name.
        view.setText(MyStringUtil
                .concat(new String[]{context.getString(R.string.productName), context.getString(R.string.colon), item
                        .getProductName()}));
    }

    @Override
    protected void bindTwo(TextView view, rProductsListMain item)
    {
        view.setText(MyStringUtil.concat(new String[]{
                context.getString(R.string.mtype), context.getString(R.string.colon), item.getMtype()}));
    }

    @Override
    protected void bindThree(TextView view, rProductsListMain item)
    {
        view.setText(MyStringUtil.concat(new String[]{context.getString(R.string.materialKindCom), context
                .getString(R.string.colon), item.getMaterialKindCom()}));
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on a view with no tag are ignored. A tag of another type would fail the cast.
        if (v != null && v.getTag() != null)
        {
            rProductsListMain item = (rProductsListMain) v.getTag();
            callback.onProductClick(v, item);
        }
    }

    /**
     * Always reports non-empty, so a hosting AdapterView never swaps in its empty view, even when
     * there are no products.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    public interface Callback
    {
        void onProductClick(View view, rProductsListMain item);
    }
}
