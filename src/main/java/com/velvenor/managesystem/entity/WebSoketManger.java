/*
 * Keeps one shared chat connection. newInstance creates or replaces a single static instance,
 * whose constructor requests a token and, once the token arrives, opens a websocket, sends a login
 * frame and hands incoming data to a MyCallback. Every frame sent here is a ChatMsg.ChatMessage
 * protobuf preceded by its byte length as a 4-byte integer. The static manager, the token and
 * mwebSocket are shared with the asynchronous callbacks, so the token and socket stay null until
 * both network steps succeed. initWS holds a second connect path that also answers a successful
 * login by asking for online users.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class WebSoketManger {
    private String token;
    private WebSocket mwebSocket;
    private HashMap<String, String> online;
    private int isSuccess;
    private Context context;
    /**
     * Replaced only when it is null or a rebuild is forced.
     */
    private static WebSoketManger manager;
    private Callback mCallback;
    private LinkedHashMap<String, ArrayList<ChatMsg.MessageContent>> chatMap;

    /**
     * When isForceCreate is true, the old socket is closed before the new manager replaces it. The
     * application context is stored, so the instance does not hold the caller's activity.
     */
    public static WebSoketManger newInstance(Context context, boolean isForceCreate) {
        if (manager == null || isForceCreate) {
            if (manager != null && manager.mwebSocket != null) {
                manager.mwebSocket.close();
            }
            WebSoketManger socketManger = new WebSoketManger(context.getApplicationContext());
            manager = socketManger;
        }
        return manager;

    }

    public static WebSoketManger newInstance(Context context) {
        return newInstance(context, false);
    }

    private WebSoketManger(Context context) {
        this.context = context;
        initToken();

    }

    /**
     * Posts an empty parameter map through BaseVolleyActivity.volleyPost. If the request fails,
     * onVolleyError does nothing, so no socket opens and no retry follows.
     */
    private void initToken() {
        String url = ApiConst.getUrl("/platform/system/JWTAuthCenter/getToken.ht");
        BaseVolleyActivity mContextActivity = new BaseVolleyActivity();
        HashMap<String, String> params = new HashMap<>();
        mContextActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                ToKen toKen = gson.fromJson(response, ToKen.class);
                if (toKen != null) {
                    // Writes through the static manager rather than this object, so it expects
                    // newInstance to have stored this instance by the time the response arrives.
                    manager.setToken(toKen.getToken());
                    token = manager.getToken();
                    // The connection is opened only after a non-null token has been parsed,
                    // because the login frame below must carry that token.
                    AsyncHttpClient.getDefaultInstance().websocket(ApiConst.getChatUrl(context), "1235", new AsyncHttpClient.WebSocketConnectCallback() {
                        @Override
                        public void onCompleted(Exception ex, WebSocket webSocket) {
                            if (ex != null) {
                                ex.printStackTrace();
                                return;
                            }
                            mwebSocket = webSocket;
                            ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
                            builder.setToken(manager.getToken());
                            builder.setCType(ChatMsg.ClientType.ANDROID);
                            builder.setMsgType(ChatMsg.MessageType.LOGIN);
                            // Frame layout is a 4-byte big-endian length followed by the protobuf
                            // bytes; for example, a 20-byte message goes out as 24 bytes starting
                            // 00 00 00 14. The buffer is allocated at exactly length + 4, so
                            // array() holds just this frame.
                            byte[] bytes = builder.build().toByteArray();
                            int length = bytes.length;
                            ByteBuffer buff = ByteBuffer.allocate(bytes.length + 4);
                            buff.putInt(length);
                            buff.put(bytes);
                            buff.flip();
                            LogUtil.log("登录发送===");
                            webSocket.send(buff.array());

                            webSocket.setClosedCallback(new CompletedCallback() {
                                @Override
                                public void onCompleted(Exception ex) {
                                    LogUtil.log("setClosedCallback===" + ex);
                                }
                            });
                            // Incoming data goes to MyCallback along with the token, socket and
                            // manager. The socket was saved in mwebSocket above, so getMwebSocket
                            // returns it from here on.
                            MyCallback myCallback = new MyCallback(token, webSocket, manager);
                            webSocket.setDataCallback(myCallback);
                            // Fires only if setCallback ran before the connection completed; a
                            // callback registered later misses this notification.
                            if (mCallback != null) {
                                mCallback.onWebSocketInited();
                            }

                        }
                    });
                }

            }
        });

    }

    /**
     * Reads token when the connection completes, so a token must already have been obtained. It
     * sends the same login frame as initToken.
     */
    private void initWS() {
        AsyncHttpClient.getDefaultInstance().websocket(ApiConst.getChatUrl(context), "1235", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                if (ex != null) {
                    ex.printStackTrace();
                    return;
                }
                ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
                builder.setToken(token);
                builder.setCType(ChatMsg.ClientType.ANDROID);
                builder.setMsgType(ChatMsg.MessageType.LOGIN);
                byte[] bytes = builder.build().toByteArray();
                int length = bytes.length;
                ByteBuffer buff = ByteBuffer.allocate(bytes.length + 4);
                buff.putInt(length);
                buff.put(bytes);
                buff.flip();
                LogUtil.log("登录发送===");
                webSocket.send(buff.array());
                // 检测收到的信息
                mwebSocket.setDataCallback(new DataCallback() {
                    @Override
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                        // 回传接受的数据
                        byte[] bytes = bb.getBytes(bb.remaining());
                        // 将内容解析成对象
                        try {
                            // The whole received buffer is parsed as one ChatMessage; a parse
                            // failure is caught below and printed, and that data is dropped.
                            ChatMsg.ChatMessage chatMessage = ChatMsg.ChatMessage.parseFrom(bytes);
                            ChatMsg.MessageType messageType = chatMessage.getMsgType();
                            if (messageType == ChatMsg.MessageType.CHATMSG) {

                                ChatMsg.MessageContent messageContent = chatMessage.getMsgPayload();

                            }

                            // The extradata JSON is read into ChatLoginSuccess, and an isSuccess
                            // of "1" triggers a request for online users, framed the same way as
                            // the login.
                            if (messageType == ChatMsg.MessageType.LOGINRES) {

                                Gson gson = new Gson();
                                ChatLoginSuccess chatLoginSuccess = gson.fromJson(chatMessage.getExtradata(), ChatLoginSuccess.class);
                                String jsonLoginSuccess = gson.toJson(chatLoginSuccess);
                                LogUtil.log("登录信息===" + jsonLoginSuccess);
                                Message msg = new Message();
                                //判断登录是否成功
                                if (MyStringUtil.isEqual("1", chatLoginSuccess.getIsSuccess())) {
                                    ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
                                    builder.setToken(token);
                                    builder.setCType(ChatMsg.ClientType.ANDROID);
                                    builder.setMsgType(ChatMsg.MessageType.ONLINEUSERS);
                                    byte[] onlineBytes = builder.build().toByteArray();
                                    int length = onlineBytes.length;
                                    ByteBuffer buff = ByteBuffer.allocate(onlineBytes.length + 4);
                                    buff.putInt(length);
                                    buff.put(onlineBytes);
                                    buff.flip();
                                    LogUtil.log("获取在线人员发送===");
                                    webSocket.send(buff.array());
                                }
                            }
                            // Only logs how many entries the online-user map holds; online itself
                            // is not filled here.
                            if (messageType == ChatMsg.MessageType.ONLINEUSERSRES) {
                                LogUtil.log("在线人员map===" + MyUtils.toMap(chatMessage.getExtradata()).size());

                            }
                        } catch (InvalidProtocolBufferException e) {

                            e.printStackTrace();
                        }
                    }
                });
                mwebSocket.setClosedCallback(new CompletedCallback() {
                    @Override
                    public void onCompleted(Exception ex) {
                        LogUtil.log("setClosedCallback===" + ex);
                    }
                });

            }
        });

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public WebSocket getMwebSocket() {
        return mwebSocket;
    }

    public void setMwebSocket(WebSocket mwebSocket) {
        this.mwebSocket = mwebSocket;
    }

    /**
     * online, isSuccess and chatMap are written only through their setters in this class, so they
     * stay null or 0 until a caller sets them.
     */
    public HashMap<String, String> getOnline() {
        return online;
    }

    public void setOnline(HashMap<String, String> online) {
        this.online = online;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Called from the connect callback in initToken after the login frame is sent and the data
     * handler is installed.
     */
    public interface Callback {
        void onWebSocketInited();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public LinkedHashMap<String, ArrayList<ChatMsg.MessageContent>> getChatMap() {
        return chatMap;
    }

    public void setChatMap(LinkedHashMap<String, ArrayList<ChatMsg.MessageContent>> chatMap) {
        this.chatMap = chatMap;
    }
}
