/*
 * Supplies the LoadSir error page, built from layout_loadsir_error, and static helpers that
 * replace the ll_error container's content with a specific error screen. setLiveError drives the
 * live player overlay: it inflates include_live_status on a transparent background, uses a
 * LiveErrorStatus code to pick the title and which actions are visible, and then routes the retry
 * and back taps to the caller's listeners. setLiveGoodsError instead shows layout_loadsir_error2
 * on white and makes that whole page a tap target. Both helpers need view to contain ll_error.
 */
package com.elnovio.BSLiveStreaming.base.widget.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.status.LiveErrorStatus;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }

    /**
     * Same rules as on the empty page: ids of 0 or less keep the logo and the title as they are
     * and hide the button, which still receives onClickListener.
     */
    private static void setView(Context context, View view, int logo, int title, int buttonTitle, View.OnClickListener onClickListener) {
        if (view != null) {
            if (logo > 0) {
                ((ImageView) view.findViewById(R.id.loadsir_iv_logo)).setImageResource(logo);
            }
            if (title > 0) {
                ((TextView) view.findViewById(R.id.loadsir_tv_title)).setText(title);
            }
            Button button = ((Button) view.findViewById(R.id.btn_action));
            button.setOnClickListener(onClickListener);
            if (buttonTitle > 0) {
                button.setText(buttonTitle);
                button.setVisibility(View.VISIBLE);
            }else {
                button.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Replaces ll_error with the live status layout. type is a LiveErrorStatus code:
     * STATUS_LIVE_EMPTY hides everything, and the other codes choose the title and hide some
     * actions. Any other value keeps the default of title and retry shown, back hidden. retry and
     * quit may be null.
     */
    public static void setLiveError(Context context, View view, int type , View.OnClickListener retry, View.OnClickListener quit) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        // This is the only helper in these callbacks that uses a transparent background instead of
        // white, so ll_error itself paints nothing over what lies behind it.
        error.setBackgroundResource(R.color.transparent);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.include_live_status, null);
        error.addView(vc);

        // These lookups run after addView, so they find the views of the freshly inflated
        // include_live_status.
        TextView tv_title = (TextView) error.findViewById(R.id.tv_title);
        TextView tv_retry = (TextView) error.findViewById(R.id.tv_retry);
        TextView tv_back = (TextView) error.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.GONE);

        // The two playback errors give the same screen, as do STATUS_LIVE_ERROR and
        // STATUS_LIVE_ERROR_ALL.
        switch (type) {
            // This is the only case that also hides the title, leaving an overlay with no visible
            // text or actions.
            case LiveErrorStatus.STATUS_LIVE_EMPTY:
                tv_title.setVisibility(View.GONE);
                tv_retry.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR:
                tv_title.setText(R.string.live_error);
                tv_back.setVisibility(View.GONE);
                break;
            // Keeps the defaults apart from the text: retry stays shown and back stays hidden.
            case LiveErrorStatus.STATUS_LIVE_ERROR_NET:
                tv_title.setText(R.string.live_net_error);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR:
                tv_title.setText(R.string.play_back_error);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR_NET:
                tv_title.setText(R.string.play_back_error);
                break;
            // With retry hidden here and back hidden by default, a paused stream shows only its
            // title.
            case LiveErrorStatus.STATUS_LIVE_PAUSE:
                tv_retry.setVisibility(View.GONE);
                tv_title.setText(R.string.live_pause);
                break;
            // Same visibility as a pause; only the title text differs.
            case LiveErrorStatus.STATUS_LIVE_END:
                tv_title.setText(R.string.live_end);
                tv_retry.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR_ALL:
                tv_title.setText(R.string.live_error);
                tv_back.setVisibility(View.GONE);
                break;
        }
        // Each wrapper checks its callback at tap time, so a null retry or quit turns the tap into
        // a no-op. The listeners are set even on views hidden above.
        error.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry != null) {
                    retry.onClick(v);
                }
            }
        });
        error.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quit != null) {
                    quit.onClick(v);
                }
            }
        });
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //可以点击 防止事件穿透
            }
        });

    }
    public static void setLiveGoodsError(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_error2, null);
        error.addView(vc);

        // The whole inflated page, not a button, carries onClickListener.
        vc.setOnClickListener(onClickListener);
    }
}
