// Stands in for the ads SDK's search-ad WebView loader whose URL task ReportLoaderTask mode 0 copies:
// it holds the request, the ad-data processor (or its future) and the WebView the page goes into.
package app.tasks;

import adrequest.AdRequestInfo;
import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.xf;
import java.util.concurrent.Future;

public final class AdWebViewLoader {
    public final Context context;
    public final WebView webView;
    public final AdRequestInfo requestInfo;
    public final Future<i9> adDataFuture;
    public i9 adDataProcessor;

    public AdWebViewLoader(Context context, WebView webView, AdRequestInfo requestInfo, Future<i9> adDataFuture) {
        this.context = context;
        this.webView = webView;
        this.requestInfo = requestInfo;
        this.adDataFuture = adDataFuture;
    }

    public String buildBaseUrl() {
        return "https://www.google.com/" + xf.d.m();
    }
}
