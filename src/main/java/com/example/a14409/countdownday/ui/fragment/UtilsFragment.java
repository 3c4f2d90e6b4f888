/*
 * Builds a toolbox screen with a two-column staggered grid of utility entries, a horizontal strip
 * of task entries and a header guide icon that opens HomaMainActivity. The root view is inflated
 * and bound once in onCreateView and then reused, so initView fills both lists once per fragment
 * instance. Theme subscription is paired with the view's lifetime (onViewCreated to
 * onDestroyView), and setTheme colours the header from a stored preference. onResume clears static
 * flags left by a login flow, then uses stored preferences and MyApplication.showOtherAD to decide
 * whether the task strip and guide icon are shown.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.util.UtilBean;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.adapter.UtilsAdapter;
import com.example.a14409.countdownday.ui.adapter.UtilsTaskAdapter;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.UtilHelper;
import com.google.common.eventbus.Subscribe;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.utils.Contants;

import java.util.ArrayList;
import java.util.List;

public class UtilsFragment extends Fragment{

    @BindView(R.id.recycler_util)
    RecyclerView recyclerUtil;

    @BindView(R.id.back)
    ImageView back;
    /**
     * Items for the utility grid, filled once in initView and handed to UtilsAdapter.
     */
    private List<UtilBean> list=new ArrayList<>();
    /**
     * Items for the horizontal task strip, filled once in initView and handed to UtilsTaskAdapter.
     */
    private List<UtilBean> listTask=new ArrayList<>();

    @BindView(R.id.rv_task)
    RecyclerView rv_task;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.iv_home_guide_task)
    ImageView iv_home_guide_task;
    /**
     * Cached root view; once set, later onCreateView calls skip inflation, binding and initView.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this check initView would run again and append a second copy of every item to
        // list and listTask, which are fields that survive view recreation.
        if(mRootView ==null){
            // Inflated with a null parent, so the view is not attached here; the fragment manager
            // attaches the returned view itself.
            mRootView = inflater.inflate(R.layout.fragment_util, null);
            ButterKnife.bind(this, mRootView);
            initView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered in every onViewCreated and removed in onDestroyView, so registration lasts
        // only as long as the view.
        LocalEvent.theme.register(this);
        setTheme();
    }

    /**
     * Receives string posts from the theme bus; the body does nothing with the command.
     */
    @Subscribe
    public void onEvent(String cmd) {
    }

    public void setTheme() {
        // Can run while the fragment is detached; with no activity the header colour is left
        // unchanged.
        if (getActivity() == null){
            return;
        }

        // A missing preference reads as "theme_type_new", so only an explicitly stored
        // "theme_type_old" gives the dark primary header; any other value makes it transparent.
        if(SPStaticUtils.getString("theme_type","theme_type_new").equals("theme_type_old")){
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        }else{
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalEvent.theme.unregister(this);
    }

    private void initView(View view) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        // Labels and icons are parallel arrays read at the same index, so the loop bound of 5 must
        // match both lengths.
        String[] strings={"日记","兼职","日期计算器","计时器","日历"};
        int[] imgs={R.mipmap.icon_util_daily,R.mipmap.icon_uril_work,R.mipmap.calculator,R.mipmap.timer,R.mipmap.calendar};
        for (int i = 0; i <5 ; i++) {
            list.add(new UtilBean(imgs[i],strings[i]));
        }
        // Looks up the same view ButterKnife already bound to this field.
        recyclerUtil = view.findViewById(R.id.recycler_util);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerUtil.setLayoutManager(staggeredGridLayoutManager);

        // Drops the first two entries. Removing index 0 twice works because the second call sees
        // the shifted list: 5 items become 3, starting with the third label.
        if(!MyApplication.showOtherAD){
            list.remove(0);
            list.remove(0);
        }
        UtilsAdapter adapter=new UtilsAdapter(getActivity(),list);
        recyclerUtil.setAdapter(adapter);

        // Seven labels and seven icons, again parallel arrays tied to the loop bound of 7.
        String[] strings1={"激励视频","早晚领红包","云养猫","幸运大转盘","星星乐","翻财运","赚金币"};
        int[] imgs1={R.drawable.icon_task_video,R.drawable.icon_task_lhb,R.drawable.icon_task_ym,R.drawable.icon_task_zp,R.drawable.icon_task_xx,R.drawable.icon_task_fcy,R.drawable.icon_task_zjb};
        for (int i = 0; i <7 ; i++) {
            listTask.add(new UtilBean(imgs1[i],strings1[i]));
        }
        rv_task = view.findViewById(R.id.rv_task);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        rv_task.setLayoutManager(linearLayoutManager);
        UtilsTaskAdapter adapterTask=new UtilsTaskAdapter(getActivity(),listTask);
        rv_task.setAdapter(adapterTask);

        iv_home_guide_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), HomaMainActivity.class);
                // The extra carries the same label as the second task entry.
                intent.putExtra(Contants.sp_taskCenter,"早晚领红包");
                startActivity(intent);
                NetUtils.report("工具箱-右上角", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("gongjuxiang_guide_task");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when the user is signed in and the login flag is set does a pending goRecord open
        // the mini app with ID_DAILY. Both flags are then cleared so a later resume does not
        // reopen it; otherwise only goRecord is cleared.
        if (SharedPUtils.getUserSuccess(getActivity()) && UtilHelper.openLoginActivity) {
            if (UtilHelper.goRecord) {
                UtilHelper.goToMiniApp(getActivity(), UtilHelper.ID_DAILY);
                UtilHelper.goRecord = false;
            }
            UtilHelper.openLoginActivity = false;
        } else {
            UtilHelper.goRecord = false;
        }

        // Visibility rules: is_open_ad missing or false hides both views, and a VIP with
        // clean_mode_open also hides them. Every other case follows showOtherAD; for example
        // is_open_ad true, non-VIP and showOtherAD false gives hidden.
        if (SPStaticUtils.getBoolean("is_open_ad")){
            if(SharedPUtils.getIsVip(getActivity())){
                if(SPStaticUtils.getBoolean("clean_mode_open")){
                    rv_task.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                }else{
                    if(MyApplication.showOtherAD){
                        rv_task.setVisibility(View.VISIBLE);
                        iv_home_guide_task.setVisibility(View.VISIBLE);
                    }else{
                        rv_task.setVisibility(View.GONE);
                        iv_home_guide_task.setVisibility(View.GONE);
                    }
                }
            }else{
                if(MyApplication.showOtherAD){
                    rv_task.setVisibility(View.VISIBLE);
                    iv_home_guide_task.setVisibility(View.VISIBLE);
                }else{
                    rv_task.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                }
            }
        }else{
            rv_task.setVisibility(View.GONE);
            iv_home_guide_task.setVisibility(View.GONE);
        }
    }
}
