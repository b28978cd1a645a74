/*
 * Shows the user's chat groups in a pull-to-refresh list fed over the chat WebSocket inherited
 * from WebsoketChatBaseFragment. requestGroups sends a length-prefixed GETGROUPS protobuf message.
 * The reply arrives in onChatGroupUpdate, is parsed from JSON, and is handed through handler,
 * which rebuilds groups and the adapter. Requests go out when the view is set up, when the tab
 * becomes visible, on pull-down, and after an add or open screen returns RESULT_OK. The groups
 * list is shared by the handler and the item click listener, so click positions map onto the
 * latest reply.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.adapter.ChatGroupListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class ChatGroupListFragment extends WebsoketChatBaseFragment
{
    @BindView(R.id.iv_emptyView)
    ImageView ivEmptyView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lv_group)
    PullToRefreshListView lvGroup;
    @BindView(R.id.tv_emptyText_emptyView)
    TextView tvEmptyTextEmptyView;
    /**
     * Menu item id, used both when adding the add-group item and when matching the selected item.
     */
    private int menuAddId = 1;
    private ArrayList<ChatGroup> groups = new ArrayList<>();
    /**
     * Request code shared by the add-group and open-group launches, so a RESULT_OK from either one
     * reloads the list in onActivityResult.
     */
    private int requestCode = 2;
    /**
     * Built with the default constructor, so handleMessage runs on the looper of the thread that
     * creates the fragment. onChatGroupUpdate posts through it so the list views are updated
     * there.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // what 0 carries a ChatGroup[] in obj; other codes are ignored.
            if (msg.what == 0)
            {
                // Stops the pull-down spinner whether the request came from a pull or from another
                // trigger.
                lvGroup.onRefreshComplete();
                ChatGroup[] chatGroups = (ChatGroup[]) msg.obj;
                // Replaces groups with a new list, so the click listener reads the latest reply.
                groups = new ArrayList<>(Arrays.asList(chatGroups));
                ChatGroupListAdapter adapter = new ChatGroupListAdapter(mActivity, groups);
                lvGroup.setAdapter(adapter);
                // The empty view is set only when the reply has no groups.
                if (groups.size() == 0)
                {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvGroup.setEmptyView(llEmpty);
                }
            }
        }
    };

    /**
     * Public no-argument constructor the framework needs to recreate the fragment.
     */
    public ChatGroupListFragment()
    {
    }

    @Override
    protected int initLayoutId()
    {
        return R.layout.fragment_chat_group;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addItem(menu, menuAddId, R.string.addChatGroup);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (menuAddId == item.getItemId())
        {
            // Opens AddChatGroupActivity with a blank ChatGroup; its result comes back under
            // requestCode.
            BaseVolleyActivity.newInstance(this, AddChatGroupActivity.class, new BaseParams().setItem(new ChatGroup()), requestCode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // The first request goes out before the pull-to-refresh listener is attached.
        requestGroups();
        setupPullToRefresh();
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // PullToRefreshListView adds its refresh header as the ListView's first row, so
                // the first group is clicked at position 1 and maps to index 0.
                ChatGroup group = groups.get(position - 1);
                ChatGroupActivity.newInstance(ChatGroupListFragment.this, ChatGroupActivity.class, new BaseParams()
                        .setItem(group), requestCode);
            }
        });
    }

    /**
     * Asks again when the tab is shown: an answer that came while another tab held the socket's
     * callback went to that tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && webSocket != null)
        {
            requestGroups();
        }
    }

    private void requestGroups()
    {
        // Builds a GETGROUPS request carrying the login token, ANDROID as client type, and
        // extradata {"spid": current user name}.
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.GETGROUPS);
        HashMap<String, String> param = new HashMap<>();
        param.put("spid", mCurrentUser.getName());
        JSONObject object = new JSONObject(param);
        builder.setExtradata(object.toString());
        ChatMsg.ChatMessage message = builder.build();
        byte[] data = message.toByteArray();
        int dataLen = data.length;
        // length-prefixed frame: 4-byte length followed by the message bytes
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataLen + 4);
        // ByteBuffer writes big-endian by default, so a 10-byte message becomes a 14-byte frame
        // that starts 00 00 00 0A.
        byteBuffer.putInt(dataLen);
        byteBuffer.put(data);
        byteBuffer.flip();
        // Capacity is exactly dataLen + 4, so array() is the whole frame; flip does not change
        // what array() returns.
        webSocket.send(byteBuffer.array());

    }

    private void setupPullToRefresh()
    {
        lvGroup.getLoadingLayoutProxy().setRefreshingLabel("正在载入...");
        lvGroup.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
        lvGroup.getLoadingLayoutProxy().setReleaseLabel("放开以刷新...");
        lvGroup.setMode(PullToRefreshBase.Mode.BOTH);
        lvGroup.getLoadingLayoutProxy().setLoadingDrawable(null);
        // This later call overrides the BOTH set above, so only pull-down refresh is active and
        // onPullUpToRefresh stays empty.
        lvGroup.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        lvGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // The spinner keeps turning until the reply reaches handler and calls
                // onRefreshComplete.
                requestGroups();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {

            }
        });
    }

    @Override
    void onChatGroupUpdate(ChatMsg.ChatMessage message)
    {
        super.onChatGroupUpdate(message);
        String data = message.getExtradata();
        Gson gson = new Gson();
        // extradata is expected to be a JSON array of ChatGroup objects, which Gson maps to an
        // array in one call.
        ChatGroup[] chatGroups = gson.fromJson(message.getExtradata(), ChatGroup[].class);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = chatGroups;
        // Posts to handler instead of touching the views from this callback.
        handler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are dropped without calling super.
        if (resultCode == Activity.RESULT_OK)
        {
            // this.requestCode is the field; the parameter of the same name is the code the
            // finished screen returned with.
            if (requestCode == this.requestCode)
            {
                lvGroup.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                requestGroups();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
