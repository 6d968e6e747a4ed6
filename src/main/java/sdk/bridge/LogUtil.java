package sdk.bridge;

import android.util.Log;

import java.util.Map;

/**
 * The bridge's log: messages are String.format patterns, written under one tag.
 */
public class LogUtil {
    private static final String TAG = "SDKBridge";

    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    /** Logs a call's name and each of its parameters. */
    public static void printlnParams(String name, Map<String, Object> params) {
        Log.i(TAG, "[" + name + "]");
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Log.i(TAG, "    " + param.getKey() + " = " + param.getValue());
        }
    }
}
