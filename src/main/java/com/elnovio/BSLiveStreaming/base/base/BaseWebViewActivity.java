/*
 * A base activity for screens built around a Tencent smtt WebView. On top of the shared title bar
 * it binds the web view and progress bar and configures the web settings. Network images stay
 * blocked until the page reports 100% progress through setProgressIndex. It also builds the
 * page-bridge JavaScript call, runs scripts on the UI thread, and unwraps escaped, quoted strings
 * returned from the page.
 */
package com.elnovio.BSLiveStreaming.base.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public abstract class BaseWebViewActivity<T extends BasePresenter> extends BaseMVPActivity<T> {

    protected WebView webView;
    protected ProgressBar progress;
    protected RelativeLayout layout_title;

    protected static final int FILE_CHOOSER_RESULT_CODE = 10000;

    protected ValueCallback<Uri> uploadMessage;

    protected ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void initView() {
        // Calls super first so the title bar is bound before the web views are looked up and
        // configured.
        super.initView();
        webView = findViewById(R.id.webview);
        progress = findViewById(R.id.progress);
        layout_title = findViewById(R.id.layout_title);
        initBaseWebView();
    }


    protected void initBaseWebView() {
        // The window format and keyboard mode are set even when the layout has no web view;
        // configuration stops there in that case.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        try {
            // Appends "/biXuan_android_<versionName>" to the default user agent. If that fails,
            // the default user agent is kept and setup goes on.
            String defaultUA = webSettings.getUserAgentString();
            LogSDK.d("default ua" + defaultUA);
            defaultUA+="/biXuan_android_"+ AppUtils.getVersionName(context);
            LogSDK.d("default ua by ++ " + defaultUA);
            webSettings.setUserAgent(defaultUA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);          //提高渲染的优先级
        webSettings.setDatabaseEnabled(true);                                             //开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);                                             //开启 Application Caches 功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                             //不使用缓存
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(cacheDirPath);                                       //设置  Application Caches 缓存目录
        webSettings.setDatabasePath(cacheDirPath);                                       //设置数据库路径
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置适应屏幕的排版方案
        webSettings.setSupportMultipleWindows(false);                                    // 禁止多窗口
        webSettings.setGeolocationEnabled(true);                                         // 启用地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);                                 // 设置Application Caches 缓存大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置加载http和https混合的页面
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Images start blocked so text can load first. setProgressIndex unblocks them when the
        // page reaches 100.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);                                          // 启用JavaScript
        webSettings.setUseWideViewPort(true);                                            // 支持viewport
        webSettings.setLoadWithOverviewMode(true);                                      //缩放至屏幕大小
        webSettings.setAllowFileAccess(true);                                            //允许访问文件
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Does nothing without a progress bar, and images then stay blocked. For example, 60 shows the
     * bar at 60, while 100 or more hides it and lets images load.
     */
    protected void setProgressIndex(int newProgress) {
        if (progress != null) {
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);
                webView.getSettings().setBlockNetworkImage(false);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    }


    /**
     * For {"a":1}, this gives javascript:__BSNLAPPCallHandler__("{\"a\":1} ").
     */
    protected String getJsFun(JSONObject jsonObject) {
        // The JSON text is placed inside a quoted JS string literal with a trailing space, so the
        // page handler receives it as a string, not an object.
        return "javascript:__BSNLAPPCallHandler__(" + JSONObject.quote(jsonObject + " ") + ")";
    }


    public void evaluateJs(final String js, ValueCallback<String> valueCallback) {
        if (webView == null) {
            return;
        }
        // WebView calls have to run on the UI thread, so the script is posted there. With no web
        // view, the callback is never invoked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, valueCallback);
            }
        });
    }


    /**
     * Undoes Java-style escapes and then strips one pair of surrounding quotes, if present. For
     * example, "{\"a\":1}" (quotes included) becomes {"a":1}, while input without outer quotes is
     * only unescaped.
     */
    protected String changeFormat(String param) {
        String param_tran = StringEscapeUtils.unescapeJava(param);
        if (param_tran.startsWith("\"") && param_tran.endsWith("\"")) {
            param = param_tran.substring(1, param_tran.length() - 1);
        } else
            param = param_tran;
        return param;
    }

}
