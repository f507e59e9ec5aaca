/*
 * Lists Forbidden entries for the current live bean and lets the user toggle an entry's forbidden
 * state or open that user's chat record. initData gets the LiveDataUtils singleton and calls
 * autoRefresh. The refresh-page listener set in initListener then asks the presenter for the list
 * by the bean id. The presenter answers through setListData or onListError, which switch the
 * LoadSir overlay between content, empty and error. A toggle request from a row comes back through
 * forbiddenSuc, which edits the adapter's rows. The page listener and the row clicks read
 * liveDataUtils, so they depend on initData having run.
 */
package com.elnovio.BSLiveStreaming.module.live.view.forbidden;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.ForbiddenHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.IForbiddenContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveChatRecordPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.ForbiddenPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class ForbiddenFragment extends BaseLayzyFragment<ForbiddenPresenter> implements IForbiddenContract.View {
    /**
     * Returns a new fragment each time, with no arguments attached.
     */
    public static ForbiddenFragment getInstance() {
        return new ForbiddenFragment();
    }

    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Every row uses ForbiddenHolder, whatever the view type.
     */
    public BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ForbiddenHolder(parent);
        }
    };

    /**
     * Assigned in initData; the page listener, row clicks and retry buttons read it to get the
     * live bean id.
     */
    private LiveDataUtils liveDataUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forbidden;
    }

    @Override
    protected ForbiddenPresenter createPresenter() {
        return new ForbiddenPresenter();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // The refresh flag is ignored, so a load-more makes the same getForbidden request as a
        // refresh.
        adapter.setRefreshPageListenner(null, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean refresh) {
                mPresenter.getForbidden(liveDataUtils.getBean().getId());
            }
        });

        // tv_relieve sends the row's current is_forbidden value with its user id, and the result
        // arrives in forbiddenSuc. tv_chat_cart opens a draggable chat record popup for that user,
        // with no shadow, that opens the keyboard.
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<ForbiddenHolder,Forbidden>() {
            @Override
            public void onItemOtherClick(ForbiddenHolder holder, View view, Forbidden data) {
                if (view.getId()==R.id.tv_relieve){
                    mPresenter.forbidden(liveDataUtils.getBean().getId(),data.getIs_forbidden(),data.getUser_id());
                }else if (view.getId()==R.id.tv_chat_cart){
                    new XPopup.Builder(getContext())
                            .autoOpenSoftInput(true)
                            .enableDrag(true)
                            .hasShadowBg(false)
                            .asCustom(new LiveChatRecordPop(getContext(),data.getUser_id()))
                            .show();
                }
            }
        });

        // onReload is empty, so retrying works only through the empty and error buttons set below,
        // which show loading and then autoRefresh.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setForbiddenEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    adapter.autoRefresh();
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorCallback.setLiveGoodsError(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    adapter.autoRefresh();
                });
            }
        });

    }

    /**
     * Restarts loading through the same page listener as initData.
     */
    public void refresh() {
        adapter.autoRefresh();
    }

    @Override
    protected void initData() {
        liveDataUtils=LiveDataUtils.getInstance();
        adapter.autoRefresh();
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * A refresh replaces the rows; otherwise a non-null page is appended. If the result leaves no
     * rows (for example a refresh with an empty list), the empty overlay replaces the content. If
     * rows remain and the flag is set, the adapter's load-more ends.
     */
    @Override
    public void setListData(boolean refresh, List newData, boolean noDataOrReuqestError) {
        hideLoading();
        if (refresh) {
            adapter.setNewData(newData);
        } else {
            if (newData!=null)
                adapter.addData(newData);
        }
        loadService.showSuccess();
        adapter.loadMoreComplete(true);

        if (adapter.getData().size() == 0 && (newData == null || newData.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            if (noDataOrReuqestError) {
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * With no rows, the full error overlay with its retry button is shown. If rows already exist,
     * they stay and only a toast appears, with a fallback text when the message is empty.
     */
    @Override
    public void onListError(String e) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);

        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(e)?"异常":e);
        }
    }

    /**
     * Acts on the first row whose user id matches. For status 1 that row is removed; if it was the
     * last one, setListData(true, null, true) shows the empty overlay. For any other status the
     * row stays, its flag becomes 1 and only that row is redrawn. For example, with three rows and
     * status 1 for the second, two rows remain.
     */
    @Override
    public void forbiddenSuc(int status, String userId) {
        for (int i=0;i<adapter.getData().size();i++){
            Forbidden forbidden= (Forbidden) adapter.getData().get(i);
            if (forbidden.getUser_id().equals(userId)){
                if (status==1){
                    forbidden.setIs_forbidden(0);
                    adapter.remove(i);
                    if (adapter.getData().size()==0){
                        setListData(true, null, true);
                    }
                }else {
                    forbidden.setIs_forbidden(1);
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }
}
