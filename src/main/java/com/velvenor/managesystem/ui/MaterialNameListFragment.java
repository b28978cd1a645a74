/*
 * Paged picker list of materials: it queries a server list endpoint filtered by the search text,
 * the current member code, publish status and the material kind code from its params. The base
 * list fragment takes its URL, parameters and parsing from the getUrl, getparameters and
 * resolveResponse hooks. A search header reloads the list from the first page. Tapping a row
 * returns that row to the calling activity under EXTRA_ITEM with RESULT_OK and finishes the
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialNameListFragment extends BaseListFragment {
    /**
     * Result key "MaterialNameListFragment.EXTRA_ITEM", which callers read the picked row from.
     */
    public static final String EXTRA_ITEM = MaterialNameListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private EditText searchEdit;
    private ArrayList<rProductsListMain> products;
    private MaterialNameAdapter adapter;
    private MaterialNameListParams params;

    @Override
    public void initData() {
        super.initData();
        // When the base params are not MaterialNameListParams, empty params are used, so the kind
        // name and code come from that empty instance.
        params = mBaseParams instanceof MaterialNameListParams ? (MaterialNameListParams) mBaseParams
                : new MaterialNameListParams();
        // The list is allocated once here and reused by every response; the adapter is built over
        // this same list.
        setIsPaging(true);
        products = new ArrayList<rProductsListMain>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The kind name becomes the title, with "选择物料" passed to valueOrDefault as the fallback.
        setTitleCustom(MyStringUtil.valueOrDefault(params.getMaterialKindName(), "选择物料"));
        View head = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_with_button, null, false);
        searchEdit = (EditText) head.findViewById(R.id.et_search_project);
        TextView searchBtn = (TextView) head.findViewById(R.id.btn_search);
        ImageSpan span = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        // The leading spaces leave room for the icon span, which replaces the first character of
        // the hint.
        SpannableString ss = new SpannableString("   请输入物料名称");
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(ss);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from the first page, so getparameters reads the new search text.
                refreshFromTop();
            }
        });
        // The header takes list position 0, which is why onListItemClick subtracts the header
        // count.
        mListview.addHeaderView(head);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The search text is read each time a request is built, not stored.
        params.put("productName", searchEdit.getText().toString());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dataStatus", "publish");
        params.put("materialKindCodeLike", this.params.getMaterialKindCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<BaseOriginal<rProductsListMain>>() {
        }.getType();
        BaseOriginal<rProductsListMain> original = gson.fromJson(response, type);
        // Page 1 replaces the accumulated rows; later pages append to them.
        if (isPaging() && getCurrentPage() == 1) {
            products.clear();
        }
        products.addAll(original.getRows());
        // The adapter is created on the first response only; after that, the shared list is
        // mutated in place and the adapter is notified.
        if (adapter == null) {
            adapter = new MaterialNameAdapter(mActivity, products);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header taps are ignored. With one header, list position 3 maps to adapter item 2.
        if (position < mListview.getHeaderViewsCount()) {
            return;
        }
        rProductsListMain result = (rProductsListMain) adapter.getItem(position - mListview.getHeaderViewsCount());
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ITEM, result));
        mActivity.finish();
    }
}
