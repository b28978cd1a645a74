/*
 * Shows a staff ranking list. getView numbers each row from its position, fills in the staff name,
 * and picks the monthly or yearly sum, reward and punishment values according to the period string
 * fixed at construction. Each row is inflated once and its ViewHolder is stored as the view tag,
 * so recycled views skip the id lookups.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ScoreRank;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ScoreRankListAdapter extends ArrayAdapter<ScoreRank> {
    private LayoutInflater inflater;
    /**
     * Compared case-insensitively with "month" and "year". For any other value, including null,
     * neither branch runs and the three score fields are not set in that call.
     */
    private String period;

    public ScoreRankListAdapter(Context context, List<ScoreRank> objects, String period) {
        // Resource id 0 is passed because getView below inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.period = period;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adapter_score_rank, parent, false);
            holder = ViewHolder.fromLayout(layout);
            layout.setTag(holder);
        } else {
            // A recycled view already carries the holder that setTag stored when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        ScoreRank scoreRank = this.getItem(position);
        // Ranks follow list order, so position 0 shows 1 and position 9 shows 10.
        holder.numberView.setText(String.valueOf(position + 1)); // 序号
        holder.nameView.setText(scoreRank.getStaffName()); // 姓名
        // Calling equalsIgnoreCase on the literal keeps a null period from throwing; "Month" and
        // "MONTH" also match.
        if ("month".equalsIgnoreCase(period)) {
            holder.periodLabel.setText(scoreRank.getMonthSumvalue()); // 排名以月还是年来显示
            holder.rewardView.setText(scoreRank.getMonthRewvalue());
            holder.punishView.setText(scoreRank.getMonthPunvalue());
        }
        if ("year".equalsIgnoreCase(period)) {
            holder.periodLabel.setText(scoreRank.getYearSumvalue());
            holder.rewardView.setText(scoreRank.getYearRewvalue());
            holder.punishView.setText(scoreRank.getYearPunvalue());
        }

        return holder.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView numberView;
        public final TextView nameView;
        public final TextView periodLabel;
        public final TextView rewardView;
        public final TextView punishView;

        private ViewHolder(LinearLayout rootView, TextView numberView,
                           TextView nameView, TextView periodLabel, TextView rewardView,
                           TextView punishView) {
            this.rootView = rootView;
            this.numberView = numberView;
            this.nameView = nameView;
            this.periodLabel = periodLabel;
            this.rewardView = rewardView;
            this.punishView = punishView;
        }

        /**
         * Looks up the five text views once for each newly inflated row.
         */
        public static ViewHolder fromLayout(LinearLayout view) {
            TextView numberView = (TextView) view.findViewById(R.id.tv_number);
            TextView nameView = (TextView) view.findViewById(R.id.tv_personName);
            TextView periodLabel = (TextView) view.findViewById(R.id.tv_rank);
            TextView rewardView = (TextView) view.findViewById(R.id.tv_rewvalue);
            TextView punishView = (TextView) view.findViewById(R.id.tv_punvalue);
            return new ViewHolder(view, numberView, nameView, periodLabel, rewardView, punishView);
        }
    }
}
