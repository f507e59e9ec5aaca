/*
 * Supplies the LoadSir empty page, built from layout_loadsir_empty, and static helpers that
 * restyle a page already on screen for particular lists and screens. Each helper ends in setView,
 * which fills in the logo, the title and an optional action button found under the given view.
 * Several helpers first clear the ll_error container, paint it white and inflate
 * layout_loadsir_empty2 into it, so setView then edits those fresh views; the others edit whatever
 * content is already there. All helpers after the first three call findViewById on view without a
 * null check, so view must contain ll_error.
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
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }

    /**
     * Ids of 0 or less mean "leave as is" for the logo and the title, and "hide" for the button:
     * for example, a buttonTitle of -1 or 0 leaves the button GONE. A null view makes the whole
     * call do nothing.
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
            // The listener is attached even when the button ends up hidden, so it can only fire
            // when buttonTitle is positive.
            button.setOnClickListener(onClickListener);
            if (buttonTitle > 0) {
                button.setText(buttonTitle);
                button.setVisibility(View.VISIBLE);
            }else {
                button.setVisibility(View.GONE);
            }
        }
    }


    public static void setListEmpty(Context context, View view, View.OnClickListener onClickListener) {
        // There is no button here, since -1 hides it, so onClickListener never fires on this page.
        setView(context, view, R.mipmap.icon_no_data, R.string.no_data, -1, onClickListener);
    }

    public static void setListReturnEmpty(Context context, View view, View.OnClickListener onClickListener) {
        // Same page as setListEmpty, but with the no_data_live title and a visible return_back
        // button that calls onClickListener.
        setView(context, view, R.mipmap.icon_no_data, R.string.no_data_live, R.string.return_back, onClickListener);
    }
    public static void setLooterResultsEmpty(Context context, View view, View.OnClickListener onClickListener) {
        setView(context, view, R.mipmap.icon_lottery_result,R.string.no_winning, -1, onClickListener);
    }
    public static void setLuckDrawEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        // The inflated view gets no listener here, unlike the later helpers, so only the
        // return_set button responds to taps.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(v);

        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_luck_draw, R.string.return_set, onClickListener);
    }

    public static void setLiveGoodsEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        // The whole inflated page forwards taps to onClickListener, which matters because a
        // buttonTitle of 0 hides the button below.
        vc.setOnClickListener(onClickListener);
        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_live_goods, 0, onClickListener);
    }
    public static void setListReturnEmpty2(Context context, View view, View.OnClickListener onClickListener) {
        // Unlike its neighbours, this keeps ll_error's current children, so setView edits whatever
        // is already inside: the original layout, or an empty2 page inflated by an earlier helper.
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);

        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_live_goods, R.string.return_add, onClickListener);
    }
    public static void setCartGoodsEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        vc.setOnClickListener(onClickListener);

        // Same steps as setLiveGoodsEmpty; only the no_cart_live_goods title differs.
        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_cart_live_goods, 0, onClickListener);
    }
    public static void setPlatformGoodsEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        vc.setOnClickListener(onClickListener);

        // Same steps again, with the no_platform_live_goods title.
        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_platform_live_goods, 0, onClickListener);
    }
    public static void setForbiddenEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        vc.setOnClickListener(onClickListener);

        setView(context, view, R.mipmap.ico_luck_draw_empty,R.string.no_forbidden, 0, onClickListener);
    }
    public static void setSearUserEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        vc.setOnClickListener(onClickListener);

        // Uses the ico_no_search icon instead of ico_luck_draw_empty.
        setView(context, view, R.mipmap.ico_no_search,R.string.no_search_user, 0, onClickListener);
    }

    public static void setChatRecordEmpty(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup error = (ViewGroup) view.findViewById(R.id.ll_error);
        error.setBackgroundResource(R.color.white);
        error.removeAllViews();
        View vc = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_empty2, null);
        error.addView(vc);
        vc.setOnClickListener(onClickListener);

        // Same search icon as above, with the generic no_data title.
        setView(context, view, R.mipmap.ico_no_search,R.string.no_data, 0, onClickListener);
    }
}
