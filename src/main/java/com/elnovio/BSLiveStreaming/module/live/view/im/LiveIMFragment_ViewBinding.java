/*
 * Butter Knife binding for LiveIMFragment. After the base binding runs, it finds four views by id
 * in source, assigns them to the fragment's fields, and sends taps on tv_new_enter to
 * onClickNewEnter through a debouncing listener. unbind nulls those fields and the click listener,
 * then calls the base unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.elnovio.BSLiveStreaming.module.live.view.im;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveIMFragment_ViewBinding extends BaseLiveIMFragment_ViewBinding {
  private LiveIMFragment target;

  private View tvNewEnterView;

  @UiThread
  public LiveIMFragment_ViewBinding(final LiveIMFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_new_enter, "field 'tv_new_enter' and method 'onClickNewEnter'");
    target.tv_new_enter = Utils.castView(view, R.id.tv_new_enter, "field 'tv_new_enter'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's field has been nulled.
    tvNewEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNewEnter();
      }
    });
    target.layout_anchor_msg = Utils.findRequiredView(source, R.id.layout_anchor_msg, "field 'layout_anchor_msg'");
    target.tv_anchor_msg = Utils.findRequiredViewAsType(source, R.id.tv_anchor_msg, "field 'tv_anchor_msg'", TextView.class);
    target.layout_buying = Utils.findRequiredViewAsType(source, R.id.layout_buying, "field 'layout_buying'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveIMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_enter = null;
    target.layout_anchor_msg = null;
    target.tv_anchor_msg = null;
    target.layout_buying = null;

    tvNewEnterView.setOnClickListener(null);
    tvNewEnterView = null;

    super.unbind();
  }
}
