/*
 * Resolves hospital-related link values into absolute URLs when they are read. A null, empty or
 * "http"-prefixed value is returned as stored, and anything else gets static host +
 * "/yuantu/h5-cli/" + H5 version + "/" in front. Host and version are fetched on each call, so a
 * change to either shows up at the next read.
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class HospitalBean {

    private String evaluateExtras;
    private String corpDetail;
    private String appointmentSelect;
    private String appointDoctor;
    private String corpNotice;

    public String getEvaluateExtras() {
        if (!TextUtils.isEmpty(evaluateExtras)&&!evaluateExtras.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+evaluateExtras;
        }else return evaluateExtras;
    }

    public String getCorpDetail() {
        if (!TextUtils.isEmpty(corpDetail)&&!corpDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+corpDetail;
        }else return corpDetail;
    }

    public String getCorpNotice() {
        if (!TextUtils.isEmpty(corpNotice)&&!corpNotice.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+corpNotice;
        }else return corpNotice;
    }

    public String getAppointDoctor() {
        if (!TextUtils.isEmpty(appointDoctor)&&!appointDoctor.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+appointDoctor;
        }else return appointDoctor;
    }

    public String getAppointmentSelect() {
        if (!TextUtils.isEmpty(appointmentSelect)&&!appointmentSelect.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+appointmentSelect;
        }else return appointmentSelect;
    }
}
