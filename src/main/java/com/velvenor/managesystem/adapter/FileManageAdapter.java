/*
 * Lists local File objects with a line showing size and modification time, and lets the user
 * delete or check a file through a popup menu. The ViewHolder constructor sets up each row once:
 * it applies iconRes, may hide the more button, and wires the button's click. bindData then fills
 * the text for each position and stores the File on the button's tag. The popup reads that tag
 * back and forwards the chosen action to the Callback given to the constructor.
 */
package com.velvenor.managesystem.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class FileManageAdapter extends BaseButterKnifeAdapter

{

    private boolean hideMore;
    private int iconRes;
    private Callback callback;

    protected class ViewHolder extends BaseButterKnifeAdapter<File>.BaseViewHolder {
        @BindView(R.id.iv_file)
        ImageView ivFile;

        @BindView(R.id.tv_fileName)
        TextView tvFileName;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.iv_more)
        ImageView ivMore;

        ViewHolder(View view) {
            super(view);
            if (hideMore) {
                ivMore.setVisibility(View.INVISIBLE);
            }
            // iconRes is read only here, when a row is created. Rows built before setIconRes keep
            // their old icon, and a value of 0 keeps the layout's icon.
            if (iconRes != 0) {
                ivFile.setImageResource(iconRes);
            }
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupMenu(view);
                }
            });
        }
    }

    public interface Callback {
        void onDelete(File file);

        void onCheck(File file);
    }

    public FileManageAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<File> arrayList, Callback callback) {
        super(baseVolleyActivity, arrayList);
        this.callback = callback;
    }

    protected void bindData(File file, BaseButterKnifeAdapter<File>.BaseViewHolder baseViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        viewHolder.tvFileName.setText(file.getName());
        // The pattern gives the date with 24-hour time to the minute. For a file that no longer
        // exists, File.lastModified and length both return 0.
        String format = MyDateUtil.format(new Date(file.lastModified()), "yyyy-MM-dd HH:mm");
        String formatSize = FileUtil.formatSize(file.length());
        // Size, a spaced bar and the time are already concatenated, so join receives a single
        // element.
        viewHolder.tvDate.setText(MyStringUtil.join(new String[]{formatSize + "  |  " + format}));
        viewHolder.ivMore.setTag(file);
    }

    private void showPopupMenu(View view) {
        // Without a File tag, as before the first bind, a click shows no menu.
        if (view.getTag() instanceof File) {
            final File file = (File) view.getTag();
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_delete:
                            callback.onDelete(file);
                            return true;
                        case R.id.menu_item_check:
                            callback.onCheck(file);
                            return true;
                        default:
                            return false;
                    }
                }
            });
            popupMenu.inflate(R.menu.menu_check_delete);
            popupMenu.show();
        }
    }

    /**
     * Only ViewHolders created after this call use the new icon; rows that already exist are not
     * updated.
     */
    public void setIconRes(int i) {
        this.iconRes = i;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_file;
    }

    @Override
    protected BaseButterKnifeAdapter<File>.BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object obj, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int i) {
        // The raw Object from the base adapter is cast here, so the list must hold only File
        // objects.
        bindData((File) obj, baseViewHolder, i);
    }
}
