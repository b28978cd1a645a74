package com.velvenor.managesystem.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * Puts one banner image into its view: a drawable resource id, a Uri, or a server path or
 * address, which is fetched through the app's Volley image loader.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path instanceof Uri) {
            imageView.setImageURI((Uri) path);
        } else if (path != null) {
            RequestManager.getImageLoader().get(ApiConst.getUrl(path.toString()),
                    ImageLoader.getImageListener(imageView, 0, 0));
        }
    }
}
