/*
 * Shows the top-level forum categories for the circle picked by the stored KEY_FORUM_SUBCODE,
 * fetched through the BaseListFragment request cycle: getUrl and getparameters supply the endpoint
 * and form fields, and resolveResponse parses the JSON array and rebuilds the adapter. A search
 * header above the list and a tap on a category both open AgricultureServiceSecondActivity with a
 * CompanyForumType extra, tagged with EXTRA_FROM "query" or "all". The add menu item opens a
 * dialog whose confirmed text is posted as a new crop type. The dialog is kept in a shared field
 * so the network callback can close it once the server answers.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CompanyForumTypeAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AgricultureCircleFragment extends BaseListFragment {
    /**
     * Edit box inside the list header; its text is read only when the search button is pressed.
     */
    private EditText searchEditText;
    private CompanyForumTypeAdapter adapter;
    /**
     * Kept as a field so the request callback in addCropType can dismiss it after the server
     * replies; each showAddDialog call replaces it with a new dialog.
     */
    private AlertDialog dialog;
    /**
     * Last non-empty search text; it starts empty in onCreate and changes only when the search
     * button is pressed with input.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The stored subcode picks the title: "02" and "01" each set their own title, and any
        // other value, including the empty default, leaves the title unchanged here.
        if ("02".equalsIgnoreCase(SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""))) {
            setTitleCustom("农机服务圈");
        }
        if ("01".equalsIgnoreCase(SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""))) {
            setTitleCustom("农作物圈");
        }
        keyword = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is added to the list, so it takes the first list position and shifts every
        // item position by the header count; onListItemClick subtracts that count to reach the
        // adapter item.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_friend, null, false);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search_searchPersonHeader);
        searchEditText.setHint(R.string.agricultureCircleHint);
        final TextView searchView = (TextView) headerView.findViewById(R.id.tv_search);
        mListview.addHeaderView(headerView);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows the hint as a toast; otherwise the text becomes the name
                // of an otherwise empty CompanyForumType sent with EXTRA_FROM "query".
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    keyword = searchEditText.getText().toString();
                    CompanyForumType type = new CompanyForumType();
                    type.setName(keyword);
                    Intent intent = new Intent(getActivity(), AgricultureServiceSecondActivity.class);
                    intent.putExtra(AgricultureServiceSecondFragment.EXTRA_VALUE, type);
                    intent.putExtra(AgricultureServiceSecondFragment.EXTRA_FROM, "query");
                    startActivity(intent);
                } else {
                    ToastUtil.show(R.string.agricultureCircleHint);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the host activity and the add item opens the dialog; any other item goes to
        // the base class, and its return value is passed through.
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                showAddDialog();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    private void showAddDialog() {
        // The dialog body is the single EditText layout; its text is read only when the positive
        // button is pressed.
        LayoutInflater factory = LayoutInflater.from(getActivity());//提示框
        final View view = factory.inflate(R.layout.fragment_edit_text, null);
        final EditText nameEditText = (EditText) view.findViewById(R.id.et_name);

        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.agricultureCircleHint)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // Passes the raw text, possibly empty, to addCropType, which does its own
                        // empty check.
                        addCropType(nameEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        AgricultureCircleFragment.this.dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /*提交新增的作物类别*/
    private void addCropType(String userName) {
        // Empty names stop here with a toast, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(R.string.agricultureCircleHint);
        } else {
            String url = ApiConst.getAbsoluteUrl("/ZTree/TreeNodeData/addCropType.ht");
            final ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("cropName",userName);
            // The current subcode ties the new crop type to the same circle that the list is
            // showing.
            params.put("subCode",SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""));

            // Both callbacks dismiss this progress dialog, so it is cleared whether the request
            // fails or returns.
            MyUtils.showProgressDialog(getActivity());
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.dismissProgressDialog();
                    // The input dialog is dismissed once the server has answered, whatever the
                    // result.
                    dialog.dismiss();
                    try {
                        SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                        // Only a result of "1" counts as success; any other value shows the
                        // failure toast, and a null result or malformed JSON throws and is caught
                        // below with the same toast.
                        if (successMessage.getResult().equals("1")) {
                            ToastUtil.show("添加成功,正在审核中!");
                        } else {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    } catch (Exception e) {
                        LogUtil.error("error", e);
                        ToastUtil.show(R.string.failure_operation);
                    }
                }
            });
        }
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getFirstMenu.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        final ParamsNotEmpty params = new ParamsNotEmpty();
        // Sent together with the current subcode so the categories match the stored circle.
        params.put("dictFlg", "topicKindDataWJ");
        params.put("subCode",SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE", ""));
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ArrayList<CompanyForumType> companyForumList;
        // The TypeToken keeps the generic element type, so Gson builds CompanyForumType objects
        // instead of plain maps.
        Type type = new TypeToken<ArrayList<CompanyForumType>>() {
        }.getType();
        // A null result from Gson is allowed here; showList replaces it with an empty list.
        companyForumList = new Gson().fromJson(response, type);
        showList(companyForumList);
    }

    /**
     * Every call builds a fresh adapter instead of updating the old one, so the adapter field
     * always matches the list on screen; a null list becomes empty so the adapter never holds
     * null.
     */
    private void showList(List<CompanyForumType> companyForumTypes) {
        if (companyForumTypes == null) {
            companyForumTypes = new ArrayList<>();
        }
        adapter = new CompanyForumTypeAdapter(getActivity(), companyForumTypes, false);
        setListAdapter(adapter);
        ((CompanyForumTypeAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on the search header have positions below the header count and are ignored; with
        // one header, position 3 maps to adapter item 2.
        if (position >= mListview.getHeaderViewsCount()) {
            final CompanyForumType companyForumType = adapter.getItem(position - mListview.getHeaderViewsCount());
            Intent intent = new Intent(getActivity(), AgricultureServiceSecondActivity.class);
            intent.putExtra(AgricultureServiceSecondFragment.EXTRA_VALUE, companyForumType);
            intent.putExtra(AgricultureServiceSecondFragment.EXTRA_FROM, "all");
            startActivity(intent);
            super.onListItemClick(l, v, position, id);
        }
    }
}
