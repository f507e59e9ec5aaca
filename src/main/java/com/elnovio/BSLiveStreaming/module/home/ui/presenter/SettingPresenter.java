/*
 * Binds the settings view to BasePresenter with no model, since createModel returns null, and adds
 * no presenter methods of its own.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ISettingContract;

public class SettingPresenter extends BasePresenter<ISettingContract.Model
        , ISettingContract.View> implements ISettingContract.Presenter
{
    @Override
    protected ISettingContract.Model createModel()
    {
        return null;
    }
}
