// Stand-in for the Flutter engine's FlutterActivity, which cannot be had here: it makes an engine,
// lets the activity configure it, shows the splash, and on the first frame a plain view that
// stands for the Flutter surface.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        View flutterSurface = new View(this);
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen == null) {
            setContentView(flutterSurface);
            return;
        }
        setContentView(splashScreen.createSplashView(this, savedInstanceState));
        // The first frame comes one frame (16 ms) later; the splash then gives way to the surface.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> splashScreen.transitionToFlutter(() -> setContentView(flutterSurface)), 16);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /**
     * This stub returns null; Flutter's default builds a splash from a drawable named in the
     * activity's manifest metadata.
     */
    public SplashScreen provideSplashScreen() {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
