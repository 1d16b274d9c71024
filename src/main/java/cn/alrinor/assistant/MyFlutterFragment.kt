/*
 * FlutterActivity that shows the same splash as MainActivity, with nothing else changed.
 */
package cn.alrinor.assistant

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen

class MyFlutterFragment : FlutterActivity() {
    override fun provideSplashScreen(): SplashScreen? {
        return SplashScreentWithTransition()
    }
}
