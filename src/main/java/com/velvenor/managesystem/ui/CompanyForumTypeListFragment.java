/*
 * Lists the forum topic kinds for the current member under a header row with two shortcuts, and
 * opens the topic list for whichever kind is tapped. getUrl and getparameters supply the request
 * path and parameters that BaseListFragment asks for, and resolveResponse parses the returned JSON
 * array into CompanyForumType items for the adapter. The header's first shortcut opens the same
 * topic list with a locally built type marked as publisher, and the second opens the user's
 * answers list.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CompanyForumTypeAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyForumTypeListFragment extends BaseListFragment {
    private String memberCode;
    private CompanyForumTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBack(true);
        setTitleCustom(R.string.companyForum);
        // Member code of the current user, sent as memCode in getparameters.
        memberCode = mCurrentUser.getMemberCode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_forum_type_mine,
                null,
                false);
        TextView myPublishView = (TextView) headView.findViewById(R.id.tv_myPublish_forum);
        TextView myAnswerView = (TextView) headView.findViewById(R.id.tv_myAnswer_forum);
        myPublishView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No request backs this type: it carries only a display name and the publisher
                // flag, and the topic list receives it in place of a real forum kind.
                CompanyForumType type = new CompanyForumType();
                type.setName("我发布的话题");
                type.setPublisher(true);
                Intent intent = new Intent(getActivity(),
                        CompanyForumListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", type);
                startActivity(intent);

            }
        });
        myAnswerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        CompanyForumMyAnswerListActivity.class);
                startActivity(intent);

            }
        });

        // Adding the header shifts list positions by the header count, which onListItemClick
        // corrects for.
        mListview.addHeaderView(headView);

    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("memCode", memberCode);
        // The dictionary flag names the topic kind data to fetch.
        maps.put("dictFlg", "topicKindData");
        return maps;
    }

    @Override
    public void resolveResponse(String response) {
        Type type = new TypeToken<ArrayList<CompanyForumType>>() {
        }.getType();
        // A body that is not a JSON array throws here, while a null result, as from an empty body,
        // becomes an empty list in showTypes.
        List<CompanyForumType> item = new Gson().fromJson(response, type);

        showTypes(item);
    }

    private void showTypes(List<CompanyForumType> types) {
        if (types == null) {
            types = new ArrayList<>();
        }
        // A new adapter is built on every response, replacing any earlier list.
        adapter = new CompanyForumTypeAdapter(getActivity(), types);
        setListAdapter(adapter);
        ((CompanyForumTypeAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions include the header rows, so skip them and offset into the adapter
        if (position >= mListview.getHeaderViewsCount()) {
            // For example, with one header row, a tap at position 1 opens the first kind, at
            // adapter index 0.
            CompanyForumType type = adapter.getItem(position - mListview.getHeaderViewsCount());
            Intent intent = new Intent(getActivity(),
                    CompanyForumListActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", type);
            startActivity(intent);
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when the manifest declares a parent activity.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
