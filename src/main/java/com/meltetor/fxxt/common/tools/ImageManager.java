package com.meltetor.fxxt.common.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Constants;

/**
 * Image loading through Glide. mContext is the application context, set by AppApplication.
 */
public class ImageManager {
    public static Context mContext;

    /**
     * Loads url into imageView; a path without scheme (e.g. "images/a.jpg") is relative to
     * Constants.imageurl.
     */
    public static void loadUrlImage(String url, ImageView imageView) {
        Context context = mContext != null ? mContext : imageView.getContext().getApplicationContext();
        Glide.with(context).load(fullUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
    }

    static String fullUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) return url;
        return Constants.imageurl + (url.startsWith("/") ? url.substring(1) : url);
    }
}
