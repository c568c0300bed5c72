/*
 * Shows the available measurement devices in a two-column grid filled from
 * ApiService.fetchMeasureList. Tapping a cell opens that item's URL through Routers, with an spm
 * tag appended. The measure SDK is set up in initViews and torn down in onDestroy. Each call to
 * loadInitialData asks for location permission. A grant switches audio to communication mode with
 * the speakerphone on, keeping the earlier settings for onDestroy to put back; a denial closes the
 * screen. handleMessage receives MeasureHelper messages and turns some connection codes into
 * toasts or log lines.
 */
package com.lantadex.huiyi.devices.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.k.measure.MeasureHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.MeasureList;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.devices.adapter.DeviceAdapter;
import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DeviceListActivity extends AppBarActivity implements MeasureHelper.MeasureListener {

    Activity activity;
    /**
     * Replaced on every successful load, and the same list is handed to the adapter, so a click
     * position indexes the data the grid shows.
     */
    List<MeasureList.DataBean> dataList;
    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;
    @BindView(R.id.device_list)
    RecyclerView deviceRecycleView;
    private DeviceAdapter adapter;
    MeasureHelper handler;
    /**
     * True while savedAudioMode and savedSpeakerphone hold the audio state from before the first
     * change, and so must be restored in onDestroy.
     */
    private boolean audioChanged;
    private int savedAudioMode;
    private boolean savedSpeakerphone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initViews() {
        activity = this;
        setTitle(R.string.tittle_measurelist);
        getToolbar().setRightVisible(View.INVISIBLE);
        contentViewHolder.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns all of loadInitialData, so the permission request is repeated along with
                // the list fetch.
                loadInitialData();
            }
        });

        // Paired with uninitMeasureSDK in onDestroy.
        HuiyiApplication.getInstance().initMeasureSDK();

        deviceRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DeviceAdapter();
        deviceRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Routers.open(DeviceListActivity.this, AppUtils.appendSpm(dataList.get(position).getUrl(), "android.deviceHome"));
            }
        });
        // The first argument matches the 2-span GridLayoutManager set above.
        deviceRecycleView.addItemDecoration(new GridItemDecoration(2, 22, false));
    }

    private void initAudio() {
        AudioManager lAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The state is saved only on the first call. A retry runs the permission request again and
        // calls initAudio a second time, and without this guard it would save the already-changed
        // mode as the original.
        if (!audioChanged) {
            savedAudioMode = lAudioManager.getMode();
            savedSpeakerphone = lAudioManager.isSpeakerphoneOn();
            audioChanged = true;
        }
        // MODE_IN_COMMUNICATION exists only from API 11, so older releases fall back to
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= 11) {
            lAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            lAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        lAudioManager.setSpeakerphoneOn(true);
    }

    private void openBongDevice() {
        // With no user id, only a toast asking the user to log in again is shown, and no request
        // is made.
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            ApiService.fetchBindData(UserSession.getInstance().getUserId()).subscribe(new ProgressSubscriber(this) {
                @Override
                public void onNext(Object o) {
                    onBongDataLoaded((BindData) o);
                }

                public void onBongDataLoaded(BindData result) {
                    BongMainActivity.lauch(activity, result);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch opens BongRingActivity first and then passes the error to
                    // ProgressSubscriber's own handling.
                    BongRingActivity.lauch(activity);
                    super.onError(e);
                }
            });
        } else {
            ToastUtils.show(activity, "请重新登陆");
        }
    }

    @Override
    protected void loadInitialData() {
        // The permission request and the list fetch start together; the fetch does not wait for
        // the grant.
        applyLocationPermission();
        ApiService.fetchMeasureList().subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Object onNext) {
                onMeasureListLoaded((MeasureList) onNext);
            }

            public void onMeasureListLoaded(@NonNull MeasureList result) {
                contentViewHolder.showContent();
                dataList = result.getData();
                adapter.setNewData(dataList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error view carries the retry listener set in initViews, which reloads through
                // loadInitialData.
                contentViewHolder.showError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HuiyiApplication.getInstance().uninitMeasureSDK();
        // Restores only when initAudio changed the audio, then clears the flag so the saved values
        // are not applied twice.
        if (audioChanged) {
            AudioManager lAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            lAudioManager.setMode(savedAudioMode);
            lAudioManager.setSpeakerphoneOn(savedSpeakerphone);
            audioChanged = false;
        }
    }

    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is logged before the switch, including the ones the switch ignores.
        Log.e("dev", "dev msg:what" + msg.what + " arg1:" + msg.arg1);

        switch (msg.what) {
            // device connection state changes
            case MeasureHelper.MSG_RESULT:
                // Codes 1002 and 1011 show toasts, 1007, 1014 and 1012 are only logged, and all
                // other codes are ignored.
                switch (msg.arg1) {
                    case 1002:
                        ToastUtils.show(this, "开始连接");
                        break;
                    case 1007:
                    case 1014:
                        Log.e("dev", "dev deviceDisConnected");
                        break;
                    case 1011:
                        ToastUtils.show(this, "正在连接设备");
                        break;
                    case 1012:
                        Log.e("dev", "dev deviceConnected");
                        break;
                    default:
                        break;
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY: {
                // Keeps the low four bits of arg1; for example, 0x35 gives 5.
                int dataType = msg.arg1 & 0xf;
                break;
            }
            default:
                break;
        }

    }


    public void applyLocationPermission() {
        // With several permissions, request emits a single Boolean, which is true only when every
        // permission is granted.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            initAudio();
        } else {
            // Refusing location permission closes the device list.
            finish();
        }
    }
}
