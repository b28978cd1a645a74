/*
 * Lists attached files with a delete icon in each row. setLayoutId and initHolder give the row
 * layout and its ButterKnife ViewHolder, and initView passes each FileItem to bindFileItem. A tap
 * on the icon is forwarded to the Callback given at construction, which decides how the item is
 * removed.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.FileItem;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class AttachFileAdapter extends BaseButterKnifeAdapter<FileItem>
{
    /**
     * Must be non-null before any delete icon is tapped, because the click listener calls it
     * directly.
     */
    private Callback callback;

    public AttachFileAdapter(BaseVolleyActivity context, ArrayList<FileItem> objects, Callback callback)
    {
        super(context, objects);
        this.callback = callback;
    }

    public interface Callback
    {
        void onDeleteRequested(FileItem fileItem);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_attach_file;
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_fileName)
        TextView mTvFileName;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View view)
        {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    protected void initView(FileItem fileItem, BaseViewHolder baseViewHolder, int position)
    {
        bindFileItem(fileItem, baseViewHolder, position);
    }

    /**
     * Shows only the file name taken from the item's path, and replaces the icon's listener on
     * every bind so a recycled row reports its current item rather than the one it showed before.
     */
    protected void bindFileItem(final FileItem fileItem, BaseViewHolder holder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvFileName.setText(FileUtil.getFileName(fileItem.getFilePath()));
        viewHolder.mIvDelete.setTag(fileItem);
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.onDeleteRequested(fileItem);
            }
        });
    }
}
