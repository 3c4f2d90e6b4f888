/*
 * Builds the personal-center screen. newInstance writes its setup both into static fields and into
 * the arguments Bundle, and onCreateView reads the Bundle back into those statics. onCreateView
 * then reuses or inflates the root view, binds the widgets, shows the login state from
 * SharedPUtils, wires the clicks and registers for EventBus strings. Each click opens login,
 * profile editing, settings, the customer-service dialog or feedback, or passes a tag to the
 * host's callback. Because the configuration is static, every instance shares what the most recent
 * newInstance or onCreateView wrote.
 */
package com.jalbedor.login.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalbedor.login.R;
import com.jalbedor.login.ui.UserLoginActivity;
import com.jalbedor.login.ui.activity.EditeUserActivity;
import com.jalbedor.login.ui.activity.SettingActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.login.ui.view.AdvisoryKfDialog;
import com.jalbedor.snmi_sugg.SuggestionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * These statics belong to the class, not the instance, so a second newInstance call overwrites
     * the values a live fragment reads in its click handlers.
     */
    private static String kfNumber;//客服电话
    private static String authSDKInfoStr;//授权码阅读的接入
    private static String feedbackClass;//意见反馈的类的名称
    private static String loginClass;//登录完成后回调的页面类的类名称
    private static String wxAppId;//微信id
    private static String mcustomMenu;//自定义菜单
    private View mRootView;

    private RelativeLayout setting_menu, lxkf_menu, idea_menu,update_menu;
    private LinearLayout user_title_menu;
    private TextView toolbar_title;
    private UserBean.User mUser;
    private ImageView user_img;
    private TextView user_name;
    private ImageView trackpoint_right_img;
    /**
     * These are public static, so they point at the views of whichever instance ran initView last,
     * and onDestroy sets them to null.
     */
    public static RelativeLayout custom_menu;
    /**
     * The callback is only ever assigned in newInstance and never goes into the Bundle, so
     * onCreateView cannot restore it.
     */
    public static OnCustomMenuClick monCustomMenuClick;

    public static TextView tv_custom;

    public static interface OnCustomMenuClick {
        void OnCustomMenuClick(String str);
    }

    /**
     * Resolves to the full overload with login class "", custom menu "" and a null callback.
     */
    public static MyFragment newInstance(String kfcall, String WX_APP_ID, String authSDKInfo, String feedback) {
        return newInstance(kfcall, WX_APP_ID, authSDKInfo, feedback, "", null);
    }

    /**
     * Passes "" as the login class, so the settings screen receives an empty clsName.
     */
    public static MyFragment newInstance(String kfcall, String WX_APP_ID, String authSDKInfo, String feedback, String customMenu, OnCustomMenuClick monCustom) {
        return newInstance(kfcall, WX_APP_ID, authSDKInfo, feedback, "", customMenu, monCustom);
    }

    /**
     * Passes a null callback, which replaces any callback a previous newInstance stored.
     */
    public static MyFragment newInstance(String kfcall, String WX_APP_ID, String authSDKInfo, String feedback, String loginClass) {
        return newInstance(kfcall, WX_APP_ID, authSDKInfo, feedback, loginClass, "", null);
    }

    public static MyFragment newInstance(String kfcall, String WX_APP_ID, String authSDKInfo,
                                         String feedback, String logincall, String customMenu, OnCustomMenuClick monCustom) {
        MyFragment fragment = new MyFragment();
        MyFragment.kfNumber = kfcall;
        MyFragment.wxAppId = WX_APP_ID;
        MyFragment.authSDKInfoStr = authSDKInfo;
        MyFragment.feedbackClass = feedback;
        MyFragment.loginClass = logincall;
        Bundle args = new Bundle();
        args.putString("kfNumber", kfcall);
        args.putString("wxAppId", WX_APP_ID);
        args.putString("authSDKInfoStr", authSDKInfo);
        args.putString("feedbackClass", feedback);
        args.putString("loginClass", logincall);
        args.putString("mcustomMenu", customMenu);
        fragment.setArguments(args);
        // Each value is written twice: the static serves the current process, and the Bundle entry
        // lets onCreateView restore it.
        MyFragment.mcustomMenu = customMenu;
        monCustomMenuClick = monCustom;
        return fragment;
    }

    /**
     * This flag is not stored in the arguments, so a fragment the system recreates starts with
     * false again.
     */
    private boolean fullScreen = false;

    /**
     * Only user_Login reads this flag, so it must be called before the user taps the login row.
     */
    public void fullScreen() {
        fullScreen = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fragment the system recreates gets its setup back from the arguments.
        Bundle args = getArguments();
        // With no arguments, the statics keep whatever values were last written to them.
        if (args != null) {
            kfNumber = args.getString("kfNumber");
            wxAppId = args.getString("wxAppId");
            authSDKInfoStr = args.getString("authSDKInfoStr");
            feedbackClass = args.getString("feedbackClass");
            loginClass = args.getString("loginClass");
            mcustomMenu = args.getString("mcustomMenu");
        }

        // The root view survives between onCreateView calls, so inflating happens once per
        // instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.my_user_fragment_sdk, container, false);
        }
        // A view that still has a parent throws when it is added to a new container, so it is
        // detached from the old one first.
        ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mRootView);
        }

        initView(mRootView);

        initDate();

        initListener();

        // 视图可能重建多次，避免重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the isRegistered guard, which lets repeated onCreateView
        // calls register only once.
        EventBus.getDefault().unregister(this);
        // Clearing the static views keeps them from pointing at a destroyed layout.
        custom_menu = null;
        tv_custom = null;
    }

    /**
     * 控件
     */
    public void initView(View view) {
        toolbar_title = view.findViewById(R.id.toolbar_title);
        user_title_menu = view.findViewById(R.id.user_title_menu);
        setting_menu = view.findViewById(R.id.setting_menu);
        lxkf_menu = view.findViewById(R.id.lxkf_menu);
        idea_menu = view.findViewById(R.id.idea_menu);
        update_menu = view.findViewById(R.id.update_menu);
        user_img = view.findViewById(R.id.user_img);
        user_name = view.findViewById(R.id.user_name);
        trackpoint_right_img = view.findViewById(R.id.trackpoint_right_img);
        tv_custom = view.findViewById(R.id.tv_custom);
        custom_menu = view.findViewById(R.id.custom_menu);
        // A null or empty menu label leaves the custom row as the layout defines it.
        if (!TextUtils.isEmpty(mcustomMenu)) {
            custom_menu.setVisibility(View.VISIBLE);
            tv_custom.setText(mcustomMenu);
        }
    }

    /**
     * 初始化布局
     */
    public void initDate() {
        // When logged out, the toolbar title is not set here.
        if (!SharedPUtils.getUserSuccess(getActivity())) {
            user_name.setText("未登录");
            RequestOptions userRequestOptions = new RequestOptions().circleCrop();
            Glide.with(getActivity())
                    .load(R.drawable.im_stranger_boy)
                    .apply(userRequestOptions)
                    .into(user_img);
        } else {
            mUser = SharedPUtils.getUserLogin(getActivity());
            toolbar_title.setText("个人中心");
            // If the login flag is set but no stored user is found, the avatar and name keep their
            // earlier content.
            if (mUser != null) {
                RequestOptions userRequestOptions = new RequestOptions().circleCrop();
                Glide.with(getActivity())
                        .load(mUser.getHeadimgurl())
                        .apply(userRequestOptions)
                        .into(user_img);
                user_name.setText(mUser.getNickname());

            }
        }
    }

    /**
     * 监听器
     */
    public void initListener() {
        user_title_menu.setOnClickListener(this);
        setting_menu.setOnClickListener(this);
        lxkf_menu.setOnClickListener(this);
        idea_menu.setOnClickListener(this);
        update_menu.setOnClickListener(this);
        custom_menu.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // The tag "mine" lets the host tell this tap apart from the "login" tag sent in Event.
        if (id == R.id.custom_menu) {//自定义菜单
            if (monCustomMenuClick != null) {
                monCustomMenuClick.OnCustomMenuClick("mine");
            }
        } else if (id == R.id.user_title_menu) {//用户信息点击
            //判断用户登录
            if (SharedPUtils.getUserSuccess(getActivity())) {
                startActivity(new Intent(getActivity(), EditeUserActivity.class));
            } else {
                user_Login();
            }
        } else if (id == R.id.setting_menu) {//设置点击
            intent = new Intent(getActivity(), SettingActivity.class);
            intent.putExtra("clsName", loginClass);
            // onActivityResult only calls super, so nothing is done with this result here; the
            // view is refreshed by onResume instead.
            startActivityForResult(intent, 889);
        } else if (id == R.id.lxkf_menu) {//联系客服点击
            AdvisoryKfDialog dialog = new AdvisoryKfDialog(getActivity(), kfNumber);
            dialog.showDialog(getActivity());
        } else if (id == R.id.idea_menu) {//意见反馈点击
            intent = new Intent(getActivity(), SuggestionActivity.class);
            intent.putExtra("clzName", feedbackClass);
            intent.putExtra("kfNumber", kfNumber);
            startActivity(intent);
        } else if (id == R.id.update_menu) {//版本点击更新
        }
    }

    /**
     * 登录
     */
    public void user_Login() {
        // The fullScreen flag is passed on unchanged to the login screen.
        UserLoginActivity.login(getActivity(), authSDKInfoStr, wxAppId, fullScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the login state again on every resume shows changes made on the login, edit or
        // settings screens once the user returns.
        initDate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String Msg) {
        // Only the exact string "loginSucess" reaches the callback; any other posted string is
        // ignored. The handler runs on the main thread.
        if (!TextUtils.isEmpty(Msg)) {
            if ("loginSucess".equals(Msg)) {
                if (monCustomMenuClick != null) {
                    monCustomMenuClick.OnCustomMenuClick("login");
                }
            }
        }
    }
}
