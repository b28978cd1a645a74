/*
 * Stand-in for the app's chat server (the WebSocket server behind the "消息论坛" function), which
 * cannot be had here. It runs on AndroidAsync's own server side in the test's (Robolectric) JVM,
 * on 127.0.0.1, and speaks the app's protocol: every frame from the app is one ChatMsg.ChatMessage
 * after a 4-byte big-endian length; every frame to the app is one ChatMessage alone, as MyCallback
 * parses it. A LOGIN token is an unsigned JWT whose "sub" claim is the user's account (token()
 * makes one). Groups, messages and files are kept in memory, and every answer comes from them;
 * a user's name is the one that the seed's users (seed.json, beside it) give the account.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.velvenor.managesystem.entity.ChatMsg.ChatMessage;
import com.velvenor.managesystem.entity.ChatMsg.FileInfo;
import com.velvenor.managesystem.entity.ChatMsg.MessageContent;
import com.velvenor.managesystem.entity.ChatMsg.MessageType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ChatServer {
    /** The sub-protocol that the app asks for when it opens the socket. */
    private static final String PROTOCOL = "1235";
    /** The audience of the whole organisation's group chat. */
    private static final String ORG = "org";
    private static final int HISTORY_PAGE = 20;

    private final Gson gson = new Gson();
    private final AsyncServer loop = new AsyncServer("chat-stand-in");
    private final AsyncHttpServer http = new AsyncHttpServer();
    private final AsyncServerSocket socket;
    /** Each logged-in socket and its account. */
    private final Map<WebSocket, String> online = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<MessageContent> messages = new ArrayList<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final List<ChatMessage> received = new ArrayList<>();
    /** The users' names by account. */
    private final Map<String, String> names = new LinkedHashMap<>();
    private long nextId = 1;

    private ChatServer(int port) throws IOException {
        try (InputStream in = ChatServer.class.getResourceAsStream("seed.json")) {
            for (JsonElement user : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("users")) {
                names.put(text(user.getAsJsonObject(), "username"), text(user.getAsJsonObject(), "realName"));
            }
        }
        http.websocket("/.*", PROTOCOL, new AsyncHttpServer.WebSocketRequestCallback() {
            @Override
            public void onConnected(final WebSocket webSocket, AsyncHttpServerRequest request) {
                webSocket.setDataCallback(new DataCallback() {
                    @Override
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                        ByteBuffer frame = ByteBuffer.wrap(bb.getAllByteArray());
                        while (frame.remaining() >= 4) {
                            byte[] bytes = new byte[Math.max(0, Math.min(frame.getInt(), frame.remaining()))];
                            frame.get(bytes);
                            try {
                                handle(webSocket, ChatMessage.parseFrom(bytes));
                            } catch (InvalidProtocolBufferException e) {
                                return;
                            }
                        }
                    }
                });
                webSocket.setClosedCallback(new CompletedCallback() {
                    @Override
                    public void onCompleted(Exception ex) {
                        synchronized (ChatServer.this) {
                            online.remove(webSocket);
                        }
                    }
                });
            }
        });
        socket = loop.listen(InetAddress.getByName("127.0.0.1"), port, http.getListenCallback());
        if (socket == null) {
            loop.stop();
            throw new IOException("chat stand-in could not listen on port " + port);
        }
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static ChatServer start(int port) throws IOException {
        return new ChatServer(port);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The address to store under ApiConst.KEY_CHAT_URL. */
    public String getUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    public void stop() {
        List<WebSocket> open;
        synchronized (this) {
            open = new ArrayList<>(online.keySet());
        }
        for (WebSocket webSocket : open) {
            webSocket.close();
        }
        socket.stop();
        loop.stop();
    }

    /** A token for the account, as the auth center hands it out: an unsigned JWT with "sub". */
    public static String token(String account) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", account);
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Every message of the type that the app sent, oldest first. */
    public synchronized List<ChatMessage> received(MessageType type) {
        List<ChatMessage> out = new ArrayList<>();
        for (ChatMessage message : received) {
            if (message.getMsgType() == type) {
                out.add(message);
            }
        }
        return out;
    }

    private synchronized void handle(WebSocket from, ChatMessage in) {
        received.add(in);
        MessageType type = in.getMsgType();
        if (type == MessageType.LOGIN) {
            String account = account(in.getToken());
            if (account != null) {
                online.put(from, account);
            }
            send(from, MessageType.LOGINRES, "{\"isSuccess\":\"" + (account != null ? 1 : 0) + "\"}");
            return;
        }
        String me = online.get(from);
        if (me == null) {
            return;
        }
        if (type == MessageType.ONLINEUSERS) {
            Map<String, String> users = new LinkedHashMap<>();
            for (String account : online.values()) {
                users.put(account, account);
            }
            send(from, MessageType.ONLINEUSERSRES, gson.toJson(users));
        } else if (type == MessageType.CHATMSG) {
            relay(me, in.getMsgPayload());
        } else if (type == MessageType.HISMSG) {
            send(from, MessageType.HISMSGRES, history(me, json(in.getExtradata())));
        } else if (type == MessageType.GETGROUPS) {
            String spid = text(json(in.getExtradata()), "spid");
            List<Group> mine = new ArrayList<>();
            for (Group group : groups.values()) {
                if (group.members.containsKey(spid)) {
                    mine.add(group);
                }
            }
            send(from, MessageType.GETGROUPSRES, gson.toJson(mine));
        } else if (type == MessageType.CREATEGROUP) {
            send(from, MessageType.CREATEGROUPRES, saveGroup(me, json(in.getExtradata())) ? "1" : "0");
        } else if (type == MessageType.GETGROUPUSERS) {
            List<Map<String, String>> users = new ArrayList<>();
            Group group = groups.get(in.getExtradata());
            for (Map.Entry<String, String> member : group == null
                    ? Collections.<String, String>emptyMap().entrySet() : group.members.entrySet()) {
                Map<String, String> user = new LinkedHashMap<>();
                user.put("userAccount", member.getKey());
                user.put("userName", member.getValue());
                users.add(user);
            }
            send(from, MessageType.GETGROUPUSERSRES, gson.toJson(users));
        } else if (type == MessageType.DELGROUP) {
            send(from, MessageType.DELGROUPRES, groups.remove(in.getExtradata()) != null ? "1" : "0");
        } else if (type == MessageType.RESOURCE_UPLOAD) {
            String owner = in.getResource().getOwner();
            for (FileInfo file : in.getResource().getFilesList()) {
                String id = String.valueOf(nextId++);
                files.put(id, new StoredFile(id, owner, file.getFileName(), file.getFilePayLoad().toByteArray()));
            }
            send(from, MessageType.RESOURCE_UPLOADRES, filesOf(owner));
        } else if (type == MessageType.GET_RESOURCE) {
            send(from, MessageType.GET_RESOURCE_RES, filesOf(in.getExtradata()));
        } else if (type == MessageType.DEL_RESOURCE) {
            send(from, MessageType.DEL_RESOURCE_RES, files.remove(in.getExtradata()) != null ? "1" : "0");
        }
    }

    /**
     * Keeps the message and hands it to its audience and back to the sender: the whole
     * organisation, a group's members, or one user.
     */
    private void relay(String me, MessageContent content) {
        messages.add(content);
        Set<String> audience = new HashSet<>();
        Group group = groups.get(content.getAudienceId());
        if (content.getIsGroupChat() == 1 && ORG.equals(content.getAudienceId())) {
            audience.addAll(online.values());
        } else if (content.getIsGroupChat() == 1 && group != null) {
            audience.addAll(group.members.keySet());
        } else if (content.getIsGroupChat() == 0) {
            audience.add(content.getAudienceId());
        }
        audience.add(me);
        ChatMessage out = ChatMessage.newBuilder().setMsgType(MessageType.CHATMSG).setMsgPayload(content).build();
        for (Map.Entry<WebSocket, String> user : online.entrySet()) {
            if (audience.contains(user.getValue())) {
                user.getKey().send(out.toByteArray());
            }
        }
    }

    /**
     * One page of the conversation "spid" (a group id, "org", or the other user of a private
     * chat), newest first, older than "lastMsgTime" when it is given.
     */
    private String history(String me, JsonObject request) {
        String spid = text(request, "spid");
        String lastMsgTime = text(request, "lastMsgTime");
        long before = lastMsgTime.isEmpty() ? Long.MAX_VALUE : Long.parseLong(lastMsgTime);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && page.size() < HISTORY_PAGE; i--) {
            MessageContent m = messages.get(i);
            boolean inChat = m.getIsGroupChat() == 1 ? spid.equals(m.getAudienceId())
                    : (spid.equals(m.getAudienceId()) && me.equals(m.getSpeakerId()))
                    || (spid.equals(m.getSpeakerId()) && me.equals(m.getAudienceId()));
            if (inChat && m.getOccureTime() < before) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("content", m.getContent());
                item.put("speakerId", m.getSpeakerId());
                item.put("sendTime", m.getOccureTime());
                page.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("spid", spid);
        answer.put("historyList", page);
        return gson.toJson(answer);
    }

    /**
     * A new group (no "groupId"), or new name, description and, when "userArr" is sent, members
     * of a kept one. The creator is always a member.
     */
    private boolean saveGroup(String me, JsonObject request) {
        String id = text(request, "groupId");
        Group group = id.isEmpty() ? new Group(String.valueOf(nextId++), me, names.getOrDefault(me, me)) : groups.get(id);
        if (group == null || text(request, "groupName").isEmpty()) {
            return false;
        }
        group.roomName = text(request, "groupName");
        group.roomDesc = text(request, "groupDesc");
        if (request.has("userArr") && request.get("userArr").isJsonArray()) {
            group.members.clear();
            group.members.put(group.creatorId, group.creatorName);
            for (JsonElement user : request.getAsJsonArray("userArr")) {
                group.members.put(text(user.getAsJsonObject(), "account"), text(user.getAsJsonObject(), "fullname"));
            }
        }
        groups.put(group.id, group);
        return true;
    }

    /** The owner's files as the app lists them: id and path. */
    private String filesOf(String owner) {
        List<Map<String, String>> list = new ArrayList<>();
        for (StoredFile file : files.values()) {
            if (file.owner.equals(owner)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", file.id);
                item.put("filePath", file.owner + "/" + file.fileName);
                list.add(item);
            }
        }
        return gson.toJson(list);
    }

    private static void send(WebSocket to, MessageType type, String extradata) {
        to.send(ChatMessage.newBuilder().setMsgType(type).setExtradata(extradata).build().toByteArray());
    }

    /** The "sub" claim of a token that token() or an auth center made, or null. */
    private static String account(String token) {
        String[] parts = token.split("\\.");
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String account = text(claims, "sub");
            return account.isEmpty() ? null : account;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject json(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A group as the app's ChatGroup reads it; its members (account to name) are not sent. */
    private static class Group {
        final String id;
        final String creatorId;
        final String creatorName;
        final String createTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
        String roomName;
        String roomDesc;
        final transient Map<String, String> members = new LinkedHashMap<>();

        Group(String id, String creator, String creatorName) {
            this.id = id;
            this.creatorId = creator;
            this.creatorName = creatorName;
            members.put(creator, creatorName);
        }
    }

    private static class StoredFile {
        final String id;
        final String owner;
        final String fileName;
        final byte[] payload;

        StoredFile(String id, String owner, String fileName, byte[] payload) {
            this.id = id;
            this.owner = owner;
            this.fileName = fileName;
            this.payload = payload;
        }
    }
}
