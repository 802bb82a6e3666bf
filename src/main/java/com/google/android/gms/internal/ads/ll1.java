/*
 * Keeps a queue of period ids in b and a map c from period id to timeline, plus three single ids
 * d, e and f. The static method a picks the entry of a queue that matches the player's current
 * position, falling back to a given id. c rebuilds the map for a new timeline. Each id found in
 * that timeline is paired with it, and each other id keeps the timeline it had in the old map. Ids
 * with neither are dropped. d is the matching rule shared by these steps.
 */
package com.google.android.gms.internal.ads;

public final class ll1 {
    public final v10 a;
    public iz0 b;
    public g01 c;
    public ap1 d;
    public ap1 e;
    public ap1 f;

    public ll1(v10 period) {
        this.a = period;
        gz0 defaultList = iz0.k;
        this.b = b01.n;
        this.c = g01.p;
    }

    /**
     * Requires an equal a field. When isPlayingAd is true, both group and index must match;
     * otherwise the id matches only if its b and e fields are both -1.
     */
    public static boolean d(ap1 periodId, Object uid, boolean isPlayingAd, int groupIndex, int indexInGroup) {
        if (!periodId.a.equals(uid)) {
            return false;
        } else {
            if (isPlayingAd) {
                return periodId.b == groupIndex && periodId.c == indexInGroup;
            } else {
                return periodId.b == -1 && periodId.e == -1;
            }
        }
    }

    public final void c(u30 timeline) {
        vf builder = new vf(6, 0);
        // With a queue, every queued id is kept, and d is added as well when it is not in the
        // queue.
        if (!this.b.isEmpty()) {
            for (int i = 0; i < this.b.size(); i++) {
                b(builder, (ap1) this.b.get(i), timeline);
            }
            if (!this.b.contains(this.d)) {
                b(builder, this.d, timeline);
            }
        } else {
            // Without a queue, e is added, then f unless mr0.Y reports it equal to e, then d
            // unless mr0.Y reports it equal to either of them.
            b(builder, this.e, timeline);
            if (!mr0.Y(this.f, this.e)) {
                b(builder, this.f, timeline);
            }
            if (!mr0.Y(this.d, this.e) && !mr0.Y(this.d, this.f)) {
                b(builder, this.d, timeline);
            }
        }
        // The map is replaced as a whole, so ids left out of this pass lose their stored timeline.
        this.c = builder.i();
    }

    public final void b(vf builder, ap1 periodId, u30 timeline) {
        if (periodId != null) {
            // A result of -1 from timeline.a means the new timeline does not hold the id's a
            // field.
            if (timeline.a(periodId.a) != -1) {
                builder.a(periodId, timeline);
                return;
            }
            // Falls back to the timeline stored under this id in the previous map; a null id, or
            // one with no stored entry, adds nothing.
            u30 stored = (u30) this.c.get(periodId);
            if (stored != null) {
                builder.a(periodId, stored);
            }
        }
    }

    public static ap1 a(kz player, iz0 queue, ap1 playingPeriodId, v10 period) {
        Object uid;
        u30 timeline = player.k();
        // The uid is null when the timeline is empty, so no queued id can then match on its a
        // field.
        int index = player.e();
        if (timeline.o()) {
            uid = null;
        } else {
            uid = timeline.f(index);
        }
        if (!player.w() && !timeline.o()) {
            timeline.d(index, period, false);
            player.i();
            int staticValue = vw0.a;
        }
        // The first queued id that matches wins, so order in the queue decides ties.
        for (int i = 0; i < queue.size(); i++) {
            ap1 candidate = (ap1) queue.get(i);
            if (d(candidate, uid, player.w(), player.b(), player.c())) {
                return candidate;
            }
        }
        // playingPeriodId is only considered when the queue is empty; a non-empty queue with no
        // match returns null.
        if (queue.isEmpty() && playingPeriodId != null && d(playingPeriodId, uid, player.w(), player.b(), player.c())) {
            return playingPeriodId;
        }
        return null;
    }
}
