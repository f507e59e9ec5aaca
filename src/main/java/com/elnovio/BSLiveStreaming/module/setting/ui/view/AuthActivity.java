/*
 * Collects a real-name and bank-card form, validates it and submits it through the presenter.
 * Depending on the server's answer, it then opens a follow-up web page or starts an application
 * step. On start it requests saved data, and the returned status fills the form and decides what
 * the submit button does: resubmit the form, or apply through applyAuthor. The bank name arrives
 * from BankListActivity as an RxBus event of type 512, and the area comes from a
 * province-city-district picker.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.RegularUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog;
import com.elnovio.BSLiveStreaming.module.setting.entity.ApplyStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthStatus;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IAuthActivityContract;
import com.elnovio.BSLiveStreaming.module.setting.ui.presenter.AuthActivityPresenter;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AuthActivity extends BaseMVPActivity<AuthActivityPresenter> implements IAuthActivityContract.View {
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_idcard)
    EditText edt_idcard;
    @BindView(R.id.edt_bankNo)
    EditText edt_bankNo;
    @BindView(R.id.edt_bankName)
    TextView edt_bankName;
    @BindView(R.id.edt_bankZone)
    TextView edt_bankZone;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected AuthActivityPresenter createPresenter() {
        return new AuthActivityPresenter();
    }

    /**
     * Loaded in initView. Its only other use is getString's null test.
     */
    Animation animation;
    /**
     * Created on first use in showDialogZone and reused afterwards, so its init and config run
     * only once.
     */
    CityPickerView cityPickerView;
    @Override
    protected int getLayoutId() {
        return  com.elnovio.BSLiveStreaming.base.R.layout.activity_auth;
    }

    @Override
    protected void initListener() {
        // Stored in disposables along with the activity's other subscriptions. Null events, and
        // events of any type other than 512, fall through without effect.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    if (baseBus == null){
                        return;
                    }
                    switch (baseBus.type){
                        // bank picked in BankListActivity
                        case 512:
                            if (edt_bankName!=null)
                                edt_bankName.setText((CharSequence) baseBus.data);
                            break;
                    }
                }));
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.elnovio.BSLiveStreaming.base.R.string.tobe_anchor);
        animation = AnimationUtils.loadAnimation(this, com.elnovio.BSLiveStreaming.base.R.anim.anim_shake);
    }

    @Override
    protected void initData() {
        // The reply arrives in getRealNameInfo below and decides what the submit button will do.
        mPresenter.getRealNameInfo();
    }

    @OnClick(R.id.edt_bankZone)
    public void showBankZoneDialog(){
       showDialogZone();
    }
    @OnClick(R.id.edt_bankName)
    public void showBankNameDialog(){
        // Opens the bank picker. The chosen bank comes back through the RxBus subscription set up
        // in initListener, not as an activity result.
        startActivity(BankListActivity.class);
    }

    /**
     * 获取edittext内容
     *
     * @param editText
     */
    private String getString(TextView editText) {
        // A missing view counts as empty, so each caller stops at its isEmpty check.
        if (editText == null) {
            return "";
        }
        // The value is trimmed, so input made only of spaces is treated as empty.
        String result = editText.getText().toString().trim();
        if (TextUtils.isEmpty(result) && animation != null) {
            return "";
        }
        return result;
    }

    @OnClick(R.id.btn_submit)
    public void submitAutinInfo(View view){
        // Fields are checked from top to bottom, and the first empty one stops the submit without
        // any message. Only a bad ID card length or a bad phone number shows a toast.
        String name = getString(edt_name);
        if (TextUtils.isEmpty(name)){
            return;
        }
        String id_card = getString(edt_idcard);
        if (TextUtils.isEmpty(id_card)){
            return;
        }else {
            // Only the length is checked. An 18-character value passes whatever characters it
            // holds, while a 15-character one, for example, is rejected.
            if (id_card.length()!=18){
                ToastUtils.showShort("输入正确格式的身份证号码");
                return;
            }
        }
        String bank_no = getString(edt_bankNo);
        if (TextUtils.isEmpty(bank_no)){
            return;
        }
        String bank_name = getString(edt_bankName);
        if (TextUtils.isEmpty(bank_name)){
            return;
        }
        String bank_zone = getString(edt_bankZone);
        if (TextUtils.isEmpty(bank_zone)){
            return;
        }
        String bank_mobile = getString(edt_mobile);
        if (TextUtils.isEmpty(bank_mobile)){
            return;
        }else {
            // RegularUtils.isPhone decides whether the format is valid. A number that fails shows
            // a toast, and nothing is sent.
            if (!RegularUtils.isPhone(bank_mobile)){
                ToastUtils.showShort("输入正确格式的手机号码");
                return;
            }
        }
        // Argument order matters: the picked area goes into the bank_area slot, matching the
        // presenter and model parameters.
        mPresenter.submitAuthInfo(name,id_card,bank_no,bank_name,bank_zone,bank_mobile);
    }

    /**
     * 弹出地址选择
     */
    public void showDialogZone() {
        // The picker is built and configured once; later calls reuse it.
        if (cityPickerView == null) {
            cityPickerView = new CityPickerView();
            cityPickerView.init(this);
            //设置数据
            CityConfig cityConfig = CommonUtils.getCityConfig(CityConfig.WheelType.PRO_CITY_DIS);
            cityPickerView.setConfig(cityConfig);

        }
        // The listener is set on every call, not only when the picker is first created.
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // re：省份
                String province_ = province.getName();
                // re：城市
                String city_ = city.getName();
                // re：区县
                String district_ = district.getName();
                // The three names are joined with no separator. A province, a city and a district
                // therefore become one run of text in the bank-area field.
                StringBuilder sb = new StringBuilder();

                sb.append(province_);
                sb.append(city_);
                sb.append(district_);

                // Guarded because unbind sets this field to null.
                if (edt_bankZone != null) {
                    edt_bankZone.setText(sb.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // 隐藏键盘
        CommonUtils.hideKeyboard(this);
        cityPickerView.showCityPicker();
    }

    @Override
    public void submitAuthInfo(boolean isSuc, AuthStatus data) {
       // Only a success that carries a non-empty certification_url opens AuthWebViewActivity. A
       // failure, null data or an empty URL leaves the screen unchanged.
       if (isSuc){
           if (data!=null){
               if (!TextUtils.isEmpty(data.certification_url)){
                   AuthWebViewActivity.start(context,"实名认证",data.certification_url);
               }
           }
       }
    }

    @Override
    public void getRealNameInfo(boolean isSuc, AuthInfo data) {
       if (isSuc){
           if (data!=null){
               edt_name.setText(data.real_name);
               edt_idcard.setText(data.id_card_no);
               edt_bankNo.setText(data.bank_no);
               edt_bankName.setText(data.bank_name);
               edt_bankZone.setText(data.bank_area);
               edt_mobile.setText(data.bank_mobile);
               // Status 3 rebinds the submit button to applyAuthor instead of form submission. Any
               // other status keeps form submission, with a toast for 2 and 4. setOnClickListener
               // replaces the listener set by the view binding. If the request fails, no rebinding
               // happens and the binding's submit listener stays.
               if (data.status==3){
                   btn_submit.setOnClickListener(v-> mPresenter.applyAuthor());
               }else {
                   if (data.status==2){
                       ToastUtils.showShort("实名认证审核中");
                   }else if (data.status==4){
                       ToastUtils.showShort("审核失败、请重新提交");
                   }
                   btn_submit.setOnClickListener(this::submitAutinInfo);
               }
           }
       }
    }

    @Override
    public void applyAnchorResult(boolean isSuc, ApplyStatus data) {
        // Only a success with createResult set opens a dialog. pageShow 1 uses setApplyWait and
        // pageShow 2 uses setApplySuccess, and both are given a listener that finishes the
        // activity. Any other pageShow value does nothing.
        if (isSuc){
            if (data!=null){
                if (data.createResult){
                    if (data.pageShow ==1){
                        AlertDialog dialog = new AlertDialog(context);
                        dialog.show();
                        dialog.setApplyWait(v-> finish());
                    }else
                    if (data.pageShow ==2){
                        AlertDialog dialog = new AlertDialog(context);
                        dialog.show();
                        dialog.setApplySuccess(v-> finish());
                    }
                }

            }
        }
    }
}
