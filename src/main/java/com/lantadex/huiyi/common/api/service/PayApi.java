package com.lantadex.huiyi.common.api.service;

/**
 * Retrofit service for the payment host (ApiUrls.tpsHostUrl), created by ApiService.getPayApi.
 * No screen calls a payment endpoint through it: recharge and bills go through the user host
 * (pay/type, account/preCharge, pay/query/*), so it declares no endpoints.
 */
public interface PayApi {
}
