/*
 * Stand-in for LoadSir (not served by any registry): holds the registered state pages and wraps
 * targets in a LoadService, which shows the target first.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir loadSir;

    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        callbacks = builder.callbacks;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new Builder().build();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target is a View (replaced in its parent) or an Activity (its content view). */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        LoadService loadService = new LoadService(target, onReloadListener, callbacks);
        loadService.showSuccess();
        return loadService;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes this configuration the one getDefault() returns. */
        public void commit() {
            loadSir = build();
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
