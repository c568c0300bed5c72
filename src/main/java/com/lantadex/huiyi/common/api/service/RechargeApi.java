/*
 * Retrofit GETs to PHP scripts under tms/. fetchMainConfig and fetchMeasureDeviceList convert to
 * typed objects, and the other two return a raw Gson JsonObject. Results are bare, not wrapped in
 * ApiResponse.
 */
package com.lantadex.huiyi.common.api.service;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.common.api.response.MainConfig;
import com.lantadex.huiyi.common.api.response.MeasureList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RechargeApi {
    @GET("tms/h5/xingyang-main-config.php")
    Observable<MainConfig> fetchMainConfig();

    @GET("tms/fb/h5-corp-locations.php")
    Observable<JsonObject> fetchCorpLocations(@Query("dataType") String dataType);

    @GET("tms/h5/measureDeviceList.php")
    Observable<MeasureList> fetchMeasureDeviceList();

    @GET("tms/h5/specialPassword.php")
    Observable<JsonObject> fetchSpecialPassword(@Query("password") String password);
}
