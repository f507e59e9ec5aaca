/*
 * Supplies the LoadSir loading page from layout_loadsir_loading. It also has setLiveLoading, which
 * replaces the children of the view's R.id.layout container with include_live_loading and plays
 * the zb_loading GIF there through Glide.
 */
package com.elnovio.BSLiveStreaming.base.widget.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.elnovio.BSLiveStreaming.base.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        //不允许触发点击重试事件
        return true;
    }

    @Override
    public boolean getSuccessVisible() {
        // Only delegates to the inherited behaviour.
        return super.getSuccessVisible();
    }

    public static void setLiveLoading(Context context, View view) {
        ViewGroup g = (ViewGroup) view.findViewById(R.id.layout);
        g.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.include_live_loading, null);
        g.addView(vc);
        ImageView iv_loading = (ImageView) vc.findViewById(R.id.iv_loading);
        // asGif makes Glide decode the resource as an animated GIF rather than a still frame.
        GlideApp.with(iv_loading).asGif().load(R.mipmap.zb_loading).into(iv_loading);
    }
}
