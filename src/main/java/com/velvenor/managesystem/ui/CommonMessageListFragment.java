/*
 * Shows published public messages for the current user's organisation and province within a date
 * range. The base list fragment fetches them using getUrl and getparameters, then hands the
 * response to resolveResponse. The range starts as the last three months and is replaced through
 * the query menu, whose result in onActivityResult reloads the list via volleyPost. The full
 * server list is kept in messages, and the search header filters it locally by message header,
 * rebuilding the adapter through setMessageList on every change. Tapping a row opens the detail
 * screen for that message.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CommonMessageAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Rwjmessagepublic;
import com.velvenor.managesystem.entity.RwjmessagepublicOriginalList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CommonMessageListFragment extends BaseListFragment {
    private EditText searchEdit;
    /**
     * Range bounds sent as startTime and endTime; set in onCreate and replaced by the date query
     * result.
     */
    private Date endDate;
    private Date startDate;
    private CommonMessageAdapter adapter;
    /**
     * Unfiltered rows from the last response; both filterMessages and the empty-search case read
     * from this list, so clearing the search shows every loaded message again.
     */
    private ArrayList<Rwjmessagepublic> messages;
    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/rwjmessagepublic/appGetList.ht";
    }
    FragmentManager fragmentManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.commonMessage);
        fragmentManager = getFragmentManager();
        // The default range ends now and starts three months earlier; an end in February gives a
        // start in November of the previous year, because Calendar.add carries into the year
        // field.
        endDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        calendar.add(Calendar.MONTH, -3);
        startDate = calendar.getTime();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search box becomes a list header, so clicked positions include header rows and are
        // shifted before they reach the adapter.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_person, mListview, false);
        searchEdit = (EditText) headerView.findViewById(R.id.et_search_searchPersonHeader);
        searchEdit.setHint(R.string.etannounceHint);
        searchEdit.addTextChangedListener(new MyTextWatcher());
        mListview.addHeaderView(headerView);
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("startTime", MyDateUtil.formatDate(startDate));
        params.put("endTime", MyDateUtil.formatDate(endDate));
        params.put("dataStatus", "publish");
        params.put("manageOrgCode", mCurrentUser.getManageOrgCode());
        params.put("provinceName", mCurrentUser.getProvince());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        // Replaces the base list with the new rows; getRows may give null, which setMessageList
        // turns into an empty list and onTextChanged treats as nothing to filter.
        messages = gson.fromJson(response, RwjmessagepublicOriginalList.class).getRows();
        setMessageList(messages);
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With nothing loaded there is nothing to filter, so typing has no effect.
            if(messages == null || messages.size() == 0) {
                return;
            }
            String searchKey = searchEdit.getText().toString().trim();
            // An empty or whitespace-only key shows the full list again; focus is requested back
            // on the search field so typing continues after the adapter is swapped.
            if(TextUtils.isEmpty(searchKey)) {
                setMessageList(messages);
                searchEdit.requestFocus();
            } else {
                filterMessages(searchKey);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is the clicked position minus two, so position 2 opens the first
        // message.
        Rwjmessagepublic message = (Rwjmessagepublic) adapter.getItem(position - 2);
        Intent intent = new Intent(getActivity(), CommonMessageDetailActivity.class);
        intent.putExtra(CommonMessageDetailFragment.extraMessage, message);
        // Request code 0 has no branch in onActivityResult, so a result from the detail screen
        // falls through to the base class.
        startActivityForResult(intent, 0);
    }

    public void setMessageList(ArrayList<Rwjmessagepublic> results) {
        // Null or empty input becomes an empty list, so the adapter is never built on null.
        if(results == null || results.size() == 0) {
            results = new ArrayList<>();
        }
        // A new adapter is built on every call and stored in the field, so onListItemClick reads
        // from the list currently shown.
        adapter = new CommonMessageAdapter<>(getActivity(), results);
        setListAdapter(adapter);
        ((CommonMessageAdapter)getListAdapter()).notifyDataSetChanged();
    }
    public void filterMessages(String searchKey) {
        ArrayList<Rwjmessagepublic> tempMessages = new ArrayList<>();
        // Case-sensitive substring match on the message header, and rows with a null header never
        // match; for the key "ab", the header "xabc" matches but "xAbc" does not.
        for (int i = 0; i < messages.size(); i++) {
            String dept = messages.get(i).getMessageHeader();
            if(dept != null && dept.contains(searchKey)) {
                tempMessages.add(messages.get(i));
            }
        }
        // When nothing matches, the toast appears and the list is still replaced by the empty
        // result rather than keeping the previous rows.
        if(tempMessages.size() == 0) {
            ToastUtil.show(R.string.nothisAnnouncement);
        }
        setMessageList(tempMessages);
        searchEdit.requestFocus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        } else {
            switch (item.getItemId()) {
                case R.id.menu_item_query:
                    // Request code 1 ties this launch to the branch in onActivityResult that
                    // applies the chosen dates.
                    QueryDateActivity.start(this, startDate, endDate, 1);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result keeps the current range and list.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == 1 && data != null) {
            // These keys must match the ones the date query screen writes; a missing extra makes
            // getSerializableExtra return null for that bound.
            startDate = (Date) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_START_DATE");
            endDate = (Date) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_END_DATE");
            // Reloads from the server with the new range; resolveResponse shows all new rows, so
            // the text in the search box is not reapplied.
            volleyPost();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
