/*
 * Lists the fittings used for one fault-handling record. It opens the detail screen to add or edit
 * an entry. The base list fragment calls getUrl and getparameters to load the list, and
 * resolveResponse to parse the reply into fittingUsedList and the adapter. A RESULT_OK from the
 * detail screen triggers volleyPost, which reloads the list. The add action is offered only while
 * the record's status is "undeal" or "dealing".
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
import com.velvenor.managesystem.adapter.FittingUsedListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerProblemDeal;
import com.velvenor.managesystem.entity.FittingUsed;
import com.velvenor.managesystem.entity.FittingUsedOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FittingUsedListFragment extends BaseListFragment {

    private ArrayList<FittingUsed> fittingUsedList;
    private CustomerProblemDeal deal;
    /**
     * One request code covers both adding and editing, because either result means the same thing:
     * reload the list.
     */
    private final int requestCode = 0;
    private String mainStatus;

    public static FittingUsedListFragment newInstance(CustomerProblemDeal content, String mainStatus) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CustomerProblemDealListFragment.EXTRA_CONTENT", content);
        args.putString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
        FittingUsedListFragment fragment = new FittingUsedListFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.fittingUsed);
        deal = (CustomerProblemDeal) getArguments().getSerializable("com.velvenor.managesystem.ui.CustomerProblemDealListFragment.EXTRA_CONTENT");
        mainStatus = getArguments().getString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS");
        fittingUsedList = new ArrayList<>();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add action appears only for the editable statuses, which matches the rule the detail
        // screen uses for its save menu.
        if ("undeal".equalsIgnoreCase(mainStatus) || "dealing".equalsIgnoreCase(mainStatus)) {
            inflater.inflate(R.menu.menu_add, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation runs only when a parent activity is declared for this screen.
                // Otherwise the press is consumed without doing anything.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_add:
                // No EXTRA_CONTENT is put on this intent, so the detail fragment treats it as a
                // new record.
                Intent addIntent = new Intent(getActivity(), FittingUsedDatailActivity.class);
                addIntent.putExtra("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_DEALID", deal.getId());
                addIntent.putExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
                startActivityForResult(addIntent, requestCode);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Every list request is filtered by the handling record's id.
        parameters.put("faultDealId", deal.getId());
        return parameters;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rComplainDealFitting/getListForAndriod.ht";
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        FittingUsedOriginal fittingUsedOriginal = gson.fromJson(response, FittingUsedOriginal.class);

        // The list is replaced only when result is 1 and rows are present. Otherwise the old
        // entries stay and a failure toast is shown.
        if (fittingUsedOriginal.getResult() == 1 && fittingUsedOriginal.getRows() != null) {
            fittingUsedList.clear();
            fittingUsedList.addAll(fittingUsedOriginal.getRows());
            // A new adapter is set on each successful load instead of notifying the old one.
            setListAdapter(new FittingUsedListAdapter(mActivity, fittingUsedList));
        } else {
            ToastUtil.showText("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is shifted by one before indexing, so position 1 maps to the first
        // fitting.
        FittingUsed item = fittingUsedList.get(position - 1);
        Intent intent = new Intent(getActivity(), FittingUsedDatailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_CONTENT", item);
        intent.putExtra("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_DEALID", deal.getId());
        intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
        startActivityForResult(intent, requestCode);
        super.onListItemClick(l, v, position, id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only detail results that report success reload the list. A cancelled detail screen
            // leaves the list unchanged.
            if (requestCode == this.requestCode) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
