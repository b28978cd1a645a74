/*
 * Shows rPlanExcSub progress entries as rows. Each row has a title built from completion date,
 * rate and hours, the description, a strip of image thumbnails and a list of attachment names.
 * Each bind rebuilds the image and file child views from the entry's lists. Tapping an image opens
 * PicturePagerActivity with that one path, and tapping a file name opens a download dialog. The
 * more icon opens a delete menu that reports through Callback.
 */
package com.velvenor.managesystem.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DdProjectSdefpropData;
import com.velvenor.managesystem.entity.rPlanExcSub;
import com.velvenor.managesystem.ui.ExtraDownLoadDialogFragment;
import com.velvenor.managesystem.ui.PicturePagerActivity;
import com.velvenor.managesystem.ui.PicturePagerFragment;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkProcessDetailAdapter extends BaseButterKnifeAdapter<rPlanExcSub> {
    /**
     * Adapter-wide switch: when false, no row shows the more icon, even if the entry itself allows
     * deletion.
     */
    private boolean canDelete;
    /**
     * Passed to each entry's isCanDelete to decide, per row, whether the current user may delete
     * it.
     */
    private String currentUserId;
    private Callback callback;

    @Override
    protected void initView(rPlanExcSub t, BaseViewHolder holder, int position) {
        this.bindItem(t, holder, position);
    }

    public WorkProcessDetailAdapter(BaseVolleyActivity context, ArrayList<rPlanExcSub> list,
                                    boolean canDelete, String currentUserId,
                                    Callback callback) {
        super(context, list);
        this.callback = callback;
        this.canDelete = canDelete;
        this.currentUserId = currentUserId;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_process_detiail;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_gallery)
        LinearLayout mLlGallery;
        @BindView(R.id.ll_file)
        LinearLayout mLlFile;
        @BindView(R.id.iv_more)
        ImageView mIvMore;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(final rPlanExcSub sub, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The completion date is parsed and reformatted as year-month-day, so any time part of the
        // stored value is dropped.
        String date = MyDateUtil.formatDate(MyDateUtil.parseDate(sub.getCompleteDate()), "yyyy-MM-dd");

        // The title reads date, then the rate in full-width parentheses, then the hours followed
        // by 小时. workTimeNum is joined with an empty string to make it a String before
        // toNumberText.
        viewHolder.mTvTitle.setText(MyStringUtil.toDisplayText(date) + "（" + MyStringUtil.toNumberText(sub
        .getRateCurrent()) + "）：" + MyStringUtil.toNumberText(sub.getWorkTimeNum()+"") + "小时");
        viewHolder.mTvContent.setText(sub.getExcDesc());
        // A recycled row still holds the previous entry's thumbnails. Without this clear, images
        // would pile up on each bind.
        viewHolder.mLlGallery.removeAllViews();

        // A null or empty image list leaves the gallery empty after the clear above.
        if (sub.getImageList() != null && sub.getImageList().size() > 0){
            for (DdProjectSdefpropData fileBean : sub.getImageList()) {
                final String path = fileBean.getSdefpropPath();
                // attachToRoot is false, so the child gets layout params from mLlGallery but joins
                // it only through the addView below.
                View view = context.getLayoutInflater().inflate(R.layout.adapter_image, viewHolder
                .mLlGallery, false);
                ImageView ivItem = (ImageView) view.findViewById(R.id.iv_item);
                PictureUtil.loadImage(FileUtil.getFileUrl(path), ivItem, R.drawable
                .ic_default_loading, 0, 0);
                ivItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> noteNeedImageUrls = new ArrayList<String>();
                        // Only the tapped image's path is passed, so the pager opens with that
                        // single picture rather than all of the entry's images.
                        noteNeedImageUrls.add(path);
                        Intent intent =
                        new Intent(context, PicturePagerActivity.class);
                        intent.putStringArrayListExtra(PicturePagerFragment.EXTRA_PATHS,
                        noteNeedImageUrls);
                        context.startActivity(intent);
                    }
                });
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                // The shared item layout has a delete button; it is hidden here because these rows
                // only display the files.
                ivDelete.setVisibility(View.GONE);
                viewHolder.mLlGallery.addView(view);
            }
        }

        // Same rebuild as the gallery: the old file rows are removed first so recycled rows don't
        // accumulate attachments.
        viewHolder.mLlFile.removeAllViews();
        if (sub.getFileList() != null && sub.getFileList().size() > 0) {
            for (DdProjectSdefpropData fileBean : sub.getFileList()) {
                final String path = fileBean.getSdefpropPath();
                View view = context.getLayoutInflater().inflate(R.layout.adapter_attach_file,
                viewHolder.mLlFile, false);
                TextView tvFileName = (TextView) view.findViewById(R.id.tv_fileName);
                tvFileName.setText(FileUtil.getFileName(path));
                tvFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download dialog gets the file's raw path and an empty tag.
                        DialogUtil.showDialog(context, ExtraDownLoadDialogFragment
                        .newInstance("", path), "");
                    }
                });
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                ivDelete.setVisibility(View.GONE);
                viewHolder.mLlFile.addView(view);
            }
        }

        // Both checks must pass: deletion must be allowed for the adapter and, through
        // isCanDelete, for this entry and currentUserId.
        boolean visible = canDelete && sub.isCanDelete(currentUserId);
        viewHolder.mIvMore.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        viewHolder.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                // Any item chosen from menu_delete calls onDelete with this row's entry; the item
                // id is not examined.
                popupMenu.inflate(R.menu.menu_delete);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        callback.onDelete(sub);
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Reports non-empty even with no entries, so anything relying on isEmpty never treats this
     * adapter as empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    public interface Callback {
        void onDelete(rPlanExcSub sub);
    }
}
