/*
 * Shows a LiveHelperFragment for choosing a helper, given an id and a list of PersonInfo passed
 * through start. initData reads the "BSNL_id" and "BSNL_list" extras, hands both to the fragment
 * and places the fragment in R.id.container.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import java.io.Serializable;
import java.util.List;

public class LiveHelperActivity extends BaseMVPActivity {
    private int roundId;
    private List<PersonInfo> liveGoods;
    private LiveHelperFragment fragment;

    public static void start(Context context, int index, List<PersonInfo> liveGoods) {
        Intent intent = new Intent(context, LiveHelperActivity.class);
        intent.putExtra("BSNL_id", index);
        // The list must be Serializable at runtime, as an ArrayList is, or this cast throws.
        intent.putExtra("BSNL_list", (Serializable) liveGoods);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.select_helper);
    }

    @Override
    protected void initData() {
        liveGoods = (List<PersonInfo>) getIntent().getSerializableExtra("BSNL_list");
        // Falls back to -1 when the extra is absent, and the fragment then receives -1 as roundId.
        roundId = getIntent().getIntExtra("BSNL_id", -1);
        fragment = LiveHelperFragment.getInstance(roundId, liveGoods);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_single_fragment_title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
