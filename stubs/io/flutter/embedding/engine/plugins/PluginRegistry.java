// Stand-in for the Flutter engine's plugin registry, which cannot be had here: an added plugin is
// attached to the engine and, if it asks for one, to the activity.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;

public class PluginRegistry {
    private final Activity activity;
    private final BinaryMessenger messenger;

    public PluginRegistry(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.messenger = messenger;
    }

    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(() -> messenger);
        // This stub always attaches at once; Flutter attaches only while an activity is bound.
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        }
    }
}
