package com.example.a14409.countdownday.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Paints the chosen background (SaveShare "image": a path or url) into views. The views are kept
 * weakly so upBg() can repaint them after the background changed. With nothing stored a view
 * keeps what it has.
 */
public class ViewUtils {
    private static final Set<View> bgViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<ImageView> imageViews = Collections.newSetFromMap(new WeakHashMap<ImageView, Boolean>());

    /** The background as the view's background. */
    public static void setBg(View view) {
        bgViews.add(view);
        paintBg(view);
    }

    /** The background as the image of an ImageView. */
    public static void setImageBg(View view) {
        ImageView imageView = (ImageView) view;
        imageViews.add(imageView);
        paintImage(imageView);
    }

    public static void upBg() {
        for (View view : new ArrayList<>(bgViews)) {
            paintBg(view);
        }
        for (ImageView imageView : new ArrayList<>(imageViews)) {
            paintImage(imageView);
        }
    }

    private static String storedImage(View view) {
        return SaveShare.getValue(view.getContext(), "image");
    }

    private static void paintBg(final View view) {
        String image = storedImage(view);
        if (TextUtils.isEmpty(image)) {
            return;
        }
        // application-scoped, so a view of a finished screen never fails the load
        Glide.with(view.getContext().getApplicationContext()).load(image).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    private static void paintImage(ImageView imageView) {
        String image = storedImage(imageView);
        if (TextUtils.isEmpty(image)) {
            return;
        }
        Glide.with(imageView.getContext().getApplicationContext()).load(image).into(imageView);
    }
}
