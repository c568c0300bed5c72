/*
 * Declares the Retrofit search endpoints as RxJava Observables, and each request starts only when
 * the Observable is subscribed. Hot words, tips, click records and selections come wrapped in
 * ApiResponse, while every search call returns its result type unwrapped. Many methods share the
 * spider/api/newSearch path with identical query parameters; the type query value is sent as
 * given, and the method chosen decides which class the body is parsed into. Two methods take a
 * full @Url instead of a fixed path.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.searches.entity.CorpBean;
import com.lantadex.huiyi.searches.entity.DeptsBean;
import com.lantadex.huiyi.searches.entity.DoctsBean;
import com.lantadex.huiyi.searches.entity.HotWordBean;
import com.lantadex.huiyi.searches.entity.JibBean;
import com.lantadex.huiyi.searches.entity.NewsBean;
import com.lantadex.huiyi.searches.entity.SearchResult;
import com.lantadex.huiyi.searches.entity.Selection;
import com.lantadex.huiyi.searches.entity.ZzkBean;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The form-urlencoded Content-Type header is attached to every method as a static header; all
 * parameters travel in the query string.
 */
public interface SearchApi {

    /**
     * Fetches hot words for one unionId; Retrofit leaves out a query parameter whose value is
     * null, so a null unionId sends the request without it.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/queryHotWords")
    Observable<ApiResponse<List<HotWordBean>>> getHotWords(@Query("unionId") String unionId);

    /**
     * Returns suggestion strings for a partial keyword within the given unionId.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/getTips")
    Observable<ApiResponse<List<String>>> getTips(@Query("keyword") String keyword,
                        @Query("unionId") String unionId);

    /**
     * General search on newSearch, parsed as SearchResult, sending deviceType, keyword, type and
     * unionId as query parameters.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<SearchResult> search(@Query("deviceType") String deviceType,
                                           @Query("keyword") String keyword,
                                           @Query("type") String type,
                                           @Query("unionId") String unionId);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET()
    Observable<CorpBean> searchCorpByUrl(@Url String url,
                                           @Query("deviceType") String deviceType,
                                           @Query("keyword") String keyword,
                                           @Query("type") String type,
                                           @Query("unionId") String unionId);

    /**
     * Reports a click on one result, identified by resultId, resultName and resultType, together
     * with the keyword and deviceType; the answer is a Boolean wrapped in ApiResponse.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/click")
    Observable<ApiResponse<Boolean>> recordClick(@Query("deviceType") String deviceType,
                                         @Query("keyword") String keyword,
                                         @Query("resultId") String resultId,
                                         @Query("resultName") String resultName,
                                         @Query("resultType") String resultType, @Query("unionId") String unionId);


    /**
     * Loads all Selection entries for a unionId and type, wrapped in ApiResponse; here unionId is
     * the first parameter, unlike in the search methods.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/getAllSelection")
    Observable<ApiResponse<List<Selection>>> getAllSelections(@Query("unionId") String unionId,
                                                     @Query("type") String type);

    /**
     * 搜索医生
     *
     * @param deviceType 设备类型
     * @param keyword 搜索关键词
     * @param type 搜索类型
     * @param unionId unionId
     * @return 搜索结果
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<DoctsBean> searchDocts(@Query("deviceType") String deviceType,
                                         @Query("keyword") String keyword,
                                         @Query("type") String type,
                                         @Query("unionId") String unionId);

    //按地址搜索医生
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET
    Observable<DoctsBean> searchDoctsByUrl(@Url String url,
                                   @Query("deviceType") String deviceType,
                                   @Query("keyword") String keyword,
                                   @Query("type") String type,
                                   @Query("unionId") String unionId);

    //搜索科室
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<DeptsBean> searchDepts(@Query("deviceType") String deviceType,
                                         @Query("keyword") String keyword,
                                         @Query("type") String type,
                                         @Query("unionId") String unionId);
    //搜索资讯
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<NewsBean> searchNews(@Query("deviceType") String deviceType,
                                       @Query("keyword") String keyword,
                                       @Query("type") String type,
                                       @Query("unionId") String unionId);
    //搜索病种
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<JibBean> searchJib(@Query("deviceType") String deviceType,
                                     @Query("keyword") String keyword,
                                     @Query("type") String type,
                                     @Query("unionId") String unionId);

    /**
     * Sends the same newSearch request as the other typed searches, with the body parsed as
     * ZzkBean.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<ZzkBean> searchZzk(@Query("deviceType") String deviceType,
                                     @Query("keyword") String keyword,
                                     @Query("type") String type,
                                     @Query("unionId") String unionId);

    //搜索医院
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("spider/api/newSearch")
    Observable<CorpBean> searchCorps(@Query("deviceType") String deviceType,
                                     @Query("keyword") String keyword,
                                     @Query("type") String type,
                                     @Query("unionId") String unionId);


}
