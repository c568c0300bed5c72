/*
 * Resolves link values for the personal area: each getter returns a null, empty or "http"-prefixed
 * value as stored, and otherwise builds static host + "/yuantu/h5-cli/" + current H5 version + "/"
 * + value. Host and version are read on every call.
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class MyBean {

    private String evaluate;
    private String recordDetail;
    private String feedbackDetail;
    private String feedback;
    private String blackListComplainRule;

    public String getEvaluate() {
        if (!TextUtils.isEmpty(evaluate)&&!evaluate.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+evaluate;
        }else return evaluate;
    }

    public String getFeedbackDetail() {
        if (!TextUtils.isEmpty(feedbackDetail)&&!feedbackDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+feedbackDetail;
        }else return feedbackDetail;
    }

    public String getFeedback() {
        if (!TextUtils.isEmpty(feedback)&&!feedback.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+feedback;
        }else return feedback;
    }

    public String getBlackListComplainRule() {
        if (!TextUtils.isEmpty(blackListComplainRule)&&!blackListComplainRule.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+blackListComplainRule;
        }else return blackListComplainRule;
    }

    public String getRecordDetail() {
        // Uses the same rule as HomeBean.getRecordDetail, so an equal stored path gives the same
        // URL from either bean.
        if (!TextUtils.isEmpty(recordDetail)&&!recordDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+recordDetail;
        }else return recordDetail;
    }
}
