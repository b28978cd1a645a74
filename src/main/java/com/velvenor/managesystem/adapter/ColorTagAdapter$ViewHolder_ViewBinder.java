/*
 * Binds a ColorTagAdapter row holder to its views. bind returns a new ViewBinding that fills the
 * holder's two fields and serves as the Unbinder that clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ColorTagAdapter$ViewHolder_ViewBinder implements ViewBinder<ColorTagAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ColorTagAdapter.ViewHolder target, Object source) {
        return new ColorTagAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
