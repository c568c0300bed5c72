/*
 * Retrofit service for news, messages, ads, notices, image search and uploads, all under relative
 * aolsee-web paths resolved against the base URL given to createService. Most calls are GETs
 * carrying only query parameters, each wrapped in ApiResponse. The form Content-Type header they
 * declare describes no body. The exceptions are the form-encoded image search POST and the two
 * multipart upload POSTs.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.common.api.response.BootPageConfig;
import com.lantadex.huiyi.home.entity.ADBanner;
import com.lantadex.huiyi.home.entity.HospitalNoticeData;
import com.lantadex.huiyi.message.entity.MessagePageList;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.muying.entity.HuiYiTipsData;
import com.lantadex.huiyi.news.entity.ClassifysData;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.NewsClassifyData;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.response.ImgSerach;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface HospitalApi {

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/news/pageTieShi")
    Observable<ApiResponse<HuiYiTipsData>> fetchTieShiTips();

    /**
     * Same path as fetchMyNewsPage but with only classifyId, currentPage and pageSize and a
     * different response type.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/news/page")
    Observable<ApiResponse<NewsClassifyData>> fetchNewsPage(@Query("classifyId") int classifyId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/msg/setRead")
    Observable<ApiResponse<Boolean>> setMsgRead(@Query("typeId") int typeId, @Query("userId") String userId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/msg/reject")
    Observable<ApiResponse<Boolean>> rejectMsg(@Query("state") int state, @Query("unionId") String unionId, @Query("userId") String userId);

    /**
     * The boolean is sent as the text "true" or "false"; the two id bounds go as strings
     * unchanged.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/news/pageDetail")
    Observable<ApiResponse<NewsClassifyData>> fetchNewsDetail(@Query("classifyId") int classifyId, @Query("idBigger") String idBigger, @Query("idLess") String idLess, @Query("isContainSelf") boolean isContainSelf);

    /**
     * adId is a long, so large ids go out as full decimal digits with no loss.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/adApi/open/addAppAdResult.json")
    Observable<ApiResponse<String>> addAppAdResult(@Query("adId") long adId, @Query("type") int type);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/adApi/open/findAppAd.json")
    Observable<ApiResponse<AppAd>> findAppAd(@Query("adPositionId") long adPositionId, @Query("userId") String userId, @Query("unionId") String unionId);

    /**
     * classifyId and publisherType are boxed so callers can pass null, and Retrofit then leaves
     * that parameter out of the URL entirely.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/news/page")
    Observable<ApiResponse<MyNewsClassifyData>> fetchMyNewsPage(@Query("classifyId") Integer classifyId, @Query("publisherId") String publisherId, @Query("publisherType") Integer publisherType, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("unionId") String unionId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/classify/list")
    Observable<ApiResponse<List<ClassifysData>>> fetchClassifyList(@Query("unionId") String unionId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/msg/page")
    Observable<ApiResponse<MessagePageList>> fetchMsgPage(@Query("unionId") String unionId, @Query("classifyId") int classifyId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("userId") String userId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/adApi/open/findAppOpenScreenAd.json")
    Observable<ApiResponse<BootPageConfig>> findAppOpenScreenAd(@Query("userId") String userId, @Query("unionId") String unionId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("aolsee-web/imgSearch/find")
    @FormUrlEncoded
    Observable<ApiResponse<ImgSerach>> findImgSearch(@Field("img") String base64, @Field("logId") String logId, @Field("deviceType") String deviceType);

    @Multipart
    @POST("aolsee-web/open/upload")
    Observable<ApiResponse> uploadWithParts(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * description travels as a multipart part named "description", while timestamp and token go in
     * the query string rather than the body.
     */
    @Multipart
    @POST("aolsee-web/open/upload")
    Observable<ApiResponse<String>> uploadWithDescription(@Part MultipartBody.Part file, @Part("description") RequestBody descriptionString, @Query("timestamp") long timestamp, @Query("token") String token);

    /**
     * Keyed by corpId, unlike the surrounding calls, which take unionId.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/news/notice")
    Observable<ApiResponse<HospitalNoticeData>> fetchNotice(@Query("corpId") String corpId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/adApi/open/findAppBannerMinAd.json")
    Observable<ApiResponse<List<ADBanner>>> fetchBannerAds(@Query("userId") String userId, @Query("unionId") String unionId);

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/msg/typeList")
    Observable<ApiResponse<List<MessageType>>> fetchMsgTypeList(@Query("unionId") String unionId, @Query("userId") String userId);

    /**
     * Takes the same userId and unionId pair as fetchMsgTypeList, in reverse parameter order;
     * Retrofit matches by annotation name, so the order does not change the URL.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("aolsee-web/open/app/msg/isReject")
    Observable<ApiResponse<Boolean>> isReject(@Query("userId") String userId, @Query("unionId") String unionId);


}
