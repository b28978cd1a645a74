/*
 * Finds the colour swatch ImageView and the name TextView of a tag row and stores them on the
 * holder. unbind nulls both again, and it may be called only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ColorTagAdapter$ViewHolder_ViewBinding<T extends ColorTagAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Both ids are resolved against source. A missing id, or a view of the wrong class, fails the
     * lookup and names the quoted field.
     */
    public ColorTagAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object source) {
        this.target = t;
        t.ivColor = finder.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
        t.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivColor = null;
        target.tvName = null;
        this.target = null;
    }
}
