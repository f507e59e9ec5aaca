/*
 * Renders one ZoneCode row from item_zone_code, with region in tv_zone and region_code in tv_code.
 */
package com.elnovio.BSLiveStreaming.module.login.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;

public class ZoneCodeViewHolder extends BaseNewViewHolder<ZoneCode> {

    @BindView(R.id.tv_zone)
    public TextView tv_zone;
    @BindView(R.id.tv_code)
    public TextView tv_code;

    public ZoneCodeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_zone_code);
    }

    @Override
    protected void convert(ZoneCode item , int position) {
        // Each TextView is checked because it is filled by view binding; a row whose layout lacks
        // the view still renders its other field.
        if(tv_code != null){
            tv_code.setText(item.region_code);
        }

        if(tv_zone != null){
            tv_zone.setText(item.region);
        }
    }

}
