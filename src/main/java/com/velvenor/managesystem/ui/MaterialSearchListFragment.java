/*
 * Lists material records from the material-kind tree endpoint for selection. initData takes
 * MaterialSearchParams from mBaseParams, or a blank set. getparameters turns those flags and ids
 * into request fields. Every response replaces the whole list, because this screen does not page.
 * A single pick returns the item under extraValueKey, while a multi-pick returns an Intent with no
 * extras.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MaterialSearchAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.entity.MaterialSearchParams;
import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MaterialSearchListFragment extends BaseMultiSearchListFragment
{
    public static final String extraValueKey = MaterialSearchListFragment.class.getSimpleName() +
            "EXTRA_VALUE";
    private MaterialSearchParams searchParams;

    @Override
    protected Intent getSelectIntent(Object obj)
    {
        return createSelectIntent((MaterielLomContent) obj);
    }

    @Override
    protected BaseMultiChoiceAdapter initAdapter()
    {
        return createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setTitleCustom(R.string.materialName);
    }

    @Override
    public void initData()
    {
        super.initData();
        // Falls back to blank params so getparameters never dereferences null, even when
        // mBaseParams is null or of another type.
        searchParams = mBaseParams instanceof MaterialSearchParams ? (MaterialSearchParams) mBaseParams
                : new MaterialSearchParams();
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // String.valueOf sends each boolean as the text "true" or "false".
        params.put("ifContainProduct", String.valueOf(searchParams.isIfContainProduct()));
        params.put("ifContainKind", String.valueOf(searchParams.isIfContainKind()));
        params.put("ifLastKind", String.valueOf(searchParams.isIfLastKind()));
        params.put("customerId", searchParams.getCustomerId());
        params.put("materialKindCodeLike", searchParams.getKindId());
        params.put("storageId", searchParams.getStorageId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dataStatus", "publish");

        return params.getParams();
    }

    @Override
    protected String[] setQueryField()
    {
        return new String[]{"name", "extParam", "flag", "customAttrs"};
    }

    protected MaterialSearchAdapter createAdapter()
    {
        return new MaterialSearchAdapter(mActivity, mList, null);
    }

    @Override
    protected Intent getSelectIntent(ArrayList array)
    {
        // A multi-selection returns an empty Intent, so no chosen items reach the caller from this
        // path.
        return new Intent();
    }

    protected Intent createSelectIntent(MaterielLomContent material)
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
        return 1;
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getMaterialKindTree.ht";
    }

    @Override
    public void resolveResponse(String response)
    {
        MaterielLomContent[] array = new Gson().fromJson(response, MaterielLomContent[].class);
        // Gson returns null for an empty response body. Swapping in an empty array makes the lists
        // clear instead of throwing.
        array = array == null ? new MaterielLomContent[0] : array;
        ArrayList<MaterielLomContent> list = new ArrayList<>(Arrays.asList(array));
        // All three lists are cleared on every response, because nothing here pages or appends.
        mListOriginal.clear();
        mList.clear();
        mListTemp.clear();
        mListOriginal.addAll(list);
        mList.addAll(list);
        mListTemp.addAll(list);
        setAdapter();
    }
}
