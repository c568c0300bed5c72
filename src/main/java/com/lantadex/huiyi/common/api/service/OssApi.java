/*
 * Retrofit service for band and device report endpoints. The GETs pass identity, measurement and
 * device values as query parameters. commitReport and saveDayData POST a caller-built RequestBody
 * unchanged, and uploadVideoToOss sends one multipart file. Every reply is wrapped in ApiResponse.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.entity.Metric;
import com.lantadex.huiyi.devices.entity.OssUrl;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.ui.home.bean.LastDeviceInfo;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface OssApi {

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("band/queryBlockUser")
    Observable<ApiResponse<BindData>> queryBlockUser(@Query("ytUserId") String ytUserId);  //查询是否拉黑

    /**
     * Eight query parameters, including name and idNo, all go in the URL. weight is a float
     * written by its string form, so 60.5f is sent as "60.5".
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("band/blockOrUnblock")
    Observable<ApiResponse<String>> blockOrUnblock(@Query("ytUserId") String ytUserId, @Query("flag") int flag, @Query("height") int height, @Query("weight") float weight, @Query("macAddr") String macAddr, @Query("bongName") String bongName, @Query("name") String name, @Query("idNo") String idNo);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("device/report/getLatestHistoryData")
    Observable<ApiResponse<List<LastDeviceInfo>>> getLatestHistoryData(@Query("idNo") String idNo, @Query("name") String name, @Query("unionId") String unionId);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("device/report/queryMetric")
    Observable<ApiResponse<Metric>> queryMetric(@Query("childName") String childName, @Query("groupName")String groupName, @Query("name")String name, @Query("idNo")String idNo);//查询体征指标

    /**
     * The RequestBody goes out as given, and its own media type sets the Content-Type header.
     */
    @POST("device/report/commitReport")
    Observable<ApiResponse<ReportId>> commitReport(@Body RequestBody body);//提交报告检测记录

    /**
     * The single part has no annotation name, so the MultipartBody.Part must carry its own form
     * name.
     */
    @Multipart
    @POST("device/report/uploadVideoToOSS")
    Observable<ApiResponse<OssUrl>> uploadVideoToOss(@Part MultipartBody.Part file);//上传oss视频

    /**
     * Like commitReport, it sends a prepared RequestBody as-is; the reply carries a Long.
     */
    @POST("band/saveDayData")
    Observable<ApiResponse<Long>> saveDayData(@Body RequestBody body);
}
