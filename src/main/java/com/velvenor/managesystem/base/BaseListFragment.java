package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.HashMap;

/**
 * 列表Fragment的父类: 用getUrl和getparameters请求一页数据, 交给resolveResponse解析并填充mListview。
 * 下拉从第一页重新加载, 分页时上拉加载下一页。
 */
public abstract class BaseListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Rows asked for in one page when paging is on; the page goes as "page", from 1.
     */
    public static final int PAGE_SIZE = 20;
    protected PullToRefreshListView mPullRefreshListView;
    protected ListView mListview;
    private ListAdapter mAdapter;
    private FloatingActionMenu mFamMenu;
    private FloatingActionButton mFamButton;
    private boolean isPaging;
    private boolean isForbiddenVolley;
    private int currentPage = 1;

    /**
     * The server path of the list, without the host.
     */
    public abstract String getUrl();

    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    /**
     * Gets the body of every successful answer; page 1 of a paged list replaces the rows, later
     * pages add to them.
     */
    public abstract void resolveResponse(String response);

    protected int setCustomLayoutId() {
        return R.layout.fragment_base_list;
    }

    protected int setCustomtListViewId() {
        return R.id.lv_pullToRefresh;
    }

    /**
     * The text that shows while the list has no rows.
     */
    protected String setEmptyText() {
        return getString(R.string.noDataNow);
    }

    /**
     * True turns pull-to-refresh off; the list then loads only when the subclass asks.
     */
    protected boolean isForbiddenRefresh() {
        return false;
    }

    /**
     * False sends the list's request with an empty role type, so the server does not narrow it to
     * the role of the home menu function that was opened last.
     */
    public boolean isNeedRoleType() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setCustomLayoutId(), container, false);
        View list = view.findViewById(setCustomtListViewId());
        if (list instanceof PullToRefreshListView) {
            mPullRefreshListView = (PullToRefreshListView) list;
            mPullRefreshListView.setOnRefreshListener(this);
            mListview = mPullRefreshListView.getRefreshableView();
        } else {
            mListview = (ListView) list;
        }
        View empty = view.findViewById(android.R.id.empty);
        if (empty instanceof TextView) {
            ((TextView) empty).setText(setEmptyText());
            mListview.setEmptyView(empty);
        }
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick(mListview, v, position, id);
            }
        });
        mFamMenu = (FloatingActionMenu) view.findViewById(R.id.fam_menu);
        mFamButton = (FloatingActionButton) view.findViewById(R.id.fam_button);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPostStart(isPaging, isForbiddenVolley);
    }

    /**
     * Turns paging on (a list that set it with setIsPaging stays paged) and sets whether the list
     * stays empty until the subclass posts, then posts the first page unless that is forbidden.
     * Runs once the view is made.
     */
    protected void isPostStart(boolean isPaging, boolean isForbiddenVolley) {
        this.isPaging |= isPaging;
        this.isForbiddenVolley = isForbiddenVolley;
        if (mPullRefreshListView != null) {
            if (isForbiddenRefresh()) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                mPullRefreshListView.setMode(this.isPaging ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        if (!isForbiddenVolley) {
            refreshFromTop();
        }
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        if (mListview != null) {
            mListview.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    public ListView getListView() {
        return mListview;
    }

    public PullToRefreshListView getPullRefreshListView() {
        return mPullRefreshListView;
    }

    /**
     * Shows the list, or hides it while its rows are not ready.
     */
    public void setListShown(boolean shown) {
        View list = mPullRefreshListView != null ? mPullRefreshListView : mListview;
        if (list != null) {
            list.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The list's single floating button, hidden until a subclass shows it.
     */
    public FloatingActionButton getFamButton() {
        return mFamButton;
    }

    /**
     * The list's floating button menu, hidden until a subclass shows it and adds its buttons.
     */
    public FloatingActionMenu getFamMenu() {
        return mFamMenu;
    }

    /**
     * A small labelled button for getFamMenu, with its icon and its colour resource.
     */
    public FloatingActionButton getFloatingActionButton(String label, int iconResId, int colorResId) {
        FloatingActionButton button = new FloatingActionButton(getActivity());
        button.setButtonSize(FloatingActionButton.SIZE_MINI);
        button.setLabelText(label);
        button.setImageResource(iconResId);
        button.setColorNormalResId(colorResId);
        return button;
    }

    /**
     * For lists that fill themselves without a load: 0 shows the loading dialog, 1 closes it and
     * shows the rows.
     */
    public void showViewByType(int type) {
        showLoading(type == 0);
        if (type == 1) {
            onRefreshComplete();
            setListShown(true);
        }
    }

    public boolean isPaging() {
        return isPaging;
    }

    public void setIsPaging(boolean isPaging) {
        this.isPaging = isPaging;
    }

    public void setIsForbiddenVolley(boolean isForbiddenVolley) {
        this.isForbiddenVolley = isForbiddenVolley;
    }

    /**
     * True while the load asks for page 1, so its answer replaces the rows.
     */
    public boolean isRefresh() {
        return currentPage == 1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Loads page 1 again, so the answer replaces the rows.
     */
    public void refreshFromTop() {
        currentPage = 1;
        volleyPost();
    }

    /**
     * Pulling down loads page 1 again; pulling up loads the next page of a paged list.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isPaging && refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        volleyPost();
    }

    /**
     * Shows or closes the loading dialog, for work that the subclass does outside volleyPost.
     */
    public void showLoading(boolean show) {
        if (show) {
            MyUtils.showProgressDialog(getActivity());
        } else {
            MyUtils.dismissProgressDialog();
        }
    }

    /**
     * Posts getparameters to getUrl, with the page when paging is on. A failed request shows the
     * network error toast and leaves the rows as they were.
     */
    public void volleyPost() {
        HashMap<String, String> params = getparameters();
        if (params == null) {
            params = new HashMap<>();
        }
        if (!isNeedRoleType()) {
            params.put("roleTypeFlag", "");
        }
        if (isPaging) {
            params.put("page", String.valueOf(currentPage));
            params.put("rows", String.valueOf(PAGE_SIZE));
        }
        mActivity.volleyPost(ApiConst.getUrl(getUrl()), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                onRefreshComplete();
                if (isAdded()) {
                    resolveResponse(response);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                onRefreshComplete();
                // The failed page is asked for again by the next pull up.
                if (isPaging && currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    private void onRefreshComplete() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
        }
    }
}
