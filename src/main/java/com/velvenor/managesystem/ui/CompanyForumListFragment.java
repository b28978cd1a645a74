/*
 * Shows a paged list of topics for one forum type and lets the user open a topic, publish one or
 * search topics by staff and date range. getUrl and getparameters describe the list request, and
 * resolveResponse parses the JSON reply and passes the rows to showTopics. The fields page,
 * queryType, staffId, beginDate and endDate are shared state. onRefresh and onActivityResult
 * change them and then call volleyPost, and getparameters reads them when the request is built.
 * Page 1 replaces the adapter contents, while later pages append to them.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.CompanyForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 论坛列表界面
 */
public class CompanyForumListFragment extends BaseListFragment {
    /**
     * Set only from the search screen's result. When it equals the topic-query constant, the
     * request parameters, the empty text and the title switch to search mode. While it is null,
     * the list is in normal browsing mode.
     */
    private String                        queryType;
    private CompanyForumTopicListAdapter  adapter;
    private CurrentUser                   currentUser;
    /**
     * These are the search filters returned by the query screen. They are also sent back to that
     * screen, so its form opens with the last values. The dates are date-only strings, because
     * getparameters appends a time of day to them.
     */
    private String                        staffId, staffName, beginDate, endDate;
    /**
     * One-based page number sent with every request. It is reset to 1 by a pull from the start and
     * by any OK activity result, and it is raised by one on each pull from the end.
     */
    private int                           page = 1;
    private CompanyForumType              forumType;

    /**
     * The forum type is stored under the same key that onCreate reads back into forumType.
     */
    public static CompanyForumListFragment newInstance(CompanyForumType companyForumType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", companyForumType);
        CompanyForumListFragment fragment = new CompanyForumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The up arrow is enabled only when a parent activity is declared for the host and the
        // host has an action bar.
        if (NavUtils.getParentActivityName(getActivity()) != null && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        forumType = (CompanyForumType)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (forumType != null && forumType.getName() != null) mActivity.getSupportActionBar().setTitle(forumType.getName());
        // currentUser supplies the job number used to list only the user's own posts.
        currentUser = CurrentUser.newInstance(getActivity());
    }

    @Override
    protected String setEmptyText() {
        String emptyText;
        // In search mode the empty text says that this staff member has no topics; otherwise it
        // says that no topic has been published.
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)) {
            emptyText = getResources().getString(R.string.thisStaffNoTopic);
        } else {
            emptyText = getResources().getString(R.string.noTopicPublish);
        }
        return emptyText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType) && mActivity.getSupportActionBar() != null)
            mActivity.getSupportActionBar().setTitle(R.string.topiclist);
        // Mode BOTH allows pulls from both edges, which onRefresh maps to reload and next page.
        mListview.setDividerHeight(0);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The publish item is inflated only for forum types that are not the user's own-posts
        // view.
        if (forumType != null && !forumType.isPublisher()) {
            inflater.inflate(R.menu.menu_forum_publish, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Search mode: staff and topic-kind filters are added only when set. The dates are used
        // only as a pair, so a begin date D with an end date E becomes D 00:00:00 to E 23:59:59,
        // covering whole days. A single date on its own is dropped.
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)) {
            if (staffId != null) params.put("regStaffId", staffId);
            if (beginDate != null && endDate != null) {
                params.put("beginregDate", beginDate + " 00:00:00");
                params.put("endregDate", endDate + " 23:59:59");
            }
            if (forumType != null && forumType.getCustomAttrs() != null)
                params.put("topicKindCode", forumType.getCustomAttrs());
        } else {
            // For a publisher type, only the user's own posts are requested, with no topic kind
            // and no ordering.
            if (forumType != null && forumType.isPublisher()) {
                params.put("regStaffId", currentUser.getJobNumber());// 只查询自己的发表的帖子
            } else {
                if (forumType != null && forumType.getCustomAttrs() != null)
                    params.put("topicKindCode", forumType.getCustomAttrs());
                params.put("orderField", "discuss_Count DESC,REG_DATE");// 按照discuss_Count字段降序排列
                params.put("orderSeq", "DESC");
            }
        }
        // Every request asks for 20 rows of the current page, so page 3 is the third block of 20.
        params.put("page", page + "");
        params.put("rows", "20");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // getRows may return null, and showTopics treats null as an empty list.
        List<CompanyForumTopic.actualObject> rows = new Gson().fromJson(response, CompanyForumTopic.class).getRows();
        // A non-null empty page shows the that-is-all toast. showTopics still runs, so on page 1
        // it clears the list.
        if (rows != null && rows.size() == 0) {
            ToastUtil.show(R.string.that_is_all);
        }
        showTopics(rows);
    }

    private void showTopics(List<CompanyForumTopic.actualObject> topics) {
        if (topics == null) topics = new ArrayList<>();
        if (adapter == null) {
            adapter = new CompanyForumTopicListAdapter(getActivity(), topics);
            setListAdapter(adapter);
        } else {
            // Only page 1 clears the list. Any later page is appended to the rows already shown.
            if (page == 1) adapter.clear();
            adapter.addAll(topics);
            ((CompanyForumTopicListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position is reduced by one to skip the header row that the pull-to-refresh list places
        // at index 0.
        CompanyForumTopic.actualObject topic = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), CompanyForumTopicAnswerListAcrivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", topic);
        // Request code 1 falls into the non-search branch of onActivityResult, so an OK result
        // reloads page 1.
        startActivityForResult(intent, 1);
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
            // Publishing needs the forum type's topic kind code. Without it, the item does
            // nothing.
            if (forumType != null && forumType.getCustomAttrs() != null) {
                Intent intent = new Intent(getActivity(), CompanyForumTopicPublishActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", forumType);
                startActivityForResult(intent, 0);
            }
            break;
        case R.id.menu_item_topic_search:
            // Request code 3 opens the query screen with the current filters. Its result arrives
            // under different extra keys in onActivityResult.
            Intent intent = new Intent(getActivity(), CompanyforumTopicQueryActicity.class);
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME", staffName);
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_ID", staffId);
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE", beginDate);
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", endDate);
            startActivityForResult(intent, 3);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A search result replaces all filters, switches the mode and title, and reloads from
            // page 1.
            if (requestCode == 3) {
                staffId = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_ID");
                beginDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE");
                endDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
                queryType = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE");
                if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType) && mActivity.getSupportActionBar() != null)
                    mActivity.getSupportActionBar().setTitle(R.string.topiclist);
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_NAME");
                LogUtil.log("mBeginDate------------" + beginDate);
                LogUtil.log("mStaffid----------" + staffId);
                LogUtil.log("mEndDate----------" + endDate);
                LogUtil.log("mQuery----------" + queryType);
                LogUtil.log("mStaffName----------" + staffName);
                page = 1;
                volleyPost();
            } else {
                // Results from publish (0) and topic detail (1) reload page 1. The pull mode is
                // narrowed to the start during the call and then set back to BOTH.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                page = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The edge that was pulled decides the page: the start reloads page 1 and the end fetches
        // the next page. Any other mode refetches the current page.
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            page = 1;
        } else if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            page = page + 1;
        }
        volleyPost();
    }
}
