/*
 * Loads the personal profile and saves edits to it, sending every edit as a flat string map to the
 * service's updateInfo request. One overload changes a single field for a numeric id. The other
 * takes any number of key/value pairs and builds the map from them.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInfoContract;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoModel extends BaseModel implements IPersonInfoContract.Model {
    @Override
    public Observable<BaseHttpResult<PersonInfo>> getPersonInfo() {
        return RetrofitUtils.getRetrofitService().getPersonInfo();
    }

    /**
     * 更改个人信息  修改一个变量
     *
     * @param text 修改的内容
     * @param key  对应变量  参见 传输的数组参数说明
     */
    @Override
    public Observable<BaseHttpResult> updateInfo(int id, String key, String text) {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as text, so 7 becomes "7". If key is also "id", the next put replaces
        // that entry with text.
        map.put("id", id + "");
        map.put(key, text);
        return RetrofitUtils.getRetrofitService().updateInfo(map);
    }

    /**
     * 更改个人信息  修改多个变量
     *
     * @param keytext （String数组），第一个对应的是变量名。  第二个对应的是变量名的 值。  多个（变量名，值） 组成 一个二维数组。
     */
    @Override
    public Observable<BaseHttpResult> updateInfo(String[]... keytext) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> map = new HashMap<>();
        if (map != null) {
            // Each inner array gives a key at index 0 and its value at index 1, and entries past
            // index 1 are ignored. A later pair with the same key overwrites an earlier one, so
            // {"a","1"} then {"a","2"} sends a=2. Unlike the single-field overload, this one adds
            // no id entry.
            for (String[] kt : keytext) {
                map.put(kt[0], kt[1]);
            }
        }
        return RetrofitUtils.getRetrofitService().updateInfo(map);
    }
}
