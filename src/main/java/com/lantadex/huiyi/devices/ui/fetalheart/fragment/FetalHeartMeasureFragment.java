/*
 * Runs one fetal heart recording session through four button states: prepare, ready, recording and
 * finished. loadInitialData starts a timed sequence that enables recording after three seconds. A
 * tap then starts an elapsed-time timer and posts a start event, and fifteen seconds later the
 * button allows stopping, which posts a stop event. Readings arrive through setWaveData and
 * showHeartRate, and onDestroy cancels the timer and every pending runnable.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartMeasureActivity;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartWave;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class FetalHeartMeasureFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_fetalheart)
    TextView tvFetalHeart;
    @BindView(R.id.view_chart)
    ChartView viewChart;
    @BindView(R.id.tv_start_record)
    TextView tvRecordTips;
    @BindView(R.id.measure_result)
    FetalHeartWave fetalHeartWave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_record)
    TextView tvRecord;

    /**
     * Truncated rates, zeros included, collected only while recording is true; getHeartRates hands
     * out this same list.
     */
    private ArrayList<Integer> heartRates = new ArrayList<>();
    private boolean recording;
    /**
     * Stays null until the first setWaveData call; the restart timeout checks it to decide whether
     * any data arrived.
     */
    private float[] waveData = null;
    private Timer timer;
    private Runnable timeoutRunnable;
    private Runnable startRunnable;
    private Runnable readyRunnable;
    private Runnable timeUpdater;
    private Runnable stopRunnable;

    /**
     * Values kept in state by setState; the record button is enabled only in READY and FINISHED.
     */
    static final int STATE_PREPARE = 1;
    static final int STATE_READY = 2;
    static final int STATE_RECORDING = 3;
    static final int STATE_FINISHED = 4;

    int state;
    /**
     * Used only to post and cancel runnables; the no-argument constructor binds it to the looper
     * of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fetalheart_messure;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
        tvRecord.setOnClickListener(this);
        tvRecordTips.setVisibility(View.GONE);
        startMeasure();
    }


    /**
     * Timeline from this call: at 0 ms the button is disabled; at 500 ms PageType(4) is posted; on
     * a restart, at 1500 ms PageType(5) is posted if no wave data has come; at 3000 ms the button
     * is enabled.
     */
    private void startMeasure() {
        setState(STATE_PREPARE);
        startRunnable = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventModels.PageType(4));
            }
        };
        handler.postDelayed(startRunnable, 500);

        boolean isRestart = ((FetalHeartMeasureActivity) getActivity()).isRestart;
        if (isRestart) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (waveData == null) {
                        EventBus.getDefault().post(new EventModels.PageType(5));
                    }
                }
            };
            handler.postDelayed(timeoutRunnable, 1500);
        }

        readyRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the change if the fragment was detached during the wait, since setState
                // touches resources and views.
                if (isAdded()) {
                    setState(STATE_READY);
                }
            }
        };
        handler.postDelayed(readyRunnable, 3000);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_record:
                if (state == STATE_READY) {
                    setState(STATE_RECORDING);
                    tvRecordTips.setVisibility(View.VISIBLE);
                    startTimer();
                    sendStartRecord();
                    recording = true;

                    stopRunnable = new Runnable() {  //录音15秒后才允许结束
                        @Override
                        public void run() {
                            if (isAdded()) {
                                setState(STATE_FINISHED);
                            }
                        }
                    };
                    handler.postDelayed(stopRunnable, 15 * 1000);

                } else if (state == STATE_FINISHED) {
                    recording = false;
                    stopTimer();
                    sendStopRecord();
                }
                break;
        }
    }

    private void sendStartRecord() {
        EventModels.PageType pageType = new EventModels.PageType(3);
        EventBus.getDefault().post(pageType);
    }

    private void sendStopRecord() {
        EventModels.PageType pageType = new EventModels.PageType(2);
        EventBus.getDefault().post(pageType);
    }

    /**
     * Sets the button's enabled flag, label and background for the given state, then stores it; an
     * unknown value changes no views but is still stored.
     */
    private void setState(int state) {

        switch (state) {
            case STATE_PREPARE:
                tvRecord.setEnabled(false);
                tvRecord.setText("开始录音");
                tvRecord.setTextColor(getResources().getColor(R.color.white));
                tvRecord.setBackgroundResource(R.drawable.bg_rectangle_cccccc);
                break;

            case STATE_READY:
                tvRecord.setEnabled(true);
                tvRecord.setText("开始录音");
                tvRecord.setTextColor(getResources().getColor(R.color.white));
                tvRecord.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_429fff));
                break;

            case STATE_RECORDING:
                tvRecord.setEnabled(false);
                tvRecord.setText("结束录音");
                tvRecord.setTextColor(getResources().getColor(R.color.white));
                tvRecord.setBackgroundResource(R.drawable.bg_rectangle_cccccc);
                break;

            case STATE_FINISHED:
                tvRecord.setEnabled(true);
                tvRecord.setText("结束录音");
                tvRecord.setTextColor(getResources().getColor(R.color.white));
                tvRecord.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_429fff));
                break;
        }
        this.state = state;
    }

    public void setWaveData(float[] values) {
        this.waveData = values;
        if(timeoutRunnable != null){
            handler.removeCallbacks(timeoutRunnable);
        }
        // The samples go to FetalHeartWave as the obj of a message on its own dataHandler, so
        // drawing happens on that handler's thread and not in this call.
        Message message = fetalHeartWave.dataHandler.obtainMessage();
        if (message != null) {
            message.obj = values;
            message.sendToTarget();
        }
    }

    public void showHeartRate(String rate) {

        Log.e("jdoe", "heartRate=" + rate);
        if (rate != null) {
            // A reading such as "142.7" becomes 142; zero shows "--" with the notice visible, and
            // a non-numeric string makes parseFloat throw NumberFormatException.
            int hr = (int) Float.parseFloat(rate);
            tvNotice.setVisibility(hr == 0 ? View.VISIBLE : View.GONE);
            tvFetalHeart.setText(hr == 0 ? "--" : "" + hr);
            if(recording){
                heartRates.add(hr);
                viewChart.addValue(hr);
            }
        }
    }

    /**
     * Only the handler runnable increments this, while the timer thread reads it to detect the
     * limit.
     */
    int elapsedSeconds = 0;
    private void startTimer() {
        elapsedSeconds = 0;
        timeUpdater = new Runnable() {
            @Override
            public void run() {
                tvTime.setText(formatTime(elapsedSeconds++));
            }
        };
        // Fires at once and then every second on the timer's daemon thread; it only posts to
        // handler, so tvTime changes on the handler's thread, and the first post shows 00:00.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // At 900 seconds the timer cancels itself and simulates a record tap; the
                // 15-second delay has long passed by then, so the tap takes the FINISHED branch
                // and ends the recording.
                if(elapsedSeconds >= 15*60){
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvRecord.performClick();
                        }
                    });
                }
                handler.post(timeUpdater);
            }
        };
        timer = new Timer(true);
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    private void stopTimer() {
        timer.cancel();

    }

    /**
     * 75 gives "01:15" and 900 gives "15:00".
     */
    private String formatTime(int seconds) {
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Every pending runnable is removed so none fires on views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
        if(timeUpdater != null){
            handler.removeCallbacks(timeUpdater);
        }
        if(startRunnable != null){
            handler.removeCallbacks(startRunnable);
        }
        if(readyRunnable != null){
            handler.removeCallbacks(readyRunnable);
        }
        if(stopRunnable != null){
            handler.removeCallbacks(stopRunnable);
        }
        if(timeoutRunnable != null){
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    public ArrayList<Integer> getHeartRates(){

        return heartRates;
    }

    public boolean isRecording(){
        return recording;
    }

}
