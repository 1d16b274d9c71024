/*
 * Streams strings from native Android code to Flutter over a named EventChannel. Flutter's listen
 * and cancel calls set and clear the stored sink, and pushMessage sends through that sink on the
 * UI thread.
 */
package cn.alrinor.assistant.plugin

import android.app.Activity
import android.util.Log

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

class EventChannelPlugin(
    var activity: Activity,
    messenger: BinaryMessenger
) : EventChannel.StreamHandler {

    /**
     * Null until Flutter listens and again after cancel, so messages pushed in those windows are
     * dropped.
     */
    private var events: EventChannel.EventSink? = null

    private var channel: EventChannel =
        EventChannel(messenger, "cn.alrinor.assistant.plugin.EventChannelPlugin")

    init {
        channel.setStreamHandler(this)
    }

    override fun onCancel(arguments: Any?) {
        events = null
    }


    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        Log.d("===安装通讯插件333333===", "configureFlutterEngine:")
        this.events = events
    }

    fun pushMessage(msg: String) {
        Log.d("===安装通讯插件111111===", "configureFlutterEngine:" + msg + " ")
        // Posting to the UI thread lets callers on background threads push, since the sink is read
        // and used there.
        activity.runOnUiThread {
            Log.d("===安装通讯插件2222===", "configureFlutterEngine:" + msg + " ")
            Log.d("===安装通讯插件2222===", "configureFlutterEngine:" + (events == null) + " ")
            events?.let {
                it.success(msg)
            }
        }
    }
}
