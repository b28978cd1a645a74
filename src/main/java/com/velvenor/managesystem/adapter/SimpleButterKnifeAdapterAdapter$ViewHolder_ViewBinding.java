/*
 * Assigns the six TextViews and the Button of a SimpleButterKnifeAdapterAdapter.ViewHolder from
 * source when constructed. On unbind it nulls those fields and then its own target reference.
 */
package com.velvenor.managesystem.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SimpleButterKnifeAdapterAdapter$ViewHolder_ViewBinding<T extends SimpleButterKnifeAdapterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SimpleButterKnifeAdapterAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fields One to Six map in order to the search-person layout ids; each lookup is required, so
    // a missing id or a wrong view type fails the bind.
    target.mTvOne = finder.findRequiredViewAsType(source, R.id.tv_name_searchPerson, "field 'mTvOne'", TextView.class);
    target.mTvTwo = finder.findRequiredViewAsType(source, R.id.tv_department_searchPerson, "field 'mTvTwo'", TextView.class);
    target.mTvThree = finder.findRequiredViewAsType(source, R.id.tv_three_searchPerson, "field 'mTvThree'", TextView.class);
    target.mTvFour = finder.findRequiredViewAsType(source, R.id.tv_four_searchPerson, "field 'mTvFour'", TextView.class);
    target.mTvFive = finder.findRequiredViewAsType(source, R.id.tv_five_searchPerson, "field 'mTvFive'", TextView.class);
    target.mTvSix = finder.findRequiredViewAsType(source, R.id.tv_six_searchPerson, "field 'mTvSix'", TextView.class);
    target.mBtn = finder.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call to unbind throws instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mTvFive = null;
    target.mTvSix = null;
    target.mBtn = null;

    this.target = null;
  }
}
