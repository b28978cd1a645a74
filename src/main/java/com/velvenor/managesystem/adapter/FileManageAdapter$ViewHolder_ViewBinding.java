/*
 * Binds the four row views of a FileManageAdapter.ViewHolder by id and nulls them again in unbind.
 * Each lookup is required and typed. A layout that lacks one of these ids, or holds it as another
 * view type, therefore fails at bind time.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class FileManageAdapter$ViewHolder_ViewBinding<T extends FileManageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FileManageAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.ivFile = finder.findRequiredViewAsType(obj, R.id.iv_file, "field 'ivFile'", ImageView.class);
        t.tvFileName = finder.findRequiredViewAsType(obj, R.id.tv_fileName, "field 'tvFileName'", TextView.class);
        t.tvDate = finder.findRequiredViewAsType(obj, R.id.tv_date, "field 'tvDate'", TextView.class);
        t.ivMore = finder.findRequiredViewAsType(obj, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivFile = null;
        target.tvFileName = null;
        target.tvDate = null;
        target.ivMore = null;
        this.target = null;
    }
}
