package com.elnovio.BSLiveStreaming.mqtt;

import com.elnovio.BSLiveStreaming.mqtt.bean.MqttBase;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One chat-room connection (Paho, token-mode login). Paho's automatic reconnect is off: after a
 * failed connect or a lost connection this class tries again itself every RECONNECT_DELAY ms, and
 * reports every attempt through onStatus, so the listener can count failures.
 * <p>
 * Listener calls come on Paho's threads.
 */
public class MqttUtil {

    /**
     * Status codes passed to onMsgListenner.onStatus.
     */
    private static final int STATUS_CONNECTED = 1;
    private static final int STATUS_CONNECT_FAIL = 2;
    private static final int STATUS_CONNECTION_LOST = 3;
    private static final int STATUS_SUBSCRIBED = 4;
    private static final int STATUS_SUBSCRIBE_FAIL = 5;
    private static final int STATUS_PUBLISHED = 6;
    private static final int STATUS_PUBLISH_FAIL = 7;

    private static final long RECONNECT_DELAY = 2000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public MqttConfig mqttConfig;
    private MqttAsyncClient client;
    private volatile onMsgListenner listenner;
    private final Gson gson = new Gson();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private boolean isConnecting;
    private volatile boolean isStop;
    /**
     * While protected (the live screen is stopped), a failed or lost connection is still reported
     * but does not start a new attempt; leaving protection connects again if needed.
     */
    private boolean isProtect;

    public MqttUtil(MqttConfig mqttConfig) {
        this.mqttConfig = mqttConfig;
    }

    public void setOnLisntener(onMsgListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Creates the client and starts the first connect. Throws when the server address or client id
     * is not accepted.
     */
    public synchronized void start() throws MqttException {
        client = new MqttAsyncClient(mqttConfig.serverUri, mqttConfig.clientId, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                if (isStop) return;
                onStatus(STATUS_CONNECTION_LOST);
                reconnectLater();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (isStop) return;
                onMessage(new String(message.getPayload(), UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        connect();
    }

    private synchronized void connect() {
        if (isStop || isConnecting || client.isConnected()) return;
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("Token|" + mqttConfig.accessKey + "|" + mqttConfig.instanceId);
        options.setPassword(mqttConfig.TOKEN.toCharArray());
        options.setCleanSession(true);
        options.setAutomaticReconnect(false);
        isConnecting = true;
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    synchronized (MqttUtil.this) {
                        isConnecting = false;
                    }
                    if (isStop) return;
                    onStatus(STATUS_CONNECTED);
                    subscribe();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    synchronized (MqttUtil.this) {
                        isConnecting = false;
                    }
                    if (isStop) return;
                    onStatus(STATUS_CONNECT_FAIL);
                    reconnectLater();
                }
            });
        } catch (MqttException e) {
            isConnecting = false;
            onStatus(STATUS_CONNECT_FAIL);
            reconnectLater();
        }
    }

    private synchronized void reconnectLater() {
        if (isStop || isProtect) return;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
    }

    private void subscribe() {
        try {
            client.subscribe(mqttConfig.receTopic, mqttConfig.qosLevel, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    onStatus(STATUS_SUBSCRIBED);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    onStatus(STATUS_SUBSCRIBE_FAIL);
                }
            });
        } catch (MqttException e) {
            onStatus(STATUS_SUBSCRIBE_FAIL);
        }
    }

    /**
     * A payload is one MqttLiveBase as JSON. Priority 2 goes to messageArrivedHight, any other to
     * messageArrivedLow. Unreadable payloads are dropped (an exception here would make Paho close
     * the connection).
     */
    private void onMessage(String payload) {
        onMsgListenner l = listenner;
        if (l == null) return;
        MqttLiveBase bean;
        try {
            bean = gson.fromJson(payload, MqttLiveBase.class);
        } catch (Exception e) {
            return;
        }
        if (bean == null) return;
        bean.setJson(payload);
        if (bean.getPriority() == 2) {
            l.messageArrivedHight(bean);
        } else {
            l.messageArrivedLow(bean);
        }
    }

    public void publishMessage(String json, String topic) {
        try {
            client.publish(topic, json.getBytes(UTF_8), mqttConfig.qosLevel, false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    onStatus(STATUS_PUBLISHED);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    onStatus(STATUS_PUBLISH_FAIL);
                }
            });
        } catch (MqttException e) {
            onStatus(STATUS_PUBLISH_FAIL);
        }
    }

    /**
     * See isProtect. Turning protection off connects again when the connection is down.
     */
    public synchronized void setProtect(boolean protect) {
        isProtect = protect;
        if (!protect && client != null) {
            connect();
        }
    }

    /**
     * Ends this connection for good: no more attempts and no more listener calls. The client is
     * closed on a background thread so the caller is not blocked.
     */
    public synchronized void disconnect() {
        if (isStop) return;
        isStop = true;
        final MqttAsyncClient c = client;
        executor.shutdownNow();
        if (c == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    c.disconnectForcibly(0, 1000);
                } catch (Exception e) {
                }
                try {
                    c.close(true);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private void onStatus(int status) {
        onMsgListenner l = listenner;
        if (l != null && !isStop) {
            l.onStatus(status);
        }
    }

    public interface onMsgListenner {
        void messageArrivedLow(MqttBase mqttBase);

        void messageArrivedHight(MqttBase mqttBase);

        void onStatus(int status);
    }
}
