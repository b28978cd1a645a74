/*
 * Shows a paged list of attendance summary records for a chosen staff name and date range, or for
 * the current user when no name is set, fetched 20 rows at a time. Filters start from defaults or
 * from a CustomerDialog passed to newInstance, are shown in a list header, and can be edited in
 * AttendanceSummaryListQueryActicity, whose result comes back through onActivityResult. The shared
 * page counter drives both the request parameters and whether appendItems replaces or extends the
 * one items list held by the adapter. Pulling from the top reloads page 1, pulling from the bottom
 * asks for the next page, and tapping a row opens CheckDetailActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.AttendanceSummaryQueryListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceSummaryQuery;
import com.velvenor.managesystem.entity.AttendanceSummaryQueryOriginal;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 考勤汇总-查询-列表
 */
public class AttendanceSummaryQueryListFragment extends BaseListFragment {
    /**
     * Paging base: the first page number is offset + 1, so with offset 0 pages start at 1, and
     * page == offset + 1 is the test for "first page".
     */
    private final int offset;
    /**
     * Page number sent with each request; reset to the first page on a pull from the start and
     * after a new query, and incremented on a pull from the end.
     */
    private int page;
    /**
     * The same list instance is handed to the adapter in appendItems, so it is cleared and filled
     * in place rather than replaced.
     */
    private ArrayList<AttendanceSummaryQuery> items;
    private AttendanceSummaryQueryListAdapter adapter;
    private String staffName;//人员名称
    private String staffId;//人员ID
    private String dataStatusName;
    private String dataStatusId;
    private String beginDate;
    private String endDate;
    private CustomerDialog staffDialog;
    private CustomerDialog dataStatusDialog;
    private CustomerDialog dateDialog;
    private CustomerDialog argDialog;//传进来的参数对话框
    private TextView nameView;
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Six record-type flags sent as request parameters, each set to "T" in onCreate; after a query
     * the whole map is replaced by the returned one, and a missing key makes HashMap.get put a
     * null value into the request.
     */
    private HashMap<String, String> typeFilters;

    public AttendanceSummaryQueryListFragment() {
        offset = 0;
        page = offset + 1;
        typeFilters = new HashMap<>();
    }

