/*
 * Stand-in for the app's server, which can't be had: the live-room endpoints of LiveService that
 * the anchor's room calls. The round's detail (with the server's own push address, which points
 * nowhere real), start, the heartbeat, device switch, pause, continue and end, the room's counts,
 * the notice and the bubble goods. Rounds are kept in Store. The device that pushes a round is
 * known by its login session: the heartbeat carries nothing else. A paused round ends by itself
 * after the live_round_pause_time setting (hours); the room sees it as live with pause 1. A round's
 * end, by its anchor or by its pause running out, tells the room 206 (see Chat).
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.LiveServer.Refusal;
import stubserver.LiveServer.Req;
import stubserver.Store.Round;

import static stubserver.LiveServer.obj;

class LiveRoom {
    static final int START_REFUSED = 201;

    private static class Room {
        String pusher, notice;
    }

    static void register(LiveServer s) {
        Store st = s.store;
        Map<Integer, Room> rooms = new HashMap<>();
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread t = new Thread(task, "live-pause");
            t.setDaemon(true);
            return t;
        });

        s.on("GET", "api/zb-live/live-round/detail/{id}", false, r -> detail(st, Rounds.existing(st, r.str("id")), r));
        s.on("GET", "api/zb-live/live-round/start/{id}", false, r -> {
            Round round = own(st, r, r.str("id"));
            if (round.status == 5) {
                throw new Refusal(START_REFUSED, "直播已结束，不能再开播");
            }
            if (round.status == 2) {
                if (System.currentTimeMillis() < round.begin - st.setting("begin_time_early") * 60000L) {
                    throw new Refusal(START_REFUSED, "未到开播时间，开播前" + st.setting("begin_time_early") + "分钟内可开播");
                }
                for (Round other : st.rounds.values()) {
                    if (other != round && other.anchor == round.anchor && !other.deleted && Rounds.live(other)) {
                        throw new Refusal(START_REFUSED, "您有其他直播正在进行，请结束后再开播");
                    }
                }
                round.status = 3;
                round.realBegin = System.currentTimeMillis();
                room(rooms, round).pusher = r.token;
            }
            return detail(st, round, r);
        });
        s.on("POST", "api/zb-live/v2/live-round/heart-beat/{id}", false, r -> {
            Round round = own(st, r, r.str("id"));
            Room room = room(rooms, round);
            int result = 2;
            if (Rounds.live(round)) {
                if (room.pusher == null) {
                    room.pusher = r.token;
                }
                result = room.pusher.equals(r.token) ? 0 : 1;
            }
            return obj("heartbeatResult", result);
        });
        s.on("POST", "api/zb-live/live-round/stream/switch", false, r -> {
            Round round = own(st, r, r.need("roundId", "缺少直播ID"));
            if (!Rounds.live(round)) {
                throw new Refusal(1070, "直播未在进行中");
            }
            r.need("streamDeviceId", "缺少设备ID");
            room(rooms, round).pusher = r.token;
            return null;
        });
        s.on("GET", "api/zb-live/live-round/pause/{id}", false, r -> {
            Round round = own(st, r, r.str("id"));
            if (round.status != 3) {
                throw new Refusal(1070, round.status == 4 ? "直播已暂停" : "直播未在进行中");
            }
            round.status = 4;
            round.pausedAt = System.currentTimeMillis();
            room(rooms, round).pusher = null;
            timer.schedule(() -> {
                synchronized (st) {
                    expire(st, round);
                }
            }, pauseLeft(st, round), TimeUnit.MILLISECONDS);
            return null;
        });
        s.on("GET", "api/zb-live/live-round/go-on/{id}", false, r -> {
            Round round = own(st, r, r.str("id"));
            if (!Rounds.live(round)) {
                throw new Refusal(1070, "直播未在进行中");
            }
            round.status = 3;
            round.pausedAt = 0;
            return null;
        });
        s.on("GET", "api/zb-live/live-round/end/{id}", false, r -> {
            Round round = own(st, r, r.str("id"));
            if (!Rounds.live(round)) {
                throw new Refusal(1070, round.status == 5 ? "直播已结束" : "直播未开始");
            }
            round.status = 5;
            round.realEnd = System.currentTimeMillis();
            rooms.remove(round.id);
            Chat.tell(st, round, 206, "", null);
            return null;
        });
        s.on("GET", "api/zb-live/live-round/round_data/{id}", false, r -> numbers(Rounds.existing(st, r.str("id"))));

        s.on("POST", "api/zb-live/live-notice/send", false, r -> {
            Round round = Rounds.visible(st, r, r.need("roundId", "缺少直播ID"));
            String notice = r.need("notice", "请输入公告内容");
            if (notice.length() > 100) {
                throw new Refusal(1072, "公告不能超过100个字");
            }
            if (round.status != 3) {
                throw new Refusal(1072, "未开播不能发送公告");
            }
            room(rooms, round).notice = notice;
            return null;
        });
        s.on("POST", "api/zb-live/live-notice/get/{roundId}", false, r -> {
            Room room = rooms.get(Rounds.existing(st, r.str("roundId")).id);
            if (room == null || room.notice == null) {
                throw new Refusal(1073, "暂无公告");
            }
            return obj("notice", room.notice);
        });
        s.on("POST", "api/zb-live/live-goods/bubble/get/{roundId}", false, r -> Rounds.existing(st, r.str("roundId")).bubble);
    }

    /** The round if the caller is its anchor. */
    private static Round own(Store st, Req r, String id) {
        Round round = Rounds.existing(st, id);
        if (round.role(r.user) != 1) {
            throw new Refusal(1045, "只有主播可以操作直播");
        }
        expire(st, round);
        return round;
    }

    private static Room room(Map<Integer, Room> rooms, Round round) {
        return rooms.computeIfAbsent(round.id, k -> new Room());
    }

    /** The round's counts as the room reads them (RoomNumber). */
    static Map<String, Object> numbers(Round round) {
        return obj("goodsNum", round.goods.size(), "onLineNum", round.online.size(), "doLikeNum", round.likes,
                "viewsNum", round.viewsNum, "orderNum", 0);
    }

    /** Ends a round whose pause has outlasted the setting. */
    static void expire(Store st, Round r) {
        if (r.status == 4 && pauseLeft(st, r) <= 0) {
            r.status = 5;
            r.realEnd = r.pausedAt + st.setting("live_round_pause_time") * 3600000L;
            Chat.tell(st, r, 206, "", null);
        }
    }

    /** Milliseconds until a paused round ends by itself. */
    static long pauseLeft(Store st, Round r) {
        return r.pausedAt + st.setting("live_round_pause_time") * 3600000L - System.currentTimeMillis();
    }

    /** The round as the room reads it: addresses for the anchor and viewers, pause as live + pause 1. */
    private static Map<String, Object> detail(Store st, Round round, Req r) {
        expire(st, round);
        Map<String, Object> m = Rounds.round(st, round, r.user);
        String stream = "rtmp://127.0.0.1/live/" + round.id;
        if (round.role(r.user) == 1 && round.status < 5) {
            m.put("push_url", stream + "?anchor=" + round.anchor.uid);
        }
        if (Rounds.live(round)) {
            m.put("pull_url", stream);
            m.put("new_mult_pull_url", Rounds.definitions(stream, ""));
        }
        if (round.status == 4) {
            m.put("live_status", 3);
            m.put("pause", 1);
        }
        return m;
    }
}
