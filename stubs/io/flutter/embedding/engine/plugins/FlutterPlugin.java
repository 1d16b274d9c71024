// Stand-in for the Flutter engine's FlutterPlugin, which cannot be had here.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    /**
     * Flutter's FlutterPlugin also requires onDetachedFromEngine; this stub does not.
     */
    void onAttachedToEngine(FlutterPluginBinding binding);

    interface FlutterPluginBinding {
        BinaryMessenger getBinaryMessenger();
    }
}
