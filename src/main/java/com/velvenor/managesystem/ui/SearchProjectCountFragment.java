/*
 * Lets the user tick which columns the project count shows and hands the choice back. Row i of the
 * list, from the projectCountColumns array, matches COLUMNS[i] and the i-th field of
 * ProjectCountContent. The same index ties them together when ticks are restored in initView and
 * when the result is built on confirm. A column is on when its field holds a non-empty name and
 * off when the field is empty.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 项目统计的查询条件: 勾选要统计的列。确定后以"queryContent"返回选中的列 (RESULT_OK)。
 */
public class SearchProjectCountFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the previous choice in the arguments.
     */
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT";
    /**
     * Column names in the order of the string array projectCountColumns, the same order the list
     * screen builds its default ProjectCountContent in.
     */
    private static final String[] COLUMNS = {"PROJECT_KIND_NAME", "STAGES", "PARTA_NAME", "pm_name",
            "require_date", "PROJECT_SIGN_DATE", "if_acceptance"};
    /**
     * Null when no choice was passed in, and then every row starts ticked.
     */
    private ProjectCountContent content;
    private ListView mListView;

    public static SearchProjectCountFragment newInstance(ProjectCountContent content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        SearchProjectCountFragment fragment = new SearchProjectCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        setTitleCustom(R.string.query);
        content = getArguments() == null ? null : (ProjectCountContent) getArguments().getSerializable(EXTRA_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code instead of from a layout; multiple-choice mode lets each row
        // be ticked on its own.
        mListView = new ListView(getActivity());
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(R.array.projectCountColumns)));
        return mListView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The columns chosen last time start checked; with nothing passed in, all are checked.
        String[] chosen = content == null ? COLUMNS : new String[]{content.getProjectKindName(), content.getStages(),
                content.getPartaName(), content.getPmName(), content.getRequireDate(), content.getProjectSignDate(),
                content.getIfAcceptance()};
        // For example, a content whose only non-empty fields are the stages and pm_name ticks rows
        // 1 and 3 and leaves the rest off.
        for (int i = 0; i < COLUMNS.length; i++) {
            mListView.setItemChecked(i, !TextUtils.isEmpty(chosen[i]));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The confirm item is inflated before super adds anything of its own.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            // An unchecked column is sent back as an empty name.
            String[] names = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                // For example, ticking rows 0 and 2 gives PROJECT_KIND_NAME, "", PARTA_NAME, then
                // four empty names.
                names[i] = mListView.isItemChecked(i) ? COLUMNS[i] : "";
            }
            // The constructor takes the names in the same order as COLUMNS.
            ProjectCountContent result = new ProjectCountContent(names[0], names[1], names[2], names[3],
                    names[4], names[5], names[6]);
            // The choice is returned under "queryContent", and the screen closes at once.
            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("queryContent", result));
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
