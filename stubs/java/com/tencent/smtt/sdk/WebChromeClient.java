/*
 * Stand-in for Tencent X5 WebView (a browser-core host): told of the page's load progress.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
