/*
 * Creates a new cooperation request from the form fields held by WorkRequestBaseFragment. It sends
 * the request either to a save endpoint or to a run endpoint that starts its workflow. onCreate
 * fixes a random request id and the creator before any menu action, so every save or submit
 * attempt from one screen carries the same id. Each menu action must first pass validateInput and
 * a confirmation dialog; chooseFile then saves, submit starts the flow, and a "1" result closes
 * the screen with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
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

public class WorkRequestAddFragment extends WorkRequestBaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBack(true);
    setTitleCustom(R.string.addWorkRequest);
    // Generated once per fragment creation, so a retry after a failed save or submit reuses the
    // same id.
    requestId = UUID.randomUUID().toString();
    creatorId = mCurrentUser.getJobNumber();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_save_submit, menu);
    // Index 1 is the second item of menu_save_submit; its title is replaced with the
    // save-and-submit text.
    menu.getItem(1).setTitle(R.string.saveAndSubmit);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation happens only when the activity declares a parent; otherwise the home press
        // is left to the base class.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        break;
      // The save confirmation runs chooseFile, which posts the form to the save endpoint;
      // cancelling either dialog does nothing.
      case R.id.menu_item_save:
        if (validateInput()) {
          showDialog(BaseConfirmDialogFragment.newInstance(R.string.ifSave, R.string.restart_title)
              .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                @Override
                public void select() {
                  chooseFile();
                }

                @Override
                public void selectCancle() {

                }
              }));
        }
        break;
      case R.id.menu_item_submit:
        if (validateInput()) {
          showDialog(BaseConfirmDialogFragment.newInstance(R.string.ifSureStart, R.string.restart_title)
              .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                @Override
                public void select() {
                  submit();
                }

                @Override
                public void selectCancle() {

                }
              }));
        }
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sends the form through ParamsNotEmpty to the save endpoint behind a progress dialog. The
   * detail text and finish time are trimmed, while the partner name is sent as shown. On a network
   * error it shows the save-failure toast and keeps the screen open.
   */
  protected void chooseFile() {
    MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
    String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht");
    ParamsNotEmpty params = new ParamsNotEmpty();
    params.put("id", requestId);
    params.put("cooperateManId", corporatorId);
    params.put("cooperateManName", corporator.getTextContent());
    params.put("cooperateDetails", introduction.getTextContent().trim());
    params.put("finishTime", completeTime.getTextContent().trim());
    params.put("memberCode", mCurrentUser.getMemberCode());
    params.put("memberName", mCurrentUser.getMemberName());
    params.put("cooperateType", cooperateTypeId);
    params.put("topicFile", topicFilePath);
    mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
      @Override
      public void onVolleyResponse(String response) throws JSONException {
        Gson gson = new Gson();
        SuccessMessage result = gson.fromJson(response, SuccessMessage.class);
        final String message = result.getResult();
        final String m2 = result.getMessage();
        // Only "1" closes the screen with RESULT_OK; any other result dismisses the progress
        // dialog and keeps the screen open. "0" shows the server message.
        if ("1".equalsIgnoreCase(message)) {
          ToastUtil.show(R.string.save_success);
          MyUtils.dismissProgressDialog();
          getActivity().setResult(Activity.RESULT_OK);
          getActivity().finish();
        } else {
          MyUtils.dismissProgressDialog();
          if ("0".equalsIgnoreCase(message)) {
            ToastUtil.show(m2);
          }
        }
      }

      @Override
      public void onVolleyError(VolleyError error) {
        ToastUtil.show(R.string.save_failure);
        MyUtils.dismissProgressDialog();

      }
    });
  }

  /**
   * Sends the same fields plus dataStatus=waitCheck to the run endpoint. Unlike chooseFile, any
   * result other than "1" shows the server's message. An exception while reading the reply, such
   * as a syntax error or the null that Gson returns for an empty body, dismisses the progress
   * dialog, shows the failure message and logs the cause.
   */
  private void submit() {
    MyUtils.showProgressDialog(getActivity(), R.string.loadingStart);
    String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/run.ht");
    HashMap<String, String> params = new HashMap<>();
    params.put("id", requestId);
    params.put("cooperateManId", corporatorId);
    params.put("cooperateManName", corporator.getTextContent());
    params.put("cooperateDetails", introduction.getTextContent().trim());
    params.put("cooperateType", cooperateTypeId);
    params.put("topicFile", topicFilePath);
    params.put("finishTime", completeTime.getTextContent().trim());
    params.put("memberCode", mCurrentUser.getMemberCode());
    params.put("memberName", mCurrentUser.getMemberName());
    params.put("dataStatus", "waitCheck");
    mActivity.volleyPost(url, params, new VolleyResponse() {
      @Override
      public void onVolleyResponse(String response) throws JSONException {
        try {
          Gson gson = new Gson();
          SuccessMessage m = gson.fromJson(response, SuccessMessage.class);
          String result = m.getResult();
          String msg = m.getMessage();
          if ("1".equalsIgnoreCase(result)) {
            ToastUtil.show(R.string.startFolwSuccess);
            MyUtils.dismissProgressDialog();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
          }else {
            MyUtils.dismissProgressDialog();
            ToastUtil.show(msg);
          }
        } catch (Exception e) {
          MyUtils.dismissProgressDialog();
          MyUtils.showMessage((Context) getActivity(), R.string.startFolwFail);
          LogUtil.error("startError", e);
        }
      }

      @Override
      public void onVolleyError(VolleyError error) {
        // A network error only toasts and dismisses; the screen stays open, so a retry sends the
        // same request id.
        ToastUtil.show(R.string.startFolwFail);
        MyUtils.dismissProgressDialog();
      }
    });
  }
}
