/*
 * Lists the current user's collection categories for the forum kind code stored in shared
 * preferences. Tapping a category starts AgriculturalForumListActivity for result, passing a
 * CompanyForumType built from the category's name and code. Any RESULT_OK that comes back reloads
 * the categories through volleyPost.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyCollectTypeListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MyCollectType;
import com.velvenor.managesystem.entity.MyCollectTypeOriginal;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectTypelistFragment extends BaseListFragment{
    private ArrayList<MyCollectType> collectTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        collectTypes =new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myCollect/showMyCollectType.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("myjobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        // The forum kind code comes from shared preferences; when nothing was stored, an empty
        // string is sent.
        hashMap.put("topicKindCode", SharedPreferencesUtil.getString(mActivity, "KEY_FORUM_SUBCODE",""));
        return hashMap;
    }
    @Override
    public void resolveResponse(String response) {
        MyCollectTypeOriginal original=new Gson().fromJson(response,MyCollectTypeOriginal.class);
        // The list is replaced only when the result is 1 and rows are present; otherwise a failure
        // toast is shown.
        if (original.getResult()==1&&original.getRows()!=null){
            collectTypes.clear();
            collectTypes.addAll(original.getRows());
            setListAdapter(new MyCollectTypeListAdapter(getActivity(),collectTypes));
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        CompanyForumType type=new CompanyForumType();
        // The tapped position is one ahead of the list index, so position 1 reads
        // collectTypes.get(0).
        type.setName(collectTypes.get(position-1).getCollecttypename());
        // The category code is carried in the forum type's custom attributes field.
        type.setCustomAttrs(collectTypes.get(position-1).getCollecttypecode());
        Intent intent=new Intent(getActivity(),AgriculturalForumListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE",type);
        // Marks the launch source as "collect_type" for the forum list screen.
        intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM","collect_type");
        startActivityForResult(intent,0);
        super.onListItemClick(l, v, position, id);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result reloads the categories, whatever the request code; super is called
        // only in that case.
        if (resultCode==Activity.RESULT_OK){
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
