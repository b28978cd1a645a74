/*
 * Fills a generic eight-row list item for project statistics. Rows one to seven each get a fixed
 * label and are hidden when the matching field of the shared ProjectCountContent is empty;
 * otherwise they show the bound item's value. bindData casts every element to
 * ProjectCollectContent before handing it to bindContentViews.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.ui.ProjectCountContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ProjectCountListAdapter extends BaseListAdapter {
    /**
     * Read on every bind. Its fields, not the item's, decide whether rows one to seven are hidden.
     */
    private ProjectCountContent countContent;

    public ProjectCountListAdapter(Context context, List<ProjectCollectContent> list,
            ProjectCountContent countContent) {
        super(context, list);
        this.countContent = countContent;
    }

    @Override
    public void bindData(int position, ViewHolder holder, Object object) {
        // Any element that is not a ProjectCollectContent throws ClassCastException here.
        ProjectCollectContent content= (ProjectCollectContent) object;
        bindContentViews(position, holder, content);
    }

    public void bindContentViews(int position, ViewHolder holder, ProjectCollectContent content){

        holder.mTitleOneTv.setText(R.string.projectKind_colon);
        // With a non-empty project kind on countContent, the row shows the item's kind name. With
        // an empty one, the whole row group is set to GONE whatever the item holds.
        if (TextUtils.isEmpty(countContent.getProjectKind())) {
            holder.mHolderOneVg.setVisibility(View.GONE);
        } else {
            holder.mContentOneTv.setText(content.getProjectKindName());
        }

        holder.mTitleTwoTv.setText(R.string.project_stages_colon);
        if (TextUtils.isEmpty(countContent.getStages())) {
            holder.mHolderTwoVg.setVisibility(View.GONE);
        } else {
            holder.mContentTwoTv.setText(content.getStages());
        }

        holder.mTitleThreeTv.setText(R.string.contactPart);
        if (TextUtils.isEmpty(countContent.getPartaName())) {
            holder.mHolderThreeVg.setVisibility(View.GONE);
        } else {
            holder.mContentThreeTv.setText(content.getPartaName());
        }

        holder.mTitleFourTv.setText(R.string.pmName_colon);
        if (TextUtils.isEmpty(countContent.getPmName())) {
            holder.mHolderFourVg.setVisibility(View.GONE);
        } else {
            holder.mContentFourTv.setText(content.getPmName());
        }

        holder.mTitleFiveTv.setText(R.string.finish_time_colon);
        if (TextUtils.isEmpty(countContent.getRequireDate())) {
            holder.mHolderFiveVg.setVisibility(View.GONE);
        } else {
            holder.mContentFiveTv.setText(content.getRequireDate());
        }

        holder.mTitleSixTv.setText(R.string.signDate_colon);
        // The check reads countContent's getSignDate, but the shown value comes from the item's
        // getProjectSignDate.
        if (TextUtils.isEmpty(countContent.getSignDate())) {
            holder.mHolderSixVg.setVisibility(View.GONE);
        } else {
            holder.mContentSixTv.setText(content.getProjectSignDate());
        }

        holder.mTitleSevenTv.setText(R.string.isCheck_colon);
        if (TextUtils.isEmpty(countContent.getIfAcceptance())) {
            holder.mHolderSevenVg.setVisibility(View.GONE);
        } else {

            // Only "F" (not accepted) and "T" (accepted) map to text. Any other value, null
            // included, skips setText, so the view keeps its previous text.
            if ("F".equals(content.getIfAcceptance())) {
                holder.mContentSevenTv.setText("未验收");
            } else if ("T".equals(content.getIfAcceptance())) {
                holder.mContentSevenTv.setText("已验收");
            }
        }

        // Row eight has no visibility check and always shows the item's remark.
        holder.mTitleEightTv.setText(R.string.project_num);
        holder.mContentEightTv.setText(content.getRemark());
    }

}
