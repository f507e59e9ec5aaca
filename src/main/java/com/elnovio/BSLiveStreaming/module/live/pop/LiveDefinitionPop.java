/*
 * Bottom popup for choosing the stream definition. It lists the session's MultPullUrl entries and
 * marks the one whose index equals TXPlayerUtils' current definition. A tap marks the tapped
 * entry, asks the player to play that index and closes the popup. The list index is the value read
 * from TXPlayerUtils and passed back to it.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.ItemDecoration.RecycleViewUtil;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.DefinitionHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.MultPullUrl;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 *
 * 切换清晰度
 *
 */
public class LiveDefinitionPop extends BottomPopupView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Context context;
    LiveDataUtils liveDataUtils;
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new DefinitionHolder(parent);
        }
    };
    /**
     * Index of the selected entry: first the player's current definition, then the tapped
     * position.
     */
    private int status;

    public LiveDefinitionPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected int getImplLayoutId() {
        return R.layout.pop_definition;
    }

    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        status = TXPlayerUtils.getInstance(context).definition;
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(context));
        adapter.bindToRecyclerView(recyclerview);

        final List<MultPullUrl> list = liveDataUtils.getBean().getMultPullUrl();
        // With no URL list the popup closes at once, and no adapter data or click listener is set.
        if (list == null) {
            dismiss();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            // Example: with three entries and status 1, only the second entry is selected; a
            // status outside 0 to size-1 selects none.
            list.get(i).setSelect(i == status);
        }

        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<DefinitionHolder, MultPullUrl>() {
            @Override
            public void onItemClick(DefinitionHolder holder, MultPullUrl bean) {
                // The flags are reset on the same list the adapter shows, so notifyDataSetChanged
                // redraws the new choice before play switches the stream.
                status = holder.getCurPosition();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == status);
                }

                adapter.notifyDataSetChanged();
                TXPlayerUtils.getInstance(context).play(status);
                dismiss();
            }
        });
    }

    protected void onShow() {
        super.onShow();

    }

    protected void onDismiss() {
        super.onDismiss();
    }

}
