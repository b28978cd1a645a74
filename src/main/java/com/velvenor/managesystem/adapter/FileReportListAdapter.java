/*
 * Shows FileReport entries as rows of adapter_list_file, each with a fixed title, the report's
 * file name underlined, and its remark after a label. setLayoutId and initHolder name the layout
 * and holder that BaseButterKnifeAdapter works with. initView casts each item to FileReport before
 * bindData fills the three text views.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.FileReport;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class FileReportListAdapter extends BaseButterKnifeAdapter

{

    private Context activityContext;

    class ViewHolder extends BaseButterKnifeAdapter<FileReport>.BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_fileName)
        TextView tvFileName;

        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public FileReportListAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList arrayList) {
        super(baseVolleyActivity, arrayList);
        this.activityContext = baseVolleyActivity;
    }

    protected void bindData(FileReport fileReport, BaseButterKnifeAdapter<FileReport>.BaseViewHolder baseViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        viewHolder.tvTitle.setText(R.string.fileName);
        // The remark is passed to MyStringUtil.join after a fixed label prefix.
        viewHolder.tvContent.setText(MyStringUtil.join(new String[]{"备注：", fileReport.getRemark()}));
        viewHolder.tvFileName.setText(fileReport.getFileName());
        // underline the file name
        viewHolder.tvFileName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.tvFileName.getPaint().setAntiAlias(true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_list_file;
    }

    @Override
    protected BaseButterKnifeAdapter<FileReport>.BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object obj, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int i) {
        // The raw Object is cast here, so every list element must be a FileReport.
        bindData((FileReport) obj, baseViewHolder, i);
    }
}
