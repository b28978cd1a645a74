/*
 * Shows sent Message objects with the receiver's name, the send time, the content and a round
 * letter avatar, reusing the received-message row layout. getView reuses a recycled row and the
 * ViewHolder stored in its tag. Otherwise it inflates the layout and tags it with a holder made by
 * fromLayout. The read mark in that layout is hidden on every bound row, and a null item leaves
 * the row as it was.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class MessageSendListAdapter extends ArrayAdapter<Message> {

    private LayoutInflater inflater;

    private Context context;

    /**
     * @param position    当前需要显示的数据的索引
     * @param convertView 要填充的视图或之前废弃的视图
     * @param parent      父视图
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are found once per inflated row, and later binds read the holder from the tag.
        if (convertView == null) {
            // This uses the same layout and view ids as the received list. Here, though, the first
            // text view carries the receiver rather than the sender.
            convertView = inflater.inflate(R.layout.adapter_message_receive, parent, false);
            viewHolder = ViewHolder.fromLayout((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message message = getItem(position);
        // A null item returns the row unfilled, so a recycled row still shows the previous
        // message's text.
        if (message == null) {
            return viewHolder.root;
        }
        String userName = message.getReceiverName();
        viewHolder.receiverName.setText(userName);
        viewHolder.sendTime.setText(message.getSendTime());
        viewHolder.content.setText(message.getContent());
        // Hidden on every filled row, because this list shows no read state.
        viewHolder.readMark.setVisibility(View.INVISIBLE);

        // The avatar letter is the first character of the receiver name, drawn on a circle in the
        // primary color.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig().fontSize(50)
                .endConfig().buildRound(MyStringUtil.substring(userName, 0, 1)
                        , context.getResources().getColor(R.color.primary));
        viewHolder.logo.setImageDrawable(drawable);

        return viewHolder.root;
    }

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView receiverName;
        public final TextView sendTime;
        public final TextView content;
        public final TextView readMark;
        public final ImageView logo;

        private ViewHolder(LinearLayout root, TextView receiverName, TextView sendTime, TextView content, TextView readMark, ImageView logo) {

            this.root = root;
            this.receiverName = receiverName;
            this.sendTime = sendTime;
            this.content = content;
            this.readMark = readMark;
            this.logo = logo;

        }

        public static ViewHolder fromLayout(LinearLayout root) {
            TextView receiverName = (TextView) root.findViewById(R.id.tv_lv_receivepeople);
            TextView sendTime = (TextView) root.findViewById(R.id.tv_lv_sendtime);
            TextView content = (TextView) root.findViewById(R.id.tv_lv_messagecontent);
            TextView readMark = (TextView) root.findViewById(R.id.tv_isRead_messageReceive);
            ImageView logo = (ImageView) root.findViewById(R.id.iv_logo);
            return new ViewHolder(root, receiverName, sendTime, content, readMark, logo);
        }
    }

    /**
     * 重写的ArrayAdapter构造函数 必须调用ArrayAdapter的构造函数
     *
     * @param context  上下文
     * @param messages message对象列表
     */
    public MessageSendListAdapter(Context context, List<Message> messages) {
        // Resource id 0 is passed because getView inflates its own layout instead of
        // ArrayAdapter's default one.
        super(context, 0, messages);

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

}
