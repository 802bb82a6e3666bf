// Stands in for the ads SDK's internal JavaScript engine interface: evaluate a script, add or remove a message handler.
package com.google.android.gms.internal.ads;

public interface kl {
    void b(String name, nj callback);

    void e(String script);

    void p(String name, nj callback);
}
