/*
 * Adapts a list of ProjectCollectOriginal.ProjectCollectContent items to rows of the
 * adapter_project_info layout. setLayoutId and initHolder supply BaseButterKnifeAdapter with the
 * layout and the holder. initView casts each item and forwards it to bindContent, which fills the
 * row, so datas must hold only ProjectCollectContent objects or the cast throws
 * ClassCastException.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectInfoListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        bindContent((ProjectCollectOriginal.ProjectCollectContent) object, baseViewHolder, position);
    }

    public ProjectInfoListAdapter(BaseVolleyActivity context,
                                  ArrayList datas) {
        super(context, datas);
    }

    @Override
    public boolean isEmpty() {
        // Always returns false, so any caller checking isEmpty treats this adapter as having rows
        // even when datas is empty.
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_info;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindContent(ProjectCollectOriginal.ProjectCollectContent item,
                               BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The status label is hidden and the icon is reset on every bind, so each row looks the
        // same whichever item used the view before.
        holder.tvPlanStatus.setVisibility(View.GONE);
        holder.ivIcon.setImageResource(R.drawable.xiangmutaizhang_icon);

        holder.tvProject.setText(item.getProjectName());
        holder.tvProjectKind.setText(item.getPartaName());
        // The kind line shows getPartaName and collapses when that value is null or empty, since
        // TextUtils.isEmpty covers both, so no blank gap is left.
        holder.tvProjectKind.setVisibility(!TextUtils.isEmpty(item.getPartaName()) ? View.VISIBLE : View.GONE);
        // The person line puts getPmName, the "  |  " separator and getRegDate together through
        // MyStringUtil.concat.
        holder.tvPerson.setText(MyStringUtil.concat(new String[]{item.getPmName(), "  |  ", item.getRegDate()}));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;
        @BindView(R.id.tv_project_kind)
        TextView tvProjectKind;
        @BindView(R.id.tv_person)
        TextView tvPerson;

        ViewHolder(View view) {
            super(view);
            // Butter Knife fills the annotated fields from this row view; until this call they are
            // null.
            ButterKnife.bind(this, view);
        }

    }

}
