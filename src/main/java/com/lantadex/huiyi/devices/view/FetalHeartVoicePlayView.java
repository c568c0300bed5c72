/*
 * Plays an audio file with a play/pause button, a seek bar, and elapsed and total time labels.
 * setAudioPath loads the file into an AudioPlayer2, sizes the seek bar to its duration and
 * installs a completion listener. Each button click switches between startPlayback and
 * stopPlayback through the state field. While playing, a Timer reads the player position twice a
 * second on its own thread and posts seek bar and label updates through uiHandler; the player is
 * released on detach and rebuilt on reattach.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantadex.huiyi.R;

import java.util.Timer;
import java.util.TimerTask;


public class FetalHeartVoicePlayView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    final static int STATE_PLAYING = 1;
    final static int STATE_STOPPED = 2;
    /**
     * Only startPlayback sets the playing state, so stopPlayback is reached only after a timer
     * exists.
     */
    int state;

    int duration;
    private PlaybackCallback callback;
    private AudioPlayer2 audioPlayer;
    private Button playButton;
    private SeekBar seekBar;
    private TextView currentTimeText, totalTimeText;
    private Timer progressTimer;
    private String audioPath;
    private boolean playerReleased;

    public FetalHeartVoicePlayView(Context context) {
        this(context, null);
    }

    public FetalHeartVoicePlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FetalHeartVoicePlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_fetal_heart_voice_play, this, true);
        playButton = view.findViewById(R.id.btn_play_and_pause);
        seekBar = view.findViewById(R.id.seek_bar);
        currentTimeText = view.findViewById(R.id.tv_time_current);
        totalTimeText = view.findViewById(R.id.tv_time_total);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        state = STATE_STOPPED;
        audioPlayer = new AudioPlayer2();
    }

    public void setAudioPath(String path) {
        audioPath = path;
        audioPlayer.setDataSource(path);
        duration = audioPlayer.getDuration();
        seekBar.setMax(duration);
        totalTimeText.setText(formatTime(duration));
        state = STATE_STOPPED;
        // On completion the state and icon go back to stopped and the bar jumps to its end. The
        // progress task then sees the stopped state and posts nothing more, though its timer runs
        // until the next start or a detach.
        audioPlayer.setCompletionListener(new AudioPlayer2.CompletionListener() {
            @Override
            public void onCompletion() {
                state = STATE_STOPPED;
                playButton.setBackgroundResource(R.mipmap.icon_stop);
                seekBar.setProgress(duration);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (state == STATE_STOPPED) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    private void startPlayback() {
        state = STATE_PLAYING;
        playButton.setBackgroundResource(R.mipmap.icon_play);
        audioPlayer.start();
        if (callback != null) {
            callback.onStart();
        }
        if (progressTimer != null) progressTimer.cancel();
        progressTimer = new Timer();
        TimerTask progressTask = new TimerTask() {
            @Override
            public void run() {
                if (state != STATE_STOPPED) {
                    // The position is read on the timer thread, and the view updates are posted to
                    // uiHandler because views may only be changed on the thread that owns them.
                    final int position = audioPlayer.getCurrentPosition();
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.setProgress(position);
                            currentTimeText.setText(formatTime(position));
                        }
                    });
                }
            }
        };
        progressTimer.scheduleAtFixedRate(progressTask, 0, 500);
    }

    /**
     * Handles no messages of its own; it only runs posted updates on the thread that created the
     * view.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void stopPlayback() {
        state = STATE_STOPPED;
        playButton.setBackgroundResource(R.mipmap.icon_stop);
        audioPlayer.pause();
        progressTimer.cancel();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Moves the bar, label and player together. Setting the bar's progress also fires
     * onProgressChanged with fromUser false, which only forwards the value to the callback.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        currentTimeText.setText(formatTime(progress));
        audioPlayer.seekTo(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeText.setText(formatTime(progress));
            audioPlayer.seekTo(progress);
        }
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Splits the value as seconds, so 125 gives 02:05.
     */
    private String formatTime(int duration) {
        int minute = duration / 60;
        int second = duration % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The player is released here and created again in onAttachedToWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has released the player, a fresh one is made and the last path is loaded
        // again. That resets the duration, the bar maximum and the completion listener.
        if (playerReleased) {
            playerReleased = false;
            audioPlayer = new AudioPlayer2();
            if (audioPath != null) setAudioPath(audioPath);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("dev", "onDetachedFromWindow");
        state = STATE_STOPPED;
        if (progressTimer != null) progressTimer.cancel();
        if (audioPlayer != null) audioPlayer.release();
        playerReleased = true;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getDuration() {
        return duration;
    }

    public interface PlaybackCallback {
        void onStart();

        void onProgress(int seconds);

        void onPause();

        void onComplete();
    }
}
