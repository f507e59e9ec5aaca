/*
 * Stand-in for the app's server, which can't be had: the goods lists of LiveService that an anchor
 * picks a round's goods from. The shop's catalogue is fixed (BIXUAN goods with the 38-yuan gift
 * packs, and PDD and JD goods). Each account has its favourites, its cart and its platform
 * selection, filled from the catalogue on first use; the selection can be trimmed
 * (selection-goods/remove). A list asked for with a round marks the goods that round already has
 * (is_select "1"). Goods travel as LiveGoods: snake_case fields, values as strings.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.LiveServer.Refusal;
import stubserver.LiveServer.Req;

import static stubserver.LiveServer.obj;

class Goods {
    /**
     * goods_id, title, platform, goods_type (2: gift pack), price, vip_price, and the lists a new
     * account starts with it in (F favourites, C cart, S platform selection).
     */
    static final String[][] CATALOGUE = {
            {"B1001", "不锈钢保温杯 500ml", "BIXUAN", "1", "89.00", "69.00", "F"},
            {"B1002", "纯棉四件套", "BIXUAN", "1", "299.00", "239.00", "FC"},
            {"B1003", "坚果礼盒 1kg", "BIXUAN", "1", "128.00", "99.00", "F"},
            {"B1004", "电动牙刷", "BIXUAN", "1", "199.00", "149.00", "C"},
            {"B3801", "38元美妆礼包", "BIXUAN", "2", "38.00", "38.00", ""},
            {"B3802", "38元零食礼包", "BIXUAN", "2", "38.00", "38.00", ""},
            {"P2001", "抽纸 24包", "PDD", "1", "39.90", "29.90", "S"},
            {"P2002", "洗衣凝珠 60颗", "PDD", "1", "49.90", "35.90", "S"},
            {"J3001", "蓝牙耳机", "JD", "1", "259.00", "199.00", "S"},
    };
    static final int FAVOURITES = 1, CART = 2, GIFT_PACKS = 3;

    private final Store st;
    private final Map<String, List<String>> favourites = new HashMap<>(), carts = new HashMap<>(),
            selections = new HashMap<>();

    private Goods(Store st) {
        this.st = st;
    }

    static void register(LiveServer s) {
        Goods g = new Goods(s.store);
        s.on("GET", "api/zb-live/live-goods/bookmarks-goods/list", false, r -> Accounts.page(
                g.list(r, g.own(g.favourites, r, "F", ""), FAVOURITES), r.num("page_no", 1), r.num("page_size", 20)));
        s.on("GET", "api/zb-live/live-goods/cart-goods/list", false,
                r -> g.list(r, g.own(g.carts, r, "C", ""), CART));
        s.on("GET", "api/zb-live/live-goods/gift-bag-goods/list", false, r -> {
            List<String> packs = new ArrayList<>();
            for (String[] c : CATALOGUE) {
                if (c[3].equals("2")) {
                    packs.add(c[0]);
                }
            }
            return g.list(r, packs, GIFT_PACKS);
        });
        s.on("GET", "api/zb-live/live-goods/selection-goods/list", false, r -> Accounts.page(
                g.list(r, g.own(g.selections, r, "S", platform(r)), platform(r).equals("PDD") ? 4 : 5),
                r.num("pageNo", 1), r.num("pageSize", 20)));
        s.on("POST", "api/zb-live/live-goods-selection-lib/selection-goods/remove", false, r -> {
            if (!g.own(g.selections, r, "S", platform(r)).remove(r.need("goodsId", "缺少商品ID"))) {
                throw new Refusal(1070, "商品不在选品库中");
            }
            return null;
        });
    }

    private static String platform(Req r) {
        String p = r.str("platform");
        if (!p.equals("PDD") && !p.equals("JD")) {
            throw new Refusal(1071, "不支持的平台");
        }
        return p;
    }

    /** The caller's list (of a platform, or all), filled on first use with the catalogue's goods in it. */
    private List<String> own(Map<String, List<String>> lists, Req r, String in, String platform) {
        return lists.computeIfAbsent(r.user.uid + "/" + platform, k -> {
            List<String> ids = new ArrayList<>();
            for (String[] c : CATALOGUE) {
                if (c[6].contains(in) && (platform.isEmpty() || c[2].equals(platform))) {
                    ids.add(c[0]);
                }
            }
            return ids;
        });
    }

    /** The goods as LiveGoods rows; with a roundId, those the round already has are selected. */
    private List<Object> list(Req r, List<String> ids, int fromType) {
        List<String> inRound = new ArrayList<>();
        if (!r.str("roundId").isEmpty()) {
            for (JsonElement e : Rounds.visible(st, r, r.str("roundId")).goods) {
                inRound.add(e.getAsJsonObject().get("goods_id").getAsString());
            }
        }
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> row = item(id);
            row.put("from_type", String.valueOf(fromType));
            row.put("is_select", inRound.contains(id) ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    /** A catalogue entry as LiveGoods, or null. */
    static Map<String, Object> item(String goodsId) {
        for (String[] c : CATALOGUE) {
            if (c[0].equals(goodsId)) {
                return obj("id", c[0], "goods_id", c[0], "title", c[1], "platform", c[2], "goods_type", c[3],
                        "pack_type", c[3].equals("2") ? "38" : "0", "price", c[4], "vip_price", c[5], "pic", "",
                        "type", "1", "status", "1", "is_bubble", "0", "is_select", "0");
            }
        }
        return null;
    }
}
