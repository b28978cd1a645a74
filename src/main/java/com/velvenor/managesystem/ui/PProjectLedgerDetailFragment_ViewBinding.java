/*
 * Connects the fields of a PProjectLedgerDetailFragment to views found by id in a source, and
 * later releases them. The constructor looks up each view through Butter Knife's Finder and stores
 * it on the target. unbind sets the same fields back to null and then drops the target. The
 * constructor runs first, and unbind can succeed only once, since a second call finds no target
 * and throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PProjectLedgerDetailFragment_ViewBinding<T extends PProjectLedgerDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required. Butter Knife throws if an id is missing from source and puts the
   * quoted field name in the error, so a layout without one of these ids fails here instead of
   * leaving a null field.
   */
  public PProjectLedgerDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Project header rows: kind, name, reserve code, tender offer, pm name, requirement and
    // explanation, each cast to SingleLineViewNew.
    target.slProjectKindName = finder.findRequiredViewAsType(source, R.id.sl_projectKindName, "field 'slProjectKindName'", SingleLineViewNew.class);
    target.slProjectName = finder.findRequiredViewAsType(source, R.id.sl_projectName, "field 'slProjectName'", SingleLineViewNew.class);
    target.slReserveCode = finder.findRequiredViewAsType(source, R.id.sl_reserveCode, "field 'slReserveCode'", SingleLineViewNew.class);
    target.slTenderOffer = finder.findRequiredViewAsType(source, R.id.sl_tenderOffer, "field 'slTenderOffer'", SingleLineViewNew.class);
    target.slPmName = finder.findRequiredViewAsType(source, R.id.sl_pmName, "field 'slPmName'", SingleLineViewNew.class);
    target.slProjectRequire = finder.findRequiredViewAsType(source, R.id.sl_projectRequire, "field 'slProjectRequire'", SingleLineViewNew.class);
    target.slProjectExplain = finder.findRequiredViewAsType(source, R.id.sl_projectExplain, "field 'slProjectExplain'", SingleLineViewNew.class);
    // The five in_line views are fetched with findRequiredView and no type, so they are stored as
    // plain views and no cast check happens.
    target.mInLineTSelfinfo1 = finder.findRequiredView(source, R.id.in_line_tSelfinfo1, "field 'mInLineTSelfinfo1'");
    target.mInLineDSelfinfo1 = finder.findRequiredView(source, R.id.in_line_dSelfinfo1, "field 'mInLineDSelfinfo1'");
    target.mInLineSSelfinfo1 = finder.findRequiredView(source, R.id.in_line_sSelfinfo1, "field 'mInLineSSelfinfo1'");
    target.mInLineTaSelfinfo1 = finder.findRequiredView(source, R.id.in_line_taSelfinfo1, "field 'mInLineTaSelfinfo1'");
    target.mInLineFSelfinfo1 = finder.findRequiredView(source, R.id.in_line_fSelfinfo1, "field 'mInLineFSelfinfo1'");
    // Self-info rows grouped by prefix: five t rows, three d rows, five s rows, three ta rows and
    // one f row.
    target.slvTSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo1, "field 'slvTSelfinfo1'", SingleLineViewNew.class);
    target.slvTSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo2, "field 'slvTSelfinfo2'", SingleLineViewNew.class);
    target.slvTSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo3, "field 'slvTSelfinfo3'", SingleLineViewNew.class);
    target.slvTSelfinfo4 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo4, "field 'slvTSelfinfo4'", SingleLineViewNew.class);
    target.slvTSelfinfo5 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo5, "field 'slvTSelfinfo5'", SingleLineViewNew.class);
    target.slvDSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo1, "field 'slvDSelfinfo1'", SingleLineViewNew.class);
    target.slvDSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo2, "field 'slvDSelfinfo2'", SingleLineViewNew.class);
    target.slvDSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo3, "field 'slvDSelfinfo3'", SingleLineViewNew.class);
    target.slvSSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo1, "field 'slvSSelfinfo1'", SingleLineViewNew.class);
    target.slvSSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo2, "field 'slvSSelfinfo2'", SingleLineViewNew.class);
    target.slvSSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo3, "field 'slvSSelfinfo3'", SingleLineViewNew.class);
    target.slvSSelfinfo4 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo4, "field 'slvSSelfinfo4'", SingleLineViewNew.class);
    target.slvSSelfinfo5 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo5, "field 'slvSSelfinfo5'", SingleLineViewNew.class);
    target.slvTaSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_taSelfinfo1, "field 'slvTaSelfinfo1'", SingleLineViewNew.class);
    target.slvTaSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_taSelfinfo2, "field 'slvTaSelfinfo2'", SingleLineViewNew.class);
    target.slvTaSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_taSelfinfo3, "field 'slvTaSelfinfo3'", SingleLineViewNew.class);
    target.slvFSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_fSelfinfo1, "field 'slvFSelfinfo1'", SingleLineViewNew.class);
    // The parta rows: name, link name, link phone and email. The partb rows below follow the same
    // pattern.
    target.slPartaName = finder.findRequiredViewAsType(source, R.id.sl_partaName, "field 'slPartaName'", SingleLineViewNew.class);
    target.slPartaLinkName = finder.findRequiredViewAsType(source, R.id.sl_partaLinkName, "field 'slPartaLinkName'", SingleLineViewNew.class);
    target.slPartaLinkPhone = finder.findRequiredViewAsType(source, R.id.sl_partaLinkPhone, "field 'slPartaLinkPhone'", SingleLineViewNew.class);
    target.slPartaEmail = finder.findRequiredViewAsType(source, R.id.sl_partaEmail, "field 'slPartaEmail'", SingleLineViewNew.class);
    target.slPartbName = finder.findRequiredViewAsType(source, R.id.sl_partbName, "field 'slPartbName'", SingleLineViewNew.class);
    target.slPartbLinkName = finder.findRequiredViewAsType(source, R.id.sl_partbLinkName, "field 'slPartbLinkName'", SingleLineViewNew.class);
    target.slPartbLinkPhone = finder.findRequiredViewAsType(source, R.id.sl_partbLinkPhone, "field 'slPartbLinkPhone'", SingleLineViewNew.class);
    target.slPartbEmail = finder.findRequiredViewAsType(source, R.id.sl_partbEmail, "field 'slPartbEmail'", SingleLineViewNew.class);
    // llPartab and llRootConfig are cast to LinearLayout and the two titles to TextView.
    // findRequiredViewAsType throws if the view it finds has another type.
    target.llPartab = finder.findRequiredViewAsType(source, R.id.ll_partab, "field 'llPartab'", LinearLayout.class);
    target.tvPartATitle = finder.findRequiredViewAsType(source, R.id.tv_partATitle, "field 'tvPartATitle'", TextView.class);
    // The field tvPartBTitle is bound to the id spelled tv_parrtBTitle, so renaming either side
    // must keep this pairing.
    target.tvPartBTitle = finder.findRequiredViewAsType(source, R.id.tv_parrtBTitle, "field 'tvPartBTitle'", TextView.class);
    // Record footer: data status, registering staff and registration date.
    target.slDataStatusName = finder.findRequiredViewAsType(source, R.id.sl_dataStatusName, "field 'slDataStatusName'", SingleLineViewNew.class);
    target.slRegStaffName = finder.findRequiredViewAsType(source, R.id.sl_regStaffName, "field 'slRegStaffName'", SingleLineViewNew.class);
    target.slRegDate = finder.findRequiredViewAsType(source, R.id.sl_regDate, "field 'slRegDate'", SingleLineViewNew.class);
    target.llRootConfig = finder.findRequiredViewAsType(source, R.id.ll_rootConfig, "field 'llRootConfig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Follows the same order as the constructor. A field added there needs a matching line here.
    target.slProjectKindName = null;
    target.slProjectName = null;
    target.slReserveCode = null;
    target.slTenderOffer = null;
    target.slPmName = null;
    target.slProjectRequire = null;
    target.slProjectExplain = null;
    target.mInLineTSelfinfo1 = null;
    target.mInLineDSelfinfo1 = null;
    target.mInLineSSelfinfo1 = null;
    target.mInLineTaSelfinfo1 = null;
    target.mInLineFSelfinfo1 = null;
    target.slvTSelfinfo1 = null;
    target.slvTSelfinfo2 = null;
    target.slvTSelfinfo3 = null;
    target.slvTSelfinfo4 = null;
    target.slvTSelfinfo5 = null;
    target.slvDSelfinfo1 = null;
    target.slvDSelfinfo2 = null;
    target.slvDSelfinfo3 = null;
    target.slvSSelfinfo1 = null;
    target.slvSSelfinfo2 = null;
    target.slvSSelfinfo3 = null;
    target.slvSSelfinfo4 = null;
    target.slvSSelfinfo5 = null;
    target.slvTaSelfinfo1 = null;
    target.slvTaSelfinfo2 = null;
    target.slvTaSelfinfo3 = null;
    target.slvFSelfinfo1 = null;
    target.slPartaName = null;
    target.slPartaLinkName = null;
    target.slPartaLinkPhone = null;
    target.slPartaEmail = null;
    target.slPartbName = null;
    target.slPartbLinkName = null;
    target.slPartbLinkPhone = null;
    target.slPartbEmail = null;
    target.llPartab = null;
    target.tvPartATitle = null;
    target.tvPartBTitle = null;
    target.slDataStatusName = null;
    target.slRegStaffName = null;
    target.slRegDate = null;
    target.llRootConfig = null;

    // Cleared last, after all the fields, so the next unbind hits the check above.
    this.target = null;
  }
}
