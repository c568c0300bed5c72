/*
 * Shows three score gauges and a countdown clock. initViews sets each panel's labels, thresholds
 * and colors, then calls reset. start launches a Timer whose background task posts a message every
 * second to tickHandler on the thread that created the view; the handler updates the clock,
 * reports a tick or the finish to the listener, and advances the elapsed count. The range setters
 * pass scores to the panels, and detaching from the window stops the timer, clears queued messages
 * and drops the listener.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;

import java.util.Timer;
import java.util.TimerTask;

public class ElectrocardMeasureBottom extends FrameLayout {

    /**
     * Events arrive on the handler's thread. onTick gets the seconds elapsed so far, starting at
     * 0, and onFinished comes once, when the count reaches the total.
     */
    public interface MeasureBottomListener {
        void onTick(int seconds);

        void onFinished();
    }

    private CirclePanel emotionPanel;
    private CirclePanel alcoholRiskPanel;
    private CirclePanel mentalPressPanel;
    private TextView countDownText;
    private Timer countDownTimer;
    private int totalSeconds;
    private int elapsedSeconds;
    private MeasureBottomListener listener;
    final int MSG_TICK = 1, MSG_FINISH = 2;

    public ElectrocardMeasureBottom(Context context) {
        this(context, null);
    }

    public ElectrocardMeasureBottom(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectrocardMeasureBottom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_electrocard_measure_bottom, this, true);
        emotionPanel = findViewById(R.id.panel_emotion);
        alcoholRiskPanel = findViewById(R.id.panel_alcohol_risk);
        mentalPressPanel = findViewById(R.id.panel_mental_press);
        countDownText = findViewById(R.id.tv_count_down);

        // Each panel gets as many colors as labels and one more threshold than labels: five labels
        // and six thresholds for the first two panels, four labels and five thresholds for the
        // last.
        String emotionLabels[] = new String[]{"压抑", "低落", "正常", "紧张", "焦虑"};
        int emotionColors[] = new int[]{R.color.orange_ffb77d, R.color.orange_ffb77d, R.color.green_99dc5e, R.color.red_ff7a7a, R.color.red_ff7a7a};
        String alcoholRiskLabels[] =new String[]{"低", "中低", "中", "中高", "高"};
        int alcoholRiskColors[]=new int[] {R.color.green_99dc5e, R.color.green_99dc5e, R.color.orange_ffb77d, R.color.red_ff7a7a, R.color.red_ff7a7a};
        String mentalPressLabels[] = new String[]{"正常", "轻度", "中度", "重度"};
        int mentalPressColors[] = new int[]{R.color.green_99dc5e, R.color.green_99dc5e, R.color.orange_ffb77d, R.color.red_ff7a7a};

        emotionPanel.setLabels(emotionLabels);
        emotionPanel.setThresholds(new int[]{-100, -50, -20, 20, 50, 100});
        emotionPanel.setLevelColors(emotionColors);

        alcoholRiskPanel.setLabels(alcoholRiskLabels);
        alcoholRiskPanel.setThresholds(new int[]{0, 20, 40, 55, 70,100});
        alcoholRiskPanel.setLevelColors(alcoholRiskColors);

        mentalPressPanel.setLabels(mentalPressLabels);
        mentalPressPanel.setThresholds(new int[]{0, 25, 50, 75, 100});
        mentalPressPanel.setLevelColors(mentalPressColors);

        reset();
    }

    /**
     * The message's what field is never read; the handler decides between tick and finish from
     * elapsedSeconds itself. With start(180), the first message shows 03:00 and reports onTick(0),
     * and the message handled when the count is 180 cancels the timer, reports onFinished and
     * shows 00:00.
     */
    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages left over from a finished countdown are dropped.
            if (countDownTimer == null) return;
            switch (elapsedSeconds == totalSeconds ? MSG_FINISH : MSG_TICK) {
                case MSG_TICK:
                    if (listener!=null)listener.onTick(elapsedSeconds);
                    break;
                case MSG_FINISH:
                    if (countDownTimer != null) countDownTimer.cancel();
                    countDownTimer = null;
                    if (listener!=null)listener.onFinished();
                    break;
            }
            // Remaining seconds are split into minutes and seconds, so 125 shows as 02:05.
            int remainSeconds = totalSeconds - elapsedSeconds;
            int minutes = remainSeconds / 60;
            int seconds = remainSeconds % 60;
            String timeText = String.format("%02d:%02d", minutes, seconds);
            countDownText.setText(timeText);
            // The count advances only here, once per handled message, and each handled message
            // compares it with totalSeconds to decide between TICK and FINISH.
            elapsedSeconds++;
        }
    };

    /**
     * Cancels the timer but leaves the field set, and always writes 03:00, whatever total the next
     * start uses.
     */
    public void reset() {
        if (countDownTimer!=null)countDownTimer.cancel();
        emotionPanel.resetToEmpty();
        alcoholRiskPanel.resetToEmpty();
        mentalPressPanel.resetToEmpty();
        countDownText.setText("03:00");
    }

    public void start(int totalSeconds) {
        this.totalSeconds = totalSeconds;
        this.elapsedSeconds = 0;
        if (countDownTimer != null) countDownTimer.cancel();
        // Removing both message kinds stops messages from an earlier countdown from being handled
        // against the new, zeroed count.
        tickHandler.removeMessages(MSG_TICK);
        tickHandler.removeMessages(MSG_FINISH);
        countDownTimer = new Timer();
        TimerTask tickTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("dev", "seconds:" + elapsedSeconds);
                if (elapsedSeconds == totalSeconds) {
                    tickHandler.sendEmptyMessage(MSG_FINISH);
                } else {
                    tickHandler.sendEmptyMessage(MSG_TICK);
                }
            }
        };
        // The first run comes after half a second, then one every second. The task only picks
        // which message to send, and it reads elapsedSeconds from the timer thread.
        countDownTimer.schedule(tickTask, 500, 1000);
    }

    public void setEmotionRange(int startScore, int endScore) {
        emotionPanel.setScoreAndLevel(startScore, endScore);
    }

    public void setAlcoholRiskRange(int startScore, int endScore) {
        alcoholRiskPanel.setScoreAndLevel(startScore, endScore);
    }

    public void setMentalPressRange(int startScore, int endScore) {
        mentalPressPanel.setScoreAndLevel(startScore, endScore);
    }

    public void setListener(MeasureBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
        if (tickHandler!=null){
            tickHandler.removeMessages(MSG_TICK);
            tickHandler.removeMessages(MSG_FINISH);
        }
        if (listener!=null)listener=null;
    }
}
