/*
 * Searches users by account and sends a friend request to one of them. initData creates the
 * adapter, and initView adds the search header and attaches the adapter. Automatic loading is
 * switched off, so the list stays empty until the search button sets keyword and calls
 * refreshFromTop. getparameters then sends that keyword, and resolveResponse replaces users with
 * the rows returned. Tapping a row asks for confirmation and then posts the request through
 * addFriend.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MySeachFriendListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MySeachFriend;
import com.velvenor.managesystem.entity.MySeachFriendOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 添加好友: 输入账号搜索用户, 点击一个用户确认后发出好友申请, 对方同意后成为好友。
 */
public class AddMyFrendFragment extends BaseListFragment {
    private final ArrayList<MySeachFriend> users = new ArrayList<>();
    private MySeachFriendListAdapter<MySeachFriend> adapter;
    private EditText searchInput;
    /**
     * keyword holds the trimmed text of the last search click; getparameters always sends this
     * value, not what is currently typed.
     */
    private String keyword = "";

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        adapter = new MySeachFriendListAdapter<>(getActivity(), users);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing is listed before the first search.
        setIsForbiddenVolley(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.addFriend);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_search_friend, mListview, false);
        searchInput = (EditText) header.findViewById(R.id.et_search_searchPersonHeader);
        searchInput.setHint(R.string.addFriendHint);
        TextView searchView = (TextView) header.findViewById(R.id.tv_search);
        searchView.setText(R.string.query);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input of only spaces counts as empty.
                // It shows the hint toast and sends no request, although keyword is still
                // overwritten with "".
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(R.string.addFriendHint);
                } else {
                    refreshFromTop();
                }
            }
        });
        // The header is added before setListAdapter; older ListView versions reject addHeaderView
        // once an adapter has been set.
        mListview.addHeaderView(header);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/searchFriend.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("account", keyword);
        // subCode is read from shared preferences and is "" when no value is stored.
        params.put("subCode", SharedPreferencesUtil.getString(mActivity, SharedPreferencesUtil.KEY_FORUM_SUBCODE, ""));
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        MySeachFriendOriginal original = new Gson().fromJson(response, MySeachFriendOriginal.class);
        users.clear();
        if (original != null && original.getRows() != null) {
            users.addAll(original.getRows());
        }
        // An empty result clears any earlier rows and shows the empty_data toast.
        if (users.isEmpty()) {
            ToastUtil.show(R.string.empty_data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The search header occupies position 0, so positions are shifted by the header count, and
        // a tap on the header is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= users.size()) {
            return;
        }
        final MySeachFriend user = users.get(index);
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.addFriendConfirm, user.getFullname()))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addFriend(user);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sends the friend request; "T" asks for a friend where the expert lists send "F" to follow.
     */
    private void addFriend(MySeachFriend user) {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("toAddJobno", user.getJobno());
        params.put("friendOrFollow", "T");
        params.put("subCode", SharedPreferencesUtil.getString(mActivity, SharedPreferencesUtil.KEY_FORUM_SUBCODE, ""));
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/addToMyFriend.ht"),
                params.getParams(), new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        MyUtils.dismissProgressDialog();
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        // A reply with result "1" only shows a toast; the list is not reloaded.
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.show(R.string.success_operation);
                        } else {
                            // When the server's reply carries a message, that message is shown as
                            // given; a null parse or an empty message falls back to the generic
                            // failure text.
                            ToastUtil.show(message == null || TextUtils.isEmpty(message.getMessage())
                                    ? getString(R.string.failure_operation) : message.getMessage());
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }
}
