/*
 * A single Retrofit GET for reservation records filtered by statusType and paged by currentPage
 * and pageSize, all sent in the query string with unionId.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RecordApi {

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("mockjs/4/restapi/reservation/getRegPagesByStatus")
    Observable<ApiResponse<NewRecordData>> getRegPagesByStatus(@Query("unionId") String unionId, @Query("statusType") int statusType, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

}
