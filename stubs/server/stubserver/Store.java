/*
 * Stand-in for the app's server, which can't be had: its in-memory state. It keeps the accounts
 * (by zone + phone, with the real-name record and the anchor status), the SMS codes, the login
 * tokens, the uploaded files, the live settings and the live rounds with their helpers, luck
 * draws, muted users and viewing statistics, the chat tokens with the broker connections that use
 * them, and the chat broker (ChatBroker) the server tells the rooms through, if one runs.
 * Everything is lost when the process ends.
 */
package stubserver;

import com.google.gson.JsonArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    static final long SMS_TTL = 5 * 60 * 1000L;
    static final int TOKEN_TTL_SECONDS = 30 * 24 * 3600;

    static class Account {
        int id;
        String uid, zone, mobile, nickname, headimgurl = "", signature = "", country = "", province = "", city = "";
        String weixincode = "", inviteCode, referralCode = "";
        int sex;
        long birthday;
        // real-name record: status 0 none, 2 under review, 3 verified, 4 rejected
        String realName = "", idCardNo = "", bankNo = "", bankName = "", bankArea = "", bankMobile = "", ticket;
        int authStatus, submitCount;
        String submitDay = "";
        // anchor: status 0 none, 1 under review, 2 anchor, 3 frozen
        int anchorId, anchorStatus;
        long anchorSince;
    }

    static class Round {
        int id;
        Account anchor;
        String title, intro, cover, share;
        long begin, end, realBegin, realEnd, pausedAt;
        Object bubble; // the goods shown as the room's bubble, or null
        int showApp, status = 2;
        boolean deleted;
        JsonArray goods = new JsonArray();
        final Map<String, Integer> helpers = new LinkedHashMap<>();
        final List<Draw> draws = new ArrayList<>();
        int viewsNum, maxOnline, shares, likes;
        final Set<String> viewers = new LinkedHashSet<>(), online = new LinkedHashSet<>(), likers = new HashSet<>();
        final Set<String> muted = new LinkedHashSet<>();

        int role(Account a) {
            return a == anchor ? 1 : helpers.containsKey(a.uid) ? 2 : 0;
        }
    }

    static class Draw {
        int id;
        Round round;
        String prize, slogan;
        int winNum;
        long created;
        final List<Account> winners = new ArrayList<>();
    }

    static class StoredFile {
        String name, type;
        byte[] data;
    }

    private static class Sms {
        String code;
        long expires;
    }

    private static class Session {
        Account account;
        long expires;
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<Integer, Round> rounds = new LinkedHashMap<>();
    final Map<Integer, Draw> draws = new HashMap<>();
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, Chat.Grant> chatGrants = new HashMap<>(), chatClients = new HashMap<>();
    ChatBroker chat;
    int nextUser = 10001, nextAnchor = 1, nextRound = 1001, nextHelper = 1, nextDraw = 1, nextFile = 1;

    Store() {
        String[] defaults = {"begin_early_time", "9", "end_last_time", "23", "binding_hours", "3",
                "week_max", "3", "same_time_max", "3", "day_max", "1", "coupon_send_interval", "600",
                "live_round_pause_time", "4", "begin_time_late", "15", "begin_time_early", "15",
                "round_end_sync_data", "1", "round_sms_day_house", "8", "round_sms_day_minute", "30"};
        for (int i = 0; i < defaults.length; i += 2) {
            settings.put(defaults[i], defaults[i + 1]);
        }
    }

    int setting(String name) {
        return Integer.parseInt(settings.get(name));
    }

    static String zone(String regionCode) {
        return regionCode == null ? "" : regionCode.replaceAll("\\D", "");
    }

    static String key(String regionCode, String mobile) {
        return zone(regionCode) + ":" + (mobile == null ? "" : mobile.trim());
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    String issueCode(String regionCode, String mobile) {
        Sms s = new Sms();
        s.code = digits(6);
        s.expires = System.currentTimeMillis() + SMS_TTL;
        sms.put(key(regionCode, mobile), s);
        return s.code;
    }

    String liveCode(String regionCode, String mobile) {
        Sms s = sms.get(key(regionCode, mobile));
        return s == null || s.expires < System.currentTimeMillis() ? null : s.code;
    }

    /** Checks and uses up the code; returns null when it is right, else the reason. */
    String useCode(String regionCode, String mobile, String code) {
        Sms s = sms.get(key(regionCode, mobile));
        if (s == null) {
            return "请先获取验证码";
        }
        if (s.expires < System.currentTimeMillis()) {
            sms.remove(key(regionCode, mobile));
            return "验证码已过期";
        }
        if (!s.code.equals(code)) {
            return "验证码错误";
        }
        sms.remove(key(regionCode, mobile));
        return null;
    }

    String newToken(Account a) {
        Session s = new Session();
        s.account = a;
        s.expires = System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000L;
        String token = hex(24);
        sessions.put(token, s);
        return token;
    }

    Account byToken(String token) {
        Session s = token == null ? null : sessions.get(token.trim());
        if (s == null || s.expires < System.currentTimeMillis()) {
            return null;
        }
        return s.account;
    }

    Account byUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    String saveFile(String name, String type, byte[] data) {
        StoredFile f = new StoredFile();
        f.name = name;
        f.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
        f.data = data;
        String key = (nextFile++) + hex(4);
        files.put(key, f);
        return key;
    }
}
