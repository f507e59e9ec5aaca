/*
 * Connects the fragment's view fields to views in the inflated layout. The constructor looks up
 * each id in the source view and assigns it, and unbind sets every field back to null and detaches
 * the target.
 */
package com.elnovio.BSLiveStreaming.module.live.view.luckdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawFragment_ViewBinding implements Unbinder {
  private LiveLuckDrawFragment target;

  @UiThread
  public LiveLuckDrawFragment_ViewBinding(LiveLuckDrawFragment target, View source) {
    this.target = target;

    target.layout_count_down = Utils.findRequiredView(source, R.id.layout_count_down, "field 'layout_count_down'");
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.layout_progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layout_progress'");
    target.layout_progres1 = Utils.findRequiredView(source, R.id.layout_progress1, "field 'layout_progres1'");
    target.progressBar1 = Utils.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar2 = Utils.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.iv_progressBar2 = Utils.findRequiredView(source, R.id.iv_progressBar2, "field 'iv_progressBar2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_count_down = null;
    target.tv_count_down = null;
    target.tv_title = null;
    target.tv_slogan = null;
    target.layout_progress = null;
    target.layout_progres1 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.iv_progressBar2 = null;
  }
}
