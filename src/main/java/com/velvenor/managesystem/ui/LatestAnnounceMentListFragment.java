/*
 * Lists announcements. getUrl and getparameters supply the list request, and resolveResponse
 * parses the reply into announcements and shows it, filtered by title if the search header already
 * holds text. Each edit in the search box refilters the loaded list locally. Tapping a row opens
 * the detail activity with that item. When the activity returns RESULT_OK, the row is marked read,
 * HintNumber is reduced and volleyPost is called again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.LatestAnnounceMentAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.LatestAnnounceMent;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LatestAnnounceMentListFragment extends BaseListFragment {
    /**
     * The same code is used to start the detail activity and to recognise its result.
     */
    private final int requestCode = 0;
    private LatestAnnounceMentAdapter adapter;
    private ArrayList<LatestAnnounceMent.AnnounceMentDetail> announcements;
    private LatestAnnounceMent.AnnounceMentDetail selectedAnnouncement;
    private EditText searchEdit;
    FragmentManager fragmentManager;

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePublicNoticeList_v290.ht";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.latestAnnouncement);
        }
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_work_area, null, false);
        searchEdit = (EditText) headView.findViewById(R.id.et_search_searchPersonHeader);
        ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        // The leading spaces leave room for the icon, because the span below replaces the first
        // character with the search drawable.
        SpannableString spannableString = new SpannableString("   搜索");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(spannableString);
        searchEdit.addTextChangedListener(new MyTextWatcher());
        // This header is one of the rows that onListItemClick skips.
        mListview.addHeaderView(headView);
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("curPage", "1");
        // A page size of 10000 asks for the whole list on page 1, so the search filters over
        // everything that was loaded.
        parameters.put("pageSize", "10000");
        parameters.put("ifGetReadReceipt","T");
        return parameters;
    }

    @Override
    public void resolveResponse(String result) {
        LatestAnnounceMent mResponse = new Gson().fromJson(result, LatestAnnounceMent.class);
        announcements = mResponse.getDataList();
        // searchEdit is null if the reply arrives before onViewCreated, and then the full list is
        // shown.
        String key = searchEdit == null ? "" : searchEdit.getText().toString().trim();
        if (announcements != null && announcements.size() != 0 && !TextUtils.isEmpty(key)) {
            filterList(key);
        } else {
            showList(announcements);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The first two rows are list headers.
        if (position >= 2) {
            // For example, a click at position 2 maps to adapter item 0. The item is kept so
            // onActivityResult can mark it read.
            selectedAnnouncement = (LatestAnnounceMent.AnnounceMentDetail)adapter.getItem(position - 2);
            BaseVolleyActivity.newInstance(this, LatestAnnounceMentDetailActivity.class, new BaseParams().setItem(selectedAnnouncement), requestCode);
        }
    }

    public void showList(ArrayList<LatestAnnounceMent.AnnounceMentDetail> list) {
        // A null or empty list is replaced by a new empty one, so the adapter never receives null.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        adapter = new LatestAnnounceMentAdapter(mActivity, list);
        setListAdapter(adapter);
        ((LatestAnnounceMentAdapter)getListAdapter()).notifyDataSetChanged();
    }

    /**
     * Keeps the items whose title contains key as a case-sensitive substring, and skips null
     * titles. For example, key "fee" matches "Late fee notice" but not "Fee rules".
     */
    public void filterList(String key) {

        ArrayList<LatestAnnounceMent.AnnounceMentDetail> tempList = new ArrayList<>();
        for (int i = 0; i < announcements.size(); i++) {
            String title = announcements.get(i).getTitle();
            if (title != null && title.contains(key)) {
                tempList.add(announcements.get(i));
            }
        }
        // The toast only informs the user, and the empty list is still shown.
        if (tempList.size() == 0) {
            ToastUtil.showTextRes(R.string.nothisAnnouncement);
        }
        showList(tempList);
        // Rebuilding the adapter can take focus from the search box, so it is requested back.
        searchEdit.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches the code below, and any other result code does not call super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // selectedAnnouncement is the object the adapter returned, so changing it and
                // notifying redraws that row as read.
                selectedAnnouncement.setIsRead("T");
                ((LatestAnnounceMentAdapter)getListAdapter()).notifyDataSetChanged();
                HintNumber.newInstance(getActivity()).reduce(3);
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Edits are ignored until a non-empty list has loaded.
            if (announcements != null && announcements.size() != 0) {
                String key = searchEdit.getText().toString().trim();
                // Clearing the search text restores the full list.
                if (TextUtils.isEmpty(key)) {
                    showList(announcements);
                    searchEdit.requestFocus();
                } else {
                    filterList(key);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
