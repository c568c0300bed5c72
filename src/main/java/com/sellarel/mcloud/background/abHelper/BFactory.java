/*
 * Central registry that maps each device type to its record, and from there to a lazily created
 * discovery channel and worker. registerMeasureDevice fills two maps, one from device number to
 * type and one from type to record, and every lookup goes through them. getWorker first obtains or
 * creates the channel, then builds the worker by reflection, passing the channel for Bluetooth
 * types or the context for audio types. setCallback must run first so that both get the shared
 * handler and context. Instances stay cached in the record until closeDiscovery or closeWorker
 * clears them.
 */
package com.sellarel.mcloud.background.abHelper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.a.HeadsetChannel;
import com.sellarel.mcloud.background.b.BleChannel;
import com.sellarel.mcloud.background.bloodoxygen.BOWorker;
import com.sellarel.mcloud.background.bloodoxygenall.BOAllWorker;
import com.sellarel.mcloud.background.bloodoxygentwo.BOTWOWorker;
import com.sellarel.mcloud.background.bloodpressure.BPWorker;
import com.sellarel.mcloud.background.bloodpressureall.BPALLWorker;
import com.sellarel.mcloud.background.bloodpressurearm.BPAWorker;
import com.sellarel.mcloud.background.bloodpressuretwo.BPTWorker;
import com.sellarel.mcloud.background.bloodsugar.BloodSugarCommunicater;
import com.sellarel.mcloud.background.bodyfat.BFWorker;
import com.sellarel.mcloud.background.bt.Bluetooth2Helper;
import com.sellarel.mcloud.background.eartemperature.AudioWorker;
import com.sellarel.mcloud.background.ecg.EcgWorker;
import com.sellarel.mcloud.background.ecg2.EcgWorker2;
import com.sellarel.mcloud.background.electricscale.ECWorker;
import com.sellarel.mcloud.background.fetalheart.HrmeasureAudioThread;
import com.sellarel.mcloud.background.idcard.IDCardOperation;
import com.sellarel.mcloud.background.oxygenring.ORWorker;
import com.sellarel.mcloud.background.temperature.TWorker;
import com.sellarel.mcloud.background.urine.UrineWorker;
import com.sellarel.mcloud.background.welfarecard.WelfareWorker;
import com.sellarel.mcloud.background.welfarecardD.WelfareWorkerD;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BFactory {
	public enum ChannelType {
		BT_2, BLE, AUDIO
	};

	private static boolean lastSearchByBle = true;
	private static boolean secondSearch = false;
	/**
	 * These flags are changed only through the setters below; of them, only bleSupported affects
	 * this class, by gating getParentType.
	 */
	private static boolean bleSupported = true;

	public static boolean IsLastSearchByBLE() {
		return lastSearchByBle;
	}

	public static boolean IsSecondSearch() {
		return secondSearch;
	}

	/**
	 * Raw map from an int key to an int value; getChild treats a missing key as 0 and stores that
	 * default.
	 */
	private static HashMap childMap = new HashMap<Integer, Integer>();

	/**
	 * Chooses the channel implementation from the registered channel type; all three kinds receive
	 * the same callback handler.
	 */
	private static Discovery createChannel(DeviceType dtype, Handler hdlr) {
		Discovery discovery = null;
		ChannelType ctype = getChannelType(dtype);
		switch (ctype) {
		case BT_2:
			discovery = new Bluetooth2Helper(hdlr);
			break;
		case BLE:
			discovery = new BleChannel(hdlr);
			break;
		case AUDIO:
			discovery = new HeadsetChannel(hdlr);
			break;
		}

		return discovery;
	}

	/**
	 * Drops the cached channel so the next getDiscovery builds a new one; unregistered types are
	 * ignored.
	 */
	public static void closeDiscovery(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record != null) {
			record.discovery = null;
		}
	}

	public static void closeWorker(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record != null) {
			record.worker = null;
		}
	}

	public static CorpExposureFactory fetchWorker(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return null;

		return record.worker;
	}

	public static ChannelType getChannelType(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return null;

		return record.channelType;
	}

	public static int getChild(int key) {
		if (childMap.get(key) == null) {
			childMap.put(key, 0);
		}

		return (Integer) childMap.get(key);
	}

	/**
	 * Returns the id of a child type whose label matches the name, or -1 for an unregistered
	 * parent, a null name or no match.
	 */
	public static int getChildType(DeviceType pdtype, String name) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(pdtype);
		if (record == null || name == null)
			return -1;

		int childType = -1;
		String temp = null;
		// Every id is scanned without stopping, so if several labels match, the last one in
		// childIds wins; ids without a label are skipped.
		for (int id : record.childIds) {
			temp = getDevName(id);
			if (temp != null) {
				// a label ending in "-" matches any name with that prefix
				if (!temp.endsWith("-")) {
					if (name.equals(temp)) {
						childType = id;
					}
				} else {
					if (name.startsWith(temp)) {
						childType = id;
					}
				}
			}
		}

		Log.v("BFactory", "name=" + name + ", label=" + temp + ", id="
				+ childType);

		return childType;
	}

	/**
	 * Maps a type number to the label used for name matching; unlisted numbers return null, and
	 * some numbers share a label, such as 101 and 104, or 13 and 22.
	 */
	public static String getDevName(int type) {
		String name = null;
		switch (type) {
		case 1:
			name = "mCloud-P";
			break;
		case 2:
			name = "mCloud-O";
			break;
		case 11:
			name = "mCloud-P4";
			break;
		case 12:
			name = "mCloud-P41";
			break;
		case 14:
			name = "mCloud-W1";
			break;
		case 21:
			name = "mCloud-O4";
			break;
		case 200:
			name = "mCloud-B";
			break;
		case 101:
			name = "Sellarel";
			break;
		case 6:
			name = "mCloud-E-";
			break;
		case 206:
			name = "mCloud-E1-";
			break;
		case 7:
			name = "EMP-Ui";
			break;
		case 100:
			name = "CVR-100B";
			break;
		case 8:
			name = "mCloud-T";
			break;
		case 9:
			name = "mCloud-W";
			break;
		case 13:
			name = "I can't be search";
			break;
		case 22:
			name = "I can't be search";
			break;
		case 104:
			name = "Sellarel";
			break;
		}

		return name;
	}

	/**
	 * Returns null for a number that was never registered.
	 */
	public static DeviceType getDeviceEnum(int devicenum) {
		return (DeviceType) typeByNum.get(devicenum);
	}

	/**
	 * Returns 0 when the type isn't registered.
	 */
	public static int getDeviceNum(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return 0;

		return record.deviceNum;
	}

	/**
	 * Creates the channel on first use and caches it in the record; it receives whatever handler
	 * setCallback last stored, which is null if setCallback hasn't run yet.
	 */
	public static Discovery getDiscovery(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return null;

		if (record.discovery != null)
			return record.discovery;

		record.discovery = createChannel(dtype, callbackHandler);
		return record.discovery;
	}

	/**
	 * Maps a child id to its parent's device number by searching only records with more than one
	 * child id. For example, if a record with device number 3 lists children {11, 12},
	 * getParentType(12) returns 3. If BLE is unsupported, the loop never runs and the id comes
	 * back unchanged, as it also does when no record lists it.
	 */
	public static int getParentType(int child) {
		Iterator<Map.Entry<DeviceType, DeviceRecord>> iterator = recordsByType
				.entrySet().iterator();
		while (iterator.hasNext() && isBleSipport()) {
			Map.Entry<DeviceType, DeviceRecord> entry = iterator.next();
			DeviceRecord record = (DeviceRecord) entry.getValue();
			if (record.childIds != null && record.childIds.length > 1) {
				for (int index = 0; index < record.childIds.length; index++) {
					if (record.childIds[index] == child) {
						child = getDeviceNum(record.deviceType);
						return child;
					}
				}
			}
		}

		return child;
	}

	public static CorpExposureFactory getWorker(DeviceType dtype) {
		// The channel is fetched or created first, because Bluetooth workers take it as a
		// constructor argument.
		Discovery helper = getDiscovery(dtype);
		CorpExposureFactory cef = fetchWorker(dtype);
		if (cef != null)
			return cef;

		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return null;

		try {
			ChannelType ctype = getChannelType(dtype);
			switch (ctype) {
			case BT_2:
			case BLE:
				Class[] pt1 = new Class[] { Handler.class,
						ClickListenerFactory.class };

				cef = (CorpExposureFactory) record.workerClass
						.getConstructor(pt1).newInstance(
								new Object[] { callbackHandler, (ClickListenerFactory) helper });
				record.worker = cef;
				break;
			case AUDIO:
				// AUDIO workers are built with the context and handler stored by setCallback.
				Class[] pt2 = new Class[] { Context.class, Handler.class };
				cef = (CorpExposureFactory) record.workerClass.getConstructor(
						pt2).newInstance(appContext, callbackHandler);
				record.worker = cef;
				break;
			}
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e2) {
			e2.printStackTrace();
		} catch (IllegalAccessException e3) {
			e3.printStackTrace();
		} catch (IllegalArgumentException e4) {
			e4.printStackTrace();
		} catch (InvocationTargetException e5) {
			e5.printStackTrace();
		}

		return record.worker;
	}

	/**
	 * Unregistered types count as auto-open.
	 */
	public static boolean isAutoOpen(DeviceType dtype) {
		DeviceRecord record = (DeviceRecord) recordsByType.get(dtype);
		if (record == null)
			return true;

		return record.autoOpen;
	}

	public static boolean isBleSipport() {
		return bleSupported;
	}

	/**
	 * Looks up the parent by device number, then scans its child ids; returns false if that number
	 * isn't registered.
	 */
	public static boolean isChild(int parent, int child) {
		DeviceRecord record = (DeviceRecord) recordsByType
				.get(getDeviceEnum(parent));
		if (record == null)
			return false;

		for (int i = 0; i < record.childIds.length; i++) {
			if (record.childIds[i] == child) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Both maps are filled only by registerMeasureDevice; registering the same number or type
	 * again replaces the earlier entry.
	 */
	private static HashMap<Integer, DeviceType> typeByNum = new HashMap<Integer, DeviceType>();
	private static HashMap<DeviceType, DeviceRecord> recordsByType = new HashMap<DeviceType, DeviceRecord>();
	static {
		BPWorker.loadclass();
		BFWorker.loadclass();
		ECWorker.loadclass();
		BOWorker.loadclass();
		BOTWOWorker.loadclass();
		BOAllWorker.loadclass();
		BPTWorker.loadclass();
		BPAWorker.loadclass();
		BPALLWorker.loadclass();
		EcgWorker.loadclass();
		EcgWorker2.loadclass();
		ORWorker.loadclass();
		TWorker.loadclass();
		UrineWorker.loadclass();
		WelfareWorker.loadclass();
		WelfareWorkerD.loadclass();
		BloodSugarCommunicater.loadclass();
		AudioWorker.loadclass();
		HrmeasureAudioThread.loadclass();
		IDCardOperation.loadclass();
	}
	/**
	 * Stored by setCallback and handed to every channel and worker created afterwards; instances
	 * created earlier keep the values they got.
	 */
	private static Context appContext;
	private static Handler callbackHandler;

	/**
	 * Re-registering a type replaces its record, so any channel and worker cached in the old
	 * record are no longer returned.
	 */
	public static void registerMeasureDevice(DeviceRecord item) {
		typeByNum.put(item.deviceNum, item.deviceType);
		recordsByType.put(item.deviceType, item);
	}

	public static void setBleSipport(boolean sipport) {
		bleSupported = sipport;
	}

	public static void setCallback(Context ctx, Handler hdlr) {
		appContext = ctx;
		callbackHandler = hdlr;
	}

	public static void setChild(int key, int value) {
		childMap.put(key, value);
	}

	public static void setIsSecondSearch(boolean is) {
		secondSearch = is;
	}

	public static void setLastSearchType(boolean ble) {
		lastSearchByBle = ble;
	}
}
