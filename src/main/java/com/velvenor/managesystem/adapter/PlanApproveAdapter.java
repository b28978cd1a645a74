/*
 * An ArrayAdapter listing RPlanManager plans for approval. Each row shows the plan's content
 * description, executor name and estimated time. getView inflates adapter_plan_approve only when
 * no recycled view exists, keeps the looked-up TextViews in a ViewHolder set as the view's tag,
 * and fills them from the item at the given position.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class PlanApproveAdapter extends ArrayAdapter<RPlanManager> {

    private LayoutInflater inflater;

    public PlanApproveAdapter(Context context, List<RPlanManager> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_plan_approve, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RPlanManager item = getItem(position);
        // A null item returns the row unchanged, so a recycled row keeps the text it last showed.
        if (item == null) {
            return holder.rootLayout;
        }
        holder.contentText.setText(item.getPlanContentDesc());
        holder.personText.setText(item.getExcManName());
        // The estimated time is passed as a format argument to the planEsteTime string resource,
        // after nullToEmpty has turned a null value into an empty string.
        holder.timeText.setText(getContext().getString(R.string.planEsteTime, MyStringUtil.nullToEmpty(item.getPlanEsteTime())));
        return holder.rootLayout;
    }

    /**
     * Caches one row's root and its three text views. create must receive a LinearLayout root that
     * contains all three ids.
     */
    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView contentText;
        final TextView personText;
        final TextView timeText;

        private ViewHolder(LinearLayout rootLayout, TextView contentText,
                           TextView personText, TextView timeText) {
            this.rootLayout = rootLayout;
            this.contentText = contentText;
            this.personText = personText;
            this.timeText = timeText;
        }

        public static ViewHolder create(LinearLayout rootLayout) {
            TextView contentText = rootLayout.findViewById(R.id.tv_content_planApprove);
            TextView personText = rootLayout.findViewById(R.id.tv_person_planApprove);
            TextView timeText = rootLayout.findViewById(R.id.tv_time_planApprove);

            return new ViewHolder(rootLayout, contentText, personText, timeText);
        }
    }
}
