/*
 * Declares Retrofit endpoints for live-room features: cart, coupons, goods, lucky draws, mute
 * lists, stream control, viewing statistics, chat tokens and following. Every method returns an
 * RxJava Observable of BaseHttpResult, typed with a payload bean or left raw. No request is sent
 * until a caller subscribes, and checking isSuccessFul on the result is the caller's job. GET and
 * DELETE methods pass values in the path or query string, while @FormUrlEncoded POSTs send @Field
 * values in the body; getBubble and getNotice are POSTs that carry only a path id. Paths have no
 * leading slash, so they resolve against the Retrofit base URL, and most methods add the
 * BX_Domain: api_v2 header.
 */
package com.elnovio.BSLiveStreaming.base.api.service;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.bean.HeartbeatBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveAnchor;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveUser;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawListBean;
import com.elnovio.BSLiveStreaming.module.live.bean.MiniProgramCode;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveAnchorList;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Description:直播
 */
public interface LiveService {
    // --------------------------直播店铺收藏列表---------------------------------start-------------------------------
    @GET("api/zb-live/live-goods/bookmarks-goods/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveGoods>>> getCollectionGoods(@Query("page_no") int page_no,
                                                                   @Query("page_size") int page_size,
                                                                   @Query("roundId") String roundId);
    // --------------------------直播店铺收藏列表---------------------------------end-------------------------------

    // --------------------------直播小程序码---------------------------------start-------------------------------
    @POST("api/mini-program/mini-code-url")
    @FormUrlEncoded
    Observable<BaseHttpResult<MiniProgramCode>> getMiniProgramCode(@Field("page") String page,
                                                                   @Field("scene") String scene,
                                                                   @Field("width") int width,
                                                                   @Field("clientType") int clientType);



    // --------------------------直播小程序码---------------------------------end-------------------------------

    // ------------------------直播新增购物车商品接口-------------------------start-----------------------
    @POST("api/live-bx-app-api/live-bag/add")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Object>> addShoppingCart(@Field("activity_id") String activity_id,
                                                       @Field("from_type") int from_type,
                                                       @Field("goods_id") String goods_id,
                                                       @Field("goods_type") int goods_type,
                                                       @Field("liveId") String liveId,
                                                       @Field("num") int num,
                                                       @Field("pack_type") int pack_type,
                                                       @Field("pic") String pic,
                                                       @Field("price") String price,
                                                       @Field("properties_name") String properties_name,
                                                       @Field("sku_code") String sku_code,
                                                       @Field("title") String title);

    // ------------------------直播新增购物车商品接口-------------------------end-----------------------

    // ------------------------直播编辑购物车商品接口-------------------------start-----------------------
    @POST("api/live-bx-app-api/live-bag/edit")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Object>> editShoppingCart(@Field("activity_id") String activity_id,
                                                        @Field("from_type") String from_type,
                                                        @Field("goods_id") String goods_id,
                                                        @Field("goods_type") String goods_type,
                                                        @Field("liveId") String liveId,
                                                        @Field("num") int num,
                                                        @Field("pack_type") String pack_type,
                                                        @Field("pic") String pic,
                                                        @Field("price") String price,
                                                        @Field("properties_name") String properties_name,
                                                        @Field("sku_code") String sku_code,
                                                        @Field("title") String title);

    // ------------------------直播编辑购物车商品接口-------------------------end-----------------------

    // ------------------------直播删除购物车商品接口-------------------------start-----------------------
    @POST("api/live-bx-app-api/live-bag/del/{liveId}")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Object>> removeShoppingCartBatch(@Path("liveId") String liveId,
                                                               @Field("skuListStr") String skuListStr);

    // ------------------------直播删除购物车商品接口-------------------------end-----------------------

