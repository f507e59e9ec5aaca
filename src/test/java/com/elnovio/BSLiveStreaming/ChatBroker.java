package com.elnovio.BSLiveStreaming;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.locks.LockSupport;

import stubserver.LiveServer;

/**
 * The live chat's MQTT broker (moquette, in this JVM, on 127.0.0.1 only). It lets in only the chat
 * tokens that the replacement server has issued and not revoked, and the server's tokens point at
 * it through the setting live.mqtt.url.
 */
public final class ChatBroker {

    private static Server broker;

    private ChatBroker() {
    }

    /** Starts the broker once per JVM on a free port, for the tests' server. */
    public static synchronized Server broker() throws IOException {
        if (broker == null) {
            broker = start(TestSupport.server(), 0);
        }
        System.setProperty("live.mqtt.url", "tcp://127.0.0.1:" + broker.getPort());
        return broker;
    }

    private static Server start(LiveServer server, int port) throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        Server b = new Server();
        b.startServer(new MemoryConfig(p), null, null, (client, user, password) ->
                password != null && server.chatLogin(user, new String(password, StandardCharsets.UTF_8)), null);
        // the bound port is recorded on the broker's own thread
        for (long end = System.currentTimeMillis() + 30000; b.getPort() == 0; LockSupport.parkNanos(10000000L)) {
            if (System.currentTimeMillis() > end) throw new IOException("the broker did not bind port " + port);
        }
        return b;
    }

    /**
     * The README's start: the replacement server (-Dlive.server.port, default 8976) with its chat
     * broker (-Dlive.mqtt.port, default 1883).
     */
    public static void main(String[] args) throws IOException {
        LiveServer server = LiveServer.start(Integer.getInteger("live.server.port", LiveServer.DEFAULT_PORT));
        System.setProperty("live.mqtt.url", "tcp://127.0.0.1:" + start(server, Integer.getInteger("live.mqtt.port", 1883)).getPort());
        System.out.println("Live stand-in server at " + server.url() + ", chat broker at " + System.getProperty("live.mqtt.url"));
    }
}
