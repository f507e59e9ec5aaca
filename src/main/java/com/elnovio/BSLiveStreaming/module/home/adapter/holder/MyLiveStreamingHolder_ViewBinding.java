/*
 * Binds eleven views of one list row to the fields of a MyLiveStreamingHolder, and clears them
 * again. The constructor looks up each view by id inside the given row view and stores it on the
 * holder. unbind then nulls those same fields. The binding keeps its holder reference until unbind
 * runs, so unbind works once and a second call throws.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class MyLiveStreamingHolder_ViewBinding implements Unbinder {
    private MyLiveStreamingHolder target;

    @UiThread
    public MyLiveStreamingHolder_ViewBinding(MyLiveStreamingHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another class; the
        // quoted field name is used in that error message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvStarLive = Utils.findRequiredViewAsType(source, R.id.tv_star_live, "field 'tvStarLive'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'tvViewReport'", TextView.class);
        target.tvShowApp = Utils.findRequiredViewAsType(source, R.id.tv_show_app, "field 'tvShowApp'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivAssistant = Utils.findRequiredViewAsType(source, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveStreamingHolder target = this.target;
        // Clearing this.target before nulling the holder's fields is what makes a repeated unbind
        // fail here instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views once the binding is
        // released.
        target.ivImage = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvStarLive = null;
        target.tvShare = null;
        target.tvDelete = null;
        target.tvTip = null;
        target.tvViewReport = null;
        target.tvShowApp = null;
        target.ivStatus = null;
        target.ivAssistant = null;
    }
}
