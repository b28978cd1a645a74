/*
 * Edits a contract search filter and returns it to the caller. The filter is mBaseParams when that
 * is an OrderQueryParams, and a fresh one otherwise. initView fills four rows from it, and each
 * date row opens a year-month-day picker whose choice is written straight into both the filter and
 * the row. The confirm menu item copies the name and code text into the filter, then returns it
 * under EXTRA_PARAMS with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ContractQueyFragment extends BaseFragment {
    @BindView(R.id.slv_startTime)
    SingleLineView slvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineView slvEndTime;
    /**
     * The contract name row uses the view with id slv_outState, and the code row below it uses
     * slv_customerName, both from the fragment_order_query layout.
     */
    @BindView(R.id.slv_outState)
    SingleLineView slvContractName;
    @BindView(R.id.slv_customerName)
    SingleLineView slvContractCode;

    private OrderQueryParams queryParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);

        // Reusing mBaseParams means edits change that same object; any other type, or null, starts
        // from an empty filter.
        queryParams = mBaseParams instanceof OrderQueryParams ? (OrderQueryParams) mBaseParams :
                new OrderQueryParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Back closes the screen without setting a result, so the caller gets RESULT_CANCELED,
            // and the list screen, which acts only on RESULT_OK, keeps its old filter.
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                // The dates are already in the filter from the picker callbacks, so only the
                // free-text rows are read here.
                queryParams.setName(slvContractName.getTextContent());
                queryParams.setCode(slvContractCode.getTextContent());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PARAMS, queryParams);

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                // Other items go to the superclass, and its return value is passed on; the handled
                // items return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_query, container, false);
        // Binding must happen here, before any code touches the four SingleLineView fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        slvStartTime.getTvContent().setText(queryParams.getBeginregDate());
        slvEndTime.getTvContent().setText(queryParams.getEndregDate());
        slvContractName.setType(0);
        slvContractName.setTextTitle("合同名称:");
        slvContractName.getTvContent().setText(queryParams.getName());
        slvContractCode.setTextTitle("合同编号:");
        slvContractCode.getTvContent().setText(queryParams.getCode());
        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current begin date parsed from the filter. The chosen
                // date is stored as yyyy-MM-dd, the same format shown in the row and sent by the
                // list screen.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(queryParams
                        .getBeginregDate())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        queryParams.setBeginregDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        slvStartTime.getTvContent().setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the begin-date picker for the end date.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(queryParams
                        .getEndregDate())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        queryParams.setEndregDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        slvEndTime.getTvContent().setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
    }
}
