/*
 * Runs as a started service that holds a foreground notification built from the countdown table
 * and listens for screen-on, screen-off and a custom "com.stopnotification" broadcast. The
 * receiver is registered in onCreate and unregistered in onDestroy. On screen-on, after several
 * stored-preference checks, it launches ScreenActivity, posts an EventBus message, wakes the
 * screen and disables the keyguard. On API 26 and above, onStartCommand builds the notification
 * through createNotification. That method takes its text from loadCountDownData and wires the
 * close button to the same stop broadcast this receiver handles. Constents.ACTION_SCREEN_OFF is a
 * shared static flag recording the last screen state seen.
 */
package com.example.a14409.countdownday.ui.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.ui.activity.screen.ScreenActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.Utils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockService extends Service {

    /**
     * Assigned in createNotification; null until that method has run.
     */
    NotificationManager manager;

    /**
     * Kept in a field so that the same instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("LockService","onReceive");
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
                // Defaults to true, so the lock screen feature stays on unless screen_open has
                // been stored as false.
                if(!SPStaticUtils.getBoolean("screen_open",true)){
                    return;
                }
                // -1 is the default returned when no screen_id is stored, so nothing happens until
                // an id has been saved.
                if(SPStaticUtils.getLong("screen_id",-1) == -1){
                    return;
                }
                Log.i("LockService","onReceive2222");
                // The key is "showScreen" plus today's date as yyyy/MM/dd, defaulting to true.
                // Storing false under it suppresses the screen for the rest of that day, and a new
                // date yields a fresh key.
                if(!SPStaticUtils.getBoolean("showScreen"+new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())),true)){
                    return;
                }
                SplashActivityLifecycleCallBack.showAd = false;
                SplashActivityLifecycleCallBack.apuseLoop();
                // Only a positive id launches the screen; 0 passes the earlier -1 check but skips
                // the launch, yet the flag below is still reset.
                if(SPStaticUtils.getLong("screen_id",-1) > 0){
                    try{
                        Intent lockIntent = new Intent(context, ScreenActivity.class);
                        // NEW_TASK is required to start an activity from a receiver context, which
                        // is not an activity.
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(lockIntent);
                        EventBus.getDefault().post(new EventMessage("newLockAd"));
                        wakeUpAndUnlock(context);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // Reached on every screen-on that gets past the early returns, whether or not the
                // activity was launched.
                Constents.ACTION_SCREEN_OFF = false;
            }else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                Constents.ACTION_SCREEN_OFF = true;
            }else if (intent.getAction().equals("com.stopnotification")) {
                Intent intent1=new Intent();
                // Opens the target through a URI, so the activity that declares a matching data
                // filter handles it.
                intent1.setData(Uri.parse("snmi://com.example.a14409.countdownday/main/stopnotification"));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

                ApiUtils.report("LockReceiver");
            }
        }
    };
    // 唤醒与解锁
    private void wakeUpAndUnlock(Context context){
        try{
            //点亮屏幕
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; releasing at once leaves no
            // lock held afterwards.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            wl.release();
            //屏锁管理器
            KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
            //解锁
            kl.disableKeyguard();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used in started form.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //接收屏幕点亮、息屏和关闭通知的广播
        IntentFilter filter = new IntentFilter();
        // These three actions are the only ones onReceive distinguishes.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.stopnotification");
        registerReceiver(receiver, filter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
            // Below API 26 no foreground notification is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotification();
            }
        // START_STICKY asks the system to recreate the service after it is killed, which re-runs
        // onStartCommand and rebuilds the notification.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        unregisterReceiver(receiver);
    }

    private void createNotificationChannel() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {//API26以上创建通道，设置属性
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Silent channel: importance none, vibration off and no sound; the notification
                // built here uses foreground id 1.
                NotificationChannel notificationChannel = new NotificationChannel("BCD41FB3-2EE7-4781-8917-7B8D8DB355DC", "可关闭通知", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setShowBadge(true);
                notificationChannel.setDescription("");
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableVibration(false);// 是否启用震动
                notificationChannel.setSound(null,null);
                notificationManager.createNotificationChannel(notificationChannel);
                Intent intent = new Intent(this, SplashNewActivity.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
                //建立Notification对象
                Notification notification = new Notification.Builder(this, "BCD41FB3-2EE7-4781-8917-7B8D8DB355DC")
                        .setContentTitle("倒计时")
                        .setContentText("")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setDefaults(8)
                        .build();

                startForeground(1, notification);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void createNotification() {
        try{
            String id = "日历通知";
            String title = "日历通知";
            // Creating a channel whose id already exists does not change its importance, so
            // repeated calls from onStartCommand are harmless.
            NotificationChannel channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_HIGH );

            channel.enableLights(true); //闪光
            channel.setLightColor(Color.RED); //灯光颜色
            channel.setShowBadge(true); //桌面launcher的消息角标
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知

            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            String title1 = getString(R.string.app_name);
            CompileData countDownData = loadCountDownData(this);
            String message1 = "";
            // With no data the text prompts the user to create a countdown. Otherwise remindDay
            // "0" picks due today or already expired from dateDiffOut, and any other value shows
            // the remaining days; for example remindDay "5" ends the message with "5天".
            if(countDownData != null){
                title1 += "温馨提醒";
                message1 = countDownData.remindDay.equals("0")?(Utils.dateDiffOut(countDownData.date,countDownData.showType).equals("0")?"【"+countDownData.headline+"将在今天到期】":"【"+countDownData.headline+"已经到期】"):"【距离"+countDownData.headline+"还有】"+countDownData.remindDay+"天";
                Log.i("snmitest","ForegroundNotifyUtils"+countDownData.toString());
            }else{
                title1 = "您尚未创建倒计时";
                message1 = "快来新建一条倒计时吧";
            }
            RemoteViews view_custom = new RemoteViews(getPackageName(), R.layout.layout_notification_custom);
            view_custom.setTextViewText(R.id.tv_title, title1);
            view_custom.setTextViewText(R.id.tv_content, message1);

            Intent intentActivity = new Intent(this, SplashNewActivity.class);
            intentActivity.putExtra("from", "stopNotification");

            PendingIntent contentPendingIntent =PendingIntent.getActivity(this, 0,intentActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intentAction = new Intent("com.stopnotification");
            // Request code 1 keeps this broadcast PendingIntent distinct from the activity ones
            // that use code 0.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1,
                    intentAction, PendingIntent.FLAG_UPDATE_CURRENT);
            // The close icon sends "com.stopnotification", which the receiver's third branch turns
            // into a deep link launch.
            view_custom.setOnClickPendingIntent(R.id.iv_close,pendingIntent);

            Intent f = new Intent(this, SplashNewActivity.class);
            // Tapping the notification body opens SplashNewActivity with from set to lockService.
            f.putExtra("from", "lockService");
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    f, PendingIntent.FLAG_CANCEL_CURRENT);

            Notification notification = new Notification.Builder(this)
                    .setChannelId(id)
                    .setCustomBigContentView(view_custom)
                    .setCustomContentView(view_custom)
                    .setContentIntent(contentIntent)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
            // The fallback below uses the same id 11, so either path leaves one foreground
            // notification under that id.
            startForeground(11, notification);

        }catch(Exception e){
            e.printStackTrace();
            // Minimal notification so the service still enters the foreground when building the
            // full one throws.
            startForeground(11, new Notification.Builder(this, "日历通知").setSmallIcon(R.mipmap.ic_launcher).build());
        }
    }

    /**
     * Reads every row of the Compile table through OvertimeSqlGain with empty filter arguments. It
     * fills remindDay on each row, drops entries whose type is "正计时", and returns the first
     * remaining entry in query order, or null when none remain.
     */
    private static CompileData loadCountDownData(Context context) {
        SQLCreate sqlCreate = new SQLCreate(context, "Compile");
        List<CompileData> listData = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        for(CompileData d : listData){
            // remindDay is computed for all rows before filtering, including those dropped
            // afterwards.
            d.remindDay = Utils.dateDiff(d.date,d.showType);
        }
        // Collections2.filter returns a live filtered view, so copying it into an ArrayList gives
        // a plain list whose size and get calls do not re-run the predicate.
        listData = new ArrayList<>(Collections2.filter(listData, new Predicate<CompileData>() {
            @Override
            public boolean apply(CompileData input) {
                return !"正计时".equals(input.type);
            }
        }));
        Log.d("倒计时app<>>",""+listData.size());
        CompileData data = listData.size() > 0?listData.get(0):null;
        return data;
    }

}
