/*
 * Runs on the IntentService worker thread for each start request. It reads an unread count from
 * the "badgeCount" extra, where a missing extra gives 0. It builds a notification that opens
 * MainActivity with type 2 and hands both the notification and the count to ShortcutBadger to show
 * on the launcher icon.
 */
package com.lantadex.huiyi.common.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.home.ui.activity.MainActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntetnService extends IntentService {
    public BadgeIntetnService() {
        super("badgeIntent");
    }
    private int badgeCount = 0;

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            int count = intent.getIntExtra("badgeCount", 0);
            Intent appInetnt = new Intent(getApplicationContext(), MainActivity.class);
            appInetnt.putExtra("type",2);
            // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses the same pending
            // intent and replaces its extras rather than adding a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appInetnt,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("您有未读消息")
                    .setContentText("慧医收到" + count + "条消息")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent).build();
            // Plain assignment leaves auto-cancel as the only flag, so tapping the notification
            // dismisses it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            ShortcutBadger.applyNotification(getApplicationContext(), notification, count);
        }
    }
}
