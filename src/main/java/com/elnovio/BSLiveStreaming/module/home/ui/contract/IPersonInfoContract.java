/*
 * Declares the MVP contract for reading and editing the user's profile. The Model fetches
 * PersonInfo and sends updates either as one id, key and text, or as any number of string arrays.
 * The View receives the loaded info through showPersonInfo and the result of each edit through
 * modifyStatus.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import io.reactivex.Observable;

public interface IPersonInfoContract {
    interface Model extends IModel {
        Observable<BaseHttpResult> updateInfo(int id, String key, String text);

        /**
         * The varargs form takes several string arrays in one call; the layout of each array is
         * left to the implementing Model.
         */
        Observable<BaseHttpResult> updateInfo(String[]... values);

        Observable<BaseHttpResult<PersonInfo>> getPersonInfo();
    }

    interface  View extends IView {
        void showPersonInfo(PersonInfo info);

        void modifyStatus(MenuItem menuItem, String extra, boolean result);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Each update takes a MenuItem, the same type that modifyStatus later gives back to the
         * View along with an extra string and a success flag.
         */
        void updateInfo(MenuItem menuItem,String msg, String code, String value);

        void updateInfo(MenuItem menuItem,String msg, String[]... values);

        void getPersonInfo();
    }
}
