/*
 * Searchable list of Plotmappinginformation records. initParams picks up the incoming
 * WorkAreaSearchParams and builds an organisation filter from the user's role. It also sets the
 * detail screen, response type, title, URL and status "new" for the base list. getparameters
 * combines the search params, the user's codes and that filter into the request. The query menu
 * item opens a filter screen, whose result replaces the filter and requests the list again. Row
 * taps from the adapter go to select.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;

import com.velvenor.managesystem.adapter.WorkAreaAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseSearchListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountQueryParams;
import com.velvenor.managesystem.entity.Plotmappinginformation;
import com.velvenor.managesystem.entity.PlotmappinginformationListOriginal;
import com.velvenor.managesystem.entity.SimpleListParams;
import com.velvenor.managesystem.entity.WorkAreaSearchParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkAreaSearchListFragment extends BaseSearchListFragment<Plotmappinginformation> implements WorkAreaAdapter.Callback {
    private WorkAreaSearchParams searchParams;
    private LocaleWorkQueryCountQueryParams queryParams;

    /**
     * The adapter shows selection controls when isShowSelect is true and reports taps to
     * onItemClick. It reads searchParams, so it relies on initParams having run first.
     */
    @Override
    protected BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList list) {
        return new WorkAreaAdapter(mActivity, mList, this,searchParams.isShowSelect());
    }

    @Override
    protected SimpleListParams initParams() {
        // mBaseParams of any other type, or null, falls back to default WorkAreaSearchParams.
        searchParams = mBaseParams instanceof WorkAreaSearchParams ? (WorkAreaSearchParams) mBaseParams : new WorkAreaSearchParams();
        queryParams = new LocaleWorkQueryCountQueryParams();
        queryParams.setOnlyShowOrg(true);

        // Users whose role flag is neither nodeclass nor deptclass are filtered by their own
        // member code. Those two roles use their managed organisation code; for example, deptclass
        // gives manageOrgCode.
        if (!MyStringUtil.isSame("nodeclass", mCurrentUser.getRoleTypeFlag()) && !MyStringUtil.isSame("deptclass", mCurrentUser.getRoleTypeFlag())) {
            queryParams.setOrgCode(mCurrentUser.getMemberCode());
        } else {
            queryParams.setOrgCode(mCurrentUser.getManageOrgCode());
        }
        queryParams.setOrgnazition(mCurrentUser.getManageOrgName());
        SimpleListParams params = new SimpleListParams();
        params.setClassDetailActivity(PlotmappinginformationDetailActivity.class);
        params.setClassOriginal(PlotmappinginformationListOriginal.class);
        params.setTitle(MyStringUtil.joinResStrings(new int[]{R.string.plot, R.string.lib, R.string.manage}));
        params.setUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/plotmappinginformation/appGetList.ht");
        params.setDataStaus("new");
        return params;
    }

    /**
     * Sends the work id, work type and coordinates from searchParams, the user's member and
     * managed codes, and the filter's org code as selectMemberCode. queryParams may have been
     * replaced by the filter screen, so selectMemberCode follows the latest filter.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.add("workId", searchParams.getWorkId());
        paramsNotEmpty.add("worktype", searchParams.getWorktype());
        paramsNotEmpty.add("longItude", searchParams.getLongItude());
        paramsNotEmpty.add("latItude", searchParams.getLatItude());
        paramsNotEmpty.add("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.add("manageMemberCode", mCurrentUser.getManageOrgCode());
        paramsNotEmpty.add("selectMemberCode", queryParams.getOrgCode());
        return paramsNotEmpty.getParams();
    }

    @Override
    protected String[] setQueryField() {
        String[] fields = {"wplotDepict", "region", "tplotName", "contactInformation", "address"};
        return fields;
    }

    @Override
    public void onItemClick(View itemLayout, Plotmappinginformation data) {
        select(data);
    }

    /**
     * Adds a search-icon item with id Menu.FIRST that always shows in the action bar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, Menu.FIRST, 0, getString(R.string.query)).setIcon(R.drawable.search);
        menu.findItem(Menu.FIRST).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case Menu.FIRST:
                // Opens the filter activity with the current queryParams under request code 2.
                LocaleWorkQueryCountQueryActivity.newInstance(this, LocaleWorkQueryCountQueryActivity.class, queryParams, 2);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 2:
                    if (data != null) {
                        LocaleWorkQueryCountQueryParams params = (LocaleWorkQueryCountQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                        // A null payload resets the filter to defaults. Either way volleyPost then
                        // requests the list again with the new filter.
                        queryParams = params == null ? new LocaleWorkQueryCountQueryParams() : params;
                        volleyPost();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
