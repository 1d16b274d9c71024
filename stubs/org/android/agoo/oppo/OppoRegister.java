// Stand-in for the phone maker's push channel, which cannot be had here: it logs what it is given.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "register " + appKey + " " + appSecret);
    }
}
