/*
 * Shows OTypticalIssue items as file rows with a name and a registration date, each with a
 * more-icon that opens a check/delete popup menu. The base adapter drives the rows through
 * setLayoutId, initHolder and initView. initView stores the item as the more-icon's tag, and
 * showPopupMenu reads it back to tell the Callback which item was chosen. The hideMore and iconRes
 * flags are read only when a ViewHolder is built.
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
import com.velvenor.managesystem.entity.OTypticalIssue;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class UserGuideAdapter extends BaseButterKnifeAdapter<OTypticalIssue>{
    private Callback callback;
    private boolean hideMore;
    private int iconRes;

    public UserGuideAdapter(BaseVolleyActivity context, ArrayList<OTypticalIssue> data, Callback callback) {
        super(context, data);
        this.callback = callback;

    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_file;
    }

    @Override
    protected ViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(OTypticalIssue data, BaseViewHolder holder, int position) {
        ViewHolder vh= (ViewHolder) holder;
        vh.tvFileName.setText(FileUtil.getFileName(data.getOtherFile()));
        vh.tvDate.setText(data.getRegDate());
        // The tag carries the row's item to showPopupMenu. Because holders are reused, the tag is
        // rewritten on every bind, so the menu acts on the item the row currently shows.
        vh.ivMore.setTag(data);
    }

    protected class ViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_file) ImageView ivFile;
        @BindView(R.id.tv_fileName) TextView tvFileName;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.iv_more) ImageView ivMore;

        ViewHolder(View view){
            super(view);
            // hideMore and iconRes are read only here, when a holder is created, so setHideMore
            // and setIconRes affect only rows whose holders are built after the call. INVISIBLE
            // keeps the icon's space in the row. ivMore must already be bound when super(view)
            // returns.
            if(hideMore)ivMore.setVisibility(View.INVISIBLE);
            if(iconRes!=0)ivFile.setImageResource(iconRes);
            ivMore.setOnClickListener(v-> showPopupMenu(v));
        }

    }

    private void showPopupMenu(View v) {
        // A view without an OTypticalIssue tag opens no menu.
        if(v.getTag() instanceof OTypticalIssue) {
            final OTypticalIssue item=(OTypticalIssue)v.getTag();
            PopupMenu popup = new PopupMenu(context, v);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_delete:
                            // Each handled menu id passes the item captured from the tag to the
                            // matching Callback method and reports the click as consumed.
                            callback.onDelete(item);
                            return true;
                        case R.id.menu_item_check:
                            callback.onCheck(item);
                            return true;
                        default:
                            return false;
                    }
                }
            });


            popup.inflate(R.menu.menu_check_delete);
            popup.show();
        }
    }

    public interface  Callback{
        void onDelete(OTypticalIssue item);
        void onCheck(OTypticalIssue item);

    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
