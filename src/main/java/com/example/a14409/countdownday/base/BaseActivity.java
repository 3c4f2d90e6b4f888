/*
 * Template for every screen built on it: onCreate inflates the layout the subclass names, binds
 * its annotated views, stores the context, then calls the subclass hooks. A subclass only fills in
 * the abstract methods.
 */
package com.example.a14409.countdownday.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Screen skeleton: sets the layout, binds the views, then runs bindViews, loadViewLayout,
 * processLogic and setListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout it inflated. Every hook below can then use them.
        ButterKnife.bind(this);
        // Set before any hook runs, so the hooks can rely on mContext.
        mContext = getContext();
        bindViews();
        loadViewLayout();
        processLogic(savedInstanceState);
        setListener();
    }

    protected abstract int getContentId();

    protected abstract void bindViews();

    protected abstract void loadViewLayout();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract Activity getContext();
}
