/*
 * Returns the ApiService conversation Observable, passing null for every argument except the
 * fifth, which is 3; nothing is subscribed here.
 */
package com.lantadex.huiyi.checkin.model;

import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.inquiry.entity.ConversationData;

import io.reactivex.Observable;

import java.util.List;

public class CheckInRepository {
    public Observable<List<ConversationData>> loadDoctors() {
        return ApiService.fetchConversations(null,null,null,null,3,null);
    }
}
