/*
 * Renders one live-room chat message. initView copies isSourcePop from a LiveIMAdapter, and that
 * flag then picks between a transparent and a chat-bubble background and between dark and white
 * comment text. convert dispatches on the message type: chat types get a status badge, a pink
 * sender name and the comment through setChatText, while several event types get one plain yellow
 * line.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveIMAdapter;
import com.elnovio.BSLiveStreaming.module.live.utils.RoundBackgroundColorSpan;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

public class LiveIMHolder extends BaseNewViewHolder<MqttLiveIM> {

    /**
     * Stays false unless the holder's adapter is a LiveIMAdapter; it is copied once in initView,
     * so later changes on the adapter are not seen.
     */
    public boolean isSourcePop;

    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.layout_content)
    View layout_content;

    public LiveIMHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_chat);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof LiveIMAdapter) {
            isSourcePop = ((LiveIMAdapter) getAdapter()).isSourcePop;
        }
    }

    @Override
    protected void convert(MqttLiveIM item, int position) {

        // The background is set before the null check, so even a null item leaves the row styled
        // for the current mode.
        layout_content.setBackgroundResource(isSourcePop ? R.color.transparent : R.drawable.bg_play_chat);
        if (item == null) return;

        String userStatusName = item.getStatusName();

        // Types 102 and 301 render as chat; 106, 107, 109 and 302 render as a yellow 'name
        // content' line; any other type leaves tv_msg untouched.
        switch (item.getType()) {
            case 102:
            case 301:
                setChatText(tv_msg, item.getStatusColor(), userStatusName, item.getUserName() + "：", item.getContent());
                break;
            case 106:
            case 107:
            case 109:
            case 302:
                tv_msg.setText(item.getUserName() + " " + item.getContent());
                tv_msg.setTextColor(Color.parseColor("#ffecda31"));
                break;
            default:
                break;
        }
    }

    /**
     * 设置弹幕的内容
     */
    private void setChatText(TextView view, int level_color, String level_title, String userName, String comment) {
        // The text is title + name + comment, and each span starts where the previous one ended;
        // for example, 'VIP', 'Tom：', 'hi' gives the badge over 0..3, pink over 3..7 and the
        // comment color over 7..9. An empty part adds no span, and the next part starts at the
        // same index.
        SpannableString spannableString = new SpannableString(level_title + userName + comment);
        int startIndex = 0, endIndex = 0;
        if (!TextUtils.isEmpty(level_title)) {
            endIndex = level_title.length();

            spannableString.setSpan(
                    new RoundBackgroundColorSpan(level_color, Color.parseColor("#FFFFFF"), CommonUtils.dp2px(10), 35),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        startIndex = endIndex;
        if (!TextUtils.isEmpty(userName)) {
            endIndex = userName.length() + startIndex;
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        startIndex = endIndex;
        if (!TextUtils.isEmpty(comment)) {
            endIndex = spannableString.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(isSourcePop ? Color.parseColor("#FF333333") : Color.parseColor("#FFFFFF")),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        view.setText(spannableString);
    }

    /**
     * Builds a two-part line: statusName as a rounded badge in statusColor with white text, then
     * text in yellow; for example, 'VIP' + 'bought' gives the badge over 0..3 and yellow over
     * 3..9.
     */
    private void setBuyText(TextView textView, int statusColor, String statusName, String text) {
        SpannableString spannableString = new SpannableString(statusName + text);
        int startIndex = 0, endIndex = 0;
        if (!TextUtils.isEmpty(statusName)) {
            endIndex = statusName.length();

            spannableString.setSpan(
                    new RoundBackgroundColorSpan(statusColor, Color.parseColor("#FFFFFF"), CommonUtils.dp2px(10), 35),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        startIndex = endIndex;
        if (!TextUtils.isEmpty(text)) {
            endIndex = spannableString.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffecda31")),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        textView.setText(spannableString);
    }
}
