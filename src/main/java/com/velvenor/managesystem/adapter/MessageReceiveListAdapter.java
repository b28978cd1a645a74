/*
 * Shows received Message objects in a list. Each row holds the sender name, send time, content, an
 * unread mark and a round letter avatar. getView reuses a recycled row and reads its ViewHolder
 * from the view tag. Otherwise it inflates the row layout and tags it with a new holder built by
 * ViewHolder.fromLayout. The constructor keeps the context for colors and the inflater for rows,
 * while ArrayAdapter holds the list itself.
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

public class MessageReceiveListAdapter extends ArrayAdapter<Message> {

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
        // Only a new row is inflated and tagged, because a recycled row already carries its
        // holder. As a result, findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message_receive, parent, false);
            // The cast requires the root of the row layout to be a LinearLayout.
            viewHolder = ViewHolder.fromLayout((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message message = getItem(position);
        viewHolder.userName.setText(message.getUserName());
        viewHolder.sendTime.setText(message.getSendTime());
        viewHolder.content.setText(message.getContent());
        String isRead = message.getIfRead();
        // The mark shows only when ifRead is F in either case. A null value or any other value
        // hides it.
        if (isRead != null && isRead.equalsIgnoreCase("F")) {
            viewHolder.readMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift.
            viewHolder.readMark.setVisibility(View.INVISIBLE);
        }

        // The avatar is the first character of the user name, drawn on a circle in the primary
        // color.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig().fontSize(50)
                .endConfig().buildRound(MyStringUtil.substring(message.getUserName(), 0, 1)
                        , context.getResources().getColor(R.color.primary));
        viewHolder.logo.setImageDrawable(drawable);
        return viewHolder.root;
    }

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView userName;
        public final TextView sendTime;
        public final TextView content;
        public final TextView readMark;
        public final ImageView logo;

        private ViewHolder(LinearLayout root, TextView userName, TextView sendTime, TextView content, TextView readMark, ImageView logo) {

            this.root = root;
            this.userName = userName;
            this.sendTime = sendTime;
            this.content = content;
            this.readMark = readMark;
            this.logo = logo;

        }

        public static ViewHolder fromLayout(LinearLayout root) {
            TextView userName = (TextView) root.findViewById(R.id.tv_lv_receivepeople);
            TextView sendTime = (TextView) root.findViewById(R.id.tv_lv_sendtime);
            TextView content = (TextView) root.findViewById(R.id.tv_lv_messagecontent);
            TextView readMark = (TextView) root.findViewById(R.id.tv_isRead_messageReceive);
            ImageView logo = (ImageView) root.findViewById(R.id.iv_logo);
            return new ViewHolder(root, userName, sendTime, content, readMark, logo);
        }
    }

    /**
     * 重写的ArrayAdapter构造函数 必须调用ArrayAdapter的构造函数
     *
     * @param context  上下文
     * @param messages message对象列表
     */
    public MessageReceiveListAdapter(Context context, List<Message> messages) {
        super(context, 0, messages);

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

}
