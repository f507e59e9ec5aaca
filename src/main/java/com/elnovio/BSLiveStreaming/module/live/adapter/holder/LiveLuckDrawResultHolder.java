/*
 * Binds one lucky-draw winner into a list row: the constructor inflates the winner row layout into
 * the parent, the view binding fills tv_name and tv_phone, and convert then copies the winner's
 * nickname and mobile into them on every bind.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;

public class LiveLuckDrawResultHolder extends BaseNewViewHolder<LuckDrawEnd2.WinnerListBean> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    public LiveLuckDrawResultHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_winning_list);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(LuckDrawEnd2.WinnerListBean item, int position) {
        tv_name.setText(item.getNickName());
        tv_phone.setText(item.getMobile());
    }
}
