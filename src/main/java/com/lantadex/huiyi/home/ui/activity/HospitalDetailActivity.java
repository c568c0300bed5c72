/*
 * Shows a hospital detail page from a list of five strings passed in the intent. launch stores the
 * list under EXTRA_HOSPITAL_DATA, and loadInitialData reads it by position into the icon, name,
 * tag, address and description views. onPause reports the time spent on the page.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;

import java.util.ArrayList;

public class HospitalDetailActivity extends AppBarActivity {

  @BindView(R.id.hospital_detail_icon)
  ImageView mIcon;

  @BindView(R.id.hospital_detail_name)
  TextView mName;

  @BindView(R.id.hospital_detail_tag)
  TextView mTag;

  @BindView(R.id.hospital_detail_address)
  TextView mAddress;

  @BindView(R.id.hospital_detail_desc)
  TextView mDesc;

  /**
   * Extra key shared by launch and loadInitialData.
   */
  private final static String EXTRA_HOSPITAL_DATA = "hospitalData";

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_hospital_detail;
  }

  @Override
  protected void initViews() {
    setTitle("医院详情");
    // The toolbar's right-hand item is hidden but keeps its space, since it is set to INVISIBLE
    // rather than GONE.
    mToolbar.setRightVisible(View.INVISIBLE);
  }

  @Override
  protected void loadInitialData() {
    ArrayList<String> data = getIntent().getStringArrayListExtra(EXTRA_HOSPITAL_DATA);
    // The list is positional: 0 is the icon image, then 1 the name, 2 the tag, 3 the address and 4
    // the description. A null list or one with fewer than five entries leaves every view as laid
    // out.
    if (data != null && data.size() >= 5) {
      com.bumptech.glide.Glide.with(this)
          .load(data.get(0))
          .apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.home_item_deafult).placeholder(R.mipmap.home_item_deafult))
          .into(mIcon);
      mName.setText(data.get(1));
      mTag.setText(data.get(2));
      mAddress.setText(data.get(3));
      mDesc.setText(data.get(4));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    // Sends the time spent on the page under "android.hospitalDetail", counted from pageStartTime.
    SpmFactory.createTimerSpm()
        .setSpm("android.hospitalDetail")
        .setStartTime(pageStartTime)
        .send();
    super.onPause();
  }

  /**
   * hospitalData must follow the five-position order that loadInitialData reads.
   */
  public static void launch(Activity activity, ArrayList<String> hospitalData) {
    Intent intent = new Intent(activity, HospitalDetailActivity.class);
    intent.putExtra(EXTRA_HOSPITAL_DATA, hospitalData);
    activity.startActivity(intent);
  }

}
