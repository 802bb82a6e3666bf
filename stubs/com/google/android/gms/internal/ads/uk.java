// Stands in for the ads SDK's internal interface that sends events (JSON or a map) to the ad's JavaScript.
package com.google.android.gms.internal.ads;

import java.util.Map;
import org.json.JSONObject;

public interface uk {
    void a(String eventName, Map params);

    void c(String eventName, JSONObject params);

    void f(String function, String args);

    void n(String function, JSONObject params);
}
