/*
 * Presenter bound to IFUBeautyContract whose createModel returns null and which declares no
 * request methods of its own.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.live.contract.IFUBeautyContract;

public class FUBeautyPresenter extends BasePresenter<IFUBeautyContract.Model, IFUBeautyContract.View>
        implements IFUBeautyContract.Presenter {
    @Override
    protected IFUBeautyContract.Model createModel() {
        return null;
    }
}
