/*
 * Edits contract-list filters held in an OrderContractParams. Four pick-lists (sign date, send
 * state, pay state, ticket state) write a code and a display name into params as soon as an entry
 * is chosen. The counterparty and material text rows are read only in collectParams. initData
 * chooses the params object, initView fills the rows from it and relabels them by list type, and
 * clearConditions empties both params and rows.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.OrderContractParams;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class OrderContractQueryFragment extends BaseQueryFragment {
    @BindView(R.id.slv_signDate)
    SingleLineViewNew slvSignDate;
    @BindView(R.id.slv_partaName)
    SingleLineViewNew slvPartaName;
    @BindView(R.id.slv_materialName)
    SingleLineViewNew slvMaterialName;
    @BindView(R.id.slv_sendState)
    SingleLineViewNew slvSendState;
    @BindView(R.id.slv_payState)
    SingleLineViewNew slvPayState;
    @BindView(R.id.slv_ticketState)
    SingleLineViewNew slvTicketState;

    /**
     * When the caller's params are an OrderContractParams, that same object is edited, so earlier
     * choices show again. Otherwise a blank one is used.
     */
    private OrderContractParams params;

    @Override
    public void initData() {
        super.initData();
        params = (mBaseParams instanceof OrderContractParams ? (OrderContractParams) mBaseParams : new OrderContractParams());
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Rows show the stored display names, not the codes the request sends.
        slvSignDate.setTextContent(params.getSignDateName());
        slvPartaName.setTextContent(params.getPartaName());
        slvMaterialName.setTextContent(params.getMaterialName());
        slvSendState.setTextContent(params.getSendStateName());
        slvPayState.setTextContent(params.getPayStateName());
        slvTicketState.setTextContent(params.getTicketStateName());
        // For the two sales types the counterparty row is labelled as the customer and the ticket
        // row as invoicing, and the send-state row is hidden.
        if (OrderContractDetailFragment.TYPE_SALE_ORDER == params.getFrom() || OrderContractDetailFragment.TYPE_SALE_DELIVERY == params.getFrom()) {
            slvPartaName.setTextTitle("客户：");
            slvSendState.setVisibility(View.GONE);
            slvTicketState.setTextTitle("开票状态：");
        }
        // Purchase types label the same row as the supplier and the ticket row as receiving
        // invoices. A from value outside the four types keeps the layout's labels and shows the
        // send-state row.
        if (OrderContractDetailFragment.TYPE_PURCHASE_ORDER == params.getFrom() ||OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY == params.getFrom()) {
            slvPartaName.setTextTitle("供应商：");
            slvSendState.setVisibility(View.GONE);
            slvTicketState.setTextTitle("收票状态：");
        }
        slvSignDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry pairs the shown name with the code sent to the server. Picking the
                // second entry, for example, stores recent1Year as signDate and that entry's name
                // as signDateName.
                ArrayList<CustomerDialog> dateList = new ArrayList<>();
                dateList.add(new CustomerDialog("近三月", "recent3Month"));
                dateList.add(new CustomerDialog("近一年", "recent1Year"));
                dateList.add(new CustomerDialog("近三年", "recent3Year"));
                dateList.add(new CustomerDialog("全部","all"));

                showDialog(SignDateDialogFragment.newInstance(dateList)
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object obj) {
                                // The dialog hands back an Object, which is cast here to the
                                // CustomerDialog entries built above.
                                applySelection((CustomerDialog) obj);
                            }

                            // Updates the row text and both params fields together, so the shown
                            // name and the sent code stay in step.
                            public void applySelection(CustomerDialog date) {
                                slvSignDate.setTextContent(date.getName());
                                params.setSignDateName(date.getName());
                                params.setSignDate(date.getId());
                            }
                        }));
            }
        });
        slvSendState.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send-state choices. The row is hidden for the four known list types, and the
                // list fragment's request does not include sendState.
                ArrayList<CustomerDialog> dateList = new ArrayList<>();
                dateList.add(new CustomerDialog("未发货", "noSend"));
                dateList.add(new CustomerDialog("部分发货", "partSend"));
                dateList.add(new CustomerDialog("全部发货", "allSend"));
                showDialog(SignDateDialogFragment.newInstance(dateList)
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object obj) {
                                applySelection((CustomerDialog) obj);
                            }

                            public void applySelection(CustomerDialog date) {
                                slvSendState.setTextContent(date.getName());
                                params.setSendStateName(date.getName());
                                params.setSendState(date.getId());
                            }
                        }));
            }
        });
        slvPayState.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CustomerDialog> dateList = new ArrayList<>();
                // Pay-state codes. The list fragment sends payState but not its name.
                dateList.add(new CustomerDialog("未结算", "noPay"));
                dateList.add(new CustomerDialog("部分结算", "partPay"));
                dateList.add(new CustomerDialog("全部结算", "allPay"));
                showDialog(SignDateDialogFragment.newInstance(dateList)
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object obj) {
                                applySelection((CustomerDialog) obj);
                            }

                            public void applySelection(CustomerDialog date) {
                                slvPayState.setTextContent(date.getName());
                                params.setPayState(date.getId());
                                params.setPayStateName(date.getName());
                            }
                        }));
            }
        });
        slvTicketState.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CustomerDialog> dateList = new ArrayList<>();
                // Ticket-state codes, sent by the list fragment as ticketState.
                dateList.add(new CustomerDialog("未开票", "noTicket"));
                dateList.add(new CustomerDialog("部分开票", "partTicket"));
                dateList.add(new CustomerDialog("全额开票", "allTicket"));
                showDialog(SignDateDialogFragment.newInstance(dateList)
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object obj) {
                                applySelection((CustomerDialog) obj);
                            }

                            public void applySelection(CustomerDialog date) {
                                slvTicketState.setTextContent(date.getName());
                                params.setTicketState(date.getId());
                                params.setTicketStateName(date.getName());
                            }
                        }));
            }
        });
    }

    @Override
    protected BaseParams collectParams() {
        // Typed rows are copied into params only here, so the returned object holds the text as it
        // stands at this call.
        params.setPartaName(slvPartaName.getTextContent());
        params.setMaterialName(slvMaterialName.getTextContent());
        return params;
    }

    @Override
    protected void clearConditions() {
        // Codes and names are both emptied, including the sign date, so a cleared query no longer
        // carries the three-month default.
        params.setSignDate("");
        params.setSignDateName("");
        params.setPartaName("");
        params.setMaterialName("");
        params.setSendState("");
        params.setSendStateName("");
        params.setPayState("");
        params.setPayStateName("");
        params.setTicketState("");
        params.setTicketStateName("");
        slvSignDate.clearContent();
        slvPartaName.clearContent();
        slvMaterialName.clearContent();
        slvSendState.clearContent();
        slvPayState.clearContent();
        slvTicketState.clearContent();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_contract_query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view that super inflates from initLayoutId. Until then they are
        // null.
        ButterKnife.bind(this, view);
        return view;
    }
}