    /**
     * The value may be null, in which case onCreate keeps its default filters; it is stored under
     * the same key that onCreate reads back.
     */
    public static AttendanceSummaryQueryListFragment newInstance(CustomerDialog value) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment.EXTRA_VALUE", value);
        AttendanceSummaryQueryListFragment fragment = new AttendanceSummaryQueryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.attendanceSummaryQuery);
        staffName = "";
        staffId = "";
        dataStatusId = "";
        // An empty status id together with the "all" label means no status filter is applied.
        dataStatusName = getString(R.string.all);
        // The default range comes from MyDateUtil with argument 0; both dates are kept as strings
        // and sent to the server unchanged.
        beginDate = MyDateUtil.getBeginDate(0);
        endDate = MyDateUtil.getEndDate(0);
        typeFilters = new HashMap<>();
        typeFilters.put("holy", "T");
        typeFilters.put("outWork", "T");
        typeFilters.put("overTime", "T");
        typeFilters.put("trip", "T");
        typeFilters.put("unpunch", "T");
        typeFilters.put("useablePayHoly", "T");
        // getArguments() is expected to have been set, as newInstance does.
        argDialog = (CustomerDialog) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment.EXTRA_VALUE");
        // A passed value narrows the query to its name as the staff and a single day, because its
        // id becomes both the begin and the end date.
        if (argDialog != null) {
            staffName = argDialog.getName();
            beginDate = argDialog.getId();
            endDate = argDialog.getId();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_sign, null, false);
        // The header opens the query screen only when no value was passed, so a caller-fixed query
        // cannot be edited by tapping it; the menu query item still opens the screen.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (argDialog == null) {
                    openQueryActivity();
                }
            }
        });
        nameView = (TextView) header.findViewById(R.id.tv_name_signHeader);
        startDateView = (TextView) header.findViewById(R.id.tv_startDate_signHeader);
        endDateView = (TextView) header.findViewById(R.id.tv_endDate_signHeader);
        // Fills the header with the current filters before it is attached, which needs the three
        // views found just above.
        refreshHeader();
        mListview.addHeaderView(header);
        // BOTH lets onRefresh receive pulls from the start (reload) and from the end (next page).
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setDividerHeight(0);
    }

    private void refreshHeader() {
        startDateView.setText(beginDate);
        endDateView.setText(endDate);
        // An empty staff name shows 未指定, e.g. staffName "" displays 员工<未指定>.
        nameView.setText(String.format("员工<%s>", MyStringUtil.isEmpty(staffName) ? "未指定" : staffName));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item finishes the whole hosting activity rather than only leaving this
                // fragment.
                getActivity().finish();
                break;
            case R.id.menu_item_query:
                openQueryActivity();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void openQueryActivity() {
        // Current filters are wrapped as name/id pairs; the date pair carries endDate as the name
        // and beginDate as the id, the same mapping onActivityResult reads back.
        staffDialog = new CustomerDialog(staffName, staffId);
        dataStatusDialog = new CustomerDialog(dataStatusName, dataStatusId);
        dateDialog = new CustomerDialog(endDate, beginDate);
        Intent i = new Intent(getActivity(), AttendanceSummaryListQueryActicity.class);
        i.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_STAFF", staffDialog);
        i.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATASTATUS", dataStatusDialog);
        i.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATATIME", dateDialog);
        i.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_TYPE", typeFilters);
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(i, 0);
    }

    @Override
    public String getUrl() {
        String url = "/velvenorUI/hrManagement/standard/flowManage/rAttendHolyApp/getAttendSummary.ht";
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // The request filters on the staff name; staffId is only carried to and from the query
        // screen.
        params.put("arrJobNames", staffName);
        params.put("beginregDate", beginDate);
        params.put("dataStatus", dataStatusId);
        params.put("dateFormat", "yyyy-MM-dd HH:mm:ss");
        params.put("endregDate", endDate);
        params.put("holy", typeFilters.get("holy"));
        params.put("outWork", typeFilters.get("outWork"));
        params.put("overTime", typeFilters.get("overTime"));
        params.put("trip", typeFilters.get("trip"));
        params.put("unpunch", typeFilters.get("unpunch"));
        params.put("useablePayHoly", typeFilters.get("useablePayHoly"));
        params.put("page", page + "");
        params.put("rows", "20");
        params.put("type", "mobile");
        // With no staff chosen, the current user's job number is sent; once a staff name is set,
        // jobNo is sent empty so that the name decides.
        params.put("jobNo", MyStringUtil.isEmpty(staffName) ? mCurrentUser.getJobNumber() : "");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        AttendanceSummaryQueryOriginal original = gson.fromJson(response, AttendanceSummaryQueryOriginal.class);
        ArrayList<AttendanceSummaryQuery> items1 = original.getRows();
        // A present but empty rows list shows the "that is all" toast; null rows skip the toast
        // but still pass through appendItems, which treats them as empty.
        if (items1 != null && items1.size() == 0) {
            ToastUtil.show(R.string.that_is_all);
        }
        appendItems(items1);
    }

    /**
     * Creates the list and the adapter lazily on the first response and reuses them afterwards, so
     * the adapter keeps pointing at the same items list.
     */
    public void appendItems(ArrayList<AttendanceSummaryQuery> newItems) {
        if (newItems == null) {
            newItems = new ArrayList<>();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new AttendanceSummaryQueryListAdapter(mActivity, items);
            setListAdapter(adapter);
        }
        // On the first page the old rows are dropped, so a reload or a new query replaces the
        // list; later pages append, e.g. 20 rows on page 1 and then 20 on page 2 give 40 items.
        if (page == offset + 1) {
            items.clear();
        }
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The offset of 2 assumes two list rows precede the first adapter item, one of them being
        // the header added in onViewCreated.
        AttendanceSummaryQuery querySimple = (AttendanceSummaryQuery) adapter.getItem(position - 2);
        Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", querySimple.getID());
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", querySimple.getTYPE_CODE());
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", "");//无需中断流程
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FILE", "");
        // Opens the detail screen as an approved record, with no interrupt and no file.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", "checkPass");
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_IFALLOW", querySimple.getIFALLOWSUPPLEMENT());//是否允许补卡
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
        // A pull from the start restarts at the first page, so appendItems clears the list; a pull
        // from the end moves to the next page, which appendItems appends.
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            page = offset + 1;
        }
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            page += 1;
        }
        // volleyPost runs only after page is updated, because getparameters reads it.
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0, the query screen, is handled; data and all
        // four extras are expected to be present.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            staffDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_STAFF");
            dataStatusDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATASTATUS");
            dateDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATATIME");
            typeFilters = (HashMap) data.getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_TYPE");
            staffId = staffDialog.getId();
            staffName = staffDialog.getName();
            dataStatusId = dataStatusDialog.getId();
            dataStatusName = dataStatusDialog.getName();
            // The date pair's id is the begin date and its name is the end date, mirroring
            // openQueryActivity.
            beginDate = dateDialog.getId();
            endDate = dateDialog.getName();
            refreshHeader();
            // The mode is switched to PULL_FROM_START around the reload and back to BOTH so that
            // both pull directions keep working; page is reset so the response replaces the list.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            page = offset + 1;
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
