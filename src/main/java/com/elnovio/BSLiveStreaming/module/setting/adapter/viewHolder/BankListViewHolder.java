/*
 * Renders one Bank row from item_bank_list by showing its name in tv_main; bank_id is never
 * displayed.
 */
package com.elnovio.BSLiveStreaming.module.setting.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;

public class BankListViewHolder extends BaseNewViewHolder<Bank> {

    @BindView(R.id.tv_main)
    public TextView tv_main;

    public BankListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bank_list);
    }

    @Override
    protected void convert(Bank bank , int position) {
        // Skipped when binding left tv_main unset, so a layout without that id shows nothing
        // instead of failing.
        if (tv_main != null) {
            tv_main.setText(bank.name);
        }
    }

}
