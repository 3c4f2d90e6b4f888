/*
 * Lists the tool entries as title-plus-icon rows and opens the matching screen when one is tapped.
 * The adapter registers itself as its own item click listener, so every tap first reports the
 * entry's name through NetUtils and then dispatches on that displayed name. Each branch starts an
 * activity, opens a mini app, or sends the user to login, and records an analytics event through
 * MobclickAgent or ApiUtils.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.util.CalendarActivity;
import com.example.a14409.countdownday.ui.activity.util.DateComputeActivity;
import com.example.a14409.countdownday.ui.activity.util.TimerCountActivity;
import com.example.a14409.countdownday.ui.activity.util.WorkActivity;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ad.InsertAdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The Context passed in is kept in the context field, while some branches below use the base
 * adapter's mContext instead.
 */
public class UtilsAdapter extends BaseQuickAdapter<UtilBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    public UtilsAdapter(Context context, List<UtilBean> mList) {
        super(R.layout.item_util, mList);
        this.context = context;
        // Registering in the constructor means no caller has to attach a listener; replacing it
        // elsewhere would stop the routing below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, UtilBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // getSrc must return a drawable resource id; an id that is not a drawable makes
        // getDrawable throw during binding.
        helper.setImageDrawable(R.id.iv_logo, context.getResources().getDrawable(item.getSrc()));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's current data, so position must be within the list at
        // the moment of the tap.
        UtilBean bean = (UtilBean) adapter.getData().get(position);
        NetUtils.report(bean.getName(), NetUtils.REPORT_TYPE_SHOW);
        // Routing depends on the exact display string, so renaming an entry's name without
        // updating these cases leaves its taps doing nothing beyond the report.
        switch (bean.getName()) {
            case "日期计算器":
                Intent dateIntent = new Intent(context, DateComputeActivity.class);

                context.startActivity(dateIntent);
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_date_calculator");
                break;
            case "计时器":
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_timer");
                Intent calIntent = new Intent(context, TimerCountActivity.class);
                context.startActivity(calIntent);
                break;

            case "日历":
                MobclickAgent.onEvent(MyApplication.getAppContext(), "btn_calendar");
                Intent tImeIntent = new Intent(context, CalendarActivity.class);
                context.startActivity(tImeIntent);
                break;
            case "兼职":
                // The casts in this branch and the next require the adapter's context to be an
                // Activity, or a ClassCastException is thrown on tap.
                mContext.startActivity(new Intent(mContext, WorkActivity.class));
                InsertAdUtils.getInstance().init((Activity) mContext, InsertAdUtils.AD_TYPE_GDT, 1);
                ApiUtils.report("btn_tools_work");
                break;

            case "日记":
                // The mini app opens only when logged in with a non-empty user id; otherwise
                // goRecord is set before the login screen opens, for code elsewhere to read.
                if (UtilHelper.isLogin() && !TextUtils.isEmpty(UtilHelper.getUserId())) {
                    UtilHelper.goToMiniApp(mContext, UtilHelper.ID_DAILY);
                } else {
                    UtilHelper.goRecord = true;
                    UtilHelper.goToLoginActivity((Activity) mContext);
                }
                // The report runs in both login cases, and with no break after it control passes
                // into default, which only breaks.
                ApiUtils.report("btn_tools_daily");
            default:
                break;
        }
    }

}
