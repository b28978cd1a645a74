/*
 * Shows ReplyList entries in a list, one row per reply with the sender, the reply time and the
 * content. getView reuses a recycled row and its tagged ViewHolder, or else inflates the reply row
 * layout and tags it with a holder built by fromLayout. The sender and time go through format
 * strings from resources, so the text around them comes from those strings.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ReplyList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class MessageReplyAdapter extends ArrayAdapter<ReplyList> {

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
        // Views are looked up only when a row is inflated; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_reply_list, parent, false);
            viewHolder = ViewHolder.fromLayout((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReplyList replyList = getItem(position);
        // getString fills the placeholder in the replyTime format string with the reply time.
        // sendPeople works the same way for the sender.
        viewHolder.replyTime.setText(context.getString(R.string.replyTime, replyList.getReplyTime()));
        viewHolder.sendPeople.setText(context.getString(R.string.sendPeople, replyList.getReply()));
        viewHolder.content.setText(replyList.getContent());
        // root is the same view as convertView, so the returned row keeps its tag and holder.
        return viewHolder.root;
    }

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView sendPeople;
        public final TextView replyTime;
        public final TextView content;

        private ViewHolder(LinearLayout root, TextView sendPeople, TextView replyTime, TextView content) {
            this.root = root;
            this.sendPeople = sendPeople;
            this.replyTime = replyTime;
            this.content = content;
        }

        public static ViewHolder fromLayout(LinearLayout root) {
            TextView sendPeople = (TextView) root.findViewById(R.id.tv_sendPeople_adapterMessageReply);
            TextView replyTime = (TextView) root.findViewById(R.id.tv_replyTime_adapterMessageReply);
            TextView content = (TextView) root.findViewById(R.id.tv_content_adapterMessageReply);
            return new ViewHolder(root, sendPeople, replyTime, content);
        }
    }

    /**
     * 重写的ArrayAdapter构造函数 必须调用ArrayAdapter的构造函数
     *
     * @param context  上下文
     * @param replyLists 回复对象列表
     */
    public MessageReplyAdapter(Context context, List<ReplyList> replyLists) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default view is never used.
        super(context, 0, replyLists);

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

}
