/*
 * Declares two multipart POSTs to "upload" that return UploadData inside ApiResponse: one sends a
 * map whose keys become part names, and the other sends a single prepared part plus a "path" text
 * part.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.common.api.response.UploadData;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {

    /**
     * 文件上传
     *
     * @param files 需要上传的文件
     * @return 上传结果
     */
    @Multipart
    @POST("upload")
    Observable<ApiResponse<UploadData>> uploadFiles(@PartMap Map<String, RequestBody> files);

    /**
     * 文件上传
     */
    @Multipart
    @POST("upload")
    Observable<ApiResponse<UploadData>> uploadPart(@Part MultipartBody.Part part, @Part("path") RequestBody bucket);
}
