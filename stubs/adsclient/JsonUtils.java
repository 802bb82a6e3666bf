// Stands in for the ads SDK's internal JSON helper: a map's entries as a JSON object.
package adsclient;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public JSONObject toJson(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
