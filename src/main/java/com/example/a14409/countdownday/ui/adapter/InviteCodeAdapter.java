/*
 * Shows each string as the text of tv_code in a list row. The rows come from BaseQuickAdapter's
 * own list, which starts empty.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class InviteCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public InviteCodeAdapter() {
        // Starts with an empty list; rows appear only after items are added through
        // BaseQuickAdapter.
        super(R.layout.recycler_intite_code, new ArrayList<String>());

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_code = helper.getView(R.id.tv_code);

        tv_code.setText(item);
    }
}
