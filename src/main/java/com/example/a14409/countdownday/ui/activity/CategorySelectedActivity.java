package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.adapter.CategorySelectedImageAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of assets/categoryBg in a grid. A tap returns its url under IMAGE_RESULE_CODE.
 */
public class CategorySelectedActivity extends BaseActivity {
    @BindView(R.id.finish_head)
    View headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    /**
     * Set in the constructor, which runs before onCreate, so bindViews can attach it and
     * setListener can register the click handler on it.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> adapter;

    public CategorySelectedActivity() {
        this(new CategorySelectedImageAdapter());
    }

    protected CategorySelectedActivity(BaseQuickAdapter<String, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_category_selected;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {
        rvCategory.setLayoutManager(new GridLayoutManager(this, 3));
        rvCategory.setAdapter(adapter);
    }

    @Override
    protected void loadViewLayout() {
        headTitle.setText("选择壁纸");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        List<String> urls = new ArrayList<>();
        try {
            // AssetManager.list gives bare file names, so the folder path is put back in front. An
            // IOException is thrown before any name is added, so the grid is shown empty.
            for (String name : getAssets().list("categoryBg")) {
                urls.add("file:///android_asset/categoryBg/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setNewData(urls);
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(v -> finish());
        // position indexes the adapter's data, so getItem returns one of the urls built in
        // processLogic.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, adapter.getItem(position));
            // Callers check this custom code, not RESULT_OK. Leaving through the back button
            // finishes with RESULT_CANCELED and no extra.
            setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
            finish();
        });
    }
}
