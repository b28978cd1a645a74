/*
 * Lists knowledge announcements for the current user and lets the user filter them. onCreate sets
 * default filters. getUrl and getparameters give the request path and form values, and
 * resolveResponse parses the JSON reply with Gson and binds it to a new adapter. The query menu
 * item opens a search screen with the current filters, and onActivityResult writes the chosen
 * filters back before requesting again. Tapping a row opens the detail screen, and an OK result
 * from there also triggers a reload. The filter fields are the state shared by the request, the
 * search screen and the result handler.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.KnowledgeAnnounceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class KnowledgeAnnounceListFragment extends BaseListFragment {

    /**
     * These filters are sent with every request and passed to and from the search screen; typeName
     * is only carried through that screen and is never put into the request.
     */
    private String startDate;
    private String endDate;
    private String typeName;
    private String typeCode;
    private String keyWords;
    private KnowledgeAnnounceListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.knowledgeAnnounce);
        // The default range ends today, formatted as yyyy-MM-dd; type and keywords start as empty
        // strings, not null.
        startDate = MyDateUtil.getDefaultStartDate();
        endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
        typeName = "";
        typeCode = "";
        keyWords = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> map = new HashMap<>();
        // Always asks for page 1 with a page size of 1000, so only that first page is ever
        // requested.
        map.put("curPage", "1");
        map.put("pageSize", "1000");
        // Filters by the current user's job number and asks only for rows whose status is
        // checkPass.
        map.put("rangeUserCode", CurrentUser.newInstance(getActivity()).getJobNumber());
        map.put("dataStatus", "checkPass");
        map.put("beginregDate", startDate);
        map.put("endregDate", endDate);
        map.put("docKindCode", typeCode);
        map.put("docKeyWords", keyWords);
        // The "T" flag goes with the read receipt value that the detail screen's menu reads from
        // each row.
        map.put("ifGetReadReceipt", "T");
        return map;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        KnowledgeAnnounceList list = gson.fromJson(response, KnowledgeAnnounceList.class);
        ArrayList<KnowledgeAnnounceList.KnowledgeAnnounceDetail> announceList =
                list.getRows();
        bindAdapter(announceList);
    }

    private void bindAdapter(ArrayList<KnowledgeAnnounceList.KnowledgeAnnounceDetail> announceList) {
        // A reply with no rows becomes an empty list, so the adapter never receives null.
        if (announceList == null){
            announceList = new ArrayList<>();
        }
        // A fresh adapter replaces the old one on every response, and the field keeps it for
        // onListItemClick.
        adapter = new KnowledgeAnnounceListAdapter(mActivity, announceList);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // the list has a header row, so positions are shifted by one
        KnowledgeAnnounceList.KnowledgeAnnounceDetail detail =
                (KnowledgeAnnounceList.KnowledgeAnnounceDetail) adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), KnowledgeAnnounceDetailActivity.class);
        // This is the same key that the detail fragment's newInstance uses for its argument.
        i.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", detail);
        // Request code 2 marks the detail screen; onActivityResult reads filters only for code 1
        // but reloads for any OK result.
        startActivityForResult(i, 2);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                Intent i = new Intent(getActivity(), KnowLedgeAnnounceSearchActivity.class);
                // The current filters go out under the same keys that onActivityResult reads back
                // from the search result.
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_START_DATE", startDate);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE", endDate);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME", typeName);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE", typeCode);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS", keyWords);
                startActivityForResult(i, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored entirely, including the call to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            // Only the search screen's result (code 1) carries new filters; an OK from the detail
            // screen (code 2) keeps the old filters.
            if (requestCode == 1 && data != null) {
                startDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_START_DATE");
                endDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
                typeName = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME");
                typeCode = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE");
                keyWords = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS");
            }
            // Reloads with whatever filters are now set, so an OK from either screen refreshes the
            // list.
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
