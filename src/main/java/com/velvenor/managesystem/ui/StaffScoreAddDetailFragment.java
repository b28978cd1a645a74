/*
 * Shows one saved personal score record in the shared score form and lets the user act on it
 * according to its data status. The record arrives as a serialized PersonalScoreContent. onCreate
 * reads it, fillForm copies it into the inherited views and locks them for published or submitted
 * records, and onCreateOptionsMenu picks the menu and sets submitState, which the submit item
 * later reads to choose between submitting and withdrawing. Save, submit, withdraw and delete each
 * post to a server endpoint, and a response with result "1" closes the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 查看个人的积分
 *
 */

public class StaffScoreAddDetailFragment extends StaffScoreBaseFragment {
    /**
     * Set in onCreateOptionsMenu to 2 for draft or returned records, where submit is allowed, and
     * to 1 for submitted records, where only withdrawal is allowed; it stays 0 for any other
     * status.
     */
    private int submitState;
    /**
     * The record being shown; every request in this class takes its id from here, and the submit
     * check compares the form against it to detect unsaved edits.
     */
    private PersonalScoreList.PersonalScoreContent scoreContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.fillScoreDetail);
        // The key must match the one newInstance writes; the org code copied from the record is
        // later passed to the reward kind picker.
        scoreContent = (PersonalScoreList.PersonalScoreContent) getArguments().getSerializable
                ("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE");
        if (scoreContent != null) {
            inOrgCode = scoreContent.getInOrgCode();
        }
    }

    @Override
    protected void fillForm() {
        // Unlike the add form, the detail form shows the extra info section and the org name,
        // which carry registration and check data of an existing record.
        extraInfoView.setVisibility(View.VISIBLE);
        orgNameView.setVisibility(View.VISIBLE);
        rewardKindView.setTextContent(rewardKindName);
        staffNameView.setTextContent(scoreContent.getInStaffName());
        rewardKindView.setTextContent(scoreContent.getRewardKindName());
        // An empty reward or punishment value is shown as "0"; the submit check applies the same
        // mapping, so a record saved with an empty value still counts as unchanged.
        if (TextUtils.isEmpty(scoreContent.getRewValue())) {
            addScoreView.setTextContent(String.valueOf(0));
        } else {
            addScoreView.setTextContent(scoreContent.getRewValue());
        }
        if (TextUtils.isEmpty(scoreContent.getPunValue())) {
            plusScoreView.setTextContent(String.valueOf(0));
        } else {
            plusScoreView.setTextContent(scoreContent.getPunValue());
        }
        scoreDescView.setTextContent(scoreContent.getRewardCom());
        regStaffView.setTextContent(scoreContent.getRegStaffName());
        orgNameView.setTextContent(scoreContent.getInOrgName());
        regDateView.setTextContent(scoreContent.getRegDate());
        // Maps the server status codes to display strings: new is draft, publish is published,
        // submit is submitted and newback is returned; any other status leaves the status view
        // untouched.
        if ("new".equalsIgnoreCase(scoreContent.getDataStatus())) {
            dataStatusView.setTextContent(getResources().getString(R.string.draft));
        } else if ("publish".equalsIgnoreCase(scoreContent.getDataStatus())) {
            dataStatusView.setTextContent(getResources().getString(R.string.alreadyPublish));
        } else if ("submit".equalsIgnoreCase(scoreContent.getDataStatus())) {
            dataStatusView.setTextContent(getResources().getString(R.string.alreadySubmit));
        } else if ("newback".equalsIgnoreCase(scoreContent.getDataStatus())) {
            dataStatusView.setTextContent(getResources().getString(R.string.rebackAnnounce));
        }
        checkStaffView.setTextContent(scoreContent.getCheckStaffName());
        checkDateView.setTextContent(scoreContent.getCheckDate());
        remarkView.setTextContent(scoreContent.getRemark());
        // The staff member of an existing record can never be changed here; the other fields are
        // locked only below, for published or submitted records.
        staffNameView.setInputEnabled(false);
        //已发布或者已提交的状态都不允许修改
        if ("publish".equalsIgnoreCase(scoreContent.getDataStatus()) || "submit".equalsIgnoreCase
                (scoreContent.getDataStatus())) {
            staffNameView.setInputEnabled(false);
            rewardKindView.setInputEnabled(false);
            addScoreView.setInputEnabled(false);
            plusScoreView.setInputEnabled(false);
            scoreDescView.setInputEnabled(false);
            remarkView.setInputEnabled(false);
        }
        // Opens the reward kind list with request code 1, passing the record's org code as the
        // dept code extra.
        rewardKindView.setOnClickContentListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent=new Intent(getActivity(),ScoreContentListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE", inOrgCode);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each validation failure returns false at once and skips the super call; every other case
        // falls through to super after acting.
        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().finish();
                break;
            }
            case R.id.menu_item_save:{//保存
                // Editing requires both values, unlike the add form, which accepts either one; the
                // entered numbers must then stay within the inherited available totals and the
                // maximum limit.
                if (TextUtils.isEmpty(addScoreView.getTextContent()) || TextUtils
                        .isEmpty(plusScoreView.getTextContent())) {
                    ToastUtil.showRes(R.string.fillAddOrPlusScore);
                    return false;
                }
                if (TextUtils.isEmpty(scoreDescView.getTextContent())) {
                    ToastUtil.showRes(R.string.fillScoreDesc);
                    return false;
                }
                if (!TextUtils.isEmpty(addScoreView.getTextContent())&&MyStringUtil.parseNumber(availableAddScore,0)<MyStringUtil.parseNumber(addScoreView.getTextContent(),0)){
                    ToastUtil.showRes(R.string.cannotOverAdd);
                    return false;
                }
                if (!TextUtils.isEmpty(plusScoreView.getTextContent())&&MyStringUtil.parseNumber(availablePlusScore,0)<MyStringUtil.parseNumber(plusScoreView.getTextContent(),0)){
                    ToastUtil.showRes(R.string.cannotOverPlus);
                    return false;
                }
                // maxLimitScore is checked only against the reward value here, not against the
                // punishment value.
                if (!TextUtils.isEmpty(maxLimitScore) && Double.parseDouble(maxLimitScore) < MyStringUtil.parseNumber(addScoreView
                        .getTextContent(),0)) {
                    ToastUtil.showRes(R.string.addScoreCanNotOver);
                    return false;
                }
                // The update is sent only after the user confirms; cancelling just dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getActivity());
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.ifSureSave);
                builder.setPositiveButton(R.string.confirm, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateScore();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case R.id.menu_item_submit: {//提交
                //草稿状态且打回重新填报的积分信息只能提交
                if (2 == submitState) {
                    if(!(scoreContent.getInStaffName().equalsIgnoreCase(staffNameView.getTextContent
                            ()))||!(scoreContent.getRewardKindName().equalsIgnoreCase(rewardKindView
                            .getTextContent()))||
                            !((TextUtils.isEmpty(scoreContent.getRewValue()) ? "0" : scoreContent.getRewValue()).equalsIgnoreCase(addScoreView.getTextContent()
                            .trim()))||!((TextUtils.isEmpty(scoreContent.getPunValue()) ? "0" : scoreContent.getPunValue()).equalsIgnoreCase(plusScoreView
                            .getTextContent().trim()))||!(scoreContent.getRewardCom()
                            .equalsIgnoreCase(scoreDescView.getTextContent().trim()))){
                        ToastUtil.showRes(R.string.firstSave);
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder
                                (getActivity());
                        builder.setTitle(R.string.restart_title);
                        builder.setMessage(R.string.requisition_submit_hint);
                        builder.setPositiveButton(R.string.confirm, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setDataStatus(2);
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } else if (1 == submitState) {//已提交状态的积分信息只能撤回
                    // Withdrawal is sent straight away, with no confirmation dialog.
                    setDataStatus(1);
                }
                break;
            }
            case R.id.menu_item_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getActivity());
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.ifSureDelete);
                builder.setPositiveButton(R.string.confirm, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteScore();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case R.id.menu_item_msg:{
                // The message list is opened for this record by putting its id into the shared
                // params object before starting the activity with request code 0.
                mBaseParams.setId(scoreContent.getId());
                BaseVolleyActivity.newInstance(StaffScoreAddDetailFragment.this, ScoreMsgListActivity.class,
                        mBaseParams, 0);
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the record by its plain id. On result "1" the activity finishes with RESULT_OK, on
     * "0" the server's message is shown, and a network error shows the delete failure string.
     */
    private void deleteScore() {
        HashMap<String, String> hash = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/delForAndroid.ht");
        hash.put("ids", scoreContent.getId());

        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, hash, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage msg = new Gson().fromJson(
                        response, SuccessMessage.class);
                String result = msg.getResult();
                String message = msg.getMessage();
                if ("1".equalsIgnoreCase(result)) {
                    ToastUtil.show(message);
                    MyUtils.dismissProgressDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showMessage((Context) getActivity(), message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                MyUtils.showMessageRes((Context) getActivity(), R.string.deleteFail);

            }
        });
    }

    /**
     * Changes the record's status on the server: numState 1 withdraws it to "new" and 2 submits it
     * as "submit". The id is wrapped in single quotes, so abc becomes 'abc', the same quoted list
     * format the add form sends for several ids. Response handling follows deleteScore.
     */
    private void setDataStatus(int numState){
        HashMap<String, String> hash = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/setDataStatus.ht");
        hash.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        hash.put("ids", "'"+scoreContent.getId()+"'");
        if (1 == numState) {//撤回
            hash.put("dataStatus", "new");
        }
        if (2 == numState) {//提交审批
            hash.put("dataStatus", "submit");
        }
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, hash, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage msg = new Gson().fromJson(
                        response, SuccessMessage.class);
                String result = msg.getResult();
                String message = msg.getMessage();
                if ("1".equalsIgnoreCase(result)) {
                    ToastUtil.show(message);
                    MyUtils.dismissProgressDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showMessage((Context) getActivity(), message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                MyUtils.showMessageRes((Context) getActivity(), R.string.submit_failure);

            }
        });
    }

    /**
     * Sends the edited values of the existing record to the update endpoint. Result handling
     * matches deleteScore, except that errors show the save failure string.
     */
    private void updateScore(){
        HashMap<String, String> hash = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/updateForAndroid.ht");
            hash.put("id",scoreContent.getId());
        hash.put("rewValue", addScoreView.getTextContent());
        hash.put("punValue", plusScoreView.getTextContent());

        // If the displayed reward kind differs from the saved one, the name and code are taken
        // from the inherited rewardKindName and rewardKindCode fields; otherwise the record's own
        // name and code are sent again.
        if(!scoreContent.getRewardKindName().equalsIgnoreCase(rewardKindView.getTextContent())){
            hash.put("rewardKindName",rewardKindName);
            hash.put("rewardKindCode",rewardKindCode);
        }else{
            hash.put("rewardKindName",scoreContent.getRewardKindName());
            hash.put("rewardKindCode",scoreContent.getRewardKindCode());

        }
        hash.put("rewardCom", scoreDescView.getTextContent().trim());
        // The remark is sent when the record already had one, so clearing it sends an empty
        // string, or when the field has been newly filled; it is left out only when both are
        // empty.
        if (!TextUtils.isEmpty(scoreContent.getRemark())){
            hash.put("remark",remarkView.getTextContent());
        }else if (!TextUtils.isEmpty(remarkView.getTextContent())){
            hash.put("remark",remarkView.getTextContent());
        }
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, hash, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage msg = new Gson().fromJson(
                        response, SuccessMessage.class);
                String result = msg.getResult();
                String message = msg.getMessage();
                if ("1".equalsIgnoreCase(result)) {
                    ToastUtil.show(message);
                    MyUtils.dismissProgressDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showMessage((Context) getActivity(), message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                MyUtils.showMessageRes((Context) getActivity(), R.string.save_failure);

            }
        });


    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Draft and returned records get the full menu and submitState 2. Submitted records keep
        // only position 1, retitled to revoke, with submitState 1. Any other status inflates no
        // menu, so published records get no menu items here.
        if ("new".equalsIgnoreCase(scoreContent.getDataStatus()) ||
                "newback".equalsIgnoreCase(scoreContent.getDataStatus())) {
            inflater.inflate(R.menu.menu_save_submit_delete_score, menu);
            submitState = 2;
        } else if ("submit".equalsIgnoreCase(scoreContent.getDataStatus())) {
            inflater.inflate(R.menu.menu_save_submit_delete_score, menu);
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setTitle(R.string.revoke);
            menu.getItem(2).setVisible(false);
            submitState = 1;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Stores the record under the key onCreate reads; because it travels in the arguments, the
     * framework can recreate the fragment with it.
     */
    public static Fragment newInstance(PersonalScoreList.PersonalScoreContent scoreContent) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE", scoreContent);
        Fragment fragment = new StaffScoreAddDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }
}
