/*
 * Hosts the Flutter UI and wires three channels to native code. On "android_to_flutter",
 * userAgreement stores the consent flag; when it is true, this also adds UmengHelperPlugin and
 * starts push initialisation. On "location-channel", openServiceNotification starts
 * LocationService in the foreground, but only when consent is already stored. The "self-push"
 * event channel passes the "message" extra, which MfrMessageActivity puts on the launching intent,
 * to Dart once Flutter listens.
 */
package cn.alrinor.assistant

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import cn.alrinor.assistant.helper.MyPreferences
import cn.alrinor.assistant.helper.PushHelper
import cn.alrinor.assistant.helper.UmengHelperPlugin
import cn.alrinor.assistant.plugin.InstallAPKPlugin
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.socialize.UMShareAPI
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {

    /*
     ** EventChannel 的事件管道，
     ** */
    private var eventChannel: EventChannel? = null

    /*
     ** EventChannel 的数据传递池，类似中转器，
     ** */
    private var mEventSink: EventChannel.EventSink? = null

    /**
     * Runs once per engine. Generated plugins are registered first, then the APK installer plugin
     * and the channel handlers.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        flutterEngine.plugins.add(InstallAPKPlugin(this))
        MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                "android_to_flutter"
        ).setMethodCallHandler { call, result ->
            if (call.method.equals("userAgreement")) {
                // The argument is cast directly, so a non-Boolean argument throws here.
                val agree: Boolean = call.arguments as Boolean
                //同意隐私协议后，订阅友盟推送服务
                if (agree) {
                    flutterEngine.plugins.add(UmengHelperPlugin())
                }
                // Runs for refusal too, so a false value is stored as well.
                initInfo(agree)
                result.success(null)
            }
        }

        // 人员轨迹服务，定位服务原生
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "location-channel").setMethodCallHandler { call, result ->
            if (call.method.equals("openServiceNotification")) {
                // Without stored consent LocationService never calls startForeground, so it is not
                // started as a foreground service then.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
                    startForegroundService(Intent(applicationContext, LocationService::class.java))
                }
                result.success(null)
            }
        }
        // Captured once at engine setup, so onListen only sees extras of the intent present at
        // that time.
        val bundle: Bundle? = this.intent.extras
        eventChannel = EventChannel(flutterEngine.dartExecutor, "self-push")
        if (eventChannel != null) {
            eventChannel!!.setStreamHandler(object : EventChannel.StreamHandler {
                // 这里onListen是Flutter层开始监听这个channel时的回调，第二个参数 EventSink是用来传递结果的。
                override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                    mEventSink = events // 这里引用不要放在 l oop 循环里面哦。
                    if (mEventSink != null && bundle != null) {
                        // The key matches the one MfrMessageActivity writes.
                        val message: Any? = bundle.get("message")
                        if (message != null) {
                            // Sent on every onListen, so listening again resends the same message.
                            mEventSink?.success(message.toString())
                        }
                    }
                }

                // 这里onCanceled是Flutter层取消监听这个channel时的回调
                override fun onCancel(arguments: Any?) {
                    // Dropped so no events go to a listener that has gone away.
                    mEventSink = null
                }
            })
        }
    }

    /**
     * 支持U-share Activity回调
     * @param requestCode int.
     * @param resultCode int.
     * @param data Intent.
     */
    protected override fun onActivityResult(requestCode: Int,
                                            resultCode: Int,
                                            data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so its callbacks fire after returning from another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        //友盟PUSH统计分析
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun provideSplashScreen(): SplashScreen? {
        // Shows the custom splash while the engine starts.
        return SplashScreentWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?,
                          persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

    }

    /**
     * Persists the choice first. Only consent then triggers push setup.
     */
    private fun initInfo(isAgree: Boolean) {
        MyPreferences.getInstance(this).setAgreePrivacyAgreement(isAgree)
        if (isAgree) {
            //消息推送，放在这里加载
            //初始化一次UMUtils.isMainProgress(applicationContext) 判断条件必要
            if (UMUtils.isMainProgress(applicationContext)) {
                // The thread prepares its own Looper so SDK code needing one can run off the UI
                // thread. Looper.loop then blocks, keeping this thread alive.
                object : Thread() {
                    override fun run() {
                        Looper.prepare()
                        UMConfigure.setLogEnabled(true)
                        PushHelper.preInit(applicationContext)
                        PushHelper.init(applicationContext)
                        //友盟PUSH统计分析
                        PushAgent.getInstance(this@MainActivity).onAppStart()
                        Looper.loop()
                    }
                }.start()
            } else {
                // Same steps as the thread branch, run on the calling thread.
                UMConfigure.setLogEnabled(true)
                PushHelper.preInit(applicationContext)
                PushHelper.init(applicationContext)
                //友盟PUSH统计分析
                PushAgent.getInstance(this).onAppStart()
            }
        }
    }
}
