/*
 * Stand-in for the app's server, which can't be had: the live chat's endpoints of LiveService.
 * The chat runs on an MQTT broker named by the setting live.mqtt.url (a system property such as
 * tcp://127.0.0.1:1883; without it no chat token is issued). A room's topic is live/<roundId>,
 * both to send to and to receive from. A client logs in to the broker with user name
 * "Token|<accessKey>|<instanceId>" and a token as password; the broker asks LiveServer.chatLogin,
 * which admits the tokens issued here and not revoked (topics are not checked). The audience
 * level: this server keeps no orders, so the round's anchor and helpers are level 2 (no badge)
 * and everyone else 1 (newcomer).
 */
package stubserver;

import java.net.URI;

import stubserver.LiveServer.Refusal;
import stubserver.Store.Account;
import stubserver.Store.Round;

import static stubserver.LiveServer.obj;

class Chat {
    static final String GROUP = "GID_LIVE", INSTANCE = "live-stub", ACCESS_KEY = "live-stub-key";

    static class Grant {
        Account user;
        Round round;
    }

    static void register(LiveServer s) {
        Store st = s.store;
        s.on("POST", "api/live-msg-app-api/live/msg/chat-room-token/apply", false, r -> {
            Round round = Rounds.existing(st, r.need("roomId", "缺少直播ID"));
            if (round.status == 5) {
                throw new Refusal(1070, "直播已结束");
            }
            String url = System.getProperty("live.mqtt.url", "");
            if (url.isEmpty()) {
                throw new Refusal(1071, "聊天服务未开启");
            }
            URI broker = URI.create(url);
            Grant g = new Grant();
            g.user = r.user;
            g.round = round;
            String token = st.hex(16);
            st.chatGrants.put(token, g);
            String topic = "live/" + round.id;
            return obj("token", token, "clientProtocol", broker.getScheme(), "endPoint", broker.getHost(),
                    "clientProtocolPort", String.valueOf(broker.getPort()), "groupId", GROUP,
                    "instanceId", INSTANCE, "accessKey", ACCESS_KEY, "sendTopic", topic, "receTopic", topic,
                    "qosLevel", 1);
        });
        s.on("POST", "api/live-msg-app-api/live/msg/chat-room-token/revoke", false, r -> {
            Grant g = st.chatGrants.get(r.need("token", "缺少聊天凭证"));
            if (g == null || g.user != r.user || !String.valueOf(g.round.id).equals(r.str("roomId"))) {
                throw new Refusal(1072, "聊天凭证无效");
            }
            st.chatGrants.remove(r.str("token"));
            return null;
        });
        s.on("GET", "api/live-bx-app-api/live-common/audience_level/get", false, r ->
                String.valueOf(Rounds.existing(st, r.need("roundId", "缺少直播ID")).role(r.user) > 0 ? 2 : 1));
    }

    /** Whether the broker may let this login in: an issued token with the user name of the token mode. */
    static boolean login(Store st, String userName, String password) {
        return password != null && st.chatGrants.containsKey(password)
                && ("Token|" + ACCESS_KEY + "|" + INSTANCE).equals(userName);
    }
}
