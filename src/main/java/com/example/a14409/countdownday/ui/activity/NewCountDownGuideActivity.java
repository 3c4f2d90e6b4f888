package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.adapter.GuideAdapter;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers a few fixed-date days with their next date. Tapping a row selects it; the add button
 * stores the selected ones as countdowns.
 */
public class NewCountDownGuideActivity extends BaseActivity {
    /**
     * Name and month-day ("MM-dd") of each offered day.
     */
    private static final String[][] DAYS = {{"元旦", "01-01"}, {"情人节", "02-14"}, {"劳动节", "05-01"}, {"国庆节", "10-01"}, {"圣诞节", "12-25"}};

    @BindView(R.id.guide_list)
    RecyclerView guideList;

    private final GuideAdapter mAdapter = new GuideAdapter();

    @Override
    protected int getContentId() {
        return R.layout.activity_new_countdown_guide;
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
        guideList.setLayoutManager(new LinearLayoutManager(this));
        guideList.setAdapter(mAdapter);
    }

    /**
     * Each day's next occurrence, today included. The message shows it as "yyyy-MM-dd", which is
     * also the stored date; the time holds it as "yyyy年MM月dd日" for GuideAdapter.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String today = DateUtil.getDayNow();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<GuideAdapter.StartBean> list = new ArrayList<>();
        for (String[] day : DAYS) {
            String date = year + "-" + day[1];
            if (date.compareTo(today) < 0) {
                date = (year + 1) + "-" + day[1];
            }
            String[] ymd = date.split("-");
            list.add(new GuideAdapter.StartBean(day[0], date, ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日"));
        }
        mAdapter.setNewData(list);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.getItem(position).select();
            mAdapter.notifyItemChanged(position);
        });
        findViewById(R.id.guide_add).setOnClickListener(v -> addSelected());
    }

    /**
     * Stores every selected day as a countdown with the defaults of MainActivity's sample row.
     */
    private void addSelected() {
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        int added = 0;
        for (GuideAdapter.StartBean bean : mAdapter.getData()) {
            if (!bean.isSelect()) {
                continue;
            }
            CompileData compileData = new CompileData();
            compileData.date = bean.getMsage();
            compileData.headline = bean.getName();
            compileData.type = "其他";
            sqlCreate.Insert(compileData);
            added++;
        }
        if (added == 0) {
            SmToast.toast("请选择倒数日");
            return;
        }
        EventBus.getDefault().post(new EventMessage("updateCountDown"));
        finish();
    }
}
