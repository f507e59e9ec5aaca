/*
 * Shows one definition option per row. The name is drawn in a highlight color when the item is
 * selected and white otherwise, and the divider is hidden under the last row.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.MultPullUrl;

/**
 * 清晰度
 */

public class DefinitionHolder extends BaseNewViewHolder<MultPullUrl> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.v_line)
    View v_line;

    public DefinitionHolder(ViewGroup parent) {
        super(parent, R.layout.item_definition);
    }

    @Override
    protected void convert(MultPullUrl model, int position) {
        tv_name.setText(model.getName());
        tv_name.setTextColor(Color.parseColor(model.isSelect() ? "#FFF9DBAA" : "#FFFFFF"));
        // Uses the adapter's size at bind time. For example, with 3 options, position 2 hides the
        // line while 0 and 1 show it. Views are reused, so the VISIBLE branch undoes an earlier
        // GONE.
        if (position == getAdapter().getData().size() - 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }
}
