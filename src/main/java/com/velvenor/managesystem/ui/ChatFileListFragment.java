/*
 * Shows the files attached to one chat group and lets the user upload or delete them over the
 * shared websocket. Each request is a ChatMsg protobuf carrying the token and the ANDROID client
 * type, sent as one frame made of a 4-byte length followed by the message bytes. loadFiles asks
 * for the group's files when the view is set up. The server's reply arrives through
 * onResourceFetched, which parses the JSON file list and posts it to messageHandler, where the
 * list and adapter are refreshed. A deletion removes its row at once, while an upload shows a
 * progress dialog until the next message is handled.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.velvenor.managesystem.adapter.AttachFileAdapter;
import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.FileItem;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class ChatFileListFragment extends WebsoketChatBaseFragment {
    @BindView(R.id.iv_attachFile)
    ImageView mIvAttachFile;
    @BindView(R.id.lv_file)
    MyListView mLvFile;
    /**
     * Backing list for the adapter. It is cleared and refilled in place rather than replaced,
     * since the adapter was built with this list object.
     */
    private ArrayList<FileItem> fileItems;
    private AttachFileAdapter attachFileAdapter;
    private ChatGroup chatGroup;
    /**
     * The what code for a file-list refresh, posted by onResourceFetched and matched in
     * messageHandler.
     */
    private int msgRefresh = 0x01;

    private int msgReserved2 = 0x02;
    private int msgReserved3 = 0x03;
    private int msgReserved4 = 0x04;

    /**
     * A Handler made with no arguments uses the looper of the thread that creates it, so list and
     * view changes in handleMessage run there, whichever thread posts the message.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The progress dialog opened before an upload is closed for every message, whatever
            // its what code, so a file-list reply ends it.
            MyUtils.dismissProgressDialog();
            if (message.what == msgRefresh) {
                fileItems.clear();
                // message.obj is the FileItem array parsed in onResourceFetched; the old contents
                // are dropped so the list matches the latest reply.
                fileItems.addAll(Arrays.asList((FileItem[]) message.obj));
                // The adapter is built once, on the first reply, together with the delete
                // callback; later replies only notify it.
                if (attachFileAdapter == null) {
                    attachFileAdapter = new AttachFileAdapter(mActivity, fileItems, new AttachFileAdapter.Callback() {
                        @Override
                        public void onDeleteRequested(FileItem file) {
                            // The row is removed and redrawn locally before the delete request
                            // goes out, and the list does not wait for the server's answer.
                            if (file != null) {
                                fileItems.remove(file);
                                attachFileAdapter.notifyDataSetChanged();
                                deleteFile(file.getId());
                            }
                        }
                    });
                    mLvFile.setAdapter(attachFileAdapter);
                }

                attachFileAdapter.notifyDataSetChanged();
            }

            if (message.what == msgReserved2) {

            }

            if (message.what == msgReserved3) {
            }

            if (message.what == msgReserved4) {
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Any item that is not a ChatGroup, null included, yields an empty ChatGroup, so later
        // chatGroup.getId() calls always have an object to run on.
        chatGroup = (mBaseParams.getItem() instanceof ChatGroup) ? (ChatGroup) mBaseParams.getItem() : new ChatGroup();
        setTitleCustom("附件");
        // Created here so that handleMessage has a list to clear when the first reply comes in.
        fileItems = new ArrayList<>();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_chatfile_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The request reads chatGroup, which initData sets, so initData must have run before this
        // point.
        loadFiles();
        mIvAttachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the upload dialog. Its callback builds a RESOURCE_UPLOAD message with the
                // group id as owner and one file entry holding the file's name and full contents.
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String newFileName, String filePath, int fileType) {
                        // An empty path sends nothing and shows no dialog.
                        if (!MyStringUtil.isEmpty(filePath)) {
                            ChatMsg.ChatMessage.Builder chatMsgBuilder = ChatMsg.ChatMessage.newBuilder();
                            //设置token
                            chatMsgBuilder.setToken(token);
                            //设置用户终端类型
                            chatMsgBuilder.setCType(ChatMsg.ClientType.ANDROID);
                            chatMsgBuilder.setMsgType(ChatMsg.MessageType.RESOURCE_UPLOAD);

                            ChatMsg.ChatResource.Builder chatResourceBuilder = ChatMsg.ChatResource.newBuilder();
                            //设置资源拥有者
                            chatResourceBuilder.setOwner(chatGroup.getId());
                            ChatMsg.FileInfo.Builder fileinfoBuilder = ChatMsg.FileInfo.newBuilder();

                            fileinfoBuilder.setFileName(FileUtil.getFileName(filePath));
                            FileInputStream fileInputStream = null;
                            try {
                                fileInputStream = new FileInputStream(filePath);
                                // ByteString.readFrom reads the stream to its end, so the whole
                                // file is held in memory inside the message.
                                fileinfoBuilder.setFilePayLoad(ByteString.readFrom(fileInputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                                // On a read failure the finally block still closes the stream, and
                                // the upload is dropped before the progress dialog is shown.
                                return;
                            } finally {
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                            chatResourceBuilder.addFiles(fileinfoBuilder.build());
                            //将资源信息写入消息体中
                            chatMsgBuilder.setResource(chatResourceBuilder.build());

                            byte[] toSend = chatMsgBuilder.build().toByteArray();
                            int toSendLen = toSend.length;
                            // ByteBuffer writes the int big-endian, so a 300-byte message becomes
                            // a 304-byte frame starting 00 00 01 2C. The buffer is sized exactly,
                            // so array() returns just the frame; flip changes only the position
                            // and limit.
                            ByteBuffer buff = ByteBuffer.allocate(4 + toSend.length);
                            buff.putInt(toSendLen);
                            buff.put(toSend);
                            buff.flip();
                            byte[] barray = buff.array();
                            // The dialog opens just before sending and is closed by messageHandler
                            // on the next message it handles.
                            MyUtils.showProgressDialog(getActivity());
                            webSocket.send(barray);
                        }
                    }
                }));
            }
        });
    }

    private void loadFiles() {
        //请求文件
        ChatMsg.ChatMessage.Builder chatMsgBuilder = ChatMsg.ChatMessage.newBuilder();
        //设置token
        chatMsgBuilder.setToken(token);
        //设置用户终端类型
        chatMsgBuilder.setCType(ChatMsg.ClientType.ANDROID);
        chatMsgBuilder.setMsgType(ChatMsg.MessageType.GET_RESOURCE);
        // The group id travels in extradata, and the reply is handled in onResourceFetched.
        chatMsgBuilder.setExtradata(chatGroup.getId());
        byte[] toSend = chatMsgBuilder.build().toByteArray();
        int toSendLen = toSend.length;
        ByteBuffer buff = ByteBuffer.allocate(4 + toSend.length);
        buff.putInt(toSendLen);
        buff.put(toSend);
        buff.flip();
        byte[] barray = buff.array();
        webSocket.send(barray);
    }

    /**
     * Sends a resource-delete request for one file, by its id, in the same length-prefixed frame.
     */
    private void deleteFile(final String id) {
        ChatMsg.ChatMessage.Builder chatMsgBuilder = ChatMsg.ChatMessage.newBuilder();
        //设置token
        chatMsgBuilder.setToken(token);
        //设置用户终端类型
        chatMsgBuilder.setCType(ChatMsg.ClientType.ANDROID);
        chatMsgBuilder.setMsgType(ChatMsg.MessageType.DEL_RESOURCE);
        // The file id travels in extradata; the local list was already updated by the adapter
        // callback.
        chatMsgBuilder.setExtradata(id);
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
    void onResourceDownloaded(ChatMsg.ChatMessage serverMsg) {
        super.onResourceDownloaded(serverMsg);
    }

    @Override
    void onResourceDeleted(ChatMsg.ChatMessage serverMsg) {
        super.onResourceDeleted(serverMsg);
    }

    @Override
    void onResourceFetched(ChatMsg.ChatMessage resReqMsg) {
        super.onResourceFetched(resReqMsg);
        Message message = new Message();
        message.what = msgRefresh;
        // extradata holds a JSON array of files; for example, two file objects become a
        // two-element FileItem[]. The parse happens here, and only the array is handed to
        // messageHandler.
        message.obj = new Gson().fromJson(resReqMsg.getExtradata(), FileItem[].class);
        messageHandler.sendMessage(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields, mIvAttachFile and mLvFile, from the view the base class
        // inflated.
        ButterKnife.bind(this, view);
        return view;
    }
}
