/*
 * Connects the twenty-four rows of the sale order sub-detail screen to
 * SaleOrderSubDetailFragment's fields and clears them again. The constructor fills every field
 * from the source by resource id. unbind sets the same fields back to null before dropping the
 * target, so the fragment must not read these fields after unbind. Both lists must name the same
 * fields so that no view stays referenced.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class SaleOrderSubDetailFragment_ViewBinding<T extends SaleOrderSubDetailFragment> implements Unbinder {
  protected T target;

  /**
   * All lookups run at once in this constructor, so the layout must contain every one of these ids
   * or construction fails at the first missing one.
   */
  public SaleOrderSubDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each field is found through the id that matches its name. Renaming a row means editing both
    // its lookup here and its null-out in unbind.
    target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineViewNew.class);
    target.slvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvMtype'", SingleLineViewNew.class);
    target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineViewNew.class);
    // The ordered, shipped and returned quantities are separate views, each found by its own id.
    target.slvMnumber = finder.findRequiredViewAsType(source, R.id.slv_mnumber, "field 'slvMnumber'", SingleLineViewNew.class);
    target.slvShippedMnumber = finder.findRequiredViewAsType(source, R.id.slv_shippedMnumber, "field 'slvShippedMnumber'", SingleLineViewNew.class);
    target.slvReturnQuantity = finder.findRequiredViewAsType(source, R.id.slv_returnQuantity, "field 'slvReturnQuantity'", SingleLineViewNew.class);
    target.slvMprice = finder.findRequiredViewAsType(source, R.id.slv_mprice, "field 'slvMprice'", SingleLineViewNew.class);
    target.slvDiscountRate = finder.findRequiredViewAsType(source, R.id.slv_discountRate, "field 'slvDiscountRate'", SingleLineViewNew.class);
    target.slvMsumPrice = finder.findRequiredViewAsType(source, R.id.slv_msumPrice, "field 'slvMsumPrice'", SingleLineViewNew.class);
    target.slvMdelivDate = finder.findRequiredViewAsType(source, R.id.slv_mdelivDate, "field 'slvMdelivDate'", SingleLineViewNew.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineViewNew.class);
    target.slvMattypeName = finder.findRequiredViewAsType(source, R.id.slv_mattypeName, "field 'slvMattypeName'", SingleLineViewNew.class);
    target.slvMaterialCode = finder.findRequiredViewAsType(source, R.id.slv_materialCode, "field 'slvMaterialCode'", SingleLineViewNew.class);
    target.slvMaterialSelfCode = finder.findRequiredViewAsType(source, R.id.slv_materialSelfCode, "field 'slvMaterialSelfCode'", SingleLineViewNew.class);
    // Five T, three D and two Ta selfinfo rows are bound, and each id must exist in the layout
    // along with the material rows above.
    target.mSlvTSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo1, "field 'mSlvTSelfinfo1'", SingleLineViewNew.class);
    target.mSlvTSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo2, "field 'mSlvTSelfinfo2'", SingleLineViewNew.class);
    target.mSlvTSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo3, "field 'mSlvTSelfinfo3'", SingleLineViewNew.class);
    target.mSlvTSelfinfo4 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo4, "field 'mSlvTSelfinfo4'", SingleLineViewNew.class);
    target.mSlvTSelfinfo5 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo5, "field 'mSlvTSelfinfo5'", SingleLineViewNew.class);
    target.mSlvDSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo1, "field 'mSlvDSelfinfo1'", SingleLineViewNew.class);
    target.mSlvDSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo2, "field 'mSlvDSelfinfo2'", SingleLineViewNew.class);
    target.mSlvDSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo3, "field 'mSlvDSelfinfo3'", SingleLineViewNew.class);
    target.mSlvTaSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_taSelfinfo1, "field 'mSlvTaSelfinfo1'", SingleLineViewNew.class);
    target.mSlvTaSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_taSelfinfo2, "field 'mSlvTaSelfinfo2'", SingleLineViewNew.class);
  }

  /**
   * Releases the view references held by the fragment; after this, all twenty-four fields on the
   * target are null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvMaterialName = null;
    target.slvMtype = null;
    target.slvMunit = null;
    target.slvMnumber = null;
    target.slvShippedMnumber = null;
    target.slvReturnQuantity = null;
    target.slvMprice = null;
    target.slvDiscountRate = null;
    target.slvMsumPrice = null;
    target.slvMdelivDate = null;
    target.slvRemark = null;
    target.slvMattypeName = null;
    target.slvMaterialCode = null;
    target.slvMaterialSelfCode = null;
    target.mSlvTSelfinfo1 = null;
    target.mSlvTSelfinfo2 = null;
    target.mSlvTSelfinfo3 = null;
    target.mSlvTSelfinfo4 = null;
    target.mSlvTSelfinfo5 = null;
    target.mSlvDSelfinfo1 = null;
    target.mSlvDSelfinfo2 = null;
    target.mSlvDSelfinfo3 = null;
    target.mSlvTaSelfinfo1 = null;
    target.mSlvTaSelfinfo2 = null;

    // Dropping the target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
