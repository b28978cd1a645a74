/*
 * Gives ButterKnife a binder for the plot mapping fragment: each bind call returns a new
 * ViewBinding that fills the fragment's view fields from the source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlotmappinginformationDetailFragment_ViewBinder implements ViewBinder<PlotmappinginformationDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, PlotmappinginformationDetailFragment target, Object source) {
        return new PlotmappinginformationDetailFragment_ViewBinding<>(target, finder, source);
    }
}
