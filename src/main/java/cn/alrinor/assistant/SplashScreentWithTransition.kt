/*
 * Flutter splash screen that displays SplashView. transitionToFlutter runs the callback at once,
 * so the splash is removed with no animation when Flutter is ready.
 */
package cn.alrinor.assistant

import android.content.Context
import android.os.Bundle
import android.view.View
import io.flutter.embedding.android.SplashScreen

class SplashScreentWithTransition : SplashScreen {
    override fun createSplashView(context: Context, savedInstanceState: Bundle?): View {
        return SplashView(context)
    }

    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        onTransitionComplete.run()
    }
}
