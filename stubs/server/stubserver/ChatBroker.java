/*
 * Part of the replacement of the app's server, which can't be had: the live chat's MQTT broker
 * (moquette, on 127.0.0.1 only). It lets in only the chat tokens that the server has issued and
 * not revoked (the server's tokens point at it through the setting live.mqtt.url), lets no user
 * muted in the token's round publish, hands the server what clients publish (it counts the likes)
 * and carries the server's own messages to the rooms (see Chat). main is the README's start: the
 * server (-Dlive.server.port, default 8976) with its broker (-Dlive.mqtt.port, default 1883).
 */
package stubserver;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.locks.LockSupport;

public final class ChatBroker {

    private final Server broker = new Server();

    private ChatBroker() {
    }

    /** Starts the broker of this server on 127.0.0.1; port 0 takes any free port. */
    public static ChatBroker start(LiveServer server, int port) throws IOException {
        Store st = server.store;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        ChatBroker b = new ChatBroker();
        b.broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "live-stub-server";
            }

            @Override
            public void onPublish(InterceptPublishMessage m) {
                try {
                    String json = m.getPayload().toString(StandardCharsets.UTF_8);
                    synchronized (st) {
                        Chat.heard(st, m.getClientID(), json);
                    }
                } finally {
                    m.getPayload().release();
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace(); // the loop has stopped: its clients get no answers
            }
        }), null, (client, user, password) -> {
            synchronized (st) {
                return password != null && Chat.login(st, client, user, new String(password, StandardCharsets.UTF_8));
            }
        }, new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                synchronized (st) {
                    return Chat.mayWrite(st, client);
                }
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        });
        // the bound port is recorded on the broker's own thread
        for (long end = System.currentTimeMillis() + 30000; b.broker.getPort() == 0; LockSupport.parkNanos(10000000L)) {
            if (System.currentTimeMillis() > end) throw new IOException("the broker did not bind port " + port);
        }
        synchronized (st) {
            st.chat = b;
        }
        return b;
    }

    public int port() {
        return broker.getPort();
    }

    /**
     * Publishes the server's own message, at QoS 0: at QoS 1, moquette 0.17 at times released such a
     * message's buffer once too often on its acknowledgement (IllegalReferenceCountException in
     * pubAckReceived), which stops one of its session loops and every client routed to it.
     */
    void publish(String topic, String json) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "live-stub-server");
    }

    public static void main(String[] args) throws IOException {
        LiveServer server = LiveServer.start(Integer.getInteger("live.server.port", LiveServer.DEFAULT_PORT));
        System.setProperty("live.mqtt.url", "tcp://127.0.0.1:" + start(server, Integer.getInteger("live.mqtt.port", 1883)).port());
        System.out.println("Live stand-in server at " + server.url() + ", chat broker at " + System.getProperty("live.mqtt.url"));
    }
}
