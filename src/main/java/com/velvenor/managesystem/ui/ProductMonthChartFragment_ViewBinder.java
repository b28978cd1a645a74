/*
 * Connects the fragment to its view binding: bind builds a ProductMonthChartFragment_ViewBinding
 * that looks up the chart views in the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductMonthChartFragment_ViewBinder implements ViewBinder<ProductMonthChartFragment> {
    @Override
    public Unbinder bind(Finder finder, ProductMonthChartFragment target, Object source) {
        return new ProductMonthChartFragment_ViewBinding<>(target, finder, source);
    }
}
