/*
 * Forwards the custom payload of pushed messages to the Dart side. The messenger captured in
 * onAttachedToEngine is used later, in onAttachedToActivity, to build an EventChannelPlugin. The
 * engine attachment must therefore come first, or that plugin gets a null messenger. The handler
 * installed on the PushAgent then hands each custom message to that plugin.
 */
package cn.alrinor.assistant.helper;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import cn.alrinor.assistant.plugin.EventChannelPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Subscribes to Umeng push: each custom message that arrives is handed to the Dart side through
 * EventChannelPlugin.
 */
public class UmengHelperPlugin implements FlutterPlugin, ActivityAware {

    private BinaryMessenger messenger;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        Activity activity = binding.getActivity();
        // A new EventChannelPlugin is made for each activity attachment, bound to that activity
        // and the messenger saved earlier.
        EventChannelPlugin eventChannelPlugin = new EventChannelPlugin(activity, messenger);
        PushAgent.getInstance(activity).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // Only the custom string is passed on; every other field of the message is
                // dropped.
                eventChannelPlugin.pushMessage(msg.custom);
            }
        });
    }
}
