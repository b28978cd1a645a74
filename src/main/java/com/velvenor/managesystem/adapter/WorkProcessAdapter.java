/*
 * Shows RPlanManager records as adapter_work_process rows with a kind badge, description, finish
 * date and progress rate. The more icon's listener is attached once per holder in its constructor.
 * It finds its record through the view tag that bindItem sets on each bind. The popup built by
 * showMenu offers delete, convert and distribute, and passes the record to the matching Callback
 * method.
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
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkProcessAdapter extends BaseButterKnifeAdapter<RPlanManager> {
    /**
     * Applies to the whole list: when false, the more icon is hidden on every row, whatever the
     * record.
     */
    private boolean canDelete;
    private Callback callback;
    private CurrentUser currentUser;

    @Override
    protected void initView(RPlanManager t, BaseViewHolder holder, int position) {
        this.bindItem(t, holder, position);
    }

    public WorkProcessAdapter(BaseVolleyActivity context, ArrayList<RPlanManager> list,
                              boolean canDelete, Callback callback) {
        super(context, list);
        this.callback = callback;
        currentUser = CurrentUser.newInstance(context);
        this.canDelete = canDelete;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_process;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_file)
        CustomTextView ivFile;
        @BindView(R.id.tv_planDesc)
        TextView tvFileName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_planKind)
        TextView tvPlanKind;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        /**
         * ivMore must already be assigned when super(view) returns, since the listener is attached
         * to it right away.
         */
        ViewHolder(View view) {
            super(view);
            // Attached once here rather than on every bind, so recycling a row creates no new
            // listener. The record therefore comes from the tag, not from a captured variable.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The instanceof test also fails for a null tag, so a tap before any bind does
                    // nothing.
                    if (view.getTag() instanceof RPlanManager) {
                        RPlanManager toolbox = (RPlanManager) view.getTag();
                        PopupMenu popupMenu = showMenu(view, toolbox);
                        popupMenu.show();
                    }
                }
            });
        }
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(final RPlanManager manager, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // valueOrDefault supplies "0" as the fallback for the rate, so the text always ends in a
        // percent sign.
        viewHolder.tvRate.setText(MyStringUtil.valueOrDefault(manager.getRateCurrent(), "0") + "%");
        viewHolder.tvPlanKind.setText(manager.getPlanKindName());
        viewHolder.tvFileName.setText(manager.getPlanContentDesc());
        String date = MyStringUtil.toDisplayText(manager.getPlanEsteTime());
        // The display date is passed as the format argument of the requestFinishTimeWithHolder
        // string resource.
        viewHolder.tvDate.setText(context.getString(R.string.requestFinishTimeWithHolder, date));
        viewHolder.ivMore.setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);
        // the click listener set in ViewHolder reads the item from this tag
        viewHolder.ivMore.setTag(manager);
        viewHolder.ivFile.setText(manager.getPlanKindSummary());
        // getPlanKindColor is treated as a color resource id and resolved to a color value before
        // it fills the badge.
        viewHolder.ivFile.setSolidColor(context.getResources().getColor(manager
        .getPlanKindColor()));
    }

    /**
     * Builds the popup without showing it, so the caller shows it after this returns.
     */
    private PopupMenu showMenu(View view, final RPlanManager manager) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_distribute_convert_delete);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A recognised item returns true to mark the click as handled. Any other id
                // returns false, and no callback runs.
                switch (menuItem.getItemId()) {
                    case R.id.menu_item_delete:
                        callback.onDelete(manager);
                        return true;

                    case R.id.menu_item_convert:
                        callback.onConvert(manager);
                        return true;

                    case R.id.menu_item_distribute:
                        callback.onDistribute(manager);
                        return true;
                    default:
                        return false;
                }
            }
        });
        return popupMenu;
    }

    public interface Callback {
        void onDelete(RPlanManager manager);

        void onConvert(RPlanManager manager);

        void onDistribute(RPlanManager manager);
    }
}
