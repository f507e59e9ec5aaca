/*
 * Contract for fetching banks. The presenter's getBankList takes no arguments, the model returns
 * the list inside a BaseHttpResult observable, and the view's showBankList receives a success flag
 * with that list.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;

import io.reactivex.Observable;

import java.util.List;

public interface IBankListContract {

    interface Model extends IModel{
        Observable<BaseHttpResult<List<Bank>>> getBankList();
    }

    interface View extends IView{
        void showBankList(boolean success, List<Bank> result);
    }

    interface Presenter extends IPresenter<IBankListContract.View>{
        void getBankList();
    }

}
