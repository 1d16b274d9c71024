/*
 * Persists one boolean, whether the privacy agreement was accepted, in a private SharedPreferences
 * file named my_preferences. Callers go through getInstance, which keeps one shared instance tied
 * to the application context. The setter writes with apply, which updates memory at once and disk
 * later, so the getter sees a new value immediately and returns false while nothing has been
 * stored.
 */
package cn.alrinor.assistant.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's answer to the privacy agreement in the app's SharedPreferences; until the user
 * agrees, it is not agreed.
 */
public class MyPreferences {

    private static final String KEY_AGREE_PRIVACY_AGREEMENT = "agree_privacy_agreement";

    private static MyPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The instance is rebuilt whenever the caller's application context differs from the
        // cached one, for example a fresh test application, so the returned instance always reads
        // that application's file.
        if (instance == null || instance.context != application) {
            instance = new MyPreferences(application);
        }
        return instance;
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY_AGREEMENT, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        return preferences.getBoolean(KEY_AGREE_PRIVACY_AGREEMENT, false);
    }
}
