package com.lantadex.huiyi.common.tracking;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * SPM tracking: a code like "android.homePage.banner.1" names the place a user tapped or the page
 * a user stayed on. A view tracker records a tap on its view and then runs the view's own click
 * listener; a timer tracker records how long a page was shown. Each record goes to the apptrace
 * endpoint with the device and user ids of FormsConfig; a failed upload is only logged.
 */
public class SpmFactory {

    private static final String TAG = "Spm";

    private SpmFactory() {
    }

    /** A tracker for taps on one view. */
    public static ViewSpm createViewSpm() {
        return new ViewSpm();
    }

    /** A tracker for the time spent on one page. */
    public static TimerSpm createTimerSpm() {
        return new TimerSpm();
    }

    /** Sends one record: the code, its type ("click" or "page") and, for a page, the stay in ms. */
    static void upload(String spm, String type, long duration) {
        if (TextUtils.isEmpty(spm)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("spm", spm);
        params.put("type", type);
        if (duration >= 0) {
            params.put("duration", String.valueOf(duration));
        }
        try {
            FormsConfig forms = FormsConfig.getInstance();
            params.put("uuid", forms.getUuid());
            params.put("uid", forms.getUid());
            params.put("unionId", forms.getUnionId());
            params.put("spmDate", forms.getSpmDate());
        } catch (RuntimeException e) {
            // No application yet (a view used outside the app): the record goes without the ids.
        }
        LogUtils2.log(TAG, type + " " + spm + (duration >= 0 ? " " + duration + "ms" : ""));
        ApiService.fetchWithParams(params).subscribe(SpmFactory::ignoreResult, SpmFactory::logError);
    }

    private static void ignoreResult(Object result) {
    }

    private static void logError(Throwable error) {
        LogUtils2.log(TAG, "upload failed: " + error);
    }

    /**
     * Tracks taps on a view. With a listener, bindTo makes it the view's click listener, recording
     * the code before it runs. Without one, the view keeps its own click handling (a tab, a tag
     * of a flow layout) and a tap is only recorded.
     */
    public static class ViewSpm {
        private String spm;
        private View.OnClickListener listener;

        public ViewSpm setSpm(String spm) {
            this.spm = spm;
            return this;
        }

        public ViewSpm setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void bindTo(View view) {
            if (view == null) {
                return;
            }
            if (listener != null) {
                view.setOnClickListener(this::onClick);
            } else {
                view.setOnTouchListener(this::onTouch);
            }
        }

        /** Records one tap with no view, e.g. a banner page that handles its own clicks. */
        public void recordClick() {
            upload(spm, "click", -1);
        }

        private void onClick(View view) {
            recordClick();
            listener.onClick(view);
        }

        private boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                recordClick();
            }
            return false;
        }
    }

    /** Tracks the stay on a page, from the start time given here until send(). */
    public static class TimerSpm {
        private String spm;
        private long startTime;

        public TimerSpm setSpm(String spm) {
            this.spm = spm;
            return this;
        }

        /** The time (System.currentTimeMillis) the page was shown. */
        public TimerSpm setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public void send() {
            long duration = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
            upload(spm, "page", duration);
        }
    }
}
