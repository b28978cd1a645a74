/*
 * Loads the needs of one customer and lets the user pick one from a list dialog, then reports the
 * pick to the target fragment. newInstance stores the customer id in the arguments, onCreate reads
 * it and posts it as the customerId field through the hosting BaseVolleyActivity, and
 * onCreateDialog supplies a progress dialog that every callback dismisses. parseNeeds keeps the
 * parsed CustomerNeed rows in needs and builds one display item per row from its product
 * description and id. On a click, the need at the same index goes into an Intent that is passed to
 * the target fragment's onActivityResult with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CustomerNeedListDialogFragment extends DialogFragment {
    protected static final String TAG = BaseNetworkDialogFragment.class.getSimpleName();
    /**
     * Created on the first non-empty response and refilled on later ones.
     */
    private ArrayAdapter<CustomerDialog> adapter;
    private BaseVolleyActivity volleyActivity;
    private AlertDialog progressDialog;
    /**
     * Rows from the last parse, kept in the same order as the adapter items so that a clicked
     * index selects the matching need.
     */
    private List<CustomerNeed> needs=new ArrayList<>();
    /**
     * Set in onCreate from the arguments and read by buildParams when the request is built.
     */
    private String customerId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        View view=getActivity().getLayoutInflater().inflate(R.layout.dialog_progress,null);
        builder.setView(view);
        progressDialog=builder.create();
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        volleyActivity= (BaseVolleyActivity) getActivity();
        // Must be read before loadNeeds runs, because buildParams uses this field; getArguments is
        // null for an instance not created through newInstance, and the call would then throw
        // here.
        customerId = getArguments().getString("com.velvenor.managesystem.ui.CustomerNeedListDialogFragment.extra_value");
        loadNeeds();
        super.onCreate(savedInstanceState);
    }

    private void loadNeeds() {
        String url=ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getList_andriod.ht");
        HashMap<String,String> params=buildParams();
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                ArrayList<CustomerDialog> customerDialogs=parseNeeds(response);
                // parseNeeds returns null for no rows, so both checks lead to the empty-data
                // toast.
                if(customerDialogs==null||customerDialogs.size()==0){
                    showEmptyToast();
                    progressDialog.dismiss();
                }else{
                    showNeedDialog(customerDialogs);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                progressDialog.dismiss();
                // The fragment may already be detached when the error arrives, leaving no context
                // for the toast.
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"加载失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 构造参数
     * @return HashMap
     */
    public HashMap<String,String> buildParams(){
        HashMap<String,String> params =new HashMap<>();
        // This is the only field posted, so the request is scoped by customer id alone.
        params.put("customerId",customerId);
        return params;
    }

    /**
     * 填充空数据Toast
     */
    protected void showEmptyToast(){
        Toast.makeText(getActivity(),R.string.empty_data,Toast.LENGTH_SHORT).show();
    }

    /**
     * 解析数据
     */
    public ArrayList<CustomerDialog> parseNeeds(String response){
        ArrayList<CustomerDialog> list=new ArrayList<>();
        Gson gson=new Gson();
        // Gson returns null for an empty response body, and that case is treated as zero rows.
        CustomerNeedOriginal original=gson.fromJson(response,CustomerNeedOriginal.class);
        // The full CustomerNeed rows are kept because a click returns the whole object, not just
        // the display item.
        needs=original==null?new ArrayList<CustomerNeed>():original.getRows();
        if(needs==null||needs.size()==0){
            // Null signals no data to the response callback.
            list=null;
        }else{
            for (int i = 0; i < needs.size(); i++) {
                // The display text is the need's product description, even though the item type is
                // CustomerDialog.
                list.add(new CustomerDialog(needs.get(i).getNeedProductDesc(),needs.get(i).getId()));
            }
        }
        return list;
    }

    private void showNeedDialog(  ArrayList<CustomerDialog> needDialogs ){
        // The spinner is closed before the choice list is built, so the two dialogs are never
        // shown together.
        progressDialog.dismiss();
        if(adapter==null){
            // Without an activity there is no context for the adapter, so nothing is shown.
            if(getActivity()==null)return;
            // getView below always inflates simple_list_item_1, so rows appear as plain text
            // rather than in the single-choice layout passed here.
            adapter=new ArrayAdapter<CustomerDialog>(getActivity(),android.R.layout.select_dialog_singlechoice,needDialogs){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CustomerDialog customerDialog=getItem(position);
                    View view=convertView;
                    if(view==null){
                        view= LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1,parent,false);
                    }
                    TextView textView=(TextView) view.findViewById(android.R.id.text1);
                    // Descriptions pass through Html.fromHtml, so any markup in them is rendered.
                    textView.setText(Html.fromHtml(customerDialog.getName()));
                    return view;
                }
            };
        }else{
            // On a repeat load the existing adapter is refilled in place.
            adapter.clear();
            adapter.addAll(needDialogs);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerDialog customerDialog=adapter.getItem(which);
                // The position indexes needs directly, which lines up because the adapter items
                // were built from it in order.
                CustomerNeed customerNeed=needs.get(which);
                // If no target fragment was set, the pick is ignored.
                if(getTargetFragment()!=null){
                    Intent intent=new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.CustomerNeedListDialogFragment.extra_value",customerNeed);
                    LogUtil.log("customerDialog==="+customerDialog);
                    // Hands the need to the target through its request code, the same way an
                    // activity result would arrive.
                    getTargetFragment().onActivityResult(getTargetRequestCode(),Activity.RESULT_OK,intent);
                }
            }
        });
        // A separate dialog is shown; the fragment's own dialog was the spinner dismissed above.
        builder.create().show();
    }

    /**
     *
     * newInstance
     * @param customerId 客户ID
     * @return CustomerNeedListDialogFragment
     */
    public static CustomerNeedListDialogFragment newInstance(String customerId){
        // The id is kept in the arguments so that the framework restores it when it recreates the
        // fragment; onCreate reads it back under the same key.
        Bundle args=new Bundle();
        args.putString("com.velvenor.managesystem.ui.CustomerNeedListDialogFragment.extra_value",customerId);
        CustomerNeedListDialogFragment fragment=new CustomerNeedListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
