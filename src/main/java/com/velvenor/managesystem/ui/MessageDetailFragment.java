package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 消息详情: 已发消息 (type 0) 显示接收人, 收到的消息 (其他type) 显示发送人; 下面是发送时间和内容。
 */
public class MessageDetailFragment extends BaseFragment {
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
        type = getArguments().getInt(EXTRA_TYPE, 1);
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
            tvPerson.setText(getString(R.string.receivePeople, nonNull(message.getReceiverName())));
        } else {
            tvPerson.setText(getString(R.string.sendPeople, nonNull(message.getUserName())));
        }
        tvTime.setText(message.getSendTime());
        tvContent.setText(message.getContent());
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
