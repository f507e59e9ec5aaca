/*
 * Attaches a LiveChatRecordHolder to its row view by finding the message text, time text and
 * content layout by id and writing them into the holder's fields; unbind sets them back to null
 * and clears its own target first.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveChatRecordHolder_ViewBinding implements Unbinder {
  private LiveChatRecordHolder target;

  @UiThread
  public LiveChatRecordHolder_ViewBinding(LiveChatRecordHolder target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // layout_content is looked up with findRequiredView and no type cast, matching the plain View
    // field in the holder.
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_time = null;
    target.layout_content = null;
  }
}
