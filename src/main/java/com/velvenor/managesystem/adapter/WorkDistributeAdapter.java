/*
 * Shows a list of RPlanManager records as rows of the adapter_work_distribute layout. Each row
 * holds the executor and date, the content, the cooperators, the project and an attachment link.
 * initView, setLayoutId and initHolder override BaseButterKnifeAdapter hooks, and initView passes
 * each row to bindItem. Tapping the attachment opens a download dialog for its path. The more icon
 * opens a delete popup, and the chosen record goes to the Callback given at construction.
 */
package com.velvenor.managesystem.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.ui.ExtraDownLoadDialogFragment;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkDistributeAdapter extends BaseButterKnifeAdapter<RPlanManager> {
    /**
     * Called without a null check when a delete item is picked, so it must be non-null whenever a
     * deletable row is shown.
     */
    private Callback callback;

    @Override
    protected void initView(RPlanManager t, BaseViewHolder holder, int position) {
        this.bindItem(t, holder, position);
    }

    public WorkDistributeAdapter(BaseVolleyActivity context, ArrayList<RPlanManager> list,
                                 Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_distribute;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.rl_right)
        RelativeLayout mRlRight;
        @BindView(R.id.tv_workProject)
        TextView mTvWorkProject;
        @BindView(R.id.tv_workFile)
        TextView mTvWorkFile;
        @BindView(R.id.ll_file_holder)
        LinearLayout mLlFileHolder;
        @BindView(R.id.tv_workCooperator)
        TextView mTvWorkCooperator;
        @BindView(R.id.tv_workDivider)
        TextView mTvWorkDivider;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Reports non-empty even when the list has no records, so anything relying on isEmpty never
     * treats this adapter as empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Rebinds every view of a possibly reused row from the record. It sets both states of each
     * visibility, text and listener, so no value from an earlier record stays visible.
     */
    protected void bindItem(final RPlanManager manager, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String date = MyStringUtil.toDisplayText(manager.getPlanEsteTime());
        // The title joins the executor name and the display date with a full-width colon.
        viewHolder.mTvTitle.setText(manager.getExcManName() + "：" + date);
        viewHolder.mTvContent.setText(manager.getPlanContentDesc());
        viewHolder.mTvWorkCooperator.setText("配合人：" + MyStringUtil.toDisplayText(manager.getCoopManNames()));
        // The project and file block hides only when both the project name and the doc path are
        // empty. For example, a project with no file still shows the block.
        if (MyStringUtil.isEmpty(manager.getProjectName()) && MyStringUtil.isEmpty(manager.getDocPath())) {
            viewHolder.mLlFileHolder.setVisibility(View.GONE);
        } else {
            viewHolder.mLlFileHolder.setVisibility(View.VISIBLE);
        }
        // The divider needs both values: if either is empty it is hidden. So a project with no
        // path shows the project name alone.
        if (MyStringUtil.isEmpty(manager.getProjectName()) || MyStringUtil.isEmpty(manager.getDocPath())) {
            viewHolder.mTvWorkDivider.setVisibility(View.GONE);
        } else {
            viewHolder.mTvWorkDivider.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvWorkProject.setText(manager.getProjectName());
        // Attachment text and click listener are set only for a non-empty path. The else branch
        // clears both, so a recycled row keeps neither the file name nor the download action of an
        // earlier record.
        if (!MyStringUtil.isEmpty(manager.getDocPath())) {
            viewHolder.mTvWorkFile.setText("附件：" + FileUtil.getFileName(manager.getDocPath()));
            viewHolder.mTvWorkFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read from the record again when the tap happens, and the dialog
                    // opens only if it is still non-empty.
                    if (!MyStringUtil.isEmpty(manager.getDocPath())) {
                        String tag = "";
                        ExtraDownLoadDialogFragment extraDownLoadDialogFragment =
                        ExtraDownLoadDialogFragment.newInstance(tag, manager.getDocPath());
                        String tag1 = "";
                        DialogUtil.showDialog(context, extraDownLoadDialogFragment, tag1);
                    }
                }
            });
        } else {
            viewHolder.mTvWorkFile.setText("");
            viewHolder.mTvWorkFile.setOnClickListener(null);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // record can be deleted. An invisible view also receives no taps, although the listener
        // below is attached to every row.
        viewHolder.mIvMore.setVisibility(manager.isCanDeleteDistribute() ? View.VISIBLE : View
        .INVISIBLE);
        viewHolder.mIvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(R.menu.menu_delete);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every item in menu_delete leads to onDelete, because the item id is not
                        // checked.
                        callback.onDelete(manager);
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public interface Callback {

        public void onDelete(RPlanManager manager);
    }
}
