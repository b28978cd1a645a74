/*
 * Lists certificate kinds fetched from the server in a multiple-choice list and returns the
 * checked ones to the calling activity. onCreate enables the options menu, reads the current user
 * and sets up the action bar. getparameters builds the request from the user's member code, and
 * resolveResponse parses the JSON array into the certificates field and hands it to updateAdapter.
 * Taps only redraw the list. The confirm item collects the checked rows, joins their codes and
 * names into two comma-separated strings, sets them as the activity result and finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.TypeListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CertificateTypeContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeListFragment extends BaseListFragment {

    private ArrayList<CertificateTypeContent> certificates;
    private CurrentUser currentUser;
    private TypeListAdapter adapter;
    private BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this, the confirm item added in onCreateOptionsMenu is never shown.
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        // currentUser must exist before getparameters runs, so it is set before super.onCreate.
        currentUser = CurrentUser.newInstance(getActivity());
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.employeeLoanType);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Multiple choice lets several rows be checked at once.
        mListview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws the rows after each tap so their shown state follows the changed
                // selection.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The confirm item goes first, then any items the base class adds.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                // Before the first response there is no adapter, and confirm does nothing.
                if (adapter != null) {
                    ArrayList<String> codes = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        LogUtil.log("mAdapterisChecked=" + i + adapter.isChecked(i));
                        if (adapter.isChecked(i)) {
                            LogUtil.log("选中的类型名==" + adapter.getItem(i).getCertificateName());
                            codes.add(adapter.getItem(i).getCertificateCode());
                            names.add(adapter.getItem(i).getCertificateName());
                        }
                    }
                    StringBuilder codeBuilder = new StringBuilder();
                    StringBuilder nameBuilder = new StringBuilder();
                    // Joined from the last checked row to the first: rows 1 and 3 with codes x and
                    // y give "y,x", with the names in the same reversed order. With nothing
                    // checked, both strings are empty but RESULT_OK is still set.
                    for (int i = codes.size() - 1; i >= 0; i--) {
                        if (codeBuilder.length() > 0) {
                            codeBuilder.append(",").append(codes.get(i));
                        } else {
                            codeBuilder.append(codes.get(i));
                        }
                        if (nameBuilder.length() > 0) {
                            nameBuilder.append(",").append(names.get(i));
                        } else {
                            nameBuilder.append(names.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_CODES", codeBuilder.toString());
                    intent.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_NAMES", nameBuilder.toString());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    LogUtil.log("codeBuilder===" + codeBuilder);
                    LogUtil.log("nameBuilder===" + nameBuilder);
                }
                break;
            default:
                break;
        }
        // Every item, confirm included, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/expenseManagement/cCertificateKindMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("memberCode", currentUser.getMemberCode());
        // One unpaged request for tree nodes of kind 02 and type oa, sorted ascending by the two
        // listed fields.
        parameters.put("isPaging", "0");
        parameters.put("style", "tree");
        parameters.put("nodeKind", "02");
        parameters.put("certificateType", "oa");
        parameters.put("orderField", "LISTKIND_CODE,order_no");
        parameters.put("orderSeq", "asc");
        return parameters;
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson = new Gson();
        CertificateTypeContent[] object = gson.fromJson(result, CertificateTypeContent[].class);
        ArrayList<CertificateTypeContent> mList = new ArrayList<CertificateTypeContent>();
        for (int i = 0; i < object.length; i++) {
            mList.add(object[i]);
        }
        // certificates is one list kept for the fragment's life. The first response builds the
        // adapter from this list object, and later responses clear and refill it rather than
        // replacing it.
        if (certificates == null) {
            certificates = new ArrayList<>();
        }
        certificates.clear();
        certificates.addAll(mList);
        updateAdapter(certificates);
    }

    private void updateAdapter(ArrayList<CertificateTypeContent> mList) {
        if (adapter == null) {
            adapter = new TypeListAdapter(getActivity(), mList);
        }
        // The adapter is set again on every response and then notified to redraw.
        setListAdapter(adapter);
        ((TypeListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
