/*
 * Shows one month's assigned scores for a pay staff id as a list whose groups stay expanded, under
 * a search header whose hint shows the selected month. onCreate sets the month to the current
 * yyyyMM and reads the pay id from the arguments, and onCreateView uses both. Tapping the header
 * opens a month picker, and its result arrives in onActivityResult, which updates the month and
 * the hint and reloads. loadScoreList empties the list, toggles the loading and error views and
 * posts the request; the error view's button retries the same load.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ScoreMonthAssignAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ScoreMonthAssign;
import com.velvenor.managesystem.entity.ScoreMonthAssignOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public class ScoreMonthListFragment extends BaseFragment {
    private ExpandableListView listView;
    private ScoreMonthAssignAdapter adapter;
    private String monthDate;
    private CurrentUser currentUser;
    /**
     * Request code for the month picker. onActivityResult compares against it to recognise the
     * picker's result.
     */
    private int requestCode = 0;
    private EditText searchEditText;
    private String payId;
    /**
     * Key used by newInstance to store the pay id and by ScoreMonthListActivity to read its intent
     * extra.
     */
    protected static final String EXTRA_PAYID = ScoreMonthListFragment.class.getSimpleName() + "EXTRA_PAYID";
    private View errorView;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_menu, container, false);
        listView = (ExpandableListView) view.findViewById(R.id.lv_expandable);
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_work_area, null, false);
        listView.addHeaderView(headerView);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search_searchPersonHeader);
        // Not focusable, so a tap opens the picker instead of a keyboard; the field is used only
        // for its hint.
        searchEditText.setFocusable(false);
        searchEditText.setClickable(true);
        ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        // Two leading spaces: the span below covers the first character with the search icon, and
        // the second character separates the icon from the yyyyMM month.
        SpannableString spannableString = new SpannableString(MyStringUtil.concat(new String[]{"  ", monthDate}));
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEditText.setHint(spannableString);
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new BaseMonthTimeDialogFragment(), requestCode);
            }
        });

        loadingView = view.findViewById(R.id.ll_loading);

        // The error view is added to the list's parent while the view is built, and the cast
        // requires that parent to be a ViewGroup.
        errorView = View.inflate(getActivity(), R.layout.view_error, null);
        ((ViewGroup) listView.getParent()).addView(errorView);
        Button btnEmpty = (Button) errorView.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadScoreList();
            }
        });
        // Returning true consumes group clicks, so groups cannot be collapsed; with the
        // expandGroup loop below, every group stays open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
            }
        });
        // The first load runs as soon as the view is built, using the current month.
        loadScoreList();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.assignPersonalScoreList);
        currentUser = CurrentUser.newInstance(getActivity());
        monthDate = MyDateUtil.formatDate(new Date(), "yyyyMM");
        // Requires arguments, so the fragment must be created through newInstance.
        payId = getArguments().getString(EXTRA_PAYID);
    }

    private void loadScoreList() {
        String url = ApiConst.getFullUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getStaffValue.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode", currentUser.getMemberCode());
        paramsNotEmpty.put("payStaffId", payId);
        paramsNotEmpty.put("regDate", monthDate);
        // The list is emptied before the request, so rows from a previous month are not shown
        // while the new month loads.
        resetAdapter();
        // Without a network the error view shows at once, but the request is still posted and its
        // callbacks set the final state.
        if (MyUtils.isNetworkAvailable(getActivity())) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // On failure the list is emptied again and only the error view, with its retry
                // button, stays visible.
                resetAdapter();
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                ScoreMonthAssignOriginal original = new Gson().fromJson(response, ScoreMonthAssignOriginal.class);
                // A reply is accepted only when it parsed, has rows and has a result of 1.
                // Otherwise the list stays as resetAdapter left it and a toast reports the
                // failure.
                if (original != null && original.getRows() != null && 1 == original.getResult()) {
                    ArrayList<ScoreMonthAssign> scoreMonthListAdapter = new ArrayList<>();
                    scoreMonthListAdapter.addAll(original.getRows());
                    adapter = new ScoreMonthAssignAdapter(getActivity(), scoreMonthListAdapter);
                    listView.setAdapter(adapter);
                    // Expands each group index from 0 to size - 1, e.g. 3 rows expand groups 0, 1
                    // and 2.
                    for (int i = 0; i < scoreMonthListAdapter.size(); i++) {
                        listView.expandGroup(i);
                    }
                } else {
                    ToastUtil.show("获取列表数据失败");
                }
            }
        });
    }

    private void resetAdapter() {
        adapter = new ScoreMonthAssignAdapter(getActivity(), new ArrayList<ScoreMonthAssign>());
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and super is called inside this branch, so a cancelled
        // result skips it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // The picker returns a Date under this extra key. It is reformatted to yyyyMM, the
                // form used by both the hint and the regDate parameter.
                monthDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyyMM");
                ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
                SpannableString spannableString = new SpannableString(MyStringUtil.concat(new String[]{"  ", monthDate}));
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                searchEditText.setHint(spannableString);
                loadScoreList();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the pay id in the arguments, which onCreate reads back.
     */
    public static ScoreMonthListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PAYID, id);
        ScoreMonthListFragment fragment = new ScoreMonthListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
