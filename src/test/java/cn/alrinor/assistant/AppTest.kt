/*
 * Robolectric tests that start the app's activities and services and play the Dart side through
 * DartExecutor. call sends a method call and returns the reply list, and received lists what
 * native code sent back on a channel. Push and maker-channel setup are checked through ShadowLog
 * entries under fixed tags. Consent is switched through the MyPreferences singleton, whose state
 * persists across calls within one test.
 */
package cn.alrinor.assistant

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.ViewGroup
import cn.alrinor.assistant.helper.MyPreferences
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.umeng.socialize.UMShareAPI
import io.flutter.embedding.android.FlutterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.security.MessageDigest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * setup runs create, start and resume before returning the activity; the default intent
     * targets type inside the test application.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * setContentView replaces the children of android.R.id.content, so its first child is the view
     * shown last, which tells the splash from the surface.
     */
    private fun content(activity: Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Keeps only the message texts logged under tag, oldest first, so tests can match on exact
     * strings.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun assertSplashThenFlutter(type: Class<out Activity>, intent: Intent) {
        // Only create is run here so that the transition FlutterActivity.onCreate posts 16 ms
        // ahead has not yet run; idling the main looper for 16 ms runs it and must replace the
        // splash.
        val activity = Robolectric.buildActivity(type, intent).create().get()
        assertTrue(content(activity) is SplashView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        assertFalse(content(activity) is SplashView)
    }

    /** The Dart side agrees to the privacy agreement; returns once push is set up. */
    private fun agree(activity: FlutterActivity) {
        // After consent, push setup may finish later. The helper therefore polls the PushAgent log
        // for onAppStart every 50 ms, for at most 20 s. On timeout it returns silently and the
        // caller's assertions fail instead.
        activity.flutterEngine.dartExecutor.call("android_to_flutter", "userAgreement", true)
        val deadline = System.currentTimeMillis() + 20000
        while ("onAppStart" !in logged("PushAgent") && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun launcherOpensMainActivityWithSplashThenFlutter() {
        // The launch intent is resolved from the manifest, so this checks which activity is the
        // launcher and not only that MainActivity shows a splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        assertEquals(MainActivity::class.java, type)
        assertSplashThenFlutter(type, launch)
    }

    @Test
    fun secondFlutterScreenShowsSplashThenFlutter() {
        assertSplashThenFlutter(MyFlutterFragment::class.java, Intent(app, MyFlutterFragment::class.java))
    }

    @Test
    fun userAgreementStoresAnswerAndSetsUpPushOnlyOnConsent() {
        val activity = start(MainActivity::class.java)
        // A refusal must store false and log nothing under PushHelper; push is set up only after
        // consent.
        activity.flutterEngine.dartExecutor.call("android_to_flutter", "userAgreement", false)
        assertFalse(MyPreferences.getInstance(app).hasAgreePrivacyAgreement())
        assertEquals(listOf<String>(), logged("PushHelper"))
        agree(activity)
        assertTrue(MyPreferences.getInstance(app).hasAgreePrivacyAgreement())
        assertTrue(logged("PushHelper").toString(), logged("PushHelper").any { it.startsWith("注册成功") })
        // Each maker channel must register exactly once after consent; a second registration would
        // make the size 2.
        for (maker in listOf("MiPushRegistar", "HuaWeiRegister", "MeizuRegister", "OppoRegister", "VivoRegister")) {
            assertEquals(maker, 1, logged(maker).size)
        }
    }

    @Test
    fun locationServicePostsNotificationOnlyWithConsent() {
        val dart = start(MainActivity::class.java).flutterEngine.dartExecutor
        for (agreed in listOf(false, true)) {
            MyPreferences.getInstance(app).setAgreePrivacyAgreement(agreed)
            dart.call("location-channel", "openServiceNotification", null)
            // nextStartedService removes the oldest recorded start, so the false pass must record
            // none, or the true pass would read a stale start.
            val started = shadowOf(app).nextStartedService
            if (!agreed) {
                // Not started as a foreground service that would never call startForeground.
                assertNull(started)
                // Even when the service is started directly without consent, it must not post a
                // foreground notification.
                val service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).get()
                assertNull(shadowOf(service).lastForegroundNotification)
                continue
            }
            assertEquals(LocationService::class.java.name, started.component!!.className)
            val service = Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1).get()
            val notification = shadowOf(service).lastForegroundNotification
            assertEquals("flutter-channel", notification.channelId)
            assertEquals("店长助手人员轨迹定位", shadowOf(notification).contentTitle)
            assertEquals(App.instance.content, shadowOf(notification).contentText)
            assertEquals(R.mipmap.ic_launcher, notification.smallIcon.resId)
            assertEquals(MainActivity::class.java.name,
                shadowOf(notification.contentIntent).savedIntent.component!!.className)
        }
    }

    @Test
    fun makerPushClickOpensMainActivityWithBody() {
        // An empty body opens nothing, while a non-empty one reopens MainActivity carrying it as
        // the message extra.
        val empty = start(MfrMessageActivity::class.java, Intent().putExtra("body", ""))
        assertNull(shadowOf(empty).nextStartedActivity)
        val clicked = start(MfrMessageActivity::class.java, Intent().putExtra("body", "hello"))
        val opened = shadowOf(clicked).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("hello", opened.getStringExtra("message"))
    }

    @Test
    fun selfPushSendsLaunchMessageToListener() {
        // With no message extra, listening yields an empty list (listOfNotNull(null)); with
        // "hello" it yields exactly ["hello"].
        for (message in listOf(null, "hello")) {
            val intent = Intent(app, MainActivity::class.java)
            if (message != null) intent.putExtra("message", message)
            val dart = start(MainActivity::class.java, intent).flutterEngine.dartExecutor
            dart.call("self-push", "listen", null)
            assertEquals(listOfNotNull(message), dart.received("self-push"))
        }
    }

    @Test
    fun pushedMessageReachesListeningDartSide() {
        val activity = start(MainActivity::class.java)
        agree(activity)
        val channel = "cn.alrinor.assistant.plugin.EventChannelPlugin"
        val dart = activity.flutterEngine.dartExecutor
        // This message arrives before the Dart side listens and is not kept, so only the later
        // message may be received.
        PushAgent.getInstance(app).deliver(UMessage("dropped"))
        dart.call(channel, "listen", null)
        PushAgent.getInstance(app).deliver(UMessage("{\"title\":\"hi\"}"))
        assertEquals(listOf("{\"title\":\"hi\"}"), dart.received(channel))
    }

    @Test
    fun installApkOpensInstallerOnProviderUri() {
        val activity = start(MainActivity::class.java)
        val channel = "cn.alrinor.assistant.plugin.InstallAPKPlugin"
        val dart = activity.flutterEngine.dartExecutor
        val missing = File(activity.getExternalFilesDir(null), "missing.apk")
        // An error reply is [code, message, details], so index 0 is the code; a missing file must
        // launch nothing.
        assertEquals("FILE_NOT_FOUND", dart.call(channel, "installAPK", missing.path)!![0])
        assertNull(shadowOf(activity).nextStartedActivity)
        val apk = File(activity.getExternalFilesDir(null), "app.apk").apply { writeText("apk") }
        // A success whose result is null comes back as the list [null].
        assertEquals(listOf(null), dart.call(channel, "installAPK", apk.path))
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The expected URI fixes both the provider authority, the package name plus .fileProvider,
        // and the external_files segment under which the file is served.
        assertEquals("content://cn.alrinor.assistant.fileProvider/external_files/app.apk", installer.data.toString())
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the content resolver proves that the URI resolves back to the bytes just
        // written.
        assertEquals("apk", app.contentResolver.openInputStream(installer.data!!)!!.reader().readText())
    }

    @Test
    fun activityResultReachesShareApi() {
        val activity = start(MainActivity::class.java)
        val data = Intent("shared")
        // The values 7, RESULT_OK and the intent must reach UMShareAPI unchanged, in that order.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, data)
        val share = UMShareAPI.get(activity)
        assertEquals(listOf(7, Activity.RESULT_OK, data), listOf(share.requestCode, share.resultCode, share.data))
    }

    @Test
    fun meizuPushBroadcastReachesReceiver() {
        // Setting the package limits the broadcast to this app's receivers; idling the main looper
        // then delivers it.
        app.sendBroadcast(Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onReceive com.meizu.flyme.push.intent.MESSAGE"), logged("MeizuPushReceiver"))
    }

    @Test
    fun signaturesIsSha256OfFirstCertificate() {
        val certificate = byteArrayOf(1, 2, 3)
        // Two signatures are installed so that the test shows only the first one is hashed.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature(certificate), Signature(byteArrayOf(4)))
        // Expected form: the SHA-256 of bytes 1, 2 and 3 as uppercase two-digit hex pairs joined
        // by colons, like 0A:1B:…
        val sha256 = MessageDigest.getInstance("SHA-256").digest(certificate).joinToString(":") { "%02X".format(it) }
        assertEquals(sha256, App.instance.getSignatures(app))
        // A package name that is not installed must give null, not an exception.
        assertNull(App.instance.getSignatures(object : ContextWrapper(app) {
            override fun getPackageName() = "missing"
        }))
    }
}
