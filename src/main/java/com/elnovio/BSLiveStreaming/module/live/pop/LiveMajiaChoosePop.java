/*
 * Bottom sheet whose content is a LiveMajiaFragment, placed through the host activity's support
 * FragmentManager, plus a tv_management button that starts MaJiaManagementActivity. The context
 * must be a FragmentActivity, because both the show and remove transactions cast it.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.view.LiveMajiaFragment;
import com.elnovio.BSLiveStreaming.module.live.view.MaJiaManagementActivity;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet that hosts LiveMajiaFragment in R.id.fragment. The fragment is added each time the
 * sheet is shown and removed when it is dismissed.
 */
public class LiveMajiaChoosePop extends BottomPopupView {


    /**
     * Fragment most recently put into the container; removeFragment removes this one.
     */
    Fragment fragment;


    public LiveMajiaChoosePop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_majia_choose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        showFragment();
    }

    @OnClick(R.id.tv_management)
    public void onClickAdd() {
        MaJiaManagementActivity.start(getContext());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        removeFragment();
    }

    private void showFragment() {
        FragmentTransaction transaction = getFragmentTransaction();
        // replace swaps out whatever is already in R.id.fragment, so repeated shows do not stack
        // fragments.
        fragment = LiveMajiaFragment.getInstance();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }
    private void removeFragment() {
        // No exit animation: the popup has already detached the container, where it would never end.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
            // The removal uses commitAllowingStateLoss so it still goes through when dismiss
            // happens after the activity has saved its state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Begins a transaction with fade-in and fade-out animations; showFragment uses it to add the
     * fragment.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        return transaction;
    }
}
