/*
 * Renders a selectable waistcoat entry: initView registers the whole row as a click target, and
 * convert writes the entry name and styles the choose badge from the item's select flag, so the
 * selection state lives in the item, not in the view.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;

/**
 * 马甲
 */
public class LiveMajiaHolder extends BaseNewViewHolder<LiveWaistcoat> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_choose)
    TextView tvChoose;

    public LiveMajiaHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_majia);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.layout_root);
    }

    @Override
    protected void convert(LiveWaistcoat item, int position) {
        tvName.setText(item.getName());
        // Both branches set background, text colour and label, so a recycled row never keeps the
        // look of the item it showed before.
        if (item.isSelect()){
            tvChoose.setBackground(context.getResources().getDrawable(R.drawable.bg_round13_red));
            tvChoose.setTextColor(context.getResources().getColor(R.color.white));
            tvChoose.setText("选择中");
        }else {
            tvChoose.setBackground(context.getResources().getDrawable(R.drawable.bg_round13_line_cccccc));
            tvChoose.setTextColor(context.getResources().getColor(R.color.color_text_normal));
            tvChoose.setText("选择");
        }
    }
}
