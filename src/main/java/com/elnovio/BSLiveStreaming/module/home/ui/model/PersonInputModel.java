/*
 * Saves one profile field at a time. It builds a map of the numeric id and a single key/value pair
 * and passes it to the shared Retrofit service's updateInfo request.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInputContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PersonInputModel extends BaseModel implements IPersonInputContract.Model {
    /**
     * 更改个人信息  修改一个变量
     *
     * @param text 修改的内容
     * @param key  对应变量
     */
    @Override
    public Observable<BaseHttpResult> updateInfo(int id, String key, String text) {
        Map<String, String> map = new HashMap<>();
        // The id goes into the map first as text, so a key of "id" would overwrite it with the
        // given text.
        map.put("id", id + "");
        map.put(key, text);
        return RetrofitUtils.getRetrofitService().updateInfo(map);
    }
}
