/*
 * Lists the categories of a knowledge forum dictionary and opens the post list of a tapped
 * category. The dictionary code and title come from the arguments; the default code is
 * topicKindDataWJ and the default title is the knowledge forum string. A header above the list
 * opens the user's own topics or their replies. The categories come from the dictionary tree
 * request, parsed as a plain JSON array into types, which the adapter wraps. Click positions are
 * shifted by the header count before they index types.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CompanyForumTypeAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 知识论坛的分类: 字典typeCode(默认topicKindDataWJ)的各个分类, 点击进入该分类的帖子列表; 列表上方
 * 是我发布的话题和我的回复。
 */
public class KnowledgeForumTypeListFragment extends BaseListFragment {
    /**
     * Argument key of the dictionary code, which is sent as dictFlg.
     */
    public static final String EXTRA_TYPE_CODE = "com.velvenor.managesystem.ui.KnowledgeForumTypeListFragment.EXTRA_TYPE_CODE";
    /**
     * Argument key of an optional title; if it is empty, the default forum title is used.
     */
    public static final String EXTRA_TYPE_NAME = "com.velvenor.managesystem.ui.KnowledgeForumTypeListFragment.EXTRA_TYPE_NAME";
    private final ArrayList<CompanyForumType> types = new ArrayList<>();
    private CompanyForumTypeAdapter adapter;
    private String typeCode;
    private String typeName;

    public static KnowledgeForumTypeListFragment newInstance(String typeCode, String typeName) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE_CODE, typeCode);
        args.putString(EXTRA_TYPE_NAME, typeName);
        KnowledgeForumTypeListFragment fragment = new KnowledgeForumTypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        typeCode = getArguments().getString(EXTRA_TYPE_CODE);
        typeName = getArguments().getString(EXTRA_TYPE_NAME);
        // An empty or missing code falls back to the default dictionary, so the request carries a
        // dictFlg.
        if (TextUtils.isEmpty(typeCode)) {
            typeCode = "topicKindDataWJ";
        }
        adapter = new CompanyForumTypeAdapter(getActivity(), types);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        if (TextUtils.isEmpty(typeName)) {
            setTitleCustom(R.string.knowledgeForum);
        } else {
            setTitleCustom(typeName);
        }
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // addHeaderView attaches it below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_forum_type_mine, mListview, false);
        header.findViewById(R.id.tv_myPublish_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own topics: only the name and the publisher flag are set.
                CompanyForumType mine = new CompanyForumType();
                mine.setName(getString(R.string.myPublishTopic));
                mine.setPublisher(true);
                Intent intent = new Intent(getActivity(), KnowledgeForumPostListActivity.class);
                // Uses the same extra key as the category rows, so the post list screen reads a
                // category either way; this one is marked as the user's own.
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", mine);
                startActivity(intent);
            }
        });
        header.findViewById(R.id.tv_myAnswer_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), KnowledgeForumMyReplyListActivity.class));
            }
        });
        // The header is added before the adapter is set, which older Android versions require for
        // list headers.
        mListview.addHeaderView(header);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for the member's dictionary entries under typeCode.
        params.put("memCode", mCurrentUser.getMemberCode());
        params.put("dictFlg", typeCode);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // The answer is a bare JSON array, not the result/rows envelope the other lists use.
        List<CompanyForumType> items = new Gson().fromJson(response, new TypeToken<ArrayList<CompanyForumType>>() {
        }.getType());
        types.clear();
        // A null parse just leaves the list empty.
        if (items != null) {
            types.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count the header row, so the header count is subtracted. A tap on the header
        // gives a negative index and is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= types.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), KnowledgeForumPostListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", types.get(index));
        startActivity(intent);
    }
}
