/*
 * Lists the file reports that belong to one main id and opens the detail screen to add or edit
 * them. Overrides supply the URL and the main-id parameter, and resolveResponse fills the reports
 * list from the returned rows. The add menu item and a row click both start
 * FileReportDetailActivity with request code 0. When that screen finishes with RESULT_OK,
 * volleyPost is called again to fetch the list.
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

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.FileReportListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.FileReport;
import com.velvenor.managesystem.entity.FileReportOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FileReportListFragment extends BaseListFragment {
    private String mainId;
    private ArrayList<FileReport> reports;
    private static final String EXTRA_MAINID =
            "com.velvenor.managesystem.ui.FileReportListFragment.EXTRA_MAINID";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main id comes only from the arguments set in newInstance and is passed on to every
        // detail screen.
        mainId = getArguments().getString(EXTRA_MAINID);
        reports = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row dividers are hidden by setting their height to zero.
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = true;
        Intent intent;
        switch (menuItem.getItemId()) {
            // The home button closes the host activity.
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                intent = new Intent(getActivity(), FileReportDetailActivity.class);
                // No report extra is added, so the detail screen starts a new record under this
                // main id.
                intent.putExtra(FileReportDetailFragment.EXTRA_MAINID, mainId);
                startActivityForResult(intent, 0);
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

    @Override public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mainid", mainId);
        return parameters;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rComplainFaultFile/getListForAndriod.ht";
    }

    @Override
    public void resolveResponse(String response) {
        FileReportOriginal fileReportOriginal = new Gson().fromJson(response,
                FileReportOriginal.class);
        // The list is replaced only when result is 1 and rows are present; otherwise the current
        // rows stay and a toast says the list could not be fetched. Each successful response sets
        // a fresh adapter.
        if (fileReportOriginal.getResult() == 1 &&
                fileReportOriginal.getRows() != null) {
            reports.clear();
            reports.addAll(fileReportOriginal.getRows());
            setListAdapter(new FileReportListAdapter(mActivity, reports));
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is one higher than the index into reports, so position 1 opens the
        // first report.
        FileReport content = reports.get(position - 1);
        Intent intent = new Intent(getActivity(), FileReportDetailActivity.class);
        intent.putExtra(FileReportDetailFragment.EXTRA_CONTENT, content);
        intent.putExtra(FileReportDetailFragment.EXTRA_MAINID, mainId);
        startActivityForResult(intent, 0);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the detail screen, which it sends after a successful save or delete,
        // triggers a reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static FileReportListFragment newInstance(String mainId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MAINID, mainId);
        FileReportListFragment fragment = new FileReportListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
