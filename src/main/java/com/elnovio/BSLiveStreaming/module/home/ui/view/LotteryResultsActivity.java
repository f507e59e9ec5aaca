/*
 * Shows the winners of one lucky draw, using the id that LiveDetailsMoreActivity passes through
 * start(). initData asks the presenter for the winner data, and onLiveLuckDrawWinnerList fills the
 * header with avatar, nickname, title, time and prize, then hands the winner list to the adapter.
 * LoadSir is registered on the RecyclerView only, so the loading, empty and error states cover
 * just the list while the header stays visible. The phone button toggles phone display in the
 * adapter and relabels itself from the first winner's state.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elnovio.BSLiveStreaming.module.home.adapter.LotteryResultsAdapter;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILotteryResultsContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.LotteryResultsPresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public class LotteryResultsActivity extends BaseMVPActivity<LotteryResultsPresenter> implements ILotteryResultsContract.View {


    /**
     * Bound root layout; loadService is registered on the list, not on this view.
     */
    @BindView(R2.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.tv_lottery_name)
    TextView tvLotteryName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    private LotteryResultsAdapter lotteryResultsAdapter;


    @Override
    protected LotteryResultsPresenter createPresenter() {
        return new LotteryResultsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_results;
    }

    public static void start(Context context,String id) {
        Intent intent = new Intent(context, LotteryResultsActivity.class);
        intent.putExtra("BSNL_id", id);
        context.startActivity(intent);
    }

    /**
     * Despite its name, this is the draw id from the "BSNL_id" extra, and it is passed unchanged
     * to liveLuckDrawWinnerList.
     */
    private String liveId;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        liveId=intent.getStringExtra("BSNL_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar under the translucent status bar gets the bar height added, as in the
        // details screen.
        BsnlStatusBarUtil.addBarHeigh(this, findViewById(R.id.layout_title));

        lotteryResultsAdapter=new LotteryResultsAdapter();

        recyclerview.setAdapter(lotteryResultsAdapter);

        // The retry path shows loading and repeats the single winner request; the empty view's
        // click listener does nothing.
        loadService= LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLooterResultsEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.liveLuckDrawWinnerList(liveId);
    }

    @OnClick({R2.id.btn_left_1, R2.id.tv_show_phone})
    public void onViewClicked(View view) {
        int id = view.getId();
          if (id == R.id.btn_left_1) {
            finish();
        } else if (id == R.id.tv_show_phone) {
              // The adapter is toggled first, and the label then follows the first winner's state
              // after that toggle: true shows the hidden_phone text, false the show_phone text.
              lotteryResultsAdapter.setIsShowPhone();
              LiveLuckWinnerDraw winnerDraw=lotteryResultsAdapter.getData().isEmpty() ? null : lotteryResultsAdapter.getData().get(0);
              // With no winners loaded, the toggle still runs but the label keeps its text.
              if (winnerDraw!=null){
                  if (winnerDraw.isShowPhone()){
                      tvShowPhone.setText(getString(R.string.hidden_phone));
                  }else {
                      tvShowPhone.setText(getString(R.string.show_phone));
                  }
              }
          }
    }

    @Override
    public void onLiveLuckDrawWinnerList(LiveLuckWinnerDraw draw) {
        // Success is shown first, so a null draw then switches to the error view, and an empty
        // winner list to the empty view.
        loadService.showSuccess();
        if (draw!=null){
            GlideApp.with((LotteryResultsActivity.this)).load(draw.getHeadimgurl()).skipMemoryCache(true).into(ivBg);
            GlideApp.with(LotteryResultsActivity.this).load(draw.getHeadimgurl()).skipMemoryCache(true).transform(new CircleCrop()).into(ivAvatar);
            tvNickName.setText(draw.getNickname());//用户昵称
            tvLiveTitle.setText(draw.getLiveTitle());//直播标题
            // createdAt is parsed as a long and divided by 1000 before formatting, so 1500000
            // becomes 1500; a non-numeric value is not caught here.
            tvTime.setText(DataUtil.getSimpleTime(Long.valueOf(draw.getCreatedAt())/1000));

            tvLotteryName.setText(getString(R.string.live_lottery_name,draw.getPrize()));
            // The header fields are filled even when the winner list is empty; only the list area
            // shows the empty state then.
            if (!CollectionUtil.isEmptyOrNull(draw.getWinnerList())){
                lotteryResultsAdapter.setNewData(draw.getWinnerList());
            }else {
                loadService.showCallback(EmptyCallback.class);
            }


        }else {
            loadService.showCallback(ErrorCallback.class);
        }

    }
}
