/*
 * Shows a bottom popup that hosts a LiveGoodsFragment in list mode, placed in the popup's fragment
 * container through the activity's support fragment manager, so the context must be a
 * FragmentActivity. An add button shows only when the current live bean's type is 1. It opens
 * LiveAddGoodsPop as a separate draggable popup with the soft keyboard open. onCreate commits the
 * fragment with fade animations and onDismiss removes it, so each showing gets a new fragment
 * instance.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class LiveGoodsPop extends BottomPopupView {
    @BindView(R.id.tv_add)
    View tv_add;
    /**
     * Set by showFragment and read by removeFragment; while it is still null, removeFragment
     * commits nothing.
     */
    Fragment fragment;

    private LiveDataUtils liveDataUtils;

    public LiveGoodsPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_goods;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        showFragment();
        // Only a live bean of type 1 offers adding goods; every other type hides the button
        // without keeping its space.
        if (liveDataUtils.getBean().getType() == 1) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_add)
    public void onClickAdd() {
        // The add popup is a separate XPopup built on the same context, so this one stays open
        // beneath it.
        new XPopup.Builder(getContext()).autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(true)
                .asCustom(new LiveAddGoodsPop(getContext())).show();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Removal follows super so that it happens as part of the popup's own dismissal.
        removeFragment();
    }

    private void showFragment() {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        // SOURCE_POP and TYPE_LIST select the fragment's popup list mode, and the third argument
        // is passed as null.
        fragment = LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_POP, LiveGoodsFragment.TYPE_LIST, null);
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    private void removeFragment() {
        // No exit animation: the popup has already detached the container, where it would never end.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens a transaction with fade-in and fade-out animations; only showFragment uses it, since
     * removeFragment builds its own transaction without them.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.anim_dialog_fade_in,
                R.anim.anim_dialog_fade_out);
        return fragmentTransaction;
    }
}
