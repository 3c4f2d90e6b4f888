/*
 * Shows task entries as title-plus-icon rows; the adapter is its own click listener, and a tap
 * reports the entry's name through NetUtils, then opens HomaMainActivity with that name passed
 * under the Contants.sp_taskCenter extra.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.utils.NetUtils;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.utils.Contants;

import java.util.List;

public class UtilsTaskAdapter extends BaseQuickAdapter<UtilBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    public UtilsTaskAdapter(Context context, List<UtilBean> mList) {
        super(R.layout.item_util_task, mList);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, UtilBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // getSrc must be a drawable resource id for getDrawable to succeed.
        helper.setImageDrawable(R.id.iv_logo, context.getResources().getDrawable(item.getSrc()));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is read from the adapter's data at tap time, so position must still be in
        // range.
        UtilBean bean = (UtilBean) adapter.getData().get(position);
        NetUtils.report(bean.getName(), NetUtils.REPORT_TYPE_SHOW);

        Intent intent = new Intent(context, HomaMainActivity.class);
        // Unlike UtilsAdapter, there is no per-name branching; the receiving activity gets the raw
        // display name and decides what to show.
        intent.putExtra(Contants.sp_taskCenter, bean.getName());
        context.startActivity(intent);

    }

}
