/*
 * Collects a new score entry for one or more selected staff and submits it in two requests.
 * fillForm hides the record-only sections and blocks the reward kind picker until a staff member
 * is chosen. The submit item validates the values against the inherited available totals, limits
 * and multiple, then generates one UUID per selected staff id. After confirmation, saveScore posts
 * the entries with those ids, and only on result "1" does submitScore post the same ids, quoted,
 * to set their status to "submit" and close with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * 填报积分
 *
 */

public class StaffScoreAddFragment extends StaffScoreBaseFragment {
    /**
     * Comma-separated ids for the new entries, such as "u1,u2" for two staff, sent by saveScore;
     * scoreIdsQuoted holds the same ids as "'u1','u2'" for submitScore, so both requests refer to
     * the same records.
     */
    private String scoreIds;
    private String scoreIdsQuoted;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.fillScore);
    }

    @Override
    protected void fillForm() {
        // The remark view is read-only here; saveScore sends the inherited remark field instead of
        // this view's text.
        remarkView.setInputEnabled(false);
        extraInfoView.setVisibility(View.GONE);
        orgNameView.setVisibility(View.GONE);
        rewardKindView.setOnClickContentListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The picker is filtered by inOrgCode, so a staff member must be chosen first;
                // until then only a hint is shown.
                if (TextUtils.isEmpty(staffNameView.getTextContent())){
                    ToastUtil.showRes(R.string.firstChooseScore);
                }else {
                    Intent intent = new Intent(getActivity(), ScoreContentListActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE", inOrgCode);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().finish();
                break;
            }
            case R.id.menu_item_submit: {//提交
                // Without loaded available totals, the tap only calls loadAvailableScore and
                // returns, so validation runs on a later tap.
                if (availableAddScore==null){
                    loadAvailableScore();
                    return true;
                }
                // When both totals are "0", nothing can be filled, whatever was entered.
                if (availableAddScore.equalsIgnoreCase("0")&&availablePlusScore.equalsIgnoreCase("0")){
                    ToastUtil.showRes(R.string.zoreoScoreCannotFill);
                    return true;
                }
                if (TextUtils.isEmpty(staffNameView.getTextContent())){
                    ToastUtil.showRes(R.string.choosePersonScore);
                    return true;
                }
                if (TextUtils.isEmpty(rewardKindView.getTextContent())){
                    ToastUtil.showRes(R.string.chooseTypeScore);
                    return true;
                }
                // At least one of the reward or punishment values is required; either one may be
                // left empty.
                if (TextUtils.isEmpty(addScoreView.getTextContent()) && TextUtils
                        .isEmpty(plusScoreView.getTextContent())) {
                    ToastUtil.showRes(R.string.fillAddOrPlusScore);
                    return true;
                }

                if (TextUtils.isEmpty(scoreDescView.getTextContent())) {
                    ToastUtil.showRes(R.string.fillScoreDesc);
                    return true;
                }
                // The available totals cover all selected staff, so each value is multiplied by
                // their count. For example, ids "a,b,c" with a reward of 5 need at least 15
                // available.
                if (!TextUtils.isEmpty(addScoreView.getTextContent())){
                    int orgNum = selectedStaffIds.split(",").length;
                    if (Double.parseDouble(availableAddScore)<orgNum*Double.parseDouble(addScoreView.getTextContent())){
                        ToastUtil.showRes(R.string.cannotOverAdd);
                        return true;
                    }
                }
                if (!TextUtils.isEmpty(plusScoreView.getTextContent())){
                    int orgNum = selectedStaffIds.split(",").length;
                    if (Double.parseDouble(availablePlusScore)<orgNum*Double.parseDouble(plusScoreView.getTextContent())){
                        ToastUtil.showRes(R.string.cannotOverPlus);
                        return true;
                    }
                }
                // The maximum and minimum limits apply to each value per person, not to the
                // multiplied total. With a maximum of 10, a reward of 12 is rejected even when
                // enough is available.
                if (!TextUtils.isEmpty(maxLimitScore) && !TextUtils.isEmpty(addScoreView
                        .getTextContent())&& Double.parseDouble(maxLimitScore)<Double.parseDouble(addScoreView.getTextContent())){
                    ToastUtil.showRes(R.string.addScoreCanNotOver);
                    return true;
                }
                if(!TextUtils.isEmpty(minLimitScore)&& !TextUtils.isEmpty(addScoreView.getTextContent())
                        && Double.parseDouble(minLimitScore)>Double.parseDouble(addScoreView.getTextContent())){
                    ToastUtil.showRes(R.string.scoreCanNotLow);
                    return true;
                }
                if (!TextUtils.isEmpty(maxLimitScore) && !TextUtils.isEmpty(plusScoreView.getTextContent())
                        && Double.parseDouble(maxLimitScore)< Double.parseDouble(plusScoreView.getTextContent
                        ())){
                    ToastUtil.showRes(R.string.plusScoreCanNotOver);
                    return true;
                }
                if(!TextUtils.isEmpty(minLimitScore)&& !TextUtils.isEmpty(plusScoreView.getTextContent())
                        && Double.parseDouble(minLimitScore)>Double.parseDouble(plusScoreView.getTextContent())){
                    ToastUtil.showRes(R.string.pluScoreCanNotLow);
                    return true;
                }
                // Each entered value must be a whole multiple of scoreMultiple: with a multiple of
                // 2, a reward of 6 passes, while 7 leaves a remainder of 1 and is rejected.
                if (!TextUtils.isEmpty(scoreMultiple)){
                    double newScore = Double.parseDouble(scoreMultiple);
                    if (!TextUtils.isEmpty(addScoreView.getTextContent())){
                        if(Double.parseDouble(addScoreView.getTextContent())%newScore !=0){
                            ToastUtil.showRes(R.string.mustMultiple);
                            return true;
                        }
                    }
                    if (!TextUtils.isEmpty(plusScoreView.getTextContent())){
                        if(Double.parseDouble(plusScoreView.getTextContent())%newScore !=0){
                            ToastUtil.showRes(R.string.mustMultiple);
                            return true;
                        }
                    }

                }
                if  (!TextUtils.isEmpty(selectedStaffIds)){
                    // one generated id per selected staff member
                    String[] inStaffIds = selectedStaffIds.split(",");
                    // Each builder ends with a trailing comma, which the subSequence calls drop;
                    // two staff give "u1,u2," trimmed to "u1,u2".
                    StringBuilder idsBuilder=new StringBuilder();
                    StringBuilder quotedIdsBuilder=new StringBuilder();
                    for (String l : inStaffIds){
                        String uuid = UUID.randomUUID().toString();
                        idsBuilder.append(uuid).append(",").toString();
                        quotedIdsBuilder.append("'").append(uuid).append("'").append(",").toString();

                    }
                    scoreIds=idsBuilder.subSequence(0,idsBuilder.length()-1).toString();
                    scoreIdsQuoted=quotedIdsBuilder.subSequence(0,quotedIdsBuilder.length()-1).toString();
                }
                // Saving starts only after the user confirms; cancelling leaves the form as it is.
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getActivity());
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.requisition_submit_hint);
                builder.setPositiveButton(R.string.confirm, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveScore();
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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Optional values are left out when empty, while maxLimitScore is always sent, as an empty
     * string when unset. On result "1" the entries are submitted next; on "0" the server's message
     * is shown.
     */
    private void saveScore() {
        HashMap<String, String> hash = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/saveForAndroid.ht");
        // The generated ids follow the same order as inStaffIds, one per staff member.
        hash.put("id",scoreIds);
        hash.put("inStaffIds",selectedStaffIds);
        if(!TextUtils.isEmpty(addScoreView.getTextContent())){
            hash.put("rewValue", addScoreView.getTextContent());
        }
        if(!TextUtils.isEmpty(plusScoreView.getTextContent())){
        hash.put("punValue", plusScoreView.getTextContent());
        }
        hash.put("rewardKindName",rewardKindName);
        hash.put("rewardKindCode", rewardKindCode);
        if(!TextUtils.isEmpty(scoreDescView.getTextContent())){
            hash.put("rewardCom", scoreDescView.getTextContent());
          }
        if (!TextUtils.isEmpty(remark)){
            hash.put("remark",remark);
        }
        if (!TextUtils.isEmpty(maxLimitScore)){
            hash.put("maxLimitScore",maxLimitScore);
        }else {
            hash.put("maxLimitScore","");
        }
        mActivity.volleyPost(url, hash, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage msg = new Gson().fromJson(
                        response, SuccessMessage.class);
                String result = msg.getResult();
                String message = msg.getMessage();
                if ("1".equalsIgnoreCase(result)) {
                    submitScore();
                }
                if ("0".equalsIgnoreCase(result)) {
                    MyUtils.showMessage((Context) getActivity(), message);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.showMessageRes((Context) getActivity(), R.string.save_failure);

            }
        });
    }

    /**
     * Moves all the saved entries to "submit" in one request using the quoted id list. On result
     * "1" it shows the success string and closes with RESULT_OK, on "0" it shows the server's
     * message, and errors are shown and logged.
     */
    private void submitScore() {
        HashMap<String, String> hash = new HashMap<>();
        String url =ApiConst.getUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/setDataStatus.ht");
        hash.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        hash.put("ids", scoreIdsQuoted);
        hash.put("dataStatus", "submit");
      mActivity.volleyPost(url, hash, new VolleyResponse() {
          @Override
          public void onVolleyResponse(String response) throws JSONException {
              MyUtils.dismissProgressDialog();
              SuccessMessage msg = new Gson().fromJson(
                      response, SuccessMessage.class);
              String result = msg.getResult();
              String message = msg.getMessage();
              if ("1".equalsIgnoreCase(result)) {
                  ToastUtil.showRes(R.string.submit_success);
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
              MyUtils.showMessageRes((Context) getActivity(), R.string.submit_failure);
              LogUtil.error("error===" + error);
          }
      });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A new entry offers only the submit menu.
        inflater.inflate(R.menu.menu_submit_score, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
