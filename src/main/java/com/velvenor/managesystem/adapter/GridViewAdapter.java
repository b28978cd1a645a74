/*
 * Builds grid cells for a list of guide menus, each with a name, a white bordered background and
 * an icon loaded through the shared Volley ImageLoader. These cells carry no count badge. The icon
 * path goes to ApiConst.getUrl as it is, without removing any query part.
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
import com.velvenor.managesystem.entity.GuideMenu;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GuideMenu> menus;
    private ImageLoader imageLoader;

    public GridViewAdapter(Context context, ArrayList<GuideMenu> menus) {
        this.context = context;
        this.menus = menus;
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    public int getCount() {
        // Count and items come straight from the list passed to the constructor, so a null list
        // throws here.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }
        GuideMenu menu = menus.get(position);
        LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_guideName);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        tvName.setText(menu.getResName());

        // A new drawable on each bind gives a white fill, a 2-pixel grid_stroke border and square
        // corners.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(0);
        gd.setStroke(2, context.getResources().getColor(R.color.grid_stroke));
        llItem.setBackgroundDrawable(gd);

        String icon = menu.getDefaultUrl();

        // An empty or null path skips the request and shows the default icon directly. Otherwise
        // the same drawable is shown while loading and if the load fails.
        if (!TextUtils.isEmpty(icon)) {
            icon = ApiConst.getUrl(icon);
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(ivIcon, R.drawable.icon_liuchengrenwu, R.drawable.icon_liuchengrenwu);
            imageLoader.get(icon, listener);
        } else {
            ivIcon.setImageResource(R.drawable.icon_liuchengrenwu);
        }
        return convertView;
    }
}
