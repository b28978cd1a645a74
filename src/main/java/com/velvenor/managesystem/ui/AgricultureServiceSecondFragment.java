/*
 * Lists the child types of one forum type. The origin string chosen by the caller decides which
 * endpoint getUrl returns. It also decides whether getparameters sends the type's name as cropType
 * or its id as pid, and which origin tag a tapped child carries into
 * AgriculturalForumPagerActivity. Each response replaces the adapter, and a RESULT_OK from the
 * pager reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CompanyForumTypeAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgricultureServiceSecondFragment extends BaseListFragment {
    /**
     * Both keys are built from the simple class name, and AgricultureServiceSecondActivity reads
     * its intent with these same constants.
     */
    protected static final String EXTRA_VALUE = AgricultureServiceSecondFragment.class.getSimpleName() + ".EXTRA_VALUE";
    protected static final String EXTRA_FROM = AgricultureServiceSecondFragment.class.getSimpleName() + ".EXTRA_FROM";
    private CompanyForumType type;
    private String from;
    private CompanyForumTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type argument must be present, because its name becomes the title straight away.
        type= (CompanyForumType) getArguments().getSerializable(EXTRA_VALUE);
        from=getArguments().getString(EXTRA_FROM);
        setBack(true);
        setTitleCustom(type.getName());
    }

    /**
     获取Url
     *
     * @return Url
     */
    @Override
    public String getUrl() {
        // The all and query origins share one endpoint and collect uses another; any other origin
        // yields an empty path.
        if ("all".equalsIgnoreCase(from)||"query".equalsIgnoreCase(from)){
            return "/ZTree/TreeNodeData/getSecondMenu.ht";
        }else if ("collect".equalsIgnoreCase(from)){
            return "/ZTree/TreeNodeData/getMyTreeNodeDateSecond.ht";
        }
        return "";
    }

    /**
     获取参数
     *
     * @return Url中的参数
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params =new ParamsNotEmpty();
        // For example, the query origin with a type named X sends cropType=X, and every other
        // origin sends pid set to the type's id.
        if ("query".equalsIgnoreCase(from)){
            params.put("cropType",type.getName());
        }else {
            params.put("pid",type.getId());
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<CompanyForumType>>() {}.getType();
        // The response is parsed as a JSON array of types, and showTypes turns a null result into
        // an empty list.
        List<CompanyForumType> data = gson.fromJson(response, listType);
        showTypes(data);
    }

    private void showTypes(List<CompanyForumType> data) {
        if(data==null)data=new ArrayList<>();
        // A new adapter is created for each response, so each load replaces the rows instead of
        // appending to them.
        adapter=new CompanyForumTypeAdapter(getActivity(),data);
        setListAdapter(adapter);
        ((CompanyForumTypeAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // One is subtracted from the list position before the adapter is indexed, so list position
        // 1 maps to adapter item 0.
        CompanyForumType type= adapter.getItem(position-1);
        Intent intent_next=new Intent(getActivity(),AgriculturalForumPagerActivity.class);
        intent_next.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE",type);
        // The collect origin passes collect_type, while all and every other origin pass type.
        if ("all".equalsIgnoreCase(from)){
            intent_next.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM","type");
        }else if ("collect".equalsIgnoreCase(from)){
            intent_next.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM","collect_type");
        }else {
            intent_next.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM","type");
        }
        // Request code 0 is never checked on return, because onActivityResult looks only at the
        // result code.
        startActivityForResult(intent_next,0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==Activity.RESULT_OK){
            // Reloads the current list when the pager reports RESULT_OK.
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static Fragment newInstance(CompanyForumType type, String from) {
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_VALUE,type);
        // Stored with putSerializable but read with getString in onCreate; a String value works
        // with both.
        bundle.putSerializable(EXTRA_FROM,from);
        AgricultureServiceSecondFragment fragment=new AgricultureServiceSecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
