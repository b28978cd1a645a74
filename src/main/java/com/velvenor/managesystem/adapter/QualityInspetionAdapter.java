/*
 * Fills the generic five-line rows of SimpleButterKnifeAdapterAdapter with QualityInspetion
 * records and opens the attached document when a row's title is tapped. setupViews and the bindOne
 * to bindFive hooks override the base class. Each hook casts the item and delegates to a fill
 * method that writes a string resource label and then the record's value. The adapter also serves
 * as the title's click listener, and onClick reads the record back from the tapped view.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.QualityInspetion;
import com.velvenor.managesystem.ui.ExtraDownLoadDialogFragment;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class QualityInspetionAdapter extends
        SimpleButterKnifeAdapterAdapter implements View.OnClickListener {
    public QualityInspetionAdapter(BaseVolleyActivity context,
                                   ArrayList datas) {
        super(context, datas);
    }

    @Override
    protected void setupViews(TextView tvTitle, TextView tvExt1,
                              TextView tvExt2, TextView tvExt3, TextView tvExt4,
                              TextView tvExt5, Button btnRight) {
        super.setupViews(tvTitle, tvExt1, tvExt2, tvExt3, tvExt4, tvExt5, btnRight);
        // The base setupViews runs first, so showing lines two to four, colouring the title and
        // making it clickable are applied after whatever it sets up.
        tvExt2.setVisibility(View.VISIBLE);
        tvExt3.setVisibility(View.VISIBLE);
        tvExt4.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(context.getResources().getColor(R.color.blue_click));
        // One listener, the adapter itself, serves every row and tells the rows apart by the
        // clicked view's tag.
        tvTitle.setOnClickListener(this);
    }

    /**
     * The hook numbers do not follow the field order: one shows docBlob, two the check date, three
     * the check staff, four the customer evaluation and five the level.
     */
    @Override
    protected void bindTwo(TextView tv, Object object) {
        fillCheckDate(tv, (QualityInspetion) object);
    }

    @Override
    protected void bindThree(TextView tv, Object object) {
        fillCheckStaffName(tv, (QualityInspetion) object);
    }

    @Override
    protected void bindOne(TextView tv, Object object) {
        fillDocBlob(tv, (QualityInspetion) object);
    }

    @Override
    protected void bindFour(TextView tv, Object object) {
        fillCustomerEvaluation(tv, (QualityInspetion) object);
    }

    @Override
    protected void bindFive(TextView tv, Object object) {
        fillLevel(tv, (QualityInspetion) object);
    }

    protected void fillDocBlob(TextView tv, QualityInspetion t) {
        // Unlike the other fill methods, the docBlob line adds no colon resource between the label
        // and the value.
        tv.setText(MyStringUtil.concat(new String[]{context.getString(R.string.docBlob), t.getDocBlob()}));
    }

    protected void fillCustomerEvaluation(TextView tv, QualityInspetion t) {
        tv.setText(MyStringUtil.concat(new String[]{context.getString(R.string.customerEvaluation), context.getString(R.string.colon), t.getCustomerEvaluation()}));
    }

    protected void fillLevel(TextView tv, QualityInspetion t) {
        tv.setText(MyStringUtil.concat(new String[]{context.getString(R.string.levelQualityInspetion), context.getString(R.string.colon), t.getLevel()}));
    }

    protected void fillCheckDate(TextView tv, QualityInspetion t) {
        tv.setText(MyStringUtil.concat(new String[]{context.getString(R.string.checkDate), context.getString(R.string.colon), t.getCheckDate()}));
    }

    protected void fillCheckStaffName(TextView tv, QualityInspetion t) {
        tv.setText(MyStringUtil.concat(new String[]{context.getString(R.string.checkStaffNameQualityInspetion), context.getString(R.string.colon), t.getCheckStaffName()}));
    }

    // The clicked title carries its QualityInspetion as tag; open the attached document.
    @Override
    public void onClick(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }
        // Any non-null tag is cast straight to QualityInspetion, so only such records may be set
        // as a title's tag.
        QualityInspetion bean = (QualityInspetion) v.getTag();
        // Nothing opens when the record's doc path is null or empty; otherwise the dialog is
        // created with "" as its first argument and shown under "" as the fragment tag.
        if (bean != null && !TextUtils.isEmpty(bean.getDocPath())) {
            ExtraDownLoadDialogFragment.newInstance("", bean.getDocPath())
                    .show(context.getSupportFragmentManager(), "");
        }
    }
}
