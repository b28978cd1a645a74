/*
 * Lists company events filtered by a date range, an event category and a person in charge. getUrl
 * and getparameters supply the endpoint and the filter fields to BaseListFragment, and
 * resolveResponse turns the JSON reply into rows and an adapter. The query menu sends the current
 * filters to CompanyEventsQueryActivity. Its result overwrites the filters in onActivityResult,
 * which then fetches again. Tapping a row opens CompanyEventsPagerActivity with that event.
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
import com.velvenor.managesystem.adapter.CompanyEventsListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyEvents;
import com.velvenor.managesystem.entity.CompanyEventsOriginal;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CompanyEventsListFragment extends BaseListFragment {
    /**
     * Also read by CompanyEventsDetailFragment and CompanyEventsPagerActivity, so an event put in
     * an intent or bundle under this key is found by the same key there.
     */
    protected static final String extraValueKey = CompanyEventsListActivity.class.getSimpleName() + "EXTRA_VALUE";
    private final int baseIndex = 0;
    /**
     * Backs the adapter and is indexed by onListItemClick. It is cleared and refilled in place on
     * each successful reply.
     */
    private ArrayList<CompanyEvents> events;
    private String eventCategoryName;
    private String eventCategoryCode;
    /**
     * Dates are held as yyyy-MM-dd strings, the same format the query screen writes back.
     */
    private String beginDate;
    private String endDate;
    private String chargeName;
    private String chargeCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.companyEvents);
        events = new ArrayList<>();
        // The default range runs from MyDateUtil.getDateBefore(3) up to today. Category and person
        // start as empty strings.
        beginDate = MyDateUtil.dateToString(MyDateUtil.getDateBefore(3), "yyyy-MM-dd");
        endDate = MyDateUtil.dateToString(new Date(), "yyyy-MM-dd");
        eventCategoryName = "";
        eventCategoryCode = "";
        chargeCode = "";
        chargeName = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_item_query:
                // The ExtraValueContent slots are fixed: slot 1 holds the begin date, slot 2 the
                // end date, slot 3 the category name and code, and slot 4 the person name and
                // code. CompanyEventsQueryFragment reads and writes the same slots.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(beginDate);
                content.setExtName2(endDate);
                content.setExtName3(eventCategoryName);
                content.setExtCode3(eventCategoryCode);
                content.setExtName4(chargeName);
                content.setExtCode4(chargeCode);
                Intent intent = new Intent(getActivity(), CompanyEventsQueryActivity.class);
                intent.putExtra(CompanyEventsQueryFragment.extraContentKey, content);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/companyMemorabilia/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Only the codes are sent for category and person. The names are kept just to show them in
        // the query screen.
        paramsNotEmpty.put("beginoccurrenceTime", beginDate);
        paramsNotEmpty.put("endoccurrenceTime", endDate);
        paramsNotEmpty.put("eventCategoryCode", eventCategoryCode);
        paramsNotEmpty.put("chargeCode", chargeCode);
        return paramsNotEmpty.getParams();

    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        CompanyEventsOriginal original = gson.fromJson(response, CompanyEventsOriginal.class);
        ArrayList<CompanyEvents> rows = original.getRows();
        // A reply counts only when result is 1 and rows is present. Then the old rows are replaced
        // and a new adapter is set; otherwise the list stays as it was and a toast reports the
        // failure.
        if (1 == original.getResult() && rows != null) {
            events.clear();
            events.addAll(rows);
            setListAdapter(new CompanyEventsListAdapter(mActivity, events));
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions run one ahead of events, so position 1 opens events.get(0).
        CompanyEvents event = events.get(position - 1);
        Intent intent = new Intent(getActivity(), CompanyEventsPagerActivity.class);
        intent.putExtra(extraValueKey, event);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled query or any other request code leaves the filters unchanged and fetches
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0){
            ExtraValueContent valueContent = (ExtraValueContent) data.getSerializableExtra(CompanyEventsQueryFragment.extraContentKey);
            beginDate = valueContent.getExtName1();
            endDate = valueContent.getExtName2();
            eventCategoryName = valueContent.getExtName3();
            eventCategoryCode = valueContent.getExtCode3();
            chargeName = valueContent.getExtName4();
            chargeCode = valueContent.getExtCode4();
            // Fetches again with the new filters, which getparameters reads from the fields just
            // set.
            volleyPost();
        }
    }

}
