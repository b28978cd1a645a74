/*
 * Binds the three text views of a FileReportListAdapter.ViewHolder by id, and unbind sets them
 * back to null. Each lookup is required and typed as TextView, so a missing id or a different view
 * type fails when the row is bound.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class FileReportListAdapter$ViewHolder_ViewBinding<T extends FileReportListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FileReportListAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.tvTitle = finder.findRequiredViewAsType(obj, R.id.tv_title, "field 'tvTitle'", TextView.class);
        t.tvFileName = finder.findRequiredViewAsType(obj, R.id.tv_fileName, "field 'tvFileName'", TextView.class);
        t.tvContent = finder.findRequiredViewAsType(obj, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvTitle = null;
        target.tvFileName = null;
        target.tvContent = null;
        this.target = null;
    }
}
