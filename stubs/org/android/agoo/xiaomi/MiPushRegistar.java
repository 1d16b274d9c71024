// Stand-in for the phone maker's push channel, which cannot be had here: it logs what it is given.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register " + appId + " " + appKey);
    }
}
