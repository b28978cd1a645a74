/*
 * Lists the log entries of one project stage. initData takes the stage and its project from
 * PlanProgressParams, using empty objects when either is missing, and builds a two-line adapter
 * over records. getUrl() and getparameters() name the request for the stage id, and
 * resolveResponse() swaps the returned rows into records. The add menu and a tap on a row both
 * open StageRegisterDetailActivity with the stage packed as a CustomerDialog; a tap also passes
 * the tapped entry. A RESULT_OK from either request code sets the host's result and runs
 * volleyPost() again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PlanProgressParams;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.entity.StageRegisterOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目进度详情: 一个项目阶段的进度登记记录。添加菜单登记一条新的, 点击一条修改或删除;
 * 有改动时以RESULT_OK告诉进度列表重新加载。
 */
public class PlanProgressDetailFragment extends BaseListFragment {
    /**
     * Only the key strings reach the receiving screen; the constant names matter only here.
     */
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT";
    private static final String EXTRA_STAGE = "com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT";
    /**
     * The adapter's backing list. resolveResponse changes it in place, so the adapter never needs
     * a new list.
     */
    private final ArrayList<StageRegisterOriginal.StageRegisterContent> records = new ArrayList<>();
    private ArrayAdapter<StageRegisterOriginal.StageRegisterContent> adapter;
    private ProjectProgressOriginal.ProjectProgressSuper stage;
    private ProjectCollectOriginal.ProjectCollectContent project;

    @Override
    public void initData() {
        super.initData();
        // Params of any other type, or none, give an empty stage and project instead of a crash.
        PlanProgressParams params = mBaseParams instanceof PlanProgressParams ? (PlanProgressParams) mBaseParams
                : new PlanProgressParams(null, null);
        // Inner classes need an outer instance, hence the new ProjectProgressOriginal() before
        // .new.
        stage = params.getProgressSuper() == null ? new ProjectProgressOriginal().new ProjectProgressSuper() : params.getProgressSuper();
        project = params.getProjectContent() == null ? new ProjectCollectOriginal().new ProjectCollectContent() : params.getProjectContent();
        adapter = new ArrayAdapter<StageRegisterOriginal.StageRegisterContent>(getActivity(),
                android.R.layout.simple_list_item_2, android.R.id.text1, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts the item's toString() into
                // text1; both lines are then overwritten.
                View view = super.getView(position, convertView, parent);
                StageRegisterOriginal.StageRegisterContent record = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(MyStringUtil.concat(new String[]{
                        MyStringUtil.emptyIfNull(record.getLogName()), "：", MyStringUtil.emptyIfNull(record.getLogContent())}));
                ((TextView) view.findViewById(android.R.id.text2)).setText(MyStringUtil.concat(new String[]{
                        MyStringUtil.emptyIfNull(record.getRegStaffName()), "  ", MyStringUtil.emptyIfNull(record.getRegDate())}));
                return view;
            }
        };
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The stage id is the only filter sent.
        return new ParamsNotEmpty().put("stageId", stage.getId()).getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<StageRegisterOriginal.StageRegisterContent> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<StageRegisterOriginal.StageRegisterContent>>() {
                }.getType());
        // The new rows replace the old ones; a null reply or null rows leaves the list empty.
        records.clear();
        if (original != null && original.getRows() != null) {
            records.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The stage as the register screen reads it: stage id as memberCode and stage name as dept.
     */
    private CustomerDialog stageDialog() {
        // Built afresh for each intent, so it always reflects the current stage and project.
        return new CustomerDialog(project.getPmId(), stage.getChargeManId(), stage.getRealDataStatus(), stage.getId(),
                stage.getStageName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add item goes in before the superclass adds its own items.
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            Intent intent = new Intent(getActivity(), StageRegisterDetailActivity.class);
            intent.putExtra(EXTRA_STAGE, stageDialog());
            // Request code 0 marks an add; onActivityResult treats it the same as an edit.
            startActivityForResult(intent, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ListView positions count header rows, so they are subtracted. A tap on a header or
        // footer falls outside records and is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= records.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), StageRegisterDetailActivity.class);
        intent.putExtra(EXTRA_CONTENT, records.get(index));
        intent.putExtra(EXTRA_STAGE, stageDialog());
        // Request code 1 marks an edit of an existing entry.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            // The host's result becomes RESULT_OK while this screen stays open, so the screen that
            // opened it learns of the change. volleyPost() then requests the list again.
            mActivity.setResult(Activity.RESULT_OK);
            volleyPost();
        }
    }
}
