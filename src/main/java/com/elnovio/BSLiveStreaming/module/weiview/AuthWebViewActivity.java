/*
 * start packs a title and a URL into the Intent. getIntent reads them back, initView shows the
 * title and attaches the clients, initData loads the URL, and destory releases the web view. The
 * title and url fields are filled only by getIntent, so initView and initData depend on it having
 * run first.
 */
package com.elnovio.BSLiveStreaming.module.weiview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one page under a title: the agreements from the assets and the server's real-name
 * verification page. Links open inside the page; back goes back in the page history first.
 */
public class AuthWebViewActivity extends BaseWebViewActivity<BasePresenter> {

    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private String title;
    private String url;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, AuthWebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a non-Activity context, such as the application, throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_webview;
    }

    @Override
    protected void getIntent(Intent intent) {
        title = intent.getStringExtra(KEY_TITLE);
        url = intent.getStringExtra(KEY_URL);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing title extra shows as an empty title rather than null.
        setMyTitle(title == null ? "" : title);
        // Without a web view in the layout, no clients are attached. initData, onBackPressed and
        // destory all check for null as well.
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient());
        // The progress also lifts the image block set up in BaseWebViewActivity once the page is
        // complete.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setProgressIndex(newProgress);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // With no url extra, nothing is loaded and the page stays blank.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void destory() {
        if (webView != null) {
            // Nulling the field after destroy makes the null checks skip a destroyed view if
            // anything runs after this.
            webView.destroy();
            webView = null;
        }
        super.destory();
    }
}
