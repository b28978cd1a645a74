/*
 * Base for the request detail screens. createFragment picks the subclass from type and packs all
 * extras into its arguments. onCreate reads them back and derives status, which decides the menu.
 * Save, submit and delete go through performAction, canSubmit and confirm dialogs that answer back
 * to this fragment as target. Stop posts an end-process request for the interrupt run id.
 * Subclasses supply performAction and canSubmit and can use setRadioGroupVisible and showAlert.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public abstract class CheckDetailFragment extends BaseFragment
{
    /**
     * Copies of the argument extras, set in onCreate; ifAllow is for subclasses to pass to
     * setRadioGroupVisible.
     */
    protected String type;
    protected String requisitionId;
    protected String dataStatus;
    protected String interrupt;
    protected String file;
    protected String ifAllow;

    protected int status;

    /**
     * 根据传入的type数据决定生成哪个fragment
     */
    public static Fragment createFragment(String requisitionId, String type, String interruput, String file, String
            dataStatus,String ifAllow)
    {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
        args.putString("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", requisitionId);
        args.putString("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", interruput);
        args.putString("com.velvenor.managesystem.ui.EXTRA_FILE", file);
        args.putString("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", dataStatus);
        args.putString("com.velvenor.managesystem.ui.EXTRA_IFALLOW",ifAllow);

        // The checks are separate ifs on distinct strings, so at most one matches; an unknown or
        // null type returns null with no arguments set.
        CheckDetailFragment fragment = null;
        if ("over".equals(type)) // 加班申请
        {
            fragment = new CheckOverFragment();
        }
        if ("trip".equals(type)) // 出差申请
        {
            fragment = new CheckTripFragment();
        }
        if ("holy".equals(type)) // 请假申请
        {
            fragment = new CheckHolyFragment();
        }
        if ("out".equals(type)) // 外出申请
        {
            fragment = new CheckOutFragment();
        }
        if ("unpunch".equals(type)) // 漏打卡登记
        {
            fragment = new CheckUnpunchFragment();
        }
        if("usableExchange".equals(type))
        {
            fragment = new CheckOffFragment();  // 调休申请
        }

        if (fragment != null)
        {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as createFragment does, because every field is read from
        // getArguments().
        type = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE");
        interrupt = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_INTERRUPT");
        file = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE");
        requisitionId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID");
        dataStatus = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_DATASTATUS");
        ifAllow = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_IFALLOW");
        // dataStatus is checked before requisitionId and without regard to case: "WAITCHECK" with
        // id "42" gives 3, a null dataStatus with "42" gives 2, and a null dataStatus with an
        // empty id gives 1.
        if (dataStatus != null && dataStatus.equalsIgnoreCase("checkPass"))
        {
            status = 4; // 审核通过后的状态
        }
        else if (dataStatus != null && dataStatus.equalsIgnoreCase("waitCheck"))
        {
            status = 3; // 审核中状态
        }else if( dataStatus != null &&dataStatus.equalsIgnoreCase("todo") ){
            status = 5; // 待办状态
        }else if (!TextUtils.isEmpty(requisitionId)) // 打开单据状态，可以删除
        {
            status = 2; // 此种状态，可以编辑保存提交删除状态
        }
        else
        {
            status = 1; // 新建状态（不能删除）
        }
        // Asks the activity to rebuild its menu so onCreateOptionsMenu sees the new status.
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Status 4 and any other unlisted value inflate no items.
        switch (status)
        {
            case 1:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case 2:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case 3:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            case 5: // 待办状态传进的状态码为5
                inflater.inflate(R.menu.menu_save_submit, menu);
                // Hides the item at index 1 of what menu_save_submit inflated, so the item order
                // in that resource matters here.
                menu.getItem(1).setVisible(false);
                break;
            default:
                break;
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isSuccess = true;

        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                break;
            // Save runs at once; submit needs canSubmit and then confirm code 7; delete needs
            // confirm code 6.
            case R.id.menu_item_save:
                performAction("save");
                break;
            case R.id.menu_item_submit:
                if (canSubmit())
                {
                    showConfirmDialog(7);
                }

                break;
            case R.id.menu_item_delete:
                showConfirmDialog(6);
                break;
            case R.id.menu_item_stop:
                // Stop runs without a confirmation dialog.
                endProcess();
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
        }

        return isSuccess;
    }

    protected void setRadioGroupVisible(View view, String ifAllow)
    {
        boolean isVisible = true;

        // Only "F", in any case, hides the radio group; null, empty, "T" and every other value
        // show it.
        if (ifAllow == null || TextUtils.isEmpty(ifAllow))
        {
            isVisible = true;
        }
        else if ("T".equalsIgnoreCase(ifAllow))
        {
            isVisible = true;
        }
        else if ("F".equalsIgnoreCase(ifAllow))
        {
            isVisible = false;
        }
        else
        {
            isVisible = true;
        }

        if (view != null)
        {
            RadioGroup rgType = (RadioGroup) view.findViewById(R.id.rg_type);
            TextView lineView = (TextView) view.findViewById(R.id.ll_line);

            if (rgType != null)
            {
                if (isVisible)
                {
                    rgType.setVisibility(View.VISIBLE);
                }
                else
                {
                    rgType.setVisibility(View.GONE);
                    // The line view is changed only when the group is hidden; otherwise it is left
                    // as it was.
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void endProcess()
    {
        String url = ApiConst.getAbsoluteUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();

        // With no interrupt run id, no dialog is shown and no request is sent.
        if (interrupt != null && !"".equalsIgnoreCase(interrupt))
        {
            MyUtils.showProgressDialog(getActivity());
            params.put("runId", interrupt);
            // Posts runId to the end-process endpoint; each callback dismisses the progress dialog
            // first.
            mActivity.volleyPost(url, params, new VolleyResponse()
            {
                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    MyUtils.dismissProgressDialog();

                    try
                    {
                        Gson gson = new Gson();
                        SuccessMessage message = gson.fromJson(response, SuccessMessage.class);

                        // Only result "1" counts as success, which sets RESULT_OK and closes the
                        // screen; any other result or a parse failure shows the interrupt-failed
                        // toast.
                        if (message.getResult().equals("1"))
                        {
                            Toast.makeText(getActivity(), R.string.interruptSuccess, Toast
                                    .LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), R.string.interruptFail, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtil.error("error", e);
                        Toast.makeText(getActivity(), R.string.interruptFail, Toast
                                .LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onVolleyError(VolleyError error)
                {
                    // A network error shows a general failure toast and keeps the screen open.
                    MyUtils.dismissProgressDialog();
                    LogUtil.error("VolleyError", error);
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast
                            .LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 6: 删除确认, 7: 提交确认
     */
    private void showConfirmDialog(int requestCode)
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment fragment;

        switch (requestCode)
        {
            case 6:
                fragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;

            case 7:
                fragment = BaseConfirmDialogFragment.newInstance(R.string.start_up_hint);
                break;

            default:
                // Codes other than 6 and 7 show no dialog.
                return;
        }

        // The dialog reports its answer back to this fragment under the same code.
        fragment.setTargetFragment(this, requestCode);
        fragment.show(fragmentManager, "");
    }

    protected void showAlert(String msg)
    {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    // The button only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .create().show();
    }

    /**
     * Subclass hook; the menu calls it here with "save".
     */
    protected abstract void performAction(String action);

    /**
     * Gate checked before the submit confirmation is shown.
     */
    protected abstract boolean canSubmit();
}
