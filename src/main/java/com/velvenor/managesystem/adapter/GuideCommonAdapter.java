/*
 * Shows guide menus as rows of icon, title and hint badge. The class gives the base adapter the
 * adapter_common_menu layout, a holder factory and initView. initView strips any query from the
 * icon path, builds the image address and loads it with the shared Volley ImageLoader. It then
 * looks up a FunctionObject by the menu's alias to show or hide the badge count.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.FunctionObject;
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class GuideCommonAdapter extends BaseButterKnifeAdapter<GuideMenu> {
    /**
     * The shared loader from RequestManager, fetched once per adapter.
     */
    private ImageLoader imageLoader;

    /**
     * 构造方法
     *
     * @param context 当前上下文
     * @param data    List数组
     */
    public GuideCommonAdapter(BaseVolleyActivity context, ArrayList<GuideMenu> data) {
        super(context, data);
        this.imageLoader = RequestManager.getImageLoader();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_common_menu;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_hintNumber)
        TextView tvHintNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void initView(GuideMenu item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String icon = item.getDefaultUrl();
        if (!TextUtils.isEmpty(icon)) {
            // 去掉地址中的参数部分后再拼接图片地址
            if (MyStringUtil.contains(icon, "?")) {
                // For example, icons/menu.png?t=1 becomes icons/menu.png, while a path without a
                // question mark is used whole.
                icon = MyStringUtil.substring(icon, 0, icon.indexOf("?"));
            }
            icon = ApiConst.getImageUrl(icon);

            // The same fallback drawable shows while loading and if the load fails.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.ivIcon, R.drawable.icon_liuchengrenwu, R.drawable.icon_liuchengrenwu);
            imageLoader.get(icon, listener);
        } else {
            // A blank path avoids a request and sets the fallback directly, which also replaces a
            // recycled row's old icon.
            viewHolder.ivIcon.setImageResource(R.drawable.icon_liuchengrenwu);
        }
        viewHolder.tvTitle.setText(item.getResName());
        // The alias is parsed with 0 as the fallback. The badge is hidden when no function matches
        // or its count is 0; otherwise it shows the count, for example 12.
        FunctionObject retFunctionObject = ConfigUtil.getFunction(context, MyStringUtil.toInt(item.getAlias(), 0));
        viewHolder.tvHintNumber.setVisibility(retFunctionObject == null || retFunctionObject.getHintNumber() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvHintNumber.setText(retFunctionObject == null ? "" : String.valueOf(retFunctionObject.getHintNumber()));
    }
}
