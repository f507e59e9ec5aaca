/*
 * Settings screen. It titles the page, shows the version name prefixed with v, and handles clicks
 * on two rows. The personal-info row opens PersonInfoActivity. The logout row first asks for
 * confirmation in an XPopup dialog; on confirm it logs out through LoginSDK, opens the login
 * screen and finishes this activity.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.utils.AppUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ISettingContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.SettingPresenter;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginMainActivity;
import com.elnovio.BSLiveStreaming.sdks.LoginSDK;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 设置页面
 */

public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements ISettingContract.View {

    /**
     * Set by SettingActivity_ViewBinding from R.id.tv_version, which must be present in the
     * layout.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("设置");
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The label is the letter v followed by whatever AppUtils returns for this context.
        tvVersion.setText("v" + AppUtils.getVersionName(this));
    }

    /**
     * One handler serves both rows. The binding passes in the clicked view, and its id picks the
     * branch; any other id does nothing.
     */
    @OnClick({R.id.tv_person, R.id.tv_login_out})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_person) {
            startActivity(PersonInfoActivity.class);
        } else if (i == R.id.tv_login_out) {
            // Nothing happens until the user confirms. No cancel action is given, so declining
            // runs no code here.
            new XPopup.Builder(this)
                    .asConfirm("提示", "是否确认退出登录？", "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The order is logout, then open the login screen, then
                                    // finish. Finishing removes this page, so going back from the
                                    // login screen does not return here.
                                    LoginSDK.logout("");
                                    startActivity(LoginMainActivity.class);
                                    finish();
                                }
                            }, null, false)
                    .bindLayout(R.layout.common_popup)
                    .show();
        }
    }

}
