/*
 * Pages through the topics of one forum type, twenty rows per request. getparameters builds one of
 * three queries. A staff and date search uses values returned by the query screen. A publisher
 * type asks for the user's own posts. Otherwise the query filters by topic kind and sorts by
 * discussion count, then registration date. page is shared state: pulling from the start resets it
 * to 1, pulling from the end increments it, and showTopics clears the adapter only for page 1. Any
 * RESULT_OK coming back from the publish, detail or search screen reloads from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.adapter.CompanyForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeForumPostListFragment extends BaseListFragment {
    /**
     * All of these are null until a search result arrives in onActivityResult. queryType equal to
     * EXTRA_TOPIC_QUERY switches on search mode.
     */
    private String staffId, beginDate, endDate, queryType,staffName;
    /**
     * One-based page number sent as "page"; onRefresh changes it and showTopics reads it.
     */
    private int page = 1;
    private CompanyForumTopicListAdapter adapter;
    private CompanyForumType forumType;
    private CurrentUser currentUser;

    /**
     * Puts the forum type under the key that onCreate reads back.
     */
    public static KnowledgeForumPostListFragment newInstance(CompanyForumType argument) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", argument);
        KnowledgeForumPostListFragment fragment = new KnowledgeForumPostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first here, and the inherited mActivity is used after it.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        forumType = (CompanyForumType) getArguments().getSerializable(
                "com.velvenor.managesystem.ui.EXTRA_VALUE");
        // The action-bar title becomes the forum type's name only when a name is present.
        if (forumType != null && forumType.getName() != null) {
            mActivity.getSupportActionBar().setTitle(forumType.getName());
        }
        currentUser = CurrentUser.newInstance(getActivity());



    }

    @Override
    protected String setEmptyText() {
        // The empty-list message depends on whether a staff search is active.
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)) {
            return getResources().getString(R.string.thisStaffNoTopic);
        } else {
            return getResources().getString(R.string.noTopicPublish);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)
                && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setTitle(R.string.topiclist);
        }

        // 10dp converted to pixels serves as the divider height and as the left, right and bottom
        // padding, with a transparent divider.
        int top = MyUtils.dip2px(getActivity().getApplicationContext(), 10.0F);
        mListview.setDivider(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        mListview.setDividerHeight(top);
        mListview.setPadding(top, 0, top, top);

        // BOTH allows pulls from either end; onRefresh maps each direction to a page change.
        mPullRefreshListView.setMode(Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The publish menu is inflated only for non-publisher forum types.
        if (forumType != null && !forumType.isPublisher()) {
            inflater.inflate(R.menu.menu_forum_publish, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht";

    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Search mode: a date D becomes the bounds "D 00:00:00" and "D 23:59:59". Both dates are
        // needed, so if either is null no date bounds are sent at all.
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)) {
            if (beginDate != null && endDate != null) {
                params.put("beginregDate", beginDate + " 00:00:00");
                params.put("endregDate", endDate + " 23:59:59");
            }
            if (staffId != null) {
                params.put("regStaffId", staffId);
            }
            if (forumType != null && forumType.getCustomAttrs() != null) {
                params.put("topicKindCode", forumType.getCustomAttrs());
            }

        } else if (forumType != null && forumType.isPublisher()) {// 判断是否是我的发布
            // Publisher mode filters only by the user's job number, with no kind code and no
            // explicit ordering.
            params.put("regStaffId", currentUser.getJobNumber());
        } else {
            if (forumType != null && forumType.getCustomAttrs() != null) {
                params.put("topicKindCode", forumType.getCustomAttrs());
            }
            // orderField names discuss_Count DESC followed by REG_DATE, and orderSeq is sent as
            // DESC.
            params.put("orderField", "discuss_Count DESC,REG_DATE");
            params.put("orderSeq", "DESC");

        }
        // For example, after two pulls from the end the request carries page "3" with rows "20".
        params.put("page", "" + page);
        params.put("rows", "20");
        return params;
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson = new Gson();
        CompanyForumTopic data = gson.fromJson(result,
                CompanyForumTopic.class);
        List<actualObject> actualObjects = data.getData();
        // A non-empty result shows no toast. An empty but non-null list shows the "that is all"
        // toast. A null list skips the toast but still reaches showTopics.
        if(actualObjects!=null&&actualObjects.size()==0){
            ToastUtil.show(R.string.that_is_all);
        }
        showTopics(actualObjects);
    }

    private void showTopics(List<actualObject> lstTopics) {
        if (lstTopics == null) {
            lstTopics = new ArrayList<>();

        }
        // The first response creates and attaches the adapter. Later responses clear it on page 1
        // and otherwise append, so pages 2, 3 and on add to the rows already shown.
        if (adapter == null) {
            adapter = new CompanyForumTopicListAdapter(getActivity(),
                    lstTopics);
            setListAdapter(adapter);
        } else {
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(lstTopics);
            ((CompanyForumTopicListAdapter) getListAdapter()).notifyDataSetChanged();
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is shifted by one, so row position 1 maps to adapter item 0.
        actualObject actualObject = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(),
                KnowledgeForumPostDetailAcrivity.class);
        i.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", actualObject);
        // Request code 1; a RESULT_OK from the detail screen reloads the list from page 1.
        startActivityForResult(i, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_publish:
                // Publishing needs a forum type with custom attributes, and that type is passed to
                // the publish screen.
                if (forumType != null && forumType.getCustomAttrs() != null) {
                    Intent i = new Intent(getActivity(), KnowledgeForumTopicPublishActicity.class);
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", forumType);
                    // Request code 0; a RESULT_OK from publishing reloads the list from page 1.
                    startActivityForResult(i, 0);
                }
                break;
            case R.id.menu_item_topic_search:
                Intent i = new Intent(getActivity(),
                        KnowledgeforumTopicQueryActicity.class);
                // Passes the current search values, which are null until a search has been
                // applied.
                i.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME", staffName);
                i.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_ID", staffId);
                i.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE", beginDate);
                i.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", endDate);
                // Request code 3 is the only one that onActivityResult reads search criteria from.
                startActivityForResult(i, 3);
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A search result replaces every criterion. If the returned queryType is not
            // EXTRA_TOPIC_QUERY, getparameters falls back to the publisher or kind query.
            if (requestCode == 3) {
                staffId = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_ID");
                beginDate = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE");
                endDate = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
                queryType = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE");
                if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)
                        && mActivity.getSupportActionBar() != null) {
                    mActivity.getSupportActionBar().setTitle(R.string.topiclist);
                }
                staffName=data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_NAME");
                LogUtil.info("mBeginDate------------" + beginDate);
                LogUtil.info("mStaffid----------" + staffId);
                LogUtil.info("mEndDate----------" + endDate);
                LogUtil.info("mQuery----------" + queryType);
                LogUtil.info("mStaffName----------" + staffName);
                // The page is reset so the new search starts from its first page and showTopics
                // clears the old rows.
                page = 1;
                volleyPost();
            } else {
                // For any other request code the mode is set to PULL_FROM_START while page 1 is
                // requested and then set back to BOTH.
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                page = 1;
                volleyPost();
                mPullRefreshListView.setMode(Mode.BOTH);
                // Only this branch passes the result on to the base class; search results stop
                // here.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull direction picks the page. From page 2, pulling from the end requests page 3,
        // while pulling from the start goes back to page 1 and clears the list.
        Mode mode = refreshView.getCurrentMode();
        if (mode.equals(Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (mode.equals(Mode.PULL_FROM_END)) {
            page++;
        }
        volleyPost();
    }

}
