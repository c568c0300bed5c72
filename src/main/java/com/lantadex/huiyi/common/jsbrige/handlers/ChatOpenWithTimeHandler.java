/*
 * Opens a doctor chat screen for a web page request that also carries a time value. handle parses
 * the payload and calls openTencentChat. That method fetches an IM token for the signed-in user,
 * stores it in UserSession, logs in through TencentImManager and on success launches
 * TencentChatActivity with the time passed through. openRongChat runs the same token-then-connect
 * sequence against ImManager and maps the conversation status to a chat activity, also passing the
 * time. The page receives an empty string that does not depend on whether the chat opens.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.im.common.ImManager;
import com.lantadex.huiyi.im.common.entity.DataInfo;
import com.lantadex.huiyi.im.entity.IMTokenBean;
import com.lantadex.huiyi.im.ui.IMChattingActivity;
import com.lantadex.huiyi.im.ui.IMChattingDrugActivity;
import com.lantadex.huiyi.tencentim.manager.TencentImManager;
import com.lantadex.huiyi.tencentim.ui.TencentChatActivity;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatOpenWithTimeHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        try {
            // Malformed JSON is the only parse failure here, and it is turned into an error
            // Observable for the page.
            JSONObject object = new JSONObject(data);
            String rcDoctId = object.optString("rcDoctId");
            String conversationId = object.optString("conversationId");
            // optInt returns 0 when time is missing or not numeric, and optString returns an empty
            // string for missing keys. The chat still opens with those defaults.
            int time =  object.optInt("time");
            String doctName = object.optString("doctName");
            int conversationStatus = object.optInt("conversationStatus");
            DataInfo dataInfo = GsonUtils.fromJson(data, DataInfo.class);
            int inquiryType = object.optInt("inquiryType");

            // The chat type here is the fixed value 100. time is passed right after it, ahead of
            // the conversation id, matching the parameter order of openTencentChat.
            openTencentChat(context,rcDoctId, doctName,100,time, conversationId, conversationStatus);

        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }

    private void openTencentChat(final BridgePageHost host, final String doctId,
                                 final String doctName,
                                 final int chatType,final int time, final String conversationId,  final int conversationStatus) {
        // The token request uses the regular user id plus the icon URL and display name held in
        // UserSession.
        ApiService.fetchIMToken(UserSession.getInstance().getUserId(),
                UserSession.getInstance().getIconUrl(),
                UserSession.getInstance().getDisplayName(), 1)
                .subscribe(new Observer<IMTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IMTokenBean value) {
                        onTokenFetched(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request is logged and a toast asks the user to retry
                        // later; no activity starts.
                        LogUtils2.log("TencentIM fetch token error=" + e);
                        ToastUtils.show(host.getContext(), "打开聊天失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    void onTokenFetched(IMTokenBean imTokenBean) {
                        // The token from the response is saved to UserSession. The login call then
                        // uses the bean's token field with the user id read again from the
                        // session.
                        UserSession.getInstance().setPatientToken(imTokenBean.getToken());

                        TencentImManager.getInstance().login(
                                UserSession.getInstance().getUserId(),
                                imTokenBean.token,
                                new TencentImManager.LoginCallback() {
                                    @Override
                                    public void onLoginSuccess() {
                                        // The chat screen gets the doctor id twice: inside
                                        // ChatInfo and as a separate argument. The doctor name is
                                        // the chat name, and time and conversation status are
                                        // passed alongside.
                                        ChatInfo chatInfo = new ChatInfo();
                                        chatInfo.setChatName(doctName);
                                        chatInfo.setId(doctId);

                                        TencentChatActivity.launch(host.getContext(), chatInfo, chatType,time, conversationId,doctId,conversationStatus);
                                    }

                                    @Override
                                    public void onLoginFailed() {

                                    }
                                });


                    }
                });
    }

    /**
     * Requests the token for UserSession's RongCloud user id and stores it. ImManager then
     * connects with the value read back from the session, so the store must happen before connect.
     */
    private void openRongChat(final BridgePageHost host, final String doctId,
                              final String doctName,
                              final int chatType,final int conversationStatus,final int time, final DataInfo dataInfo) {
        ApiService.fetchIMToken(UserSession.getInstance().getRcUserId(),
                UserSession.getInstance().getIconUrl(),
                UserSession.getInstance().getDisplayName(), 1)
                .subscribe(new Observer<IMTokenBean>() {
                    @Override
                    public void onNext(IMTokenBean value) {
                        onTokenFetched(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    void onTokenFetched(IMTokenBean imTokenBean) {
                        LogUtils2.log(imTokenBean.toString());
                        UserSession.getInstance().setPatientToken(imTokenBean.getToken());
                        ImManager.getInstance().connect(UserSession.getInstance().getPatientToken(), new ImManager.ConnectListener() {
                            @Override
                            public void onConnectSuccess(String s) {
                                LogUtils2.log("RongCloud 登录成功");
                                // Status 1 opens IMChattingActivity and status 5 opens
                                // IMChattingDrugActivity, both with the fixed chat type 100 and
                                // the time. Any other status opens nothing, including 0 from a
                                // missing field.
                                switch (conversationStatus){
                                    case  1:
                                        IMChattingActivity.launch(host.getContext(),doctId, doctName, 100, time);
                                        break;
                                    case 5:
                                        IMChattingDrugActivity.launch(host.getContext(),doctId, doctName, 100, time);
                                        break;
                                }
                            }

                            @Override
                            public void onConnectError(RongIMClient.ErrorCode errorCode) {
                                // Connect errors and an incorrect token are only written to the
                                // log.
                                LogUtils2.log("RongCloud error=" + errorCode);
                            }

                            @Override
                            public void onTokenIncorrect() {
                                LogUtils2.log("RongCloud error= token onTokenIncorrect");
                            }
                        });
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtils2.log("RongCloud 获取token失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

}
