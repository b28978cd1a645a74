/*
 * Lists delegated plan tasks in a classic ArrayAdapter. Each row shows the content, the planned
 * finish time, the executor, the progress rate and the hours used. A "more" button is shown only
 * when the current user, identified by job number, may evaluate the task. Choosing the evaluate
 * menu entry passes the row's RPlanManager to the Callback supplied by the owner. Rows are
 * recycled through a ViewHolder stored as the row view's tag.
 */
package com.velvenor.managesystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class DelegateTaskListAdapter extends ArrayAdapter<RPlanManager> {
    /**
     * The current user's job number, read once in the constructor. Every row's isCanEvaluate check
     * uses this value.
     */
    private final String     jobNumber;
    private       Context    context;
    private       Callback   callback;
    private       LayoutInflater inflater;

    public DelegateTaskListAdapter(Context context, List<RPlanManager> objects, Callback callback) {
        super(context, 0, objects);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        jobNumber = CurrentUser.newInstance(context).getJobNumber();
    }

    /**
     * On a fresh row, getView inflates the layout and stores a ViewHolder in the tag. On a
     * recycled row, it reads the holder back from the tag. It then binds the item at position and
     * returns the holder's root layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_delegate_task, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RPlanManager item = getItem(position);
        // A null item returns the row without binding, so the row keeps whatever it showed before.
        if (item == null) {
            return holder.layout;
        } else {
            // INVISIBLE keeps the button's space in the layout, so row text lines up whether or
            // not evaluation is allowed.
            holder.moreButton.setVisibility(item.isCanEvaluate(jobNumber) ? View.VISIBLE : View.INVISIBLE);
            // The listener is replaced on every bind, so on a recycled row it captures the current
            // item and not the one shown before.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.inflate(R.menu.menu_evaluate);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Any menu item click is treated as evaluate, since the menu is
                            // handled by this single branch.
                            callback.onEvaluate(item);
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });

            holder.content.setText(item.getPlanContentDesc());
            holder.time.setText(getContext().getString(R.string.requestFinishTimeWithHolder, item.getPlanEsteTime()));
            holder.executor.setText(item.getExcManName());
            // Example: a rate of "45" shows "45%"; an empty rate shows "0%".
            holder.rate.setText(MyStringUtil.isEmpty(item.getRateCurrent()) ? "0%" : item.getRateCurrent() + "%");
            // A null work time is shown as "0" in the hour string, so the string format always
            // gets a value.
            holder.usedHour.setText(getContext().getString(R.string.hourWithHolder,
                    item.getWorkTime() == null ? "0" : item.getWorkTime()));
            return holder.layout;
        }

    }
    /**
     * Implemented by the owner of the list to act on an evaluation request for one task.
     */
    public interface Callback {
        void onEvaluate(RPlanManager manager);
    }

    /**
     * Caches the six child views of one row, so findViewById runs only when the row is first
     * inflated.
     */
    private static class ViewHolder {
        public final LinearLayout layout;
        final TextView    content;
        final TextView    time;
        final TextView    rate;
        final TextView    executor;
        final TextView    usedHour;
        final ImageView moreButton;

        private ViewHolder(LinearLayout layout, TextView content, TextView time, TextView rate, TextView executor, TextView usedHour, ImageView moreButton) {
            this.layout = layout;
            this.content = content;
            this.time = time;
            this.rate = rate;
            this.executor = executor;
            this.usedHour = usedHour;
            this.moreButton = moreButton;
        }

        /**
         * Looks up each child by id inside the inflated row. The layout's root must be a
         * LinearLayout for the cast in getView to succeed.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView content = (TextView) layout.findViewById(R.id.tv_delegateTask);
            TextView time = (TextView) layout.findViewById(R.id.tv_delegateTime);
            TextView rate = (TextView) layout.findViewById(R.id.tv_rateCurrent);
            TextView executor = (TextView) layout.findViewById(R.id.tv_excManName);
            TextView usedHour = (TextView) layout.findViewById(R.id.tv_usedHour);
            ImageView moreButton = (ImageView) layout.findViewById(R.id.iv_more);

            return new ViewHolder(layout, content, time, rate, executor, usedHour, moreButton);
        }
    }
}
