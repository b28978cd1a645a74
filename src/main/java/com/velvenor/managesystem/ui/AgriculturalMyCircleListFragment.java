/*
 * Shows the circles the signed-in user has joined and lets them create a new one. The base list
 * class fetches getUrl with getparameters and hands the reply to resolveResponse, which refills
 * circles and sets a new adapter. The add menu item opens a name dialog; confirming calls
 * addCircle, which posts the name and calls volleyPost() again after a success. Tapping a circle
 * opens its members screen with request code 1, and a RESULT_OK return from it calls volleyPost()
 * again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyCircleListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.entity.MyCircleOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class AgriculturalMyCircleListFragment extends BaseListFragment {
    private final int listMode = 1;
    /**
     * Backs the adapter and the item clicks. resolveResponse clears and refills this same list, so
     * it always holds the rows the adapter was last built from.
     */
    private ArrayList<MyCircle> circles;
    /**
     * Keeps the latest add dialog so the cancel button and the add response can both dismiss it.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.myCircle);
        // Created here, before any reply can arrive, because resolveResponse and onListItemClick
        // use it without null checks.
        circles = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        // Returned as a bare path. addCircle wraps its own path with ApiConst.getRequestUrl
        // instead.
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circle/getMyAddCircle.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are read on every request: the signed-in user's job number and the stored
        // forum subcode, which is empty text when none was saved.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("subCode", SharedPreferencesUtil.getString(getActivity(),SharedPreferencesUtil.KEY_FORUM_SUBCODE, ""));
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        MyCircleOriginal original=gson.fromJson(response,MyCircleOriginal.class);
        // The data is replaced only when the result is 1 and rows is not null. Any other reply
        // leaves the old rows on screen and shows a failure toast. A new adapter is set each time
        // instead of notifying the old one.
        if(original.getResult()==1&&(original.getRows()!=null)) {
            circles.clear();
            circles.addAll(original.getRows());
            setListAdapter(new MyCircleListAdapter<MyCircle>(getActivity(), circles));
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_add item, whose id onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The app navigates up only when the activity declares a parent, but the home
                // press counts as handled in both cases.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_add:
                showAddCircleDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showAddCircleDialog() {
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_text,null);
        // Final so the confirm listener can read the typed name at the moment it is pressed.
        final EditText nameInput= (EditText) v.findViewById(R.id.et_name);
        dialog=new AlertDialog.Builder(getActivity())
                .setTitle(R.string.addCircleHint)
                .setView(v)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, so an empty name is still posted.
                        addCircle(nameInput.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reaches the outer field because the listener's own dialog parameter
                        // shadows it.
                        AgriculturalMyCircleListFragment.this.dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void addCircle(String name) {
        String url= ApiConst.getRequestUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circle/addCircle.ht");
        HashMap<String,String>map=new HashMap<>();
        map.put("cirName",name);
        // Both the error callback and the response callback dismiss this progress dialog.
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                // Closes the stored add dialog whether or not the server accepted the name.
                dialog.dismiss();
                try {
                    SuccessMessage successMessage=new Gson().fromJson(response,SuccessMessage.class);
                    // Here the result is compared with the string "1", while the list reply
                    // compares an int with 1. A null result throws inside the try, so it ends in
                    // the failure toast.
                    if(successMessage.getResult().equals("1")){
                        ToastUtil.show(R.string.success_operation);
                        // After a successful add, this calls the inherited volleyPost() so the
                        // list can be requested again.
                        volleyPost();
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error",e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }


        });
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, final long id) {
        // List positions run one ahead of circles, so position 1 maps to circles.get(0).
        MyCircle circle=circles.get(position-1);
        Intent i=new Intent(getActivity(),MyCircleMembersPagerActivity.class);
        i.putExtra(MyCircleMembersListFragment.EXTRA_VALUE,circle);
        // onActivityResult looks for request code 1 after the members screen returns.
        startActivityForResult(i,1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK leads anywhere. Request codes 0 and 1 each call volleyPost(), and the
        // super call also runs only in this branch.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==0)
                volleyPost();
            if(requestCode==1)
                volleyPost();
            super.onActivityResult(requestCode, resultCode, data);

        }
    }
}
