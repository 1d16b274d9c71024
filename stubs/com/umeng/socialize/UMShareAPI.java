// Stand-in for Umeng's share SDK, which cannot be had here: it keeps the last activity result
// handed to it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    public int requestCode;
    public int resultCode;
    public Intent data;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * This stub only stores the result; Umeng's hands it on to the sharing platform.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
