/*
 * Empty MVP contract: View, Presenter and Model only extend the framework base interfaces, so any
 * behaviour comes from those bases.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;

public interface IFUBeautyContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }

    interface Model extends IModel {

    }

}
