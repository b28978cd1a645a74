/*
 * Binds the views of a ProjectLedgerDetailFragment to that fragment's fields through ButterKnife,
 * and releases them again. The constructor resolves each layout id against the source object
 * through the Finder and stores the found view in the matching field of the target. unbind() later
 * nulls those same fields and drops the target reference. The two methods must be called in that
 * order, and unbind() only once per binding object. Both lists must name the same fields, so a
 * view field added or removed on the fragment needs an edit in both places.
 */
package com.velvenor.managesystem.ui;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * The type parameter lets the binding accept the fragment or any subclass of it while still
 * writing the fragment's fields directly.
 */
public class ProjectLedgerDetailFragment_ViewBinding<T extends ProjectLedgerDetailFragment> implements Unbinder {
    /**
     * Holds the fragment while it is bound; unbind() uses null here to mean the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Performs every lookup at construction time. Any required id that the Finder cannot find in
     * obj makes ButterKnife throw, and the quoted field description appears in that error. A
     * layout missing even one of these ids therefore fails at bind time rather than later at first
     * use.
     */
    public ProjectLedgerDetailFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
        // element of the wrong widget type also fails here.
        t.llRootConfig = finder.findRequiredViewAsType(obj, R.id.ll_rootConfig, "field 'llRootConfig'", LinearLayout.class);
        t.slProjectKindName = finder.findRequiredViewAsType(obj, R.id.sl_projectKindName, "field 'slProjectKindName'", SingleLineViewNew.class);
        t.slProjectName = finder.findRequiredViewAsType(obj, R.id.sl_projectName, "field 'slProjectName'", SingleLineViewNew.class);
        t.slProjectSignDate = finder.findRequiredViewAsType(obj, R.id.sl_projectSignDate, "field 'slProjectSignDate'", SingleLineViewNew.class);
        t.slIfMainRec = finder.findRequiredViewAsType(obj, R.id.sl_ifMainRec, "field 'slIfMainRec'", SingleLineViewNew.class);
        t.slMainproject = finder.findRequiredViewAsType(obj, R.id.sl_mainproject, "field 'slMainproject'", SingleLineViewNew.class);
        t.slPmDeptName = finder.findRequiredViewAsType(obj, R.id.sl_pmDeptName, "field 'slPmDeptName'", SingleLineViewNew.class);
        t.slPmName = finder.findRequiredViewAsType(obj, R.id.sl_pmName, "field 'slPmName'", SingleLineViewNew.class);
        t.slRequireDate = finder.findRequiredViewAsType(obj, R.id.sl_requireDate, "field 'slRequireDate'", SingleLineViewNew.class);
        t.slPmappName = finder.findRequiredViewAsType(obj, R.id.sl_pmappName, "field 'slPmappName'", SingleLineViewNew.class);
        t.slPmappDeptName = finder.findRequiredViewAsType(obj, R.id.sl_pmappDeptName, "field 'slPmappDeptName'", SingleLineViewNew.class);
        t.slTenderOffer = finder.findRequiredViewAsType(obj, R.id.sl_tenderOffer, "field 'slTenderOffer'", SingleLineViewNew.class);
        t.slPrincipalNames = finder.findRequiredViewAsType(obj, R.id.sl_principalNames, "field 'slPrincipalNames'", SingleLineViewNew.class);
        // This is the only CheckBox in the set, bound by its own class so the fragment can read or
        // set its checked state.
        t.cbIfAcceptance = finder.findRequiredViewAsType(obj, R.id.cb_ifAcceptance, "field 'cbIfAcceptance'", CheckBox.class);
        t.slFinishDate = finder.findRequiredViewAsType(obj, R.id.sl_finishDate, "field 'slFinishDate'", SingleLineViewNew.class);
        t.slProjectPlanfee = finder.findRequiredViewAsType(obj, R.id.sl_projectPlanfee, "field 'slProjectPlanfee'", SingleLineViewNew.class);
        t.slProjectRealfee = finder.findRequiredViewAsType(obj, R.id.sl_projectRealfee, "field 'slProjectRealfee'", SingleLineViewNew.class);
        t.slPartaName = finder.findRequiredViewAsType(obj, R.id.sl_partaName, "field 'slPartaName'", SingleLineViewNew.class);
        t.slPartaLinkName = finder.findRequiredViewAsType(obj, R.id.sl_partaLinkName, "field 'slPartaLinkName'", SingleLineViewNew.class);
        t.slPartaLinkPhone = finder.findRequiredViewAsType(obj, R.id.sl_partaLinkPhone, "field 'slPartaLinkPhone'", SingleLineViewNew.class);
        t.slPartaEmail = finder.findRequiredViewAsType(obj, R.id.sl_partaEmail, "field 'slPartaEmail'", SingleLineViewNew.class);
        t.slPartbName = finder.findRequiredViewAsType(obj, R.id.sl_partbName, "field 'slPartbName'", SingleLineViewNew.class);
        t.slPartbLinkName = finder.findRequiredViewAsType(obj, R.id.sl_partbLinkName, "field 'slPartbLinkName'", SingleLineViewNew.class);
        t.slPartbLinkPhone = finder.findRequiredViewAsType(obj, R.id.sl_partbLinkPhone, "field 'slPartbLinkPhone'", SingleLineViewNew.class);
        t.slPartbEmail = finder.findRequiredViewAsType(obj, R.id.sl_partbEmail, "field 'slPartbEmail'", SingleLineViewNew.class);
        t.slDataStatusName = finder.findRequiredViewAsType(obj, R.id.sl_dataStatusName, "field 'slDataStatusName'", SingleLineViewNew.class);
        t.slRegStaffName = finder.findRequiredViewAsType(obj, R.id.sl_regStaffName, "field 'slRegStaffName'", SingleLineViewNew.class);
        t.slRegDate = finder.findRequiredViewAsType(obj, R.id.sl_regDate, "field 'slRegDate'", SingleLineViewNew.class);
        t.slProjectCode = finder.findRequiredViewAsType(obj, R.id.sl_projectCode, "field 'slProjectCode'", SingleLineViewNew.class);
        t.slBeginWorkDate = finder.findRequiredViewAsType(obj, R.id.sl_beginWorkDate, "field 'slBeginWorkDate'", SingleLineViewNew.class);
        t.slvTSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo1, "field 'slvTSelfinfo1'", SingleLineViewNew.class);
        t.slvTSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo2, "field 'slvTSelfinfo2'", SingleLineViewNew.class);
        t.slvTSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo3, "field 'slvTSelfinfo3'", SingleLineViewNew.class);
        t.slvTSelfinfo4 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo4, "field 'slvTSelfinfo4'", SingleLineViewNew.class);
        t.slvTSelfinfo5 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo5, "field 'slvTSelfinfo5'", SingleLineViewNew.class);
        t.slvDSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo1, "field 'slvDSelfinfo1'", SingleLineViewNew.class);
        t.slvDSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo2, "field 'slvDSelfinfo2'", SingleLineViewNew.class);
        t.slvDSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo3, "field 'slvDSelfinfo3'", SingleLineViewNew.class);
        t.slvSSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo1, "field 'slvSSelfinfo1'", SingleLineViewNew.class);
        t.slvSSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo2, "field 'slvSSelfinfo2'", SingleLineViewNew.class);
        t.slvSSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo3, "field 'slvSSelfinfo3'", SingleLineViewNew.class);
        t.slvSSelfinfo4 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo4, "field 'slvSSelfinfo4'", SingleLineViewNew.class);
        t.slvSSelfinfo5 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo5, "field 'slvSSelfinfo5'", SingleLineViewNew.class);
        t.slvTaSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo1, "field 'slvTaSelfinfo1'", SingleLineViewNew.class);
        t.slvTaSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo2, "field 'slvTaSelfinfo2'", SingleLineViewNew.class);
        t.slvTaSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo3, "field 'slvTaSelfinfo3'", SingleLineViewNew.class);
        t.slvFSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_fSelfinfo1, "field 'slvFSelfinfo1'", SingleLineViewNew.class);
        // These five separator views are bound with findRequiredView and no type argument, so they
        // arrive as plain View objects with no cast.
        t.mInLineTSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_tSelfinfo1, "field 'mInLineTSelfinfo1'");
        t.mInLineDSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_dSelfinfo1, "field 'mInLineDSelfinfo1'");
        t.mInLineSSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_sSelfinfo1, "field 'mInLineSSelfinfo1'");
        t.mInLineTaSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_taSelfinfo1, "field 'mInLineTaSelfinfo1'");
        t.mInLineFSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_fSelfinfo1, "field 'mInLineFSelfinfo1'");
        // The container for the party sections and the two title TextViews are bound separately
        // from the single-line rows.
        t.llPartab = finder.findRequiredViewAsType(obj, R.id.ll_partab, "field 'llPartab'", LinearLayout.class);
        t.tvPartATitle = finder.findRequiredViewAsType(obj, R.id.tv_partATitle, "field 'tvPartATitle'", TextView.class);
        t.tvPartBTitle = finder.findRequiredViewAsType(obj, R.id.tv_parrtBTitle, "field 'tvPartBTitle'", TextView.class);
        t.slProjectAddress = finder.findRequiredViewAsType(obj, R.id.sl_projectAddress, "field 'slProjectAddress'", SingleLineViewNew.class);
    }

    /**
     * Clears every field the constructor set, so the fragment no longer keeps references to views
     * after its view is gone.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        // Copies the field into a local so the null check and all the clearing steps work on one
        // reference, even though this.target is reset at the end.
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The order matches the constructor so the two lists can be checked against each other
        // line by line.
        target.llRootConfig = null;
        target.slProjectKindName = null;
        target.slProjectName = null;
        target.slProjectSignDate = null;
        target.slIfMainRec = null;
        target.slMainproject = null;
        target.slPmDeptName = null;
        target.slPmName = null;
        target.slRequireDate = null;
        target.slPmappName = null;
        target.slPmappDeptName = null;
        target.slTenderOffer = null;
        target.slPrincipalNames = null;
        target.cbIfAcceptance = null;
        target.slFinishDate = null;
        target.slProjectPlanfee = null;
        target.slProjectRealfee = null;
        target.slPartaName = null;
        target.slPartaLinkName = null;
        target.slPartaLinkPhone = null;
        target.slPartaEmail = null;
        target.slPartbName = null;
        target.slPartbLinkName = null;
        target.slPartbLinkPhone = null;
        target.slPartbEmail = null;
        target.slDataStatusName = null;
        target.slRegStaffName = null;
        target.slRegDate = null;
        target.slProjectCode = null;
        target.slBeginWorkDate = null;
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
        target.mInLineTSelfinfo1 = null;
        target.mInLineDSelfinfo1 = null;
        target.mInLineSSelfinfo1 = null;
        target.mInLineTaSelfinfo1 = null;
        target.mInLineFSelfinfo1 = null;
        target.llPartab = null;
        target.tvPartATitle = null;
        target.tvPartBTitle = null;
        target.slProjectAddress = null;
        // Resetting the reference last is what arms the "already cleared" guard for any later
        // call.
        this.target = null;
    }
}
