package com.lantadex.huiyi.common.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantadex.huiyi.R;

/**
 * A toast in the middle of the screen: the message under a mark that tells a success (a tick)
 * from a failure.
 */
public class CustomToast {

    private CustomToast() {
    }

    /** The duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(Context context, String message, int duration, boolean success) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        ((ImageView) view.findViewById(R.id.toast_custom_icon))
                .setImageResource(success ? R.mipmap.toast_success : R.mipmap.toast_fail);
        ((TextView) view.findViewById(R.id.toast_custom_text)).setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
