/*
 * Declares empty model, view and presenter interfaces for the main login screen and binds the
 * presenter to this contract's View.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;

public interface ILoginMainContract  {

    interface Model extends IModel {

    }

    interface View extends IView {

    }

    interface Presenter extends IPresenter<ILoginMainContract.View> {

    }
}
