/*
 * Routes the shared websocket's incoming data to per-event hook methods that subclasses override.
 * initView gets the manager from WebSoketManger.newInstance, then takes the socket and token from
 * it and builds a MyCallback subclass. Each override in that callback keeps MyCallback's own
 * handling and then calls one hook. takeCallback installs the callback on the socket, and it is
 * run after initView, on onStart and on each visibility change. Subclasses only fill in the hooks
 * and can use webSocket, token, socketManager and page, which initView sets.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.MyCallback;
import com.velvenor.managesystem.entity.WebSoketManger;
import com.koushikdutta.async.http.WebSocket;

public class WebsoketChatBaseFragment extends BaseFragment {
    WebSocket webSocket;
    WebSoketManger socketManager;
    MyCallback callback;
    String token;
    /**
     * History page counter, reset to 1 in initView; subclasses advance it.
     */
    int page;
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        page=1;
        socketManager = WebSoketManger.newInstance(getActivity());
        webSocket=socketManager.getMwebSocket();
        token=socketManager.getToken();
        // Calling super first keeps MyCallback's handling of each event, and the hook runs
        // afterwards, so overriding a hook never skips the parent's work.
        callback=new MyCallback(socketManager.getToken(),webSocket,socketManager){
            @Override
            public void updateMessage(ChatMsg.MessageContent messageContent) {
                super.updateMessage(messageContent);
                onNewMessage(messageContent);
            }
            @Override
            public void updateHistoryMessage(ChatMsg.ChatMessage chatMessage) {
                super.updateHistoryMessage(chatMessage);
                onHistoryMessage(chatMessage);
            }
            @Override
            public void updateChatGroup(ChatMsg.ChatMessage chatMessage) {
                super.updateChatGroup(chatMessage);
                onChatGroupUpdate(chatMessage);
            }
            @Override
            public void getGroupUsers(ChatMsg.ChatMessage chatMessage) {
                super.getGroupUsers(chatMessage);
                onGroupUsers(chatMessage);
            }

            @Override
            public void addChatGroup(ChatMsg.ChatMessage chatMessage) {
                super.addChatGroup(chatMessage);
                onChatGroupAdded(chatMessage);

            }

            @Override
            public void delGroup(ChatMsg.ChatMessage chatMessage) {
                super.delGroup(chatMessage);
                onGroupDeleted(chatMessage);
            }

            // updateResource and getResource both end in onResourceFetched, so a subclass cannot
            // tell the two events apart from that hook alone.
            @Override
            public void updateResource(ChatMsg.ChatMessage chatMessage) {
                super.updateResource(chatMessage);
                onResourceFetched(chatMessage);
            }

            @Override
            public void downResource(ChatMsg.ChatMessage chatMessage) {
                super.downResource(chatMessage);
                onResourceDownloaded(chatMessage);
            }

            @Override
            public void getResource(ChatMsg.ChatMessage chatMessage) {
                super.getResource(chatMessage);
                onResourceFetched(chatMessage);
            }

            @Override
            public void delResource(ChatMsg.ChatMessage chatMessage) {
                super.delResource(chatMessage);
                onResourceDeleted(chatMessage);
            }
        };
        // Installed here, once the callback exists, because the calls from onStart or
        // setUserVisibleHint may come before initView has built it.
        takeCallback();
    }

    /**
     * The socket has one data callback: the screen or tab that the user is on takes it, before
     * its first request and again when it starts or its tab is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        takeCallback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before initView has run, while webSocket is still null, so takeCallback
        // checks for null.
        takeCallback();
    }

    /**
     * Only a fragment whose visible hint is true takes the socket, so a hidden tab does not take
     * data from the shown one.
     */
    private void takeCallback() {
        if (getUserVisibleHint() && webSocket != null) {
            webSocket.setDataCallback(callback);
        }
    }
    /**
     * Every hook below is empty here, so an event whose hook a subclass leaves alone gets only
     * MyCallback's handling.
     */
    void onNewMessage(ChatMsg.MessageContent messageContent){

    }
    void onHistoryMessage(ChatMsg.ChatMessage chatMessage){

    }
    void onChatGroupUpdate(ChatMsg.ChatMessage chatMessage){

    }
    void onGroupUsers(ChatMsg.ChatMessage chatMessage){

    }

    void onChatGroupAdded(ChatMsg.ChatMessage chatMessage){

    }

    void onGroupDeleted(ChatMsg.ChatMessage chatMessage){

    }

    void onResourceFetched(ChatMsg.ChatMessage chatMessage){

    }

    void onResourceDownloaded(ChatMsg.ChatMessage chatMessage){

    }

    void onResourceDeleted(ChatMsg.ChatMessage chatMessage){

    }
}
