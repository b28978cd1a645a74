/*
 * Shows a progress dialog while it posts to the customer list endpoint through the hosting
 * BaseVolleyActivity, then replaces it with a list dialog of customer names for the user to pick
 * from. onCreate sends the request, onCreateDialog supplies the spinner that every callback
 * dismisses, and parseCustomers turns the JSON into display items while keeping the parsed rows in
 * customerMains. A click looks up the row at the same index in customerMains and hands it to the
 * target fragment's onActivityResult with RESULT_OK, under an extra key built from this class's
 * full name. The host activity must be a BaseVolleyActivity, because onCreate casts it.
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
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CustomerNameListDialogFragment extends DialogFragment {
    protected static final String TAG = BaseNetworkDialogFragment.class.getSimpleName();
    /**
     * Built on the first non-empty response and refilled on later ones, so its items always follow
     * the latest parse.
     */
    private ArrayAdapter<CustomerDialog> adapter;
    private BaseVolleyActivity volleyActivity;
    /**
     * The spinner returned from onCreateDialog; the empty, non-empty and error paths each dismiss
     * it.
     */
    private AlertDialog progressDialog;
    /**
     * Rows from the last parse; click positions index straight into this list, so it must keep the
     * same order as the adapter items.
     */
    private List<CustomerMainOriginal.rCustomerMain> customerMains=new ArrayList<>();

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
        // The request goes through the activity's volleyPost, so a host of any other type fails
        // here with ClassCastException.
        volleyActivity= (BaseVolleyActivity) getActivity();
        loadCustomers();
        super.onCreate(savedInstanceState);
    }

    private void loadCustomers() {
        String url=ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht");
        HashMap<String,String> params=buildParams();
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                ArrayList<CustomerDialog> customerDialogs=parseCustomers(response);
                // parseCustomers returns null rather than an empty list when there are no rows, so
                // both checks lead to the empty-data toast.
                if(customerDialogs==null||customerDialogs.size()==0){
                    showEmptyToast();
                    progressDialog.dismiss();
                }else{
                    showCustomerDialog(customerDialogs);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                progressDialog.dismiss();
                // The fragment may already be detached when the error arrives, and without an
                // activity there is no context for the toast.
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
        // An empty map posts no form fields; the method is public and non-final, so a subclass can
        // supply filters.
        return new HashMap<>();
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
    public ArrayList<CustomerDialog> parseCustomers(String response){
        ArrayList<CustomerDialog> list=new ArrayList<>();
        Gson gson=new Gson();
        // Gson returns null for an empty response body, and that case is treated as zero rows.
        CustomerMainOriginal original=gson.fromJson(response,CustomerMainOriginal.class);
        // The full rows are kept in the field, not just converted, because the click handler needs
        // the whole row object rather than only its name and id.
        customerMains=original==null?new ArrayList<CustomerMainOriginal.rCustomerMain>():original.getRows();
        if(customerMains==null||customerMains.size()==0){
            // Null signals no data; the response callback checks for it before building the list
            // dialog.
            list=null;
        }else{
            for (int i = 0; i <customerMains.size(); i++) {
                // Each item carries only the display name and id, and item i here matches index i
                // in customerMains.
                list.add(new CustomerDialog(customerMains.get(i).getCustomerName(),customerMains.get(i).getId()));
            }
        }
        return list;
    }

    private void showCustomerDialog(  ArrayList<CustomerDialog> customerDialogs ){
        // The spinner is closed first, so the choice list replaces it instead of stacking on top
        // of it.
        progressDialog.dismiss();
        if(adapter==null){
            // Without an activity there is no context for the adapter, so nothing is shown.
            if(getActivity()==null)return;
            // getView below always inflates simple_list_item_1, so rows appear as plain text rows
            // rather than in the single-choice layout passed here.
            adapter=new ArrayAdapter<CustomerDialog>(getActivity(),android.R.layout.select_dialog_singlechoice,customerDialogs){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CustomerDialog customerDialog=getItem(position);
                    View view=convertView;
                    if(view==null){
                        view= LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1,parent,false);
                    }
                    TextView textView=(TextView) view.findViewById(android.R.id.text1);
                    // Names go through Html.fromHtml, so markup inside a customer name is rendered
                    // rather than shown literally.
                    textView.setText(Html.fromHtml(customerDialog.getName()));
                    return view;
                }
            };
        }else{
            // On a repeat load the existing adapter is refilled in place instead of being
            // recreated.
            adapter.clear();
            adapter.addAll(customerDialogs);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerDialog customerDialog=adapter.getItem(which);
                // The click position indexes customerMains directly; this works because the
                // adapter items were built from it in the same order.
                CustomerMainOriginal.rCustomerMain customerMain=customerMains.get(which);
                // If no target fragment was set, the choice has nowhere to go and is ignored.
                if(getTargetFragment()!=null){
                    Intent intent=new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.CustomerNameListDialogFragment.extra_value",customerMain);
                    LogUtil.log("customerDialog==="+customerDialog);
                    // Calls the target's onActivityResult directly and passes the request code it
                    // was registered with, so the target can tell this pick from other results.
                    getTargetFragment().onActivityResult(getTargetRequestCode(),Activity.RESULT_OK,intent);
                }
            }
        });
        // A separate dialog is shown; the fragment's own dialog was the spinner dismissed above.
        builder.create().show();
    }
}
