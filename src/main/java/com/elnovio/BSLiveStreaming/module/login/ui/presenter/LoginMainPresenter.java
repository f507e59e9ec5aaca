/*
 * Ties the login entry screen's contract to the shared base presenter. Its createModel hands back
 * no model object.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginMainContract;

public class LoginMainPresenter extends BasePresenter<ILoginMainContract.Model, ILoginMainContract.View> implements ILoginMainContract.Presenter {
    @Override
    protected ILoginMainContract.Model createModel() {
        return null;
    }
}
