// Stand-in for Umeng's push SDK and its server, which cannot be had here: register answers with a
// device token derived from the app key and the device, and deliver() plays the server sending a
// custom message.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String appKey;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        getInstance(context).appKey = appKey;
    }

    /**
     * This stub leaves it empty; Umeng's PushAgent uses it to cap how many of its notifications
     * show at once.
     */
    public void setDisplayNotificationNumber(int number) {
    }

    /**
     * This stub answers at once; Umeng registers with its server and calls back later.
     */
    public void register(UPushRegisterCallback callback) {
        if (appKey == null) {
            callback.onFailure("-1", "PushAgent.setup was not called");
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(UUID.nameUUIDFromBytes((appKey + ":" + device).getBytes()).toString());
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart");
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** The push server sends a custom message to this app. */
    public void deliver(UMessage message) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, message);
        }
    }
}
