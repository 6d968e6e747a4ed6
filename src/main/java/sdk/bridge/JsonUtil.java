package sdk.bridge;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON text that passes between Lua and Java into maps and back.
 */
public class JsonUtil {

    /**
     * The top-level keys of a JSON object. Text that is not a JSON object, such as "null", gives
     * an empty map.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            Log.e(JsonUtil.class.getSimpleName(), "不是JSON对象:" + json);
        }
        return map;
    }

    public static String maptoJsonString(Map<String, Object> datas) {
        return new JSONObject(datas).toString();
    }
}
