/*
 * Shows plan reminders in a plain ArrayAdapter list. getView inflates a row only when no recycled
 * view is passed, caches its three text views in a holder kept as the view's tag, then fills them
 * from the item at that position on a white background.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.PlanRemind;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class PlanRemindListAdapter extends ArrayAdapter<PlanRemind> {
    private LayoutInflater inflater;

    public PlanRemindListAdapter(Context context, List<PlanRemind> objects) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default view.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        final TextView tipInfo;
        final TextView onceDate;
        final TextView tipTime;
        public final LinearLayout rootView;

        private ViewHolder(LinearLayout rootView, TextView tipInfo, TextView onceDate, TextView tipTime) {
            this.rootView = rootView;
            this.tipInfo = tipInfo;
            this.onceDate = onceDate;
            this.tipTime = tipTime;
        }

        /**
         * Finds the three text views once per inflated row, so rebinding a recycled row skips the
         * lookups.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView tipInfo = (TextView) rootView.findViewById(R.id.tv_planComplete_workProcess);
            TextView onceDate = (TextView) rootView.findViewById(R.id.tv_planFinishPercent_workProcess);
            TextView tipTime = (TextView) rootView.findViewById(R.id.tv_planRegeditTime_workProcess);
            return new ViewHolder(rootView, tipInfo, onceDate, tipTime);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false so the list attaches the row itself; the cast passed to create
            // assumes the layout's root is a LinearLayout.
            convertView = inflater.inflate(R.layout.adapter_plan_my_remind, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlanRemind planRemind = getItem(position);
        holder.rootView.setBackgroundColor(Color.WHITE);
        // A null item gives empty text rather than a NullPointerException; the time line then
        // still shows its label with nothing after it.
        holder.tipInfo.setText(planRemind != null ? planRemind.getTipinfo() : "");
        holder.onceDate.setText(planRemind != null ? planRemind.getOncedate() : "");
        holder.tipTime.setText(MyStringUtil.concat(new String[]{"提醒时间：", planRemind != null ? planRemind.getTiptimeStr() : ""}));
        return holder.rootView;
    }
}
