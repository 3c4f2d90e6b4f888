/*
 * Lets the user pick a background image and a text color for a countdown card preview, then hands
 * the choice back to the calling screen as an activity result. The caller's intent supplies the
 * current background, the text color and the card texts. The preview ImageView and the four
 * TextViews show each pick, while selectBg and selectTextColor hold the pending values that the
 * save button passes to back(). Wallpaper candidates are read from the "Compile" database on a
 * worker thread and handed to the adapters on the UI thread. Images can also come from
 * CategorySelectedActivity, ImageSelectActivity or the camera through onActivityResult, and the
 * camera path checks permissions before showing an ImageDialog. When ads are on, a locked
 * wallpaper from a non-VIP user is unlocked by a rewarded video or at once, and it is not returned
 * on that save.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.adapter.DefaultSelectedImageAdapter;
import com.example.a14409.countdownday.ui.adapter.SelectedColorAdapter;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.jalbedor.lib.utils.HelpUtils;
import com.jalbedor.lib.utils.VideoHelpAdUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 皮肤设置
 */
public class SkinSetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ImageDialog.ImageInterface {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_bg_pre)
    ImageView iv_bg_pre;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.tv_more_skin)
    TextView tv_more_skin;
    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_distance2)
    TextView tv_distance2;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_text_color)
    LinearLayout ll_text_color;
    @BindView(R.id.finish_head)
    View headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.rl_text_add_color)
    RelativeLayout rl_text_add_color;
    @BindView(R.id.rv_text_list)
    RecyclerView rv_text_list;


    /**
     * Wallpaper thumbnail adapter; setData replaces it with a new instance on every call, and its
     * click handler updates the preview and selectBg.
     */
    DefaultSelectedImageAdapter mSelectAdapter;
    /**
     * Preset text-color adapter whose items are color resource ids stored as decimal strings;
     * onItemClick parses them back to ints.
     */
    SelectedColorAdapter mSelectAdapter1 = new SelectedColorAdapter();
    /**
     * Read from SPStaticUtils once per instance, defaulting to opaque white; setColor overwrites
     * it in memory with each pick and never writes it back.
     */
    private int skin_text_color_default = SPStaticUtils.getInt("skin_text_color_default", 0xFFFFFFFF);
    /**
     * Refilled by initPermission with the entries of permissions that are not yet granted; only
     * its size decides whether a request is made.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Pending background: a wallpaper URL, a string returned by a picker, or the absolute path of
     * the camera file. Null until the user picks one, which back() treats as no image change.
     */
    String selectBg;
    /**
     * Pending text color as a decimal string. After any pick it holds a resolved ARGB int such as
     * "-1" for white, because setColor overwrites the resource id that onItemClick stores first.
     */
    String selectTextColor;
    /**
     * Shared by the "more skin" and photo tiles and by the album picker, so onActivityResult
     * handles all three in one branch; the camera uses request code 1 instead.
     */
    private int START_IMG_REQUESTCODE = 10;
    /**
     * Switches the bottom panel between the background tab and the text-color tab; on the color
     * tab tv_more_skin is INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private RadioGroup.OnCheckedChangeListener onChangedListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.rb_1:
                tv_info.setText("静态壁纸");
                tv_more_skin.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.VISIBLE);
                ll_text_color.setVisibility(View.GONE);
                ApiUtils.report("bg_skin_tab_img");
                break;
            case R.id.rb_2:
                tv_info.setText("文字颜色");
                tv_more_skin.setVisibility(View.INVISIBLE);
                ll_bg.setVisibility(View.GONE);
                ll_text_color.setVisibility(View.VISIBLE);
                ApiUtils.report("bg_skin_tab_text_color");
                break;

        }
    };


    @Override
    protected void bindViews() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_skin_set;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    /**
     * Applies the caller's current look to the preview. A missing or empty "bg" extra falls back
     * to the bundled test drawable, and a failed load also shows it. "textColor" must be a decimal
     * int string such as "-1", since Integer.parseInt reads it.
     */
    @Override
    protected void loadViewLayout() {
        sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
        String bg = getIntent().getStringExtra("bg");
        if (bg != null && !TextUtils.isEmpty(bg)) {
            Glide.with(this).load(bg).error(R.drawable.test).into(iv_bg_pre);
            Log.i("snmitest", "loadViewLayout---" + bg);
        } else {
            Glide.with(this).load(R.drawable.test).into(iv_bg_pre);
        }
        String textColor = getIntent().getStringExtra("textColor");
        if (textColor != null && !TextUtils.isEmpty(textColor)) {
            ImageUtils.setTextColor(this, Integer.parseInt(textColor), tv_name);
            ImageUtils.setTextColor(this, Integer.parseInt(textColor), tv_distance);
            ImageUtils.setTextColor(this, Integer.parseInt(textColor), tv_distance2);
            ImageUtils.setTextColor(this, Integer.parseInt(textColor), tv_endtime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default result is RESULT_CANCELED, so leaving without saving gives the caller no
        // selection; back() replaces it with IMAGE_RESULE_CODE whenever it returns a value.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_distance.setText(getIntent().getStringExtra("distance"));
        tv_distance2.setText(getIntent().getStringExtra("distance2"));
        tv_endtime.setText(getIntent().getStringExtra("endtime"));
        rg_bottom.setOnCheckedChangeListener(onChangedListener);
        // Setting a listener does not fire it, so it is invoked by hand to set up the
        // background-tab views on open; this call does not check rb_1 itself.
        onChangedListener.onCheckedChanged(rg_bottom, R.id.rb_1);
    }

    @Override
    protected void setListener() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both values null, back() only calls onBackPressed, so the result stays
                // RESULT_CANCELED.
                back(null, null);
            }
        });
        headTitle.setText("壁纸设定");
        headSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the pending picks unchanged; back() decides whether they are returned or
                // a locked wallpaper must be unlocked first.
                back(selectBg, selectTextColor);
                ApiUtils.report("bg_skin_save");
            }
        });
        tv_more_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target and request code as the photo tile below, so both results arrive in
                // the first branch of onActivityResult.
                startActivityForResult(new Intent(SkinSetActivity.this, CategorySelectedActivity.class), START_IMG_REQUESTCODE);
                ApiUtils.report("bg_skin_more");
            }
        });
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.report("bg_skin_camera_photo");
                // The camera tile goes through the permission check, and the ImageDialog shown
                // afterwards offers both album and camera.
                initPermission();
            }
        });

        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SkinSetActivity.this, CategorySelectedActivity.class), START_IMG_REQUESTCODE);
                ApiUtils.report("bg_skin_photo");
            }
        });
        rl_text_add_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom color picker starting at -1, which is opaque white in ARGB. The picker
                // gives a raw ARGB int, so setColor is called with isCustom true and no resource
                // lookup.
                ColorPickerDialogBuilder
                        .with(SkinSetActivity.this)
                        .setTitle("Choose color")
                        .initialColor(-1)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)

                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {

                            setColor(selectedColor, true);

                        })
                        .build()
                        .show();
                ApiUtils.report("bg_skin_text_color_more");
            }
        });
        // setData also runs on every onResume, so both lists are reloaded whenever the screen
        // comes back, for example after an unlock or a picker.
        setData();


    }

    /**
     * Attaches adapters and loads their data off the UI thread. The wallpaper list puts every
     * unlocked row first, then at most the first 10 locked rows; for example, 4 unlocked and 15
     * locked rows give 14 items.
     */
    private void setData() {
        mSelectAdapter = new DefaultSelectedImageAdapter(new DefaultSelectedImageAdapter.OnClick() {
            @Override
            public void onClick(int pos, WallPaper wallPaper) {
                ImageUtils.setImageRoundCorner(SkinSetActivity.this, wallPaper.getBgUrl(), iv_bg_pre, 2);
                selectBg = wallPaper.getBgUrl();
                ApiUtils.report("bg_skin_img_click");
            }


        });
        selectList.setAdapter(mSelectAdapter);
        rv_text_list.setAdapter(mSelectAdapter1);

        mSelectAdapter1.setOnItemClickListener(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<WallPaper> wallPapers = new ArrayList<>();
                List<String> textColor = new ArrayList<>();
                // A fresh SQLCreate is built before each query, and the field is reassigned from
                // this worker thread.
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                List<WallPaper> paperFalseList = sqlCreate.queryWallPaperByIsLock("false");
                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                List<WallPaper> paperTrueList = sqlCreate.queryWallPaperByIsLock("true");
                if (paperFalseList.size() > 0) {
                    for (int i = 0; i < paperFalseList.size(); i++) {
                        wallPapers.add(paperFalseList.get(i));
                    }
                }
                // at most 10 locked wallpapers are offered
                if (paperTrueList.size() > 10) {
                    for (int i = 0; i < 10; i++) {
                        wallPapers.add(paperTrueList.get(i));
                    }
                } else {
                    for (int i = 0; i < paperTrueList.size(); i++) {
                        wallPapers.add(paperTrueList.get(i));
                    }
                }

                // Resource ids are turned into decimal strings because the color adapter holds
                // Strings; onItemClick turns them back with Integer.parseInt.
                textColor.add(R.color.text_blue + "");
                textColor.add(R.color.text_red + "");
                textColor.add(R.color.text_yellow + "");
                textColor.add(R.color.text_black + "");
                textColor.add(R.color.text_white + "");
                // Adapter data is replaced only on the UI thread; the worker thread only builds
                // the lists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSelectAdapter.setNewData(wallPapers);
                        mSelectAdapter1.setNewData(textColor);
                    }
                });
            }
        }).start();

    }

    /**
     * isCustom true means selectedColor is already an ARGB int; false means it is a color resource
     * id that getResources().getColor resolves. Both branches recolor the four preview texts and
     * store the resolved ARGB value, so selectTextColor always leaves here as an ARGB decimal
     * string.
     */
    private void setColor(int selectedColor, boolean isCustom) {

        if (isCustom) {
            tv_name.setTextColor(selectedColor);
            tv_distance.setTextColor(selectedColor);
            tv_distance2.setTextColor(selectedColor);
            tv_endtime.setTextColor(selectedColor);
            skin_text_color_default = selectedColor;
            selectTextColor = selectedColor + "";
            Log.i("snmitest", "selectedColor----isCustom    " + selectedColor);

        } else {
            tv_name.setTextColor(getResources().getColor(selectedColor));
            tv_distance.setTextColor(getResources().getColor(selectedColor));
            tv_distance2.setTextColor(getResources().getColor(selectedColor));
            tv_endtime.setTextColor(getResources().getColor(selectedColor));
            skin_text_color_default = getResources().getColor(selectedColor);
            selectTextColor = getResources().getColor(selectedColor) + "";
            Log.i("snmitest", "selectedColor----    " + selectedColor);

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is the resource-id string built in setData, so parseInt gives back a valid
        // R.color id.
        String item = (String) adapter.getItem(position);
        Log.i("snmitest", "onItemClick=====" + item);
        // Replaced right away by the resolved ARGB string inside setColor.
        selectTextColor = item;
        setColor(Integer.parseInt(item), false);
        ApiUtils.report("bg_skin_color_clice");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only when the child returns ConstantCode.IMAGE_RESULE_CODE with a
        // string extra; any other result code, including a cancel, leaves the preview and selectBg
        // unchanged.
        if (requestCode == START_IMG_REQUESTCODE && resultCode == ConstantCode.IMAGE_RESULE_CODE) {
            String stringExtra = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            ImageUtils.setImageRoundCorner(MyApplication.getAppContext(), stringExtra, iv_bg_pre, 2);
            selectBg = stringExtra;
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            selectBg = file.getAbsolutePath();
            ImageUtils.setImageRoundCornerByFilePath(MyApplication.getAppContext(), file.getAbsolutePath(), iv_bg_pre, 2);


        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the lists on each return to the screen, so a wallpaper unlocked in back() shows
        // its new state.
        setData();
    }

    /**
     * Finds which entries of permissions are still denied. If any are, the system request is made
     * with code mRequestCode and the flow continues in onRequestPermissionsResult; if none are,
     * the image dialog opens at once.
     */
    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限

        Log.i("erictest", "mPermissionList  start");

        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
                Log.i("erictest", "mPermissionList" + mPermissionList.toString());

            }
        }

        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            Log.i("erictest", "mPermissionList + fial" + mPermissionList.toString());
            // The whole permissions array is passed, so already granted entries are asked again
            // along with the missing ones.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过
            Log.i("erictest", "mPermissionList + success" + mPermissionList.toString());
            applyWritePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes pass through, so only requests from initPermission can open the
        // dialog.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED. One denial stops the flow with no
                // message, and an empty grantResults array leaves the flag false.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (!hasPermissionDismiss) {
                applyWritePermission();
            }
        }
    }

    /**
     * Links the requestPermissions call in initPermission to the code checked in
     * onRequestPermissionsResult.
     */
    private int mRequestCode = 100;

    /**
     * Posts the "isOpenCamera" event and calls apuseLoop before showing the dialog. This activity
     * is the dialog's ImageInterface, so the user's choice comes back through onImage or onCamera.
     */
    private void applyWritePermission() {
        EventBus.getDefault().post(new EventMessage("isOpenCamera"));
        SplashActivityLifecycleCallBack.apuseLoop();

        imageDialog = new ImageDialog(this,R.style.image_dialog);
        imageDialog.setImageInterface(this);
        imageDialog.show();
        ApiUtils.report("skin_imageDialog_show");
    }

    @Override
    public void onSelected() {
    }

    /**
     * Created in applyWritePermission; onImage and onCamera dismiss it, so they rely on that
     * method having run first.
     */
    private ImageDialog imageDialog;
    /**
     * Target of the latest camera capture, set in useCamera and read by the request-code-1 branch
     * of onActivityResult.
     */
    private File file;

    @Override
    public void onImage() {
        imageDialog.dismiss();
        Intent intent = new Intent(this, ImageSelectActivity.class);
        // Uses the same request code as the category picker, so its result is accepted only with
        // IMAGE_RESULE_CODE.
        startActivityForResult(intent, START_IMG_REQUESTCODE);
        ApiUtils.report("bg_album_new");
    }


    @Override
    public void onCamera() {
        imageDialog.dismiss();
        useCamera();
        ApiUtils.report("bg_camera_new");
    }

    /**
     * Starts the system camera with an output file. Below API 29 the file sits under the shared
     * external storage root; from API 29 it sits in the first app-specific external files dir. The
     * file name is the current millisecond time plus ".jpg" inside "countdownbg".
     */
    private void useCamera() {

        EventBus.getDefault().post(new EventMessage("isOpenCamera"));
        SplashActivityLifecycleCallBack.apuseLoop();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File externalFilesDir;
        if (Build.VERSION.SDK_INT < 29) {
            externalFilesDir = Environment.getExternalStorageDirectory();
        } else {
            externalFilesDir = ContextCompat.getExternalFilesDirs(SkinSetActivity.this, null)[0];
        }
        file = new File(externalFilesDir.getAbsolutePath() + "/countdownbg/" + System.currentTimeMillis() + ".jpg");
        // Creates "countdownbg" so the camera app can write the file; without it the capture has
        // nowhere to go.
        file.getParentFile().mkdirs();
        Uri uri = UriUtils.file2Uri(file);
        // Lets the camera app use the Uri that UriUtils.file2Uri built from the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
        SplashActivityLifecycleCallBack.showAd = false;

    }


    /**
     * Turns the pending picks into a result. A wallpaper that exists in the database, is still
     * locked, and was picked while "is_open_ad" is on and the user is not VIP is not returned; the
     * screen stays open for an unlock instead. In every other case the result carries the image,
     * plus the color when one was picked.
     */
    private void back(String imagPath, String textColor) {
        // Nothing picked, so the screen closes with the result still RESULT_CANCELED.
        if (TextUtils.isEmpty(imagPath) && TextUtils.isEmpty(textColor)) {
            onBackPressed();
        }

        Log.i("snmitest", "imagPath=====" + imagPath + "        " + textColor);
        if (!TextUtils.isEmpty(imagPath)) {
            sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");

            // Camera and album paths usually match no row, so wallPaper is null for them and they
            // are returned as they are.
            WallPaper wallPaper = sqlCreate.queryWallPaperByUrl(imagPath);
            if (wallPaper != null)
                Log.i("snmitest", "imagPath=====1" + wallPaper.toString());
            else Log.i("snmitest", "imagPath=====12  null" );
            // getBoolean defaults to false, so without that stored flag any image is returned
            // directly through the last branch.
            if (SPStaticUtils.getBoolean("is_open_ad")) {
                if (wallPaper != null) {
                    // A free wallpaper, or any wallpaper for a VIP user, is returned along with
                    // the color when one is set.
                    if (wallPaper.getIsLock().equals("false") || SharedPUtils.getIsVip(this)) {
                        Intent intent = new Intent();
                        intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, imagPath);
                        if (!TextUtils.isEmpty(textColor))
                            intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                        setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                        onBackPressed();
                    } else {
                        // MyApplication.showOtherAD picks between an offer dialog with a video and
                        // a VIP option, and an immediate unlock with no dialog.
                        if (MyApplication.showOtherAD) {
                            Dialog mAdDialog = new Dialog(this, R.style.ad_message_dialog);
                            mAdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mAdDialog.setCanceledOnTouchOutside(true);
                            mAdDialog.setContentView(R.layout.layout_skin_buy_dialog);
                            mAdDialog.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SplashActivityLifecycleCallBack.showAd = false;
                                    VideoHelpAdUtils.initVideoAd(new VideoHelpAdUtils.OnClickCallBack() {
                                        @Override
                                        public void onVideoComplete() {
                                            // After a watched video the row is read again and its
                                            // isLock is set to "false"; setData then reloads the
                                            // list, and the user must press save again to return
                                            // it.
                                            sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                                            WallPaper wallPaper = sqlCreate.queryWallPaperByUrl(imagPath);
                                            Log.i("snmitest", "imagPath=====update1" + wallPaper.toString());


                                            if (wallPaper != null) {
                                                wallPaper.setIsLock("false");
                                                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");

                                                sqlCreate.updateWallPaper(wallPaper);
                                                Log.i("snmitest", "imagPath=====update2" + wallPaper.toString());

                                                setData();
                                                ApiUtils.report("skin_buy_dialog_vidio_success");
                                            }

                                        }

                                        @Override
                                        public void onAdClose() {

                                        }

                                        @Override
                                        public void onAdCloseForResult(int resultCode) {

                                        }
                                    });
                                    mAdDialog.dismiss();
                                    ApiUtils.report("skin_buy_dialog_vidio");
                                }
                            });
                            mAdDialog.findViewById(R.id.tv_vip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SplashActivityLifecycleCallBack.showAd = false;
                                    // Hands off to the VIP flow in HelpUtils; nothing is returned
                                    // or unlocked here.
                                    HelpUtils.onVipClick(SkinSetActivity.this);
                                    mAdDialog.dismiss();
                                    ApiUtils.report("skin_buy_dialog_vip");
                                }
                            });
                            mAdDialog.show();
                            ApiUtils.report("skin_buy_dialog");
                        } else {
                            // With the offer dialog off, the locked wallpaper is unlocked at once
                            // and the list reloaded, but the screen stays open until the next
                            // save.
                            sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                            WallPaper wallPaper2 = sqlCreate.queryWallPaperByUrl(imagPath);
                            Log.i("snmitest", "imagPath=====update1" + wallPaper2.toString());

                            if (wallPaper2 != null) {
                                wallPaper2.setIsLock("false");
                                sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
                                sqlCreate.updateWallPaper(wallPaper2);
                                Log.i("snmitest", "imagPath=====update2" + wallPaper2.toString());

                                setData();
                                ApiUtils.report("skin_buy_dialog_vidio_success");
                            }
                        }


                    }
                } else {
                    // No database row for this image, so it is returned without any lock check.
                    Intent intent = new Intent();
                    intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, imagPath);
                    if (!TextUtils.isEmpty(textColor))
                        intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                    setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                    onBackPressed();
                }

            } else {
                Intent intent  = new Intent();
                intent.putExtra(ConstantCode.IMAGE_RESULE_STRING,imagPath);
                if (!TextUtils.isEmpty(textColor))
                    intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING,textColor);
                setResult(ConstantCode.IMAGE_RESULE_CODE,intent);
                onBackPressed();
            }
        } else {
            // Only a color was picked: the result carries just the color extra, and the caller
            // keeps its current background.
            if (!TextUtils.isEmpty(textColor)) {
                Intent intent = new Intent();
                intent.putExtra(ConstantCode.TEXT_COLOR_RESULE_STRING, textColor);
                setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                onBackPressed();

            }
        }
    }

    /**
     * Shared database helper, reassigned before each use on the UI thread, on the setData worker
     * thread and in the video callback.
     */
    SQLCreate sqlCreate;

}
