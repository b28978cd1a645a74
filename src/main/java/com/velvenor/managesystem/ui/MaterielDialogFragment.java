/*
 * Shows a progress dialog while it loads the material-kind tree, then offers the returned items in
 * a separate list dialog. onCreate reads customerId, storageId, kindId and type from the arguments
 * and starts the request before super.onCreate. The POST goes through the hosting activity, which
 * must be a BaseVolleyActivity. A reply with items opens the choice dialog. An empty reply or an
 * error only closes the progress dialog, and an empty reply also shows a toast. A tapped item goes
 * to the target fragment's onActivityResult with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

import org.json.JSONException;

public class MaterielDialogFragment extends DialogFragment
{
    /**
     * The host activity is cast to this type in onCreate, so any other host fails there with a
     * ClassCastException.
     */
    private BaseVolleyActivity volleyActivity;
    /**
     * The fragment's own dialog; it is shown only while the request runs and is dismissed on every
     * response path.
     */
    private AlertDialog progressDialog;
    protected String customerId = "";
    protected String storageId = "";
    protected String kindId = "";
    protected String type = "";
    private ArrayAdapter<MaterielLomContent> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        ab.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null));
        progressDialog = ab.create();
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        volleyActivity = (BaseVolleyActivity) getActivity();
        // Each argument is read with getSerializable and cast to String. type must be present,
        // because requestMaterialKinds calls type.equals on it.
        customerId = (String) getArguments().getSerializable("customerId");
        storageId = (String) getArguments().getSerializable("storageId");
        kindId = (String) getArguments().getSerializable("kindId");
        type = (String) getArguments().getSerializable("type");
        // The request starts before super.onCreate and before onCreateDialog has built
        // progressDialog. The response callbacks therefore depend on that dialog existing by the
        // time they run.
        requestMaterialKinds();
        super.onCreate(savedInstanceState);
    }

    private void requestMaterialKinds()
    {
        if (!MyUtils.isNetworkAvailable(getActivity()))
        {
            // When offline a toast is shown, the fragment is dismissed and no request is made.
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            dismiss();
        }
        else
        {
            String url = ApiConst.getAbsoluteUrl("/ZTree/TreeNodeData/getMaterialKindTree.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
            params.put("dataStatus", "publish");
            // TextUtils.isEmpty also accepts null, so a missing argument is put as "" rather than
            // null.
            if (TextUtils.isEmpty(customerId))
            {
                params.put("customerId", "");
            }
            else
            {
                params.put("customerId", customerId);
            }

            if (TextUtils.isEmpty(storageId))
            {
                params.put("storageId", "");
            }
            else
            {
                params.put("storageId", storageId);
            }
            // type "0" and type "1" each choose a fixed set of ifContain and ifLastKind flags. Any
            // other value adds none of these flags to the request.
            if (type.equals("0"))
            {
                params.put("ifContainProduct", "false");
                params.put("ifContainKind", "true");
                params.put("ifLastKind", "true");
            }
            else if (type.equals("1"))
            {
                params.put("ifContainProduct", "true");
                params.put("ifContainKind", "false");
            }
            params.put("materialKindCodeLike", kindId);
            volleyActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    ArrayList<MaterielLomContent> lst = parseContents(response);
                    // parseContents returns null rather than an empty list, so both null and size
                    // 0 are checked.
                    if (lst != null && !(lst.size() == 0))
                    {
                        showChoiceDialog(lst);
                    }
                    else
                    {
                        showEmptyToast();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onVolleyError(VolleyError error)
                {
                    // On a network error the progress dialog closes with no message to the user.
                    progressDialog.dismiss();
                }
            });
        }

    }

    protected void showEmptyToast()
    {
        Toast.makeText(getActivity(), R.string.empty_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null when the array is missing or empty. For example, "[]" gives null, while two
     * objects give a list of two.
     */
    public ArrayList<MaterielLomContent> parseContents(String response)
    {
        ArrayList<MaterielLomContent> lst = new ArrayList<>();
        Gson gson = new Gson();
        MaterielLomContent[] array = gson.fromJson(response, MaterielLomContent[].class);
        if (array == null || array.length == 0)
        {
            lst = null;
        }
        else
            for (MaterielLomContent material : array)
            {
                lst.add(material);
            }
        return lst;
    }

    private void showChoiceDialog(final ArrayList<MaterielLomContent> list)
    {
        // The progress dialog closes before anything else, so it is gone even when the early
        // return below fires.
        progressDialog.dismiss();
        if (adapter == null)
        {
            // The fragment may have lost its activity by the time the reply arrives. In that case
            // no choice dialog is built.
            if (getActivity() == null)
                return;
            // The adapter is created once and refilled on later calls. getView ignores the
            // singlechoice row layout and inflates simple_list_item_1, showing only getName.
            adapter = new ArrayAdapter<MaterielLomContent>(getActivity(),
                    android.R.layout.select_dialog_singlechoice, list)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    MaterielLomContent material = getItem(position);
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(
                                android.R.layout.simple_list_item_1, parent, false);
                    TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
                    tv.setText(material.getName());
                    return convertView;
                }
            };
        }
        else
        {
            adapter.clear();
            adapter.addAll(list);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                MaterielLomContent item = adapter.getItem(which);
                // Without a target fragment the tapped item is not delivered anywhere.
                if (getTargetFragment() != null)
                {
                    Intent i = new Intent();
                    i.putExtra("com.velvenor.managesystem.ui.extra_value", item);
                    LogUtil.log("customerDialog===" + item);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                            i);
                }
            }
        });
        builder.create().show();
    }
}
