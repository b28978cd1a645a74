/*
 * Fills every @BindView field of a WorkProcessEditFragment from a view source and clears them
 * again. The constructor looks up all twelve views by id through the Finder, each one required and
 * cast to the field's declared type, so a missing view or one of another type fails at bind time.
 * unbind sets the same twelve fields to null and then drops its own target reference. Any field
 * added to the fragment needs a matching lookup in the constructor and a matching reset in unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkProcessEditFragment_ViewBinding<T extends WorkProcessEditFragment> implements Unbinder {
    /**
     * Set to null by unbind; the null check there relies on this.
     */
    protected T target;
    public  WorkProcessEditFragment_ViewBinding(T target, Finder finder,Object source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is missing or of the
        // wrong type.
        target.mEtProgressContent = finder.findRequiredViewAsType(source, R.id.et_putFinishCondition_workProcess, "field 'mEtProgressContent'", MultiLinesViewNew.class);
        target.mEtProgressDegree = finder.findRequiredViewAsType(source, R.id.et_putFinishPercent_workProcess, "field 'mEtProgressDegree'", SingleLineViewNew.class);
        target.mTvProgressFinishTime = finder.findRequiredViewAsType(source, R.id.et_putFinishTime_workProcess, "field 'mTvProgressFinishTime'", SingleLineViewNew.class);
        target.mEtProgressWorkTime = finder.findRequiredViewAsType(source, R.id.et_putUseTime_workProcess, "field 'mEtProgressWorkTime'", SingleLineViewNew.class);
        target.clvReport = finder.findRequiredViewAsType(source, R.id.clv_report, "field 'clvReport'", CheckLineView.class);
        target.mRbTrueWorkProcess =  finder.findRequiredViewAsType(source, R.id.rb_true_workProcess, "field 'mRbTrueWorkProcess'",RadioButton.class);
        target.mRbFalseWorkProcess =  finder.findRequiredViewAsType(source, R.id.rb_false_workProcess, "field 'mRbFalseWorkProcess'",RadioButton.class);
        target.mRgIsFinishWorkProcess = finder.findRequiredViewAsType(source, R.id.rg_isFinish_workProcess, "field 'mRgIsFinishWorkProcess'", RadioGroup.class);
        target.mIvAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attachImage, "field 'mIvAttachImage'", ImageView.class);
        target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
        target.mIvAttachFile = finder.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'mIvAttachFile'", ImageView.class);
        target.mLvFile = finder.findRequiredViewAsType(source, R.id.lv_file, "field 'mLvFile'", MyListView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtProgressContent = null;
        target.mEtProgressDegree  = null;
        target.mTvProgressFinishTime = null;
        target.mEtProgressWorkTime = null;
        target.clvReport = null;
        target.mRbTrueWorkProcess = null;
        target.mRbFalseWorkProcess= null;
        target.mRgIsFinishWorkProcess = null;
        target.mIvAttachImage = null;
        target.mLlGallery = null;
        target.mIvAttachFile = null;
        target.mLvFile = null;

        // Cleared last, after the fields, so a repeated unbind is detected.
        this.target = null;
    }
}
