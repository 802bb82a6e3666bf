/*
 * Wraps a kl delegate and forwards events and callback registrations to it. It also keeps each
 * registered (name, callback) pair in k. p adds a pair after registering it with the delegate, and
 * b removes the matching pair after unregistering. SimpleEntry compares by key and value, so
 * removal only matches the exact pair that was added. Map parameters go through JSON before
 * mr0.D0. String arguments are wrapped as "name(args);" and passed to e, which forwards to the
 * delegate.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll implements uk, kl {
    public final kl j;
    public final HashSet k;

    @Override
    public final void a(String eventName, Map params) {
        JSONObject json;
        try {
            // If conversion fails, the event is dropped after logging; c is not called.
            json = adsclient.ClientRegistry.instance.jsonUtils.toJson(params);
        } catch (JSONException e) {
            xs.g("Could not convert parameters to JSON.");
            return;
        }
        c(eventName, json);
    }

    @Override
    public final void b(String eventName, nj callback) {
        this.j.b(eventName, callback);
        AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(eventName, callback);
        this.k.remove(entry);
    }

    @Override
    public final void c(String eventName, JSONObject params) {
        mr0.D0(this, eventName, params);
    }

    @Override
    public final void e(String eventName) {
        this.j.e(eventName);
    }

    @Override
    public final void f(String eventName, String args) {
        // For example, f("load", "{}") passes "load({});" to e.
        e(eventName + "(" + args + ");");
    }

    @Override
    public final void n(String eventName, JSONObject jSONObject) {
        f(eventName, jSONObject.toString());
    }

    @Override
    public final void p(String eventName, nj callback) {
        this.j.p(eventName, callback);
        AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(eventName, callback);
        this.k.add(entry);
    }

    public ll(kl delegate) {
        this.j = delegate;
        this.k = new HashSet();
    }
}
