/*
 * Shows the current user's forum replies as rows of two text fields, recycling each row through a
 * ViewHolder kept in the view's tag. The data comes from the MyAnswerDetail list given to the
 * constructor, and ArrayAdapter's getItem supplies each row's record.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CompanyForumMyAnswer;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class CompanyFroumMyAnswerAdapter extends ArrayAdapter<CompanyForumMyAnswer.MyAnswerDetail> {
    private LayoutInflater   inflater;

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView tvType;
        public final TextView tvTitle;

        private ViewHolder(LinearLayout root, TextView tvType, TextView tvTitle) {
            this.root = root;
            this.tvType = tvType;
            this.tvTitle = tvTitle;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView tvType = (TextView) root.findViewById(R.id.tv_myPublish_type);
            TextView tvTitle = (TextView) root.findViewById(R.id.tv_myPublish_title);
            return new ViewHolder(root, tvType, tvTitle);
        }

    }

    /**
     * The inflater is the only state needed; getItem comes from ArrayAdapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_ompanyforum_myanswer_list, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();
        CompanyForumMyAnswer.MyAnswerDetail item = getItem(position);
        // Despite the view names, tvType receives the reply's text and tvTitle receives its
        // registration date.
        holder.tvType.setText(item.getDiscussContents());
        holder.tvTitle.setText(item.getRegDate());
        return holder.root;
    }

    /**
     * Passes 0 as the layout resource because getView inflates the row layout itself.
     */
    public CompanyFroumMyAnswerAdapter(Context context, List<CompanyForumMyAnswer.MyAnswerDetail> objects)
    {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }
}
