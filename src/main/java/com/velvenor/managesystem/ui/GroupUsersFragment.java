/*
 * Shows a chat group's header and member list and lets the user delete or edit the group, all over
 * a WebSocket. Requests go out as length-prefixed protobuf ChatMessage frames carrying the token
 * and the group id. Replies arrive in onGroupUsers and onGroupDeleted, which parse them and post
 * Messages to handler, so list and activity changes happen on the handler's Looper. chatGroup is
 * set in onCreate and is read later by the menu, the header and both requests. A finished edit or
 * a successful delete returns RESULT_OK to the calling activity and closes this screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.GroupUserInfo;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class GroupUsersFragment extends WebsoketChatBaseFragment {
    @BindView(R.id.tv_emptyText_emptyView)
    TextView tvEmptyTextEmptyView;
    @BindView(R.id.iv_emptyView)
    ImageView ivEmptyView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lv_group)
    PullToRefreshListView lvUsers;
    /**
     * Menu item ids that onOptionsItemSelected compares against item.getItemId().
     */
    private int deleteMenuId = 1;
    private int editMenuId = 2;
    /**
     * Null until the first member list arrives; until then the edit item does nothing.
     */
    private ArrayList<GroupUserInfo> groupUsers;
    /**
     * The what codes for handler Messages and the request code for the edit screen.
     */
    protected static int deleteResultWhat = 3;
    protected static int loadUsersWhat = 4;
    protected static int editRequestCode = 5;
    private ChatGroup chatGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty ChatGroup when the item is missing or of another type, so later
        // calls on chatGroup don't hit null.
        chatGroup = mBaseParams.getItem() instanceof ChatGroup ? (ChatGroup) mBaseParams.getItem() : new ChatGroup();
        setTitleCustom("资料");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_chat_group;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the creator gets the edit item: the current user's name is compared with the
        // group's creator id.
        if (MyStringUtil.isEqual(mCurrentUser.getName(), chatGroup.getCreatorId())) {
            MenuUtil.addItem(menu, editMenuId, R.string.editGroup);
        }
        MenuUtil.addItem(menu, deleteMenuId, R.string.delete);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run independently, and the call always falls through to the superclass.
        if (deleteMenuId == item.getItemId()) {
            requestDeleteGroup();
        }
        if (editMenuId == item.getItemId() && groupUsers != null) {
            // Builds comma-separated names and accounts. For example, users A/a1 and B/b2 give
            // "A,B," and "a1,b2,", and cutting at length - 1 drops the trailing comma to give
            // "A,B" and "a1,b2".
            StringBuilder sb = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();
            for (GroupUserInfo u : groupUsers) {
                sb.append(u.getUserName()).append(",");
                sb1.append(u.getUserAccount()).append(",");
            }
            // Opens AddChatGroupActivity with the group, names and accounts. Its result comes back
            // to onActivityResult under editRequestCode.
            BaseVolleyActivity.newInstance(this, AddChatGroupActivity.class
                    , new BaseParams().setItem(chatGroup)
                            .setName(MyStringUtil.substring(sb.toString(), 0, sb.length() - 1))
                            .setCode(MyStringUtil.substring(sb1.toString(), 0, sb1.length() - 1)), editRequestCode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Inflated with no parent, so the header's layout params are set explicitly below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_header, null);
        // AbsListView params are needed
        // because the header lives in a ListView.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        lvUsers.getRefreshableView().addHeaderView(header);
        TextView tvRoomDesc = (TextView) header.findViewById(R.id.tv_roomDesc);
        // Header text is the room name, a full-width colon, the creator name, a fixed label and
        // the creation time, read as a Date from getCreateTime.
        tvRoomDesc.setText(MyStringUtil.concat(new String[]{chatGroup.getRoomName(), "：", chatGroup.getCreatorName()
                , "创建于", MyDateUtil.formatDate(new Date(chatGroup.getCreateTime()))}));
        // The first load is sent here, and the reply arrives later through onGroupUsers.
        requestGroupUsers();
        setupPullToRefresh();
    }

    private void requestGroupUsers() {
        // A GETGROUPUSERS request that names the group by putting its id in extradata.
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.GETGROUPUSERS);
        builder.setExtradata(chatGroup.getId());
        byte[] bytes = builder.build().toByteArray();
        int length = bytes.length;
        // length-prefixed frame: 4-byte size followed by the message
        ByteBuffer byteBuffer = ByteBuffer.allocate(length + 4);
        // ByteBuffer is big-endian by default, so the size goes out most significant byte first.
        // For example, a 10-byte message gives a 14-byte frame starting 00 00 00 0A.
        byteBuffer.putInt(length);
        byteBuffer.put(bytes);
        byteBuffer.flip();
        // array() returns the whole backing array, which allocate sized to exactly length + 4, so
        // the full frame is sent.
        webSocket.send(byteBuffer.array());
    }

    /**
     * Uses the same framing as requestGroupUsers but with DELGROUP. The server's answer comes back
     * through onGroupDeleted.
     */
    private void requestDeleteGroup() {
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.DELGROUP);
        builder.setExtradata(chatGroup.getId());
        byte[] bytes = builder.build().toByteArray();
        int length = bytes.length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length + 4);
        byteBuffer.putInt(length);
        byteBuffer.put(bytes);
        byteBuffer.flip();
        webSocket.send(byteBuffer.array());
    }

    private void setupPullToRefresh() {
        lvUsers.getLoadingLayoutProxy().setRefreshingLabel("正在载入...");
        lvUsers.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
        lvUsers.getLoadingLayoutProxy().setReleaseLabel("放开以刷新...");
        lvUsers.setMode(PullToRefreshBase.Mode.BOTH);
        lvUsers.getLoadingLayoutProxy().setLoadingDrawable(null);
        lvUsers.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pulling down re-sends the member request; the handler's onRefreshComplete ends the
        // refresh once the reply is posted.
        lvUsers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestGroupUsers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Handles on the Looper of the thread that constructed the fragment, so view and activity
     * calls happen there rather than inside the callbacks that post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == loadUsersWhat) {
                lvUsers.onRefreshComplete();
                // Replaces groupUsers and installs a fresh adapter on every load instead of
                // updating the old one.
                groupUsers = (ArrayList<GroupUserInfo>) msg.obj;
                GroupUserListAdapter userListAdapter = new GroupUserListAdapter(mActivity, groupUsers);
                lvUsers.setAdapter(userListAdapter);
            }

            if (msg.what == deleteResultWhat) {
                // Success is the string "1" in the reply's extradata; any other value shows a
                // failure toast.
                if (MyStringUtil.isEqual("1", (String) msg.obj)) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ToastUtil.show("删除聊天组失败!");
                }
            }
        }
    };


    @Override
    void onGroupDeleted(ChatMsg.ChatMessage chatMessage) {
        super.onGroupDeleted(chatMessage);
        // Forwards extradata unchanged, and the handler decides success or failure.
        String extradata = chatMessage.getExtradata();
        Message msg = new Message();
        msg.what = deleteResultWhat;
        msg.obj = extradata;
        handler.sendMessage(msg);
    }

    @Override
    void onGroupUsers(ChatMsg.ChatMessage chatMessage) {
        super.onGroupUsers(chatMessage);
        String extradata = chatMessage.getExtradata();
        // extradata holds a JSON array of GroupUserInfo. Gson maps it to an array, which is copied
        // into an ArrayList for the adapter.
        GroupUserInfo[] groupUserInfos = new Gson().fromJson(extradata, GroupUserInfo[].class);
        ArrayList<GroupUserInfo> listGroup = new ArrayList<>(Arrays.asList(groupUserInfos));
        Message msg = new Message();
        msg.what = loadUsersWhat;
        msg.obj = listGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and only those reach the superclass.
        if (resultCode == Activity.RESULT_OK) {
            // An edited group closes this screen with RESULT_OK, passing the change up to the
            // caller.
            if (requestCode == editRequestCode) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
