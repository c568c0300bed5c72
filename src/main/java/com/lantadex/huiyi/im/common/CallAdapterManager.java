/*
 * Sends each incoming call from the call library to one activity start. registerCallListener
 * installs a listener whose two callbacks both go through showIncomingCall and differ only in the
 * checkPermissions extra; removeCallAdapter clears that listener. The intent action is chosen from
 * the session's media type, so an activity in this app's package must answer each of the two
 * actions.
 */
package com.lantadex.huiyi.im.common;

import android.content.Context;
import android.content.Intent;

import com.lantadex.huiyi.common.app.HuiyiApplication;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Answers the doctor's audio and video calls: while registered, an incoming call opens the call
 * kit's incoming-call screen; once removed, calls are no longer offered.
 */
final class CallAdapterManager {

    private static final String ACTION_SINGLE_AUDIO = "io.rong.intent.action.voip.SINGLEAUDIO";
    private static final String ACTION_SINGLE_VIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";

    private CallAdapterManager() {
    }

    static void registerCallListener() {
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onReceivedCall(RongCallSession callSession) {
                showIncomingCall(callSession, false);
            }

            @Override
            public void onCheckPermission(RongCallSession callSession) {
                showIncomingCall(callSession, true);
            }
        });
    }

    static void removeCallAdapter() {
        RongCallClient.setReceivedCallListener(null);
    }

    private static void showIncomingCall(RongCallSession callSession, boolean checkPermissions) {
        Context context = HuiyiApplication.getInstance();
        // Any media type other than VIDEO, audio included, takes the audio action.
        String action = callSession.getMediaType() == RongCallCommon.CallMediaType.VIDEO
                ? ACTION_SINGLE_VIDEO : ACTION_SINGLE_AUDIO;
        Intent intent = new Intent(action);
        intent.putExtra("callSession", callSession);
        intent.putExtra("callAction", "ACTION_INCOMING_CALL");
        intent.putExtra("checkPermissions", checkPermissions);
        // Needed because the screen is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limits the implicit intent to this package, so only an activity of this app can receive
        // the session.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
