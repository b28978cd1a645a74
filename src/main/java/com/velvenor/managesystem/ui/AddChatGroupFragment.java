/*
 * A form that creates a chat group over the chat websocket from a name, a description and a member
 * list. initView fills the fields from mBaseParams, using the passed ChatGroup item or a blank
 * one. Tapping the members row opens a multi-select person search, and its result rebuilds
 * selectedUsers. The submit item validates the form, shows a progress dialog and sends a
 * length-prefixed CREATEGROUP protobuf message. The inherited onChatGroupAdded callback posts the
 * outcome to the handler, which closes the dialog and then either finishes with RESULT_OK or shows
 * a failure toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.entity.UserArr;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddChatGroupFragment extends WebsoketChatBaseFragment {
    @BindView(R.id.tv_roomName)
    SingleLineViewNew tvRoomName;
    @BindView(R.id.tv_roomDesc)
    MultiLinesViewNew tvRoomDesc;
    @BindView(R.id.tv_roomUsers)
    SingleLineViewNew tvRoomUsers;

    private ChatGroup chatGroup;
    private String userName;
    private String userCode;//加入群的人
    private String userListJson;
    private ArrayList<UserArr> selectedUsers;
    /**
     * These ints serve as the request code, the menu item ids and the Message.what codes.
     * pickUserRequest must match the check in onActivityResult, and the two menu ids must stay
     * distinct.
     */
    private int pickUserRequest = 1;
    private int submitMenuId = 2;
    private int createGroupWhat = 3;
    private int createFailedWhat = 4;
    private int fileMenuId = 5;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * dismisses the progress dialog for either outcome before acting on msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyUtils.dismissProgressDialog();
            if (msg.what == createGroupWhat) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            if (msg.what == createFailedWhat) {
                ToastUtil.show("聊天组创建失败!");
            }
        }
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.addChatGroup);
        // An existing ChatGroup passed in supplies the name and description; otherwise a blank
        // ChatGroup is used.
        chatGroup = mBaseParams.getItem() instanceof ChatGroup ? (ChatGroup) mBaseParams.getItem() : new ChatGroup();
        userName = mBaseParams.getName();
        userCode = mBaseParams.getCode();
        tvRoomName.setTextContent(chatGroup.getRoomName());
        tvRoomDesc.setTextContent(chatGroup.getRoomDesc());
        // The member row starts with the name from the parameters, and a pick from the search
        // screen replaces it.
        tvRoomUsers.setTextContent(userName);
        tvRoomUsers.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the caller form and the current userCode through
                // these extras. Its result comes back to onActivityResult under pickUserRequest.
                Intent intent = new Intent(getActivity(), ChatSearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        " com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_APPOINTER");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", userCode);
                startActivityForResult(intent, pickUserRequest);
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_header;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both items are added on top of whatever the superclass put in the menu.
        MenuUtil.addMenuItem(menu, submitMenuId, R.string.submit);
        MenuUtil.addMenuItem(menu, fileMenuId, R.string.file);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (submitMenuId == item.getItemId()) {
            // Only the name and the member text are required, and the description may be empty. An
            // incomplete form returns true here, so nothing is sent.
            if (MyStringUtil.isEmpty(tvRoomName.getTextContent()) ||
                    MyStringUtil.isEmpty(tvRoomUsers.getTextContent())) {
                ToastUtil.show("请填写完整!");
                return true;
            }
            sendCreateGroup();
        }
        // a new group has no id, and so no files, until it is created
        if (fileMenuId == item.getItemId() && MyStringUtil.isEmpty(chatGroup.getId())) {
            ToastUtil.show("请先提交聊天组!");
        } else if (fileMenuId == item.getItemId()) {
            // Opens the group's file list with the group as the item and request code 0.
            ChatFileListActivity.newInstance(this, ChatFileListActivity.class,
                    new BaseParams().setItem(chatGroup), 0);
        }
        // After a submit or a file action, the item still goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void sendCreateGroup() {
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        // token and webSocket are inherited from WebsoketChatBaseFragment.
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.CREATEGROUP);
        Map<String, Object> params = new HashMap<>();
        // extradata is a JSON object built from these four keys. userArr is selectedUsers from the
        // last pick and stays null if no pick has returned yet.
        params.put("groupId", chatGroup.getId());
        params.put("groupName", tvRoomName.getTextContent());
        params.put("groupDesc", tvRoomDesc.getTextContent());
        params.put("userArr", selectedUsers);
        builder.setExtradata(new Gson().toJson(params));
        byte[] array = builder.build().toByteArray();
        int size = array.length;
        // frame: 4-byte length prefix followed by the serialized message
        ByteBuffer bufferOut = ByteBuffer.allocate(size + 4);
        // For example, a 120-byte message gives a 124-byte buffer: 4 big-endian length bytes
        // followed by the 120 message bytes.
        bufferOut.putInt(size);
        bufferOut.put(array);
        ((Buffer) bufferOut).flip();
        // The dialog stays up until the handler receives a message, which only happens through
        // onChatGroupAdded.
        MyUtils.showProgressDialog(getActivity());
        // array() returns the whole backing array, which was allocated exactly to the prefix plus
        // the message.
        webSocket.send(bufferOut.array());
    }

    @Override
    void onChatGroupAdded(ChatMsg.ChatMessage chatMessage) {
        super.onChatGroupAdded(chatMessage);
        // The server's answer is in extradata. Exactly "1" counts as success; anything else,
        // including an empty string, counts as failure.
        String response = chatMessage.getExtradata();
        Message msg = new Message();
        if (MyStringUtil.isEqual("1", response)) {
            msg.what = createGroupWhat;
        } else {
            msg.what = createFailedWhat;
        }
        // Posting through the handler moves the dialog dismissal, the finish and the toast onto
        // the handler's looper thread.
        handler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are dropped here and never reach the superclass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == pickUserRequest && data != null) {
            tvRoomUsers.setTextContent(data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME"));
            userCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            ArrayList<SummaryStaff> list = (ArrayList) data.getExtras().getSerializable("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_LISTS");
            // Besides returning the JSON, buildUserArrJson replaces selectedUsers, which is the
            // list that sendCreateGroup sends.
            userListJson = buildUserArrJson(list);
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds selectedUsers from scratch on each call, one UserArr per staff entry. Each fullname
     * is built by MyStringUtil.concat from the name, "-" and the department full name, and the
     * account is copied across. The same list is then returned as JSON.
     */
    private String buildUserArrJson(ArrayList<SummaryStaff> list) {
        selectedUsers = new ArrayList<>();
        for (SummaryStaff staff : list) {
            UserArr userArr = new UserArr();
            userArr.setFullname(MyStringUtil.concat(new String[]{staff.getName(), "-", staff.getDeptFullName()}));
            userArr.setAccount(staff.getAccount());
            selectedUsers.add(userArr);
        }
        return new Gson().toJson(selectedUsers);
    }
}
