/*
 * Stand-in for the app's server, which can't be had: the account endpoints of RetrofitService.
 * Zone codes, SMS codes and login (accounts are made on first login), the real-name record with
 * its certification page (/stub/certify), the anchor application, and the person info that the
 * app reads and edits. State is kept in Store.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.LiveServer.Refusal;
import stubserver.Store.Account;

import static stubserver.LiveServer.obj;

class Accounts {
    static final String[][] ZONES = {{"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"},
            {"中国台湾", "+886"}, {"美国", "+1"}, {"英国", "+44"}, {"日本", "+81"}, {"韩国", "+82"},
            {"新加坡", "+65"}, {"澳大利亚", "+61"}};
    static final String[][] BANKS = {{"中国工商银行", "ICBC"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"},
            {"中国建设银行", "CCB"}, {"交通银行", "BCOM"}, {"中国邮政储蓄银行", "PSBC"}, {"招商银行", "CMB"},
            {"中信银行", "CITIC"}, {"中国光大银行", "CEB"}, {"中国民生银行", "CMBC"}, {"兴业银行", "CIB"},
            {"上海浦东发展银行", "SPDB"}, {"平安银行", "PAB"}, {"华夏银行", "HXB"}, {"广发银行", "CGB"}};
    static final int DAILY_SUBMITS = 3;
    static final List<String> EDITABLE = Arrays.asList("headimgurl", "nickname", "sex", "birthday",
            "signature", "country", "province", "city", "weixincode");

    static void register(LiveServer s) {
        Store st = s.store;
        s.on("GET", "api/zb-live/user/region-code/list", true, r -> {
            List<Object> all = new ArrayList<>();
            for (String[] z : ZONES) {
                all.add(obj("region", z[0], "region_code", z[1]));
            }
            return page(all, r.num("page", 1), r.num("pageSize", 20));
        });
        s.on("POST", "api/zb-live/user/sms-code/send", true, r -> {
            String zone = checkMobile(r.str("region_code"), r.need("mobile", "请输入手机号码"));
            String code = st.issueCode(zone, r.str("mobile"));
            System.out.println("SMS to +" + zone + " " + r.str("mobile") + ": " + code);
            return null;
        });
        s.on("POST", "api/zb-live/user/login", true, r -> {
            String mobile = r.need("mobile", "请输入手机号码");
            String zone = checkMobile(r.str("region_code"), mobile);
            String wrong = st.useCode(zone, mobile, r.need("code", "请输入验证码"));
            if (wrong != null) {
                throw new Refusal(1003, wrong);
            }
            Account a = st.accounts.get(Store.key(zone, mobile));
            boolean first = a == null;
            if (first) {
                a = new Account();
                a.id = st.nextUser++;
                a.uid = String.valueOf(a.id);
                a.zone = zone;
                a.mobile = mobile;
                a.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                a.inviteCode = st.hex(3).toUpperCase();
                a.referralCode = r.str("invite_code");
                st.accounts.put(Store.key(zone, mobile), a);
            }
            String token = st.newToken(a);
            Map<String, Object> user = userInfo(st, a);
            user.put("token", token);
            return obj("token", token, "token_expiry_second", Store.TOKEN_TTL_SECONDS,
                    "is_first_login", first ? 1 : 0, "user", user);
        });
        s.on("POST", "api/zb-live/user/account/sync", false, r -> null);

        s.on("GET", "api/zb-live/bank/list", false, r -> {
            List<Object> all = new ArrayList<>();
            for (String[] b : BANKS) {
                all.add(obj("name", b[0], "bank_id", b[1]));
            }
            return all;
        });
        s.on("GET", "api/zb-live/user/real-name/get", false, r -> {
            Account a = r.user;
            return obj("real_name", a.realName, "id_card_no", a.idCardNo, "bank_no", a.bankNo,
                    "bank_name", a.bankName, "bank_area", a.bankArea, "bank_mobile", a.bankMobile,
                    "bank_mobile_region", "+86", "status", a.authStatus,
                    "today_submit_count", today().equals(a.submitDay) ? a.submitCount : 0,
                    "every_day_max_submit_count", DAILY_SUBMITS);
        });
        s.on("POST", "api/zb-live/user/real-name/submit", false, r -> {
            Account a = r.user;
            if (a.authStatus == 3) {
                throw new Refusal(1010, "您已完成实名认证");
            }
            if (!today().equals(a.submitDay)) {
                a.submitDay = today();
                a.submitCount = 0;
            }
            if (a.submitCount >= DAILY_SUBMITS) {
                throw new Refusal(1011, "今日提交次数已用完，请明天再试");
            }
            String name = r.need("real_name", "请输入真实姓名");
            String idCard = r.need("id_card_no", "请输入身份证号码");
            String bankNo = r.need("bank_no", "请输入银行卡号").replace(" ", "");
            String bankName = r.need("bank_name", "请选择开户银行");
            String bankArea = r.need("bank_area", "请选择开户地区");
            String bankMobile = r.need("bank_mobile", "请输入银行预留手机号");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new Refusal(1012, "身份证号码格式不正确");
            }
            if (!bankNo.matches("\\d{12,19}")) {
                throw new Refusal(1013, "银行卡号格式不正确");
            }
            if (!bankMobile.matches("1\\d{10}")) {
                throw new Refusal(1014, "手机号码格式不正确");
            }
            a.submitCount++;
            a.realName = name;
            a.idCardNo = idCard.toUpperCase();
            a.bankNo = bankNo;
            a.bankName = bankName;
            a.bankArea = bankArea;
            a.bankMobile = bankMobile;
            a.authStatus = 2;
            a.ticket = st.hex(12);
            return obj("certification_url", r.base + "stub/certify?ticket=" + a.ticket);
        });
        // The certification page the app opens in its web view. A visit verifies the record;
        // pass=0 rejects it instead.
        s.on("GET", "stub/certify", true, r -> {
            for (Account a : st.accounts.values()) {
                if (a.authStatus == 2 && a.ticket != null && a.ticket.equals(r.str("ticket"))) {
                    a.ticket = null;
                    a.authStatus = "0".equals(r.str("pass")) ? 4 : 3;
                    return LiveServer.Raw.html(200, a.authStatus == 3 ? "实名认证已通过，请返回应用" : "实名认证未通过，请返回重新提交");
                }
            }
            return LiveServer.Raw.html(404, "认证链接已失效");
        });
        s.on("POST", "api/zb-live/live-anchor/apply", false, r -> {
            Account a = r.user;
            if (a.authStatus != 3) {
                throw new Refusal(1020, "请先完成实名认证");
            }
            if (a.anchorStatus == 2) {
                throw new Refusal(1021, "您已经是主播了");
            }
            if (a.anchorStatus == 3) {
                throw new Refusal(1022, "主播账号已冻结");
            }
            if (a.anchorId == 0) {
                a.anchorId = st.nextAnchor++;
            }
            a.anchorStatus = 2;
            a.anchorSince = System.currentTimeMillis();
            return obj("createResult", true, "pageShow", 2);
        });

        s.on("GET", "api/zb-live/user/info", false, r -> personInfo(r.user));
        s.on("GET", "api/zb-live/user/my", false, r -> obj("user", personInfo(r.user),
                "status", r.user.authStatus == 2 ? 1 : r.user.authStatus,
                "invite_url", r.base + "stub/download?invite=" + r.user.inviteCode,
                "weixincode", r.user.weixincode));
        s.on("POST", "api/zb-live/user/info/update", false, r -> {
            Account a = r.user;
            if (!r.str("id").isEmpty() && !r.str("id").equals(a.uid)) {
                throw new Refusal(1030, "只能修改自己的资料");
            }
            for (Account target : new Account[]{new Account(), a}) {
                // a scratch account first, so that a refused value leaves nothing half-changed
                for (String k : EDITABLE) {
                    if (r.params.containsKey(k)) {
                        update(target, k, r.str(k));
                    }
                }
            }
            return null;
        });
        s.on("GET", "api/zb-live/user/search", false, r -> {
            String word = r.need("keyword", "请输入手机号码");
            String zone = Store.zone(r.str("region_code"));
            for (Account a : st.accounts.values()) {
                if ((a.mobile.equals(word) && (zone.isEmpty() || zone.equals(a.zone))) || a.uid.equals(word)) {
                    return obj("id", a.id, "uid", a.uid, "nickname", a.nickname, "headimgurl", a.headimgurl,
                            "mobile", a.mobile);
                }
            }
            return null;
        });
    }

    /** Validates the number for its zone and returns the zone digits. */
    static String checkMobile(String regionCode, String mobile) {
        String zone = Store.zone(regionCode);
        boolean known = false;
        for (String[] z : ZONES) {
            known |= Store.zone(z[1]).equals(zone);
        }
        if (!known) {
            throw new Refusal(1002, "不支持的国家或地区区号");
        }
        if (!mobile.matches(zone.equals("86") ? "1\\d{10}" : "\\d{5,15}")) {
            throw new Refusal(1002, "手机号码格式不正确");
        }
        return zone;
    }

    static List<Object> page(List<?> all, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 20 : size;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
    }

    private static void update(Account a, String k, String v) {
        switch (k) {
            case "nickname":
                if (v.isEmpty() || v.length() > 12) {
                    throw new Refusal(1031, "昵称须为1-12个字");
                }
                a.nickname = v;
                break;
            case "signature":
                if (v.length() > 100) {
                    throw new Refusal(1032, "个性签名不能超过100个字");
                }
                a.signature = v;
                break;
            case "sex":
                if (!v.matches("[012]")) {
                    throw new Refusal(1033, "性别取值不正确");
                }
                a.sex = Integer.parseInt(v);
                break;
            case "birthday":
                long t = parseTime(v);
                if (t < 0 || t > System.currentTimeMillis()) {
                    throw new Refusal(1034, "生日格式不正确");
                }
                a.birthday = t;
                break;
            case "headimgurl":
                a.headimgurl = v;
                break;
            case "country":
                a.country = v;
                break;
            case "province":
                a.province = v;
                break;
            case "city":
                a.city = v;
                break;
            default:
                a.weixincode = v;
        }
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{2}))?");

    /** Epoch ms from digits (s or ms) or from a local date like 2020/01/31 [20:30]; -1 if none. */
    static long parseTime(String v) {
        if (v.matches("-?\\d{1,15}")) {
            long n = Long.parseLong(v);
            return Math.abs(n) < 100000000000L ? n * 1000 : n;
        }
        Matcher m = DATE.matcher(v);
        if (!m.find()) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(false);
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)));
        try {
            return c.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    static Map<String, Object> personInfo(Account a) {
        return obj("id", a.id, "uid", a.uid, "mobile", a.mobile, "nickname", a.nickname,
                "headimgurl", a.headimgurl, "sex", a.sex, "birthday", a.birthday, "signature", a.signature,
                "country", a.country, "province", a.province, "city", a.city, "weixincode", a.weixincode,
                "invite_code", a.inviteCode, "referral_code", a.referralCode);
    }

    static Map<String, Object> userInfo(Store st, Account a) {
        Map<String, Object> m = personInfo(a);
        m.put("is_anchor", a.anchorStatus == 2 ? 1 : 0);
        m.put("anchor", a.anchorStatus == 0 ? null : anchor(st, a));
        return m;
    }

    static Map<String, Object> anchor(Store st, Account a) {
        int lives = 0;
        for (Store.Round r : st.rounds.values()) {
            lives += r.anchor == a && !r.deleted ? 1 : 0;
        }
        return obj("id", String.valueOf(a.anchorId), "user_id", a.uid, "anchor_name", a.nickname,
                "real_name", a.realName, "headimgurl", a.headimgurl, "signature", a.signature,
                "intro", a.signature, "status", a.anchorStatus, "follow_num", 0, "live_num", lives,
                "begin_time", a.anchorSince);
    }
}
