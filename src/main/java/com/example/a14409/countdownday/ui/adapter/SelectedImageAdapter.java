/*
 * Shows a list of image sources, loading each string item with Glide into the row's item_icon
 * view; the adapter starts with an empty list and refreshes through the base adapter's data
 * methods.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is inflated from recycler_select_image_item, and convert runs once per visible item as
 * rows are bound or recycled.
 */
public class SelectedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;
    public void setData(List<String> data){
        this.data=data;
    }

    public SelectedImageAdapter() {
        super(R.layout.recycler_select_image_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView itemIcon = helper.getView(R.id.item_icon);
        Glide.with(itemIcon)
                .load(item)
                .into(itemIcon);

    }
}
