/*
 * A started service that, once privacy consent is stored, posts an ongoing notification and
 * promotes itself to the foreground. This happens only on Android O and later, where a
 * notification channel is required. The notification opens MainActivity when tapped, and its body
 * is App.instance.content. MainActivity starts this service from the location channel.
 */
package cn.alrinor.assistant

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import cn.alrinor.assistant.helper.MyPreferences

class LocationService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        TODO("Return the communication channel to the service.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("===LocationService===", "onStartCommand")
        // Consent comes from stored preferences, so nothing is posted until the user has agreed.
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            val activityIntent = Intent(this, MainActivity::class.java)
            val notifyPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    activityIntent,
                    0
            )
            val androidVersion = Build.VERSION.SDK_INT
            if (androidVersion >= Build.VERSION_CODES.O) {
                val CHANNEL_ONE_ID = "flutter-channel"
                val CHANNEL_ONE_NAME = "前台服务channel"
                // IMPORTANCE_NONE keeps the channel silent. The same channel id is reused on every
                // start.
                val notificationChannel = NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_NONE)
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                val manager: NotificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(notificationChannel)
                //启动前台服务
                Log.d("LocationService", "服务调用startForeground")
                val notification: Notification = Notification.Builder(
                        applicationContext,
                        CHANNEL_ONE_ID
                )
                        .setContentTitle("店长助手人员轨迹定位")
                        .setOngoing(true)
                        .setContentText(App.instance.content)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(notifyPendingIntent)
                        .build()
                // 101 is the notification id the foreground notification is posted under.
                startForeground(101, notification)
            } else {
                // Below O the service stays a plain started service with no notification.
                Log.d("LocationService", "$androidVersion < O(API 26) ")
            }
        }
        // Keeps Service's default restart behaviour.
        return super.onStartCommand(intent, flags, startId)
    }
}
