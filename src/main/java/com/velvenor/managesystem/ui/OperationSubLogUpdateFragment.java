/*
 * Collects crop-check text for a record and submits it. The confirm menu item first requires the
 * multi-line field to have content. It then posts the record id from mBaseParams together with the
 * text. A reply result of 1 sets RESULT_OK and closes the activity. The field is bound in
 * onCreateView, before initView sets its title.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class OperationSubLogUpdateFragment extends BaseFragment {

    /**
     * Assigned by the ButterKnife binding in onCreateView and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.sl_cropCheck)
    MultiLinesView mSlCropCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_sub_log_update, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Both titles join two string resources: add plus crop check for the screen, and crop
        // check plus content for the field.
        setTitleCustom(MyStringUtil.joinStrings(R.string.add, R.string.cropCheck));
        mSlCropCheck.setTextTitle(MyStringUtil.joinStrings(R.string.cropCheck, R.string.content));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm always reports the item as handled, even when validation stops the submission.
        // Other items fall through to the superclass.
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                submitCropCheck();
                flag = true;
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    private void submitCropCheck() {
        // Empty content stops here with a prompt to complete the form, so no request is made.
        if (mSlCropCheck.isContentEmpty()) {
            ToastUtil.showRes(R.string.completeWrite);
            return;
        }

        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager"
                + "/localeWorkQueryCount/appConfirmCropCheck.ht");
        // The id and text are collected in ParamsNotEmpty, and its getParams map is what gets
        // posted.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", mBaseParams.getId());
        params.put("checkText", mSlCropCheck.getTextContent());

        MyUtils.showLoading(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.showRes(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The reply's message is always toasted, and only result 1 counts as success.
                Base base = new Gson().fromJson(response, Base.class);
                ToastUtil.show(base.getMessage());
                if (base.getResult() == 1) {
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            }
        });
    }


}
