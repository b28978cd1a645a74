/*
 * Binds customer problem replies into the three label and value rows of BaseListAdapter's holder.
 * bindData casts each entity to CustomerProblemReply, so the list must hold only that type.
 * bindReply sets the fixed labels, fills in the replier name, the re-formatted registration date
 * and the reply text, then colours the first row black.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.CustomerProblemReply;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class CustomerProblemReplyListAdapter extends BaseListAdapter {

    public CustomerProblemReplyListAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public void bindData(int position, ViewHolder holder, Object entity) {
        bindReply(position, holder, (CustomerProblemReply) entity);
    }

    public void bindReply(int position, ViewHolder holder,
                          CustomerProblemReply customerProblemReply) {
        holder.mTitleOneTv.setText(R.string.reply_person);
        holder.mTitleTwoTv.setText(R.string.reply_time);
        holder.mTitleThreeTv.setText(R.string.reply_content);

        holder.mContentOneTv.setText(customerProblemReply.getRegStaffName());
        // The stored date string is parsed by MyDateUtil.toDate and formatted again by
        // toDateString before display.
        holder.mContentTwoTv.setText(MyDateUtil.toDateString(MyDateUtil.toDate(customerProblemReply.getRegDate())));
        holder.mContentThreeTv.setText(customerProblemReply.getReplayContent());

        // Only the first label and value pair gets an explicit black colour. The other rows keep
        // whatever colour the layout gives them.
        holder.mTitleOneTv.setTextColor(Color.BLACK);
        holder.mContentOneTv.setTextColor(Color.BLACK);
    }
}
