/*
 * Singleton bridge between app code and the bound MMeasureService, talking to it through Messenger
 * objects. init stores the application context and binds. Once onServiceConnected supplies the
 * service Messenger, the send methods build Messages with the current measureType in arg1, a
 * command or code in arg2 and the handler-backed reply Messenger in replyTo. Replies arrive on the
 * handler, which records discovered devices and repackages relevant events as MSG_DEVICE_FOUND,
 * MSG_RESULT or MSG_RESULT_REPLY for every registered MeasureListener. Every send is dropped
 * silently while no service Messenger is held, so init must come first.
 */
package com.k.measure;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.sellarel.mcloud.background.MMeasureService;
import com.sellarel.mcloud.background.abHelper.BFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 有关测量方法的辅助类,以单例存在
 */
public class MeasureHelper {
	
	private static MeasureHelper instance;
	
	public static synchronized MeasureHelper getInstance() {
		if (instance == null) {
			instance = new MeasureHelper();
		}
		return instance;
	}

	/**
	 * What codes exchanged with the service; the handler reacts only to MSG_DEVICE_EVENT and
	 * MSG_REPLY, and the three 0x02xx codes are what listeners receive.
	 */
	public static final int MSG_START_MEASURE = 0x0001;
	public static final int MSG_STOP = 0x0002;
	public static final int MSG_PAUSE = 0x0003;
	public static final int MSG_RESUME = 0x0004;
	public static final int MSG_QUERY = 0x0005;
	public static final int MSG_SYNC = 0x0006;
	public static final int MSG_UPLOAD = 0x0007;
	public static final int MSG_DOWNLOAD = 0x0008;
	public static final int MSG_CLEAR = 0x0009;
	public static final int MSG_DEVICE_EVENT = 0x0064;
	public static final int MSG_DEVICE_ERROR = 0x0065;
	public static final int MSG_DEVICE_STATE = 0x0068;
	public static final int MSG_REPLY = 0x00c8;
	public static final int MSG_REPLY_STATE = 0x00c9;
	public static final int MSG_REPLY_SYNC = 0x00ce;
	public static final int MSG_LISTENER_ADD = 0x0100;
	public static final int MSG_LISTENER_REMOVE = 0x0101;
	public static final int MSG_LISTENER_NOTIFY = 0x0102;
	public static final int MSG_CANCEL = 0x0016;
	public static final int MSG_RESET = 0x0015;

	public static final int MSG_PREPARE=0x000C;
	public static final int MSG_READY=0x000D;


	public static final int MSG_RESULT = 0x0200;
	public static final int MSG_DEVICE_FOUND = 0x0201;
	public static final int MSG_RESULT_REPLY = 0x0202;
	protected static final String LOG_TAG = "MeausreHelper";
	/**
	 * Guards listeners; addListener, removeListener and listenerSnapshot all synchronize on it.
	 */
	public static final Object LOCK=new Object();
	
	private static String logTag = MeasureHelper.class.getSimpleName();
	/**
	 * Set by init from getApplicationContext, so no caller's Activity is held; bind and unbind
	 * need it set.
	 */
	private static Context appContext;
	
	private String deviceName;
	private Integer rssi;
	/**
	 * Parallel lists: rssiValues at index i is the signal strength first seen for deviceNames at
	 * index i; both are filled only by the discovery event and emptied by setMeasureType.
	 */
	private ArrayList<String> deviceNames = new ArrayList<String>();
	private ArrayList<Integer> rssiValues = new ArrayList<Integer>();
	private int measureType;
	private Messenger replyMessenger;
	private Messenger serviceMessenger;
	/**
	 * Result of bindService; unbind acts only while it is true.
	 */
	private boolean bound;
	private List<MeasureListener> listeners=new ArrayList<MeasureHelper.MeasureListener>();

	private MeasureHelper() {
	}

