// Stand-in for the Flutter engine's DartExecutor, which cannot be had here: the messenger between
// this side and the Dart side. Messages pass as objects, with no codec; a caller plays the Dart
// side through call() and received().
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, List<Object>> received = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public synchronized void send(String channel, Object message) {
        received(channel).add(message);
    }

    /**
     * The Dart side calls method on channel (on an event channel: "listen" or "cancel"). Returns
     * the reply: [result] on success, [code, message, details] on error, null when nothing
     * handles the call or it is not implemented.
     */
    public List<?> call(String channel, String method, Object arguments) {
        Object[] reply = {null};
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(new MethodCall(method, arguments), result -> reply[0] = result);
        }
        return (List<?>) reply[0];
    }

    /** What this side has sent to the Dart side on channel, oldest first. */
    public synchronized List<Object> received(String channel) {
        return received.computeIfAbsent(channel, name -> new ArrayList<>());
    }
}
