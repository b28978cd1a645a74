/*
 * Shows one delivery record read-only and lets the user save, submit, delete or stop its process,
 * depending on its status. newInstance packs the record into the fragment arguments, onCreate
 * copies its fields into the inherited fields, setupExtraViews writes them into the views and
 * locks input, and the menu built from the data status leads through a confirm dialog to one of
 * four POST calls. save and openLogisticsTracking send buildParams, which reads the values back
 * from the views rather than from the record. Each request closes its progress dialog in both
 * callbacks and, on success, finishes the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class DeliveryDetailFragment extends DeliveryBaseFragment {
    /**
     * The record this screen shows; it is assigned only in onCreate and is handed on unchanged to
     * the sign-receive, sign-in and shipping-list screens from the menu.
     */
    rDistributionMain distributionMain;

    /**
     * Stores the record as a Serializable under the same key that onCreate reads, so the two keys
     * must stay equal; keeping it in the arguments lets the record survive fragment re-creation.
     */
    public static Fragment newInstance(rDistributionMain rDistributionMain) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", rDistributionMain);
        Fragment fragment = new DeliveryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.deliveryDetail);
        // The arguments must exist, so the fragment has to be created through newInstance; a null
        // record skips all the copying below and leaves the inherited fields untouched.
        distributionMain = (rDistributionMain) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (distributionMain != null) {
            remark = distributionMain.getDataStatus();//执行状态
            // deliveryDate holds the record id, which buildParams and deleteDelivery send as the
            // id parameter.
            deliveryDate = distributionMain.getId();//配送单ID
            // contractLabel holds the process run id that interruptProcess needs to stop the
            // workflow.
            contractLabel = distributionMain.getRunId();//流程标签
            orderNumber = distributionMain.getMoutbillName();//订单号
            contractCode = distributionMain.getContractName();
            customerName = distributionMain.getCustomerName();
            personName = distributionMain.getDistributionStaffName();//配送人名
            addressName = distributionMain.getDistributionAddress();//默认配送点
            deliverAddress = distributionMain.getDeliverAddress();//实际配送地址
            deliveryRemark = distributionMain.getDistributionLog();//配送日志
            thirdLogisticsFlag = distributionMain.getIfThirdlogistics();//是否第三方物流
            deliveryCode = distributionMain.getDistributionCost();//配送费用
            payFlag = distributionMain.getIfPay();//是否到付
            logisticsName = distributionMain.getLogisticsCompany();//物流公司
            // deliveryStatus carries the logistics number, which setupExtraViews shows in
            // logisticsNumView.
            deliveryStatus = distributionMain.getLogisticsNumber();//物流单号
            remark = distributionMain.getDataStatus();//流程执行状态
            // orderId and customerId are sent unchanged by buildParams as moutbillId and
            // customerId, because the views only hold display names.
            orderId = distributionMain.getMoutbillId();//订单mId
            customerId = distributionMain.getCustomerId();//客户名称id
            deliveryNote = distributionMain.getRegStaffId();
            LogUtil.logDebug("mCustomerName===" + customerName);
        }
    }

    @Override
    public void setupExtraViews() {
        // Each value is written only when it is non-empty, so an empty field leaves its view as it
        // was; only the actual delivery address falls back to the no-data text.
        if (!TextUtils.isEmpty(contractCode)) {
            contractView.setTextContent(contractCode);
        }
        if (!TextUtils.isEmpty(customerName)) {
            customerNameView.setTextContent(customerName);
        }
        if (!TextUtils.isEmpty(personName)) {
            deliveryPersonView.setTextContent(personName);
        }
        if (!TextUtils.isEmpty(addressName)) {
            deliveryAddressView.setTextContent(addressName);
        }
        deliverAddressView.setTextContentOrDefault(deliverAddress, getString(R.string.noDataNow));

        if (!TextUtils.isEmpty(deliveryRemark)) {
            deliveryTextView.setTextContent(deliveryRemark);
        }
        if (!TextUtils.isEmpty(thirdLogisticsFlag)) {
            // T shows the localized yes text and enables the logistics company and number views, F
            // shows no and disables them, and any other value leaves both the label and the views
            // as they were; buildParams later turns these labels back into T or F.
            if ("T".equalsIgnoreCase(thirdLogisticsFlag)) {
                thirdLogisticsView.setTextContent(getResources().getString(R.string.isTrue));
                logisticsCompanyView.setEnabled(true);
                logisticsNumView.setEnabled(true);
            } else if ("F".equalsIgnoreCase(thirdLogisticsFlag)) {
                thirdLogisticsView.setTextContent(getResources().getString(R.string.isFalse));
                logisticsCompanyView.setEnabled(false);
                logisticsNumView.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(deliveryCode)) {
            deliveryFeeView.setTextContent(deliveryCode);
        }
        if (!TextUtils.isEmpty(payFlag)) {
            // The payment flag uses the same T/F to yes/no mapping, with no views enabled or
            // disabled.
            if ("T".equalsIgnoreCase(payFlag)) {
                ifPayView.setTextContent(getResources().getString(R.string.isTrue));
            } else if ("F".equalsIgnoreCase(payFlag)) {
                ifPayView.setTextContent(getResources().getString(R.string.isFalse));
            }
        }
        if (!TextUtils.isEmpty(logisticsName)) {
            logisticsCompanyView.setTextContent(logisticsName);
        }
        if (!TextUtils.isEmpty(deliveryStatus)) {
            logisticsNumView.setTextContent(deliveryStatus);
        }
        // The status label comes from the record's status config for its current data status; a
        // null record yields an empty label.
        String statusName = distributionMain == null ? "" : distributionMain
                .getStatusConfig(distributionMain.getDataStatus()).getStatusName();
        dataStateView.setTextContent(statusName);
        if (!TextUtils.isEmpty(distributionMain.getRegStaffName())) {
            registerView.setTextContent(distributionMain.getRegStaffName());
        }
        if (distributionMain.getRegDate() != null) {
            // The registration date is shown only when present and is formatted through
            // MyDateUtil.
            regDateView.setTextContent(MyDateUtil.formatDate(distributionMain.getRegDate()));
        }

        // Runs after all values are filled, so the screen ends up read-only whatever the record's
        // status.
        disableInputs();
    }

    /**
     * Turns off input on each field view shown here and also disables the address view's logo
     * icon.
     */
    private void disableInputs() {
        contractView.setInputEnabled(false);
        customerNameView.setInputEnabled(false);
        deliveryPersonView.setInputEnabled(false);
        deliveryAddressView.setInputEnabled(false);
        deliverAddressView.setInputEnabled(false);
        deliveryAddressView.getIvLogo().setEnabled(false);
        deliveryTextView.setInputEnabled(false);
        logisticsNumView.setInputEnabled(false);
        deliveryFeeView.setInputEnabled(false);
        ifPayView.setInputEnabled(false);
        logisticsCompanyView.setInputEnabled(false);
        logisticsNumView.setInputEnabled(false);
        registerView.setInputEnabled(false);
        regDateView.setInputEnabled(false);
        thirdLogisticsView.setInputEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The three fixed items are added with no id, so only their own listeners act on them;
        // this one returns true to consume the click, while the next two return false, so
        // onOptionsItemSelected also runs for them and falls into its default case.
        menu.add("签收").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SignReceiveFragment.startSignReceive(DeliveryDetailFragment.this, distributionMain);
                return true;
            }
        });
        menu.add("配送签到").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the delivery sign-in pager with the record wrapped in BaseParams.
                BaseVolleyActivity.newInstance(DeliveryDetailFragment.this, SignDeliveryPagerActivity.class, new BaseParams()
                        .setItem(distributionMain), 2);
                return false;
            }
        });
        menu.add("发货清单").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the shipping list for the same record.
                BaseVolleyActivity.newInstance(DeliveryDetailFragment.this, ShippingListActivity.class, new BaseParams()
                        .setItem(distributionMain), 0);
                return false;
            }
        });
        // 草稿和退回状态可保存、提交、删除，审核中可终止
        if ("new".equalsIgnoreCase(remark) || "abort".equalsIgnoreCase(remark)) {
            // Any other status gets only the three fixed items; the ids inflated here are the ones
            // onOptionsItemSelected switches on.
            inflater.inflate(R.menu.menu_save_submit_delete, menu);
        } else if ("waitCheck".equalsIgnoreCase(remark)) {
            inflater.inflate(R.menu.menu_stop, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case breaks out to the super call, so its return value is what this method
        // returns, even after an item was handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation only happens when the manifest declares a parent activity;
                // otherwise pressing home does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // Save and submit both require a delivery person and a delivery address in the
                // views before any dialog is shown; the first empty one stops the action with its
                // own toast.
                boolean delivery = TextUtils.isEmpty(deliveryPersonView.getTextContent());
                if (delivery) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryPer);
                    break;
                }
                boolean address = TextUtils.isEmpty(deliveryAddressView.getTextContent());
                if (address) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryAdd);
                    break;
                }
                //操作限制，草稿状态和退回状态才能保存
                if ("new".equalsIgnoreCase(remark) || "abort".equalsIgnoreCase(remark)) {
                    // Any other status shows the deleteLimit toast instead of this dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.restart_title);
                    builder.setMessage(R.string.ifSureSave);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is sent until the user confirms; save() then posts the
                            // current view values.
                            save();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog d = builder.create();
                    d.show();
                } else {
                    ToastUtil.show(R.string.deleteLimit);
                    break;
                }

                break;
            case R.id.menu_item_submit:
                boolean deliveryPerson = TextUtils.isEmpty(deliveryPersonView.getTextContent());
                if (deliveryPerson) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryPer);
                    break;
                }

                boolean deliveryAdd = TextUtils.isEmpty(deliveryAddressView.getTextContent());
                if (deliveryAdd) {
                    MyUtils.showToast(getActivity(), R.string.chooseDeliveryAdd);
                    break;
                }

                // Submit does not check the status again; confirming calls openLogisticsTracking,
                // which posts the record with dataStatus waitCheck.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.ifSureStart);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogisticsTracking();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.menu_item_delete:
                // Delete sends only the record id, so no field check is done first.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setTitle(R.string.restart_title);
                builder2.setMessage(R.string.deleteMind);
                builder2.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDelivery();
                    }
                });
                builder2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog2 = builder2.create();
                dialog2.show();
                break;
            case R.id.menu_item_stop:
                // After confirmation, stop ends the running workflow for this record's run id.
                AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
                builder3.setTitle(R.string.restart_title);
                builder3.setMessage(R.string.ifSureStop);
                builder3.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interruptProcess();
                    }
                });
                builder3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog3 = builder3.create();
                dialog3.show();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Posts the view values plus dataStatus=waitCheck to run.ht. A result of "1" shows the success
     * toast and finishes with RESULT_OK, any other result shows the server's message, and a body
     * that fails to parse lands in the catch and shows the start-failure toast.
     */
    protected void openLogisticsTracking() {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingStart);
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/run.ht");
        HashMap<String, String> params = buildParams();
        params.put("dataStatus", "waitCheck");

        activity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String jsonData) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage success = new Gson().fromJson(jsonData, SuccessMessage.class);
                    String result = success.getResult();
                    String message = success.getMessage();
                    if ("1".equalsIgnoreCase(result)) {
                        ToastUtil.show(R.string.startFolwSuccess);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showText(message);
                    }
                } catch (Exception e) {
                    MyUtils.showToast(getActivity(), R.string.startFolwFail);
                    LogUtil.logException("startError", e);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.startFolwFail);
            }
        });
    }

    /**
     * Posts the view values to save.ht; dataStatus is added only for returned (abort) records, so
     * a draft is saved without one from here.
     */
    private void save() {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/save.ht");
        HashMap<String, String> params = buildParams();
        if ("abort".equalsIgnoreCase(remark)) {
            params.put("dataStatus", "abort");
        }
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String jsonData) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage success = new Gson().fromJson(jsonData, SuccessMessage.class);
                String result = success.getResult();
                // Result "1" finishes with RESULT_OK and "0" shows the failure toast; any other
                // value only closes the progress dialog and leaves the screen open.
                if ("1".equalsIgnoreCase(result)) {
                    MyUtils.showToast(getActivity(), R.string.save_success);
                    MyUtils.dismissProgressDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showToast(getActivity(), R.string.save_failure);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.save_failure);
            }
        });
        // Logs the parameter map after it has been handed to volleyPost.
        LogUtil.logDebug("saveparams=====" + params);
    }

    /**
     * Stops the workflow identified by contractLabel; when there is no run id, no request is made.
     */
    private void interruptProcess() {
        MyUtils.showProgressDialog(getActivity(), R.string.interrupting);
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        if (contractLabel != null && !"".equalsIgnoreCase(contractLabel)) {
            params.put("runId", contractLabel);
            activity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    LogUtil.logException("VolleyError", error);
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String jsonData) throws JSONException {
                    MyUtils.dismissProgressDialog();
                    try {
                        SuccessMessage success = new Gson().fromJson(jsonData, SuccessMessage.class);
                        String result = success.getResult();

                        // A missing result makes equals throw, and the catch turns that into the
                        // same failure toast as a result other than "1".
                        if (result.equals("1")) {
                            ToastUtil.show(R.string.interruptSuccess);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            MyUtils.showToast(getActivity(), R.string.interruptFail);
                        }
                    } catch (Exception e) {
                        LogUtil.logException("interruptError", e);
                        MyUtils.showToast(getActivity(), R.string.interruptFail);
                    }
                }
            });
        }
    }

    /**
     * Deletes by record id alone; on "1" or "0" the server's own message is shown, and only "1"
     * finishes the activity with RESULT_OK.
     */
    private void deleteDelivery() {
        MyUtils.showProgressDialog(getActivity(), R.string.deleting);
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/del.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", deliveryDate);
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String jsonData) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage success = new Gson().fromJson(jsonData, SuccessMessage.class);
                String result = success.getResult();
                String message = success.getMessage();
                if ("1".equalsIgnoreCase(result)) {
                    ToastUtil.showText(message);
                    MyUtils.dismissProgressDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showToastText(getActivity(), message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                MyUtils.showToast(getActivity(), R.string.deleteFail);
                LogUtil.logError("error===" + error);
            }

        });
    }

    /**
     * Builds the save and submit body from what the views display now, trimming each value. Ids
     * come from the inherited fields: deliveryDate as id, jobNumber as distributionStaffId, plus
     * customerId, contractId, and orderId as moutbillId.
     */
    public HashMap<String, String> buildParams() {
        String isTrue = getString(R.string.isTrue);
        String isFalse = getString(R.string.isFalse);
        // logisticsNumView holds the logistics number, so this value is sent as logisticsNumber.
        String deliveryStatus_value = logisticsNumView.getTextContent().trim();
        String deliveryTextView_value = deliveryTextView.getTextContent().trim();
        String deliveryFeeView_value = deliveryFeeView.getTextContent().trim();
        String deliveryPersonView_value = deliveryPersonView.getTextContent().trim();
        String deliveryAddressView_value = deliveryAddressView.getTextContent().trim();
        String customerNameView_value = customerNameView.getTextContent().trim();
        String thirdLogisticsView_value = thirdLogisticsView.getTextContent().trim();
        String logisticsCompanyView_value = logisticsCompanyView.getTextContent().trim();
        String contractView_value = contractView.getTextContent().trim();
        String ifPayView_value = ifPayView.getTextContent().trim();

        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", deliveryDate);
        paramsNotEmpty.put("distributionStaffId", jobNumber);
        paramsNotEmpty.put("distributionStaffName", deliveryPersonView_value);
        paramsNotEmpty.put("distributionAddress", deliveryAddressView_value);
        paramsNotEmpty.put("customerId", customerId);
        paramsNotEmpty.put("customerName", customerNameView_value);
        // Yes/no labels are mapped back to T or F by comparing them with the localized isTrue and
        // isFalse strings, the reverse of setupExtraViews; for example, a view showing
        // getString(R.string.isTrue) gives ifThirdlogistics=T, and text that matches neither adds
        // no key.
        if (!TextUtils.isEmpty(thirdLogisticsView_value)) {
            if (isTrue.equalsIgnoreCase(thirdLogisticsView_value)) {
                paramsNotEmpty.put("ifThirdlogistics", "T");
            } else if (isFalse.equalsIgnoreCase(thirdLogisticsView_value)) {
                paramsNotEmpty.put("ifThirdlogistics", "F");
            }
        }
        paramsNotEmpty.put("logisticsCompany", logisticsCompanyView_value);
        paramsNotEmpty.put("logisticsNumber", deliveryStatus_value);
        paramsNotEmpty.put("distributionLog", deliveryTextView_value);
        paramsNotEmpty.put("contractId", contractId);
        paramsNotEmpty.put("contractName", contractView_value);
        paramsNotEmpty.put("moutbillId", orderId);
        paramsNotEmpty.put("distributionCost", deliveryFeeView_value);
        // The payment flag uses the same label-to-T/F mapping as the third-party flag.
        if (!TextUtils.isEmpty(ifPayView_value)) {

            if (isTrue.equalsIgnoreCase(ifPayView_value)) {
                paramsNotEmpty.put("ifPay", "T");
            } else if (isFalse.equalsIgnoreCase(ifPayView_value)) {
                paramsNotEmpty.put("ifPay", "F");
            }
        }


        return paramsNotEmpty.getParams();
    }

}
