/*
 * The constructor looks up the required reveal view by id and assigns it to the fragment's field.
 * unbind clears that field and the held target.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.RevealBackgroundView;
import com.velvenor.managesystem.zhibaoyun.R;

public class UserGuideImageFragment_ViewBinding<T extends UserGuideImageFragment> implements Unbinder {
    protected T target;

    public UserGuideImageFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.vRevealBa1ckground = finder.findRequiredViewAsType(source, R.id.vRevealBackground,
                "field 'vRevealBa1ckground'", RevealBackgroundView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vRevealBa1ckground = null;

        this.target = null;
    }
}
