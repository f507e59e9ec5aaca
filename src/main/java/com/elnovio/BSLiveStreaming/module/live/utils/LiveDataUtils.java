/*
 * Holds the current live room's LiveRecordsBean and chat token in one process-wide instance. Its
 * constructor subscribes to RxBus BaseBus events. Each type-257 event replaces the stored bean,
 * and the first such event also posts a type-258 event. The static helpers read the shared
 * instance and return false or null when there is no instance or no bean. release drops the
 * subscription and the instance, so the next getInstance builds a new one with a new subscription
 * and isStart reset to false.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于缓存各个activity数据
 */
public class LiveDataUtils {

    private LiveRecordsBean bean;
    private ChatTokenBean chatTokenBean;
    private static volatile LiveDataUtils instance = null;
    /**
     * Owns the bus subscription made in initListener; release disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Makes sure the 258 event is posted only once for each instance, however many 257 events
     * arrive.
     */
    private boolean isStart;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build only one
     * instance.
     */
    public static LiveDataUtils getInstance() {
        if (instance == null) {
            synchronized (LiveDataUtils.class) {
                if (instance == null) {
                    instance = new LiveDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so any direct construction registers its own bus listener apart
     * from the shared instance.
     */
    public LiveDataUtils() {
        initListener();
    }

    private void initListener() {
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus dataBus) throws Exception {
                        if (dataBus == null) return;
                        switch (dataBus.type) {
                            case 257://房间信息
                                // The cast assumes a type-257 event always carries a
                                // LiveRecordsBean.
                                bean = (LiveRecordsBean) dataBus.data;
                                if (!isStart) {
                                    isStart = true;
                                    RxBus.getDefault().post(new BaseBus<>(258));//开聊天
                                }
                                break;
                        }
                    }
                }));
    }

    /**
     * Only bean and the instance reference are cleared here; chatTokenBean stays on the discarded
     * object.
     */
    public void release() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        bean = null;
        instance = null;
    }

    public LiveRecordsBean getBean() {
        return bean;
    }

    public void setBean(LiveRecordsBean bean) {
        this.bean = bean;
    }

    public ChatTokenBean getChatTokenBean() {
        return chatTokenBean;
    }

    public void setChatTokenBean(ChatTokenBean chatTokenBean) {
        this.chatTokenBean = chatTokenBean;
    }

    public static boolean isLive() {
        // Only live_status 3 counts as live.
        if (instance != null && instance.getBean() != null && instance.getBean().getLive_status() == 3) {
            return true;
        }
        return false;
    }

    public static boolean isEnd() {
        // live_status 5, 6 and 7 each count as ended.
        if (instance != null && instance.getBean() != null && (instance.getBean().getLive_status() == 5 ||
                instance.getBean().getLive_status() == 6 || instance.getBean().getLive_status() == 7)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no instance yet or no room bean has arrived.
     */
    public static String getCurLiveId() {
        if (instance != null && instance.getBean() != null) {
            return instance.getBean().getId();
        }
        return null;
    }

    public static String getCurLiveTitle() {
        if (instance != null && instance.getBean() != null) {
            return instance.getBean().getLive_title();
        }
        return null;
    }
}
