/*
 * Backs a list of knowledge-base articles, turning each Knowledgebasemanagement item into a row
 * with title, keywords, kind name, registration date and up to three thumbnails. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag. bindItem rewrites every field on each
 * call, since a recycled row still shows its previous item. Pictures load through a Volley
 * ImageLoader, and each ImageView's own tag holds its pending request so loadThumbnail can cancel
 * it before starting a new one.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.Knowledgebasemanagement;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * The class is generic, but bindItem casts every item to Knowledgebasemanagement, so T must be
 * that type in practice.
 */
public class KnowledgeBaseListAdapter<T> extends BaseAdapter {
    private ArrayList<T> items = new ArrayList<>();
    private LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public KnowledgeBaseListAdapter(Context context, ArrayList<T> items) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so changes made to it elsewhere appear after
        // notifyDataSetChanged.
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
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new holder. A recycled convertView already carries
        // one in its tag, which the bind call below reads in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_knowledge_item, parent, false);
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
        // RegDate is parsed and then formatted by MyDateUtil with the yyyy-MM-dd pattern.
        holder.tvBottomRight.setText(MyDateUtil.format(MyDateUtil.parseDate(knowledgebasemanagement.getRegDate()), "yyyy-MM-dd"));
        // Exactly one non-empty thumbnail goes to the large picture, while zero, two or three go
        // to the small pictures. For example, thumbnail2 set with the other two empty takes this
        // branch and shows thumbnail2 large.
        if (hasSingleThumbnail(knowledgebasemanagement)) {
            holder.ivPictureA.setVisibility(View.GONE);
            holder.ivPictureB.setVisibility(View.GONE);
            holder.ivPictureC.setVisibility(View.GONE);
            // show whichever single thumbnail is set in the large picture
            String thumbnail = !TextUtils.isEmpty(knowledgebasemanagement.getThumbnail1()) ? knowledgebasemanagement.getThumbnail1()
                    : !TextUtils.isEmpty(knowledgebasemanagement.getThumbnail2()) ? knowledgebasemanagement.getThumbnail2()
                    : knowledgebasemanagement.getThumbnail3();
            loadThumbnail(thumbnail, holder.ivPicture);
        } else {
            // With no thumbnails this branch still runs, and each loadThumbnail call hides its
            // small view, leaving text only. With thumbnails 1 and 2 set, A and B load and C is
            // hidden.
            holder.ivPicture.setVisibility(View.GONE);
            loadThumbnail(knowledgebasemanagement.getThumbnail1(), holder.ivPictureA);
            loadThumbnail(knowledgebasemanagement.getThumbnail2(), holder.ivPictureB);
            loadThumbnail(knowledgebasemanagement.getThumbnail3(), holder.ivPictureC);

        }
    }

    /**
     * Returns true when exactly one of the three thumbnail paths is non-empty, checking each one
     * against the other two being empty. Null and empty strings both count as empty here.
     */
    private boolean hasSingleThumbnail(Knowledgebasemanagement knowledgebasemanagement) {
        return (!TextUtils.isEmpty(knowledgebasemanagement.getThumbnail1()) &&
                TextUtils.isEmpty(knowledgebasemanagement.getThumbnail2())
                && TextUtils.isEmpty(knowledgebasemanagement.getThumbnail3()))
                || (!TextUtils.isEmpty(knowledgebasemanagement.getThumbnail2()) &&
                TextUtils.isEmpty(knowledgebasemanagement.getThumbnail1())
                && TextUtils.isEmpty(knowledgebasemanagement.getThumbnail3()))
                || (!TextUtils.isEmpty(knowledgebasemanagement.getThumbnail3()) &&
                TextUtils.isEmpty(knowledgebasemanagement.getThumbnail1())
                && TextUtils.isEmpty(knowledgebasemanagement.getThumbnail2()));
    }

    private void loadThumbnail(String filePath, ImageView ivPicture) {
        // The tag holds the request an earlier call started for this view. Cancelling it stops a
        // late response from putting an old item's picture into a reused row.
        Object pending = ivPicture.getTag();
        if (pending instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) pending).cancelRequest();
            ivPicture.setTag(null);
        }
        if (!TextUtils.isEmpty(filePath)) {
            ivPicture.setVisibility(View.VISIBLE);
            String url = ApiConst.getAbsoluteUrl(filePath);
            // fail_pic is used both as the placeholder while loading and as the image shown on
            // error.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(ivPicture,
                    R.drawable.fail_pic, R.drawable.fail_pic);
            // The returned ImageContainer is stored as the tag so the next call for this view can
            // cancel it.
            ivPicture.setTag(imageLoader.get(url, listener));
        } else {
            // An empty path hides the view instead of showing fail_pic.
            ivPicture.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor binds the annotated fields through ButterKnife, which throws if any id is
     * missing from adapter_knowledge_item.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_pictureA)
        ImageView ivPictureA;
        @BindView(R.id.iv_pictureB)
        ImageView ivPictureB;
        @BindView(R.id.iv_pictureC)
        ImageView ivPictureC;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
