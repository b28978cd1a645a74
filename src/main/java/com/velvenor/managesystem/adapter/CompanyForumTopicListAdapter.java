/*
 * Binds forum topics to list rows, one row per topic, using a recycled row layout whose child
 * views are cached in a ViewHolder stored as the row's tag. getView fills the title, content and
 * author name text, then starts asynchronous Volley image loads: one for the author avatar and up
 * to four for topic pictures, the pictures through bindPicture. It also shows the attachment's
 * file name, a relative posting time and the discussion count. The constructor obtains the shared
 * ImageLoader from RequestManager, and both getView and bindPicture use it.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.List;

/**
 * Items are CompanyForumTopic.actualObject records passed in through the constructor; the layout
 * id handed to ArrayAdapter is unused because getView inflates its own row layout.
 */
public class CompanyForumTopicListAdapter extends ArrayAdapter<CompanyForumTopic.actualObject> {
    private LayoutInflater   inflater;
    private Context          context;
    /**
     * Shared Volley loader used for both the avatar and the topic pictures; it is set once in the
     * constructor.
     */
    private ImageLoader imageLoader;
    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView tvTitle,tvContent;
        public final RoundImageView ivImage;
        public final TextView tvName,tvTime,tvNumber;
        public final ImageView ivPictureA,ivPictureB,ivPictureC,ivPictureD;
        public final TextView tvFile;

        /**
         * The parameter order here differs from the field declaration order, so create must pass
         * its arguments in exactly this order or views end up in the wrong fields.
         */
        private ViewHolder(LinearLayout root, TextView tvTitle, ImageView ivPictureA, ImageView ivPitureB,
                           ImageView ivPitureC, ImageView ivPitureD, TextView tvFile,TextView tvContent,
                           RoundImageView ivImage, TextView tvName, TextView tvTime, TextView tvNumber) {
            this.root = root;
            this.tvTitle = tvTitle;
            this.tvContent = tvContent;
            this.ivImage = ivImage;
            this.tvName = tvName;
            this.tvTime = tvTime;
            this.tvNumber = tvNumber;
            this.ivPictureA = ivPictureA;
            this.ivPictureB = ivPitureB;
            this.ivPictureC = ivPitureC;
            this.ivPictureD = ivPitureD;
            this.tvFile = tvFile;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView tvTitle = (TextView) root.findViewById(R.id.tv_title_forum);
            TextView tvContent = (TextView) root.findViewById(R.id.tv_content_forum);
            RoundImageView ivImage = (RoundImageView)root.findViewById(R.id.iv_image_forum);
            TextView tvName = (TextView)root.findViewById(R.id.tv_name_forum);
            TextView tvTime = (TextView)root.findViewById(R.id.tv_time_forum);
            TextView tvNumber = (TextView)root.findViewById(R.id.tv_number_forum);
            ImageView ivPictureA = (ImageView) root.findViewById(R.id.iv_pictureA_fourm);
            ImageView ivPictureB = (ImageView) root.findViewById(R.id.iv_pictureB_fourm);
            ImageView ivPictureC = (ImageView) root.findViewById(R.id.iv_pictureC_fourm);
            ImageView ivPictureD = (ImageView) root.findViewById(R.id.iv_pictureD_fourm);
            TextView tvFile = (TextView)root.findViewById(R.id.tv_file_forum);
            return new ViewHolder(root, tvTitle, ivPictureA, ivPictureB, ivPictureC, ivPictureD, tvFile,
                    tvContent, ivImage, tvName, tvTime, tvNumber);
        }
    }

    /**
     * A recycled row keeps whatever state the previous item left in it, so every branch below
     * explicitly sets each view's image or visibility.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_forum_topic_list, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();
        CompanyForumTopic.actualObject item = getItem(position);
        holder.tvTitle.setText(item.getTopicTitle());
        holder.tvContent.setText(item.getTopicContents());
        holder.tvName.setText(item.getRegStaffName());
        String userImage = item.getPicture();
        // The avatar path goes through FileUtil.convertPath before being made absolute, unlike the
        // topic pictures; the default photo drawable serves as both the loading placeholder and
        // the error image.
        if (!TextUtils.isEmpty(userImage)){
            String logoURL = ApiConst.getFullUrl(FileUtil.convertPath(userImage));
                    ImageLoader.ImageListener logoListener = ImageLoader.getImageListener(holder.ivImage, R.drawable.photo, R.drawable.photo);
                            imageLoader.get(logoURL, logoListener);
        }else {
            holder.ivImage.setImageResource(R.drawable.photo);
        }
        String PictureA = item.getTopicPicA();
        String PictureB = item.getTopicPicB();
        String PictureC = item.getTopicPicC();
        String PictureD = item.getTopicPicD();
        // If all four picture slots are empty, all four views are hidden and no request is made;
        // otherwise each slot is shown and loaded, or hidden, on its own by bindPicture.
        if (TextUtils.isEmpty(PictureA) && TextUtils.isEmpty(PictureB) && TextUtils.isEmpty(PictureC) && TextUtils.isEmpty(PictureD)){
            holder.ivPictureA.setVisibility(View.GONE);
            holder.ivPictureB.setVisibility(View.GONE);
            holder.ivPictureC.setVisibility(View.GONE);
            holder.ivPictureD.setVisibility(View.GONE);
        }else {
            bindPicture(PictureA,holder.ivPictureA);
            bindPicture(PictureB,holder.ivPictureB);
            bindPicture(PictureC,holder.ivPictureC);
            bindPicture(PictureD,holder.ivPictureD);
        }
        String file = item.getTopicFile();
        if(!TextUtils.isEmpty(file)){
            holder.tvFile.setVisibility(View.VISIBLE);
            // Keeps the text after the last slash: "files/a/report.pdf" gives "report.pdf"; with
            // no slash, lastIndexOf returns -1, so the whole string is kept.
            String fileName = file.substring(file.lastIndexOf("/") + 1, file.length());
            holder.tvFile.setText(fileName);
        }else{
            holder.tvFile.setVisibility(View.GONE);
        }
        String dateText = item.getRegDate();
        // Formats the registration date relative to the moment this row is bound, so the text only
        // changes when the row is bound again.
        String timeAgo = DateUtil.toTimeAgo(context, dateText, new Date());
        holder.tvTime.setText(timeAgo);
        holder.tvNumber.setText(item.getDiscussCount());
        return holder.root;
    }

    /**
     * Shows and loads one picture slot when its path is non-empty, using fail_pic as both
     * placeholder and error image; otherwise it hides the slot so a recycled row does not show an
     * old picture.
     */
    private void bindPicture(String string, ImageView ivImage) {
        if (!TextUtils.isEmpty(string)){
            ivImage.setVisibility(View.VISIBLE);
            String logoURL = ApiConst.getFullUrl(string);
            ImageLoader.ImageListener logoListener = ImageLoader.getImageListener(ivImage, R.drawable.fail_pic, R.drawable.fail_pic);
            imageLoader.get(logoURL, logoListener);
        }else {
            ivImage.setVisibility(View.GONE);
        }
    }

    /**
     * The list is handed to ArrayAdapter, which supplies getItem; the inflater and context feed
     * getView and DateUtil.
     */
    public CompanyForumTopicListAdapter(Context context, List<CompanyForumTopic.actualObject> objects)
    {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = RequestManager.getImageLoader();
    }
}
