/*
 * Supplies the bank list request from the shared Retrofit service as an Observable, leaving
 * subscription and threading to the presenter that creates this model.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IBankListContract;

import io.reactivex.Observable;

import java.util.List;

public class BankListModel extends BaseModel implements IBankListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Bank>>> getBankList() {
        return RetrofitUtils.getRetrofitService().getBankList();
    }
}
