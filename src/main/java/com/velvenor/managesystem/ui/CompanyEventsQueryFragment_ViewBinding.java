/*
 * Fills the query fragment's four row fields from its layout and throws an exception naming the
 * field if an id is missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsQueryFragment_ViewBinding<T extends CompanyEventsQueryFragment> implements Unbinder {
  protected T target;

  public CompanyEventsQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBeginoccurrenceTime = finder.findRequiredViewAsType(source, R.id.tv_beginoccurrenceTime, "field 'tvBeginoccurrenceTime'", SingleLineViewNew.class);
    target.tvEndoccurrenceTime = finder.findRequiredViewAsType(source, R.id.tv_endoccurrenceTime, "field 'tvEndoccurrenceTime'", SingleLineViewNew.class);
    target.tvEventCategory = finder.findRequiredViewAsType(source, R.id.tv_eventCategory, "field 'tvEventCategory'", SingleLineViewNew.class);
    target.tvChargePerson = finder.findRequiredViewAsType(source, R.id.tv_chargePerson, "field 'tvChargePerson'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginoccurrenceTime = null;
    target.tvEndoccurrenceTime = null;
    target.tvEventCategory = null;
    target.tvChargePerson = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
