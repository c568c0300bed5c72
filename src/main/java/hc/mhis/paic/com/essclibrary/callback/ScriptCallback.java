package hc.mhis.paic.com.essclibrary.callback;

/**
 * Hears the messages that the card pages send to the host app (JSON text, e.g.
 * {"actionType":"111"} when the SDK is closed).
 */
public interface ScriptCallback {
    void onMessage(String message);
}
