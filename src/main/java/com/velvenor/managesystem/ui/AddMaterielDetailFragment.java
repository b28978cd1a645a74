/*
 * Fills in the inherited material form for a new line of a sales outbound order. onCreate copies
 * the order's customer, storage and kind code into the base fields before the base setup runs.
 * Confirm checks the required fields, caps and reformats the quantity and price, and opens
 * confirmation dialog 3. Only a RESULT_OK answer with request code 3 reaches saveMaterie, which
 * posts the line and closes the activity with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseMaterielDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 新增销售出库单的一条物料: 选物料种类和物料, 填数量、单价和备注, 确认后保存到订单下, 成功时以RESULT_OK关闭。
 */
public class AddMaterielDetailFragment extends BaseMaterielDetailFragment {
    private static final String EXTRA_ORDER = "com.velvenor.managesystem.entity.EXTRA_CONTENT";
    private OderSaleContent orderContent;

    public static AddMaterielDetailFragment newInstance(OderSaleContent orderContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ORDER, orderContent);
        AddMaterielDetailFragment fragment = new AddMaterielDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is read and the three filter fields are set before super.onCreate, so they
        // already hold this order's values when the base class's onCreate runs. A missing order
        // becomes an empty OderSaleContent so the getters do not run on null.
        orderContent = (OderSaleContent) getArguments().getSerializable(EXTRA_ORDER);
        if (orderContent == null) {
            orderContent = new OderSaleContent();
        }
        // The pickers list the kinds and materials of this order's customer, storage and main kind.
        customerId = orderContent.getMcustomerId();
        storageId = orderContent.getStorageId();
        mainMaterialCode = orderContent.getMaterialKindCode();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitle() {
        setTitleCustom(R.string.materiel_detail);
    }

    /**
     * A new line starts empty.
     */
    @Override
    protected void initMaterialData() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            // Only the material name and the quantity are required; an empty unit price passes
            // this check and is parsed as 0 below.
            if (TextUtils.isEmpty(tvMaterielName.getText()) || TextUtils.isEmpty(etNumber.getText())) {
                ToastUtil.show(R.string.complete_hint);
            } else {
                // As on the edit screen, both values are capped at 100,000,000.
                double number = Math.min(MyStringUtil.parseDouble(etNumber.getText().toString(), 0), 1E08);
                double price = Math.min(MyStringUtil.parseDouble(tvUnitPrice.getText().toString(), 0), 1E08);
                // The capped values are written back into the fields, so saveMaterie posts the
                // formatted, capped text. For example, a quantity typed as 250000000 becomes 1E08
                // and is shown through NumberUtil.formatNumber; unparseable text falls back to 0.
                etNumber.setText(NumberUtil.formatNumber(number));
                tvUnitPrice.setText(NumberUtil.formatNumber(price));
                // Saving runs when the confirmation comes back as request code 3.
                showDialog(3);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled confirmation, goes to the base class, and nothing
        // is saved.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            saveMaterie();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the new line as a one-element JSON array under "inserted", beside the edit screen's
     * "updated" and the detail screen's "deleted".
     */
    private void saveMaterie() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("regStaffId", mCurrentUser.getJobNumber());
        params.put("regStaffName", mCurrentUser.getRealName());
        // regDate is the device's current local date in yyyy-MM-dd form.
        params.put("regDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        params.put("sStoragePlaceId", orderContent.getStorageId());
        params.put("sStoragePlaceName", orderContent.getStorageName());
        params.put("mainId", orderContent.getId());
        // ifReturnAll, discountRate and mouttaxRate, and conversionRelationship below, are the
        // same constants for every new line, whatever the form holds.
        params.put("ifReturnAll", "F");
        params.put("discountRate", "100");
        params.put("mouttaxRate", "0");
        params.put("materialKindCode", kindId);
        params.put("materialKindName", kindName);
        params.put("materialName", tvMaterielName.getText().toString());
        params.put("materialCode", tvMaterielCode.getText().toString());
        params.put("materialSelfcode", tvMaterielSelfCode.getText().toString());
        params.put("mtype", tvMaterielType.getText().toString());
        params.put("munit", tvBaseApartment.getText().toString());
        params.put("moutPrice", tvUnitPrice.getText().toString());
        // The one quantity field is sent as both moutNumber and outappNumber.
        params.put("moutNumber", etNumber.getText().toString());
        params.put("outappNumber", etNumber.getText().toString());
        params.put("remark", etNotes.getText().toString());
        params.put("conversionRelationship", "1");
        // The total is taken from etallPrice as it stands and is not recomputed here; an empty
        // field is sent as "0".
        params.put("moutsumPrice", TextUtils.isEmpty(etallPrice.getText()) ? "0" : etallPrice.getText().toString());
        HashMap<String, String> postParams = new HashMap<>();
        // JSONObject escapes the values, so a remark containing quotes still yields valid JSON
        // inside the one-element array.
        postParams.put("inserted", "[" + new JSONObject(params).toString() + "]");
        // This screen uses the showDialogLoading/dismissDialogLoading pair; both callbacks dismiss
        // it.
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht"),
                postParams, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        MyUtils.dismissDialogLoading();
                        // The reply is parsed as a single SuccessMessage, not as the array the
                        // reimbursement saves read; a null parse or any result other than "1"
                        // shows the failure toast.
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.show(R.string.success_operation);
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissDialogLoading();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }
}
