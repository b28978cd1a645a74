/*
 * Lets the user type a reason for ending a workflow task and posts it to the server. newInstance
 * stores the loan record as a serialized argument, onCreate reads it back, and onCreateView binds
 * the reason field. The confirm menu item checks that field and then calls submitStopTask, which
 * posts runId, id and memo. A reply whose first element has result "1" sets RESULT_OK and finishes
 * the host activity, and result "0" shows the server's cause. The host must be a
 * BaseVolleyActivity, because onCreate casts getActivity() to it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class StopTaskFragment extends Fragment
{
    /**
     * The host is cast once here so that submitStopTask can call its volleyPost helper.
     */
    private BaseVolleyActivity activity;
    private CurrentUser        currentUser;
    private EditText           causeInput;
    /**
     * Taken from the fragment arguments; it supplies the runId and id sent with the stop request.
     */
    private EmployeeLoanContent loanContent;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Without this call onCreateOptionsMenu is never invoked, and the confirm item never
        // appears.
        setHasOptionsMenu(true);

        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle("终止原因");
        activity = (BaseVolleyActivity) getActivity();

        currentUser = CurrentUser.newInstance(getActivity());

        // The Up arrow is shown only when a parent activity is declared; the home branch in
        // onOptionsItemSelected repeats the same check before navigating.
        if (NavUtils.getParentActivityIntent(getActivity()) != null)
        {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The key must match the one written in newInstance; a fragment built any other way has no
        // arguments, and this line fails.
        loanContent = (EmployeeLoanContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.EXTRA_RUNID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityIntent(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                // causeInput is bound in onCreateView, so this relies on the view existing.
                // TextUtils.isEmpty only checks for zero length, so a reason of three spaces
                // passes and is submitted.
                if (TextUtils.isEmpty(causeInput.getText().toString()))
                {
                    Toast.makeText(getActivity(), R.string.cause, Toast.LENGTH_SHORT).show();
                } else
                {
                    submitStopTask();
                }

                break;

            default:
                break;

        }
        // Every item, handled or not, falls through to the base class, which decides the return
        // value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_stop_task, container, false);

        causeInput = (EditText) view.findViewById(R.id.et_stop_cause);

        return view;
    }

    private void submitStopTask()
    {
        // The three form fields are the record's runId and id plus the typed reason as memo.
        String url = ApiConst.getAbsoluteUrl("/platform/bpm/task/mobileEndTask.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("runId", loanContent.getRunId().toString());
        map.put("id", loanContent.getId().toString());
        map.put("memo",  causeInput.getText().toString());

        // The loading dialog opens before the post, and both callbacks dismiss it first so it
        // cannot stay on screen.
        MyUtils.showDialogLoading(getActivity());
        activity.volleyPost(url, map, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                MyUtils.dismissDialog();
                try
                {
                    Gson gson = new Gson();
                    // The reply is parsed as a JSON array and only element 0 is read. An empty
                    // array or malformed JSON throws, and the catch below turns that into the
                    // failure toast.
                    SuccessMessage[] successMessages = gson.fromJson(response, SuccessMessage[].class);
                    SuccessMessage successMessage = successMessages[0];

                    if (successMessage == null || successMessage.getResult() == null)
                    {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT)
                             .show();
                    } else
                    {
                        String result = successMessage.getResult();
                        // Only "0" and "1" are handled: "0" shows the server's cause text, "1"
                        // means success. Any other value gives no message once the dialog is
                        // dismissed.
                        if (result.equals("0"))
                        {
                            Toast.makeText(getActivity(), successMessage.getCause().toString(),
                                    Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1"))
                        {
                            Toast.makeText(getActivity(), R.string.success_operation,
                                    Toast.LENGTH_SHORT).show();
                            // The result is set before finish so that the calling activity's
                            // onActivityResult sees RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    LogUtil.error("error", e);
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT)
                         .show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
                // A network failure only dismisses the dialog, logs the error and shows the
                // generic failure toast; the form stays open for another try.
                MyUtils.dismissDialog();
                LogUtil.error("error", error);
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT)
                     .show();
            }
        });
    }

    /**
     * This is the only place the argument read in onCreate is written, so callers must create the
     * fragment through it.
     */
    protected static Fragment newInstance(EmployeeLoanContent loanContent)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_RUNID", loanContent);

        StopTaskFragment fragment = new StopTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
