/*
 * Watches wired-headset plug events and turns them into Handler messages for the discovery layer,
 * while taking audio focus and changing audio routing. init must run before search or uninit,
 * because it sets the AudioManager, the context and the saved music volume that the other methods
 * read. uninit undoes the receiver registration, the audio routing and the focus request.
 */
package com.sellarel.mcloud.background.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.Discovery;

public class HeadsetChannel implements Discovery {

	public HeadsetChannel(Handler handler) {
		this.handler = handler;
	}

	public static final String LOG_TAG = null;
	/**
	 * Set by search from the registered device type and packed into the arg fields of every
	 * message sent.
	 */
	private int deviceNum;
	private Context context;
	private Handler handler;
	private AudioManager audioManager;
	private HeadsetReceiver receiver;
	/**
	 * 按找焦点获得事件
	 * **/
	private FocusListener focusListener = new FocusListener();
	// 搜索开始之前保存音量
	private int savedVolume;

	@Override
	public int init(Context ctx) {
		audioManager = (AudioManager) ctx
				.getSystemService(Context.AUDIO_SERVICE);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The null check makes repeated init calls harmless: the receiver is registered, the
		// context stored and playback paused only once until uninit clears it. The volume is still
		// re-read on each call.
		if (receiver == null) {
			receiver = new HeadsetReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_HEADSET_PLUG);
			ctx.registerReceiver(receiver, filter);
			// context must be set before pauseMusic, which sends its broadcast through it.
			context = ctx;
			pauseMusic();
		}
		return 0;
	}

	@Override
	public boolean isProbable(String devname) {
		return false;
	}

	@Override
	public int research(DeviceType deviceType, String devname) {
		return 0;
	}

	@Override
	public int search(DeviceType deviceType, String devname) {
		deviceNum = BFactory.getDeviceNum(deviceType);
		// Reports a headset that is already plugged in when the search starts, instead of waiting
		// for a plug event.
		if (audioManager.isWiredHeadsetOn()) {
			notifyHeadsetIn();
		}
		return 0;
	}

	@Override
	public int cancel() {
		return 0;
	}

	@Override
	public int uninit(Context ctx) {
		// Only an instance that init registered undoes its work, so a second uninit does nothing.
		if (receiver != null) {
			ctx.unregisterReceiver(receiver);
			receiver = null;
			restoreAudio();
			abandonFocus();
		}
		return 0;
	}

	/**
	 * 获得焦点,暂停当前播放歌手
	 * **/
	private void pauseMusic() {
		// 获得焦点（当然，如果成功了，那么系统音乐播放就暂停了）
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		Intent intent = new Intent();
		/* 指定intent的action为"com.android.music.musicservicecommand.pause" */
		intent.setAction("com.android.music.musicservicecommand.pause");
		Bundle bundle = new Bundle();
		/* 把要传到接收方的数据放入Bundle中 */
		bundle.putString("command", "pause");
		/* 将Bundle放入Intent中 */
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * 放弃焦点
	 * **/
	private void abandonFocus() {
		audioManager.abandonAudioFocus(focusListener);
	}

	private void notifyHeadsetIn() {
		Message msg = handler.obtainMessage();
		msg.what = 0x00003000;
		// The device number fills both 16-bit halves; for deviceNum 5, arg1 is 0x00050005.
		msg.arg1 = ((deviceNum << 16) | deviceNum);
		msg.obj = null;
		handler.sendMessage(msg);
		// 设备找到成功，暂停播放当前歌手
		pauseMusic();
	}

	private void notifyHeadsetOut() {
		Message msg = handler.obtainMessage();
		msg.what = 0x000003f6;
		// Unlike the plug-in message, arg1 carries the device number once and arg2 is 1.
		msg.arg1 = deviceNum;
		msg.arg2 = 1;
		handler.sendMessage(msg);
	}

	class HeadsetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context ctx, Intent intent) {
			// Broadcasts without a state extra are ignored; state 0 means unplugged, 1 means
			// plugged, and any other value does nothing.
			if (intent.hasExtra("state")) {
				if (intent.getIntExtra("state", 0) == 0) {
					notifyHeadsetOut();
					intent.getStringExtra("name");
					restoreAudio();
				} else if (intent.getIntExtra("state", 0) == 1) {
					notifyHeadsetIn();
					intent.getStringExtra("name");
					routeToEarpiece();
				}
			}
		}
	}

	/**
	 * Returns to normal mode and sets the music stream back to the volume saved by the latest
	 * init; FLAG_PLAY_SOUND makes the system play a sound at the new level.
	 */
	public void restoreAudio() {
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(false);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
				AudioManager.FLAG_PLAY_SOUND);

	}

	public void routeToEarpiece() {
		// Communication mode with the speakerphone off keeps output off the loudspeaker while the
		// headset is plugged in.
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		audioManager.setSpeakerphoneOn(false);
	}

	private class FocusListener implements AudioManager.OnAudioFocusChangeListener {

		@Override
		public void onAudioFocusChange(int focusChange) {
			Log.i(HeadsetChannel.LOG_TAG, "focusChange=" + focusChange);
		}

	}

}
