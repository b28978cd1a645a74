/*
 * Lists forum categories as rows, each with a name and an icon chosen from the category's custom
 * attribute code. getView recycles rows through a tag-stored ViewHolder. The adapter's empty state
 * is a flag fixed when it is built, not the live item count: either taken from the list at
 * construction or given by the caller.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class CompanyForumTypeAdapter extends ArrayAdapter<CompanyForumType> {
    private LayoutInflater   inflater;
    private Context context;
    /**
     * Value returned by isEmpty; it is only ever set in a constructor.
     */
    private boolean empty;

    private static class ViewHolder {
        public final LinearLayout root;
        public final ImageView ivImage;
        public final TextView tvTypeName;



        private ViewHolder(LinearLayout root, ImageView ivImage, TextView tvTypeName) {
            this.root = root;
            this.ivImage = ivImage;
            this.tvTypeName = tvTypeName;
        }

        public static ViewHolder create(LinearLayout root) {
            ImageView ivImage = (ImageView) root.findViewById(R.id.iv_topicForum_image);
            TextView tvTypeName = (TextView) root.findViewById(R.id.tv_topicForum_typeName);
            return new ViewHolder(root, ivImage, tvTypeName);
        }

    }

    /**
     * Rows are recycled: the holder is created on first inflation and read back from the tag
     * afterwards.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_forum_topic_type, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        CompanyForumType item = getItem(position);
        holder.tvTypeName.setText(item.getName());
        // Codes "01" through "07" each select their own icon; null or any other value falls back
        // to the same icon as "01", so every row always gets an icon.
        String customAttr = item.getCustomAttrs();
        Drawable drawable;
        if ("01".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.qiyexinwen);
        }else if ("02".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.danweibaogao);
        }else if ("03".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.qiyebaogao);
        }else if ("04".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.gerenxinde);
        }else if ("05".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.gongzuojianyi);
        }else if ("06".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.gerenganxiang);
        }else if ("07".equals(customAttr)){
            drawable = context.getResources().getDrawable(R.drawable.qita);
        }else {
            drawable = context.getResources().getDrawable(R.drawable.qiyexinwen);
        }
        holder.ivImage.setImageDrawable(drawable);
        return holder.root;
    }

    /**
     * Takes a snapshot of emptiness at construction: built with an empty list and filled later,
     * the adapter still reports empty.
     */
    public CompanyForumTypeAdapter(Context context, List<CompanyForumType> objects)
    {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        empty = super.isEmpty();
    }
    /**
     * Lets the caller decide what isEmpty reports, whatever the list actually holds.
     */
    public CompanyForumTypeAdapter(Context context, List<CompanyForumType> objects,boolean empty)
    {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.empty = empty;
    }
    /**
     * Overrides the live count check; AdapterView uses this result to decide whether to show its
     * empty view.
     */
    @Override
    public boolean isEmpty() {
        return empty;
    }
}
