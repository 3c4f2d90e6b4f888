/*
 * The countdown tab. The root view is inflated once and rebound each time the fragment's view is
 * recreated. initView creates the database helper and the PositiveAdapter, wires its clicks and
 * adds the floating "+" button. onResume and updateCountDown reload rows through filltData, while
 * refresh only redraws. Background and header colour follow the stored theme: onEvent resets the
 * background on each theme event from LocalEvent.theme, and setTheme colours the header.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.ui.view.FloatDragView;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的倒计时
 */
public class MainFragment extends Fragment {
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    Unbinder unbinder;

    SQLCreate sqlCreate;
    private PositiveAdapter myadapter;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused, like TimeCounterFragment's.
        if (mRootView == null) {
            // Inflated without a parent, so layout attributes on the XML root are not applied. The
            // view is kept in mRootView for later onCreateView calls.
            mRootView = inflater.inflate(R.layout.fragment_main, null);
            unbinder = ButterKnife.bind(this, mRootView);
            initView();
        } else {
            // A fresh bind is needed because onDestroyView unbinds each time the view goes away.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, one per view lifetime. The
        // direct onEvent call applies the background straight away, before any event arrives.
        LocalEvent.theme.register(this);
        onEvent(null);
        setTheme();
    }

    /**
     * Guava's Subscribe annotation, matching the LocalEvent.theme registration; the string
     * argument is not used.
     */
    @Subscribe
    public void onEvent(String string) {
        if (mRootView != null) {
            // show_bg is looked up from the root view each time, not through a bound field.
            ViewUtils.setImageBg(mRootView.findViewById(R.id.show_bg));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalEvent.theme.unregister(this);
        unbinder.unbind();
    }

    /**
     * Returning from the detail or editor screen, or from the settings, reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // initView has already run in onCreateView by the time of the first resume, so myadapter
        // is set and initData reloads the rows.
        initData();
    }

    public void setTheme() {
        // MainActivity may call this before the fragment is attached; its view is set up later.
        if (getActivity() == null) {
            return;
        }
        // An unset value counts as "theme_type_new", and any value other than "theme_type_old"
        // gives the transparent header.
        String theme = SPStaticUtils.getString("theme_type", "theme_type_new");
        if (theme.equals("theme_type_old")) {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        } else {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    private void initView() {
        // Created before filltData is called on the next line, because filltData queries through
        // this helper.
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        myadapter = new PositiveAdapter(getActivity(), filltData());
        recyclerMain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myadapter.openLoadAnimation(2);
        myadapter.setOnItemClick(new PositiveAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int pos) {
                Intent i = new Intent(getActivity(), ShowActivity.class);
                i.putExtra("CompileData", myadapter.getItem(pos));
                i.putExtra("type", "倒计时");
                startActivity(i);
            }

            @Override
            public void OnItemLongClick(int pos) {
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                // The editor gets type "1" with the tapped row here, and type "0" with a kind from
                // the floating button. That extra is what tells the two launches apart.
                intent.putExtra("type", "1");
                intent.putExtra("CompileData", myadapter.getItem(pos));
                startActivity(intent);
            }
        });
        recyclerMain.setAdapter(myadapter);

        // Added to llMain only once, because initView runs only when the root view is first
        // inflated.
        FloatDragView.addFloatDragView(getActivity(), llMain, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("kind", "倒计时");
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads from the database. Does nothing before the view was first created.
     */
    public void initData() {
        if (myadapter != null) {
            // setNewData replaces the whole list, so rows that have left the database disappear.
            myadapter.setNewData(filltData());
        }
    }

    public void updateCountDown() {
        initData();
    }

    /**
     * Redraws the rows so the counts follow the clock; MainActivity calls it every second.
     */
    public void refresh() {
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }
    }

    //筛选数据: every row that is not a count-up, the first one as the big card of the new theme
    private List<CompileData> filltData() {
        List<CompileData> list = new ArrayList<>();
        String theme = SPStaticUtils.getString("theme_type", "theme_type_new");
        for (CompileData compileData : SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "")) {
            // Rows of type "正计时" are left out of this list.
            if ("正计时".equals(compileData.type)) {
                continue;
            }
            if (theme.equals("theme_type_new")) {
                // Example: three countdown rows give fieldType 0, 1 and 1 under the new theme, and
                // 2, 2 and 2 otherwise. The value is written onto the row objects returned by the
                // query.
                compileData.fieldType = list.isEmpty() ? 0 : 1;
            } else {
                compileData.fieldType = 2;
            }
            list.add(compileData);
        }
        return list;
    }
}
