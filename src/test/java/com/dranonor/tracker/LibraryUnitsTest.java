/*
 * Plain JUnit tests, run without the Robolectric runner, that drive ll, ll1 and
 * ThreadLocalRandomSource with hand-made inputs. The first two tests use anonymous stubs that
 * either record the calls made on them or return fixed values. They then assert on exactly what
 * comes back: recorded strings, the contents of a field, or object identity. The third test
 * compares the random source's generator with ThreadLocalRandom.current() on two threads.
 */
package com.dranonor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.random.ThreadLocalRandomSource;
import com.google.android.gms.internal.ads.ap1;
import com.google.android.gms.internal.ads.b01;
import com.google.android.gms.internal.ads.iz0;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.u30;
import com.google.android.gms.internal.ads.v10;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONObject;
import org.junit.Test;

/** The first commit's library pieces that need no Android: ads-SDK internals and the random source. */
public class LibraryUnitsTest {
    @Test
    public void llForwardsKeepsRegisteredPairsAndBuildsCallExpressions() throws Exception {
        // Records, in arrival order, every call that reaches the kl stub; the "+" and "-" prefixes
        // tell p calls from b calls.
        List<String> calls = new ArrayList<>();
        ll bridge = new ll(new kl() {
            public void b(String name, nj callback) { calls.add("-" + name); }
            public void e(String script) { calls.add(script); }
            public void p(String name, nj callback) { calls.add("+" + name); }
        });
        nj one = new nj() { };
        nj two = new nj() { };
        // Registering one name twice with different callbacks and then removing one checks two
        // things: which pair k keeps, and that each call still reaches the stub.
        bridge.p("click", one);
        bridge.p("click", two);
        bridge.b("click", one);
        assertEquals(Collections.singleton(new AbstractMap.SimpleEntry<>("click", two)), bridge.k);
        // The expected call list shows both p calls and the b call reaching the stub, then n("f",
        // {}) producing the string f({}); through e.
        bridge.n("f", new JSONObject());
        assertEquals(Arrays.asList("+click", "+click", "-click", "f({});"), calls);
    }

    /**
     * A kz stub that returns fixed values: k() gives the timeline, e() the period index, w() the
     * ad flag, b() and c() the ad group and index, and i() always 0.
     */
    private static kz player(u30 timeline, int periodIndex, boolean playingAd, int adGroup, int adIndex) {
        return new kz() {
            public u30 k() { return timeline; }
            public int e() { return periodIndex; }
            public boolean w() { return playingAd; }
            public long i() { return 0; }
            public int b() { return adGroup; }
            public int c() { return adIndex; }
        };
    }

    @Test
    public void ll1PicksTheMediaPeriodMatchingThePlayer() {
        u30 timeline = new u30("p0", "p1");
        ap1 elsewhere = new ap1("p0", -1, -1, -1);
        ap1 ad = new ap1("p1", 0, 1, -1);
        ap1 content = new ap1("p1", -1, -1, -1);
        // Queue order is one entry for p0, then two for p1 with the ad entry ahead of the content
        // entry.
        iz0 queue = new b01(elsewhere, ad, content);
        v10 period = new v10();
        // Period 1 is p1; with the ad flag on, group 0 and index 1 are expected to pick the ad
        // entry, while index 2 matches nothing and gives null.
        assertSame(ad, ll1.a(player(timeline, 1, true, 0, 1), queue, null, period));
        assertNull(ll1.a(player(timeline, 1, true, 0, 2), queue, null, period));
        assertSame(content, ll1.a(player(timeline, 1, false, -1, -1), queue, null, period));
        // the playing id is tried only when the queue is empty
        assertSame(content, ll1.a(player(timeline, 1, false, -1, -1), b01.n, content, period));
        // Period index 0 points at p0, which the playing entry does not carry, so null is
        // expected.
        assertNull(ll1.a(player(timeline, 0, false, -1, -1), b01.n, content, period));
        // An empty u30 is expected to give null even when both the queue and the playing entry are
        // present.
        assertNull(ll1.a(player(new u30(), 0, false, -1, -1), queue, content, period));
    }

    @Test
    public void threadLocalRandomSourceGivesEachThreadItsOwnGenerator() throws Exception {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        boolean[] own = new boolean[1];
        // The one-element array is needed because a lambda can capture only effectively final
        // locals.
        Thread other = new Thread(() -> own[0] = source.getImpl() == ThreadLocalRandom.current());
        other.start();
        // join makes the other thread's write to own[0] visible here before it is asserted.
        other.join();
        assertTrue("the other thread gets its current() generator", own[0]);
        assertSame(ThreadLocalRandom.current(), source.getImpl());
        // The bounds are checked as a half-open range: 5 may come back, 10 never.
        int n = source.nextInt(5, 10);
        assertTrue(n >= 5 && n < 10);
    }
}
