/*
 * Shows a bottom popup whose only content is a LiveHelperFragment for the round id given to the
 * constructor, placed in the layout's container view. onCreate adds the fragment through the
 * activity's support fragment manager with fade animations. onDismiss removes it again without
 * animation, allowing state loss. The context must therefore be a FragmentActivity, and each
 * showing creates a new fragment.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveHelperFragment;
import com.lxj.xpopup.core.BottomPopupView;

public class LiveHelperDialog extends BottomPopupView {
    LiveHelperFragment fragment;
    /**
     * Passed unchanged to LiveHelperFragment.getInstance; the dialog itself never reads it.
     */
    private int roundId;

    public LiveHelperDialog(@NonNull Context context, int roundId) {
        super(context);
        this.roundId = roundId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showFragment();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        removeFragment();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_with_single_fragment;
    }

    private void showFragment() {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragment = LiveHelperFragment.getInstance(roundId, null);
        // replace drops any fragment already in R.id.container before adding the new one, so a
        // fragment left over from an earlier showing does not stack under this one.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    private void removeFragment() {
        // No exit animation: the popup has already detached the container, where it would never end.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only showFragment uses these animations, since removeFragment opens a plain transaction.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.anim_dialog_fade_in,
                R.anim.anim_dialog_fade_out);
        return fragmentTransaction;
    }
}
