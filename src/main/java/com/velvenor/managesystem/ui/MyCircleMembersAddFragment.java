/*
 * Lets the user pick people from a list fetched for their job number and add them to one circle.
 * The circle id comes from the fragment arguments under the key that newInstance writes, and
 * onCreate reads it. The list is loaded through the BaseListFragment hooks getUrl, getparameters
 * and resolveResponse. resolveResponse also builds the adapter that the confirm item later asks
 * which rows are checked. Confirming joins the checked job numbers and hands them to addMembers,
 * which posts them with the circle id and, on success, finishes the host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyFriendMultiListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.entity.MyFriendOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class MyCircleMembersAddFragment extends BaseListFragment{
    /**
     * Created empty in onCreate and refilled in place by resolveResponse, so it is never null once
     * the fragment exists.
     */
    private ArrayList<MyFriend> friends;
    /**
     * Assigned only in resolveResponse after a successful reply; the confirm branch looks up
     * checked rows in it by job number.
     */
    private MyFriendMultiListAdapter adapter;
    private String circleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateOptionsMenu is called for this fragment only when this is set, so the confirm
        // item depends on it.
        setHasOptionsMenu(true);
        setBack(true);
        setTitleCustom(R.string.myFriend);
        friends=new ArrayList<>();
        // Same literal key that newInstance writes; if the two differ, getString returns null and
        // the posted mainId is null.
        circleId=getArguments().getString("com.velvenor.managesystem.ui.MyCircleMembersAddFragment.EXTRA_CIRCLEID");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent, but the home press is
                // reported as handled either way.
                if(NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_confirm:
                if(friends!=null||friends.size()!=0) {
                    StringBuilder jobnos = new StringBuilder();
                    // Walks the list from the end, so the joined string is in reverse list order:
                    // with A, B and C all checked it becomes "C,B,A".
                    for (int i = friends.size() - 1; i >= 0; i--) {
                        MyFriend friend = friends.get(i);
                        if (friend != null) {
                            String jobno = friend.getToAddJobno();
                            if (adapter.isItemChecked(jobno)) {
                                // A comma goes before every job number after the first, so the
                                // result has no leading or trailing separator.
                                if (jobnos.length() > 0) {
                                    jobnos.append(",").append(jobno);
                                } else {
                                    jobnos.append(jobno);
                                }
                            }
                        }
                    }
                    // With nothing checked the user is prompted to choose someone, nothing is
                    // posted and the item is reported as not handled.
                    if (jobnos.length() == 0) {
                        ToastUtil.show(R.string.choosePerson);
                        return false;
                    } else {
                        addMembers(jobnos.toString());
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts the comma-joined job numbers as jobNo and the circle as mainId. A result of "1" ends
     * the host activity with RESULT_OK, which lets the member list that started it reload. "0"
     * shows the server's own message, and any other value or an unparsable reply shows the generic
     * failure toast.
     */
    private void addMembers(String jobnos) {
        String url= ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circleExt/addToCircle.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("jobNo",jobnos);
        params.put("mainId",circleId);
        // The loading dialog is dismissed in onVolleyResponse and onVolleyError.
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    SuccessMessage message=new Gson().fromJson(response,SuccessMessage.class);
                    String result = message.getResult();
                    // A null result makes this call throw, and the catch below turns that into the
                    // failure toast.
                    if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        // The result is set before finish so the launching screen receives
                        // RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else if (result.equals("0")) {
                        ToastUtil.show(message.getMessage());
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        });
    }
    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/getFriendlist.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> hashMap=new HashMap<>();
        // The list is requested for the signed-in user's job number.
        hashMap.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return hashMap;
    }

    @Override
    public void resolveResponse(String response) {
        MyFriendOriginal original=new Gson().fromJson(response,MyFriendOriginal.class);
        // The list is replaced only when the result is 1 and rows are present; otherwise the shown
        // rows stay and a failure toast appears.
        if (original.getResult()==1&&original.getRows()!=null){
            friends.clear();
            friends.addAll(original.getRows());
            adapter=new MyFriendMultiListAdapter(getActivity(),friends);
            setListAdapter(adapter);
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    /**
     * Stores the circle id under the key onCreate reads back.
     */
    public static MyCircleMembersAddFragment newInstance(String circleId){
        Bundle bundle=new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.MyCircleMembersAddFragment.EXTRA_CIRCLEID",circleId);
        MyCircleMembersAddFragment fragment=new MyCircleMembersAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
