/*
 * Stand-in for the app's server, which can't be had: the live chat's endpoints of LiveService.
 * The chat runs on an MQTT broker named by the setting live.mqtt.url (a system property such as
 * tcp://127.0.0.1:1883; without it no chat token is issued). A room's topic is live/<roundId>,
 * both to send to and to receive from. A client logs in to the broker with user name
 * "Token|<accessKey>|<instanceId>" and a token as password; the broker (ChatBroker) asks login,
 * which admits the tokens issued here and not revoked and remembers the connection's token. A user
 * muted in the token's round can publish nothing until unmuted (topics are not checked). The
 * server tells a room its own messages in the app's format (MqttLiveBase JSON, see tell): the
 * counts 110 (RoomNumber) on entering, leaving and likes (the 111s that clients send), the draw's
 * winners 114, the round's end 206. The audience level: this server keeps no orders, so the
 * round's anchor and helpers are level 2 (no badge) and everyone else 1 (newcomer).
 */
package stubserver;

import com.google.gson.JsonParseException;

import java.net.URI;
import java.util.UUID;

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
            String topic = topic(round);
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

    static String topic(Round round) {
        return "live/" + round.id;
    }

    /** Whether the broker may let this login in: an issued token with the user name of the token mode. */
    static boolean login(Store st, String clientId, String userName, String password) {
        boolean ok = password != null && st.chatGrants.containsKey(password)
                && ("Token|" + ACCESS_KEY + "|" + INSTANCE).equals(userName);
        if (ok) {
            st.chatClients.put(clientId, st.chatGrants.get(password));
        }
        return ok;
    }

    /** Whether this connection may publish: not while its user is muted in its token's round. */
    static boolean mayWrite(Store st, String clientId) {
        Grant g = st.chatClients.get(clientId);
        return g == null || !g.round.muted.contains(g.user.uid);
    }

    private static class Heard {
        int type;
    }

    /** A message that a client published: a like (111) counts for the token's round, whose room hears the counts. */
    static void heard(Store st, String clientId, String json) {
        Grant g = st.chatClients.get(clientId);
        Heard h;
        try {
            h = LiveServer.GSON.fromJson(json, Heard.class);
        } catch (JsonParseException e) {
            return; // not a message of the app
        }
        if (g == null || h == null || h.type != 111) {
            return;
        }
        g.round.likes++;
        g.round.likers.add(g.user.uid);
        tell(st, g.round, 110, LiveRoom.numbers(g.round), null);
    }

    /**
     * Tells the round's room a message as the app sends them (MqttLiveBase): from a user, or
     * without one from the server; content is text or an object sent as its JSON. Nothing without a broker.
     */
    static void tell(Store st, Round round, int type, Object content, Account from) {
        if (st.chat != null) {
            st.chat.publish(topic(round), LiveServer.GSON.toJson(obj("time", System.currentTimeMillis(),
                    "userId", from == null ? "" : from.uid, "userName", from == null ? "" : from.nickname, "type", type,
                    "content", content instanceof String ? content : LiveServer.GSON.toJson(content),
                    "roomId", String.valueOf(round.id), "messageId", UUID.randomUUID().toString(), "priority", 3)));
        }
    }
}
