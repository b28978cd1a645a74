/*
 * Shows companymemorabiliazi records as file rows and offers delete and check actions through a
 * popup menu. The ViewHolder sets up each row once, when it is created: the more button's
 * visibility, an optional fixed icon, and a click listener on that button. bindData fills the
 * row's text and stores the record as the button's tag. A click reads the tag back, so the popup
 * acts on the record last bound to that row, and the chosen action goes to the Callback passed to
 * the constructor.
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
import com.velvenor.managesystem.entity.companymemorabiliazi;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class FileAdapter extends BaseButterKnifeAdapter

{

    private boolean hideMore;
    private int iconRes;
    private Callback callback;

    protected class ViewHolder extends BaseButterKnifeAdapter<companymemorabiliazi>.BaseViewHolder {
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
            // An iconRes of 0 leaves the layout's own icon in place.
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
        void onDelete(companymemorabiliazi fileReport);

        void onCheck(companymemorabiliazi fileReport);
    }

    public FileAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<companymemorabiliazi> arrayList, Callback callback) {
        super(baseVolleyActivity, arrayList);
        this.callback = callback;
    }

    protected void bindData(companymemorabiliazi fileReport, BaseButterKnifeAdapter<companymemorabiliazi>.BaseViewHolder baseViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The file name shown comes from the record's getSdefpropValue value, passed through
        // FileUtil.getFileName.
        viewHolder.tvFileName.setText(FileUtil.getFileName(fileReport.getSdefpropValue()));
        viewHolder.tvDate.setText(fileReport.getRegDate());
        // The tag is rewritten on every bind, so a recycled row's button points at the record it
        // shows now, not the one it was created for.
        viewHolder.ivMore.setTag(fileReport);
    }

    private void showPopupMenu(View view) {
        // Only a companymemorabiliazi tag opens the menu; a button whose row was never bound has a
        // null tag, so a click on it does nothing.
        if (view.getTag() instanceof companymemorabiliazi) {
            final companymemorabiliazi entity = (companymemorabiliazi) view.getTag();
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The delete and check items return true as handled; any other item id returns
                    // false and calls no callback.
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_delete:
                            callback.onDelete(entity);
                            return true;
                        case R.id.menu_item_check:
                            callback.onCheck(entity);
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

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_file;
    }

    @Override
    protected BaseButterKnifeAdapter<companymemorabiliazi>.BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object obj, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int i) {
        // The base adapter passes a raw Object, which is cast here, so the list must hold only
        // companymemorabiliazi records.
        bindData((companymemorabiliazi) obj, baseViewHolder, i);
    }
}
