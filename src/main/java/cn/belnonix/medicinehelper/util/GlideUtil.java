/*
 * Wraps Glide into three one-call loaders: a plain image from a URL, and circular avatars from a
 * URL or a local file.
 */
package cn.belnonix.medicinehelper.util;

import android.content.Context;
import android.widget.ImageView;

import cn.belnonix.medicinehelper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载
 */
public class GlideUtil {

    public static void loadImageBig(Context context, String url, ImageView imageView) {
        // No crop, placeholder or error image is applied.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 网络头像，圆形，无图时显示应用图标
     */
    public static void loadNetHead(Context context, String url, ImageView imageView) {
        // The app logo shows while loading and again if loading fails.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(imageView);
    }

    /**
     * 本地头像，圆形
     */
    public static void loadLocalHead(Context context, File file, ImageView imageView) {
        // Unlike loadNetHead, this has no placeholder or error image.
        Glide.with(context).load(file).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
