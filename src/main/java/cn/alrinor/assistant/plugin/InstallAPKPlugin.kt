/*
 * Answers the Dart side's installAPK call, whose argument is a file path, by launching an
 * ACTION_VIEW intent for that file typed as an Android package archive, which opens the system
 * installer. The file is exposed as a content URI from the FileProvider whose authority is the
 * package name plus .fileProvider. The intent grants the receiving app read permission on that
 * URI. Any other method name replies notImplemented.
 */
package cn.alrinor.assistant.plugin

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Opens the system installer for a downloaded APK, through AlrinorPickProvider's content:// uri.
 */
class InstallAPKPlugin(var activity: Activity) : FlutterPlugin, MethodChannel.MethodCallHandler {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "cn.alrinor.assistant.plugin.InstallAPKPlugin")
            .setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "installAPK") {
            result.notImplemented()
            return
        }
        // A null or non-String argument throws here instead of producing an error reply.
        val file = File(call.arguments as String)
        if (!file.exists()) {
            result.error("FILE_NOT_FOUND", file.path, null)
            return
        }
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        result.success(null)
    }
}
