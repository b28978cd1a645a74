/*
 * Binds the view fields of a SealContractDetaillFragment to views found through a ButterKnife
 * Finder, and releases them in unbind. Each field is filled in the constructor by a required
 * lookup that checks both the id and the view class. unbind first checks that the binding is still
 * live, then nulls every field it set and drops the target. Adding a view means adding both a
 * lookup and a matching null assignment.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * One binding for one fragment instance. The fragment's view fields are valid from construction
 * until unbind.
 */
public class SealContractDetaillFragment_ViewBinding<T extends SealContractDetaillFragment>
        implements Unbinder {
    /**
     * Doubles as the live flag: non-null means bound, and null means unbind has already run.
     */
    protected T target;

    /**
     * source is the source the Finder searches for views. Every lookup is required: if an id
     * is absent from the layout or the view is not of the given class, findRequiredViewAsType
     * throws, and the quoted field name appears in the error. Keep each quoted name matching its
     * field.
     */
    public SealContractDetaillFragment_ViewBinding(T target, Finder finder,
            Object source) {
        // The target is kept so that unbind can clear exactly the fields assigned below.
        this.target = target;
        target.ivPlane = finder
                .findRequiredViewAsType(source, R.id.iv_plane, "field 'ivPlane'", ImageView.class);
        target.slvDeviceName = finder
                .findRequiredViewAsType(source, R.id.slv_deviceName, "field 'slvDeviceName'", SingleLineViewNew.class);
        target.slvDeviceIdentNo = finder
                .findRequiredViewAsType(source, R.id.slv_deviceIdentNo, "field 'slvDeviceIdentNo'", SingleLineViewNew.class);
        target.slvDeviceKindName = finder
                .findRequiredViewAsType(source, R.id.slv_deviceKindName, "field 'slvDeviceKindName'", SingleLineViewNew.class);
        target.slvAssetIdentNo = finder
                .findRequiredViewAsType(source, R.id.slv_assetIdentNo, "field 'slvAssetIdentNo'", SingleLineViewNew.class);
        target.slvUserName = finder
                .findRequiredViewAsType(source, R.id.slv_userName, "field 'slvUserName'", SingleLineViewNew.class);
        target.slvIdcard = finder
                .findRequiredViewAsType(source, R.id.slv_idcard, "field 'slvIdcard'", SingleLineViewNew.class);
        target.slvLinkPhone = finder
                .findRequiredViewAsType(source, R.id.slv_linkPhone, "field 'slvLinkPhone'", SingleLineViewNew.class);
        target.slvAddress = finder
                .findRequiredViewAsType(source, R.id.slv_address, "field 'slvAddress'", SingleLineViewNew.class);
        target.slvBeginDate = finder
                .findRequiredViewAsType(source, R.id.slv_beginDate, "field 'slvBeginDate'", SingleLineViewNew.class);
        target.slvEndDate = finder
                .findRequiredViewAsType(source, R.id.slv_endDate, "field 'slvEndDate'", SingleLineViewNew.class);
        target.slvRealBeginDate = finder
                .findRequiredViewAsType(source, R.id.slv_realBeginDate, "field 'slvRealBeginDate'", SingleLineViewNew.class);
        target.slvRealEndDate = finder
                .findRequiredViewAsType(source, R.id.slv_realEndDate, "field 'slvRealEndDate'", SingleLineViewNew.class);
        target.slvRealRent = finder
                .findRequiredViewAsType(source, R.id.slv_realRent, "field 'slvRealRent'", SingleLineViewNew.class);
        target.slvPrice = finder
                .findRequiredViewAsType(source, R.id.slv_price, "field 'slvPrice'", SingleLineViewNew.class);
        target.slvRent = finder
                .findRequiredViewAsType(source, R.id.slv_rent, "field 'slvRent'", SingleLineViewNew.class);
        target.slvDeposit = finder
                .findRequiredViewAsType(source, R.id.slv_deposit, "field 'slvDeposit'", SingleLineViewNew.class);
        // The contract document and total amount are plain TextViews rather than SingleLineViewNew
        // rows, so the typed lookup expects TextView.
        target.tvContractDoc = finder
                .findRequiredViewAsType(source, R.id.tv_contractDoc, "field 'tvContractDoc'", TextView.class);
        target.tvTotalMoney = finder
                .findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
        // The pay button is bound without a listener here. Its click handling must be wired
        // elsewhere.
        target.btnPay = finder
                .findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        // The m-prefixed fields keep ids without the prefix (slv_damageCost). The quoted name must
        // follow the field name.
        target.mSlvDamageCost = finder
                .findRequiredViewAsType(source, R.id.slv_damageCost, "field 'mSlvDamageCost'", SingleLineViewNew.class);
        target.mSlvLateFee = finder
                .findRequiredViewAsType(source, R.id.slv_lateFee, "field 'mSlvLateFee'", SingleLineViewNew.class);
        // Typed as MultiLinesViewNew. A SingleLineViewNew at this id would make the lookup throw.
        target.mSlvExaminationOpinion = finder.findRequiredViewAsType(source,
                R.id.slv_examinationOpinion, "field 'mSlvExaminationOpinion'", MultiLinesViewNew.class);
        target.mSlvContractName = finder
                .findRequiredViewAsType(source, R.id.slv_contractName, "field 'mSlvContractName'", SingleLineViewNew.class);
        target.mSlvDistrictName = finder
                .findRequiredViewAsType(source, R.id.slv_districtName, "field 'mSlvDistrictName'", SingleLineViewNew.class);
        // The scroll view comes from the same source, so psv_content must be in the layout that
        // holds all the rows above.
        target.mPsvContent = finder
                .findRequiredViewAsType(source, R.id.psv_content, "field 'mPsvContent'", PullToRefreshScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is read once into a local, and the field is reset only after all the views
        // are cleared.
        T target = this.target;
        // A repeated unbind throws here instead of clearing an already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling every bound field stops the fragment from holding the old layout's views.
        target.ivPlane = null;
        target.slvDeviceName = null;
        target.slvDeviceIdentNo = null;
        target.slvDeviceKindName = null;
        target.slvAssetIdentNo = null;
        target.slvUserName = null;
        target.slvIdcard = null;
        target.slvLinkPhone = null;
        target.slvAddress = null;
        target.slvBeginDate = null;
        target.slvEndDate = null;
        target.slvRealBeginDate = null;
        target.slvRealEndDate = null;
        target.slvRealRent = null;
        target.slvPrice = null;
        target.slvRent = null;
        target.slvDeposit = null;
        target.tvContractDoc = null;
        target.tvTotalMoney = null;
        target.btnPay = null;
        target.mSlvDamageCost = null;
        target.mSlvLateFee = null;
        target.mSlvExaminationOpinion = null;
        target.mSlvContractName = null;
        target.mSlvDistrictName = null;
        target.mPsvContent = null;
        // Dropping the target last is what makes a later unbind fail the check above.
        this.target = null;
    }
}
