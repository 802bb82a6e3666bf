// Stands in for the ads SDK's search-ad request descriptor read by the ad page URL builder.
package adrequest;

import java.util.Map;

public final class AdRequestInfo {
    public final String query;
    public final String publisherId;
    public final String appVersion;
    public final Map<String, String> extraParameters;

    public AdRequestInfo(String query, String publisherId, String appVersion, Map<String, String> extraParameters) {
        this.query = query;
        this.publisherId = publisherId;
        this.appVersion = appVersion;
        this.extraParameters = extraParameters;
    }
}
