/*
 * Declares the app's HTTP endpoints as a Retrofit interface. The proxies come from RetrofitUtils,
 * whose interceptors add the token header, the fixed parameters and the routing. GET methods put
 * their arguments in the query string, and @FormUrlEncoded POST methods put them in a form body.
 * Each call returns an RxJava Observable that sends the request only when subscribed. Methods
 * returning a raw BaseHttpResult carry no typed data, and callers read only its status fields.
 */
package com.elnovio.BSLiveStreaming.base.api.service;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.setting.entity.ApplyStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description:账号、实名认证、主页与直播场次管理
 * The app's own service for login, real-name and anchor application, the home page and the
 * management of live rounds. Every call carries the BX_Domain header with value api_v2, so all of
 * them go to the same environment as LiveService. Parameters named unuse carry the empty string
 * the callers pass.
 */
public interface RetrofitService {
    // ------------------------登录-------------------------start-----------------------
    @GET("api/zb-live/user/region-code/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodeList(@Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * Sends mobile and region_code as form fields. The response has no typed data.
     */
    @POST("api/zb-live/user/sms-code/send")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getVerify(@Field("mobile") String mobile,
                                         @Field("region_code") String regionCode);

    /**
     * Retrofit sends only the declared fields, so this overload puts no invite_code in the body at
     * all.
     */
    @POST("api/zb-live/user/login")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Login>> login(@Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("region_code") String regionCode);

    @POST("api/zb-live/user/login")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Login>> login(@Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("region_code") String regionCode,
                                            @Field("invite_code") String invite_code);

    @POST("api/zb-live/user/account/sync")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> snycAccount(@Field("unuse") String unuse);
    // ------------------------登录-------------------------end-----------------------

    // ------------------------实名认证、申请主播-------------------------start-----------------------
    @GET("api/zb-live/bank/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Bank>>> getBankList();

    /**
     * An empty unuse still appears in the query string as "unuse=". A null one is left out.
     */
    @GET("api/zb-live/user/real-name/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<AuthInfo>> getRealNameInfo(@Query("unuse") String unuse);

    /**
     * All six values go into one form body. Any null argument is omitted rather than sent as
     * empty.
     */
    @POST("api/zb-live/user/real-name/submit")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<AuthStatus>> submitRealAuthInfo(@Field("real_name") String real_name,
                                                              @Field("id_card_no") String id_card_no,
                                                              @Field("bank_no") String bank_no,
                                                              @Field("bank_name") String bank_name,
                                                              @Field("bank_area") String bank_area,
                                                              @Field("bank_mobile") String bank_mobile);

    /**
     * As with snycAccount, unuse is the only field and keeps the form-encoded method valid.
     */
    @POST("api/zb-live/live-anchor/apply")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<ApplyStatus>> applyAuchor(@Field("unuse") String unuse);
    // ------------------------实名认证、申请主播-------------------------end-----------------------

    // ------------------------主页、个人信息-------------------------start-----------------------
    @GET("api/zb-live/live-user/home/detail")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail();

    /**
     * Takes no arguments. The user is known to the server only through the token header added by
     * RetrofitUtils.
     */
    @GET("api/zb-live/user/my")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<PersonMy>> getPersonMy();

    /**
     * data is the download address as a plain string.
     */
    @GET("api/zb-live/app/download-url")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getAppDownUrl();

    /**
     * unuse goes out as a query parameter just as in getRealNameInfo.
     */
    @GET("api/zb-live/app/launch")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Launch>> getLaunch(@Query("unuse") String unuse);

    /**
     * Returns the whole list in one call, with no paging parameters.
     */
    @GET("api/zb-live/live-setting/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();

    /**
     * Uses the same PersonInfo type that searchUser returns.
     */
    @GET("api/zb-live/user/info")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<PersonInfo>> getPersonInfo();

    /**
     * Keys are the PersonUpdateType names (headimgurl, nickname, sex, birthday, ...), plus id.
     */
    @POST("api/zb-live/user/info/update")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> updateInfo(@FieldMap Map<String, String> map);
    // ------------------------主页、个人信息-------------------------end-----------------------

    // ------------------------我的直播-------------------------start-----------------------
    @GET("api/zb-live/live-round/my/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveList(@Query("page") int page,
                                                         @Query("pageSize") int pageSize);

    /**
     * id is sent as form text. Success is judged from BaseHttpResult alone.
     */
    @POST("api/zb-live/live-round/delete")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> liveRoundDelete(@Field("id") String id);

    /**
     * The path is the round's report, read by id from the query string.
     */
    @GET("api/zb-live/live-round/report")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveRecordsBean>> liveRoundDetail(@Query("id") String id);

    /**
     * roundId is a String here, while the assistant endpoints take an int; both reach the server
     * as decimal text.
     */
    @GET("api/zb-live/live-luck-draw/round/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveLuckDraw>> liveLuckDrawList(@Query("roundId") String roundId);

    /**
     * luckDrawId identifies one draw, whose winners come back in LiveLuckWinnerDraw.
     */
    @GET("api/zb-live/live-luck-draw/winner/detail")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveLuckWinnerDraw>> liveLuckDrawWinnerList(@Query("luckDrawId") String luckDrawId);

    /**
     * The fields follow the order of the presenter and the model (id, title, cover, share poster,
     * intro).
     */
    @POST("api/zb-live/live-round/update")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> liveRoundUpdate(@Field("id") String id,
                                               @Field("liveTitle") String liveTitle,
                                               @Field("coverImg") String coverImg,
                                               @Field("shareImg") String shareImg,
                                               @Field("intro") String intro);
    // ------------------------我的直播-------------------------end-----------------------

    // ------------------------创建直播、助理-------------------------start-----------------------
    /**
     * Keys as CreateLiveActivity builds them: assistantItemsJson, beginTimeRound, endTimeRound,
     * coverImg, goodsItemsJson, intro, liveTitle, shareImg, showApp.
     */
    @POST("api/zb-live/live-round/create")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<CreateLive>> createLive(@FieldMap Map<String, Object> map);

    /**
     * keyword is a mobile number or a uid; region_code may be empty.
     */
    @GET("api/zb-live/user/search")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<PersonInfo>> searchUser(@Query("keyword") String keyword,
                                                      @Query("region_code") String regionCode);

    /**
     * roundId and uid go in the form body. The int roundId is written as decimal text, e.g. 42
     * becomes "roundId=42".
     */
    @POST("api/zb-live/live-assistant/add")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> addLiveHelper(@Field("roundId") int roundId,
                                             @Field("uid") String uid);

    /**
     * Takes the same two fields as addLiveHelper on a different path.
     */
    @POST("api/zb-live/live-assistant/delete")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> delLiveHelper(@Field("roundId") int roundId,
                                             @Field("uid") String uid);

    /**
     * This list pages with pageNo, while getLiveList and getZoneCodeList use page, so the names
     * are not interchangeable.
     */
    @GET("api/zb-live/live-assistant/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(@Query("roundId") int roundId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);
    // ------------------------创建直播、助理-------------------------end-----------------------

}
