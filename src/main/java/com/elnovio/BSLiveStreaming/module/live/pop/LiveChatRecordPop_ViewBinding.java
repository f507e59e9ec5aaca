/*
 * Connects LiveChatRecordPop to its layout. It finds the recycler view by id and stores it in the
 * popup, and routes clicks on the back view to onClickBack through a debouncing listener. unbind
 * clears the field, removes the click listener and drops both references; a second call throws
 * IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveChatRecordPop_ViewBinding implements Unbinder {
  private LiveChatRecordPop target;

  private View view2131493865;

  @UiThread
  public LiveChatRecordPop_ViewBinding(LiveChatRecordPop target) {
    this(target, target);
  }

  @UiThread
  public LiveChatRecordPop_ViewBinding(final LiveChatRecordPop target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    view2131493865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatRecordPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the null check.
    this.target = null;

    target.recyclerView = null;

    // Removing the listener means a click on the back view no longer reaches the popup once
    // bindings are cleared.
    view2131493865.setOnClickListener(null);
    view2131493865 = null;
  }
}
