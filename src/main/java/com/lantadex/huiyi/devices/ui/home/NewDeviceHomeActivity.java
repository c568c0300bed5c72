/*
 * Home screen for measurement devices: it picks the current patient, shows that patient's summary,
 * and lists measurement types in a three-column grid whose taps route to each type's URL.
 * loadInitialData starts two independent fetches, one for patients and one for the measure list,
 * and their subscriptions share a CompositeDisposable cleared in onDestroy. The chosen patient is
 * saved to AppConfig, and patients are reloaded whenever SwitchArchiveActivity returns. The
 * measurement SDK is initialised in initViews and released in onDestroy.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.MeasureList;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.devices.adapter.DeviceAdapter;
import com.lantadex.huiyi.devices.ui.home.view.DeviceHomeAppBar;
import com.lantadex.huiyi.devices.ui.home.view.DeviceHomeTopInfo;
import com.lantadex.huiyi.devices.ui.home.view.DeviceMenuPopup;
import com.lantadex.huiyi.devices.view.GridDecoration;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.ContextUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

public class NewDeviceHomeActivity extends BaseActivity
{
	/**
	 * Request code used by both paths into SwitchArchiveActivity; onActivityResult reloads
	 * patients when it comes back.
	 */
	public static final int REQUEST_CODE_ARCHIVE = 100;
	@BindView(R.id.view_appbar)
	DeviceHomeAppBar viewAppbar;
	@BindView(R.id.view_device_home_top)
	DeviceHomeTopInfo viewTopInfo;
	@BindView(R.id.right)
	FrameLayout anchorView;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.tv_add_archive)
	TextView btnAddArchive;
	@BindView(R.id.content_view_holder)
	ContentViewHolder contentViewHolder;
	DeviceAdapter deviceAdapter;
	PatientData patient;
	/**
	 * Holds both fetch subscriptions, so one clear in onDestroy cancels whichever is still
	 * running.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_device_home;
	}

	@Override
	protected void initViews()
	{
		// Paired with uninitMeasureSDK at the end of onDestroy.
		HuiyiApplication.getInstance().initMeasureSDK();
		viewAppbar.setTitle("测量设备")
				.setLeftClickListener(NewDeviceHomeFirstClickListener.create(this))
				.setRightClickListener(NewDeviceHomeSecondClickListener.create(this));
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		deviceAdapter = new DeviceAdapter();
		int color = getResources().getColor(R.color.color_dcdbdb);
		recyclerView.addItemDecoration(new GridDecoration(1, color));
		recyclerView.setAdapter(deviceAdapter);
		deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// A tap needs a chosen patient with a non-empty id number, otherwise a toast asks
				// the user to pick a patient. The position indexes measureList, which loadMeasures
				// set to the same list it gave the adapter.
				if (patient != null && !TextUtils.isEmpty(patient.getIdNo()))
				{
					Routers.open(NewDeviceHomeActivity.this, AppUtils.appendSpm(measureList.get(position).getUrl(), "android.deviceHome"));
				} else
				{
					ToastUtils.show(NewDeviceHomeActivity.this, "请先选择就诊人");
				}
			}
		});
	}

	final void onBackClick(View view)
	{
		finish();
	}

	final void onMoreClick(View view)
	{
		showMenuPopup();
	}

	final void onSwitchArchiveClick(View view)
	{
		SwitchArchiveActivity.launchForResult(this, REQUEST_CODE_ARCHIVE);
	}

	final void onHistoryClick(View v)
	{
		DeviceHistoryActivity.launch(this);
	}

	private void showMenuPopup()
	{
		DeviceMenuPopup.showMenu(NewDeviceHomeActivity.this, anchorView,
				NewDeviceHomeThirdClickListener.create(this),
				NewDeviceHomeFourthClickListener.create(this));
	}

	@Override
	protected void onPause()
	{
		// Sends time spent on this page, measured from pageStartTime, on every pause rather than
		// only on exit.
		SpmFactory.createTimerSpm()
				.setSpm("android.deviceHome")
				.setStartTime(pageStartTime)
				.send();
		super.onPause();
	}

	@Override
	protected void loadInitialData()
	{
		loadPatients();
		loadMeasures();
	}

	private void loadPatients()
	{
		disposables.add(ApiService.fetchPatients("").subscribe(new Consumer<List<PatientData>>()
		{

			@Override
			public void accept(@NonNull List<PatientData> patients) throws Exception
			{
				handlePatients(patients);
			}

			// Choice order: first, the stored last patient if a fetched entry matches both its id
			// number and name, which ends the search at once. Otherwise the last entry flagged
			// default wins, since later defaults overwrite earlier ones, and failing that the
			// first entry. For [A, B default, C default] with no match, C is chosen; if A is
			// default and B matches, the stored last patient is used.
			private void handlePatients(@NonNull List<PatientData> patients)
			{
				PatientData usedPatient = null;
				PatientData lastPatient = AppConfig.getInstance().getLastPatient();
				for (int i = 0; i < patients.size(); i++)
				{
					String patientName = patients.get(i).getPatientName();
					String idNo = patients.get(i).getIdNo();
					if (lastPatient != null && lastPatient.getIdNo().equals(idNo) && patientName.equals(lastPatient.getPatientName()))
					{
						usedPatient = lastPatient;
						break;
					}
					if (patients.get(i).isDefaultX())
					{
						usedPatient = patients.get(i);
					}
				}
				if (usedPatient == null && patients.size() > 0)
				{
					usedPatient = patients.get(0);
				}
				// An empty list leaves usedPatient null, which shows the add-archive button and
				// hides the patient summary.
				if (usedPatient != null)
				{
					NewDeviceHomeActivity.this.patient = usedPatient;
					AppConfig.getInstance().savePatient(usedPatient.getId(), usedPatient);
					updateArchiveVisibility(false);
					// Sex 1 gets one label and any other value the other; age comes from the
					// birthday read as epoch milliseconds.
					viewTopInfo.setInfo(usedPatient.getPatientName(), usedPatient.getSex() == 1 ? "男" : "女",
							DateUtils.getAge(new Date(usedPatient.getBirthday())) + "岁");
				} else
				{
					updateArchiveVisibility(true);
				}
			}
		}, new Consumer<Throwable>()
		{
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception
			{
				handleLoadError(throwable);
			}


			private void handleLoadError(@NonNull Throwable throwable)
			{
				// Errors are reported only while the context is still available, so a late failure
				// after the screen closes does nothing.
				if (ContextUtils.isAvailable(getContext()))
				{
					throwable.printStackTrace();
					ToastUtils.show(getContext(), throwable.getMessage());
				}
			}
		}));
	}

	@OnClick({R.id.tv_add_archive})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_add_archive:
				SwitchArchiveActivity.launchForResult(NewDeviceHomeActivity.this, REQUEST_CODE_ARCHIVE);
				break;
		}
	}

	/**
	 * The add-archive button and the patient summary are never shown together; exactly one is
	 * visible.
	 */
	private void updateArchiveVisibility(boolean shouldShowAdd)
	{
		btnAddArchive.setVisibility(shouldShowAdd ? View.VISIBLE : View.GONE);
		viewTopInfo.setVisibility(shouldShowAdd ? View.GONE : View.VISIBLE);
	}


	/**
	 * Null until the measure fetch succeeds; the grid's item click reads it by position.
	 */
	List<MeasureList.DataBean> measureList;

	private void loadMeasures()
	{
		ApiService.fetchMeasureList()
				.subscribe(new Observer<Object>()
				{
					@Override
					public void onSubscribe(@NonNull Disposable d)
					{
						disposables.add(d);
					}

					@Override
					public void onNext(@NonNull Object o)
					{
						handleMeasures((MeasureList) o);
					}

					@Override
					public void onError(@NonNull Throwable e)
					{
						// Failure swaps the content area for the error view and leaves measureList
						// as it was.
						contentViewHolder.showError();
					}

					@Override
					public void onComplete()
					{

					}

					private void handleMeasures(MeasureList measureList)
					{
						contentViewHolder.showContent();
						NewDeviceHomeActivity.this.measureList = measureList.getData();
						deviceAdapter.setNewData(NewDeviceHomeActivity.this.measureList);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reloads whatever the resultCode, so backing out of SwitchArchiveActivity also refreshes
		// the patient.
		if (requestCode == REQUEST_CODE_ARCHIVE)
		{
			loadPatients();
		}
	}

	public static void launch(Activity activity)
	{
		activity.startActivity(new Intent(activity, NewDeviceHomeActivity.class));
	}

	@Override
	protected void onDestroy()
	{
		// clear disposes both subscriptions; the SDK is released only after super.onDestroy.
		disposables.clear();
		super.onDestroy();
		HuiyiApplication.getInstance().uninitMeasureSDK();
	}
}
