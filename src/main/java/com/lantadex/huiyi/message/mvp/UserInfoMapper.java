/*
 * RxJava mapping step for a user-info response. It keeps the row binding and applies the received
 * UserIMInfo to it through applyUserInfo, so the Observable emits that binding rather than the
 * profile.
 */
package com.lantadex.huiyi.message.mvp;

import com.lantadex.huiyi.im.common.entity.UserIMInfo;

final class UserInfoMapper implements io.reactivex.functions.Function {
    private final InquiryMessageListAdapter.ItemBinding itemHolder;

    private UserInfoMapper(InquiryMessageListAdapter.ItemBinding itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public Object apply(Object arg0) throws Exception {
        return ConversationRepository.applyUserInfo(itemHolder, (UserIMInfo) arg0);
    }

    public static io.reactivex.functions.Function create(InquiryMessageListAdapter.ItemBinding itemHolder) {
        return new UserInfoMapper(itemHolder);
    }
}
