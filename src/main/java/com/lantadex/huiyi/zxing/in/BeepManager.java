/*
 * Gives feedback for a read code with a short beep and a vibration. updatePrefs runs at
 * construction and checks the ringer mode, creating the tone generator the first time a beep is
 * allowed. close releases the generator, and a later updatePrefs creates it again.
 */
package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates when a code has been read. No beep in silent or vibrate mode.
 */
final class BeepManager {

    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;

    BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    /**
     * Decides, from the ringer mode, whether to beep, and gets the tone ready.
     */
    synchronized void updatePrefs() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The beep is allowed when there is no audio service or the ringer is normal; silent and
        // vibrate modes turn it off.
        playBeep = audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && toneGenerator == null) {
            // This makes the volume keys adjust the music stream, which is the stream the tone
            // plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    synchronized void playBeepAndVibrate() {
        // Once created, the generator is kept, but a later silent ringer mode still stops it from
        // beeping.
        if (playBeep && toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
        }
        // The vibration does not depend on the ringer mode; it is skipped only when there is no
        // vibrator.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
