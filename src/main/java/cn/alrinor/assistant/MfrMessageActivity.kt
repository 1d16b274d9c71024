/*
 * Receives vendor push clicks through the Umeng base activity, shows the splash layout meanwhile,
 * and reopens MainActivity carrying the push body. MainActivity hands that body to Dart through
 * its "self-push" event channel.
 */
package cn.alrinor.assistant

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.umeng.message.UmengNotifyClickActivity

class MfrMessageActivity : UmengNotifyClickActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)
    }

    public override fun onMessage(intent: Intent) {
        Log.d(TAG, "66666666666666")
        super.onMessage(intent)

        var bundle: Bundle? = intent.extras
        if (bundle != null) {
            Log.d(TAG, "bundle: $bundle")
        }
        // A null or empty body opens nothing.
        var body: String? = intent.getStringExtra("body")
        Log.d(TAG, "body: $body")

        // 带消息内容时，打开主页面并把消息传给它
        if (!TextUtils.isEmpty(body)) {
            // startActivity is posted to the UI thread.
            runOnUiThread(Runnable {
                Log.d(TAG, "打开消息页面: $body")
                var openIntent = Intent(this, MainActivity::class.java)
                var messageBundle = Bundle()
                // MainActivity reads this key when Flutter listens on "self-push".
                messageBundle.putString("message", body)
                openIntent.putExtras(messageBundle)
                startActivity(openIntent)
                //此处可以选择进入哪个Activity，可以根据msgId等参数判断需要进入的页面
            })
        }
    }

    companion object {
        private const val TAG = "MfrMessageActivity"
    }
}
