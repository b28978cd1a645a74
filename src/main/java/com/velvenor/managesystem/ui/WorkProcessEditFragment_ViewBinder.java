/*
 * Creates a WorkProcessEditFragment_ViewBinding for the target, which fills the fragment's view
 * fields from source and also serves as the returned Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkProcessEditFragment_ViewBinder
implements ViewBinder<WorkProcessEditFragment> {
    @Override
    public Unbinder bind(Finder finder,WorkProcessEditFragment target,Object source){
        return new WorkProcessEditFragment_ViewBinding<>(target,finder,source);
    }

}
