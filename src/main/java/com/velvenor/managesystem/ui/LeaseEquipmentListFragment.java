/*
 * Shows the equipment rows of one lease order as a card-spaced list, loaded by posting the order's
 * mainId, and in update mode passes summed lease and deposit totals back through the host
 * activity's result. newInstance packs the mainId, status and update flag into arguments, and
 * onCreate unpacks them. The inherited list code then uses getUrl, getparameters and
 * resolveResponse. Tapping a row opens a detail screen with request code 4. The add menu item
 * appears only in update mode and for certain statuses, and opens the edit screen with request
 * code 3; an OK result from either code calls volleyPost again, which recomputes the totals.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.LeaseEquipmentAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LeaseSubList;
import com.velvenor.managesystem.entity.LeaseSubListOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaseEquipmentListFragment extends BaseListFragment {

    /**
     * Keys prefixed with the class's simple name; EXTRA_DEPOSIT and EXTRA_LEASE_MONEY carry the
     * totals written by setTotalsResult, and the other three are read from the arguments.
     */
    public static final String EXTRA_MAIN_ID = LeaseEquipmentListFragment.class.getSimpleName()
            + ".EXTRA_MAINID";
    public static final String EXTRA_STATUS = LeaseEquipmentListFragment.class.getSimpleName()
            + ".EXTRA_STATUS";
    public static final String EXTRA_DEPOSIT = LeaseEquipmentListFragment.class.getSimpleName()
            + ".EXTRA_DEPOSIT";
    public static final String EXTRA_LEASE_MONEY = LeaseEquipmentListFragment.class
            .getSimpleName() + ".EXTRA_LEASEMONEY";
    public static final String EXTRA_IS_UPDATE = LeaseEquipmentListFragment.class.getSimpleName()
            + ".EXTRA_IS_UPDATE";
    /**
     * Backing list shared with the adapter: resolveResponse replaces its contents in place, so the
     * adapter shows them after notifyDataSetChanged.
     */
    private ArrayList<LeaseSubList> mList;
    private LeaseEquipmentAdapter<LeaseSubList> adapter;
    private String mMainId;
    private String mStatus;
    private boolean mIsUpdate;
    /**
     * Created on the first totals result and reused afterwards, so each reload overwrites the same
     * two extras.
     */
    private Intent mResultIntent;

    public LeaseEquipmentListFragment() {
    }

    public static LeaseEquipmentListFragment newInstance(String mainId, String status,
                                                         boolean isUpdate) {
        LeaseEquipmentListFragment fragment = new LeaseEquipmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MAIN_ID, mainId);
        bundle.putString(EXTRA_STATUS, status);
        bundle.putBoolean(EXTRA_IS_UPDATE, isUpdate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity, or this cast throws ClassCastException.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.leaseEquipmentManagement);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mList = new ArrayList<>();
        // Arguments are required here; newInstance is what supplies them.
        mMainId = getArguments().getString(EXTRA_MAIN_ID);
        mStatus = getArguments().getString(EXTRA_STATUS);
        mIsUpdate = getArguments().getBoolean(EXTRA_IS_UPDATE);
        adapter = new LeaseEquipmentAdapter<>(activity, mList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 16 dp in pixels is both the transparent gap between rows and the bottom padding, so the
        // last row also has a gap below it.
        int dividerHeight = MyUtils.dpToPx(getActivity().getApplicationContext(), 16.0F);
        mListview.setDivider(new ColorDrawable(getResources()
                .getColor(android.R.color.transparent)));
        mListview.setDividerHeight(dividerHeight);
        mListview.setPadding(0, 0, 0, dividerHeight);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/exampleUI/intelligentFarm/standard/baseManage/leaseSubList/getListByMainId.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Rows are fetched only for this order's mainId.
        params.put("mainId", mMainId);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        LeaseSubListOriginal original = new Gson().fromJson(response, LeaseSubListOriginal.class);
        // A result other than 1, or a null rows array, leaves the current list untouched and only
        // shows a failure toast.
        if (original.getResult() == 1 && original.getRows() != null) {
            mList.clear();
            mList.addAll(original.getRows());
            adapter.notifyDataSetChanged();
            // Only in update mode is setTotalsResult called, so only then is a result set on the
            // host activity.
            if (mIsUpdate) {
                setTotalsResult(original.getRows());
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    /**
     * Sums every row's lease and deposit totals, with 0.0 passed as the fallback for each value.
     * For example, lease totals "100" and "50.5" give "150.5". A list emptied after an earlier
     * result gives totals of 0.0; a null list, or one empty from the start, leaves the form's totals
     * as they were.
     */
    private void setTotalsResult(ArrayList<LeaseSubList> rows) {
        if (rows != null && (rows.size() != 0 || mResultIntent != null)) {
            double depositTotal = 0;
            double leaseMoneyTotal = 0;
            for (LeaseSubList leaseSubList : rows) {
                leaseMoneyTotal = leaseMoneyTotal + MyUtils.parseDouble(leaseSubList.getLeaseCostTotal(), 0.0);
                depositTotal = depositTotal + MyUtils.parseDouble(leaseSubList.getDepositCostTotal(), 0.0);
            }
            if (mResultIntent == null) {
                mResultIntent = new Intent();
            }
            // Totals are stored as strings from String.valueOf; a sum of 150.5 becomes "150.5",
            // and an all-zero sum becomes "0.0".
            mResultIntent.putExtra(EXTRA_DEPOSIT, String.valueOf(depositTotal));
            mResultIntent.putExtra(EXTRA_LEASE_MONEY, String.valueOf(leaseMoneyTotal));
            // The result is set on the host activity, so when it finishes its caller receives the
            // totals from the latest reload.
            mActivity.setResult(Activity.RESULT_OK, mResultIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; other results are dropped without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            // Code 3 comes from the add menu item and 4 from a row tap; both call the inherited
            // volleyPost so the list, and in update mode the totals, reflect the change.
            if (requestCode == 3) {
                volleyPost();
            } else if (requestCode == 4) {
                volleyPost();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // List positions count header views, so these are subtracted: with one header, position 1
        // maps to adapter item 0.
        LeaseSubList item = adapter.getItem(position - mListview.getHeaderViewsCount());
        // Request code 4 is matched in onActivityResult.
        LeaseEquipmentDetailActivity.start(this, mActivity, item, mStatus, 4);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Returning early also skips super, so in view mode, or when there is no status, the
        // fragment adds no menu items.
        if (!mIsUpdate || mStatus == null) {
            return;
        }
        // Adding rows is offered only for these four statuses.
        if (mStatus.equals("new") || mStatus.equals("newback") || mStatus.equals("cancel") ||
                mStatus.equals("backOrderPublish")) {
            inflater.inflate(R.menu.menu_add, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                // A null lease makes the edit screen start a new row with a fresh id; request code
                // 3 brings its OK result back to onActivityResult.
                LeaseEquipmentUpdateActivity.start(this, mActivity, null, mMainId, 3);
                break;
        }
        // Handled items still fall through to super, whose return value is passed on.
        return super.onOptionsItemSelected(item);
    }
}
