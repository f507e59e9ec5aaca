/*
 * Bottom popup listing one user's chat messages in the current live session. onCreate binds the
 * list, registers two RxBus subscribers, then posts a LiveCacheChatBus take request. A callback
 * event carrying cached messages is filtered to userId and shown, which triggers a database query
 * for the same bean id and user. A LiveDBBus STATUS_QUERY_USER result is merged with what is
 * already shown, deduplicated and sorted by receive time. The subscriptions are disposed when the
 * popup is dismissed.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveChatRecordHolder;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveCacheChatBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveDBBus;
import com.elnovio.BSLiveStreaming.module.live.utils.LIveImDBUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 *
 * 直播间聊天记录
 *
 */
public class LiveChatRecordPop extends BottomPopupView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LiveDataUtils liveDataUtils;
    protected LoadService loadService;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Every row is built by LiveChatRecordHolder, whatever the viewType.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveChatRecordHolder(parent);
        }
    };

    /**
     * Id of the user whose messages are shown; it is compared with each cached message's getUserId
     * and passed to the database query.
     */
    private String userId;


    public LiveChatRecordPop(@NonNull Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    protected int getImplLayoutId() {
        return R.layout.pop_live_chat_record;
    }

    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        // initListener also registers loadService, which setListData uses, so it has to run before
        // any data is set.
        initListener();
        // The subscriber registered above acts only on events whose status is
        // STATUS_NOTICE_CALLBACK.
        RxBus.getDefault().post(new LiveCacheChatBus(LiveCacheChatBus.STATUS_NOTICE_TAKE));
    }

    protected void initListener(){
        // Events are observed on the main thread because the handlers update the adapter and the
        // load state.
        disposables.add(RxBus.getDefault().toObservable(LiveCacheChatBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveCacheChatBus>() {
                    @Override
                    public void accept(LiveCacheChatBus liveCacheChatBus) throws Exception {
                        if(liveCacheChatBus == null){
                            return;
                        }
                        if(LiveCacheChatBus.STATUS_NOTICE_CALLBACK == liveCacheChatBus.getStatus()){
                            // Keeps only messages from userId. For example, if five cached
                            // messages include two from this user, the list shows just those two
                            // and replaces whatever it held before.
                            List<MqttLiveIM> _list = new ArrayList<>();
                            for (int i = 0; i < liveCacheChatBus.getList().size(); i++){
                                MqttLiveIM im = (MqttLiveIM) liveCacheChatBus.getList().get(i);
                                if(userId.equals(im.getUserId())){
                                    _list.add(im);
                                }
                            }
                            setListData(true, _list, true);
                            // Once the cached messages are shown, stored history for this bean id
                            // and user is requested; the LiveDBBus subscriber below merges a
                            // STATUS_QUERY_USER result into the list.
                            LIveImDBUtils.queryDBUser(liveDataUtils.getBean().getId(), userId);
                        }
                    }
                }));




        disposables.add(RxBus.getDefault().toObservable(LiveDBBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveDBBus>() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void accept(LiveDBBus liveDBBus) throws Exception {
                        if(liveDBBus == null){
                            return;
                        }
                        if(LiveDBBus.STATUS_QUERY_USER == liveDBBus.status){
                            // The LinkedHashSet drops items that are equal by equals and hashCode; the
                            // list is then put in the order the messages were received.
                            List<MqttLiveIM> list = adapter.getData();
                            // The adapter's own data list is changed in place here and then passed
                            // back through setListData to refresh the view.
                            list.addAll(liveDBBus.getList());
                            LinkedHashSet h = new LinkedHashSet(list);
                            list.clear();
                            list.addAll(h);
                            // Example: shown [A at t=5, B at t=9] plus a query result [B, C at
                            // t=7] becomes A, B, C after deduplication, and A, C, B after sorting
                            // by getReceivetTime.
                            Collections.sort(list, new Comparator<MqttLiveIM>() {
                                @Override
                                public int compare(MqttLiveIM a, MqttLiveIM b) {
                                    return Long.compare(a.getReceivetTime(), b.getReceivetTime());
                                }
                            });
                            setListData(true, list, true);
                        }
                    }
                }));

        // The reload listener and the empty view's click listener do nothing; the empty state only
        // applies the chat-record layout of EmptyCallback.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setChatRecordEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
    }

    /**
     * When b is true, _list replaces the list; when b is false, _list is appended if it is not
     * null. The empty callback appears only when both the adapter data and _list are empty.
     * Otherwise, hasMore set to true ends load-more, and false leaves load-more marked complete.
     */
    public void setListData(boolean b, List _list, boolean hasMore) {
        if (b) {
            adapter.setNewData(_list);
        } else if (_list != null) {
            adapter.addData(_list);
        }

        loadService.showSuccess();

        adapter.loadMoreComplete(true);

        if (adapter.getData().size() == 0 && (_list == null || _list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (hasMore) {
            adapter.loadMoreEnd();
        }
    }

    protected void onDismiss() {
        super.onDismiss();

        if(disposables != null){
            // Disposing both bus subscriptions stops events from reaching the adapter after the
            // popup closes.
            disposables.dispose();
            disposables.clear();
        }
    }


    @OnClick(R.id.tv_back)
    public void onClickBack() {
        dismiss();
    }
}
