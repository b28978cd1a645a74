/*
 * Sets ivLogo, tvTitle1 and tvContent1 of a MaterialNameAdapter.ViewHolder from its source view.
 * unbind nulls those fields and drops the holder.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MaterialNameAdapter$ViewHolder_ViewBinding<T extends MaterialNameAdapter.ViewHolder> implements Unbinder
{
    protected T target;

    public MaterialNameAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Repeating unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLogo = null;
        target.tvTitle1 = null;
        target.tvContent1 = null;

        this.target = null;
    }
}
