/*
 * Adapts ZTreeNode items to multi-choice list rows. getViewRootId names the row layout, initHolder
 * wraps a row view in a ViewHolder, and init fills the holder with the node's name. The map of
 * checked states given to the constructor is passed on to the base adapter.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class CarStatusListAdapter extends BaseMultiChoiceAdapter<ZTreeNode> {

    public CarStatusListAdapter(Context context, ArrayList<ZTreeNode> objects, Map<ZTreeNode,Boolean> checkedState) {
        super(context, objects, checkedState);
    }

    @Override
    protected int getViewRootId() {
        return R.layout.adapter_type_list;
    }

    @Override
    public BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void setNodeText(ZTreeNode node, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null node shows empty text instead of failing.
        viewHolder.tvTypeName.setText(node != null ? node.getName() : "");
    }

    @Override
    protected void init(ZTreeNode item, BaseViewHolder holder, int position) {
        setNodeText(item, holder, position);
    }

    class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.cb_type_name)
        CheckBox cbTypeName;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        protected int setCheckBoxId() {
            return R.id.cb_type_name;
        }
    }
}
