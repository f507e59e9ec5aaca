/*
 * Stand-in for Tencent X5 WebView (a browser-core host): decides where links open; by default
 * inside the WebView.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** true when the app handled url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
