/*
 * Assigns the detail fragment's six annotated view fields when constructed and sets them back to
 * null in unbind. The fragment's onCreateView creates this object through ButterKnife.bind after
 * inflating the layout, so the fields are ready before showProperty runs.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsChildDetailFragment_ViewBinding<T extends CompanyEventsChildDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are set; null once unbind has run.
   */
  protected T target;

  public CompanyEventsChildDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view with this id and type in the source; the description string
    // names the field in the error raised when one is missing.
    target.tvPropertyName = finder.findRequiredViewAsType(source, R.id.tv_propertyName, "field 'tvPropertyName'", SingleLineViewNew.class);
    target.tvPropertyType = finder.findRequiredViewAsType(source, R.id.tv_propertyType, "field 'tvPropertyType'", SingleLineViewNew.class);
    target.tvPropertyValue = finder.findRequiredViewAsType(source, R.id.tv_propertyValue, "field 'tvPropertyValue'", SingleLineViewNew.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MultiLinesViewNew.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", SingleLineViewNew.class);
    target.tvRegisteredTime = finder.findRequiredViewAsType(source, R.id.tv_registered_time, "field 'tvRegisteredTime'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPropertyName = null;
    target.tvPropertyType = null;
    target.tvPropertyValue = null;
    target.tvRemark = null;
    target.tvRegister = null;
    target.tvRegisteredTime = null;

    this.target = null;
  }
}
