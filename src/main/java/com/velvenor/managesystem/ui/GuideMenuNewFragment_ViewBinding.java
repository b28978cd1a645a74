/*
 * Assigns the fragment's four @BindView fields from their layout ids, and clears them again when
 * unbind is called.
 */
package com.velvenor.managesystem.ui;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;
import com.youth.banner.Banner;

public class GuideMenuNewFragment_ViewBinding<T extends GuideMenuNewFragment>
        implements Unbinder {
    protected T target;

    public GuideMenuNewFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: an id missing from the source fails with the quoted field name
        // in the message. The typed lookups also cast the view to GridView or Banner.
        target.mLoadingView = finder.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView'");
        target.gv = finder.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.roll_banner, "field 'banner'", Banner.class);
        target.gvCommon = finder.findRequiredViewAsType(source, R.id.gv_common, "field 'gvCommon'", GridView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null at the end of the first.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLoadingView = null;
        target.gv = null;
        target.banner = null;
        target.gvCommon = null;

        this.target = null;
    }
}
