/*
 * Shows the statistics of one finished live round and the lucky draws held during it, for the id
 * passed through start(). getIntent stores that id, initView wires the draw list and the inherited
 * loadService, and initData sends two presenter requests with the same id. Each result comes back
 * through its own contract callback: onLiveRoundDetail fills the header and stat fields, and
 * onLiveLuckDrawList shows or hides the draw section. A scroll listener switches the title bar and
 * status bar between transparent and black, and tapping a draw opens LotteryResultsActivity for
 * it.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.BsnlStatusBarUtil;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.home.adapter.LiveLuckDrawAdapter;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILiveDetailsContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.LiveDetailsPresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public class LiveDetailsMoreActivity extends BaseMVPActivity<LiveDetailsPresenter> implements ILiveDetailsContract.View {

    @BindView(R2.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_views_num)
    TextView tvViewsNum;
    @BindView(R2.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R2.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R2.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R2.id.tv_sku_num)
    TextView tvSkuNum;
    @BindView(R2.id.tv_gmv)
    TextView tvGmv;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_watch_number)
    TextView tvWatchNumber;
    @BindView(R2.id.tv_new_user)
    TextView tvNewUser;
    @BindView(R2.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R2.id.tv_max_online_num)
    TextView tvMaxOnlineNum;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.nes_scroll_view)
    NestedScrollView nesScrollView;
    @BindView(R2.id.tv_live_title)
    TextView tv_live_title;
    /**
     * Round id read from the "BSNL_id" extra; both requests in initData use it, so it must be set
     * before initData runs.
     */
    private String liveId;

    /**
     * Holds the draw records; its item clicks are set up in initListener, so it has to exist
     * before initListener runs.
     */
    private LiveLuckDrawAdapter liveLuckDrawAdapter;


    /**
     * Only way in that sets the "BSNL_id" extra; getIntent reads back the same key, so the two
     * strings must stay equal.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveDetailsMoreActivity.class);
        intent.putExtra("BSNL_id", id);
        context.startActivity(intent);
    }

    @Override
    protected LiveDetailsPresenter createPresenter() {
        return new LiveDetailsPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details_more;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar translucent with alpha 0, so the header image draws under it; the
        // scroll listener later sets the color directly.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar sits under the translucent status bar, so it is handed the bar height
        // here.
        BsnlStatusBarUtil.addBarHeigh(this, layoutTitle);

        liveLuckDrawAdapter = new LiveLuckDrawAdapter();
        // The adapter is attached empty; rows arrive later through setNewData in
        // onLiveLuckDrawList.
        recyclerview.setAdapter(liveLuckDrawAdapter);

        // Wraps layout_root so loading, empty and error states replace the whole page; the retry
        // path and the empty-view click both show LoadingCallback and then send both requests
        // again.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        initData();

                    }
                });
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // Reads the extra that start() writes; if the activity is opened another way, liveId is
        // null and is passed on to the presenter as is.
        liveId = intent.getStringExtra("BSNL_id");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left_1).setOnClickListener(view->finish());
        /***
         * 滑动代码监听
         */
        nesScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar is transparent while the scroll is less than the title height and black
                // from that height on; with a 200px title, scrollY 150 gives transparent and
                // scrollY 200 gives black.
                if (layoutTitle.getHeight() > scrollY) {
                    layoutTitle.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    // Window.setStatusBarColor needs API 21, so older devices keep only the title
                    // background change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(Color.argb(0, 0, 0, 0));
                } else {
                    layoutTitle.setBackgroundColor(context.getResources().getColor(R.color.black));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(Color.argb(255, 0, 0, 0));
                }
            }
        });

        // Item data is cast to LiveLuckDraw, and its id, not liveId, is what the results screen
        // receives.
        liveLuckDrawAdapter.setOnItemChildClickListener((adapter, view, position) -> LotteryResultsActivity.start(this,((LiveLuckDraw) adapter.getData().get(position)).getId()));
    }


    @Override
    protected void initData() {
        // Both requests use the same id; the page only leaves the loading state once
        // onLiveRoundDetail calls showSuccess.
        mPresenter.liveRoundDetail(liveId);
        mPresenter.liveLuckDrawList(liveId);
    }


    @Override
    public void onLiveRoundDetail(LiveRecordsBean bean) {
        // Success is shown before the null check, so a null bean goes straight from success to the
        // error view.
        loadService.showSuccess();
        if (bean != null) {
            tv_live_title.setText(bean.getLive_title());

            if (bean.getLive_anchor_user_v_o() != null) {
                GlideApp.with(LiveDetailsMoreActivity.this).load(bean.getLive_anchor_user_v_o().getHeadimgurl()).placeholder(R.mipmap.icon_default_head).skipMemoryCache(true).into(ivBg);
                GlideApp.with(LiveDetailsMoreActivity.this).load(bean.getLive_anchor_user_v_o().getHeadimgurl()).placeholder(R.mipmap.icon_default_head).skipMemoryCache(true).transform(new CircleCrop()).into(ivAvatar);

                tvNickName.setText(bean.getLive_anchor_user_v_o().getNickname());
            }

            // When live_round_data is null, every stat field keeps its layout text.
            if (bean.getLive_round_data() != null) {
                tvViewsNum.setText(bean.getLive_round_data().views_num);//浏览量
                tvCommentNum.setText(bean.getLive_round_data().comment_num);//评论量
                tvLikeNum.setText(bean.getLive_round_data().like_num);//点赞量
                tvShareNum.setText(bean.getLive_round_data().share_num);//分享量
                tvOrderNum.setText(bean.getLive_round_data().pay_num);//订单量
                tvUnitPrice.setText(bean.getLive_round_data().unit_price);//客单价
                tvSkuNum.setText(bean.getLive_round_data().goods_num);//商品数量
                tvGmv.setText(bean.getLive_round_data().gmv);//成交额
                tvWatchNumber.setText(bean.getLive_round_data().views_person);//观看的人数
                tvNewUser.setText(bean.getLive_round_data().add_person);//新增用户量
                tvPayNum.setText(bean.getLive_round_data().payed_person_num);

                // An empty max_person leaves tvMaxOnlineNum as it is; any other value is parsed as
                // an int.
                if (!TextUtils.isEmpty(bean.getLive_round_data().max_person)) {
                    //当最大在线人数小于100的时候直接显示观看人数
                    if (Integer.valueOf(bean.getLive_round_data().max_person) < 100) {
                        tvMaxOnlineNum.setText(bean.getLive_round_data().views_person);//观看人数
                    } else {
                        tvMaxOnlineNum.setText(bean.getLive_round_data().max_person);
                    }
                }
            }


            // Duration is parsed as a long and formatted by DataUtil.getHMS into the live_time
            // string; this runs whenever the bean is non-null, even with no round data.
            tvTime.setText(getString(R.string.live_time, DataUtil.getHMS(Long.valueOf(bean.getDuration()))));
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onLiveLuckDrawList(LiveLuckDraw draw) {
        // A null draw and an empty records list are treated the same way, hiding both the heading
        // and the list.
        if (draw != null && !CollectionUtil.isEmptyOrNull(draw.getRecords())) {
            findViewById(R.id.tv_lottery_results).setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
            liveLuckDrawAdapter.setNewData(draw.getRecords());
        } else {
            findViewById(R.id.tv_lottery_results).setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
        }

    }


}
