/*
 * Shows each string in the list as an image in a row's iv_icon, loaded through
 * ImageUtils.setImageRoundCorner with the value 5. Rows come from BaseQuickAdapter's own list,
 * which starts empty.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;
    public void setData(List<String> data) {
        this.data=data;
    }

    public CategorySelectedImageAdapter() {
        // Passes a new empty list, so no rows exist until items are added through
        // BaseQuickAdapter.
        super(R.layout.item_category_select_layout,new ArrayList<String>());

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The item string is the image source; the load uses the application context.
        ImageUtils.setImageRoundCorner(MyApplication.getAppContext(),item,iv_icon,5);
    }
}
