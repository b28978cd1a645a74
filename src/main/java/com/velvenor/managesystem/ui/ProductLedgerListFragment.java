/*
 * Lists published products page by page, with a search box in a list header, and opens a two-page
 * product view on tap. The search button restarts loading from the first page. getparameters reads
 * the typed name on each request, and resolveResponse either replaces or appends rows depending on
 * the page. The adapter wraps one list that is kept for the fragment's life.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MaterialNameAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductLedgerListFragment extends BaseListFragment {
    public static final String EXTRA_ITEM = MaterialNameListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private ArrayList<rProductsListMain> productList;
    private EditText searchEditText;
    private MaterialNameAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Paging is turned on here so resolveResponse can tell the first page, which replaces the
        // rows, from later pages, which append.
        setIsPaging(true);
        productList = new ArrayList<>();
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        super.initView(mainView, savedInstanceState);
        setTitleCustom("产品目录");
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_with_button, null, false);
        searchEditText = (EditText) header.findViewById(R.id.et_search_project);
        TextView searchBtn = (TextView) header.findViewById(R.id.btn_search);
        // The hint starts with three spaces, and an image span covers the first one, so a search
        // icon sits before the prompt text.
        ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        SpannableString spannableString = new SpannableString("   请输入产品名称");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEditText.setHint(spannableString);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls refreshFromTop, and the next request reads the current text in
                // getparameters.
                refreshFromTop();
            }
        });
        // The header takes list position 0, so onListItemClick subtracts the header count before
        // indexing rows.
        mListview.addHeaderView(header);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Read fresh on each request, so every page request uses whatever text is in the box at
        // that moment.
        params.put("productName", searchEditText.getText().toString());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("materialKindCodeLike", "");
        params.put("dataStatus", "publish");
        params.put("resourcePath", "/velvenorUI/customerRelationship/standard/cpProduct/ListManager.jsp");
        params.put("resourceFlag", "product");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rProductsListMain> materialOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<rProductsListMain>>() {
        }.getType());
        // Page one clears the rows first. For example, a new search returning 20 rows shows just
        // those 20, while page two adds its rows after them.
        if (isPaging() && getCurrentPage() == 1) {
            productList.clear();
        }
        productList.addAll(materialOriginal.getRows());
        // The adapter is created and attached on the first response, over productList. Later
        // responses only notify it, since it shares the same list.
        if (adapter == null) {
            adapter = new MaterialNameAdapter(mActivity, productList);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on the header are ignored. With one header, position 1 maps to row 0, which is
        // passed as a serializable extra to the product pager.
        if (position >= mListview.getHeaderViewsCount()) {
            rProductsListMain mainRows = (rProductsListMain) adapter.getItem(position - mListview.getHeaderViewsCount());
            Intent intent = new Intent(getActivity(), ProductLedgerPagerActivity.class);
            intent.putExtra("com.velvenor.managesystem.entity.extra_content", mainRows);
            startActivity(intent);
            super.onListItemClick(l, v, position, id);
        }
    }
}
