/*
 * Loads published reward-value standards from the server and returns the one the user taps to the
 * calling activity. The request combines the current user's member and dept codes, the dept code
 * from the arguments, and two filters: a reward kind code and a content text. Both filters start
 * empty and are replaced by the result of ScoreContentQueryActivity before volleyPost reloads.
 * Gson parses each response into StaffscoreTypeContent, whose rows go to a single reused adapter.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ScoreContentListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreContentListFragment extends BaseListFragment {
    private ScoreContentListAdapter scoreContentAdapter;
    private CurrentUser currentUser;
    private String rewardKindCode;
    private String rewardKindName;
    private String rewardContent;
    private String deptCode;

    /**
     * Request code for ScoreContentQueryActivity, whose result replaces the filters.
     */
    private int queryRequestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.scoreTypeContent);
        currentUser = CurrentUser.newInstance(getActivity());
        deptCode = getArguments().getString(
                "com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE");
        // The filters start empty, so the first load is limited only by the fixed and user-derived
        // parameters.
        rewardKindCode = "";
        rewardKindName = "";
        rewardContent = "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public String getUrl() {
        return"/velvenorUI/hrManagement/standard/baseManage/rDyrewardValueStd/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("dataStatus", "publish");
        params.put("orderField", "reward_kind_code");
        params.put("orderSeq", "asc");
        params.put("page", "1");
        params.put("pageSize", "1000");
        params.put("isPaging", "0");
        params.put("deptCode", currentUser.getDeptCode());
        params.put("acceptDeptCodes", deptCode);
        params.put("rewardContentLike", rewardContent);
        params.put("rewardKindCode", rewardKindCode);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        StaffscoreTypeContent staffscoreTypeData = gson.fromJson(response, StaffscoreTypeContent.class);
        List<StaffscoreTypeContent.ScoreTypeContent> list = staffscoreTypeData.getRows();
        // Only an empty, non-null list triggers the toast; a null rows list is shown as empty
        // without it.
        if (list != null && list.size() == 0) {
            ToastUtil.show(R.string.that_is_all);
        }
        showList(list);
    }

    /**
     * The adapter is created and attached once; later loads clear and refill it, so the list keeps
     * the same adapter.
     */
    private void showList(List<StaffscoreTypeContent.ScoreTypeContent> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (scoreContentAdapter == null) {
            scoreContentAdapter = new ScoreContentListAdapter(getActivity(), list);
            setListAdapter(scoreContentAdapter);
        } else {
            scoreContentAdapter.clear();
            scoreContentAdapter.addAll(list);
            ((ScoreContentListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Assumes one leading row before the adapter items: tapping list position 3 returns
        // adapter item 2. The chosen item becomes the RESULT_OK data and the activity finishes.
        StaffscoreTypeContent.ScoreTypeContent content = scoreContentAdapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE", content);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnBoolean = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_query:
                // Passes the current filters so the query screen opens prefilled. It uses the same
                // slot layout the query screen returns: kind name and code in slot 1, content text
                // as Name2.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(rewardKindName);
                content.setExtCode1(rewardKindCode);
                content.setExtName2(rewardContent);
                Intent intent = new Intent(getActivity(), ScoreContentQueryActivity.class);
                intent.putExtra(ScoreContentQueryFragment.EXTRA_CONTENT_KEY, content);
                startActivityForResult(intent, queryRequestCode);
                break;
            default:
                returnBoolean = super.onOptionsItemSelected(item);
                break;
        }
        return returnBoolean;
    }

    /**
     * The dept code stored here is read back in onCreate and sent as acceptDeptCodes.
     */
    public static Fragment createWithDeptCode(String deptCode) {
        Bundle bundle = new Bundle();
        bundle.putString(
                "com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE", deptCode);
        ScoreContentListFragment fragment = new ScoreContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any OK result reloads the list through volleyPost, but only the query result changes the
        // filters first.
        if (requestCode == queryRequestCode) {
            ExtraValueContent extraValueContent = (ExtraValueContent) data
                    .getSerializableExtra(ScoreContentQueryFragment.EXTRA_CONTENT_KEY);
            rewardKindName = extraValueContent.getExtName1();
            rewardKindCode = extraValueContent.getExtCode1();
            rewardContent = extraValueContent.getExtName2();
        }
        volleyPost();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
