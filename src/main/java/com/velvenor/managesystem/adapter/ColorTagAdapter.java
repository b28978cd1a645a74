/*
 * Lists tree nodes as colour tags, each showing the node name and a round swatch. The hooks
 * provide adapter_color and a ViewHolder filled by its binding class. initView hands each node to
 * bindColorTagRow, which decides from extParam whether a swatch is drawn.
 */
package com.velvenor.managesystem.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * ZTreeNode extParam存16进制的颜色
 */
public class ColorTagAdapter extends BaseButterKnifeAdapter<ZTreeNode> {
    public ColorTagAdapter(BaseVolleyActivity activity, ArrayList<ZTreeNode> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_color;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(ZTreeNode object, BaseViewHolder viewHolder, int position) {
        bindColorTagRow(object, viewHolder, position);
    }

    protected void bindColorTagRow(ZTreeNode object, BaseViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ZTreeNode ztree = object;
        // The flag stays true only if extParam begins with "#". That guard lets parseColor see
        // only strings in hex form.
        boolean flag = true;
        holder.tvName.setText(ztree.getName());

        if (!MyStringUtil.startsWith(ztree.getExtParam(), "#")) {
            flag = false;
        }
        // With the flag set, parseColor reads #RRGGBB or #AARRGGBB, for example "#FF0000" gives an
        // opaque red circle with no text, and any other form after "#" makes it throw. Without the
        // flag the image is cleared, so a recycled row drops its old swatch.
        holder.ivColor.setImageDrawable(flag ? TextDrawable.builder().buildRound("", Color.parseColor(ztree.getExtParam())) : null);
    }

    /**
     * Row holder whose ImageView and TextView are set by ColorTagAdapter$ViewHolder_ViewBinding.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_color)
        ImageView ivColor;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
        }
    }
}
