/*
 * Shows rProductsListMain entries in adapter_material_name as a picture, a title and a multi-line
 * description. initView casts each element and forwards it to bindItem. bindItem sets all three
 * views on every bind, using the default drawable and empty text when data is absent. isEmpty is
 * overridden to report false.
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
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MaterialNameAdapter extends BaseButterKnifeAdapter
{

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        bindItem((rProductsListMain) item, holder, position);
    }

    public MaterialNameAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_material_name;
    }

    @Override
    protected BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    protected void bindItem(rProductsListMain item, BaseViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With an image path, PictureUtil loads FileUtil's full path and gets ic_default_loading
        // for both drawable arguments. Without a path the default is set directly, so a reused row
        // does not keep the previous product's picture.
        if (!TextUtils.isEmpty(item.getProductImage()))
        {
            PictureUtil.displayImage(FileUtil.getFullPath(item.getProductImage()), viewHolder.ivLogo, R.drawable.ic_default_loading, R.drawable.ic_default_loading, 0);
        } else
        {
            viewHolder.ivLogo.setImageResource(R.drawable.ic_default_loading);
        }
        // The product name goes through valueOrDefault with an empty default before it is appended
        // to the fixed label.
        viewHolder.tvTitle1.setText(MyStringUtil.concat(new String[]{"物料名称：", MyStringUtil.valueOrDefault(item.getProductName(), "")}));
        // extendRemark is split at each "@I@" separator, and the parts are joined with newlines.
        // Example: "a@I@b" becomes a and b on two lines.
        ArrayList<String> list = MyStringUtil.split(item.getExtendRemark(), "@I@");
        // A null or empty list clears the content text.
        if (list != null && list.size() != 0)
        {
            viewHolder.tvContent1.setText(MyStringUtil.join(list, "\n"));
        } else
        {
            // Set explicitly so a reused row does not keep the previous item's description.
            viewHolder.tvContent1.setText("");
        }
    }

    /**
     * Reports non-empty even with no items. AdapterView's empty handling, such as showing an empty
     * view, therefore never applies to this adapter.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_content1)
        TextView tvContent1;

        ViewHolder(View view)
        {
            super(view);
            // Binds the three fields as the holder is built, before bindItem uses them.
            ButterKnife.bind(this, view);
        }
    }
}
