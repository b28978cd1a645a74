/*
 * Displays one book order in a detail screen. onCreate takes the host activity and the order
 * passed in the arguments. onViewCreated first draws that passed copy, then loadDetail posts the
 * order id to the server. On a successful reply the stored order is replaced and the same views
 * are drawn again. The loaded order lives in the bookOrderInfo field, which both steps read and
 * write.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.BookOrderInfoDetailOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class BaseOrderDetailFragment extends BaseFragment {
    /**
     * Each bound view must exist in fragment_appointment_order_detail; fillViews writes one order
     * field into each.
     */
    @BindView(R.id.tv_operationLocation)
    SingleLineViewNew tvOperationLocation;
    @BindView(R.id.tv_landArea)
    SingleLineViewNew tvLandArea;
    @BindView(R.id.tv_operationTime)
    SingleLineViewNew tvOperationTime;
    @BindView(R.id.tv_register)
    SingleLineViewNew tvRegister;
    @BindView(R.id.tv_registerTime)
    SingleLineViewNew tvRegisterTime;
    @BindView(R.id.tv_billStatus)
    SingleLineViewNew tvBillStatus;
    @BindView(R.id.tv_bookAccount)
    SingleLineViewNew tvBookAccount;
    @BindView(R.id.tv_contactPhone)
    SingleLineViewNew tvContactPhone;
    @BindView(R.id.tv_orderNo)
    SingleLineViewNew tvOrderNo;
    @BindView(R.id.tv_appointTaskDesc)
    MultiLinesViewNew tvAppointTaskDesc;
    @BindView(R.id.tv_regionX)
    SingleLineViewNew tvRegionX;
    @BindView(R.id.tv_regionY)
    SingleLineViewNew tvRegionY;
    @BindView(R.id.tv_bookDeposit)
    SingleLineViewNew tvBookDeposit;
    @BindView(R.id.tv_cooperativeRegion)
    SingleLineViewNew tvCooperativeRegion;
    @BindView(R.id.tv_cooperativeMemberName)
    SingleLineViewNew tvCooperativeMemberName;
    @BindView(R.id.tv_confirmDate)
    SingleLineViewNew tvConfirmDate;
    @BindView(R.id.tv_contacts)
    SingleLineViewNew tvContacts;

    /**
     * Starts as the argument copy and becomes the server copy after a successful load; null if the
     * argument is absent.
     */
    BookOrderInfo bookOrderInfo;

    /**
     * Cast in onCreate, so the host must be a BaseVolleyActivity or a ClassCastException is
     * thrown. Used for the loading indicator and to send the POST.
     */
    BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();

        // A missing key yields null, which fillViews and loadDetail both skip; getArguments itself
        // must be non-null.
        bookOrderInfo = (BookOrderInfo) getArguments().getSerializable("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_order_detail, container, false);
        // Binding must happen here, before onViewCreated writes into the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Drawing the passed copy first means the screen is filled while the detail request runs;
        // loadDetail later overwrites it.
        fillViews(bookOrderInfo);
        loadDetail();
    }

    /**
     * Does nothing when there is no order or no id. Protected, so subclasses can override it or
     * call it again to refresh.
     */
    protected void loadDetail() {
        if (bookOrderInfo != null && bookOrderInfo.getId() != null) {
            String id = bookOrderInfo.getId();
            String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/appGetListById.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            MyUtils.showLoading(activity);
            activity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.show("获取详情失败!");
                }

                @Override
                public void onVolleyResponse(String jsonString) throws JSONException {
                    Gson gson = new Gson();
                    BookOrderInfoDetailOriginal original = gson.fromJson(jsonString, BookOrderInfoDetailOriginal.class);
                    // Only result 1 with a non-null data object counts as success. Any other reply
                    // shows the same toast as a network error and leaves the shown data untouched.
                    if (original.getResult() == 1 && original.getData() != null) {
                        bookOrderInfo = original.getData();
                        fillViews(original.getData());
                    } else {
                        ToastUtil.show("获取详情失败!");
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so this draws whichever order is passed in; null leaves
     * every view unchanged.
     */
    private void fillViews(BookOrderInfo bookOrderInfo) {
        if (bookOrderInfo != null) {
            tvOrderNo.setTextContent(bookOrderInfo.getBookNo());
            tvAppointTaskDesc.setTextContent(bookOrderInfo.getBookWordDesc());
            // Only the work date is parsed and reformatted through MyDateUtil; the other dates are
            // shown exactly as received.
            tvOperationTime.setTextContent(MyDateUtil.formatDate(MyDateUtil.parseDate(bookOrderInfo.getBookWorkDate())));
            tvContacts.setTextContent(bookOrderInfo.getLinkmanName());
            tvContactPhone.setTextContent(bookOrderInfo.getLinkmanPhone());
            tvOperationLocation.setTextContent(bookOrderInfo.getWorkAddress());
            tvLandArea.setTextContent(String.valueOf(bookOrderInfo.getWorkArea()));
            tvRegister.setTextContent(bookOrderInfo.getRegStaffName());
            tvRegisterTime.setTextContent(bookOrderInfo.getRegDate());
            tvBillStatus.setTextContent(bookOrderInfo.getDataStatusName());
            tvBookAccount.setTextContent(bookOrderInfo.getBookAccountNo());
            tvRegionX.setTextContent(bookOrderInfo.getRegionX());
            tvRegionY.setTextContent(bookOrderInfo.getRegionY());
            tvBookDeposit.setTextContent(bookOrderInfo.getBookDeposit());
            tvCooperativeRegion.setTextContent(bookOrderInfo.getCooperativeRegion());
            tvCooperativeMemberName.setTextContent(bookOrderInfo.getCooperativeMemberName());
            tvConfirmDate.setTextContent(bookOrderInfo.getConfirmDate());
        }
    }
}
