/*
 * Service base that, on API 26 and up, makes itself a foreground service as soon as it is created,
 * using a quiet notification channel. Binding is not supported because onBind returns null.
 */
package com.renvodor.view.modules.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.renvodor.view.R;

public class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26 on, so older versions never call
        // startForeground here.
        if (Build.VERSION.SDK_INT >= 26) {
            showNotification();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showNotification() {
        String id = "channel_id";
        String name = "channel_name";
        NotificationChannel channel =
                new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();// 可否绕过，请勿打扰模式
        channel.enableLights(false);// 闪光
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);// 锁屏显示通知
        channel.setShowBadge(false);// 桌面launcher显示角标
        channel.enableVibration(false);// 振动
        // The channel is set to make no lights, vibration or launcher badge, and to stay hidden on
        // the lock screen.
        channel.setBypassDnd(true);//可否绕过，请勿打扰模式
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != manager) {
            // The channel must be registered under id before a notification posted on it can show.
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        builder.setContentTitle("应用后台启动");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // startForeground ties the service to notification id 1, and that id must not be 0.
        startForeground(1, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
