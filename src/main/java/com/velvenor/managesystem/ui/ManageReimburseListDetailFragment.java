/*
 * Entry form for a single reimbursement line, built on SingleLineViewNew rows. The date and
 * fee-kind rows open dialog fragments that target this fragment with request codes 0 and 1.
 * onActivityResult writes their results back into the rows and the picked fee kind's fields.
 * setupSubclass runs after the views are bound, so subclasses can extend the form, and isEmpty
 * reports whether the user has entered anything.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 报销子表明细录入界面
 */
public class ManageReimburseListDetailFragment extends BaseFragment implements View.OnClickListener {

    protected SingleLineViewNew feeNoteView;
    protected SingleLineViewNew fareTypeView;
    protected SingleLineViewNew appendDateView;
    protected SingleLineViewNew feeAmountView;
    protected SingleLineViewNew billNumView;
    protected SingleLineViewNew billNoView;
    protected SingleLineViewNew noteView;
    protected SingleLineViewNew investigateContentView;
    /**
     * Name and id of the fee kind last picked in the request-code-1 dialog; null until a pick.
     */
    protected String name;
    protected String id;
    /**
     * Also filled from the picked fee kind, with null turned into "" so they are never null.
     */
    protected String jobNo = "";
    protected String memberCode = "";
    /**
     * Passed to FeeKindDialogFragment; stays "" unless a subclass sets it.
     */
    protected String recordCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.manageReimburseList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_manage_reimburse_list, container, false);
        appendDateView = (SingleLineViewNew) view.findViewById(R.id.tv_appendDate);
        fareTypeView = (SingleLineViewNew) view.findViewById(R.id.tv_fareType);
        feeAmountView = (SingleLineViewNew) view.findViewById(R.id.et_fee_amount);
        billNumView = (SingleLineViewNew) view.findViewById(R.id.et_bill_num);
        billNoView = (SingleLineViewNew) view.findViewById(R.id.et_billNo);
        feeNoteView = (SingleLineViewNew) view.findViewById(R.id.et_fee_note);
        noteView = (SingleLineViewNew) view.findViewById(R.id.et_note);
        investigateContentView= (SingleLineViewNew) view.findViewById(R.id.tv_investigate_content);

        // Only the date and fee-kind rows react to clicks; the other rows are edited in place.
        appendDateView.setOnClickContentListener(this);
        fareTypeView.setOnClickContentListener(this);
        // Runs after every view field is assigned, so overrides can use them.
        setupSubclass();
        return view;
    }

    protected void setupSubclass() {

    }

    @Override
    public void onClick(View v) {
        // Relies on the clicked view's tag holding the row's layout id as an Integer; views with
        // any other tag are ignored.
        if (v.getTag() instanceof Integer) {
            switch ((Integer) v.getTag()) {
                case R.id.tv_appendDate:
                    // The current date is passed but not used by showPicker to preset the dialog.
                    showPicker(0, new Date());
                    break;
                case R.id.tv_fareType:
                    showPicker(1, new Date());
                    break;
                default:
                    break;
            }
        }
    }

    // 0：日期选择，1：费用分类选择
    public void showPicker(int requestCode, Date date) {
        DialogFragment fragment = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (requestCode) {
            case 0:
                fragment = new BaseYMDTimeDialogFragment();
                break;
            case 1:
                fragment = FeeKindDialogFragment.newInstance(recordCode);
                break;
            default:
                break;
        }
        // Targeting this fragment with the request code routes the dialog's result to
        // onActivityResult below; any code other than 0 or 1 leaves fragment null.
        fragment.setTargetFragment(this, requestCode);
        fragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped, including those for other request codes, which then never
        // reach super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0
                    && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Stored as year-month-day text, which is what the date row shows.
                String str = DateUtil.formatWithPattern(date, "yyyy-MM-dd");
                appendDateView.setTextContent(str);
            } else if (requestCode == 1
                    && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                name = customerDialog.getName();
                id = customerDialog.getId();
                jobNo = customerDialog.getJobNo();
                memberCode = customerDialog.getMemberCode();
                // Null job number or member code becomes "" so later string use never sees null.
                if (jobNo == null) {
                    jobNo = "";
                }
                if (memberCode == null) {
                    memberCode = "";
                }
                fareTypeView.setTextContent(name);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public boolean isEmpty() {
        // True only if all seven listed rows are empty; the investigate-content row is not part of
        // the check.
        return TextUtils.isEmpty(appendDateView.getTextContent())
                && TextUtils.isEmpty(fareTypeView.getTextContent())
                && TextUtils.isEmpty(feeAmountView.getTextContent())
                && TextUtils.isEmpty(billNumView.getTextContent())
                && TextUtils.isEmpty(billNoView.getTextContent())
                && TextUtils.isEmpty(feeNoteView.getTextContent())
                && TextUtils.isEmpty(noteView.getTextContent());
    }

}
