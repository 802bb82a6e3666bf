/*
 * Robolectric tests of the ad page loader and the view tree walker. loadAdPage wires an
 * AdWebViewLoader into a ReportLoaderTask and runs its background step and then its post-execute
 * step on the test thread. It then reads the last URL the shadow WebView was asked to load. The
 * URL tests compare that result for a completed future and a failed one. The walker test builds a
 * small nested layout and records the order in which ViewTreeSequence yields its views.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import adrequest.AdRequestInfo;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import app.tasks.AdWebViewLoader;
import app.tasks.ReportLoaderTask;
import app.views.traversal.ViewTreeSequence;
import com.google.android.gms.internal.ads.i9;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The first commit's library pieces that need Android views: the ad page URL and the view tree walk. */
@RunWith(TrackerTestRunner.class)
public class LibraryViewsTest extends TrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String loadAdPage(java.util.Map<String, String> extras, CompletableFuture<i9> adData) {
        WebView webView = new WebView(context);
        ReportLoaderTask task = new ReportLoaderTask(new AdWebViewLoader(context, webView,
            new AdRequestInfo("dua", "pub-1", "7.2", extras), adData));
        // Calling both steps directly and in this order means the page load has happened before
        // the URL is read.
        task.onPostExecute(task.doInBackground(new Object[0]));
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void adPageUrlCarriesTheRequestAndExtrasAfterTheHash() {
        // With no extras and a completed future, the URL is expected to end with ms= followed by
        // the string that the lambda given to i9 returns.
        assertEquals("https://www.google.com/search/ads#query=dua&pubId=pub-1&mappver=7.2&ms=signals",
            loadAdPage(Collections.emptyMap(), CompletableFuture.completedFuture(new i9(ctx -> "signals"))));
        // a failed ad-data future leaves the URL unprocessed
        CompletableFuture<i9> failed = new CompletableFuture<>();
        failed.completeExceptionally(new IllegalStateException());
        // With the failed future no ms parameter is expected, and the extra hl is appended with
        // its space encoded as %20.
        assertEquals("https://www.google.com/search/ads#query=dua&pubId=pub-1&mappver=7.2&hl=ar%20SA",
            loadAdPage(Collections.singletonMap("hl", "ar SA"), failed));
    }

    @Test
    public void viewTreeSequenceWalksDepthFirst() {
        LinearLayout root = new LinearLayout(context);
        FrameLayout group = new FrameLayout(context);
        View inner = new View(context);
        View last = new View(context);
        group.addView(inner);
        root.addView(group);
        root.addView(last);
        List<View> seen = new ArrayList<>();
        for (Iterator<View> it = new ViewTreeSequence(root).iterator(); it.hasNext(); ) {
            seen.add(it.next());
        }
        // Pre-order, depth first: group's child inner comes before root's later child last.
        assertEquals(List.of(root, group, inner, last), seen);
    }
}
