package com.example.a14409.countdownday.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Text colours and round-cornered images (Glide).
 */
public class ImageUtils {

    public static void setTextColor(Context context, int argb, TextView textView) {
        textView.setTextColor(argb);
    }

    /** Loads url (web, asset, content or file address) cropped with corners of radius dp. */
    public static void setImageRoundCorner(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DPUtil.dip2px(context, radius)))
                .into(imageView);
    }

    /** Same for a file path. */
    public static void setImageRoundCornerByFilePath(Context context, String path, ImageView imageView, int radius) {
        Glide.with(context).load(new File(path))
                .transform(new CenterCrop(), new RoundedCorners(DPUtil.dip2px(context, radius)))
                .into(imageView);
    }
}
