/*
 * Edit screen for the nickname or the signature, opened through goPersonInput with the row id, the
 * field type and the current value. save rejects empty or unchanged text, then sends the change
 * through the presenter. On success, modifyStatus posts a PersonInfoBus event with the new text
 * and closes the screen; PersonInfoActivity then writes that text into the row it remembered.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.home.entity.resp.PersonUpdateType;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.PersonInfoBus;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInputContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.PersonInputPresenter;

/**
 * 昵称  签名修改界面
 */

public class PersonInputActivity extends BaseMVPActivity<PersonInputPresenter> implements IPersonInputContract.View {

    @BindView(R2.id.edt_sign)
    EditText edt_sign;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.iv_clear)
    ImageView iv_clear;
    String edtData;
    PersonUpdateType inputType;
    String oldData;
    private int id;

    /**
     * The extra keys written here must match the ones getIntent reads.
     */
    public static void goPersonInput(Context context, int id, PersonUpdateType type, String old) {
        Intent intent = new Intent(context, PersonInputActivity.class);
        intent.putExtra("BSNL_id",id);
        intent.putExtra("BSNL_input_type", type);
        intent.putExtra("BSNL_input_old", old);
        context.startActivity(intent);
    }

    @Override
    protected PersonInputPresenter createPresenter() {
        return new PersonInputPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_sign;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getIntent(Intent intent) {
        // Extras are read only when the type extra exists; the old value is trimmed, so text with
        // surrounding spaces counts as changed once saved.
        if (intent.hasExtra("BSNL_input_type")) {
            id = intent.getIntExtra("BSNL_id",0);
            inputType = (PersonUpdateType) intent.getSerializableExtra("BSNL_input_type");
            oldData = intent.getStringExtra("BSNL_input_old").trim();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setRightText(R.string.save, R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (inputType == PersonUpdateType.NICKNAME) {
            setMyTitle(R.string.edit_nickname);
            edt_sign.setHint(R.string.hint_nick);
            iv_clear.setVisibility(View.VISIBLE);
            // Nicknames are limited to 12 characters. A longer old value is cut to match, e.g. 15
            // characters become the first 12, so the text shown and oldData stay equal for save's
            // comparison.
            edt_sign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            if(oldData.length()> 12){
                oldData = oldData.substring(0,12);
            }
            edt_sign.setText(oldData);
        } else if (inputType == PersonUpdateType.SIGNATURE) {
            setMyTitle(R.string.edit_signature);
            edt_sign.setHint(R.string.hint_sign);
            ViewGroup.LayoutParams layoutParams = edt_sign.getLayoutParams();
            // The signature box is made 120dp tall, and its limit is 100 characters, with oldData
            // cut the same way as the nickname.
            layoutParams.height = DisplayUtils.dip2px(context,120f);
            edt_sign.setLayoutParams(layoutParams);
            edt_sign.setText(oldData);
            edt_sign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            if(oldData.length()> 100){
                oldData = oldData.substring(0,100);
            }
            edt_sign.setText(oldData);
        }
        // Puts the cursor after the existing text.
        if(!TextUtils.isEmpty(oldData)){
            edt_sign.setSelection(oldData.length());
        }
    }

    @Override
    public void modifyStatus(boolean success) {
        if (success) {
            ToastUtils.showShort(R.string.modify_succ);
            // Sends the type and the text captured in save, not the field's current text.
            RxBus.getDefault().post(new PersonInfoBus(inputType,edtData));
            finish();
        }
    }


    @OnClick(R2.id.iv_clear)
    public void clear() {
        edt_sign.setText("");
    }

    /**
     * Empty input and input equal to the trimmed, truncated oldData only show a toast; otherwise
     * the row id, field name and text go to the presenter.
     */
    public void save() {
        edtData = edt_sign.getText().toString();
        if (TextUtils.isEmpty(edtData)) {
            ToastUtils.showShort(R.string.check_input);
            return;
        }
        if(edtData.equals(oldData)){
            ToastUtils.showShort(R.string.no_change);
            return;
        }
        if (mPresenter != null) {
            mPresenter.updateInfo(id, inputType.getName(),edt_sign.getText().toString());
        }
    }

    @Override
    protected void destory() {
        super.destory();
        edtData = null;
    }
}
