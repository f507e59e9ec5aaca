/*
 * Holds one live-stream record as read from JSON, with getters and setters for each field and a
 * few derived values. Times, the pause countdown and the multi-stream address lists arrive as
 * strings and are turned into numbers or lists only when asked for. `getMultPullUrl` uses the live
 * status to choose between the live and the playback JSON. Both real-time getters fall back to the
 * planned times. `isEnd` groups three status codes as finished.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and plain, so Gson can fill it by field name.
 */
public class LiveRecordsBean implements Serializable {

    private String id;
    private String user_id;//	String	用户ID
    private int anchor_id;
    private String anchor_name;//锚点名称
    private long begin_time;//对应创建时间  开播时间
    /**
     * Kept as a string and parsed in `getReal_end_time`, which uses `end_time` when this is empty
     * or not a number.
     */
    private String real_end_time;//真实结束时间、
    private String cover_img;
    private int duration;//	int	时长，单位秒
    private long end_time;
    private String fail_reason;//	String	失败原因，年龄违法等
    private String headimgurl;//	String	头像
    private String intro;//	String	简介
    private int live_status;//	int	状态，0小于早于开播时间，1刷新倒计时，2过期未开始，3直播中，4暂停中，5已完场，6时长不足，7未开播，8系统异常
    private String live_status_name;//	直播状态说明
    private String live_title;//	String	标题
    private int live_type;//	int	类型，1公开课，2专栏，3在线有奖，4促销，5直播问答，6直接拍卖，7修改后的在线有奖， 8修改后的直播问答
    private int live_wait_status;
    private String push_url;
    private String pull_url;//	String	直播拉流地址
    private String playback_url;//	String	回放地址，直播结束后会有
    /**
     * A JSON array text of `MultPullUrl` entries, decoded by `getMultPullUrl` only while
     * `live_status` is 3.
     */
    private String new_mult_pull_url;
    /**
     * A JSON array text of `MultPullUrl` entries, decoded by `getMultPullUrl` for every status
     * other than 3.
     */
    private String new_mult_playback_url;
    private int online_number;//	int	最高在线人数
    private int playback_duration;//	int	回播时长 秒
    private String playback_duration_format;//	String	回播时长 已格式化
    /**
     * Kept as a string and parsed in `getReal_begin_time`, with `begin_time` as the fallback.
     */
    private String real_begin_time;//String 真实开始时间
    private int screen_type;//	int	屏幕播放方式，1横屏，2竖屏，3从模板
    private String share_img;//	String	分享图片地址
    private int show_app;//	int	是否显示APP，0不显示，1显示
    private int type;//	int	直播类型，1录播，2直播，3预约
    private int views_num;//观看总次数
    private int views_person;//     观看人数
    private int pause;
    /**
     * Parsed to a number by `getPause_count_down`, which gives 0 for text that does not parse.
     */
    private String pause_count_down;//暂停显示时间
    private AnchorUserInfo live_anchor_user_v_o;
    private LiveRound live_round_data;
    private LuckDrawStart luck_draw_info_v_o;

    public LiveRound getLive_round_data() {
        return live_round_data;
    }

    public void setLive_round_data(LiveRound live_round_data) {
        this.live_round_data = live_round_data;
    }

    public AnchorUserInfo getLive_anchor_user_v_o() {
        return live_anchor_user_v_o;
    }

    public void setLive_anchor_user_v_o(AnchorUserInfo live_anchor_user_v_o) {
        this.live_anchor_user_v_o = live_anchor_user_v_o;
    }

    public int getViews_person() {
        return views_person;
    }

    public void setViews_person(int views_person) {
        this.views_person = views_person;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public int getLive_wait_status() {
        return live_wait_status;
    }

    public void setLive_wait_status(int live_wait_status) {
        this.live_wait_status = live_wait_status;
    }

    /**
     * Parses the JSON on each call, so callers get a new list every time. For example,
     * `live_status` 5 decodes `new_mult_playback_url` and 3 decodes `new_mult_pull_url`. Gson
     * returns null for a null string, and any parse failure is caught and also gives null, so
     * callers must handle null.
     */
    public List<MultPullUrl> getMultPullUrl() {
        try {
            if (live_status != 3) {
                Gson gson = new Gson();
                return gson.fromJson(new_mult_playback_url, new TypeToken<List<MultPullUrl>>() {
                }.getType());
            } else {
                Gson gson = new Gson();
                return gson.fromJson(new_mult_pull_url, new TypeToken<List<MultPullUrl>>() {
                }.getType());
            }
        } catch (Exception e) {
            return null;
        }
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getPlayback_duration() {
        return playback_duration;
    }

    public void setPlayback_duration(int playback_duration) {
        this.playback_duration = playback_duration;
    }

    public String getPlayback_duration_format() {
        return playback_duration_format;
    }

    public void setPlayback_duration_format(String playback_duration_format) {
        this.playback_duration_format = playback_duration_format;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    /**
     * Gives the real start time as a long. An empty or null string returns `begin_time`, and so
     * does one that fails to parse: "1600000000000" parses as is, while "abc" falls back.
     */
    public long getReal_begin_time() {
        if (!TextUtils.isEmpty(real_begin_time)) {
            try {
                return Long.parseLong(real_begin_time);
            } catch (Exception e) {
                return begin_time;
            }
        } else {
            return begin_time;
        }
    }

    public void setReal_begin_time(String real_begin_time) {
        this.real_begin_time = real_begin_time;
    }

    /**
     * Mirrors `getReal_begin_time`. Empty, null or unparseable `real_end_time` returns `end_time`.
     */
    public long getReal_end_time() {
        if (!TextUtils.isEmpty(real_end_time)) {
            try {
                return Long.parseLong(real_end_time);
            } catch (Exception e) {
                return end_time;
            }
        } else {
            return end_time;
        }
    }

    public void setReal_end_time(String real_end_time) {
        this.real_end_time = real_end_time;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getShow_app() {
        return show_app;
    }

    public void setShow_app(int show_app) {
        this.show_app = show_app;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getViews_num() {
        return views_num;
    }

    public void setViews_num(int views_num) {
        this.views_num = views_num;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    /**
     * Statuses 5, 6 and 7 count as ended. Paused (4) and system error (8) do not.
     */
    public boolean isEnd() {
        return getLive_status() == 5 || getLive_status() == 6 || getLive_status() == 7;
    }

    /**
     * Only NumberFormatException is caught. `Long.parseLong` throws it for null, "" or "12s" as
     * well, so each of these returns 0, while "30" returns 30. The result is boxed.
     */
    public Long getPause_count_down() {
        try {
            return Long.parseLong(pause_count_down);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void setPause_count_down(String pause_count_down) {
        this.pause_count_down = pause_count_down;
    }

    public LuckDrawStart getLuck_draw_info_v_o() {
        return luck_draw_info_v_o;
    }

    public void setLuck_draw_info_v_o(LuckDrawStart luck_draw_info_v_o) {
        this.luck_draw_info_v_o = luck_draw_info_v_o;
    }
}
