/*
 * Binds SearchUserFragment's views. The constructor finds recyclerview and editText in the source
 * view and assigns them to the fragment. It also routes clicks on iv_del to onClickDel through a
 * debouncing listener. unbind nulls those fields and detaches the listener, and it may run only
 * once.
 */
package com.elnovio.BSLiveStreaming.module.live.view.forbidden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivDelView;

  @UiThread
  public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClickDel'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final SearchUserFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.editText = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
