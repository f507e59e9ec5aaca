/*
 * Stand-in for Tencent X5 WebView (a browser-core host): a callback with one value.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
