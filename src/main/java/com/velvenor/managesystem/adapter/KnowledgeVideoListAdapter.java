/*
 * Backs a list of knowledge-base videos, showing each Knowledgebasemanagement item as a row with
 * title, keywords, kind name, registration date and a cover picture. getView reuses rows through a
 * ViewHolder stored in the row's tag. bindItem resets the cover on every bind: it cancels the
 * cover request left from the row's previous item, then either starts a Volley load of the video
 * cover or falls back to fail_pic. The rlVideo layout shows only when the item has a video path.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.Knowledgebasemanagement;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * bindItem casts each item to Knowledgebasemanagement, so T must be that type in practice.
 */
public class KnowledgeVideoListAdapter<T> extends BaseAdapter {
    private ArrayList<T> items = new ArrayList<>();
    private LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public KnowledgeVideoListAdapter(Context context, ArrayList<T> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is made only for a freshly inflated row, because recycled rows already carry
        // one in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_knowledge_video, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItem(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void bindItem(T item, ViewHolder holder) {
        Knowledgebasemanagement knowledgebasemanagement = (Knowledgebasemanagement) item;
        holder.tvTitle.setText(knowledgebasemanagement.getTitle());
        holder.tvContent.setText(knowledgebasemanagement.getDocKeyWords());
        holder.tvBottomLeft.setText(knowledgebasemanagement.getDocKindName());
        // MyDateUtil parses RegDate and formats it with the yyyy-MM-dd pattern.
        holder.tvBottomRight.setText(MyDateUtil.format(MyDateUtil.parseDate(knowledgebasemanagement.getRegDate()), "yyyy-MM-dd"));
        // Made visible first because loadThumbnail may have hidden it on an earlier bind of this
        // recycled row, and a cover still loading for that earlier bind is cancelled.
        holder.ivPicture.setVisibility(View.VISIBLE);
        Object pending = holder.ivPicture.getTag();
        if (pending instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) pending).cancelRequest();
            holder.ivPicture.setTag(null);
        }
        // An item with a video path shows rlVideo and tries to load a cover. Without one, rlVideo
        // is hidden and the picture is fail_pic, whatever getVideoCoverPath holds.
        if (!TextUtils.isEmpty(knowledgebasemanagement.getVideoPath())) {
            holder.rlVideo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(knowledgebasemanagement.getVideoCoverPath())) {
                // FileUtil.getFilePath converts the stored cover path before loadThumbnail
                // resolves it to an absolute URL. If the converted path is empty, the picture is
                // hidden instead.
                loadThumbnail(FileUtil.getFilePath(knowledgebasemanagement.getVideoCoverPath()), holder.ivPicture);
            } else {
                // This runs after the cancellation above, so no late response from an earlier bind
                // can replace the fallback.
                holder.ivPicture.setImageResource(R.drawable.fail_pic);
            }
        } else {
            holder.rlVideo.setVisibility(View.GONE);
            holder.ivPicture.setImageResource(R.drawable.fail_pic);
        }
    }

    /**
     * Does no cancellation of its own and relies on bindItem having cleared the view's pending
     * request before calling it.
     */
    private void loadThumbnail(String filePath, ImageView ivPicture) {
        if (!TextUtils.isEmpty(filePath)) {
            ivPicture.setVisibility(View.VISIBLE);
            String url = ApiConst.getAbsoluteUrl(filePath);
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(ivPicture,
                    R.drawable.fail_pic, R.drawable.fail_pic);
            // The ImageContainer is kept as the tag so the next bind of this row can cancel it.
            ivPicture.setTag(imageLoader.get(url, listener));
        } else {
            ivPicture.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor binds all six annotated fields through ButterKnife, so
     * adapter_knowledge_video must contain each id.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
