/*
 * Stand-in for the app's server, which can't be had: the home and live-round endpoints of
 * RetrofitService. The live settings (the release is in Release), the home detail, the
 * user's rounds (list, report, edit, delete) with their luck draws, live creation with the daily,
 * weekly and same-time limits of the live settings, the helpers of a round and the enter/leave
 * statistics (each tells the room the counts, 110). Rounds are kept in Store; a round is seen by
 * its anchor (type 1) and its helpers (type 2). Live status: 1 pending, 2 preview, 3 live, 4
 * paused, 5 ended.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.LiveServer.Refusal;
import stubserver.LiveServer.Req;
import stubserver.Store.Account;
import stubserver.Store.Draw;
import stubserver.Store.Round;

import static stubserver.LiveServer.obj;

class Rounds {
    static final String[] STATUS = {"", "待审核", "预告", "直播中", "暂停中", "已结束"};

    static void register(LiveServer s) {
        Store st = s.store;
        s.on("GET", "api/zb-live/live-setting/list", true, r -> {
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, String> e : st.settings.entrySet()) {
                all.add(obj("name", e.getKey(), "value", e.getValue()));
            }
            return all;
        });

        s.on("GET", "api/zb-live/live-user/home/detail", false, r -> {
            Round current = null;
            for (Round each : st.rounds.values()) {
                if (each.deleted || each.role(r.user) == 0 || each.status == 5) {
                    continue;
                }
                if (current == null || live(each) && !live(current)
                        || live(each) == live(current) && each.begin < current.begin) {
                    current = each;
                }
            }
            Map<String, Object> user = Accounts.userInfo(st, r.user);
            user.put("round", current == null ? null : round(st, current, r.user));
            return user;
        });
        s.on("GET", "api/zb-live/live-round/my/list", false, r -> {
            List<Object> mine = new ArrayList<>();
            List<Round> all = new ArrayList<>(st.rounds.values());
            all.sort((a, b) -> Long.compare(b.begin, a.begin));
            for (Round each : all) {
                if (!each.deleted && each.role(r.user) > 0) {
                    mine.add(round(st, each, r.user));
                }
            }
            return obj("records", Accounts.page(mine, r.num("page", 1), r.num("pageSize", 20)), "total", mine.size());
        });
        s.on("POST", "api/zb-live/live-round/delete", false, r -> {
            Round round = visible(st, r, r.need("id", "缺少直播ID"));
            if (round.role(r.user) != 1) {
                throw new Refusal(1041, "只有主播可以删除直播");
            }
            if (live(round)) {
                throw new Refusal(1042, "直播进行中，不能删除");
            }
            round.deleted = true;
            return null;
        });
        s.on("GET", "api/zb-live/live-round/report", false, r -> round(st, visible(st, r, r.need("id", "缺少直播ID")), r.user));
        s.on("POST", "api/zb-live/live-round/update", false, r -> {
            Round round = visible(st, r, r.need("id", "缺少直播ID"));
            if (round.status == 5) {
                throw new Refusal(1043, "直播已结束，不能修改");
            }
            round.cover = r.need("coverImg", "请上传主播封面");
            round.share = r.need("shareImg", "请上传分享海报");
            round.intro = r.need("intro", "请输入直播简介");
            round.title = r.need("liveTitle", "请输入直播标题");
            return null;
        });
        s.on("GET", "api/zb-live/live-luck-draw/round/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Draw d : visible(st, r, r.need("roundId", "缺少直播ID")).draws) {
                list.add(obj("id", String.valueOf(d.id), "prize", d.prize, "slogan", d.slogan, "winNum", d.winNum,
                        "actualWinNum", d.winners.size(), "createdAt", String.valueOf(d.created)));
            }
            return obj("records", list);
        });
        s.on("GET", "api/zb-live/live-luck-draw/winner/detail", false, r -> {
            Draw d = st.draws.get(r.num("luckDrawId", -1));
            if (d == null || d.round.deleted) {
                throw new Refusal(1044, "抽奖不存在");
            }
            visible(st, r, String.valueOf(d.round.id));
            List<Object> winners = new ArrayList<>();
            for (Account w : d.winners) {
                winners.add(obj("nickname", w.nickname, "mobile", w.mobile,
                        "headimgurl", w.headimgurl));
            }
            return obj("headimgurl", d.round.anchor.headimgurl, "nickname", d.round.anchor.nickname,
                    "liveTitle", d.round.title, "createdAt", String.valueOf(d.created), "prize", d.prize,
                    "winnerList", winners);
        });

        s.on("POST", "api/zb-live/live-round/create", false, r -> create(st, r));
        s.on("POST", "api/zb-live/live-assistant/add", false, r -> {
            Round round = helperTarget(st, r);
            Account helper = st.byUid(r.need("uid", "缺少用户ID"));
            if (helper == null) {
                throw new Refusal(1051, "用户不存在");
            }
            if (helper == round.anchor) {
                throw new Refusal(1052, "不能添加自己为助理");
            }
            if (round.helpers.containsKey(helper.uid)) {
                throw new Refusal(1053, "该用户已是助理");
            }
            round.helpers.put(helper.uid, st.nextHelper++);
            return null;
        });
        s.on("POST", "api/zb-live/live-assistant/delete", false, r -> {
            Round round = helperTarget(st, r);
            if (round.helpers.remove(r.need("uid", "缺少用户ID")) == null) {
                throw new Refusal(1054, "该用户不是助理");
            }
            return null;
        });
        s.on("GET", "api/zb-live/live-assistant/list", false, r -> {
            Round round = visible(st, r, r.need("roundId", "缺少直播ID"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : round.helpers.entrySet()) {
                Account h = st.byUid(e.getKey());
                list.add(obj("id", e.getValue(), "round_id", round.id, "anchor_id", round.anchor.anchorId,
                        "user_id", h.uid, "nickname", h.nickname, "headimgurl", h.headimgurl, "mobile", h.mobile,
                        "delete_flag", 0));
            }
            return obj("records", Accounts.page(list, r.num("pageNo", 1), r.num("pageSize", 20)));
        });

        s.on("POST", "api/live-bx-app-api/live-statistics/into-live-round/statistics", false, r -> {
            Round round = existing(st, r.need("roundId", "缺少直播ID"));
            round.viewsNum++;
            round.viewers.add(r.user.uid);
            round.online.add(r.user.uid);
            round.maxOnline = Math.max(round.maxOnline, round.online.size());
            Chat.tell(st, round, 110, LiveRoom.numbers(round), null);
            return null;
        });
        s.on("POST", "api/live-bx-app-api/live-statistics/out-live-round/statistics", false, r -> {
            Round round = existing(st, r.need("roundId", "缺少直播ID"));
            round.online.remove(r.user.uid);
            Chat.tell(st, round, 110, LiveRoom.numbers(round), null);
            return null;
        });
    }

    static boolean live(Round r) {
        return r.status == 3 || r.status == 4;
    }

    static Round existing(Store st, String id) {
        Round round = null;
        try {
            round = st.rounds.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not a round id
        }
        if (round == null || round.deleted) {
            throw new Refusal(1040, "直播不存在");
        }
        return round;
    }

    /** The round if the caller is its anchor or one of its helpers. */
    static Round visible(Store st, Req r, String id) {
        Round round = existing(st, id);
        if (round.role(r.user) == 0) {
            throw new Refusal(1045, "无权操作该直播");
        }
        return round;
    }

    private static Round helperTarget(Store st, Req r) {
        Round round = existing(st, r.need("roundId", "缺少直播ID"));
        if (round.role(r.user) != 1) {
            throw new Refusal(1050, "只有主播可以设置助理");
        }
        if (round.status == 5) {
            throw new Refusal(1043, "直播已结束");
        }
        return round;
    }

    private static Object create(Store st, Req r) {
        Account a = r.user;
        if (a.anchorStatus != 2) {
            throw new Refusal(1060, "您还不是主播，请先申请");
        }
        String title = r.need("liveTitle", "请输入直播标题");
        String intro = r.need("intro", "请输入直播简介");
        String cover = r.need("coverImg", "请上传主播封面");
        String share = r.need("shareImg", "请上传分享海报");
        long begin = Accounts.parseTime(r.need("beginTimeRound", "请选择开播时间"));
        long end = Accounts.parseTime(r.str("endTimeRound"));
        if (begin < 0) {
            return obj("code", 1, "name", "开播时间格式不正确");
        }
        if (end <= begin) {
            end = begin + st.setting("binding_hours") * 3600000L;
        }
        if (begin < System.currentTimeMillis() - 60000) {
            return obj("code", 1, "name", "开播时间不能早于当前时间");
        }
        List<Account> helpers = new ArrayList<>();
        JsonArray goods;
        try {
            for (JsonElement e : array(r.str("assistantItemsJson"))) {
                Account h = st.byUid(e.getAsString());
                if (h == null || h == a) {
                    return obj("code", 1, "name", "助理不存在：" + e.getAsString());
                }
                helpers.add(h);
            }
            goods = array(r.str("goodsItemsJson"));
        } catch (RuntimeException e) {
            throw new Refusal(1061, "助理或商品数据格式不正确");
        }
        Calendar day = calendar(begin);
        int sameDay = 0, sameWeek = 0, open = 0;
        for (Round each : st.rounds.values()) {
            if (each.anchor != a || each.deleted) {
                continue;
            }
            Calendar c = calendar(each.begin);
            boolean year = c.get(Calendar.YEAR) == day.get(Calendar.YEAR);
            sameDay += year && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) ? 1 : 0;
            sameWeek += c.getWeekYear() == day.getWeekYear() && c.get(Calendar.WEEK_OF_YEAR) == day.get(Calendar.WEEK_OF_YEAR) ? 1 : 0;
            open += each.status < 5 ? 1 : 0;
        }
        if (sameDay >= st.setting("day_max")) {
            return obj("code", 4, "name", "本日直播次数已用完");
        }
        if (sameWeek >= st.setting("week_max")) {
            return obj("code", 5, "name", "本周直播次数已用完");
        }
        if (open >= st.setting("same_time_max")) {
            return obj("code", 6, "name", "未结束的直播已达" + st.setting("same_time_max") + "场，请结束后再创建");
        }
        Round round = new Round();
        round.id = st.nextRound++;
        round.anchor = a;
        round.title = title;
        round.intro = intro;
        round.cover = cover;
        round.share = share;
        round.begin = begin;
        round.end = end;
        round.showApp = "2".equals(r.str("showApp")) ? 2 : 1;
        round.goods = goods;
        for (Account h : helpers) {
            round.helpers.put(h.uid, st.nextHelper++);
        }
        st.rounds.put(round.id, round);
        return obj("code", 0, "name", "创建成功");
    }

    /** Weeks run Monday to Sunday. */
    private static Calendar calendar(long ms) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTimeInMillis(ms);
        return c;
    }

    private static JsonArray array(String json) {
        return json.isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
    }

    /** The streams of a round (server's own addresses, pointing nowhere real) as MultPullUrl JSON. */
    static String definitions(String stream, String ext) {
        return LiveServer.GSON.toJson(Arrays.asList(
                obj("url", stream + ext, "netFlag", "wifi", "name", "高清"),
                obj("url", stream + "_sd" + ext, "netFlag", "4g", "name", "标清")));
    }

    /** A round as LiveRecordsBean, seen by viewer. */
    static Map<String, Object> round(Store st, Round r, Account viewer) {
        LiveRoom.expire(st, r);
        long now = System.currentTimeMillis();
        Map<String, Object> m = obj("id", String.valueOf(r.id), "user_id", r.anchor.uid,
                "anchor_id", r.anchor.anchorId, "anchor_name", r.anchor.nickname, "headimgurl", r.anchor.headimgurl,
                "live_title", r.title, "intro", r.intro, "cover_img", r.cover, "share_img", r.share,
                "begin_time", r.begin, "end_time", r.end, "live_status", r.status, "live_status_name", STATUS[r.status],
                "live_wait_status", r.status == 2 && now < r.begin - st.setting("begin_time_early") * 60000L ? 1 : 0,
                "show_app", r.showApp, "type", r.role(viewer), "online_number", r.online.size(),
                "views_num", r.viewsNum, "views_person", r.viewers.size(),
                "live_anchor_user_v_o", obj("nickname", r.anchor.nickname, "headimgurl", r.anchor.headimgurl));
        if (r.realBegin > 0) {
            long stop = r.realEnd > 0 ? r.realEnd : now;
            m.put("real_begin_time", String.valueOf(r.realBegin));
            m.put("real_end_time", r.realEnd > 0 ? String.valueOf(r.realEnd) : "");
            m.put("duration", (int) ((stop - r.realBegin) / 1000));
        }
        if (r.status == 4) {
            m.put("pause_count_down", String.valueOf(LiveRoom.pauseLeft(st, r)));
        }
        if (r.status == 5 && r.realBegin > 0) {
            String vod = "http://127.0.0.1/vod/" + r.id;
            m.put("playback_url", vod + ".mp4");
            m.put("new_mult_playback_url", definitions(vod, ".mp4"));
        }
        String zero = "0";
        m.put("live_round_data", obj("views_num", String.valueOf(r.viewsNum),
                "views_person", String.valueOf(r.viewers.size()), "max_person", String.valueOf(r.maxOnline),
                "goods_num", String.valueOf(r.goods.size()), "comment_num", zero, "comment_person", zero,
                "like_num", String.valueOf(r.likes), "like_person", String.valueOf(r.likers.size()),
                "share_num", String.valueOf(r.shares), "share_person", zero, "add_person", zero,
                "pay_num", zero, "pay_person", zero, "payed_person_num", zero, "gmv", "0.00", "unit_price", "0.00"));
        return m;
    }
}
