/*
 * Creates, for a target fragment and view source, the binding object that fills the fragment's
 * view fields; the Unbinder it returns clears them again.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectLedgerQueryFragment_ViewBinder implements ViewBinder<ProjectLedgerQueryFragment> {
    @Override
    public Unbinder bind(Finder finder, ProjectLedgerQueryFragment target, Object source) {
        return new ProjectLedgerQueryFragment_ViewBinding<>(target, finder, source);
    }
}
