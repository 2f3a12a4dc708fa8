/*
 * Walks an org.json value tree depth-first and reports whether any value in it is a Java byte
 * array. The public entry point hasBytes delegates to the recursive containsBytes, which returns
 * as soon as the first byte[] is found.
 */
package json;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测 JSON 数据中是否含有 byte[] 值
 */
public class JsonBytesDetector {

    private static final Logger LOGGER = Logger.getLogger(JsonBytesDetector.class.getName());

    /**
     * 检测对象中是否含有 byte[] 值，会递归检查 JSONArray 和 JSONObject 的元素
     *
     * @param obj 待检测的对象
     * @return 含有 byte[] 则返回true，否则（包括读取 JSON 数据出错时）返回false
     */
    private static boolean containsBytes(Object obj) {
        // A null value, whether passed in directly or taken from an array slot, counts as no
        // bytes.
        if (obj == null) {
            return false;
        } else if (obj instanceof byte[]) {
            return true;
        } else if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Object v;
                try {
                    // isNull maps missing or JSON-null slots to null before the recursion.
                    v = array.isNull(i) ? null : array.get(i);
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read failure ends the whole scan with false, even if a later element would
                    // have held a byte array.
                    return false;
                }
                if (containsBytes(v)) {
                    return true;
                }
            }
        } else if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                // The raw key Iterator is cast to String for each key.
                String k = (String) iterator.next();
                Object v;
                try {
                    v = object.get(k);
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsBytes(v)) {
                    return true;
                }
            }
        }

        // Strings, numbers and other scalars end up here. Containers that are not org.json types
        // are not inspected, so a java.util.List holding a byte[] yields false.
        return false;
    }

    private JsonBytesDetector() {
    }

    public static boolean hasBytes(Object obj) {
        return containsBytes(obj);
    }

}
