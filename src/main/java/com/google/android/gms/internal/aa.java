/*
 * Keeps one ab per dh key in a weak-keyed map, so an entry can disappear once its key is no longer
 * referenced elsewhere. Every method holds the same lock object. a(ak, dh) reuses the cached ab
 * only while its at() is true; otherwise it builds a new one, passes itself to it as the ac, and
 * adds it to the list c. The ac callback a(ab) takes an ab out of c once its at() is false.
 */
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class aa implements ac {
    private final Object a = new Object();
    private WeakHashMap<dh, ab> b = new WeakHashMap<>();
    private ArrayList<ab> c = new ArrayList<>();

    public final ab a(ak adRequest, dh weakReference) {
        ab tasks;
        synchronized (this.a) {
            // c() takes the same lock again; Java monitors are reentrant, so the nested
            // synchronized block cannot deadlock.
            if (c(weakReference)) {
                tasks = b.get(weakReference);
            } else {
                tasks = new ab(adRequest, weakReference);
                tasks.a(this);
                b.put(weakReference, tasks);
                c.add(tasks);
            }
        }

        return tasks;
    }

    @Override
    public final void a(ab tasks) {
        synchronized (this.a) {
            if (!tasks.at()) {
                c.remove(tasks);
            }
        }
    }

    public final boolean c(dh weakReference) {
        synchronized (this.a) {
            ab tasks = this.b.get(weakReference);
            return tasks != null && tasks.at();
        }
    }

    public final void d(dh weakReference) {
        synchronized (this.a) {
            ab tasks = this.b.get(weakReference);
            if (tasks != null)
                tasks.ar();
        }
    }
}
