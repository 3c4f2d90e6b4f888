package com.example.a14409.countdownday.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;

/**
 * Text colour choices. Each item is a colour resource id written as a decimal string, shown as a
 * round swatch of that colour.
 */
public class SelectedColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectedColorAdapter() {
        super(R.layout.item_select_color, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(mContext.getResources().getColor(Integer.parseInt(item)));
        helper.getView(R.id.v_color).setBackground(swatch);
    }
}
