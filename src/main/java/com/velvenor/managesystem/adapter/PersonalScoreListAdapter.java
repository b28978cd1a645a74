/*
 * An ArrayAdapter that renders each PersonalScoreContent as a row showing recipient, source,
 * remark, reward and penalty values and a status label. getView inflates adapter_person_score only
 * when no recycled view is given. It caches the looked-up child views in a ViewHolder stored as
 * the view's tag and reuses that holder for later rows. Whether an empty list counts as empty
 * depends on the approvalType passed to the constructor.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 个人积分列表的适配器
 */

public class PersonalScoreListAdapter extends ArrayAdapter<PersonalScoreList.PersonalScoreContent> {
    private LayoutInflater inflater;
    /**
     * Mode string from the caller. Only "approval" lets isEmpty report an empty list. It must be
     * non-null, because isEmpty calls equals on it.
     */
    private String approvalType;

    public PersonalScoreListAdapter(Context context, List<PersonalScoreList.PersonalScoreContent> list, String approvalType) {
        // getView is overridden and inflates its own layout, so the resource id 0 given to
        // ArrayAdapter is never used.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.approvalType = approvalType;
    }

    @Override
    public boolean isEmpty() {
        // With mode "approval" and zero items this returns true. Any other mode returns false even
        // with no items, which keeps the list's empty view hidden.
        if (approvalType.equals("approval") && super.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A new row is inflated with attachToRoot false so the ListView can add it itself. The
        // holder is kept in the tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_person_score, parent, false);
            // The cast requires the root of adapter_person_score to be a LinearLayout.
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PersonalScoreList.PersonalScoreContent item = getItem(position);
        holder.inStaffName.setText(MyStringUtil.concat("派予：", item.getInStaffName()));
        holder.payStaffName.setText(MyStringUtil.concat("来源：", item.getPayStaffName()));
        holder.remarkText.setText(item.getRemark());
        // The reward and penalty values are passed as format arguments to the string resources
        // scoresAddNew and scoresPlusNew.
        holder.rewardScore.setText(getContext().getString(R.string.scoresAddNew, item.getRewValue()));
        holder.punishmentScore.setText(getContext().getString(R.string.scoresPlusNew, item.getPunValue()));
        // The status view is filled by MyUtils.setDataStatus from the item's data status.
        MyUtils.setDataStatus(getContext(), holder.statusText, item.getDataStatus());
        // rootLayout is the inflated or recycled view itself, so this returns the same view the
        // list handed in or a new one.
        return holder.rootLayout;
    }

    /**
     * Holds one row's child views in final fields. create builds it once for each inflated row.
     */
    private static class ViewHolder {
        public final LinearLayout rootLayout;
        public final TextView statusText;
        public final TextView remarkText;
        public final TextView rewardScore;
        public final TextView punishmentScore;
        public final TextView personName;
        public final TextView payStaffName;
        public final TextView inStaffName;
        public final LinearLayout staffNameLayout;

        private ViewHolder(LinearLayout rootLayout, TextView statusText, TextView remarkText,
                           TextView rewardScore, TextView punishmentScore, TextView personName, TextView payStaffName, TextView inStaffName, LinearLayout staffNameLayout) {
            this.rootLayout = rootLayout;
            this.statusText = statusText;
            this.remarkText = remarkText;
            this.rewardScore = rewardScore;
            this.punishmentScore = punishmentScore;
            this.personName = personName;
            this.payStaffName = payStaffName;
            this.inStaffName = inStaffName;
            this.staffNameLayout = staffNameLayout;
        }

        /**
         * Looks up each child by id inside the given root. The generic findViewById return lets
         * each result be assigned without a cast.
         */
        public static ViewHolder create(LinearLayout rootLayout) {
            TextView statusText = rootLayout.findViewById(R.id.tv_planStatus);
            TextView remarkText = rootLayout.findViewById(R.id.tv_content_rewards);
            TextView rewardScore = rootLayout.findViewById(R.id.tv_reward_score);
            TextView punishmentScore = rootLayout.findViewById(R.id.tv_punishment_score);
            TextView personName = rootLayout.findViewById(R.id.tv_person_name);
            TextView payStaffName = rootLayout.findViewById(R.id.tv_payStaff);
            TextView inStaffName = rootLayout.findViewById(R.id.tv_inStaff);
            LinearLayout staffNameLayout = rootLayout.findViewById(R.id.ll_staffName);
            return new ViewHolder(rootLayout, statusText, remarkText, rewardScore, punishmentScore, personName, payStaffName, inStaffName, staffNameLayout);
        }
    }
}
