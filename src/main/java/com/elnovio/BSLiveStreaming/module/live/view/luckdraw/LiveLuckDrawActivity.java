/*
 * Shows the result of one lucky draw: the host's avatar, name and stream title, the draw's start
 * time, and the list of winners. The draw id arrives as an intent extra. The presenter fetches the
 * winner list for that id and calls back into showWinningList, which fills the header and the
 * adapter. A reload listener on the error layout repeats the same fetch. The isShowMobile flag is
 * shared by the toggle button and each fetch, so phone numbers keep the chosen visibility across
 * reloads.
 */
package com.elnovio.BSLiveStreaming.module.live.view.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveLuckDrawAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;
import com.elnovio.BSLiveStreaming.module.live.bean.WinnerListEmptyBean;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveLuckDrawContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveLuckDrawPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class LiveLuckDrawActivity extends BaseMVPActivity<LiveLuckDrawPresenter> implements ILiveLuckDrawContract.View {

    /**
     * Intent extra key for the draw id; start writes it and getIntent reads it back.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_winning_list_title)
    TextView tv_winning_list_title;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.tv_show_phone)
    TextView tv_show_phone;
    @BindView(R2.id.layout_error)
    View layout_error;

    private LiveLuckDrawAdapter adapter;

    /**
     * Draw id from the launch intent, used for the first fetch and for every reload.
     */
    private String luckDrawId;
    private LiveDataUtils liveDataUtils;
    /**
     * Whether winners' phone numbers are shown; it starts false, flips on each toggle click, and
     * is reapplied to every freshly loaded winner list.
     */
    boolean isShowMobile;

    /**
     * Launches the screen for one draw, passing the id under EXTRA_ID.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveLuckDrawActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected LiveLuckDrawPresenter createPresenter() {
        return new LiveLuckDrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luck_draw;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // liveDataUtils is captured here, so this must run before initView, which reads the shared
        // bean's start time from it.
        luckDrawId = intent.getStringExtra(EXTRA_ID);
        liveDataUtils = LiveDataUtils.getInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag is set ahead of the superclass setup, so the screen opens without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new LiveLuckDrawAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerview);

        // The start time comes from the shared live-data bean rather than the fetched draw result,
        // formatted to the second with dots between the date parts.
        tv_time.setText(DataUtil.getTimeStr(liveDataUtils.getBean().getBegin_time(), "yyyy.MM.dd HH:mm:ss"));

    }

    @Override
    protected void initListener() {
        // Registering on layout_error lets LoadSir switch that area between success and error
        // states; a reload tap refetches the same draw id.
        loadService = LoadSir.getDefault().register(layout_error, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getWinningList(luckDrawId);
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter.getWinningList(luckDrawId);
    }

    @Override
    public void showWinningList(LuckDrawEnd2 item) {
        // The success state is shown first and then replaced by the error callback when the
        // presenter delivers null, so a failed load leaves the retry screen up.
        loadService.showSuccess();

        if (item == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }

        // The same head image URL feeds two views: a circle-cropped avatar and an uncropped
        // background. Both skip the memory cache and show the default head until loaded.
        GlideApp.with(this)
                .load(item.getHeadimgurl())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_head)
                .transform(new CircleCrop())
                .into(ivAvatar);

        GlideApp.with(this)
                .load(item.getHeadimgurl())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_head)
                .into(ivBg);

        tv_name.setText(item.getNickname());
        tv_title.setText(item.getLiveTitle());

        // With no winners, a single WinnerListEmptyBean row stands in. setPhone is not called here
        // because it casts each row to WinnerListBean. The title and phone toggle are left as they
        // were.
        if (item.getWinnerList() == null || item.getWinnerList().isEmpty()) {
            List<MultiItemEntity> list = new ArrayList<>();
            list.add(new WinnerListEmptyBean());
            adapter.setNewData(list);
        } else {
            List list = item.getWinnerList();
            adapter.setNewData(list);
            // Reapplies the current toggle to the new rows, so a reload after the user chose to
            // show numbers keeps them shown.
            setPhone(isShowMobile);

            // The prize value is formatted into the localized winning-list title string.
            tv_winning_list_title.setText(String.format(context.getResources().getString(R.string.live_winning_list_title), item.getPrize()));
            tv_show_phone.setVisibility(View.VISIBLE);
            tv_winning_list_title.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R2.id.tv_show_phone)
    public void onCliclShowPhone() {
        // Each tap flips the shared flag, so two taps return to hidden numbers.
        isShowMobile = !isShowMobile;
        setPhone(isShowMobile);
    }

    @OnClick(R2.id.iv_back)
    public void onCliclFinish() {
        onBackPressed();
    }

    /**
     * Updates the toggle's label and copies the flag onto each winner row, then asks the adapter
     * to redraw. Every row must be a WinnerListBean for the cast to hold.
     */
    private void setPhone(boolean isShowMobile) {
        tv_show_phone.setText(isShowMobile ? "隐藏手机号" : "显示手机号");
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((LuckDrawEnd2.WinnerListBean) adapter.getData().get(i)).setShowMobile(isShowMobile);
        }
        adapter.notifyItemRangeChanged();
    }

}