	/**
	 * Must run before any send, since sends are dropped until the service connects.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
		MeasureHelper.getInstance().bind();
	}

	public static void release() {
		MeasureHelper.getInstance().unbind();
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Every later send goes through this Messenger; a start request with ":" and the
			// current measureType follows at once.
			serviceMessenger = new Messenger(service);
			selectDevice(":");
			Log.i(logTag, "+onServiceConnected()");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i(logTag, "+onServiceDisconnected()");
		}

	};

	/**
	 * Created with the singleton, so it uses the looper of the thread that first calls
	 * getInstance, which must have one; it also backs replyMessenger, so service replies are
	 * handled there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_DEVICE_EVENT:
			switch (msg.arg2) {
			// 发现设备
			case 1003:
				// Discovery event: obj must be a HashMap with a String under "detail" and an
				// Integer under "rssi". A name is stored once, but every event is announced to
				// listeners as MSG_DEVICE_FOUND with the name in obj.
				HashMap<String, Object> deviceMaps = (HashMap<String, Object>) msg.obj;
				deviceName = (String) deviceMaps.get("detail");
				rssi = (Integer) deviceMaps.get("rssi");
				Log.v(LOG_TAG, "device received " + deviceName);
				if (!deviceNames.contains(deviceName)) {
					deviceNames.add(deviceName);
					rssiValues.add(rssi);
				}
				Message message=handler.obtainMessage(MSG_DEVICE_FOUND);
				message.obj=deviceName;
				for (MeasureListener measureListener : listenerSnapshot()) {
					measureListener.handleMessage(message);
				}
				// Leaves only the inner switch, so a discovery event still reaches the forwarding
				// check below.
				break;
			}  

				// 与当前测量类型相关的事件转发给监听者
				if(BFactory.isChild(measureType, msg.arg1)||BFactory.isChild(msg.arg1,measureType)){
				// Reached when BFactory.isChild holds in either order for measureType and the
				// event's arg1; listeners get MSG_RESULT with the event code in arg1.
				Message message=handler.obtainMessage(MSG_RESULT);
				message.arg1=msg.arg2;
				// Only event 1012 under measure type 105, 3 or 4 unpacks the map into status in
				// arg2 and detail in obj; otherwise obj stays null and arg2 stays 0.
				if(msg.arg2==1012){
					if((measureType==105||measureType==3||measureType==4)){
						HashMap<String, Object> deviceMaps = (HashMap<String, Object>) msg.obj;
						message.arg2=(Integer) deviceMaps.get("status");
						message.obj=deviceMaps.get("detail");
					}
				}
				// Iterates a copy, so a listener may add or remove listeners during its callback
				// without a ConcurrentModificationException.
				for (MeasureListener measureListener : listenerSnapshot()) {
					measureListener.handleMessage(message);
				}

				}
				break;
			case MSG_REPLY:
				int replyType=msg.arg1;
				HashMap<String,Object> deviceMaps = (HashMap<String,Object>) msg.obj;
				// Replies for another measure type are ignored. A matching reply needs an Integer
				// under "status", passed as arg2 of MSG_RESULT_REPLY with the service's arg2 in
				// arg1 and "detail" in obj.
				if(measureType==replyType){
					Message message=handler.obtainMessage(MSG_RESULT_REPLY);
					message.arg1=msg.arg2;
					message.arg2=(Integer) deviceMaps.get("status");
					message.obj=deviceMaps.get("detail");
					for (MeasureListener measureListener : listenerSnapshot()) {
						measureListener.handleMessage(message);
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 在相应的声明处执行绑定动作
	 */
	private void bind() {
		// Skips binding while a service Messenger is held; replyMessenger is rebuilt on each bind
		// over the same handler.
		if (serviceMessenger == null) {
			Log.i(logTag, "+bind()");
			replyMessenger = new Messenger(handler);
			Intent intent = new Intent(appContext, MMeasureService.class);
			bound = appContext.bindService(intent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 在相应的声明处执行解绑定动作
	 */
	private void unbind() {
		if (bound) {
			Log.i(logTag, "+unbind()");
			appContext.unbindService(serviceConnection);
			bound = false;
			// Cleared so sends stop and a later init can bind again.
			serviceMessenger = null;
		}
	}
	
	/**
	 * 设备回调所使用的监听类
	 * 
	 */
	public interface MeasureListener {
		void handleMessage(Message msg);
	}

	public void addListener(MeasureListener measureListener) {
		synchronized (LOCK) {
			if(!listeners.contains(measureListener)){
				Log.i(logTag, "+addListener():" + measureListener.hashCode());
				listeners.add(measureListener);
			}
		}
	}

	public void removeListener(MeasureListener measureListener) {
		synchronized (LOCK) {
			if(listeners.contains(measureListener)){
				listeners.remove(measureListener);
				Log.i(logTag, "+removeListener():" + measureListener.hashCode());
			}
		}
	}

	/**
	 * Copy taken under LOCK; dispatch then runs outside the lock.
	 */
	private List<MeasureListener> listenerSnapshot() {
		synchronized (LOCK) {
			return new ArrayList<MeasureListener>(listeners);
		}
	}

	/**
	 * 当更改项目时,需要刷新设备连接池和附近设备的列表
	 */
	public void setMeasureType(int type) {
		// Changes arg1 of every later message and the reply filter in the handler; the device
		// lists are emptied before a new start request.
		measureType = type;
		deviceNames.clear();
		rssiValues.clear();
		String code = ":";
		if (code != "" && code != null && code != ":") {
			deviceNames.add(code);
		}
		selectDevice(code);
	}

	public String[] getDeviceNames() {
		// Returns a new array, so callers cannot change the list through it.
		return deviceNames.toArray(new String[deviceNames.size()]);
	}

	public Integer[] getRssiValues() {
		return rssiValues.toArray(new Integer[rssiValues.size()]);
	}

	/**
	 * Sends MSG_START_MEASURE with the address; dropped if not yet connected.
	 */
	public void selectDevice(String address) {
		deviceName = address;
		sendMessage(MSG_START_MEASURE, 0, deviceName);
	}

	/**
	 * Each sendCommand method sends MSG_STOP with its fixed code in arg2 and measureType in arg1.
	 * Several names share a code: Type4, Type4Retry, Type4Third and Type4Fourth all send 4.
	 */
	public void sendCommandType1() {
		sendMessageWithCode(MSG_STOP, 0x01);
	}

	public void sendCommandType2() {
		sendMessageWithCode(MSG_STOP, 0x02);
	}

	public void sendCommandType6() {
		sendMessageWithCode(MSG_STOP, 6);
	}

	public void sendCommandType4() {
		sendMessageWithCode(MSG_STOP, 0x04);
	}

	public void sendCommandType3() {
		sendMessageWithCode(MSG_STOP, 0x03);
	}

	public void sendCommandType8() {
		sendMessageWithCode(MSG_STOP, 0x08);
	}

	public void sendCommandType6Retry() {
		sendMessageWithCode(MSG_STOP, 0x06);
	}

	public void sendCommandType5() {
		sendMessageWithCode(MSG_STOP, 0x05);
	}

	public void sendCommandType11() {
		sendMessageWithCode(MSG_STOP, 0x0B);
	}

	public void sendCommandType7() {
		sendMessageWithCode(MSG_STOP, 0x07);
	}

	/**
	 * Sends MSG_PAUSE with code 0, while sendStopPhase sends MSG_RESUME.
	 */
	public void sendStartPhase() {
		sendMessageWithCode(MSG_PAUSE, 0);
	}

	public void sendStopPhase() {
		sendMessageWithCode(MSG_RESUME, 0);
	}

	public void sendCommandType2Retry() {
		sendMessageWithCode(MSG_STOP, 0x02);
	}

	public void sendCommandType3Retry() {
		sendMessageWithCode(MSG_STOP, 0x03);
	}

	public void sendCommandType10() {
		sendMessageWithCode(MSG_STOP, 0x0A);
	}

	public void sendCommandType4Retry() {
		sendMessageWithCode(MSG_STOP, 0x04);
	}

	public void sendCommandType6Second() {
		sendMessageWithCode(MSG_STOP, 0x06);
	}

	public void sendCommandType4Third() {
		sendMessageWithCode(MSG_STOP, 0x04);
	}

	public void sendCommandType7Retry() {
		sendMessageWithCode(MSG_STOP, 0x07);
	}

	public void sendCommandType5Retry() {
		sendMessageWithCode(MSG_STOP, 0x05);
	}

	public void sendCommandType2Third() {
		sendMessageWithCode(MSG_STOP, 0x02);
	}

	public void sendCommandType3Third() {
		sendMessageWithCode(MSG_STOP, 0x03);
	}

	public void sendCommandType4Fourth() {
		sendMessageWithCode(MSG_STOP, 0x04);
	}

	public void sendCommandType8Retry() {
		sendMessageWithCode(MSG_STOP, 0x08);
	}

	public void sendCommandWithArg(int count) {
		sendMessageWithCode(MSG_STOP, count);
	}

	/**
	 * 向底层发送数据.
	 */
	public void sendData(int type, byte[] data) {
		// Sends MSG_STOP with type in arg2 and the bytes in a HashMap under "data".
		sendMessageWithData(MSG_STOP, type, data);
	}

	private void sendMessage(int what, int arg2, String content) {
		if (serviceMessenger != null) {
			Message msg = Message.obtain(null, 0);
			msg.what = what;
			// Packs arg2 into the upper 16 bits: measureType 3 with arg2 1 gives 3 | 65536 =
			// 65539. selectDevice passes 0, so arg1 is then just measureType.
			msg.arg1 = measureType | (arg2 << 16);
			msg.arg2 = arg2;
			msg.obj = content;
			msg.replyTo = replyMessenger;
			try {
				serviceMessenger.send(msg);
			} catch (RemoteException e) {
			}
		}
	}

	public void sendMessageWithData(int what, int arg2,byte[] data) {
		if (serviceMessenger != null) {
			HashMap<String, byte[]> params = new HashMap<String, byte[]>();
			params.put("data", data);
			Message msg = Message.obtain(null, 0);
			msg.what = what;
			msg.arg1 = measureType;
			msg.arg2 = arg2;
			msg.obj = params;
			msg.replyTo = replyMessenger;
			try {
				serviceMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void sendMessageWithCode(int what, int code) {
		if (serviceMessenger != null) {
			Message msg = Message.obtain(null, 0);
			msg.what = what;
			msg.arg1 =measureType;
			msg.arg2 = code;
			msg.obj =null;
			msg.replyTo = replyMessenger;
			try {
				serviceMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
