/*
 * Shows the count-up records (rows whose type is "正计时") loaded from the "Compile" table through
 * SqlGain, and lets the user open, create, edit, delete or re-pin them. initView loads every row,
 * narrows it to the count-up rows, builds the PositiveAdapter and sets up the swipe menu.
 * filltData filters the shared compileDataList field and tags each row's fieldType from the stored
 * theme. Every change ends in the same reload: query all rows, filter, then setNewData. That
 * reload runs from onActivityResult, from the handler's message 1 and from onResume's ISRESU flag,
 * while onResume and setTheme set the header colour and the VIP and task buttons from stored
 * preferences.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.ui.view.FloatDragView;
import com.example.a14409.countdownday.utils.DPUtil;
import com.example.a14409.countdownday.utils.NetUtils;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.eventbus.Subscribe;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.jalbedor.lib.utils.HelpUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.sdk.BannerListener;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.utils.Contants;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的正计时
 */

public class TimeCounterFragment extends Fragment {
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.floatbutton)
    ImageView floatbutton;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Reassigned on every onCreateView, because the cached root view is bound again each time;
     * onDestroyView releases the most recent binding.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home_guide_task)
    ImageView iv_home_guide_task;

    /**
     * Request code for the NewCounterActivity launches, both with type "0" and with type "1" plus
     * a record; onActivityResult reloads without checking it.
     */
    private int REQUEST_COUNTER_POSITIVE = 102;
    /**
     * Handle on the "Compile" table used for reloads and deletes; created in initView and replaced
     * when a row's stick flag is toggled.
     */
    SQLCreate sqlCreate;

    /**
     * After each load this holds only the filtered count-up rows, so adapter positions index into
     * it directly; the field is reassigned, not cleared, on every reload.
     */
    private List<CompileData> compileDataList = new ArrayList<>();
    private PositiveAdapter myadapter;
    /**
     * Read from the is_open_ad preference in initView and only logged; onResume reads the same key
     * again on its own.
     */
    private boolean isOpen;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so initView and the floating drag
        // button are set up only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_time_counter, null);
            ButterKnife.bind(this, mRootView);
            initView();

            // Same action as the floatbutton case in onViewClicked: opens NewCounterActivity with
            // type "0" for a result, so returning from it reloads the list.
            FloatDragView.addFloatDragView(getActivity(), llMain, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //处理按钮点击逻辑
                    Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                    MobclickAgent.onEvent(getContext(), "new_counter_data_add");
                }
            });
        }


        // Binding again on every call refreshes the @BindView fields and gives onDestroyView a new
        // Unbinder even when the view came from the cache.
        unbinder=ButterKnife.bind(this,mRootView);
        return mRootView;
    }

    private View mRootView;
    private static final int REQUEST_DETAIL_ACTION = 103;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so theme events reach the fragment
        // only while its view exists.
        LocalEvent.theme.register(this);
        // Called directly with null to apply the current background once; onEvent ignores its
        // argument.
        onEvent(null);
        setTheme();
    }

    public void setTheme() {
        if (getActivity() == null) {
            return;
        }
        // A missing key defaults to the new theme; only the exact value theme_type_old gives the
        // dark header, and any other value gives a transparent one.
        String theme = SPStaticUtils.getString("theme_type", "theme_type_new");
        if (theme.equals("theme_type_old")) {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        } else {
            rl_head.setBackgroundColor(getActivity().getResources().getColor(R.color.color_transparent));
        }
    }

    /**
     * Handler for the LocalEvent.theme bus; the string payload is not read, and the background is
     * reapplied through ViewUtils whenever the root view exists.
     */
    @Subscribe//添加订阅者
    public void onEvent(String string) {
        if (mRootView != null) {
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
     * Reloads in the same order as the other refresh paths: query all rows, then filter the
     * count-up ones out of that result; any exception is printed and the adapter keeps its old
     * data.
     */
    public void initData() {
        try {
            SQLCreate create = new SQLCreate(getActivity(), "Compile");
            compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(create, "", "");
            compileDataList = filltData("正计时");
            if(compileDataList!=null) {
                myadapter.setNewData(compileDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //新建计数的控件
    public void initView() {
        //表现控件
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        isOpen = (boolean) SPUtil.get(getActivity(), "is_open_ad", false);
        Log.d("isopen", "" + isOpen);
        // Logs each stored row's type before filtering, showing which type strings the table
        // holds.
        for (int i = 0; i < compileDataList.size(); i++) {
            Log.d("tagggg", compileDataList.get(i).getType());
        }
        // filltData reads compileDataList, so the query result must be assigned first; the adapter
        // then receives only the filtered list.
        compileDataList = filltData("正计时");
        myadapter = new PositiveAdapter(getActivity(), compileDataList);
        recyclerMain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myadapter.openLoadAnimation(2);
        recyclerMain.setItemAnimator(new DefaultItemAnimator());
        myadapter.setOnItemClick(new PositiveAdapter.OnItemClick() {
            @Override
            public void OnItemLongClick(int pos) {
                showEditAndDeleteDialog(pos);
            }

            @Override
            public void OnItemClick(int pos) {
                // The position comes from the adapter and indexes compileDataList, which holds the
                // same filtered rows last passed to it. ShowActivity is opened with request code
                // 103, and its return triggers the reload in onActivityResult.
                try {
                    CompileData compileData = compileDataList.get(pos);
                    Intent i = new Intent(getActivity(), ShowActivity.class);
                    i.putExtra("CompileData", compileData);
                    i.putExtra("type", "正计时");
                    startActivityForResult(i, REQUEST_DETAIL_ACTION);
                    MobclickAgent.onEvent(getContext(), "data_enter", compileData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen; the two report calls that follow only record the
                // visit.
                startActivity(new Intent(getActivity(), MoreActivity.class));
                ApiUtils.report("btn_home_setting_zhengjishi");
                NetUtils.report("设置页面", NetUtils.REPORT_TYPE_SHOW);
            }
        });


        // The swipe menu can only be set before the first setAdapter; initView runs again after a stick.
        if (recyclerMain.getAdapter() == null) {
            // 70dp converted to pixels, shared as the width of both menu items.
            int menuWidth = DPUtil.dip2px(getActivity(), 70);
            ((SwipeRecyclerView) recyclerMain).setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
                // Items are added only to the right menu, and their order gives the menuPosition
                // values checked in mItemMenuClickListener: 0 for edit, 1 for delete.
                rightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setText("编辑").setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.GRAY).setWidth(menuWidth).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                rightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setText("删除").setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.RED).setWidth(menuWidth).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            });
            ((SwipeRecyclerView) recyclerMain).setOnItemMenuClickListener(mItemMenuClickListener);
        }
        // Runs on every initView, so after a stick toggle the rebuilt adapter replaces the old one
        // while the swipe setup above stays in place.
        recyclerMain.setAdapter(myadapter);
    }

    //筛选数据

    private List<CompileData> filltData(final String text) {
        // A new list is returned, but its CompileData objects are the same ones held in
        // compileDataList, so their fieldType is changed in place.
        ArrayList<CompileData> ll = new ArrayList<>();
        boolean isAddTitle = true;
        for (CompileData compileData : Collections2.filter(compileDataList, new Predicate<CompileData>() {
            @Override
            public boolean apply(CompileData i) {
                // Calling equals on text keeps rows with a null type out instead of throwing.
                return text.equals(i.type);
            }
        })) {
            Log.d("typeeeeeeeeeeee 2", compileData.getType());
            String theme = SPStaticUtils.getString("theme_type", "theme_type_new");
            // With the new theme the first matching row gets fieldType 0 and every later one gets
            // 1, so three rows give 0, 1, 1. Any other theme value gives 2 to every row, including
            // values that setTheme shows as a transparent header.
            if (theme.equals("theme_type_new")) {
                if (isAddTitle) {
                    compileData.fieldType = 0;
                    isAddTitle = false;
                } else {
                    compileData.fieldType = 1;
                }
            } else {
                compileData.fieldType = 2;
            }
            ll.add(compileData);
        }
        // Empty input or no matches gives an empty list, never null, so the null check in initData
        // always passes for this result.
        return ll;
    }

    @OnClick({R.id.floatbutton, R.id.iv_home_guide_task, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floatbutton:
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                MobclickAgent.onEvent(getContext(), "new_counter_data_add");
                break;
            case R.id.tv_vip:
                HelpUtils.onVipClick(getActivity());
                NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("vip_button_zhengjishi");
                // Cleared on every VIP click, after the VIP screen is opened and the visit is
                // reported.
                SplashActivityLifecycleCallBack.showAd = false;
                break;
            case R.id.iv_home_guide_task:
                // Opens the task center with the Contants.sp_taskCenter extra set to "看视频".
                Intent intent1 = new Intent(getActivity(), HomaMainActivity.class);
                intent1.putExtra(Contants.sp_taskCenter, "看视频");
                startActivity(intent1);
                NetUtils.report("正计时-右上角", NetUtils.REPORT_TYPE_SHOW);
                ApiUtils.report("zhengjishi_guide_task_right");
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled edit, so any return from
        // NewCounterActivity or ShowActivity re-queries and re-filters the list.
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        compileDataList = filltData("正计时");
        myadapter.setNewData(compileDataList);

    }

    //返回去刷新列表
    public void refreshs() {
        // Only redraws the current items without querying the database, and does nothing before
        // initView has created the adapter.
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: it is cleared before the message is posted, so each setting of ISRESU
        // causes one reload through handler message 1.
        if (Constents.ISRESU) {
            Constents.ISRESU = false;
            handler.sendEmptyMessage(1);
        }
        // Both buttons show only when is_open_ad is true and MyApplication.showOtherAD is true
        // and, for a VIP, clean_mode_open is also false; every other combination hides both.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            if (SharedPUtils.getIsVip(getActivity())) {
                if (SPStaticUtils.getBoolean("clean_mode_open")) {
                    tv_vip.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                } else if (MyApplication.showOtherAD) {
                    tv_vip.setVisibility(View.VISIBLE);
                    iv_home_guide_task.setVisibility(View.VISIBLE);
                } else {
                    tv_vip.setVisibility(View.GONE);
                    iv_home_guide_task.setVisibility(View.GONE);
                }
            } else if (MyApplication.showOtherAD) {
                tv_vip.setVisibility(View.VISIBLE);
                iv_home_guide_task.setVisibility(View.VISIBLE);
            } else {
                tv_vip.setVisibility(View.GONE);
                iv_home_guide_task.setVisibility(View.GONE);
            }
        } else {
            tv_vip.setVisibility(View.GONE);
            iv_home_guide_task.setVisibility(View.GONE);
        }

    }

    /**
     * Message 1 is the shared reload path used after deletes and from onResume; other what values
     * are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
                compileDataList = filltData("正计时");
                myadapter.setNewData(compileDataList);
            }
        }
    };
    /**
     * Handles taps on the swipe menu items built in initView, using the adapter position of the
     * swiped row.
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only the right menu has items, so this branch covers every tap; menuPosition 0 edits
            // and 1 deletes, matching the order in which they were added.
            if (direction == -1) {
                if (menuPosition == 0) {
                    Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                    intent.putExtra("type", "1");
                    // Edit passes the row from compileDataList at the swiped position with type
                    // "1", unlike the create launches, which send "0" and no record.
                    intent.putExtra("CompileData", (Serializable) compileDataList.get(adapterPosition));
                    startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                } else if (menuPosition == 1) {
                    CompileData compileData = myadapter.getItem(adapterPosition);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("是否删除< " + compileData.headline + " >这个提醒?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by the compileid key, then posts message 1 so the
                                    // list is re-queried from the table rather than edited
                                    // locally.
                                    sqlCreate.delete("compileid", compileData);
                                    SmToast.toast("删除成功");
                                    handler.sendEmptyMessage(1);
                                    MobclickAgent.onEvent(getContext(), "data_delete", compileData.toString());

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setCancelable(false)
                            .create().show();
                }
            }


        }


    };


    /**
     * Same behaviour as refreshs: it redraws the current items without reloading them.
     */
    public void refresh() {
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }

    }

    //广告回调
    public class BannerMonitor implements BannerListener {

        //广告位
        private String loactionID;
        private Context mContext;

        /**
         * Stores the ad slot id and context; every callback below has an empty body, so the
         * listener takes no action on any banner event.
         */
        public BannerMonitor(String locationID, Context context) {
            this.loactionID = locationID;
            mContext = context;
        }

        @Override
        public void bannerClosed() {

        }

        @Override
        public void qtClicked(String json) {

        }

        @Override
        public void noAdFound() {

        }

        @Override
        public void bannerShown(String json) {

        }

        @Override
        public void bannerClicked() {

        }

        @Override
        public void adpageClosed() {

        }
    }

    /**
     * 长按弹起编辑和删除的dialog
     *
     * @param pos
     */
    private void showEditAndDeleteDialog(int pos) {
        ApiUtils.report("showEditAndDeleteDialog");

        // Dialog offering stick, edit, delete and cancel for the row at pos; the window attributes
        // set below stretch it to the full screen.
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_sdk);
        dialog.setContentView(R.layout.dialog_edit_delete);
        dialog.setCanceledOnTouchOutside(true); // 点击Dialog外部可关闭
        dialog.setCancelable(true);
        TextView tvStick = dialog.findViewById(R.id.tv_stick);

        // The label reflects the row's current stick flag, where "1" means pinned; the size check
        // skips it for an empty list.
        if (compileDataList != null) {
            if (compileDataList.size() > 0) {
                if (compileDataList.get(pos).stick.equals("1")) {
                    tvStick.setText("取消置顶");
                } else {
                    tvStick.setText("置顶");
                }
            }
        }
        // The stick option is hidden right after its label is set, but its click handler below is
        // still attached.
        dialog.findViewById(R.id.tv_stick).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_stick).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_stick_countdown");
                CompileData compileData = compileDataList.get(pos);
                // Flips between "1" and "0"; any value other than "1" becomes "1".
                if (compileData.stick.equals("1")) {
                    compileData.stick ="0";
                } else {
                    compileData.stick = "1";
                }
                // A new table handle replaces sqlCreate, and initView then reloads the rows and
                // rebuilds the adapter so the new order shows; the swipe-menu guard in initView
                // stops this second call from setting the menu again.
                sqlCreate=new SQLCreate(getActivity(), "Compile");
                sqlCreate.updateCompileData(compileData);
                initView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Dismisses the dialog first, then launches the same edit request as the swipe menu's
        // first item.
        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_edit_countdown");
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("CompileData", (Serializable) compileDataList.get(pos));
                startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same confirm-then-delete flow as the swipe menu's second item, taking the record from
        // the adapter at pos and reloading through message 1.
        dialog.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            try {
                dialog.dismiss();
                ApiUtils.report("btn_delete_countdown");
                CompileData compileData = myadapter.getItem(pos);
                new AlertDialog.Builder(getActivity())
                        .setMessage("是否删除< " + compileData.headline + " >这个提醒?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sqlCreate.delete("compileid", compileData);
                                SmToast.toast("删除成功");
                                handler.sendEmptyMessage(1);
                                MobclickAgent.onEvent(getContext(), "data_delete", compileData.toString());

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            ApiUtils.report("btn_cancle_countdown");
        });
        // Window attributes are applied only when the dialog has a window; width and height both
        // match the parent and content is centred.
        Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        dialog.show();

    }
}
