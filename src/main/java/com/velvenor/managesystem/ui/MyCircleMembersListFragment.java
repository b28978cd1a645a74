/*
 * Shows the members of one circle and offers two actions: adding members and leaving the circle.
 * The MyCircle comes from the fragment arguments, and its id keys both the member request and the
 * quit request. Adding starts MyCircleMembersAddActivity, and quitting first shows a confirm
 * dialog. Each action has its own request code, and on RESULT_OK onActivityResult either reloads
 * the members with volleyPost or calls quitCircle. A successful quit finishes the host activity
 * with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyCircleMembersListAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.entity.MyCircleMembers;
import com.velvenor.managesystem.entity.MyCircleMembersOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class MyCircleMembersListFragment extends BaseListFragment{
    /**
     * Key under which newInstance stores the circle and MyCircleMembersPagerActivity reads it from
     * its intent; onCreate and newInstance spell out the same literal.
     */
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.MyCircleMembersListFragment.EXTRA_VALUE";
    private MyCircle circle;
    private ArrayList<MyCircleMembers> members;
    /**
     * Request codes for the add screen and the quit dialog; onActivityResult compares against the
     * literals 0 and 1, which must stay equal to these values.
     */
    private final int addRequestCode=0;
    private final int quitRequestCode=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setBack(true);
        circle= (MyCircle) getArguments().getSerializable("com.velvenor.managesystem.ui.MyCircleMembersListFragment.EXTRA_VALUE");
        members=new ArrayList<>();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_out, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Home closes the host activity directly, with no check for a declared parent.
                getActivity().finish();
                return true;
            case R.id.menu_item_add:
                Intent intent=new Intent(getActivity(),MyCircleMembersAddActivity.class);
                // Uses the same key string as the circle id argument that
                // MyCircleMembersAddFragment reads.
                intent.putExtra("com.velvenor.managesystem.ui.MyCircleMembersAddFragment.EXTRA_CIRCLEID",circle.getId());
                startActivityForResult(intent,addRequestCode);
                return true;
            case R.id.menu_item_out:
                DialogFragment confirmDialog = BaseConfirmDialogFragment.newInstance("是否确认退出此圈子?");
                FragmentManager fm = getFragmentManager();
                // Targeting this fragment with quitRequestCode lets the dialog report its outcome
                // through onActivityResult as code 1.
                confirmDialog.setTargetFragment(MyCircleMembersListFragment.this, quitRequestCode);
                confirmDialog.show(fm, "");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circleExt/getCircleList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> hashMap=new HashMap<>();
        // Members are requested by circle id under the key mainid.
        hashMap.put("mainid", circle.getId());
        return hashMap;
    }
    @Override
    public void resolveResponse(String response) {
        MyCircleMembersOriginal original=new Gson().fromJson(response,MyCircleMembersOriginal.class);
        // The list is replaced only when the result is 1 and rows are present; any other reply
        // keeps the shown rows and shows a failure toast.
        if (original.getResult()==1&&original.getRows()!=null){
            members.clear();
            members.addAll(original.getRows());
            setListAdapter(new MyCircleMembersListAdapter<>(getActivity(),members));
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and super is then not called either.
        if (resultCode==Activity.RESULT_OK) {
            if (requestCode==0){
                // After members were added, the base class fetches the list again.
                volleyPost();
            }
            if (requestCode==1){
                quitCircle();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the circle id as id. Only a result of "1" counts as success, and it closes the host
     * activity with RESULT_OK. Any other result, a parse failure or a network error shows the
     * generic failure toast; unlike adding members, no server message is shown.
     */
    private void quitCircle(){
        String url=ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circleExt/quitCircle.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("id",circle.getId());
        MyUtils.showDialogLoading(getActivity(),"退出圈子");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The loading dialog is dismissed on a response as well as on an error.
                MyUtils.dismissDialog();
                try{
                    SuccessMessage message=new Gson().fromJson(response,SuccessMessage.class);
                    if (message.getResult().equals("1")){
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                }catch (Exception e){
                    LogUtil.error("error",e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        });
    }

    /**
     * Packs the circle as a Serializable argument that onCreate reads back.
     */
    public static MyCircleMembersListFragment newInstance(MyCircle value){
        Bundle bundle=new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.MyCircleMembersListFragment.EXTRA_VALUE",value);
        MyCircleMembersListFragment fragment=new MyCircleMembersListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
