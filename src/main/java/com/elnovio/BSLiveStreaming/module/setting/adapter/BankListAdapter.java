/*
 * Adapter for Bank rows in which every viewType yields a BankListViewHolder, so all rows share the
 * item_bank_list layout.
 */
package com.elnovio.BSLiveStreaming.module.setting.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.setting.adapter.viewHolder.BankListViewHolder;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;

public class BankListAdapter extends BaseNewAdapter<Bank> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent , int viewType) {
        return new BankListViewHolder(parent);
    }
}
