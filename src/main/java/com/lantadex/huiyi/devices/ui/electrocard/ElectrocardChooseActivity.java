/*
 * Lets the user pick ECG risk factors for the last-used patient, saves the picks per patient in
 * shared preferences and passes them to ElectrocardGuideActivity. readIntentExtras loads the
 * patient and any saved picks. If picks exist, it launches the guide at once and finishes, so the
 * selection fragment is skipped. Otherwise initViews shows ElectrocardStatusChooseFragment,
 * onStart puts the patient name in its title, and receiveData saves the picks and launches the
 * guide. patientData must be loaded before initViews and onStart, because the preference key and
 * the title both read it.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.devices.ui.electrocard.fragment.ElectrocardStatusChooseFragment;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.SharedPreferencesUtils;

import java.util.Date;

@Router("electrocardio")
public class ElectrocardChooseActivity extends AppBarActivity {

  private static final int REQUEST_CODE = 100;
  private FragmentManager fragmentManager;
  /**
   * Position matters: entries 1 and 2 are sent to the guide as its smoke and treat flags, and the
   * saved boolean array is matched to these labels by index.
   */
  private String[] riskFactorOptions = { "服用降压药", "抽烟", "糖尿病", "心脏病", "都没有" };
  /**
   * Set either as a side effect of loadCheckedItems or by receiveData; the launch code indexes it
   * by riskFactorOptions, so both must be the same length.
   */
  private boolean[] checkedItems;
  private ElectrocardStatusChooseFragment statusFragment;
  public PatientData patientData;

  @Override protected int getLayoutResId() {
    return R.layout.activity_electrocard_guide;
  }

  @Override protected void readIntentExtras() {
    super.readIntentExtras();
    patientData = AppConfig.getInstance().getLastPatient();
    // Skip the selection page when choices were already saved for this patient
    if (loadCheckedItems() != null) {
      // The loop joins the picked labels with commas and drops the trailing one; for example,
      // picks {true,false,true,false,false} give "服用降压药,糖尿病" with smoke 0 and treat 1.
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < riskFactorOptions.length; i++) {
        if (checkedItems[i]) {
          builder.append(riskFactorOptions[i]).append(",");
        }
      }
      String slice = builder.substring(0, builder.length() - 1);
      ElectrocardGuideActivity.launchForResult(this, REQUEST_CODE,
          patientData.getPatientName(), patientData.getIdNo(),
          DateUtils.getAge(new Date(patientData.getBirthday())), patientData.getSex(),
          checkedItems[1] ? 1 : 0, checkedItems[2] ? 1 : 0, slice);
      finish();
    }
  }

  @Override protected void initViews() {
    setTitle("测量准备");
    setToolbarRightVisibility(View.INVISIBLE);
    // The fragment is kept so that onStart can set its title; the cast holds because the helper
    // instantiates exactly the class passed in.
    statusFragment =
        (ElectrocardStatusChooseFragment) replaceFragment(ElectrocardStatusChooseFragment.class);
  }

  @Override protected void loadInitialData() {

  }

  /**
   * Saving first means the next visit for this patient skips the selection page through
   * readIntentExtras.
   */
  public void gotoGuideActivity() {
    saveCheckedItems(checkedItems);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < riskFactorOptions.length; i++) {
      if (checkedItems[i]) {
        builder.append(riskFactorOptions[i]).append(",");
      }
    }
    String slice = builder.substring(0, builder.length() - 1);
    ElectrocardGuideActivity.launchForResult(this, REQUEST_CODE, patientData.getPatientName(),
        patientData.getIdNo(), DateUtils.getAge(new Date(patientData.getBirthday())),
        patientData.getSex(), checkedItems[1] ? 1 : 0, checkedItems[2] ? 1 : 0, slice);
    finish();
  }

  @Override protected void onStart() {
    super.onStart();
    refreshStatusFragment();
  }

  private void refreshStatusFragment() {
    statusFragment.updateTitle(patientData.getPatientName());
  }

  /**
   * The selection fragment calls this with its result; the array is stored and then saved and
   * forwarded.
   */
  public void receiveData(boolean[] checkedItems) {
    this.checkedItems = checkedItems;
    gotoGuideActivity();
  }

  private Fragment replaceFragmentWithArgs(Class<? extends Fragment> s, Bundle bundle) {
    return replaceFragmentInContainer(s, R.id.fragment_container, bundle);
  }

  private Fragment replaceFragment(Class<? extends Fragment> s) {
    return replaceFragmentInContainer(s, R.id.fragment_container, null);
  }

  /**
   * Creates the fragment by reflection, so the class needs an accessible no-argument constructor.
   * Arguments are always set, with an empty Bundle when none is given. commit is asynchronous, so
   * the returned fragment may not be attached yet.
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

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE:
        if (resultCode == RESULT_OK) {
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The key is the patient name followed by the ID number. An absent or empty entry returns null,
   * meaning nothing is saved. Otherwise Gson parses the JSON boolean array, which is also stored
   * in checkedItems for the caller.
   */
  private boolean[] loadCheckedItems() {
    String json = SharedPreferencesUtils.getPreferences(this)
        .getString(patientData.getPatientName() + patientData.getIdNo(), "");
    boolean[] checkedItems;
    if (TextUtils.isEmpty(json)) {
      checkedItems = null;
    } else {
      Gson gson = new Gson();
      checkedItems = gson.fromJson(json, boolean[].class);
      this.checkedItems = checkedItems;
    }
    return checkedItems;
  }

  /**
   * commit writes synchronously, so the picks are stored before the activity finishes.
   */
  private void saveCheckedItems(boolean[] checkedItems) {
    Gson gson = new Gson();
    String s = gson.toJson(checkedItems);
    SharedPreferencesUtils.getPreferences(this).edit()
        .putString(patientData.getPatientName() + patientData.getIdNo(), s)
        .commit();
  }
}
