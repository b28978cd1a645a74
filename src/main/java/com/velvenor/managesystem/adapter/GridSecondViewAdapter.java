/*
 * Builds grid cells for a list of guide menus; each cell shows an icon, a name, a white bordered
 * background and a hint badge. getView recycles cells and loads the icon through the shared Volley
 * ImageLoader, with a fallback drawable. It then looks up a FunctionObject by the menu's alias to
 * decide whether the badge shows a count. The count and item accessors read directly from the
 * menus list passed in, which is stored by reference.
 */
package com.velvenor.managesystem.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.FunctionObject;
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class GridSecondViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GuideMenu> menus;
    private ImageLoader imageLoader;

    public GridSecondViewAdapter(Context context, ArrayList<GuideMenu> menus) {
        this.context = context;
        this.menus = menus;
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_second_item, null);
        }
        GuideMenu menu = menus.get(position);
        LinearLayout llItem = convertView.findViewById(R.id.ll_item);
        TextView tvName = convertView.findViewById(R.id.tv_guideName);
        TextView tvNumber = convertView.findViewById(R.id.tv_hintNumber);
        ImageView ivIcon = convertView.findViewById(R.id.iv_icon);
        String icon = menu.getDefaultUrl();
        if (!TextUtils.isEmpty(icon)) {
            // 去掉地址中的参数部分后再拼接图片地址
            if (MyStringUtil.contains(icon, "?")) {
                // For example, img/a.png?v=2 becomes img/a.png before ApiConst builds the image
                // address.
                icon = MyStringUtil.substring(icon, 0, icon.indexOf("?"));
            }
            icon = ApiConst.getImageUrl(icon);

            // The same drawable is used while loading and if the load fails.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(ivIcon, R.drawable.icon_liuchengrenwu, R.drawable.icon_liuchengrenwu);
            imageLoader.get(icon, listener);
        } else {
            ivIcon.setImageResource(R.drawable.icon_liuchengrenwu);
        }
        tvName.setText(menu.getResName());

        // A new drawable on each bind gives the cell a white fill, a 2-pixel grid_stroke border
        // and square corners.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(0);
        gd.setStroke(2, context.getResources().getColor(R.color.grid_stroke));
        llItem.setBackgroundDrawable(gd);

        // The alias is parsed with 0 as the fallback before the lookup.
        FunctionObject retFunctionObject = ConfigUtil.getFunction(context, MyStringUtil.toInt(menu.getAlias(), 0));
        // The badge is hidden when no function matches or its count is 0; otherwise a count of 7
        // shows as 7.
        tvNumber.setVisibility(retFunctionObject == null || retFunctionObject.getHintNumber() == 0 ? View.GONE : View.VISIBLE);
        tvNumber.setText(retFunctionObject == null ? "" : String.valueOf(retFunctionObject.getHintNumber()));
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
