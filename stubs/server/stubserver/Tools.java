/*
 * Stand-in for the app's server, which can't be had: the live-room tools of LiveService. Forbidding
 * users of a round (the broker then lets them publish nothing, see Chat) and searching the round's
 * users, the round's goods (list, add, delete) and its bubble goods, the platform's coupon
 * activities and their sending, luck draws with their winners (showing them tells the room 114),
 * the majia (vest) names of each user, and the share poster's mini-program code and share URL.
 * Rounds, muted users, goods and draws are kept in Store; the rest is kept here.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubserver.LiveServer.Refusal;
import stubserver.LiveServer.Req;
import stubserver.Store.Account;
import stubserver.Store.Draw;
import stubserver.Store.Round;

import static stubserver.LiveServer.obj;

class Tools {
    static final int COUPON_INTERVAL = 60, DRAW_INTERVAL = 20, DRAW_DELAY = 5, DRAW_KEEP = 30;
    static final String[][] COUPONS = {{"5", "0", "新人无门槛券"}, {"10", "99", "满99减10"}, {"20", "199", "满199减20"},
            {"30", "299", "满299减30"}, {"50", "499", "满499减50"}, {"8", "59", "满59减8"}, {"15", "129", "满129减15"},
            {"100", "999", "满999减100"}, {"3", "0", "直播间专享券"}, {"12", "88", "满88减12"}, {"60", "599", "满599减60"},
            {"25", "239", "满239减25"}};

    private static class Majia {
        int id;
        String name;
    }

    private final Store st;
    private final Map<String, Long> couponSent = new HashMap<>();
    private final Map<Integer, Long> drawSent = new HashMap<>();
    private final Map<String, List<Majia>> majias = new HashMap<>();
    private final Map<JsonObject, String> ids = new IdentityHashMap<>();
    private int nextGoods = 1, nextMajia = 1;

    private Tools(Store st) {
        this.st = st;
    }

    static void register(LiveServer s) {
        Tools t = new Tools(s.store);
        Store st = s.store;
        // forbid: type is the user's current state as the app shows it, 1 lifts the mute, 0 mutes
        s.on("GET", "api/zb-live/live-user/forbidden/get", false, r -> {
            Round round = Rounds.visible(st, r, r.need("roundId", "缺少直播ID"));
            List<Object> list = new ArrayList<>();
            for (String uid : t.muted(round)) {
                list.add(t.user(round, st.byUid(uid)));
            }
            return list;
        });
        s.on("GET", "api/zb-live/live-history/user/get", false, r -> {
            Round round = Rounds.visible(st, r, r.need("roundId", "缺少直播ID"));
            String name = r.str("userName");
            List<Object> list = new ArrayList<>();
            for (String uid : round.viewers) {
                Account a = st.byUid(uid);
                if (a != round.anchor && a != r.user && a.nickname.contains(name)) {
                    list.add(t.user(round, a));
                }
            }
            return obj("records", list);
        });
        s.on("GET", "api/zb-live/live-history/user-detail/get", false, r -> {
            Round round = Rounds.existing(st, r.need("roundId", "缺少直播ID"));
            Account a = st.byUid(r.str("userId"));
            if (a == null || a != round.anchor && !round.viewers.contains(a.uid)) {
                throw new Refusal(1101, "该用户不在直播间");
            }
            return t.user(round, a);
        });
        s.on("POST", "api/zb-live/live-user/forbidden", false, r -> {
            Round round = Rounds.visible(st, r, r.need("roundId", "缺少直播ID"));
            if (!Rounds.live(round)) {
                throw new Refusal(1102, "未开播，不能禁言");
            }
            Account a = st.byUid(r.need("userId", "缺少用户ID"));
            if (a == null || !round.viewers.contains(a.uid)) {
                throw new Refusal(1101, "该用户不在直播间");
            }
            if (round.role(a) != 0) {
                throw new Refusal(1103, "不能禁言主播或助理");
            }
            boolean lift = r.num("type", -1) == 1;
            if (lift != t.muted(round).contains(a.uid)) {
                throw new Refusal(1104, lift ? "该用户未被禁言" : "该用户已被禁言");
            }
            if (lift) {
                t.muted(round).remove(a.uid);
            } else {
                t.muted(round).add(a.uid);
            }
            return t.user(round, a);
        });

        s.on("GET", "api/zb-live/live-goods/round-goods/list", false, r -> {
            Round round = Rounds.existing(st, r.need("roundId", "缺少直播ID"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : round.goods) {
                list.add(t.row(round, e.getAsJsonObject()));
            }
            return obj("records", Accounts.page(list, r.num("page", 1), r.num("pageSize", 10)), "total", list.size());
        });
        s.on("POST", "api/zb-live/live-goods/add", false, r -> {
            Round round = t.editable(r, r.need("roundId", "缺少直播ID"));
            String goodsId = r.need("goodsId", "缺少商品ID");
            String platform = r.str("platform").isEmpty() ? "BIXUAN" : r.str("platform");
            for (JsonElement e : round.goods) {
                if (goodsId.equals(str(e.getAsJsonObject(), "goods_id"))) {
                    throw new Refusal(1111, "该商品已在直播间");
                }
            }
            Map<String, Object> item = Goods.item(goodsId);
            if (item == null || !platform.equals(item.get("platform"))) {
                throw new Refusal(1110, "商品不存在");
            }
            item.put("from_type", r.str("fromType"));
            JsonObject g = LiveServer.GSON.toJsonTree(item).getAsJsonObject();
            round.goods.add(g);
            return t.row(round, g);
        });
        s.on("DELETE", "api/zb-live/live-goods/delete/{id}", false, r -> {
            for (Round round : st.rounds.values()) {
                for (int i = 0; i < round.goods.size(); i++) {
                    JsonObject g = t.row(round, round.goods.get(i).getAsJsonObject());
                    if (r.str("id").equals(str(g, "id")) && !round.deleted && round.role(r.user) != 0) {
                        t.editable(r, String.valueOf(round.id));
                        if ("1".equals(str(g, "is_bubble"))) {
                            round.bubble = null;
                        }
                        round.goods.remove(i);
                        return null;
                    }
                }
            }
            throw new Refusal(1112, "商品不存在");
        });
        s.on("POST", "api/zb-live/live-goods/bubble/update", false, r -> {
            Round round = t.editable(r, r.need("roundId", "缺少直播ID"));
            JsonObject g = t.goods(round, r.need("goodsId", "缺少商品ID"));
            round.bubble = g;
            return t.row(round, g);
        });
        s.on("DELETE", "api/zb-live/live-goods/bubble/delete", false, r -> {
            Round round = t.editable(r, r.need("roundId", "缺少直播ID"));
            JsonObject g = t.goods(round, r.need("goodsId", "缺少商品ID"));
            if (round.bubble != g) {
                throw new Refusal(1114, "该商品不在讲解中");
            }
            round.bubble = null;
            return t.row(round, g);
        });

        s.on("POST", "api/zb-live/live-coupon/list/bynone", false, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < COUPONS.length; i++) {
                String[] c = COUPONS[i];
                Long sent = t.couponSent.get(r.user.uid + ":" + (i + 1));
                list.add(obj("coupon_activity_id", String.valueOf(i + 1), "coupon_id", String.valueOf(101 + i),
                        "coupon_type", "1", "name", c[2], "price", Double.parseDouble(c[0]),
                        "standard_price", Double.parseDouble(c[1]), "use_standard", "0".equals(c[1]) ? "0" : "1",
                        "use_time_type", "1", "use_days", String.valueOf(7 + i % 3 * 7), "state", "1",
                        "rule", "领取后" + (7 + i % 3 * 7) + "天内有效，" + ("0".equals(c[1]) ? "无门槛使用" : "订单满" + c[1] + "元可用")
                                + "，每人限领1张", "repeat_quantity", 1, "repeat_receive", 0, "received", 0,
                        "send_time", sent == null ? "" : String.valueOf(sent)));
            }
            return Accounts.page(list, r.num("pageIndex", 1), r.num("pageSize", 10));
        });
        s.on("POST", "api/zb-live/live-coupon/coupon/send", false, r -> {
            int id = r.num("couponActivityId", 0);
            if (id < 1 || id > COUPONS.length) {
                throw new Refusal(1121, "优惠券不存在");
            }
            if (r.user.anchorStatus != 2) {
                throw new Refusal(1122, "只有主播可以发放优惠券");
            }
            String key = r.user.uid + ":" + id;
            Long last = t.couponSent.get(key);
            long now = System.currentTimeMillis();
            if (last != null && now - last < COUPON_INTERVAL * 1000L) {
                throw new Refusal(1123, "发放太频繁，请" + (COUPON_INTERVAL - (now - last) / 1000) + "秒后再试");
            }
            t.couponSent.put(key, now);
            return String.valueOf(now);
        });

        s.on("GET", "api/zb-live/live-luck-draw/list", false, r -> {
            Round round = Rounds.visible(st, r, r.need("roundId", "缺少直播ID"));
            List<Object> list = new ArrayList<>();
            for (int i = round.draws.size() - 1; i >= 0; i--) {
                list.add(draw(round.draws.get(i)));
            }
            return obj("records", Accounts.page(list, r.num("page", 1), r.num("pageSize", 10)), "total", list.size());
        });
        s.on("POST", "api/zb-live/live-luck-draw/create", false, r -> t.create(r));
        s.on("POST", "api/zb-live/live-luck-draw/winner-list/send", false, r -> {
            Draw d = st.draws.get(r.num("luckDrawId", -1));
            if (d == null || d.round.deleted) {
                throw new Refusal(1044, "抽奖不存在");
            }
            t.editable(r, String.valueOf(d.round.id));
            if (d.winners.isEmpty()) {
                throw new Refusal(1131, "该抽奖没有中奖用户");
            }
            Long last = t.drawSent.get(d.round.id);
            long now = System.currentTimeMillis();
            if (last != null && now - last < DRAW_INTERVAL * 1000L) {
                throw new Refusal(1132, "展示太频繁，请" + (DRAW_INTERVAL - (now - last) / 1000) + "秒后再试");
            }
            t.drawSent.put(d.round.id, now);
            Chat.tell(st, d.round, 114, obj("liveLuckDrawVO", draw(d)), r.user);
            return null;
        });
        s.on("GET", "api/zb-live/live-luck-draw/winner/list", false, r -> {
            Draw d = st.draws.get(r.num("luckDrawId", -1));
            if (d == null || d.round.deleted) {
                throw new Refusal(1044, "抽奖不存在");
            }
            List<Object> winners = new ArrayList<>();
            for (Account w : d.winners) {
                winners.add(obj("nickName", w.nickname, "mobile", w.mobile));
            }
            return obj("id", String.valueOf(d.id), "headimgurl", d.round.anchor.headimgurl,
                    "nickname", d.round.anchor.nickname, "liveTitle", d.round.title, "prize", d.prize,
                    "winnerList", winners);
        });

        s.on("GET", "api/zb-live/live-waistcoat/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Majia m : t.majias(r.user)) {
                list.add(obj("id", String.valueOf(m.id), "name", m.name));
            }
            return obj("records", Accounts.page(list, r.num("page", 1), r.num("pageSize", 20)), "total", list.size());
        });
        s.on("POST", "api/zb-live/live-waistcoat/add", false, r -> {
            List<String> names = new ArrayList<>();
            try {
                for (JsonElement e : new JsonParser().parse(r.need("nameJson", "请输入马甲用户名")).getAsJsonArray()) {
                    String name = e.getAsString().trim();
                    if (!name.isEmpty()) {
                        t.checkName(r.user, name, null);
                        if (names.contains(name)) {
                            throw new Refusal(1142, "马甲名重复：" + name);
                        }
                        names.add(name);
                    }
                }
            } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                throw new Refusal(1141, "马甲名格式不正确");
            }
            if (names.isEmpty()) {
                throw new Refusal(1141, "请输入马甲用户名");
            }
            for (String name : names) {
                Majia m = new Majia();
                m.id = t.nextMajia++;
                m.name = name;
                t.majias(r.user).add(m);
            }
            return names.size();
        });
        s.on("POST", "api/zb-live/live-waistcoat/update", false, r -> {
            Majia m = t.majia(r);
            String name = r.need("name", "请输入马甲用户名");
            t.checkName(r.user, name, m);
            m.name = name;
            return null;
        });
        s.on("DELETE", "api/zb-live/live-waistcoat/delete/{id}", false, r -> {
            t.majias(r.user).remove(t.majia(r));
            return null;
        });

        // The mini-program code is a QR code of page?scene, width pixels wide, kept as an uploaded file.
        s.on("POST", "api/mini-program/mini-code-url", false, r -> {
            String text = r.need("page", "缺少页面路径") + "?" + r.str("scene");
            int width = Math.max(64, Math.min(1280, r.num("width", 280)));
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width);
            BufferedImage img = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return obj("file_path", r.base + "stub/files/" + st.saveFile("mini-code.png", "image/png", out.toByteArray()) + "/mini-code.png");
        });
        s.on("GET", "api/live-bx-app-api/live-common/share-h5-url/get", false, r -> r.base + "stub/download?share=" + r.user.inviteCode);
        s.on("POST", "api/live-bx-app-api/live-statistics/share-live-round/add", false, r -> {
            Round round = Rounds.existing(st, r.need("roundId", "缺少直播ID"));
            return String.valueOf(++round.shares);
        });
    }

    private Set<String> muted(Round round) {
        return round.muted;
    }

    private Map<String, Object> user(Round round, Account a) {
        return obj("user_id", a.uid, "nickname", a.nickname, "headimgurl", a.headimgurl,
                "is_forbidden", muted(round).contains(a.uid) ? 1 : 0, "is_anchor", a == round.anchor ? 1 : 0);
    }

    /** A round its anchor or helpers may still change. */
    private Round editable(Req r, String id) {
        Round round = Rounds.visible(st, r, id);
        if (round.status == 5) {
            throw new Refusal(1043, "直播已结束");
        }
        return round;
    }

    /** Gives a goods entry of the round its own id (the same goods in two rounds differ) and its marks. */
    private JsonObject row(Round round, JsonObject g) {
        g.addProperty("id", ids.computeIfAbsent(g, k -> "G" + nextGoods++));
        g.addProperty("is_bubble", round.bubble == g ? "1" : "0");
        g.addProperty("is_select", "1");
        return g;
    }

    private JsonObject goods(Round round, String goodsId) {
        for (JsonElement e : round.goods) {
            if (goodsId.equals(str(e.getAsJsonObject(), "goods_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(1113, "该商品不在直播间");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static Map<String, Object> draw(Draw d) {
        return obj("id", String.valueOf(d.id), "prize", d.prize, "slogan", d.slogan, "winNum", d.winNum,
                "actualWinNum", d.winners.size(), "createdAt", d.created, "status", "1",
                "delayTime", DRAW_DELAY, "keepTime", DRAW_KEEP);
    }

    /**
     * Creates a draw of a live round. The winners are drawn at once, at random, from the users who
     * have entered the round (anchor, helpers and muted users excluded), at most winNum of them;
     * the room learns them when the draw's keep time is over.
     */
    private Object create(Req r) {
        Round round = editable(r, r.need("roundId", "缺少直播ID"));
        if (round.status != 3) {
            throw new Refusal(1133, "未开播，不能抽奖");
        }
        String prize = r.need("prize", "请输入奖品名称");
        String slogan = r.need("slogan", "请输入抽奖口号");
        if (prize.codePointCount(0, prize.length()) > 6) {
            throw new Refusal(1134, "奖品名称最多6个字");
        }
        if (slogan.codePointCount(0, slogan.length()) > 6) {
            throw new Refusal(1134, "抽奖口号最多6个字");
        }
        int winNum = r.num("winNum", 0);
        if (winNum < 1 || winNum > 5) {
            throw new Refusal(1135, "中奖人数为1到5人");
        }
        List<Account> pool = new ArrayList<>();
        for (String uid : round.viewers) {
            Account a = st.byUid(uid);
            if (round.role(a) == 0 && !muted(round).contains(uid)) {
                pool.add(a);
            }
        }
        Collections.shuffle(pool, st.random);
        Draw d = new Draw();
        d.id = st.nextDraw++;
        d.round = round;
        d.prize = prize;
        d.slogan = slogan;
        d.winNum = winNum;
        d.created = System.currentTimeMillis();
        d.winners.addAll(pool.subList(0, Math.min(winNum, pool.size())));
        round.draws.add(d);
        st.draws.put(d.id, d);
        return draw(d);
    }

    private List<Majia> majias(Account a) {
        return majias.computeIfAbsent(a.uid, k -> new ArrayList<>());
    }

    private Majia majia(Req r) {
        for (Majia m : majias(r.user)) {
            if (String.valueOf(m.id).equals(r.str("id"))) {
                return m;
            }
        }
        throw new Refusal(1143, "马甲不存在");
    }

    private void checkName(Account a, String name, Majia self) {
        if (name.length() > 20) {
            throw new Refusal(1144, "马甲名最多20个字");
        }
        for (Majia m : majias(a)) {
            if (m != self && m.name.equals(name)) {
                throw new Refusal(1142, "马甲名已存在：" + name);
            }
        }
    }
}
