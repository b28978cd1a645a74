/*
 * Chat screen for either the organisation group chat or a single customer conversation, picked by
 * the mode passed in mBaseParams. Outgoing text and history requests are built as protobuf
 * ChatMessage objects and sent over the shared socket, each prefixed with its byte length.
 * Incoming data arrives through the base-class hooks. Messages for the open conversation go
 * through handler, which updates messages and the list adapter. Messages for other conversations
 * are kept in chatMap, keyed by speaker id. History is paged by a lastMsgTime cursor taken from
 * each reply, and each batch is put in front of the shown messages.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.HisMsgres;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebsoketChatNewFragment extends WebsoketChatBaseFragment {
    protected static int TYPE_CUSTOMER = 0;
    protected static int TYPE_ORG = 1;
    protected static int MODE_PERSONAL = 0;
    protected static int WHAT_RESERVED = 1;
    protected static int WHAT_NEW_MESSAGE = 2;
    protected static int WHAT_HISTORY_MESSAGES = 3;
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
    private CustomerDialog customer;
    /**
     * Paging cursor sent with each history request: it starts empty, and after each non-empty
     * reply it becomes the send time of that reply's last item.
     */
    private String lastMsgTime = "";
    /**
     * The adapter shows this same list, so it is only changed inside handler, and each change is
     * followed by the adapter refresh there.
     */
    private ArrayList<ChatMsg.MessageContent> messages;
    /**
     * Messages for conversations that are not open, keyed by speaker id; a speaker seen for the
     * first time gets a new list.
     */
    private LinkedHashMap<String, ArrayList<ChatMsg.MessageContent>> chatMap;
    private WebSocketChatListAdapter adapter;
    private int mode;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * socket hooks post here before touching views or the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == WHAT_NEW_MESSAGE) {
                // Clears the input when the user's own displayed message arrives, not at send time.
                ChatMsg.MessageContent msgs = (ChatMsg.MessageContent) msg.obj;
                // Sent messages use mCurrentUser.getName() as their speaker id (see the send
                // button), so this matches the user's own message when it comes back.
                if (MyStringUtil.isEqual(msgs.getSpeakerId(), mCurrentUser.getName())) {
                    etReplyMessage.setText("");
                }
                messages.add(msgs);
            }
            if(msg.what==WHAT_HISTORY_MESSAGES){
                prReply.onRefreshComplete();
                ArrayList<ChatMsg.MessageContent> m= (ArrayList<ChatMsg.MessageContent>) msg.obj;
                // History for this screen is older than everything shown, and onHistoryMessage has
                // already reversed it, so the batch goes in at index 0 in that order.
                messages.addAll(0,m);
                if(m.size()==0){
                    ToastUtil.show("没有更多消息！");
                }
            }
            // The empty view is checked again after every update, because the first history reply
            // can come back with no messages.
            if(messages.size()==0){
                llEmpty.setVisibility(View.VISIBLE);
                prReply.setEmptyView(llEmpty);
            }else {
                llEmpty.setVisibility(View.GONE);
            }
            // The adapter is built on the first update and wraps messages itself; after that,
            // updates only notify it.
            if (adapter == null) {
                adapter = new WebSocketChatListAdapter(mActivity, messages);
                prReply.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Only a new message scrolls to the last row; a history batch leaves the scroll
            // position to the list.
            if(msg.what==WHAT_NEW_MESSAGE) {
                prReply.getRefreshableView().setSelection(prReply.getRefreshableView().getCount() - 1);
            }
        }
    };
    public WebsoketChatNewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before initView triggers the first history load that handler adds
        // to.
        messages = new ArrayList<>();
        // The mode is compared with TYPE_CUSTOMER (0) and TYPE_ORG (1) everywhere below.
        mode = mBaseParams.getFrom();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_plan_reply;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Shows the login result as the title; customer mode then replaces it with the customer's
        // name.
        setTitleCustom(socketManager.getIsSuccess() == 1 ? "登录成功" : "登录失败");
        chatMap = new LinkedHashMap<>();
        if (TYPE_ORG == mode) {

        }
        ;
        if (TYPE_CUSTOMER == mode) {
            // If the passed item is not a CustomerDialog, an empty one is used so customer is
            // non-null in customer mode; in org mode customer stays null.
            customer = mBaseParams.getItem() instanceof CustomerDialog ? (CustomerDialog) mBaseParams.getItem() : new CustomerDialog();
            setTitleCustom(customer.getName());
        }
        btSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etReplyMessage.getText().toString())) {
                    ToastUtil.show("请输入回复信息");
                } else {
                    ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
                    builder.setToken(token);
                    builder.setCType(ChatMsg.ClientType.ANDROID);
                    builder.setMsgType(ChatMsg.MessageType.CHATMSG);
                    ChatMsg.MessageContent.Builder messages = ChatMsg.MessageContent.newBuilder();
                    messages.setContent(etReplyMessage.getText().toString());
                    messages.setOccureTime(new Date().getTime());
                    messages.setSpeakerId(mCurrentUser.getName());

                    // These audience ids and group flags match what onNewMessage checks, so a
                    // message the server sends back lands in the open conversation.
                    if (TYPE_ORG == mode) {
                        messages.setAudienceId("org");
                        messages.setIsGroupChat(1);
                    }
                    if (TYPE_CUSTOMER == mode) {
                        messages.setAudienceId(customer.getId());
                        messages.setIsGroupChat(0);
                    }
                    builder.setMsgPayload(messages.build());
                    // length-prefixed frame: 4-byte size followed by the protobuf bytes
                    byte[] ms = builder.build().toByteArray();
                    int ms_size = ms.length;
                    // Allocates 4 bytes plus the payload; putInt writes the length big-endian by
                    // default, so a 10-byte payload becomes 14 bytes starting 00 00 00 0A. array()
                    // returns the whole backing array whatever the position.
                    ByteBuffer size = ByteBuffer.allocate(4 + ms.length);
                    size.putInt(ms_size);
                    size.put(ms);
                    size.flip();
                    webSocket.send(size.array());

                }
            }
        });
        prReply.getLoadingLayoutProxy().setRefreshingLabel("正在载入...");
        prReply.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
        prReply.getLoadingLayoutProxy().setReleaseLabel("放开以刷新...");
        prReply.setMode(PullToRefreshBase.Mode.BOTH);
        prReply.getLoadingLayoutProxy().setLoadingDrawable(null);   //隐藏右侧显示的Loading
        // This second setMode overrides BOTH, so only pulling down from the top starts a refresh.
        prReply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        llEmpty.setVisibility(View.VISIBLE);
        prReply.setEmptyView(llEmpty);
        prReply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                // The request itself pages by lastMsgTime, which the previous reply set.
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Loads the first page as soon as the view is set up, with lastMsgTime still empty.
        loadHistory();
    }

    @Override
    void onNewMessage(ChatMsg.MessageContent messageContent) {
        int isGroupChat = messageContent.getIsGroupChat();
        String audienceId = messageContent.getAudienceId();
        String id = messageContent.getSpeakerId();
        // In customer mode the message must be one-to-one and either addressed to or spoken by the
        // open customer. Short-circuit evaluation means customer.getId() is only reached in
        // customer mode, where customer is non-null.
        boolean forCurGroup = isGroupChat == 1 && TYPE_ORG == mode;
        boolean forActiveC = isGroupChat == 0 && TYPE_CUSTOMER == mode && (MyStringUtil.isEqual(audienceId, customer.getId()) || MyStringUtil.isEqual(id, customer.getId()));
        // Example: in customer mode with customer c1, a one-to-one message from c1 is shown; one
        // from c2, or any group message, is stored under its speaker id.
        if (forCurGroup || forActiveC) {
            Message msg = new Message();
            msg.what = WHAT_NEW_MESSAGE;
            msg.obj = messageContent;
            // Handed to the main-thread handler because this hook may run on the socket's thread,
            // and the update touches views.
            handler.sendMessage(msg);
        } else if (chatMap.containsKey(id)) {
            ArrayList<ChatMsg.MessageContent> reservedList = chatMap.get(id);
            reservedList.add(messageContent);
        } else {
            ArrayList<ChatMsg.MessageContent> reservedList = new ArrayList<>();
            reservedList.add(messageContent);
            chatMap.put(id, reservedList);
            // The manager is given the map only when a new speaker key is added; later messages go
            // into lists that are already in the map.
            socketManager.setChatMap(chatMap);
        }
    }

    /**
     * Sends a HISMSG request whose extradata is JSON holding spid ("org" or the customer id) and
     * lastMsgTime, using the same 4-byte length framing as the send button.
     */
    public void loadHistory() {
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.HISMSG);
        Map<String, String> mData = new HashMap<String, String>();
        if (TYPE_ORG == mode) {
            mData.put("spid", "org");

        }
        if (TYPE_CUSTOMER == mode) {
            mData.put("spid", customer.getId());
        }
        mData.put("lastMsgTime", lastMsgTime);
        builder.setExtradata(new JSONObject(mData).toString());
        byte[] ms = builder.build().toByteArray();
        int ms_size = ms.length;
        ByteBuffer size = ByteBuffer.allocate(4 + ms.length);
        size.putInt(ms_size);
        size.put(ms);
        size.flip();
        webSocket.send(size.array());

    }

    @Override
    void onHistoryMessage(ChatMsg.ChatMessage chatMessage) {
        Gson g=new Gson();
        // The reply's extradata is JSON holding spid and historyList, parsed with Gson.
        HisMsgres hisMsgres = g.fromJson(chatMessage.getExtradata(), HisMsgres.class);
        List<HisMsgres.HistoryListBean> data = hisMsgres.getHistoryList();
        String spid = hisMsgres.getSpid();
        // Ignores replies for any other conversation; the mode is checked before customer is used,
        // so org mode never touches the null customer.
        if ((MyStringUtil.isEqual(spid, "org")&& TYPE_ORG == mode)||(TYPE_CUSTOMER == mode && MyStringUtil.isEqual(spid, customer.getId()))){
            ArrayList<ChatMsg.MessageContent> cs = new ArrayList<>();
            if (data!=null&&data.size() != 0) {

                // Example: items [A, B, C] give cs [C, B, A] and set the cursor to C's send time,
                // which the next request sends.
                lastMsgTime=String.valueOf(data.get(data.size()-1).getSendTime());
                for (int i = data.size() - 1; i >= 0; i--) {
                    HisMsgres.HistoryListBean hisMsgresBean = data.get(i);
                    ChatMsg.MessageContent.Builder m = ChatMsg.MessageContent.newBuilder();
                    m.setContent(hisMsgresBean.getContent()).setSpeakerId(hisMsgresBean.getSpeakerId()).setOccureTime(hisMsgresBean.getSendTime());
                    // buildPartial skips the required-field check that build() makes, because
                    // history items set only content, speaker and time.
                    cs.add(m.buildPartial());
                }
            }
                // Posted even when cs is empty, so the pull-to-refresh spinner stops and handler
                // shows the "no more messages" toast.
                Message msg = new Message();
                msg.what = WHAT_HISTORY_MESSAGES;
                msg.obj=cs;
                handler.sendMessage(msg);
        }
    }

}
