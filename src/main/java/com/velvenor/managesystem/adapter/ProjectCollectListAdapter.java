/*
 * Shows project operation statistics rows on BaseListAdapter, whose bindData passes each item to
 * bindContent for casting and display. A row shows the project name, stage, a remaining-days field
 * and the project manager, each under a string-resource label. The remaining-days field reports
 * acceptance, expiry or the number of days left.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**适配器
 * 功能：项目运转统计
 */
public class ProjectCollectListAdapter extends BaseListAdapter {

    public ProjectCollectListAdapter(Context context, List users) {
        super(context, users);
    }

    public void bindContent(int position, ViewHolder holder, ProjectCollectOriginal.ProjectCollectContent item) {
        holder.mTitleOneTv.setText(R.string.projectName_colon);
        holder.mContentOneTv.setText(item.getProjectName());// 项目名称

        holder.mTitleTwoTv.setText(R.string.stages);
        holder.mContentTwoTv.setText(item.getStages());// 阶段

        holder.mTitleThreeTv.setText(R.string.projectLeaveDays);
        // Acceptance wins: an ifAcceptance value of "T" shows "accepted" whatever the day count
        // is.
        if ("T".equals(item.getIfAcceptance())) {
            holder.mContentThreeTv.setText("已验收");
        }else {
            if (!TextUtils.isEmpty(item.getProjectLeaveDays())) {
                // Example: "-3" shows "expired", "0" and "5" show as given, and an empty value
                // shows blank; text that is not an integer throws NumberFormatException.
                if (Integer.parseInt(item.getProjectLeaveDays()) < 0) {
                    holder.mContentThreeTv.setText("已到期");// 距离到期天数
                } else {
                    holder.mContentThreeTv.setText(item.getProjectLeaveDays());// 距离到期天数
                }
            } else {
                holder.mContentThreeTv.setText("");
            }
        }

        // The remaining-days text is red in every case, including the accepted and blank cases.
        holder.mContentThreeTv.setTextColor(getContext().getResources().getColor(R.color.red));

        holder.mTitleFourTv.setText(R.string.pmName);
        holder.mContentFourTv.setText(item.getPmName());// 项目经理

    }

    @Override
    public void bindData(int position, ViewHolder holder, Object data) {
        // Every element passed in must be a ProjectCollectContent, or the cast throws.
        bindContent(position, holder, (ProjectCollectOriginal.ProjectCollectContent) data);
    }
}
