// Stand-in for the Flutter engine's ActivityPluginBinding, which cannot be had here.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
