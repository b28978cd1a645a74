/*
 * Shows a filterable list of published knowledge base entries: either the plain list or the video
 * list, depending on the flag given to newInstance. getUrl and getparameters supply the endpoint
 * and the filter parameters. resolveResponse parses the response text with Gson and installs the
 * adapter that matches the flag. The options menu opens a query screen seeded with the current
 * filters, and that screen's result overwrites them; tapping a row opens the detail screen. Every
 * RESULT_OK that comes back calls volleyPost.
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
import com.velvenor.managesystem.adapter.KnowledgeBaseListAdapter;
import com.velvenor.managesystem.adapter.KnowledgeVideoListAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.KnowledgebaseOriginal;
import com.velvenor.managesystem.entity.Knowledgebasemanagement;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class KnowledgeBaseListFragment extends BaseListFragment {

    /**
     * Request codes for startActivityForResult. onActivityResult checks only requestQuery; any
     * other OK result falls through to a plain volleyPost call.
     */
    private final int requestQuery = 1;
    private final int requestDetail = 2;
    private final int requestExtra = 3;
    /**
     * The values used for hasVideo: newInstance stores one in the arguments, getparameters sends
     * it, and resolveResponse compares it to choose the adapter.
     */
    protected static String videoFlag = "1";
    protected static String listFlag = "0";

    private ArrayList<Knowledgebasemanagement> items;
    private String hasVideo;
    /**
     * The current filters. startDate, endDate, typeCode and keyword are sent with each request.
     * extName4 holds the type's display name and is only carried to and from the query screen, so
     * that screen can show the selected type.
     */
    private String startDate;
    private String endDate;
    private String typeCode;
    private String extName4;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        hasVideo = getArguments().getString(BaseFragment.EXTRA_PARAMS);
        items = new ArrayList<>();
        // The date range defaults to MyDateUtil's default start date through today, and type and
        // keyword start empty.
        startDate = MyDateUtil.getDefaultStartDate();
        endDate = MyDateUtil.dateToString(new Date());
        typeCode = "";
        extName4 = "";
        keyword = "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
        // Hides the first item of menu_add_search; which item that is depends on the order in the
        // menu resource.
        menu.getItem(0).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_add:
                startActivityForResult(new Intent(getActivity(), KnowledgeBaseDetailActivity.class), requestDetail);
                break;
            case R.id.menu_item_querys:
                // Packs the current filters into the slots KnowledgeBaseQueryFragment reads:
                // extName2 start date, extName3 end date, extName4 type name, extCode4 type code,
                // extName5 keyword. The extra key must be the same string that fragment uses.
                ExtraValueContent valueContent = new ExtraValueContent();
                valueContent.setExtName2(startDate);
                valueContent.setExtName3(endDate);
                valueContent.setExtName4(extName4);
                valueContent.setExtCode4(typeCode);
                valueContent.setExtName5(keyword);
                Intent intent = new Intent(getActivity(), KnowledgeBaseQueryActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT", valueContent);
                startActivityForResult(intent, requestQuery);
                break;
            default:
               return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/knowledgebasemanagement/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Requests only published entries, filtered by the page flag, the date range, the type and
        // the keyword.
        params.put("dataStatus", "publish");
        params.put("hasVideo", hasVideo);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("type", typeCode);
        params.put("keyword", keyword);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        KnowledgebaseOriginal original = gson.fromJson(response, KnowledgebaseOriginal.class);
        // If the result is not 1, or rows is null, the current items and adapter stay as they are
        // and a failure toast is shown.
        if(original.getResult() == 1 && original.getRows() != null) {
            // Items are replaced, not appended, and a new adapter is built on every successful
            // response. A hasVideo value that matches neither flag gets no adapter.
            items.clear();
            items.addAll(original.getRows());
            if (listFlag.equalsIgnoreCase(hasVideo)) {
                setListAdapter(new KnowledgeBaseListAdapter<>(getActivity(), items));
            }
            if (videoFlag.equalsIgnoreCase(hasVideo)) {
                setListAdapter(new KnowledgeVideoListAdapter<>(getActivity(), items));
            }
        } else {
            ToastUtil.show("获取列表失败");
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts one because the list's positions run one row ahead of items, so position 1
        // opens items.get(0).
        Knowledgebasemanagement item = items.get(position - 1);
        Intent i = new Intent(getActivity(), KnowledgeBaseDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_CONTENT", item);
        // The page flag is passed along with the chosen entry.
        i.putExtra("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_VIDEO", this.hasVideo);
        startActivityForResult(i, requestDetail);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. For requestQuery, the returned filters replace the
        // current ones before volleyPost runs, so getparameters reads the new values. Other OK
        // results, such as one from the detail screen, call volleyPost with the filters unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestQuery) {
                ExtraValueContent valueContent = (ExtraValueContent) data.getSerializableExtra("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT");
                startDate = valueContent.getExtName2();
                endDate = valueContent.getExtName3();
                extName4 = valueContent.getExtName4();
                typeCode = valueContent.getExtCode4();
                keyword = valueContent.getExtName5();
            }
            volleyPost();
        }
    }

    /**
     * The page flag is stored in the arguments here, and onCreate reads it back from them.
     */
    public static KnowledgeBaseListFragment newInstance(String hasVideo) {
        Bundle args = new Bundle();
        args.putString(BaseFragment.EXTRA_PARAMS, hasVideo);

        KnowledgeBaseListFragment fragment = new KnowledgeBaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
