/*
 * Parses each incoming WebSocket frame as a protobuf ChatMessage and passes it to one handler per
 * message type. A login reply's JSON extradata sets the success flag on the shared WebSoketManger.
 * A successful login then sends an online-users request over the same socket. The online-users
 * reply is stored on the manager as a map.
 */
package com.velvenor.managesystem.entity;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvenor.managesystem.entity.ChatMsg.ChatMessage;
import com.velvenor.managesystem.entity.ChatMsg.ClientType;
import com.velvenor.managesystem.entity.ChatMsg.MessageContent;
import com.velvenor.managesystem.entity.ChatMsg.MessageType;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class MyCallback implements DataCallback {
	/**
	 * Token put into the online-users request sent after login.
	 */
	private String mToken;
	private WebSocket mwebSocket;
	WebSoketManger webSoketManger;

	public MyCallback(String token,WebSocket mwebSocket,WebSoketManger webSoketManger) {
		this.mToken=token;
		this.mwebSocket=mwebSocket;
		this.webSoketManger=webSoketManger;
	}

	@Override
	public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList byteBufferList) {
		// The whole remaining buffer is parsed as one message, with no length prefix removed.
		byte[] datas =byteBufferList.getBytes(byteBufferList.remaining());
		try {
			ChatMessage chatMessage=ChatMessage.parseFrom(datas);
			MessageType mt=chatMessage.getMsgType();
			// The ifs are separate, but mt holds one enum value, so at most one branch runs per
			// frame.
			if (mt==MessageType.CHATMSG) {//有消息
				updateMessage(chatMessage.getMsgPayload());
			}
			if (mt==MessageType.HISMSGRES) {//有历史消息信息
				updateHistoryMessage(chatMessage);
			}
			if (mt==MessageType.LOGINRES) {//登录返回
				// Gson returns null for empty extradata, which the next check treats as a failed
				// login.
				ChatLoginSuccess  mChatLoginSuccess=new Gson().fromJson(chatMessage.getExtradata(),ChatLoginSuccess.class);
				LogUtil.log("登录信息==="+new Gson().toJson(mChatLoginSuccess));
				if (mChatLoginSuccess == null) {
					webSoketManger.setIsSuccess(0);
					return;
				}
				loginMessage(mChatLoginSuccess.getIsSuccess());
				// Only "1" counts as success; any other value sets the flag to 0.
				if(MyStringUtil.isEqual("1", mChatLoginSuccess.getIsSuccess())){
					webSoketManger.setIsSuccess(1);
					// 登录成功后请求在线人员，消息前加4字节长度
					ChatMessage.Builder b = ChatMessage.newBuilder();
					b.setToken(mToken);
					b.setCType(ClientType.ANDROID);
					b.setMsgType(MessageType.ONLINEUSERS);
					byte[] msg = b.build().toByteArray();
					int length = msg.length;

					// The frame is a 4-byte big-endian length, then the message: 20 message bytes
					// give 24 bytes starting 00 00 00 14.
					ByteBuffer bb = ByteBuffer.allocate(msg.length + 4);

					bb.putInt(length);
					bb.put(msg);
					bb.flip();

					LogUtil.log("获取在线人员发送===");
					// The backing array is exactly length plus 4 bytes, so no unused tail is sent.
					mwebSocket.send(bb.array());

				}else{
					webSoketManger.setIsSuccess(0);
				}

			}

			if (mt==MessageType.ONLINEUSERSRES) { //拿到在线人员
				// The manager gets the parsed map and the handler gets the raw string.
				HashMap<String ,String>  maps = MyUtils.toMap(chatMessage.getExtradata());
				webSoketManger.setOnline(maps);
				updateOnlineStatus(chatMessage.getExtradata());
			}
			if (mt == MessageType.GETGROUPSRES) {//返回群组信息
				updateChatGroup(chatMessage);
			}
			if (mt == MessageType.CREATEGROUPRES) {//创建群组信息返回
				addChatGroup(chatMessage);
			}
			if (mt == MessageType.GETGROUPUSERSRES) {
				getGroupUsers(chatMessage);
			}
			if (mt == MessageType.DELGROUPRES) {//删除群组
				delGroup(chatMessage);

			}

			if (mt == MessageType.GET_RESOURCE_RES) {//获取资源
				getResource(chatMessage);

			}
			if (mt == MessageType.RESOURCE_UPLOADRES) {//更新资源
				updateResource(chatMessage);

			}
			if (mt == MessageType.DOWN_RESOURCE_RES) {//下载资源
				downResource(chatMessage);

			}
			if (mt == MessageType.DEL_RESOURCE_RES) {//删除资源
				delResource(chatMessage);

			}

		} catch (InvalidProtocolBufferException e) {
			// A malformed frame is printed and dropped; runtime errors such as bad login JSON are
			// not caught here.
			e.printStackTrace();
		}

	}

	private void loginMessage(String is){

	}

	/**
	 * These handlers are public and non-final, so a subclass can override them per reply type.
	 */
	public void getGroupUsers(ChatMessage chatMessage){

	}

	public void updateHistoryMessage(ChatMessage chatMessage) {
		return;
	}


	public void updateChatGroup(ChatMessage chatMessage){

	}


	public void addChatGroup(ChatMessage chatMessage){

	}


	public void delGroup(ChatMessage chatMessage){

	}
	public void getResource(ChatMessage chatMessage){

	}
	public void updateResource(ChatMessage chatMessage){

	}
	public void delResource(ChatMessage chatMessage){

	}
	public void downResource(ChatMessage chatMessage){

	}
	public void updateOnlineStatus(String s) {
		return;
	}
	public void updateMessage(MessageContent mc){

	}

}
