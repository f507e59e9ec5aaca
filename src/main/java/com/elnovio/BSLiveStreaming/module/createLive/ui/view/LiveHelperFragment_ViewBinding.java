/*
 * Connects LiveHelperFragment's view fields to the views in its layout by id, and routes clicks on
 * the clear icon to onclear. The constructor must run after the layout is inflated, since it looks
 * every view up in source. unbind undoes all of it once: it nulls the fragment's fields and
 * detaches the click listener.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveHelperFragment_ViewBinding implements Unbinder {
  private LiveHelperFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the clear icon.
   */
  private View clearView;

  @UiThread
  public LiveHelperFragment_ViewBinding(final LiveHelperFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, when the id is missing or the view has the
    // wrong type, so a layout mismatch surfaces at binding time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.rv_check = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rv_check'", RecyclerView.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.layout_search = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.layout_search_empty = Utils.findRequiredView(source, R.id.layout_search_empty, "field 'layout_search_empty'");
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", TextView.class);
    target.layout_add = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.layout_list_empty = Utils.findRequiredView(source, R.id.layout_list_empty, "field 'layout_list_empty'");
    target.layout_show = Utils.findRequiredView(source, R.id.layout_show, "field 'layout_show'");
    view = Utils.findRequiredView(source, R.id.iv_edt_clear, "method 'onclear'");
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onclear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHelperFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not touch them once
    // unbound.
    target.mTabLayout = null;
    target.rv_check = null;
    target.edt_mobile = null;
    target.layout_search = null;
    target.layout_search_empty = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.btn_action = null;
    target.layout_add = null;
    target.layout_list_empty = null;
    target.layout_show = null;

    // Removing the listener also drops the anonymous listener's reference to the fragment.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
