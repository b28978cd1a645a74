/*
 * Fills the five view fields of a RetrievePasswordFragment from its layout, and clears them on
 * unbind, which may run only once.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class RetrievePasswordFragment_ViewBinding<T extends RetrievePasswordFragment> implements Unbinder
{
    protected T target;

    public RetrievePasswordFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view is of another class, so the layout must hold all five views.
        target.mEtUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'mEtUsername'", EditText.class);
        target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtTestCode = finder.findRequiredViewAsType(source, R.id.et_testCode, "field 'mEtTestCode'", EditText.class);
        target.mTvSendTestCode = finder.findRequiredViewAsType(source, R.id.tv_testCode, "field 'mTvSendTestCode'", TextView.class);
        target.mBtnResetPassword = finder.findRequiredViewAsType(source, R.id.btn_resetPassword, "field 'mBtnResetPassword'", Button.class);
    }

    @Override
    public void unbind()
    {
        // A second unbind finds target null and throws; clearing this.target at the end arms that
        // check.
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mEtUsername = null;
        target.mEtPhone = null;
        target.mEtTestCode = null;
        target.mTvSendTestCode = null;
        target.mBtnResetPassword = null;

        this.target = null;
    }
}
