/*
 * Fills the annotated view fields of a RegisterFragment from a view source and clears them again
 * in unbind. Each lookup uses Butter Knife's required finder, which fails with the given field
 * description when an id is missing or the view has the wrong type.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.ImageLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder
{
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    public RegisterFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        target.mEtUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'mEtUsername'", ImageLineView.class);
        target.mEtPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ImageLineView.class);
        target.mEtConfirmPassword = finder.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'mEtConfirmPassword'", ImageLineView.class);
        target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ImageLineView.class);
        target.mIlvCompany = finder.findRequiredViewAsType(source, R.id.ilv_company, "field 'mIlvCompany'", ImageLineView.class);
        target.mIlvCompanySimple = finder.findRequiredViewAsType(source, R.id.ilv_companySimple, "field 'mIlvCompanySimple'", ImageLineView.class);
        target.mIlvRegion = finder.findRequiredViewAsType(source, R.id.ilv_region, "field 'mIlvRegion'", ImageLineView.class);
        target.mEtTestCode = finder.findRequiredViewAsType(source, R.id.et_testCode, "field 'mEtTestCode'", EditText.class);
        target.mTvTestCode = finder.findRequiredViewAsType(source, R.id.tv_testCode, "field 'mTvTestCode'", TextView.class);
        target.mBtnRegister = finder.findRequiredViewAsType(source, R.id.btn_resetPassword, "field 'mBtnRegister'", Button.class);
        // The code row field is a plain View, so it is looked up without a type check.
        target.mLlCode = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
        target.ilvMemberType = finder.findRequiredViewAsType(source, R.id.ilv_memberType, "field 'ilvMemberType'", ImageLineView.class);
        target.mEtLinkName = finder.findRequiredViewAsType(source, R.id.et_linkName, "field 'mEtLinkName'", ImageLineView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mEtPhone = null;
        target.mIlvCompany = null;
        target.mIlvCompanySimple = null;
        target.mIlvRegion = null;
        target.mEtTestCode = null;
        target.mTvTestCode = null;
        target.mBtnRegister = null;
        target.mLlCode = null;
        target.ilvMemberType = null;
        target.mEtLinkName = null;

        // Dropping the fragment reference marks the binding as cleared.
        this.target = null;
    }
}
