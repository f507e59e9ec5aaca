/*
 * Attaches a LiveLuckDrawHolder to its row view: the constructor finds the prize, slogan, time,
 * result and show text views by id and writes them into the holder's fields, and unbind nulls all
 * five. The lookups throw when an id is missing or its view is not a TextView, so the layout must
 * provide all five.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawHolder_ViewBinding implements Unbinder {
  private LiveLuckDrawHolder target;

  @UiThread
  public LiveLuckDrawHolder_ViewBinding(LiveLuckDrawHolder target, View source) {
    this.target = target;

    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawHolder target = this.target;
    // target is cleared before the fields, so repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prize = null;
    target.tv_slogan = null;
    target.tv_time = null;
    target.tv_result = null;
    target.tv_show = null;
  }
}
