/*
 * Fills a BaseListAdapter row for a compensatory leave entry. bindData casts the untyped item and
 * passes it to bindCheckedOffRow. That method writes three fixed labels from string resources and,
 * beside them, the leave description, a kind name looked up from the code, and the day count.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.CheckedOffList;
import com.velvenor.managesystem.ui.CheckListFragment;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 补休bindData
 *
 */

public class CheckedOffAdapter extends BaseListAdapter {
    public CheckedOffAdapter(Context context, List objects) {
        super(context, objects);
    }

    @Override
    public void bindData(int position, ViewHolder viewHolder, Object object) {
        // Every item in the list must be a CheckedOffList.ListContent, since any other type fails
        // this cast.
        CheckedOffList.ListContent mContent = (CheckedOffList.ListContent) object;
        bindCheckedOffRow(position, viewHolder, mContent);
    }

    public void bindCheckedOffRow(int position, ViewHolder holder, CheckedOffList.ListContent listContent) {
        // The labels are rewritten from resources on each bind, so each row shows the same three
        // captions.
        holder.mTitleOneTv.setText(getContext().getResources().getString(R.string.offReason));
        holder.mTitleTwoTv.setText(getContext().getResources().getString(R.string.offType));
        holder.mTitleThreeTv.setText(getContext().getResources().getString(R.string.addOffDays));

        holder.mContentOneTv.setText(listContent.getHolyDesc());

        // The kind name comes from the shared holyKindNames table in CheckListFragment, keyed by
        // the entry's kind code, rather than from the entry itself.
        String offType = CheckListFragment.holyKindNames.get(listContent.getHolyKindCode());
        holder.mContentTwoTv.setText(offType);

        holder.mContentThreeTv.setText(listContent.getHolyDays());
    }

}
