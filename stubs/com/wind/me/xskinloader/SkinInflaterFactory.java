// Stand-in for XSkinLoader's SkinInflaterFactory (not served by any registry): no skin attributes, AppCompat inflation kept.
package com.wind.me.xskinloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    private final AppCompatActivity activity;

    private SkinInflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Call before super.onCreate: the inflater takes a single factory, and this one hands every view to AppCompat. */
    public static void setFactory(AppCompatActivity activity) {
        activity.getLayoutInflater().setFactory2(new SkinInflaterFactory(activity));
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
