/*
 * Stores live-room chat messages in a greenDAO database and reads them back, with the database
 * work running on the RxJava io scheduler and the results posted over RxBus. Two static volatile
 * flags, isInsert and isQuery, keep the insert and the two query methods apart. Each of those
 * three returns early if either flag is set, sets its own flag, and clears it in its success or
 * error consumer. insertDB calls getDBLastTime so that it writes only messages newer than the
 * newest stored row, and del calls it to find rooms that have gone quiet. Outcomes go out as
 * LiveDBBus status events, and message lists and scroll requests go out as LiveImViewBus events.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.text.TextUtils;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.util.CopyUtils;
import com.elnovio.BSLiveStreaming.greendao.DaoSessionUtils;
import com.elnovio.BSLiveStreaming.greendao.auto.MqttLiveIMDao;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveDBBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveImViewBus;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.LiveIdDB;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class LIveImDBUtils {
    private static volatile boolean isInsert;
    private static volatile boolean isQuery;

    /**
     * 插入数据库
     */
    public static synchronized void insertDB(final boolean isExit, final List<MqttLiveIM> list) {
        // Outside of exit, a batch is written only once 120 or more messages have built up; for
        // example, 119 pending messages return here and nothing is stored.
        if (!isExit && list.size() < 120) {//如果不是退出插入 就控制一下插入的数量
            return;
        }
        Log("开始插入数据库" + isInsert + "," + isQuery);
        // A running insert or query drops this call rather than queueing it, so the caller has to
        // retry later with the same list.
        if (isInsert || isQuery || list == null || list.isEmpty()) {
            return;
        }
        // The flag is set on the calling thread inside the synchronized method, so a second call
        // made before the io work starts already sees it and returns.
        isInsert = true;
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                isInsert = true;
                // All later steps use the list returned by CopyUtils.deepcopy, not the caller's
                // list, which may keep changing on other threads.
                List<MqttLiveIM> lastArr = CopyUtils.deepcopy(list);
                // On a normal flush only the first 100 messages are kept, trimmed from the end;
                // for example, 130 messages lose indices 129 down to 100.
                if (!isExit && lastArr.size() > 100) {//如果是退出 保存全部数据
                    for (int i = lastArr.size() - 1; i >= 100; i--) {
                        lastArr.remove(i);
                    }
                }
                // Posts one LiveImViewBus(0, STATUS_REMOVE) event per message kept in the batch.
                for (int i = 0; i < lastArr.size(); i++) {
                    RxBus.getDefault().post(new LiveImViewBus(0, LiveImViewBus.STATUS_REMOVE));
                }
                // The cutoff time comes from the first message's liveId and is applied to the
                // whole batch. It is 0 when that room has no stored rows, so then every message
                // passes.
                long time = getDBLastTime(lastArr.get(0).getLiveId());
                for (int i = 0; i < lastArr.size(); i++) {
                    // Each insert has its own try block, so one failing row is logged and the
                    // remaining rows are still tried.
                    try {
                        // 只插入比库中最新一条更新的消息
                        if (time < lastArr.get(i).getReceivetTime()) {
                            Log("插入数据库:" + i);
                            DaoSessionUtils.insertObject(lastArr.get(i));
                        }
                    } catch (Exception e) {
                        Log("插入数据库失败:" + e.getMessage());
                    }
                }
                // A dummy item is emitted so that the success consumer runs and clears isInsert.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the flag here on failure matters: without it every later insert
                        // or query would return early for good.
                        isInsert = false;
                        RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_INSERT, false));
                        {
                            Log("插入数据库失败:");
                        }
                    }
                }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_INSERT, true));
                isInsert = false;
            }
        });
    }

    /**
     * 查询数据库 10条
     */
    public static synchronized void queryDB(final long time, final String liveId) {
        // The same busy check as insertDB, so a page query never overlaps a write or another
        // query.
        if (isInsert || isQuery) {
            return;
        }
        Log("是否正在插入数据库:" + isInsert);
        isQuery = true;
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                isQuery = true;
                List<WhereCondition> list = new ArrayList<>();
                // A time of 0 loads the first page, made of messages older than now. Otherwise the
                // page holds messages strictly older than the given time, so passing the oldest
                // shown message's time pages backward through the history.
                list.add(MqttLiveIMDao.Properties.ReceivetTime.lt(time == 0 ? System.currentTimeMillis() : time));
                list.add(MqttLiveIMDao.Properties.LiveId.eq(liveId));
                // The limit is 10 rows, ordered by ReceivetTime with the same ordering flag that
                // getDBLastTime uses. The page is reversed further down before it is posted.
                List<MqttLiveIM> arr = DaoSessionUtils.query(MqttLiveIM.class, list, 10, true, MqttLiveIMDao.Properties.ReceivetTime);
                if (arr != null && !arr.isEmpty()) {
                    Gson gson = new Gson();
                    for (int i = 0; i < arr.size(); i++) {
                        // Each row is rebuilt from its stored strJson, and its strJson is then
                        // rewritten from the parsed object, so the list holds fresh objects
                        // instead of the DAO's entities.
                        MqttLiveIM im = gson.fromJson(arr.get(i).getStrJson(), MqttLiveIM.class);
                        im.setStrJson(new Gson().toJson(im));
                        arr.set(i, im);
                    }
                    Collections.reverse(arr);
                    emitter.onNext(arr);
                } else {
                    // An empty page is passed on as an empty list (RxJava 2 rejects null items).
                    emitter.onNext(new ArrayList<MqttLiveIM>());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log("数据库查询失败");
                        RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY, false));
                        isQuery = false;
                    }
                }).subscribe(new Consumer<List<MqttLiveIM>>() {
            @Override
            public void accept(List<MqttLiveIM> list) throws Exception {
                // This runs on an io thread, not the main thread, so the Thread.sleep below blocks
                // only that thread.
                Log("数据库读写完成" + list.size());
                RxBus.getDefault().post(new LiveImViewBus(list, 0, LiveImViewBus.STATUS_ADD_LIST));
                RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY, true));
                Thread.sleep(100);
                // Only the first page (time 0) posts STATUS_SCROLL_BOTTOM, which is sent after the
                // list and the 100 ms pause.
                if (time == 0) {
                    RxBus.getDefault().post(new LiveImViewBus(LiveImViewBus.STATUS_SCROLL_BOTTOM));
                }
                // isQuery is cleared only after all the posts and the pause, so a new page request
                // cannot start while the view is still taking this one.
                isQuery = false;
            }
        });
    }

    /**
     * 按用户查询数据库
     */
    public static synchronized void queryDBUser(final String liveId, final String userId) {
        // The same busy check as queryDB; both query methods share isQuery.
        if (isInsert || isQuery) {
            return;
        }
        Log("是否正在插入数据库:" + isInsert);
        isQuery = true;
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                isQuery = true;
                List<WhereCondition> list = new ArrayList<>();
                list.add(MqttLiveIMDao.Properties.ReceivetTime.lt(System.currentTimeMillis()));
                list.add(MqttLiveIMDao.Properties.LiveId.eq(liveId));
                // An empty or null userId drops the user filter, so all of the room's messages are
                // returned.
                if (!TextUtils.isEmpty(userId)) {
                    list.add(MqttLiveIMDao.Properties.User_id.eq(userId));
                }
                // A limit of 0 is passed here, unlike the page size of 10 in queryDB.
                List<MqttLiveIM> arr = DaoSessionUtils.query(MqttLiveIM.class, list, 0, true, MqttLiveIMDao.Properties.ReceivetTime);
                if (arr != null && !arr.isEmpty()) {
                    Gson gson = new Gson();
                    for (int i = 0; i < arr.size(); i++) {
                        MqttLiveIM im = gson.fromJson(arr.get(i).getStrJson(), MqttLiveIM.class);
                        im.setStrJson(new Gson().toJson(im));
                        arr.set(i, im);
                    }
                    Collections.reverse(arr);
                    emitter.onNext(arr);
                } else {
                    emitter.onNext(new ArrayList<MqttLiveIM>());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log("数据库查询失败");
                        RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY, false));
                        isQuery = false;
                    }
                }).subscribe(new Consumer<List<MqttLiveIM>>() {
            @Override
            public void accept(List<MqttLiveIM> list) throws Exception {
                Log("数据库读写完成" + list.size());
                // Unlike queryDB, the result goes out only as a LiveDBBus STATUS_QUERY_USER event
                // that carries the list; no LiveImViewBus event is posted.
                RxBus.getDefault().post(new LiveDBBus(LiveDBBus.STATUS_QUERY_USER, true, list));
                isQuery = false;
            }
        });
    }

    /**
     * Returns the ReceivetTime of the first row of the room's messages, in the same ordering as
     * the page query, which insertDB treats as the newest stored time. It returns 0 when the room
     * has no rows.
     */
    public static long getDBLastTime(String liveId) {
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(MqttLiveIMDao.Properties.LiveId.eq(liveId));

        List<MqttLiveIM> arr = DaoSessionUtils.query(MqttLiveIM.class, conditionList, 1, true, MqttLiveIMDao.Properties.ReceivetTime);
        if (arr != null && !arr.isEmpty()) {

            return arr.get(0).getReceivetTime();
        }
        return 0l;
    }

    /**
     * Runs without the busy flags, so it can overlap an insert or a query.
     */
    public static void del() {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Each stored LiveIdDB record is checked on its own, and the cleanup covers only
                // rooms that have such a record.
                List<LiveIdDB> list = DaoSessionUtils.query(LiveIdDB.class, null, 0, false, null);
                if (list != null && !list.isEmpty()) {
                    for (LiveIdDB l : list) {
                        long time = getDBLastTime(l.getLiveId());
                        // 删除超过一天没有新消息的直播间记录
                        if (86400000L < System.currentTimeMillis() - time) {
                            List<WhereCondition> conditionList = new ArrayList<>();
                            conditionList.add(MqttLiveIMDao.Properties.LiveId.eq(l.getLiveId()));

                            // The room's messages are deleted before its LiveIdDB record.
                            DaoSessionUtils.delete(MqttLiveIM.class, conditionList);
                            DaoSessionUtils.deleteObject(l);
                        }
                    }
                    emitter.onNext(null);
                    emitter.onComplete();
                } else {
                    emitter.onNext(null);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    // Errors are dropped here without a log entry or a bus event.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).subscribe(new Consumer<List<MqttLiveIM>>() {
            @Override
            public void accept(List<MqttLiveIM> list) throws Exception {

            }
        });
    }

    /**
     * All log lines go through LogLiveUtils.mqttDeal.
     */
    private static void Log(String message) {
        LogLiveUtils.mqttDeal(message);
    }
}
