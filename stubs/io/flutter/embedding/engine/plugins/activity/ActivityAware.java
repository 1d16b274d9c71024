// Stand-in for the Flutter engine's ActivityAware, which cannot be had here.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    /**
     * Flutter's ActivityAware also has the detach and reattach callbacks; this stub has only this
     * one.
     */
    void onAttachedToActivity(ActivityPluginBinding binding);
}
