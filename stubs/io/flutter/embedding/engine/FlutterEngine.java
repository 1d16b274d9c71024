// Stand-in for the Flutter engine, which cannot be had here: its Dart side is played through
// DartExecutor, and its plugins are attached to the activity that made it.
package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    /**
     * Flutter's engine takes any Context; this stub needs the activity.
     */
    public FlutterEngine(Activity activity) {
        plugins = new PluginRegistry(activity, dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