    // ------------------------获取直播购物车列表接口-------------------------start-----------------------
    @GET("api/zb-live/live-goods/cart-goods/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveGoods>>> getCartGoods(@Query("roundId") String roundId);
    // ------------------------获取直播购物车列表接口-------------------------end-----------------------

    // ------------------------直播优惠券领取接口-------------------------start-----------------------
    @POST("api/zb-live/live-coupon/coupon/send")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> sendCoupon(@Field("couponActivityId") String couponActivityId);
    // ------------------------直播优惠券领取接口-------------------------end-----------------------

    // ------------------------直播优惠券列表接口-------------------------start-----------------------
    @POST("api/zb-live/live-coupon/list/bynone")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Coupon>>> getCouponList(@Field("pageIndex") int pageIndex ,
                                                           @Field("pageSize") int pageSize);

    // ------------------------直播优惠券列表接口-------------------------end-----------------------

    // ------------------------直播点赞接口-------------------------startt-----------------------
    @POST("api/zb-live/v2/live-round/heart-beat/{id}")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<HeartbeatBean>> sendHeart(@Path("id") String id, @Field("unuse") String unuse);
    // ------------------------直播点赞接口-------------------------end-----------------------

    // ------------------------直播发送通知接口-------------------------start-----------------------
    @POST("api/zb-live/live-notice/send")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> sendNotice(@Field("notice") String notice,
                                                @Field("roundId") String roundId,
                                                @Field("type") String type);
    // ------------------------直播发送通知接口-------------------------end-----------------------

    // ------------------------直播派发抽奖接口-------------------------start-----------------------
    @POST("api/zb-live/live-luck-draw/winner-list/send")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> sendLuckDraw(@Field("luckDrawId") String luckDrawId);
    // ------------------------直播派发抽奖接口-------------------------end-----------------------

    // ------------------------直播禁言接口-------------------------start-----------------------
    @POST("api/zb-live/live-user/forbidden")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> forbidden(@Field("roundId") String roundId,
                                         @Field("type") int type,
                                         @Field("userId") String userId);
    // ------------------------直播禁言接口-------------------------end-----------------------

    // ------------------------直播禁言,禁购列表接口-------------------------start-----------------------
    @GET("api/zb-live/live-user/forbidden/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<Forbidden>>> getForbidden(@Query("roundId") String roundId);
    // ------------------------直播禁言,禁购列表接口-------------------------end-----------------------

    // ------------------------直播查询用户是否存在-------------------------start-----------------------
    @GET("api/zb-live/live-history/user/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveUser>> getSearchUser(@Query("roundId") String roundId,
                                                       @Query("userName") String userName);
    // ------------------------直播查询用户是否存在-------------------------end-----------------------

    // ------------------------直播获取用户详情-------------------------start-----------------------
    @GET("api/zb-live/live-history/user-detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Forbidden>> getLiveUser(@Query("roundId") String roundId,
                                                       @Query("userId") String userId);
    // ------------------------直播获取用户详情-------------------------end-----------------------

    // ------------------------直播删除商品接口-------------------------start-----------------------
    @DELETE("api/zb-live/live-goods/delete/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> delGoods(@Path("id") String id);
    // ------------------------直播删除商品接口-------------------------end-----------------------

    // ------------------------直播抽奖列表接口-------------------------start-----------------------
    @GET("api/zb-live/live-luck-draw/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LuckDrawListBean>> getLuckDrawList(@Query("page") int page,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("roundId") String roundId);
    // ------------------------直播抽奖列表接口-------------------------end-----------------------

    // ------------------------直播发起抽奖接口-------------------------start-----------------------
    @POST("api/zb-live/live-luck-draw/create")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LuckDrawListBean.RecordsBean>> createLuckDraw(@Field("prize") String prize,
                                                                            @Field("roundId") String roundId,
                                                                            @Field("slogan") String slogan,
                                                                            @Field("winNum") String winNum);
    // ------------------------直播发起抽奖接口-------------------------end-----------------------

    // ------------------------直播获奖名单接口-------------------------start-----------------------
    @GET("api/zb-live/live-luck-draw/winner/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LuckDrawEnd2>> getWinningList(@Query("luckDrawId") String luckDrawId);
    // ------------------------直播获奖名单接口-------------------------end-----------------------

    // ------------------------直播背心列表接口-------------------------start-----------------------
    @GET("api/zb-live/live-waistcoat/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveWaistcoat>> getWaistcoatList(@Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    // ------------------------直播背心列表接口-------------------------end-----------------------

    // ------------------------直播背心编辑接口-------------------------start-----------------------
    @POST("api/zb-live/live-waistcoat/update")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> waistcoatUpdate(@Field("id") String id,
                                                     @Field("name") String name);
    // ------------------------直播背心编辑接口-------------------------end-----------------------

    // ------------------------直播背心新增、删除接口-------------------------start-----------------------
    @POST("api/zb-live/live-waistcoat/add")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> waistcoatAdd(@Field("nameJson") String nameJson);
    /**
     * Deletes one waistcoat entry by the id placed in the URL path. Retrofit URL-encodes the
     * value, so it stays within the single {id} segment. This is a DELETE with no body, unlike
     * waistcoatAdd above, which takes one nameJson string, and waistcoatUpdate, which sends id and
     * name as form fields.
     */
    @DELETE("api/zb-live/live-waistcoat/delete/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> waistcoatDelete(@Path("id") String id);
    // ------------------------直播背心新增、删除接口-------------------------end-----------------------

    // ----------------------直播平台精选列表接口-------------------start------------------------
    @GET("api/zb-live/live-goods/selection-goods/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveGoods>>> getPlatformGoods(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("platform") String platform,
                                                                 @Query("roundId") String roundId);
    // ------------------------直播平台精选列表接口-------------------------end-----------------------

    // ----------------------直播平台精选移除接口-------------------start------------------------
    @POST("api/zb-live/live-goods-selection-lib/selection-goods/remove")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> delPlatformGoods(@Field("goodsId") String goodsId,
                                                @Field("userId") String userId,
                                                @Field("platform") String platform);
    // ------------------------直播平台精选移除接口-------------------------end-----------------------

    // ----------------------直播泡泡商品获取接口-------------------start------------------------
    @POST("api/zb-live/live-goods/bubble/get/{roundId}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveGoods>> getBubble(@Path("roundId") String roundId);
    // ------------------------直播泡泡商品获取接口-------------------------end-----------------------

    // ----------------------直播泡泡商品更新接口-------------------start------------------------
    @POST("api/zb-live/live-goods/bubble/update")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> updateBubbleGoods(@Field("goodsId") String goodsId,
                                                 @Field("roundId") String roundId);
    // ------------------------直播泡泡商品更新接口-------------------------end-----------------------

    // ----------------------直播泡泡商品删除接口-------------------start------------------------
    @DELETE("api/zb-live/live-goods/bubble/delete")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> delBubbleGoods(@Query("goodsId") String goodsId, @Query("roundId") String roundId);
    // ------------------------直播泡泡商品删除接口-------------------------end-----------------------

    // ----------------------直播礼品包商品列表接口-------------------start------------------------
    @GET("api/zb-live/live-goods/gift-bag-goods/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<List<LiveGoods>>> get38Goods(@Query("roundId") String roundId);
    // ------------------------直播礼品包商品列表接口-------------------------end-----------------------

    // ----------------------直播商品新增接口-------------------start------------------------
    @POST("api/zb-live/live-goods/add")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> addGoods(@Field("goodsType") String goodType,
                                        @Field("packType") String packType,
                                        @Field("fromType") String fromType,
                                        @Field("goodsId") String goodId,
                                        @Field("goodsName") String goodName,
                                        @Field("roundId") String roundId,
                                        @Field("platform") String platform);

    // ----------------------直播商品列表接口-------------------start------------------------
    @GET("api/zb-live/live-goods/round-goods/list")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveGoodsList>> getLiveGoods(@Query("page") int page,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("roundId") String roundId);
    // ------------------------直播商品列表接口-------------------------end-----------------------

    // ------------------------直播继续、切流、暂停接口-------------------------start-----------------------
    @GET("api/zb-live/live-round/go-on/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> continueLive(@Path("id") String id);

    /**
     * Sends roundId and streamDeviceId as form fields in a POST body. By contrast, pauseLive below
     * sends streamDeviceId as a query parameter on a GET, and continueLive and endLive carry only
     * the round id in the path. The response is the raw BaseHttpResult with no declared payload
     * type.
     */
    @POST("api/zb-live/live-round/stream/switch")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> switchStream(@Field("roundId") String roundId,
                                            @Field("streamDeviceId") String streamDeviceId);

    @GET("api/zb-live/live-round/pause/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> pauseLive(@Path("id") String id,
                                         @Query("streamDeviceId") String streamDeviceId);
    // ------------------------直播继续、切流、暂停接口-------------------------end-----------------------

    // ------------------------直播停止接口-------------------------start-----------------------
    @GET("api/zb-live/live-round/end/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> endLive(@Path("id") String id);
    // ------------------------直播停止接口-------------------------end-----------------------

    // ------------------------直播推流接接口-------------------------start-----------------------
    @GET("api/live/push")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> pushUrl();
    // ------------------------直播推流接接口-------------------------end-----------------------

    // ------------------------直播App开播状态获取-------------------------start-----------------------
    @GET("api/zb-live/live-round/round_data/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<RoomNumber>> getRoomNumber(@Path("id") String id);

    /**
     * Fetches a round by the id in its path from the zb-live service. It shares the
     * LiveRecordsBean payload with startLive below and with getRoomNameDetails, which calls the
     * live-bx-app-api service with a roundId query instead. The one bean type is therefore parsed
     * from all three responses.
     */
    @GET("api/zb-live/live-round/detail/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveRecordsBean>> getLiveDeTail(@Path("id") String id);

    /**
     * Issued as a plain GET with no body and returns the round as LiveRecordsBean. As with every
     * method here, the request goes out only on subscription, and Retrofit's Observable is cold,
     * so each new subscription to the same Observable sends the request again.
     */
    @GET("api/zb-live/live-round/start/{id}")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveRecordsBean>> startLive(@Path("id") String id);
    // ------------------------直播App开播状态获取-------------------------end-----------------------

    // ---------------------获取主播信息-----------------------start---------------------------------
    @GET("api/live-bx-app-api/live-anchor/detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveAnchor>> getAnchorInfo(@Query("anchorId") String anchorId);
    // ---------------------获取主播信息-----------------------end---------------------------------

    //--------------------------------直播观众等级---------------------------------------start---------
    @GET("api/live-bx-app-api/live-common/audience_level/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getAudienceLevel(@Query("roundId") String roundId);
    //--------------------------------直播观众等级---------------------------------------end---------

    // ----------------------直播分享海报接口-------------------start------------------------
    @GET("api/live-bx-app-api/live-common/share-h5-url/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getLiveShareUrl();
    // ------------------------直播分享海报接口-------------------------end-----------------------


    // ------------------------进入、退出直播间接口-------------------------start-----------------------
    @POST("api/live-bx-app-api/live-statistics/into-live-round/statistics")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getIntoLive(@Field("isNewUser") String isNewUser,
                                           @Field("roundId") String roundId,
                                           @Field("viewTime") String viewTime,
                                           @Field("userId") String userId,
                                           @Field("userName") String userName);

    @POST("api/live-bx-app-api/live-statistics/out-live-round/statistics")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> getOutLive(@Field("roundId") String roundId,
                                                @Field("viewTime") String viewTime,
                                                @Field("userId") String userId,
                                                @Field("userName") String userName);
    // ------------------------进入、退出直播间接口-------------------------end-----------------------



    // ------------------------直播二维码接口-------------------------start-----------------------
    @GET("api/live-bx-app-api/live-common/wechat-subscription-qrcode/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getWechatQrCode();

    /**
     * Same shape as getWechatQrCode: a bodiless GET whose payload is declared as a String. Gson
     * therefore expects a JSON string in the data field and throws a parse error if the server
     * puts an object there.
     */
    @GET("api/live-bx-app-api/live-common/follow-qrcode/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> getFollowQrCode();

    // ------------------------直播二维码接口-------------------------end-----------------------

    // ------------------------直播详情-------------------------start-----------------------
    @GET("api/live-bx-app-api/live-round/detail/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(@Query("roundId") String roundId);

    /**
     * Requests a chat-room token for roomId and returns it inside ChatTokenBean. removeChatToken
     * below needs both the roomId and the token string, so a caller that revokes later must keep
     * the value obtained here. These two calls use the live-msg-app-api path prefix, not the
     * zb-live or live-bx-app-api prefixes used elsewhere.
     */
    @POST("api/live-msg-app-api/live/msg/chat-room-token/apply")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<ChatTokenBean>> getChatToken(@Field("roomId") String roomId);
    // ------------------------直播详情-------------------------end-----------------------

    // ------------------------直播功能-------------------------start-----------------------
    @POST("api/live-msg-app-api/live/msg/chat-room-token/revoke")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> removeChatToken(@Field("roomId") String roomId,@Field("token") String token);

    // ------------------------查看关注用户是否开播-------------------------start-----------------------
    @GET("api/live-bx-app-api/live-round/query")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveList(@Query("anchorId") String anchorId,
                                                         @Query("liveStatus") int liveStatus,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);
    // ------------------------查看关注用户是否开播-------------------------end-----------------------

    // ------------------------关注用户列表-------------------------start-----------------------
    @GET("api/live-bx-app-api/live-round/subscribe-anchor/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveAnchorList>> getLiveFollowList(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);
    // ------------------------关注用户列表-------------------------end-----------------------

    // ------------------------历史浏览列表-------------------------start-----------------------
    @GET("api/live-bx-app-api/live-round/views-history/get")
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<LiveListBean>> getLiveBrowseList(@Query("anchorId") String anchorId,
                                                               @Query("liveStatus") int liveStatus,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);
    // ------------------------历史浏览列表-------------------------end-----------------------


    // ------------------------关注、订阅、分享-------------------------start-----------------------

    @POST("api/live-bx-app-api/live-anchor/follow-anchor/operate")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<Boolean>> doFollowingAdd(@Field("roundId") String roundId,
                                                             @Field("anchorId") String anchorId,
                                                             @Field("operate") int operate,
                                                             @Field("userId") String userId);


    /**
     * Sends userId and roundId as form fields, with userId first in the Java signature.
     * doFollowingAdd above takes roundId first, so check positional arguments against each
     * signature. The response has no typed payload.
     */
    @POST("api/live-bx-app-api/live-round/subscribe")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult> subscribe(@Field("userId") String userId,
                                               @Field("roundId") String roundId);


    /**
     * Posts roundId as the single form field. Unlike subscribe, its payload is typed as String, so
     * whatever text the server places in data is passed back to the subscriber.
     */
    @POST("api/live-bx-app-api/live-statistics/share-live-round/add")
    @FormUrlEncoded
    @Headers(value = "BX_Domain:api_v2")
    Observable<BaseHttpResult<String>> shareAdd(@Field("roundId") String roundId);
    // ------------------------关注、订阅、分享-------------------------end-----------------------


    // ------------------------直播功能-------------------------end-----------------------

    @Headers(value = "BX_Domain:api_v2")
    @POST("api/zb-live/live-notice/get/{roundId}")
    Observable<BaseHttpResult<Notice>> getNotice(@Path("roundId") String roundId);
}
