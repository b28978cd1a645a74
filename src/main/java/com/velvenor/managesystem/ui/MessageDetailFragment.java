/*
 * Shows one message and the replies kept under it. newInstance packs the message and a type into
 * the arguments, and initData reads them back. initView then fills the person, time and content
 * rows and starts loadReplies, whose response fills the reply list later. The reply menu item
 * swaps in MessageSendFragment, which carries the same message under the same argument key. The
 * back stack returns to this detail.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MessageReplyAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.ReplyList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情: 已发消息 (type 0) 显示接收人, 收到的消息 (其他type) 显示发送人; 下面是发送时间和内容,
 * 再下面是消息的回复。回复 opens MessageSendFragment in its reply mode over the detail.
 */
public class MessageDetailFragment extends BaseFragment {
    /**
     * The same key strings appear as literal extra names in MessageReceiveListFragment's intent,
     * so changing either side breaks the link.
     */
    private static final String EXTRA_MESSAGE = "com.velvenor.managesystem.ui.extra_message";
    private static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.EXTRA_TYPE";
    private Message message;
    private int type;

    public static MessageDetailFragment newInstance(Message message, int type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_TYPE, type);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        message = (Message) getArguments().getSerializable(EXTRA_MESSAGE);
        // A missing type defaults to 1, the received view, which shows the sender's name.
        type = getArguments().getInt(EXTRA_TYPE, 1);
        // An empty Message is used when the arguments carry none, so initView and loadReplies can
        // call its getters.
        if (message == null) {
            message = new Message();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.messageDetail);
        TextView tvPerson = (TextView) view.findViewById(R.id.tv_person);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (type == 0) {
            // nonNull keeps the format argument from printing the word null when the name is
            // missing.
            tvPerson.setText(getString(R.string.receivePeople, nonNull(message.getReceiverName())));
        } else {
            tvPerson.setText(getString(R.string.sendPeople, nonNull(message.getUserName())));
        }
        tvTime.setText(message.getSendTime());
        tvContent.setText(message.getContent());
        loadReplies((ListView) view.findViewById(R.id.lv_reply));
    }

    /**
     * The replies kept under the message (by its id as their pid), listed with MessageReplyAdapter.
     */
    private void loadReplies(final ListView list) {
        HashMap<String, String> params = new HashMap<>();
        // Replies are linked to their parent through pid, the message id.
        params.put("pid", message.getId());
        mActivity.volleyPost(ApiConst.getUrl("/platform/system/messageReply/list.ht"), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Only the rows array of the reply object is parsed. getJSONArray throws
                // JSONException when rows is missing, and the exception leaves this callback, so
                // the list gets no adapter.
                List<ReplyList> replies = new Gson().fromJson(new JSONObject(response).getJSONArray("rows").toString(),
                        new TypeToken<List<ReplyList>>() { }.getType());
                list.setAdapter(new MessageReplyAdapter(getActivity(), replies));
            }

            // A network error leaves the reply list empty, and nothing is shown to the user.
            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_reply, menu);
    }

    /**
     * 回复: the send screen with this message in its arguments, in place of the detail until the
     * reply is sent (MessageDetailActivity.onMessageSent).
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_item_reply) {
            return super.onOptionsItemSelected(item);
        }
        Bundle args = new Bundle();
        // The key is private to this class, so MessageSendFragment must read the message under
        // this same string to enter its reply mode.
        args.putSerializable(EXTRA_MESSAGE, message);
        MessageSendFragment reply = new MessageSendFragment();
        reply.setArguments(args);
        // replace with addToBackStack lets back return to this detail, and the container id must
        // match the host's fragment container.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, reply).addToBackStack(null).commit();
        return true;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
