/*
 * Lets the user pick materials by product name from a paged list with a search header. initData
 * takes the material-kind settings from mBaseParams, or a blank set, and turns paging on. initView
 * reads those settings for the title, so it relies on initData having run first. Each request
 * sends the text currently typed in the search box together with the kind code. resolveResponse
 * fills the three lists the base class keeps. A single pick comes back under extraValueKey;
 * several picks come back as one comma-joined name string under extraNameKey.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MaterialNameMultiSearchAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialNameMultiSearchListFragment extends BaseMultiSearchListFragment
{
    /**
     * The class-name prefix keeps this key distinct from the same-named key of
     * MaterialSearchListFragment, so a result handler can tell the two pickers' extras apart.
     */
    public static final String extraValueKey = MaterialNameMultiSearchListFragment.class.getSimpleName() +
            "EXTRA_VALUE";
    public static final String extraNameKey = MaterialNameMultiSearchListFragment.class.getSimpleName() +
            "EXTRA_NAME";
    private EditText searchEdit;
    private MaterialNameListParams materialNameParams;

    @Override
    protected Intent getSelectIntent(Object obj)
    {
        return createSelectIntent((rProductsListMain) obj);
    }

    @Override
    protected BaseMultiChoiceAdapter initAdapter()
    {
        return createAdapter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // Uses the kind name as the title, falling back to the fixed text when defaultIfEmpty
        // finds the name empty.
        setTitleCustom(MyStringUtil.defaultIfEmpty(materialNameParams.getMaterialKindName(), "选择物料"));
        View header = getLayoutInflater(savedInstanceState).inflate(
                R.layout.header_search_with_button, null, false);
        searchEdit = (EditText) header.findViewById(R.id.et_search_project);
        TextView btnSearch = (TextView) header.findViewById(R.id.btn_search);
        ImageSpan imgSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        // The three leading spaces give the span room: the ImageSpan set on the range 0 to 1
        // replaces the first space with the search icon, and the other two pad the icon from the
        // hint text.
        SpannableString string = new SpannableString("   请输入物料名称");
        string.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(string);
        btnSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getparameters reads searchEdit on every request, so reloading from the top
                // applies whatever the user has typed.
                refreshFromTop();
            }
        });
        mListview.addHeaderView(header);
    }

    @Override
    public void initData()
    {
        super.initData();
        // A null mBaseParams also fails instanceof, so materialNameParams is never null and its
        // getters can be called in initView and getparameters.
        materialNameParams = mBaseParams instanceof MaterialNameListParams ? (MaterialNameListParams
                 ) mBaseParams : new MaterialNameListParams();
        setIsPaging(true);
    }

    @Override
    protected String[] setQueryField()
    {
        return new String[]{"productName"};
    }

    protected MaterialNameMultiSearchAdapter createAdapter()
    {
        return new MaterialNameMultiSearchAdapter(mActivity, mList, null);
    }

    @Override
    protected Intent getSelectIntent(ArrayList array)
    {
        Intent intent = new Intent();
        // Builds one string from the productName field of every chosen item, using "," as the
        // separator.
        String productName = MyStringUtil.joinField(array, "productName", ",");
        intent.putExtra(extraNameKey, productName);
        return intent;
    }

    protected Intent createSelectIntent(rProductsListMain material)
    {
        Intent intent;
        if (material == null)
            intent = new Intent();
        else
        {
            intent = new Intent();
            intent.putExtra(extraValueKey, material);
        }
        return intent;
    }

    @Override
    public int getSelectMode()
    {
        // Returns 0 here, while MaterialSearchListFragment returns 1.
        return 0;
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // searchEdit is only set in initView, so no request may be built before the view exists.
        params.put("productName", searchEdit.getText().toString());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dataStatus", "publish");
        params.put("materialKindCodeLike", materialNameParams.getMaterialKindCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        BaseOriginal<rProductsListMain> entity = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<rProductsListMain>>()
                {
                }.getType());
        ArrayList<rProductsListMain> list = entity.getRows();
        // Only the first page of a paged load empties the lists; later pages append. For example,
        // page 1 with 20 rows replaces everything, and page 2 with 20 more gives 40.
        if (isPaging() && getCurrentPage() == 1)
        {
            mListOriginal.clear();
            mList.clear();
            mListTemp.clear();
        }
        mListOriginal.addAll(list);
        mList.addAll(list);
        mListTemp.addAll(list);
        setAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        try
        {
            // Menu.findItem returns null when the inflated menu lacks an item; the catch keeps the
            // resulting exception from breaking menu creation.
            menu.findItem(R.id.menu_item_search).setVisible(false);
            menu.findItem(R.id.menu_item_bat).setVisible(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
