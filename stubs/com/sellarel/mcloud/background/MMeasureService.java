// Stand-in for the measurement device SDK's MMeasureService (the SDK and its devices are not to be
// had). It answers MeasureHelper's Messenger protocol as the SDK does, through BFactory's channels
// and workers: a search reports the devices within reach, a connect connects to one, command 2
// makes the connected device send its readings. What is within reach and what a device measures is
// set by a run or test with the stand-in's own switchOn, switchOff, queueReading and reset.
package com.sellarel.mcloud.background;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;
import com.sellarel.mcloud.background.abHelper.Discovery;
import com.sellarel.mcloud.background.abHelper.RadioChannel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MMeasureService extends Service {
    static final int MSG_START_MEASURE = 1, MSG_STOP = 2, MSG_PAUSE = 3;
    static final int MSG_DEVICE_EVENT = 100, MSG_REPLY = 200;
    /** What HeadsetChannel posts when a device is plugged into or pulled from the jack. */
    static final int HEADSET_IN = 0x3000, HEADSET_OUT = 0x3F6;

    // the device side: devices switched on within reach, and the readings each measure type sends
    private static final List<String> inReach = new ArrayList<>();
    private static final Map<Integer, Deque<Object[]>> readings = new HashMap<>();
    private static final List<RadioChannel> channels = new ArrayList<>();
    private static Handler sdkHandler;

    private Messenger client;
    private final Set<Discovery> started = new HashSet<>();

    /** The app's client, the service's own handler: requests from MeasureHelper. */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onRequest(msg);
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        sdkHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onDeviceMessage(msg);
            }
        };
        BFactory.setCallback(this, sdkHandler);
        // channels and workers keep the handler they were made with: this service makes its own
        channels.clear();
        for (DeviceType type : DeviceType.values()) {
            BFactory.closeDiscovery(type);
            BFactory.closeWorker(type);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        for (Discovery discovery : started) {
            discovery.uninit(this);
        }
        started.clear();
        super.onDestroy();
    }

    private void onRequest(Message msg) {
        if (msg.replyTo != null) {
            client = msg.replyTo;
        }
        int type = msg.arg1 & 0xFFFF;
        DeviceType deviceType = BFactory.getDeviceEnum(type);
        if (deviceType == null) {
            return;
        }
        switch (msg.what) {
            case MSG_START_MEASURE:
                Discovery discovery = BFactory.getDiscovery(deviceType);
                if (started.add(discovery)) {
                    discovery.init(this);
                }
                BFactory.getWorker(deviceType);
                discovery.search(deviceType, msg.obj == null ? ":" : (String) msg.obj);
                break;
            case MSG_STOP:
                CorpExposureFactory worker = BFactory.getWorker(deviceType);
                if (worker != null) {
                    worker.command(type, msg.arg2);
                }
                break;
            case MSG_PAUSE:
                if (BFactory.getChannelType(deviceType) != BFactory.ChannelType.AUDIO) {
                    BFactory.getDiscovery(deviceType).cancel();
                }
                break;
            default:
                break;
        }
    }

    /** Channels and workers report here; the app hears the SDK's events and replies. */
    private void onDeviceMessage(Message msg) {
        Message out = Message.obtain();
        switch (msg.what) {
            case HEADSET_IN: // audio devices are connected once plugged in
                out.what = MSG_DEVICE_EVENT;
                out.arg1 = msg.arg1 & 0xFFFF;
                out.arg2 = 1012;
                out.obj = detail(0, "headset");
                break;
            case HEADSET_OUT:
                out.what = MSG_DEVICE_EVENT;
                out.arg1 = msg.arg1;
                out.arg2 = 1007;
                break;
            default:
                out.copyFrom(msg);
                break;
        }
        if (client != null) {
            try {
                client.send(out);
            } catch (RemoteException e) {
                client = null;
            }
        }
    }

    static HashMap<String, Object> detail(int status, String detail) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("detail", detail);
        return map;
    }

    /** A channel reports a device event (arg1 the device number, arg2 the event). */
    public static void postEvent(Handler handler, int deviceNum, int event, Object obj) {
        handler.obtainMessage(MSG_DEVICE_EVENT, deviceNum, event, obj).sendToTarget();
    }

    public static void register(RadioChannel channel) {
        channels.add(channel);
    }

    public static boolean isInReach(String name) {
        return inReach.contains(name);
    }

    public static List<String> devicesInReach() {
        return new ArrayList<>(inReach);
    }

    /** The connected device of that measure type sends what it measured, in order. */
    public static void sendReadings(int measureType) {
        Deque<Object[]> queue = readings.remove(measureType);
        if (queue == null || sdkHandler == null) {
            return;
        }
        for (Object[] reading : queue) {
            sdkHandler.obtainMessage(MSG_REPLY, measureType, (Integer) reading[0],
                    detail((Integer) reading[1], (String) reading[2])).sendToTarget();
        }
    }

    // ---- the stand-in's own: what a run or test sets ----

    /** A device of that name (e.g. "mCloud-O", BFactory's names) is switched on within reach. */
    public static void switchOn(String name) {
        if (!inReach.contains(name)) {
            inReach.add(name);
        }
    }

    /** The device goes off or out of reach; a channel connected to it reports the disconnection. */
    public static void switchOff(String name) {
        inReach.remove(name);
        for (RadioChannel channel : new ArrayList<>(channels)) {
            if (name.equals(channel.connectedDevice())) {
                channel.lost();
            }
        }
    }

    /** What the device of that measure type sends when measuring: reply code, status, detail. */
    public static void queueReading(int measureType, int code, int status, String detail) {
        Deque<Object[]> queue = readings.get(measureType);
        if (queue == null) {
            queue = new ArrayDeque<>();
            readings.put(measureType, queue);
        }
        queue.add(new Object[] {code, status, detail});
    }

    /** Nothing within reach, nothing measured (a new run). */
    public static void reset() {
        inReach.clear();
        readings.clear();
    }
}
