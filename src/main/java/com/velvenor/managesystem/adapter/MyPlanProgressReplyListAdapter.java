/*
 * Lists plan replies as chat rows. Each row holds one layout for the current user's replies and
 * one for everyone else's, and getView shows only the one that fits the reply. Rows are inflated
 * once and reused through a ViewHolder kept in the view's tag. Ownership comes from comparing the
 * reply's staff id with the job number of the user built from the context.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ReplyOtherListBean;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class MyPlanProgressReplyListAdapter extends ArrayAdapter<ReplyOtherListBean> {
    private Context context;
    private LayoutInflater inflater;

    public MyPlanProgressReplyListAdapter(Context context, List<ReplyOtherListBean> objects) {
        // Resource id 0 goes unused, since getView inflates its own row layout instead of
        // ArrayAdapter's default one.
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.context= context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and scanned. A reused row's holder comes from its tag, which
        // is set right after creation.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_plan_reply, parent, false);
            holder = ViewHolder.create((RelativeLayout)convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        ReplyOtherListBean item = getItem(position);
        // A null item leaves the row as it was, so a reused row keeps the previous reply's
        // content.
        if (item == null){
            return holder.root;
        }

        CurrentUser user =CurrentUser.newInstance(context);
        // Case is ignored, so staff id ab12 matches job number AB12; a null staff id throws
        // NullPointerException.
        if (item.getRegStaffId().equalsIgnoreCase(user.getJobNumber())) {
            // Each branch sets both visibilities because a reused row may last have shown the
            // other layout.
            holder.otherReplyLayout.setVisibility(View.GONE);
            holder.myReplyLayout.setVisibility(View.VISIBLE);
            holder.myDate.setText(item.getRegDate());
            holder.meLabel.setText("我");
            holder.myReply.setText(item.getReplyMsg());
        } else {
            holder.otherReplyLayout.setVisibility(View.VISIBLE);
            holder.myReplyLayout.setVisibility(View.GONE);
            holder.otherDate.setText(item.getRegDate());
            holder.replyName.setText(item.getRegStaffName());
            holder.otherReply.setText(item.getReplyMsg());
        }
        return holder.root;
    }

    /**
     * Caches a row's sub-views so that a reused row needs no further lookups; root is the inflated
     * row that getView returns.
     */
    private static class ViewHolder {
        public final RelativeLayout root;
        final RelativeLayout otherReplyLayout;
        final RelativeLayout myReplyLayout;
        final TextView otherDate;
        final TextView otherReply;
        final TextView myDate;
        final TextView myReply;
        final TextView meLabel;
        final TextView replyName;

        private ViewHolder(RelativeLayout root, RelativeLayout otherReplyLayout, RelativeLayout myReplyLayout, TextView otherDate, TextView otherReply, TextView myDate, TextView myReply, TextView meLabel, TextView replyName) {
            this.root = root;
            this.otherReplyLayout = otherReplyLayout;
            this.myReplyLayout = myReplyLayout;
            this.otherDate = otherDate;
            this.otherReply = otherReply;
            this.myDate = myDate;
            this.myReply = myReply;
            this.meLabel = meLabel;
            this.replyName = replyName;
        }

        /**
         * The root must contain these ids. findViewById gives null for a missing one, and that
         * field then throws when getView uses it.
         */
        public static ViewHolder create(RelativeLayout root) {
            RelativeLayout otherReplyLayout = (RelativeLayout) root.findViewById(R.id.rl_otherReply);
            RelativeLayout myReplyLayout = (RelativeLayout) root.findViewById(R.id.rl_myReply);
            TextView otherDate = (TextView) root.findViewById(R.id.tv_replyDate);
            TextView otherReply = (TextView) root.findViewById(R.id.tv_otherReply);
            TextView myDate = (TextView) root.findViewById(R.id.tv_myDate);
            TextView myReply = (TextView) root.findViewById(R.id.tv_myReply);
            TextView meLabel = (TextView) root.findViewById(R.id.tv_me);
            TextView replyName = (TextView) root.findViewById(R.id.tv_reply_name);

            return new ViewHolder(root, otherReplyLayout, myReplyLayout, otherDate, otherReply, myDate, myReply, meLabel,replyName);
        }
    }
}
