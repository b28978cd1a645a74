/*
 * Screen for entering a new delivery record, built on DeliveryBaseFragment, whose views and fields
 * it reads. The options menu offers save and save-and-submit. Each first checks that a delivery
 * person and an address are filled in, then asks for confirmation. It then posts the map from
 * openLogisticsTracking to the save or the run endpoint, with dataStatus "new" or "waitCheck".
 * Both send the UUID created once in onCreate as the record id. A success result sets RESULT_OK
 * and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class DeliveryAddFragment extends DeliveryBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        // The Up arrow appears only when a parent activity is declared, which matches the
        // home-item check below; the cast requires the host to be a BaseVolleyActivity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {

            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.addDelivery);
        // Despite its name, deliveryDate holds a record id: a random UUID per fragment creation.
        // After a failed save or submit, a retry resends the same id.
        deliveryDate = UUID.randomUUID().toString();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_submit, menu);
        // Retitles the second entry of menu_save_submit, so this index must follow the item order
        // in that resource.
        menu.getItem(1).setTitle(R.string.saveAndSubmit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }

                break;
            case R.id.menu_item_save:
                // Save and submit run the same two checks in this order, and only the first empty
                // field is reported.
                if (TextUtils.isEmpty(deliveryPersonView.getTextContent())) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryPer);
                } else if (TextUtils.isEmpty(deliveryAddressView.getTextContent())) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryAdd);
                } else {
                    AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
                    ab.setTitle(R.string.restart_title);
                    ab.setMessage(R.string.ifSave);
                    ab.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveDelivery();
                        }
                    });
                    ab.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    ab.create().show();
                }
                break;
            case R.id.menu_item_submit:
                if (TextUtils.isEmpty(deliveryPersonView.getTextContent())) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryPer);
                } else if (TextUtils.isEmpty(deliveryAddressView.getTextContent())) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryAdd);
                } else {
                    AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
                    ab.setTitle(R.string.restart_title);
                    ab.setMessage(R.string.cannotEdit);
                    ab.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startWorkflow();
                        }
                    });
                    ab.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    ab.create().show();
                }
                break;
            default:
                break;
        }
        // Every branch falls through to here, so handled items still return whatever the
        // superclass reports.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 保存物流单
     */
    private void saveDelivery() {
        MyUtils.showProgress(getActivity(), R.string.loadingSave);
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/save.ht");
        final HashMap<String, String> params = openLogisticsTracking();
        params.put("id", deliveryDate);
        // "new" marks a plain save; startWorkflow sends the same map with "waitCheck" instead.
        params.put("dataStatus", "new");
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String Response) throws JSONException {
                MyUtils.dismissProgress();
                String result = new Gson().fromJson(Response, SuccessMessage.class).getResult();
                // "1" shows success and closes the screen with RESULT_OK, and "0" shows a failure
                // toast. Any other result only dismisses the progress dialog and shows nothing.
                if ("1".equalsIgnoreCase(result)) {
                    MyUtils.showToast(getActivity(), R.string.save_success);
                    //关闭当前页面
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result))
                    MyUtils.showToast(getActivity(), R.string.save_failure);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.save_failure);
            }
        });
        LogUtil.debug("saveparams=====" + params);
    }

    /**
     * 保存或者启动流程的时候封装参数
     */
    public HashMap<String, String> openLogisticsTracking() {
        // Reads and trims the form texts. As a side effect it stores the person and address names
        // in the fragment's fields. The remaining ids, codes and flags come from fields of
        // DeliveryBaseFragment set elsewhere. Save and submit both call this before adding id and
        // dataStatus.
        final String deliveryTextView1 = logisticsNumView.getTextContent().trim();
        final String deliveryLogView1 = this.deliveryTextView.getTextContent().trim();
        final String deliveryFeeView1 = this.deliveryFeeView.getTextContent().trim();
        this.personName = this.deliveryPersonView.getTextContent().trim();
        this.addressName = this.deliveryAddressView.getTextContent().trim();
        ParamsNotEmpty param = new ParamsNotEmpty();
        param.put("distributionStaffId", jobNumber);//物流人员的工号
        param.put("distributionStaffName", personName);//物流人员名称
        param.put("customerId", customerId);//客户ID
        param.put("customerName", customerName);//客户名称
        //不为空才传第三方物流标识，为空则给一个默认值
        if (!TextUtils.isEmpty(thirdLogisticsFlag)) {
            param.put("ifThirdlogistics", thirdLogisticsFlag);//第三方物流标识
        } else {
            param.put("ifThirdlogistics", "F");//默认为否
        }
        param.put("logisticsCompany", logisticsName);//物流公司名称
        param.put("logisticsNumber", deliveryTextView1);//物流单号
        param.put("distributionLog", deliveryLogView1);//配送日志
        param.put("contractId", contractId);//合同ID
        param.put("contractName", contractCode);//合同编码
        param.put("distributionAddress", addressName);//物流收货地点
        param.put("moutbillId", orderId);//销售订单ID
        param.put("moutbillName", orderNumber);//销售订单编号
        param.put("distributionCost", deliveryFeeView1);//垫付物流费
        // The payment flag uses the same rule: a null or empty payFlag is sent as "F".
        if (!TextUtils.isEmpty(payFlag)) {
            param.put("ifPay", payFlag);//有无回款
        } else {
            param.put("ifPay", "F");
        }
        return param.build();
    }

    /**
     * 启动流程
     */
    protected void startWorkflow() {
        // Posts the same map as saveDelivery, but to the run endpoint and with dataStatus
        // "waitCheck".
        MyUtils.showProgress(getActivity(), R.string.loadingStart);
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/run.ht");
        HashMap<String, String> params = openLogisticsTracking();
        params.put("id", deliveryDate);
        params.put("dataStatus", "waitCheck");
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String Response) throws JSONException {
                MyUtils.dismissProgress();
                // Unlike saveDelivery, parsing happens inside try. A non-"1" result shows the
                // server's own message. A parse exception shows startFolwFail and is logged, the
                // same toast a network error gives.
                try {
                    SuccessMessage s = new Gson().fromJson(Response, SuccessMessage.class);
                    String result = s.getResult();
                    String message = s.getMessage();
                    if ("1".equalsIgnoreCase(result)) {
                        ToastUtil.show(R.string.startFolwSuccess);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(message);
                    }
                } catch (Exception e) {
                    MyUtils.showToast(getActivity(), R.string.startFolwFail);
                    LogUtil.error("startError", e);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.startFolwFail);
            }
        });
    }


}
