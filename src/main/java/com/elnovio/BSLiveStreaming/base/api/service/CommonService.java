/*
 * Declares two Retrofit endpoints that send the BX_Domain: api_v2 header. collectList posts a
 * string as the form field data and returns an EventResponse Observable. uploadPicsNew sends its
 * parts as multipart and returns a Call, which the caller must execute or enqueue itself.
 */
package com.elnovio.BSLiveStreaming.base.api.service;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.EventResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonService {

    @POST("api/heap/v2/batch/collect")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<EventResponse> collectList(@Field("data") String data);


    @POST("api/bsnl-oss/appUpload")
    @Headers(value = "BX_Domain:api_v2")
    @Multipart
    Call<BaseHttpResult> uploadPicsNew(@Part List<MultipartBody.Part> files);//上传图片

}
