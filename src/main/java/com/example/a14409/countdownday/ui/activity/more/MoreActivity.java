/*
 * Settings screen that reads saved preferences (reminder switch and time, list order, countdown
 * style, font size) into its row labels and lets the user change each one. Each setting uses an
 * OptionsPickerView built from an enum or a fixed list; the picker saves the chosen item and
 * updates its label. Changing the background goes theme row → permission check → ImageDialog, then
 * either an image-picking activity (request code 10) or the camera (request code 1). The chosen
 * path is saved under "image" and posted on LocalEvent.theme, which this screen also listens to so
 * it can repaint its own background. Other rows open help, widget config, feedback, the update
 * check or chat intents.
 */
package com.example.a14409.countdownday.ui.activity.more;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.original.RemindTimeE;
import com.example.a14409.countdownday.entity.original.SearchOrderE;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.DesktopConfigActivity;
import com.example.a14409.countdownday.ui.activity.HelpActivity;
import com.example.a14409.countdownday.ui.activity.ImageSelectActivity;
import com.example.a14409.countdownday.ui.activity.SelectedActivity;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SaveShare;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.google.common.base.Converter;
import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.baselibrary.utils.CommonUtils;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.snmi_sugg.SuggestionActivity;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.wind.me.xskinloader.SkinManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoreActivity extends BaseActivity implements ImageDialog.ImageInterface {

    @BindView(R.id.more_space)
    LinearLayout moreSpace;

    /**
     * Like the next two fields, this is the second child of its row layout, assigned in
     * loadViewLayout, and null before that runs.
     */
    TextView more_remind_time;
    TextView more_order;
    TextView more_fontsize;
    @BindView(R.id.count_style)
    RelativeLayout countStyle;
    @BindView(R.id.switch_compile)
    SwitchCompat switchCompile;

    /**
     * Both entries must be granted before the background image dialog opens.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on every check so it holds only the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;//权限请求码
    /**
     * Shared by ImageSelectActivity and SelectedActivity, so onActivityResult handles both results
     * the same way.
     */
    private int START_IMG_REQUESTCODE = 10;
    private ImageDialog imageDialog;
    @BindView(R.id.head_title)
    TextView headTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.more_remind_state)
    RelativeLayout moreRemindState;
    @BindView(R.id.more_remind_time)
    RelativeLayout moreRemindTime;
    @BindView(R.id.more_order)
    RelativeLayout moreOrder;
    @BindView(R.id.more_theme)
    RelativeLayout moreTheme;
    @BindView(R.id.more_fontsize)
    RelativeLayout moreFontsize;
    @BindView(R.id.more_server)
    RelativeLayout moreServer;
    @BindView(R.id.more_feedback)
    RelativeLayout moreFeedback;
    @BindView(R.id.more_desktop_config)
    RelativeLayout moreDesktopConfig;
    @BindView(R.id.more_desktop)
    RelativeLayout moreDesktop;
    @BindView(R.id.more_agreement_user)
    RelativeLayout moreAgreementUser;
    @BindView(R.id.more_agreement_server)
    RelativeLayout moreAgreementServer;
    @BindView(R.id.more_check_update)
    RelativeLayout moreCheckUpdate;
    @BindView(R.id.more_setting)
    RelativeLayout moreSetting;
    @BindView(R.id.style_selected)
    TextView styleSelected;

    @Override
    protected void bindViews() {
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_more;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {
        // getChildAt(1) relies on each row layout keeping its value TextView at index 1.
        more_remind_time = (TextView) (((ViewGroup) findViewById(R.id.more_remind_time))).getChildAt(1);
        more_order = (TextView) (((ViewGroup) findViewById(R.id.more_order))).getChildAt(1);
        more_fontsize = (TextView) (((ViewGroup) findViewById(R.id.more_fontsize))).getChildAt(1);
        // Any saved value containing "ONLY_DAY" shows that style's label; every other value,
        // including an unset one, shows the ALL_MINS label.
        if (CountType.getSp().indexOf("ONLY_DAY") != -1) {
            styleSelected.setText(CountType.ONLY_DAY.getShow());
        } else {
            styleSelected.setText(CountType.ALL_MINS.getShow());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target file, so a photo result that arrives after the screen is
        // recreated still has a path to save.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }
        LocalEvent.theme.register(this);
        // Called with null to paint the current background right away; onEvent ignores its
        // argument.
        onEvent(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so a destroyed screen no longer gets theme
        // posts.
        LocalEvent.theme.unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera's file outlives a recreation of this screen.
        outState.putSerializable("file", file);
    }

    @Subscribe
    public void onEvent(String state) {
        // Any theme post, whatever its string, repaints the more_space background.
        ViewUtils.setBg(findViewById(R.id.more_space));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        more_order.setText(SearchOrderE.instanceSp().getShow());
        more_remind_time.setText(RemindTimeE.instanceSp().getShow());
        // Shows "中" when no font size has been saved yet, which matches the default skin in
        // showFontSizeSelect.
        more_fontsize.setText((String) SPUtil.get(this, "LocalEvent.font", "中"));
    }

    @Override
    protected void setListener() {
        // The switch is child 1 of the row. It starts from the saved "remind_state" (false if
        // unset), and every toggle both saves the new value and sends an analytics event with it.
        SwitchCompat mSwitchCompat = (SwitchCompat) (((ViewGroup) findViewById(R.id.more_remind_state))).getChildAt(1);
        mSwitchCompat.setChecked((Boolean) SPUtil.get(this, "remind_state", false));
        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.put(this, "remind_state", isChecked);
            MobclickAgent.onEvent(MyApplication.getAppContext(), "days_remind", MapUtils.newHashMap(new Pair<>("remind_state", String.valueOf(isChecked))));
        });
    }

    @OnClick({R.id.more_qq,R.id.more_desktop, R.id.more_remind_state, R.id.more_remind_time, R.id.more_order, R.id.more_theme, R.id.more_fontsize, R.id.more_agreement_user, R.id.more_agreement_server, R.id.more_server, R.id.more_feedback, R.id.more_desktop_config, R.id.iv_back, R.id.count_style,R.id.more_check_update,R.id.more_setting})
    public void click(View v) {
        // Dispatches by view id. Some bound rows (remind state and the two agreement rows) have
        // empty branches and do nothing on click.
        if(v.getId() == R.id.more_qq){
            // The group-join intent is only tried when the package can be found; the
            // usergroup_click report is sent either way.
            if(checkApkInstalled(this,"com.tencent.mobileqq")){
                joinQQGroup(this,"YOUR_QQ_GROUP_KEY&authKey=YOUR_QQ_GROUP_AUTH_KEY&noverify=0&group_code=100000000");
            }else{
                ToastUtils.showShort("请先安装QQ");
            }
            ApiUtils.report("usergroup_click");
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.more_desktop) {
            MobclickAgent.onEvent(MyApplication.getAppContext(), "widget_add_assist");
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.more_remind_state) {


        } else if (v.getId() == R.id.more_remind_time) {
            showRemindTimeSelect();

        } else if (v.getId() == R.id.more_order) {
            MobclickAgent.onEvent(MyApplication.getAppContext(), "data_rank");
            showOrderTypeSelect();

        } else if (v.getId() == R.id.more_theme) {
            initPermission();

        } else if (v.getId() == R.id.more_fontsize) {
            showFontSizeSelect();
        } else if (v.getId() == R.id.more_agreement_user) {

        } else if (v.getId() == R.id.more_agreement_server) {

        } else if (v.getId() == R.id.more_server) {
            // Starts the chat intent only when an app can resolve it, and still catches
            // ActivityNotFoundException in case resolution changes before the start.
            if (CommonUtils.isQQClientAvailable(this, "com.tencent.mobileqq")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001"));
                if (CommonUtils.isValidIntent(this, intent)) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(this, "检查到您手机没有安装QQ客户端，请安装后使用该功能", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.more_check_update) {
            //检查更新
            Beta.checkAppUpgrade(true, false);
        } else if (v.getId() == R.id.more_desktop_config) {
            startActivity(new Intent(this, DesktopConfigActivity.class));
            MobclickAgent.onEvent(Utils.getApp(), "widget_setting");

        } else if (v.getId() == R.id.more_feedback) {
            Intent suggestion = new Intent(this, SuggestionActivity.class);
            // The feedback screen gets the service number and this class's name.
            suggestion.putExtra("kfNumber", ADConstant.KF_NUMBER);
            suggestion.putExtra("clzName", MoreActivity.class.getName());
            startActivity(suggestion);

        } else if (v.getId() == R.id.count_style) {
            MobclickAgent.onEvent(MyApplication.getAppContext(), "days_type_click");
            showCountStyle();
        } else if (v.getId() == R.id.more_setting) {
            startActivity(new Intent(this, MoreSettingActivity.class));
        }
    }


    /**
     * Rebuilds mPermissionList and opens the image dialog at once if nothing is missing; if
     * anything is missing, the dialog opens later from onRequestPermissionsResult.
     */
    private void initPermission() {
        mPermissionList.clear();
        Log.i("erictest", "mPermissionList  start");
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
                Log.i("erictest", "mPermissionList" + mPermissionList.toString());
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            Log.i("erictest", "mPermissionList + fial" + mPermissionList.toString());
            // Requests every entry of permissions, including any already granted, under
            // mRequestCode.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            Log.i("erictest", "mPermissionList + success" + mPermissionList.toString());
            applyWritePermission();
        }
    }

    public void applyWritePermission() {
        // A new dialog is made on each call; the field keeps the latest one so the dialog
        // callbacks can dismiss it.
        imageDialog = new ImageDialog(this, R.style.image_dialog);
        imageDialog.setImageInterface(this);
        imageDialog.show();
    }

    private void showRemindTimeSelect() {
        // The list follows enum declaration order, so the picker index options1 maps straight back
        // to the chosen constant.
        List<RemindTimeE> list = Lists.newArrayList(RemindTimeE.values());
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                (options1, option2, options3, v) -> {
                    RemindTimeE result = list.get(options1);
                    RemindTimeE.saveSp(result);
                    more_remind_time.setText(list.get(options1).getShow());
                })
                .setTitleText("选择提醒时间")
                .build();
        pickerView.setPicker(list);
        RemindTimeE result = RemindTimeE.instanceSp();
        // Preselects the saved value; if none matches, the picker keeps its default selection.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == result) {
                pickerView.setSelectOptions(i);
                break;
            }
        }
        pickerView.show();
    }

    private void showOrderTypeSelect() {
        List<SearchOrderE> list = Lists.newArrayList(SearchOrderE.values());
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                (options1, option2, options3, v) -> {
                    SearchOrderE value = list.get(options1);
                    SearchOrderE.saveSp(value);
                    more_order.setText(list.get(options1).getShow());
                    // Sets the shared Constents.ISRESU flag every time an order is picked, even if
                    // it is the same as before.
                    Constents.ISRESU = true;
                })
                .setTitleText("选择时间排序方式")
                .build();
        pickerView.setPicker(list);
        SearchOrderE e = SearchOrderE.instanceSp();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == e) {
                pickerView.setSelectOptions(i);
                break;
            }
        }
        pickerView.show();
    }

    private void showCountStyle() {
        List<CountType> list = Lists.newArrayList(CountType.values());
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                (options1, option2, options3, v) -> {
                    CountType result = list.get(options1);
                    CountType.saveSp(result);
                    styleSelected.setText(list.get(options1).getShow());
                })
                .setTitleText("选择倒计时显示样式")
                .build();
        pickerView.setPicker(list);
        CountType result = CountType.instanceSp();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == result) {
                pickerView.setSelectOptions(i);
                break;
            }
        }
        pickerView.show();
    }

    private void showFontSizeSelect() {
        // The theme cache is checked before the picker opens, so big.apk and small.apk are in
        // place by the time a size is chosen.
        File themeFilePath = new File(PathUtils.getInternalAppCachePath(), "theme");
        copyThemeToCache(themeFilePath);
        List<String> list = new ArrayList<>();
        list.add("大");
        list.add("中");
        list.add("小");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                (options1, option2, options3, v) -> {
                    String value = list.get(options1);
                    SPUtil.put(this, "LocalEvent.font", value);
                    more_fontsize.setText(list.get(options1));
                    // Indexes follow the list: 0 "大" loads big.apk, 1 "中" goes back to the default
                    // skin, 2 "小" loads small.apk. The label and preference are saved before the
                    // skin changes.
                    if (options1 == 0) {
                        SkinManager.get().loadSkin(new File(themeFilePath, "big.apk").getAbsolutePath());
                    } else if (options1 == 1) {
                        SkinManager.get().restoreToDefaultSkin();
                    } else if (options1 == 2) {
                        SkinManager.get().loadSkin(new File(themeFilePath, "small.apk").getAbsolutePath());
                    }
                })
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    private void copyThemeToCache(File themeFilePath) {
        // Checks the cache by file name only. If any asset under "theme" is missing (for example,
        // assets big.apk and small.apk with only big.apk cached), the whole folder is deleted and
        // copied again. Files with the same name but different contents are kept. Any exception
        // during the check leaves the cache as it is.
        if (themeFilePath.exists()) {
            // A live view that maps each cached File to its name, so contains compares plain
            // names.
            List<String> cacheNames = Lists.transform(FileUtils.listFilesInDir(themeFilePath), new Converter<File, String>() {
                @Override
                protected String doForward(File file) {
                    return file.getName();
                }

                @Override
                protected File doBackward(String s) {
                    return new File(s);
                }
            });
            try {
                for (String name : Objects.requireNonNull(Utils.getApp().getAssets().list("theme"))) {
                    if (!cacheNames.contains(name)) {
                        FileUtils.delete(themeFilePath);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Copies only when the folder is absent, either on first use or after the mismatch delete
        // above.
        if (!themeFilePath.exists()) {
            ResourceUtils.copyFileFromAssets("theme", themeFilePath.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image-picking activities return the chosen path under IMAGE_RESULE_STRING along
        // with IMAGE_RESULE_CODE.
        if (requestCode == START_IMG_REQUESTCODE && resultCode == ConstantCode.IMAGE_RESULE_CODE) {
            String webpath = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            SaveShare.saveValue(this, "image", webpath);
            SmToast.toast("背景更换成功");

            LocalEvent.theme.post("change");
        }

        // The camera writes to the file chosen in useCamera, so its path is saved here instead of
        // data from the result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SaveShare.saveValue(this, "image", file.getAbsolutePath());
            SmToast.toast("背景更换成功");
            LocalEvent.theme.post("change");
        }
        // Runs after every result, including cancelled ones and unrelated request codes.
        ViewUtils.upBg();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -1 is PERMISSION_DENIED, so a single denial stops the dialog. An empty grantResults
        // array has no denials, so the dialog still opens.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (!hasPermissionDismiss) {
                applyWritePermission();
            }
        }
    }


    @Override
    public void onImage() {
        // Each dialog callback dismisses the current dialog before starting the next screen.
        imageDialog.dismiss();
        Intent intent = new Intent(MoreActivity.this, ImageSelectActivity.class);
        startActivityForResult(intent, START_IMG_REQUESTCODE);
    }

    @Override
    public void onCamera() {
        imageDialog.dismiss();
        useCamera();
    }

    @Override
    public void onSelected() {
        imageDialog.dismiss();
        Intent intent = new Intent(MoreActivity.this, SelectedActivity.class);
        startActivityForResult(intent, START_IMG_REQUESTCODE);
    }

    private File file;

    /**
     * The photo goes to /test/<current millis>.jpg on external storage. The File is kept in the
     * field, and saved across recreation, so onActivityResult knows where the image is.
     */
    private void useCamera() {
        //隐式启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //定义保存路径及图片名称和格式
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
        //创建file对应的文件夹
        file.getParentFile().mkdirs();
        Uri imageUri = UriUtils.file2Uri(file);
        // Read permission on the URI is granted with the intent; EXTRA_OUTPUT tells the camera
        // where to write, and the result comes back under request code 1.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //设置图片的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 判断是否安装某个应用
     */
    public static boolean checkApkInstalled(Context context, String packname) {
        // A null or empty package name returns false without asking PackageManager.
        if (TextUtils.isEmpty(packname)) {
            return false;
        }
        try {
            // A package that cannot be found throws NameNotFoundException, which gives false.
            return context.getPackageManager().getApplicationInfo(packname, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 尝试通过使用intent协议打开QQ群聊
     *
     * @param context 上下文
     * @param number  QQ群号
     * @return true 打开成功 false 打开失败
     */
    public static boolean openQQGroup(Context context, String number) {
        // Returns true as soon as startActivity returns; false only when no activity can handle
        // the mqqwpa URI.
        try {
            String url = "mqqwpa://im/chat?chat_type=group&uin=" + number;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 通过使用调用QQ群聊窗口，传入群号的key值跳转到对应的群聊界面
     *
     * @param context 上下文
     * @param key     点击QQ群信息获取到的一串字符值
     * @return true 打开成功 false 打开失败
     */
    public static boolean joinQQGroup(Context context, String key) {
        // The key is appended to a percent-encoded query URL. The intent has data but no action,
        // and false is returned only on ActivityNotFoundException.
        try {
            // intent协议直接打开群聊QQ界面
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}
