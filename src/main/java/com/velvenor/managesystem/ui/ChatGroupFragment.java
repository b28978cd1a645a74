/*
 * Runs the chat screen for one group over the shared websocket: it sends typed messages, receives
 * live messages, and pages back through history. Outgoing messages and history requests are
 * ChatMsg protobufs framed with a 4-byte length prefix, as in ChatFileListFragment. The server
 * callbacks onNewMessage and onHistoryMessage filter by the group id, turn the data into
 * MessageContent items, and post them to messageHandler, which alone changes the messages list and
 * the adapter. History is paged by lastMsgTime, which each history reply moves forward and each
 * pull-down sends back; older pages are inserted at the front of the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.adapter.WebSocketChatListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.HisMsgres;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatGroupFragment extends WebsoketChatBaseFragment {
    /**
     * History pages are inserted at the front and live messages appended at the end; the adapter
     * is built with this same list object.
     */
    private ArrayList<ChatMsg.MessageContent> messages;
    @BindView(R.id.lv_reply)
    ListView lvReply;
    @BindView(R.id.pr_reply)
    PullToRefreshListView prReply;
    @BindView(R.id.tv_emptyText_emptyView)
    TextView tvEmptyTextEmptyView;
    @BindView(R.id.iv_emptyView)
    ImageView ivEmptyView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.et_replyMessage)
    EditText etReplyMessage;
    @BindView(R.id.bt_sendMessage)
    Button btSendMessage;
    private ChatGroup chatGroup;
    private WebSocketChatListAdapter chatAdapter;
    /**
     * The what codes for messageHandler; requestGroupUsers also serves as the request code for the
     * group members screen.
     */
    protected static int msgNewMessage = 0x02;
    protected static int msgHistory = 0x03;
    protected static int requestGroupUsers = 0x04;
    /**
     * History cursor sent with each HISMSG request. It starts empty and takes the send time of the
     * last entry in each non-empty history reply.
     */
    private String lastMsgTime = "";
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == msgNewMessage) {
                // The input box is cleared when the server echoes the current user's own group
                // message, not when send is pressed.
                ChatMsg.MessageContent messageContent = (ChatMsg.MessageContent) message.obj;
                if (MyStringUtil.isEqual(messageContent.getSpeakerId(), mCurrentUser.getName())) {
                    etReplyMessage.setText("");
                }
                messages.add(messageContent);
            }

            // For a history page, the pull spinner is stopped and the page is placed before
            // everything shown; an empty page changes nothing but shows the no-more-messages
            // toast.
            if (message.what == msgHistory) {
                prReply.onRefreshComplete();
                ArrayList<ChatMsg.MessageContent> msgres = (ArrayList<ChatMsg.MessageContent>) message.obj;
                messages.addAll(0, msgres);
                if (msgres.size() == 0) {
                    ToastUtil.show("没有更多消息！");
                }
            }

            // After each update, the empty view is shown only while the list holds no messages.
            if (messages.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                prReply.setEmptyView(llEmpty);
            } else {
                llEmpty.setVisibility(View.GONE);
            }

            // The adapter is created on the first update of either kind and only notified
            // afterwards.
            if (chatAdapter == null) {
                chatAdapter = new WebSocketChatListAdapter(mActivity, messages);
                prReply.setAdapter(chatAdapter);
            } else {
                chatAdapter.notifyDataSetChanged();
            }

            // Only live messages scroll the list to its last row; history pages do not scroll it.
            if (message.what == msgNewMessage) {
                prReply.getRefreshableView().setSelection(prReply.getRefreshableView().getCount() - 1);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_group_user, menu);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_plan_reply;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isResultOk = false;
        switch (item.getItemId()) {
            case R.id.menu_item_users:
                // Opens the group members screen for this group, using requestGroupUsers as the
                // request code so that onActivityResult can recognise its result.
                BaseVolleyActivity.newInstance(this, GroupUsersActivity.class,
                        new BaseParams().setItem(chatGroup), requestGroupUsers);
                isResultOk = true;
                break;
            default:
                isResultOk = super.onOptionsItemSelected(item);
                break;
        }
        return isResultOk;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A non-ChatGroup item, null included, yields an empty ChatGroup, so the getId and
        // getRoomName calls have an object to run on.
        chatGroup = (mBaseParams.getItem() instanceof ChatGroup) ? (ChatGroup) mBaseParams.getItem() : new ChatGroup();
        setTitleCustom(chatGroup.getRoomName());
        btSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etReplyMessage.getText().toString())) {
                    ToastUtil.show("请输入回复信息");
                } else {
                    sendMessage();
                }
            }
        });
        initPullToRefresh();
        // The first history request goes out when the view is set up, with lastMsgTime still at
        // its starting value.
        requestHistory();
    }

    private void initPullToRefresh() {
        prReply.getLoadingLayoutProxy().setRefreshingLabel("正在载入...");
        prReply.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
        prReply.getLoadingLayoutProxy().setReleaseLabel("放开以刷新...");
        // The mode is set to BOTH and then to PULL_FROM_START, so only a pull down from the top
        // refreshes and onPullUpToRefresh is not reached in this mode.
        prReply.setMode(PullToRefreshBase.Mode.BOTH);
        prReply.getLoadingLayoutProxy().setLoadingDrawable(null);
        prReply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        llEmpty.setVisibility(View.VISIBLE);
        prReply.setEmptyView(llEmpty);

        prReply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                page++;
                // Each pull down sends another history request carrying the current lastMsgTime.
                requestHistory();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    private void sendMessage() {
        //发送消息
        ChatMsg.ChatMessage.Builder chatMsgBuilder = ChatMsg.ChatMessage.newBuilder();
        //设置token
        chatMsgBuilder.setToken(token);

        //设置用户终端类型
        chatMsgBuilder.setCType(ChatMsg.ClientType.ANDROID);
        // A group chat message: the speaker is the current user's name, the audience is the group
        // id, isGroupChat is 1, and the time is in epoch milliseconds.
        chatMsgBuilder.setMsgType(ChatMsg.MessageType.CHATMSG);
        ChatMsg.MessageContent.Builder messageContentBuilder = ChatMsg.MessageContent.newBuilder();
        messageContentBuilder.setContent(etReplyMessage.getText().toString());
        messageContentBuilder.setOccureTime(new Date().getTime());
        messageContentBuilder.setSpeakerId(mCurrentUser.getName());
        messageContentBuilder.setAudienceId(chatGroup.getId());
        messageContentBuilder.setIsGroupChat(1);

        chatMsgBuilder.setMsgPayload(messageContentBuilder.build());

        byte[] toSend = chatMsgBuilder.build().toByteArray();
        int toSendLen = toSend.length;
        // Framing is a 4-byte big-endian length followed by the message; for example, a 50-byte
        // message gives a 54-byte frame starting 00 00 00 32.
        ByteBuffer buff = ByteBuffer.allocate(4 + toSend.length);
        buff.putInt(toSendLen);
        buff.put(toSend);
        buff.flip();
        byte[] barray = buff.array();
        //发送消息
        webSocket.send(barray);
    }

    @Override
    void onNewMessage(ChatMsg.MessageContent messageContent) {
        int isGroupChat = messageContent.getIsGroupChat();
        String audienceId = messageContent.getAudienceId();
        String speakerId = messageContent.getSpeakerId();
        // Only messages for this group pass: isGroupChat must be 1 and either the audience id or
        // the speaker id must equal the group id. All others are dropped here.
        if (isGroupChat == 1 && (MyStringUtil.isEqual(audienceId, chatGroup.getId())
                || MyStringUtil.isEqual(speakerId, chatGroup.getId()))) {
            Message message = new Message();
            message.what = msgNewMessage;
            message.obj = messageContent;
            // The item is handed to messageHandler so that the list and views change only inside
            // handleMessage.
            messageHandler.sendMessage(message);
        }
    }

    //向服务器请求历史记录
    public void requestHistory() {
        ChatMsg.ChatMessage.Builder chatMsgBuilder = ChatMsg.ChatMessage.newBuilder();
        //设置token
        chatMsgBuilder.setToken(token);

        //设置用户终端类型
        chatMsgBuilder.setCType(ChatMsg.ClientType.ANDROID);
        //设置消息类型
        chatMsgBuilder.setMsgType(ChatMsg.MessageType.HISMSG);
        Map<String, String> params = new HashMap<String, String>();
        //设置聊天窗口ID
        params.put("spid", chatGroup.getId());
        //设置上次消息收到的时间
        params.put("lastMsgTime", lastMsgTime);
        //将参数设置到消息的扩展字段中
        chatMsgBuilder.setExtradata(new JSONObject(params).toString());

        byte[] toSend = chatMsgBuilder.build().toByteArray();
        int toSendLen = toSend.length;
        ByteBuffer buff = ByteBuffer.allocate(4 + toSend.length);
        buff.putInt(toSendLen);
        buff.put(toSend);
        buff.flip();
        byte[] barray = buff.array();
        webSocket.send(barray);
    }

    @Override
    void onHistoryMessage(ChatMsg.ChatMessage receiveMsg) {
        String data = receiveMsg.getExtradata();
        Gson gson1 = new Gson();
        HisMsgres hisMsgres = gson1.fromJson(data, HisMsgres.class);
        List<HisMsgres.HistoryListBean> historyListBeans = hisMsgres.getHistoryList();
        // Replies for another group are ignored entirely, and lastMsgTime stays unchanged.
        if (MyStringUtil.isEqual(hisMsgres.getSpid(), chatGroup.getId())) {
            ArrayList<ChatMsg.MessageContent> cmMessages = new ArrayList<>();
            if (historyListBeans != null && historyListBeans.size() != 0) {
                // The cursor becomes the send time of the last entry as received, turned into a
                // string by concatenation.
                lastMsgTime = historyListBeans.get(historyListBeans.size() - 1).getSendTime() + "";
                // Entries are copied in reverse order, so a reply [A, B, C] gives [C, B, A], which
                // handleMessage then places before the existing messages.
                for (int i = historyListBeans.size() - 1; i >= 0; i--) {
                    HisMsgres.HistoryListBean historyListBean = historyListBeans.get(i);
                    ChatMsg.MessageContent.Builder builder1 = ChatMsg.MessageContent.newBuilder();
                    builder1.setContent(historyListBean.getContent()).setSpeakerId(historyListBean.getSpeakerId()).setOccureTime(historyListBean.getSendTime());
                    // buildPartial returns the message without build's initialization check; only
                    // content, speaker and time are filled in.
                    cmMessages.add(builder1.buildPartial());
                }
            }
            // A matching reply with no entries still posts an empty list, which triggers the
            // no-more-messages toast.
            Message message = new Message();
            message.what = msgHistory;
            message.obj = cmMessages;
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on, and super.onActivityResult is called only for
        // those.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestGroupUsers) {
                // An OK result from the group members screen closes this screen too, passing
                // RESULT_OK on to whatever started it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
