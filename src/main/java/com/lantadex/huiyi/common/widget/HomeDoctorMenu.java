/*
 * A home-screen doctor tile that shows a name, a department and a round avatar from a
 * DoctorItemData, and opens the doctor's detail page in the in-app browser when tapped. Its width
 * is fixed to a quarter of the screen width, computed once in the constructor, so four tiles fill
 * a row; the height follows the parent's spec.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.home.entity.DoctorItemData;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.obtaria.framework.transform.CircleCropTransformation;

public class HomeDoctorMenu extends FrameLayout {
    private int itemWidth;

    private ImageView headView;
    private TextView nameView;
    private TextView departmentView;
    private View itemView;

    public HomeDoctorMenu(Context context) {
        this(context, null);
    }

    public HomeDoctorMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDoctorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_home_doctor, this);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives 270; the value is not recomputed later, for
        // instance on rotation.
        itemWidth = (int) (dm.widthPixels * 1.0f / 4);

        headView = (ImageView) findViewById(R.id.home_doctor_head);
        nameView = (TextView) findViewById(R.id.home_doctor_name);
        departmentView = (TextView) findViewById(R.id.home_doctor_department);
        itemView = findViewById(R.id.menu_home_doctor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any width the parent offers is replaced by an exact itemWidth spec.
        int fixedWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        super.onMeasure(fixedWidthSpec, heightMeasureSpec);
    }

    public void bind(final DoctorItemData doctor, final int position) {
        final String doctorName = doctor.getName();
        setName(doctorName);
        final String deptName = doctor.getDeptName();
        setDepartment(deptName);
        setHeadIcon(doctor.getDoctLogo());

        // The tracking id ends with the pinyin of the doctor name.
        SpmFactory.createViewSpm().setOnClickListener(v -> handleClick(doctor, doctorName, deptName, v)).setSpm(String.format("android.homePage.doctor.%s", PinyinComparator.toPinyin(doctorName))).bindTo(itemView);
    }

    final void handleClick(final DoctorItemData doctor, final String doctorName, final String deptName, View view) {
        // Rapid repeated taps are ignored.
        if (!ClickUtils.isRapidClick()) {
            // The corp id is turned into a string and passed with the dept code, the doctor code,
            // both names and an empty last argument to build the detail URL, which is then tagged
            // with spm android.homePage; getContext() must be an Activity.
            BroswerActivity.launch((Activity) getContext(), AppUtils.appendSpm(AppUtils.buildDoctorDetailUrl(String.valueOf(doctor.getCorpId()), doctor.getDeptCode(), doctor.getDoctCode(), doctorName, deptName, ""), "android.homePage"));
        }
    }

    public void setHeadIcon(String iconUrl) {
        Context context = headView.getContext();
        // The default head image shows while loading and on failure, and the loaded image is
        // cropped to a circle.
        Glide.with(context).load(iconUrl).apply(new RequestOptions().placeholder(R.mipmap.home_doctor_head).error(R.mipmap.home_doctor_head).transform(new CircleCropTransformation(context))).into(headView);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setDepartment(String department) {
        departmentView.setText(department);
    }

}
