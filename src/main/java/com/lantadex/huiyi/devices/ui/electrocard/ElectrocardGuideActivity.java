/*
 * Second step of the ECG flow: it holds the patient and risk-factor values written by
 * launchForResult, shows ElectrocardGuideFragment and initializes EcgCardManager with the
 * application. When a RefreshFlagEvent arrives on the main thread, testBluetooth checks that
 * Bluetooth is on. It then requests location permissions and, when they are granted and a name is
 * present, launches ElectrocardMeasureActivity with the same values. A RESULT_OK from measurement
 * is passed back before this screen closes, so the waiting activities unwind together. The
 * Bluetooth monitor is registered in initViews and unregistered in onDestroy.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.torvolio.ecgcard.connector.EcgCardManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.devices.ui.electrocard.fragment.ElectrocardGuideFragment;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.devices.utils.bluetooth.BluetoothStateMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectrocardGuideActivity extends AppBarActivity {

  private static final int REQUEST_CODE = 100;
  private FragmentManager fragmentManager;
  public String name;
  public String idNo;
  int age;
  int sex;
  int smokeIndex;
  int treatIndex;
  /**
   * Comma-separated risk-factor labels, passed to measurement unchanged.
   */
  String slice;
  private BluetoothStateMonitor bluetoothMonitor;

  @Override protected void readIntentExtras() {
    super.readIntentExtras();
    name = getIntent().getStringExtra("name");
    idNo = getIntent().getStringExtra("idNo");
    // Int extras that are missing default to 0; smokeIndex and treatIndex carry the 1/0 flags
    // chosen on the previous screen.
    age = getIntent().getIntExtra("age", 0);
    sex = getIntent().getIntExtra("sex", 0);
    smokeIndex = getIntent().getIntExtra("smokeIndex", 0);
    treatIndex = getIntent().getIntExtra("treatIndex", 0);
    slice = getIntent().getStringExtra("slice");
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_electrocard_guide;
  }

  @Override protected void initViews() {
    setTitle("测量准备");
    setToolbarRightVisibility(View.INVISIBLE);
    bluetoothMonitor = BluetoothStateMonitor.getInstance();
    bluetoothMonitor.register(this);
    replaceFragment(ElectrocardGuideFragment.class);
  }

  @Override protected void loadInitialData() {
    EcgCardManager.init(HuiyiApplication.getInstance());
  }

  public void gotoMeasureActivity() {
    ElectrocardMeasureActivity.launchForResult(this, REQUEST_CODE, name, idNo, age, sex, smokeIndex,
        treatIndex, slice);
  }

  private Fragment replaceFragmentWithArgs(Class<? extends Fragment> s, Bundle bundle) {
    return replaceFragmentInContainer(s, R.id.fragment_container, bundle);
  }

  private Fragment replaceFragment(Class<? extends Fragment> s) {
    return replaceFragmentInContainer(s, R.id.fragment_container, null);
  }

  /**
   * Instantiation uses reflection and needs a no-argument constructor; when no Bundle is given, an
   * empty one is set so arguments are never absent.
   */
  private Fragment replaceFragmentInContainer(Class<? extends Fragment> s, int container,
      Bundle bundle) {
    fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    Fragment fragment = null;
    try {
      fragment = s.newInstance();
      if (bundle != null) {
        fragment.setArguments(bundle);
      } else {
        fragment.setArguments(new Bundle());
      }
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    //替换fragment
    fragmentTransaction.replace(container, fragment);
    fragmentTransaction.commit();
    return fragment;
  }

  /**
   * Forwarding RESULT_OK lets the caller close as well; any other result leaves this screen open
   * for another try.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE:
        if (resultCode == RESULT_OK) {
          setResult(RESULT_OK);
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The extra keys written here are the ones readIntentExtras reads.
   */
  public static void launchForResult(Activity activity, int requestCode, String name, String idNo,
      int age, int sex, int smoke, int treat, String slice) {
    Intent intent = new Intent(activity, ElectrocardGuideActivity.class);
    intent.putExtra("name", name);
    intent.putExtra("idNo", idNo);
    intent.putExtra("age", age);
    intent.putExtra("sex", sex);
    intent.putExtra("smokeIndex", smoke);
    intent.putExtra("treatIndex", treat);
    intent.putExtra("slice", slice);
    // When this activity sets a result and finishes, the caller's onActivityResult gets this
    // requestCode.
    activity.startActivityForResult(intent, requestCode);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Balances the register call made in initViews.
    bluetoothMonitor.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveBluetoothState(EventModels.RefreshFlagEvent event) {
    testBluetooth();
  }

  public void testBluetooth() {
    // The permission step runs only when the adapter is already enabled. The retry button asks the
    // adapter to enable itself, which completes asynchronously, and this method does not run the
    // check again afterwards.
    if (!BluetoothAdapter.getDefaultAdapter()
        .isEnabled()) {
      CustomDialogHelper.showDialog(this, "提醒", "您的蓝牙功能未开启", "重试",
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              BluetoothAdapter.getDefaultAdapter()
                  .enable();
            }
          }, "设置", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // Opens the system Bluetooth settings screen by its action string.
              Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
              startActivity(intent);
            }
          });
    } else {
      // With several permissions, RxPermissions emits one Boolean that is true only when every
      // requested permission is granted.
      new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onPermissionResult);
    }
  }

  /**
   * When granted, measurement needs a non-empty name. When denied, it shows a notice and stays.
   */
  private void onPermissionResult(Boolean aBoolean) throws Exception {
    if (aBoolean) {
      if (TextUtils.isEmpty(name)) {
        ToastUtils.show(this, "未获取到就诊人");
      } else {
        gotoMeasureActivity();
      }
    } else {
      ToastUtils.show(this, "未获取到定位权限");
    }
  }
}
