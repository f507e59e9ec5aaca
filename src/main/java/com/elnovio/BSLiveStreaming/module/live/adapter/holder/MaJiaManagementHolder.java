/*
 * Shows a waistcoat entry in the management list: initView registers the edit and delete views as
 * separate click targets, so the adapter can tell which action was tapped, and convert writes only
 * the entry name.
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
public class MaJiaManagementHolder extends BaseNewViewHolder<LiveWaistcoat> {
    @BindView(R.id.tv_name)
    TextView tvName;

    public MaJiaManagementHolder(ViewGroup parent) {
        super(parent, R.layout.item_majia_management);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_edit);
        addOnClickListener(R.id.tv_delete);
    }

    @Override
    protected void convert(LiveWaistcoat item, int position) {
        tvName.setText(item.getName());
    }
}
