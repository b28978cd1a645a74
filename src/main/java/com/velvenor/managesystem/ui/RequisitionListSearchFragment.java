/*
 * Filter screen for the leave-request list with two rows, leave type and record status. Tapping a
 * row opens the matching choice dialog with this fragment as target, and the request code (0 or 1)
 * tells onActivityResult which row to update. The confirm menu item returns both selections to the
 * calling activity and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.Serializable;

/**
 * 请假申请
 */

public class RequisitionListSearchFragment extends BaseFragment implements View.OnClickListener{

    private SingleLineViewNew holidayTypeView;
    private SingleLineViewNew dataStatusView;

    /**
     * 数据状态
     */
    private CustomerDialog dataStatus;
    /**
     * 假期类型
     */
    private CustomerDialog vacationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.sift);
        // Either argument may be null when no filter was set before.
        dataStatus = (CustomerDialog) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_DATASATUS");
        vacationType = (CustomerDialog) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_requisition_search, container, false);
        holidayTypeView = (SingleLineViewNew) v.findViewById(R.id.tv_holidayType_requisition);
        dataStatusView = (SingleLineViewNew) v.findViewById(R.id.tv_dataSatusHoly_requisition);
        // A null filter is displayed as the "all" label.
        holidayTypeView.setTextContent(vacationType == null ? getString(R.string.all) : vacationType.getName());
        dataStatusView.setTextContent(dataStatus == null ? getString(R.string.all) : dataStatus.getName());
        holidayTypeView.setOnClickContentListener(this);
        dataStatusView.setOnClickContentListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // The row's tag must be an Integer equal to one of the two row view ids; other clicks are
        // ignored.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        switch ((Integer) v.getTag()) {
            case R.id.tv_holidayType_requisition:
                showChooseDialog(0);
                break;
            case R.id.tv_dataSatusHoly_requisition:
                showChooseDialog(1);
                break;
            default:
                break;
        }

    }

    /**
     * 显示选择列表
     *
     * @param i 0 假期类型，1 数据状态
     */
    public void showChooseDialog(int i) {
        DialogFragment dialogFragment = null;
        switch (i) {
            case 0: //假期类型
                dialogFragment = new RequisitionChooseDialogFragment();
                break;
            case 1: //数据状态
                dialogFragment = new RequisitionDataStatusDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.setTargetFragment(this, i);
        dialogFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // The leave-type dialog returns its choice under the generic value key.
                        vacationType = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                        holidayTypeView.setTextContent(vacationType.getName());
                    }
                    break;
                case 1:
                    if (data != null) {
                        // The status dialog uses its own key. Choosing "all" there still gives a
                        // non-null object whose value is empty.
                        dataStatus= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
                        dataStatusView.setTextContent(dataStatus.getName());
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // Both filters are returned as they are, possibly null, under the same keys this
            // screen was started with.
            case R.id.menu_item_confirm:
                Intent i = new Intent();
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS", dataStatus);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE", vacationType);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 初始化搜索条件
     *
     * @param dataStatus 数据状态
     * @param vacationType 假期类型
     */
    public static Fragment newInstance(Serializable dataStatus, Serializable vacationType) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_DATASATUS",dataStatus);
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE",vacationType);

        Fragment fragment=new RequisitionListSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



}
