/*
 * Fills the pop's recyclerview field from its layout and clears it on unbind. The one-argument
 * constructor searches the pop itself, so the pop is its own source view.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * Binds the definition list of LiveDefinitionPop.
 */
public class LiveDefinitionPop_ViewBinding implements Unbinder {
  private LiveDefinitionPop target;

  @UiThread
  public LiveDefinitionPop_ViewBinding(LiveDefinitionPop target) {
    this(target, target);
  }

  @UiThread
  public LiveDefinitionPop_ViewBinding(LiveDefinitionPop target, View source) {
    this.target = target;

    // Fails with IllegalStateException when no RecyclerView has the id recyclerview under source.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDefinitionPop target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
