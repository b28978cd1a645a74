/*
 * Hands BaseChartFragment view binding to BaseChartFragment_ViewBinding, which finds the chart
 * views in the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseChartFragment_ViewBinder implements ViewBinder<BaseChartFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseChartFragment target, Object source) {
        return new BaseChartFragment_ViewBinding<>(target, finder, source);
    }
}
