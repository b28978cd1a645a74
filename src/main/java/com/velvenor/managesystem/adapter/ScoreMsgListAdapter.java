/*
 * Lists plain strings in the type-list layout. The base adapter builds a ViewHolder through
 * initHolder and calls initView for each item, which writes the string into the row's text view.
 * The holder hides the row's checkbox.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ScoreMsgListAdapter  extends BaseButterKnifeAdapter<String> {
    @BindView(R.id.cb_type_name)
    CheckBox cbTypeName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @Override
    protected void initView(String item, BaseViewHolder holder, int position) {
        // The constructor only accepts an ArrayList<String>, so each item is a String.
        bindTypeName(item,holder, position);
    }

    public ScoreMsgListAdapter(BaseVolleyActivity activity, ArrayList<String> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_type_list;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The cast relies on holders coming from initHolder, which returns this ViewHolder.
     */
    protected void bindTypeName(String scoreMsg, BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.tvTypeName.setText(scoreMsg);
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<String>.BaseViewHolder {

        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.cb_type_name)
        CheckBox cbTypeName;

        ViewHolder(View convertView) {
            super(convertView);
            // The checkbox is hidden once, when the holder is created, so reused rows keep it
            // hidden and each row shows only its text.
            cbTypeName.setVisibility(View.GONE);
        }
    }
}
