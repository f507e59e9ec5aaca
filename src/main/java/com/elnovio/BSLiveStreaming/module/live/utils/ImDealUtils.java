/*
 * Runs a live room's MQTT chat. It builds a connection from a chat token, publishes outgoing
 * messages as JSON with a priority, and turns incoming messages into RxBus events, pacing how fast
 * chat and purchase events are posted. One shared object is reached through getInstance, and
 * setToken must come before start, because start only connects when a token is present. A
 * successful connection either caches the room and queries stored chat, or fetches the audience
 * level, which sends one enter-room message. A LiveDBBus query event also triggers that fetch.
 * destroy disconnects, disposes subscriptions, clears the shared object and writes the given list
 * to the database.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.CopyUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.greendao.DaoSessionUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveDBBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveImViewBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.mqtt.MqttConfig;
import com.elnovio.BSLiveStreaming.mqtt.MqttUtil;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttBase;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.LiveIdDB;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ImDealUtils implements MqttUtil.onMsgListenner {

    FragmentActivity activity;
    MqttUtil mqttUtil;
    private ChatTokenBean chatTokenBean;
    private boolean isStart;
    /**
     * Holds the LiveDBBus subscription made in the constructor; destroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared by destroy, so the next getInstance builds a fresh object and the level callback can
     * tell that the session ended.
     */
    private static ImDealUtils instance;
    /**
     * User level stamped on outgoing messages; it stays 2 until the audience-level request
     * replaces it, and teacher messages use 4 instead.
     */
    public int level = 2;
    /**
     * Set once the enter-room message has been sent, whether the level request succeeded or
     * failed, so later level fetches do not resend it.
     */
    public boolean isSendEnter;
    /**
     * Cleared only by the first LiveDBBus query event; while it is true, every connection success
     * re-caches the room id and queries the database again.
     */
    private boolean isFirstQuery = true;
    /**
     * Counts consecutive connection failures and is reset to 0 on success.
     */
    private int mqttfailcount = 0;
    public List list;

    /**
     * Times of the last posted chat message and the last purchase message, used to space out
     * incoming events.
     */
    private long oldAddTime;
    private long oldBuyTime;

    public static ImDealUtils getInstance() {
        synchronized (ImDealUtils.class) {
            if (instance == null) {
                instance = new ImDealUtils();
            }
        }
        return instance;
    }

    /**
     * Listens for the database query event and, on the first one only, fetches the audience level
     * unless the enter message already went out; this relies on a token having been set.
     */
    public ImDealUtils() {
        disposables.add(RxBus.getDefault().toObservable(LiveDBBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveDBBus>() {
                    @Override
                    public void accept(LiveDBBus bus) throws Exception {
                        if (bus == null) return;
                        if (LiveDBBus.STATUS_QUERY == bus.status) {
                            if (isFirstQuery) {
                                isFirstQuery = false;
                                if (!isSendEnter) {
                                    getAudienceLevel(chatTokenBean.getRoundId(), 0);
                                }
                            }
                        }
                    }
                }));
    }

    public boolean isTokenEmpty() {
        return chatTokenBean == null;
    }

    public void setToken(ChatTokenBean chatTokenBean) {
        this.chatTokenBean = chatTokenBean;
    }

    /**
     * Replaces any earlier connection. Without a token it only stores the activity and marks the
     * session as started.
     */
    public void start(FragmentActivity context) {
        this.activity = context;
        if (isStart) disconnect();
        isStart = true;
        if (chatTokenBean != null) {
            try {
                //建立连接
                Random rand = new Random();
                MqttConfig mqttConfig = new MqttConfig(context);
                mqttConfig.TOKEN = chatTokenBean.getToken();
                mqttConfig.serverUri = chatTokenBean.getClientProtocol() + "://" + chatTokenBean.getEndPoint() + ":" + chatTokenBean.getClientProtocolPort();
                // Joins the group id, "@@@A", a random number from 0 to 9999 and a UUID, so each
                // start uses a different client id.
                mqttConfig.clientId = chatTokenBean.getGroupId() + "@@@A" + rand.nextInt(10000) + UUID.randomUUID().toString();
                mqttConfig.instanceId = chatTokenBean.getInstanceId();
                mqttConfig.accessKey = chatTokenBean.getAccessKey();
                mqttConfig.sendTopic = chatTokenBean.getSendTopic();
                mqttConfig.receTopic = chatTokenBean.getReceTopic();
                mqttConfig.roomId = chatTokenBean.getRoundId();
                mqttConfig.qosLevel = chatTokenBean.getQosLevel();

                // Drops any previous client before the new one is created, so only one connection
                // is held.
                if (mqttUtil != null) {
                    mqttUtil.disconnect();
                    mqttUtil = null;
                }
                mqttUtil = new MqttUtil(mqttConfig);
                mqttUtil.start();
            } catch (Exception e) {
                e.printStackTrace();
                isStart = false;
                disconnect();
                return;
            }
            // Registers this object for status and message callbacks only after start() returned
            // without throwing.
            mqttUtil.setOnLisntener(this);
        }
    }

    /**
     * Stores a deep copy; if copying throws, the exception is swallowed and the previous list is
     * kept.
     */
    public void setTemporaryList(List list) {
        try {
            this.list = CopyUtils.deepcopy(list);
        } catch (Exception e) { }
    }

    public List getTemporaryList() {
        return list;
    }

    /**
     * Order matters: the connection closes and subscriptions stop before the shared object is
     * cleared and the given list is written to the database.
     */
    public void destroy(List<MqttLiveIM> list) {
        isStart = false;
        disconnect();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        instance = null;
        LIveImDBUtils.insertDB(true, list);
    }

    public void disconnect() {
        if (mqttUtil != null) {
            mqttUtil.disconnect();
            mqttUtil = null;
        }
    }

    /**
     * Resolves the string resource through the stored activity, so nothing is sent before start
     * has run.
     */
    public void sendMsg(int type, @StringRes int hint) {
        if (activity == null) return;
        sendMsg(type, activity.getResources().getString(hint));
    }

    public void sendMsg(int type, String content) {
        sendMsg(type, content, "", false);
    }

    /**
     * Does nothing while there is no connection; otherwise every message carries the sender, the
     * time, the room, the level and a fresh UUID as its message id.
     */
    public void sendMsg(int type, String content, String username, boolean isTeacher) {
        if (mqttUtil == null) return;
        MqttLiveBase mqttBaseTemp = new MqttLiveBase();
        mqttBaseTemp.setTime(System.currentTimeMillis());
        mqttBaseTemp.setUserId(PersonInfoUtils.getUid());
        mqttBaseTemp.setUserName(TextUtils.isEmpty(username) ? PersonInfoUtils.getNickName() : username);
        mqttBaseTemp.setType(type);
        mqttBaseTemp.setActionType(1);
        mqttBaseTemp.setContent(content);
        mqttBaseTemp.setRoomId(chatTokenBean.getRoundId());
        mqttBaseTemp.setUserLevel(isTeacher ? 4 : level);
        mqttBaseTemp.setMessageId(UUID.randomUUID().toString());

        String topic = mqttUtil.mqttConfig.sendTopic;
        int priority;
        // Maps the type to a priority: 107 and 302 give 2; 104, 103, 301, 106 and 109 give 1;
        // every other type gives 3, so for example 204 is sent with priority 3.
        switch (type) {
            case 107:
            case 302:
                priority = 2;
                break;
            case 104:
            case 103:
            case 301:
            case 106:
            case 109:
                priority = 1;
                break;
            case 205:
            case 105:
            case 102:
            case 108:
            case 204:
            case 201:
            case 202:
            case 203:
            case 207:
            default:
                priority = 3;
                break;
        }
        mqttBaseTemp.setPriority(priority);

        String json = new Gson().toJson(mqttBaseTemp);
        mqttUtil.publishMessage(json, topic);

        // These four chat types are shown locally at once with isMine true, because their echoes
        // from the broker carrying the local user id are discarded in onMessageArrived.
        if (102 == type ||
                301 == type ||
                107 == type ||
                302 == type){
            mqttBaseTemp.setJson(json);
            onMessageArrived(mqttBaseTemp, true);
        }
    }

    /**
     * Low- and high-priority arrivals are handled the same way.
     */
    @Override
    public void messageArrivedLow(MqttBase mqttBase) {
        onMessageArrived(mqttBase, false);
    }

    @Override
    public void messageArrivedHight(MqttBase mqttBase) {
        onMessageArrived(mqttBase, false);
    }

    /**
     * Only MqttLiveBase messages are handled; any exception, including an interrupted sleep, is
     * printed and swallowed. The sleeps below block the calling thread.
     */
    private void onMessageArrived(MqttBase mqttBase, boolean isMine) {
        try {
            if (mqttBase instanceof MqttLiveBase) {
                MqttLiveBase bean = (MqttLiveBase) mqttBase;
                switch (bean.getType()) {
                    case 107:
                    case 301:
                    case 106:
                    case 109:
                    case 102:
                    case 302:
                        if (301 == bean.getType() ||
                                102 == bean.getType() ||
                                107 == bean.getType() ||
                                302 == bean.getType()){
                            // Drops the broker's copy of the local user's own chat message, since
                            // sendMsg already displayed it.
                            if (bean.getUserId().equals(PersonInfoUtils.getUid()) && !isMine) { //本地数据拒绝接收数据
                                return;
                            }
                        }
                        // Converts to the stored chat form, copying the room id into liveId and
                        // the user id into user_id, and keeps the record's own JSON.
                        MqttLiveIM mqttLiveIM = MqttLiveBase.toBean(bean, MqttLiveIM.class);
                        mqttLiveIM.setReceivetTime(System.currentTimeMillis());
                        mqttLiveIM.setLiveId(mqttLiveIM.getRoomId());
                        mqttLiveIM.setUser_id(mqttLiveIM.getUserId());
                        mqttLiveIM.setStrJson(new Gson().toJson(mqttLiveIM));

                        // 300 是1秒3条, 500是1秒2条, 1000是一秒1条
                        long time = System.currentTimeMillis() - oldAddTime;
                        // Keeps incoming chat at least 300 ms apart. For example, if the last one
                        // was posted 100 ms ago, this sleeps for 200 ms. Own messages are never
                        // delayed.
                        if (time < 300 && !isMine) {
                            Thread.sleep(300 - time);
                        }
                        oldAddTime = System.currentTimeMillis();
                        RxBus.getDefault().post(new LiveImViewBus(mqttLiveIM, -1, LiveImViewBus.STATUS_ADD));
                        if (!isMine) {
                            // Messages from others get a second post 150 ms after the first, and
                            // this callback blocks meanwhile. Own messages get a single
                            // LiveImViewBus(STATUS_SCROLL_BOTTOM) post instead.
                            Thread.sleep(150);
                            RxBus.getDefault().post(new LiveImViewBus(mqttLiveIM, -1, LiveImViewBus.STATUS_SCROLL_BOTTOM_ADD));
                        } else {
                            RxBus.getDefault().post(new LiveImViewBus(LiveImViewBus.STATUS_SCROLL_BOTTOM));
                        }
                        break;
                    case 104:
                    case 103:
                        // 300 是1秒3条, 500是1秒2条, 1000是一秒1条
                        time = System.currentTimeMillis() - oldBuyTime;
                        // Keeps purchase events 104 and 103 at least 500 ms apart; for example,
                        // 120 ms after the last one, this sleeps for 380 ms.
                        if (time < 500 && !isMine) {
                            Thread.sleep(500 - time);
                        }
                        oldBuyTime = System.currentTimeMillis();
                        RxBus.getDefault().post(new MqttLiveBus(bean.getType(), bean));
                        break;
                    case 201:
                    case 202:
                    case 203:
                    case 207:
                    case 108:
                    default:
                        // Every other type is forwarded as an MqttLiveBus without pacing.
                        RxBus.getDefault().post(new MqttLiveBus(bean.getType(), bean));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(int status) {
        switch (status) {
            case 1: // 连接成功
                // While no database query event has arrived yet, each success caches the room id
                // and queries the stored chat from 0; after that, a reconnect only refetches the
                // level if the enter message is still pending.
                if (isFirstQuery) {
                    //缓存到db
                    DaoSessionUtils.insertObject(new LiveIdDB(chatTokenBean.getRoundId()));
                    LIveImDBUtils.queryDB(0L, chatTokenBean.getRoundId());
                } else if (!isSendEnter) {
                    getAudienceLevel(chatTokenBean.getRoundId(), 0);
                }
                LogMqtt("连接成功");
                mqttfailcount = 0;
                break;
            case 2: // 连接失败
                LogMqtt("连接失败");
                mqttfailcount++;
                // Posts the event only at exactly the 50th consecutive failure; further failures
                // do not post again until a success resets the count.
                if (mqttfailcount == 50) {
                    RxBus.getDefault().post(new BaseBus<>(273));
                }
                break;
            case 3: // 连接丢失
                LogMqtt("连接丢失");
                break;
            case 4: // 订阅
                LogMqtt("订阅成功");
                break;
            case 5: // 订阅失败
                LogMqtt("订阅失败");
                break;
            case 6: // 发送成功
                LogMqtt("发送成功");
                break;
            case 7: // 发送失败
                LogMqtt("发送失败");
                break;
        }
    }

    /**
     * When the live bean's type is 1, this first sends a type-204 message with no content and
     * fires the continue-live call without handling its result. It then requests the level after a
     * delay of time seconds.
     */
    public void getAudienceLevel(final String roundId, int time) {
        if (LiveDataUtils.getInstance().getBean().getType() == 1) {
            getInstance().sendMsg(204, null);
            RetrofitUtils.getLiveService().continueLive(chatTokenBean.getRoundId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe();
        }
        RetrofitUtils.getLiveService().getAudienceLevel(roundId)
                .delay(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MyBaseObserver<String>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> baseBean) {
                        // Ignores a response that arrives after destroy.
                        if (instance == null) return;
                        int level = Integer.parseInt(baseBean.getData());
                        ImDealUtils.this.level = level;
                        if (!isSendEnter) {
                            isSendEnter = true;
                            // A level of 2 enters with type 302 and any other level with type 107;
                            // both types have priority 2 and are echoed locally.
                            if (2 != level) {
                                sendMsg(107, R.string.im_enter_live_room);
                            } else {
                                sendMsg(302, R.string.im_enter_live_room);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // When the request fails, the enter message is still sent once, as type
                        // 302 at the default level.
                        if (!isSendEnter) {
                            isSendEnter = true;
                            sendMsg(302, R.string.im_enter_live_room);
                        }
                    }
                });
    }

    private void Log(String msg) {
        LogLiveUtils.mqttDeal(msg);
    }

    private void LogMqtt(String msg) {
        LogLiveUtils.mqtt(msg);
    }

    /**
     * Forwards the flag only while a client exists; otherwise it is ignored.
     */
    public void setMqttProtect(boolean isCurrentProtect) {
        if (mqttUtil != null) {
            mqttUtil.setProtect(isCurrentProtect);
        }
    }
}
