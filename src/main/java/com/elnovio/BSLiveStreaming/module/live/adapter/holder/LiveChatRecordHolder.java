/*
 * Shows one live chat record row: convert prints the message time as a full date-time and builds
 * the message line as a spanned string, with the sender name in orange followed by the content in
 * dark gray. A null item leaves the row as it was.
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
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.module.live.utils.RoundBackgroundColorSpan;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

/**
 * 直播聊天记录
 */
public class LiveChatRecordHolder extends BaseNewViewHolder<MqttLiveIM> {

    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_content)
    View layout_content;

    public LiveChatRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_chat2);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(MqttLiveIM item, int position) {
        if(item == null) return;

        // Formats getTime through DataUtil with a year.month.day hour:minute:second pattern.
        tv_time.setText(DataUtil.getTimeStr(item.getTime(), "yyyy.MM.dd HH:mm:ss"));

        String userStatusName = item.getStatusName();

        // A full-width colon is appended to the user name, so the orange span in setChatText also
        // covers the colon.
        setChatText(tv_msg, item.getStatusColor(), userStatusName, item.getUserName() + "：", item.getContent());
    }

    /**
     * 设置弹幕的内容
     */
    private void setChatText(TextView view, int level_color, String level_title, String userName, String comment) {
        // The spanned text is userName followed by comment, with no status title in it.
        SpannableString spannableString = new SpannableString(userName + comment);
        int startIndex = 0, endIndex = 0;
        if (!TextUtils.isEmpty("")) {
            level_title = "";
            startIndex = 0;
            endIndex = level_title.length();

            spannableString.setSpan(
                    new RoundBackgroundColorSpan(level_color, Color.parseColor("#FFFFFF"), CommonUtils.dp2px(10), 35),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // The name span runs from startIndex to startIndex plus the name length; for example,
        // 'Tom：' with comment 'hi' gets orange over 0..4.
        startIndex = endIndex;
        if (!TextUtils.isEmpty(userName)) {
            endIndex = userName.length() + startIndex;
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF5A07")),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // The comment span starts where the name ended and runs to the end of the text, so
        // 'Tom：hi' colors 4..6 dark gray. If the name is empty, endIndex is still 0 and the
        // comment covers the whole string.
        startIndex = endIndex;
        if (!TextUtils.isEmpty(comment)) {
            endIndex = spannableString.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF333333")),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        view.setText(spannableString);
    }
}
