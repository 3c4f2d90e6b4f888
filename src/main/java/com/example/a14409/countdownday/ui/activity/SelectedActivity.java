package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.adapter.SelectedImageAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The preset backgrounds of assets/categoryBg in a grid. A tap returns the image's url under
 * IMAGE_RESULE_CODE.
 */
public class SelectedActivity extends BaseActivity {
    @BindView(R.id.selected_list)
    RecyclerView selectedList;

    private final SelectedImageAdapter mAdapter = new SelectedImageAdapter();

    @Override
    protected int getContentId() {
        return R.layout.activity_selected;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadViewLayout() {
        selectedList.setLayoutManager(new GridLayoutManager(this, 3));
        selectedList.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        List<String> urls = new ArrayList<>();
        try {
            for (String name : getAssets().list("categoryBg")) {
                urls.add("file:///android_asset/categoryBg/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mAdapter.setNewData(urls);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, mAdapter.getItem(position));
            setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
            finish();
        });
    }
}
