/*
 * Shows a fixed list of eight measurement groups for the last selected patient, fills each row
 * with that patient's latest reading from the server, and opens a statistics web page when a row
 * is tapped. initViews builds historyList in a set order. loadInitialData hands the list to the
 * adapter and then starts the fetch, whose results are written into rows by list index.
 * onItemClick maps the tapped row's group id to a URL, and the fetch's disposable is kept so
 * onDestroy can cancel it.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.devices.ui.home.adapter.DeviceHistoryAdapter;
import com.lantadex.huiyi.devices.ui.home.bean.DeviceHistoryData;
import com.lantadex.huiyi.devices.ui.home.bean.LastDeviceInfo;
import com.lantadex.huiyi.recharge.entity.PatientData;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeviceHistoryActivity extends AppBarActivity
{
	/**
	 * Row order set in initViews is also the index handleLastDevices writes to: group ids 1, 2, 3,
	 * 4, 6, 8, 9 and 10 sit at indices 0 to 7, so group 6 writes to index 4. Reordering or
	 * inserting rows must be matched there.
	 */
	List<DeviceHistoryData> historyList = new ArrayList<>();
	private PatientData patient;

	@Override
	protected void readIntentExtras()
	{
		super.readIntentExtras();
		// Must be non-null; loadInitialData and onItemClick read its id number and name directly.
		patient = AppConfig.getInstance().getLastPatient();
	}

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	private DeviceHistoryAdapter adapter;

	/**
	 * Set in onSubscribe and kept only so onDestroy can cancel a fetch still in flight.
	 */
	private Disposable lastDevicesDisposable;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_device_history;
	}

	@Override
	protected void initViews()
	{
		setTitle("历史数据");
		setToolbarRightVisibility(View.INVISIBLE);
		adapter = new DeviceHistoryAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
		// The first argument is the group id that onItemClick switches on; the label and icon are
		// only displayed.
		historyList.add(new DeviceHistoryData(1, "血氧", R.mipmap.icon_history_oximeter));
		historyList.add(new DeviceHistoryData(2, "血糖", R.mipmap.icon_history_glucose));
		historyList.add(new DeviceHistoryData(3, "体重体脂", R.mipmap.icon_history_weight));
		historyList.add(new DeviceHistoryData(4, "血压", R.mipmap.icon_history_totometer));
		historyList.add(new DeviceHistoryData(6, "体温", R.mipmap.icon_history_temperature));
		historyList.add(new DeviceHistoryData(8, "胎心", R.mipmap.icon_history_fetalheart));
		historyList.add(new DeviceHistoryData(9, "尿检", R.mipmap.icon_history_urinalysis));
		historyList.add(new DeviceHistoryData(10, "心电", R.mipmap.icon_history_electrocard));

		adapter.setOnItemClickListener(DeviceHistoryItemClickListener.create(this));
	}

	/**
	 * Reads the tapped row's group id rather than using position directly, because the ids skip 5
	 * and 7. Groups 1, 2, 3, 4 and 6 take a per-group statistics URL from the URL config and add
	 * the patient's id number, name and the group id as a string. Groups 8, 9 and 10 have their
	 * URL built whole by AppUtils. Every URL then gets the spm tag before the browser opens it,
	 * and an id with no case does nothing.
	 */
	final void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		int groupId = historyList.get(position).getGroupId();
		switch (groupId)
		{
			case 1:
				BroswerActivity.launch(DeviceHistoryActivity.this,
						AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsOxy(), patient.getIdNo(), patient.getPatientName(), "1"), "android.deviceHistory"));
				break;
			case 2:
				BroswerActivity.launch(DeviceHistoryActivity.this,
						AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsBs(), patient.getIdNo(), patient.getPatientName(), "2"), "android.deviceHistory"));
				break;
			case 3:
				BroswerActivity.launch(DeviceHistoryActivity.this,
						AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsWf(), patient.getIdNo(), patient.getPatientName(), "3"), "android.deviceHistory"));
				break;
			case 4:
				BroswerActivity.launch(DeviceHistoryActivity.this,
						AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsBp(), patient.getIdNo(), patient.getPatientName(), "4"), "android.deviceHistory"));
				break;
			case 6:
				BroswerActivity.launch(DeviceHistoryActivity.this,
						AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsOt(), patient.getIdNo(), patient.getPatientName(), "6"), "android.deviceHistory"));
				break;
			case 8:
				BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildFhStatisticsUrl(patient.getIdNo(), patient.getPatientName(), "8"), "android.deviceHistory"));
				break;
			case 9:
				BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildUtStatisticsUrl(patient.getIdNo(), patient.getPatientName(), "9"), "android.deviceHistory"));
				break;
			case 10:
				BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildBsListUrl(patient.getIdNo(), patient.getPatientName(), "10"), "android.deviceHistory"));
				break;

		}
	}

	@Override
	protected void loadInitialData()
	{
		// Rows appear first with labels and icons only, so the list is visible before the network
		// answers.
		adapter.setNewData(historyList);
		// The observer is typed Object, and onNext casts each emission to a list of
		// LastDeviceInfo.
		ApiService.fetchLastDevices(patient.getIdNo(), patient.getPatientName()).subscribe(new Observer<Object>()
		{
			@Override
			public void onSubscribe(@NonNull Disposable d)
			{
				lastDevicesDisposable = d;
			}

			@Override
			public void onNext(@NonNull Object o)
			{
				handleLastDevices((List<LastDeviceInfo>) o);
			}

			// Entries whose data list is null or empty are skipped, so their row keeps its earlier
			// text, and unknown group ids are ignored. Most groups pick values by child name
			// through findDataBean, so a missing child just drops out of the text, and the entry's
			// time is appended last when non-empty.
			private void handleLastDevices(@NonNull List<LastDeviceInfo> list)
			{
				for (int i = 0; i < list.size(); i++)
				{
					LastDeviceInfo lastDeviceInfo = list.get(i);
					List<LastDeviceInfo.DataListBean> dataList = lastDeviceInfo.getDataList();
					if (dataList != null && dataList.size() > 0)
					{
						if (lastDeviceInfo.getGroupId() == 1)
						{
							// Group 1 takes the first data item with no lookup by name and joins
							// value, unit, a space and the time, without the empty-time check the
							// other groups make.
							String build = dataList.get(0).getValue() + dataList.get(0).getUnit() + " " + lastDeviceInfo.getTime();
							historyList.get(0).setContent(build);
						} else if (lastDeviceInfo.getGroupId() == 2)
						{
							StringBuilder stringBuilder = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								// Either part may be absent; with both present the text is period
								// value, space, glucose value and unit, space, then time.
								LastDeviceInfo.DataListBean timePeriod = findDataBean(dataList, "时间段");
								LastDeviceInfo.DataListBean bs = findDataBean(dataList, "血糖");
								if (timePeriod != null)
								{
									stringBuilder.append(timePeriod.getValue()).append(" ");
								}
								if (bs != null)
								{
									stringBuilder.append(bs.getValue()).append(bs.getUnit()).append(" ");
								}
							}
							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								stringBuilder.append(lastDeviceInfo.getTime());
							}
							historyList.get(1).setContent(stringBuilder.toString());
						} else if (lastDeviceInfo.getGroupId() == 3)
						{
							StringBuilder stringBuilder = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								LastDeviceInfo.DataListBean wf = findDataBean(dataList, "体重");
								if (wf != null)
								{
									stringBuilder.append(wf.getValue()).append(wf.getUnit()).append(" ");
								}
							}

							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								stringBuilder.append(lastDeviceInfo.getTime());
							}
							historyList.get(2).setContent(stringBuilder.toString());
						} else if (lastDeviceInfo.getGroupId() == 4)
						{
							StringBuilder stringBuilder = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								// Pressure is printed only when both systolic and diastolic are
								// found, with the systolic unit for both: values 120 and 80 with
								// unit mmHg give "120/80mmHg ". Heart rate is appended on its own.
								LastDeviceInfo.DataListBean sbp = findDataBean(dataList, "收缩压(SBP)");
								LastDeviceInfo.DataListBean dbp = findDataBean(dataList, "舒张压(DBP)");
								LastDeviceInfo.DataListBean hr = findDataBean(dataList, "心率");
								if (sbp != null && dbp != null)
								{
									stringBuilder.append(sbp.getValue()).append("/").append(dbp.getValue()).append(sbp.getUnit()).append(" ");
								}
								if (hr != null)
								{
									stringBuilder.append(hr.getValue()).append(hr.getUnit()).append(" ");
								}
							}

							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								stringBuilder.append(lastDeviceInfo.getTime());
							}
							historyList.get(3).setContent(stringBuilder.toString());
						} else if (lastDeviceInfo.getGroupId() == 6)
						{
							StringBuilder stringBuilder = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								LastDeviceInfo.DataListBean ot = findDataBean(dataList, "口温");
								if (ot != null)
								{
									// The unit is fixed to ℃ here instead of taken from the data
									// item.
									stringBuilder.append(ot.getValue()).append("℃").append(" ");
								}
							}
							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								stringBuilder.append(lastDeviceInfo.getTime());
							}
							historyList.get(4).setContent(stringBuilder.toString());
						} else if (lastDeviceInfo.getGroupId() == 8)
						{
							StringBuilder str = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								// Group 8 uses the first item without a name lookup. Its unit is
								// dropped when empty or the literal text "null", so value 140 with
								// unit "null" gives "140 " before the time.
								LastDeviceInfo.DataListBean t = dataList.get(0);
								if (t != null)
								{
									if (!TextUtils.isEmpty(t.getUnit())
											&& !"null".equals(t.getUnit()))
									{
										str.append(t.getValue()).append(t.getUnit()).append(" ");
									} else
									{
										str.append(t.getValue()).append(" ");
									}
								}
							}
							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								str.append(lastDeviceInfo.getTime());
							}
							historyList.get(5).setContent(str.toString());
						} else if (lastDeviceInfo.getGroupId() == 9)
						{
							StringBuilder sb = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								// Only the result value is shown, with no unit.
								LastDeviceInfo.DataListBean ut = findDataBean(dataList, "参考结果");
								if (ut != null)
								{
									sb.append(ut.getValue()).append(" ");
								}
							}
							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								sb.append(lastDeviceInfo.getTime());
							}
							historyList.get(6).setContent(sb.toString());
						} else if (lastDeviceInfo.getGroupId() == 10)
						{
							StringBuilder sb = new StringBuilder();
							if (dataList != null && dataList.size() > 0)
							{
								LastDeviceInfo.DataListBean hr = findDataBean(dataList, "平均心率");
								LastDeviceInfo.DataListBean bsList = findDataBean(dataList, "报告单状态");
								if (hr != null)
								{
									// Average heart rate always gets a fixed bpm suffix, and the
									// report status value follows it when present.
									sb.append(hr.getValue()).append("bpm").append(" ");
								}
								if (bsList != null)
								{
									sb.append(bsList.getValue()).append(" ");
								}
							}
							if (!TextUtils.isEmpty(lastDeviceInfo.getTime()))
							{
								sb.append(lastDeviceInfo.getTime());
							}
							historyList.get(7).setContent(sb.toString());
						}
					}
				}
				// setContent changes rows in place without notifying the adapter, so one refresh
				// after the loop redraws every row.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(@NonNull Throwable e)
			{
				// On failure the rows keep the labels set earlier, and nothing is shown to the
				// user.
				e.printStackTrace();
			}

			@Override
			public void onComplete()
			{

			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Null when the fetch never subscribed; disposing stops a late result from touching the
		// adapter after the activity is gone.
		if (lastDevicesDisposable != null)
		{
			lastDevicesDisposable.dispose();
		}
		super.onDestroy();
	}

	public static void launch(Activity activity)
	{
		activity.startActivity(new Intent(activity, DeviceHistoryActivity.class));
	}

	/**
	 * Linear search that returns the first item whose child name equals dataName, or null when
	 * none does. Because equals is called on dataName, a null child name simply fails to match.
	 */
	private LastDeviceInfo.DataListBean findDataBean(List<LastDeviceInfo.DataListBean> dataList, String dataName)
	{
		for (int i = 0; i < dataList.size(); i++)
		{
			LastDeviceInfo.DataListBean dataListBean = dataList.get(i);
			if (dataName.equals(dataListBean.getChildName()))
			{
				return dataListBean;
			}
		}
		return null;
	}
}
