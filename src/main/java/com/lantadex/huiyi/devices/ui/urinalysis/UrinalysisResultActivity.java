/*
 * Shows a finished urinalysis result and lets the user either retest or submit it as a report. The
 * results, patient name, ID number and overall state arrive through the Intent built by launch.
 * loadInitialData fills a table from them, sets the normal or abnormal badge, builds toggleable
 * tags and starts repeating location fixes. Location handling stores coordinates in AppConfig and
 * fills the shared address field, which submitReport later sends with the measurements, selected
 * tags and remark. A successful upload opens the report page in a browser screen and closes this
 * one, while Back only shows an exit prompt.
 */
package com.lantadex.huiyi.devices.ui.urinalysis;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.adapter.UrinalysisAdapter;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.entity.UrinalysisData;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.lantadex.huiyi.devices.view.MyDividerItemDecoration;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UrinalysisResultActivity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_addr_and_time)
    TextView tvAddrAndTime;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.sheet_view)
    RecyclerView sheetView;
    @BindView(R.id.layout_tag)
    RecyclerView recyclerViewTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.retest)
    TextView btnReset;
    @BindView(R.id.finish)
    TextView btnFinish;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * The capture time is set once in loadInitialData and reused when the location text is
     * replaced.
     */
    private String dateTime;
    private UrinalysisAdapter urinalysisAdapter;
    private ArrayList<UrinalysisData> dataList;
    /**
     * This tag list is shared by the tag adapter and submitReport, and the adapter's click handler
     * flips entries in this same list.
     */
    List<SelectBean> tags;
    /**
     * The overall result from the Intent: 1 means normal and any other value means abnormal.
     */
    int state;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Starts empty and is set only by a location fix with a non-empty address; submitReport falls
     * back to AppConfig while it is still empty.
     */
    String address = "";
    String patientName;
    String idNo;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        dataList = getIntent().getParcelableArrayListExtra("data");
        patientName = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        // The default of 1 makes an Intent without a "state" extra read as normal.
        state = getIntent().getIntExtra("state", 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_urinalysis_result;
    }

    @Override
    protected void initViews() {
        setTitle("确认结果");
        setToolbarRightVisibility(View.INVISIBLE);
        btnReset.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        initSheet();
    }

    private void initSheet() {
        urinalysisAdapter = new UrinalysisAdapter();
        // The header row uses the same item layout as the data rows, with column titles and darker
        // text, so its columns line up with the values below.
        View header = LayoutInflater.from(this).inflate(R.layout.item_urinalysis, null);
        TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
        TextView tv_value = (TextView) header.findViewById(R.id.tv_value);
        TextView tv_reference = (TextView) header.findViewById(R.id.tv_reference);
        tv_name.setTextColor(getResources().getColor(R.color.black_333333));
        tv_value.setTextColor(getResources().getColor(R.color.black_333333));
        tv_reference.setTextColor(getResources().getColor(R.color.black_333333));
        tv_name.setText("检测项目");
        tv_value.setText("检测值");
        tv_reference.setText("参考值");
        urinalysisAdapter.setHeaderView(header);

        sheetView.setLayoutManager(new LinearLayoutManager(this));
        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        sheetView.addItemDecoration(dividerItemDecoration);
        sheetView.setAdapter(urinalysisAdapter);

        // The span covers only the first character and paints it red, so the tip text must have at
        // least one character or setSpan throws.
        SpannableString spannableString = new SpannableString(tvTip.getText());

        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
    }

    @Override
    protected void loadInitialData() {
        dateTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
        // address is still empty here, so the text starts with two spaces followed by the time
        // until a location fix replaces it.
        tvAddrAndTime.setText(String.format("%s  %s", address, dateTime));
        // This relies on the urinalysisAdapter created in initSheet, so initViews must run before
        // this method.
        urinalysisAdapter.setNewData(dataList);
        updateResult();
        startLocation();

        initTags();
    }

    private void updateResult() {
        // For example, state 1 shows 正常 with the normal icon, while 0 or 2 both show 异常 with the
        // abnormal icon.
        if (state == 1) {
            tvResult.setText("正常");
            imgResult.setImageResource(R.mipmap.icon_urinalysis_normal);
        } else {
            tvResult.setText("异常");
            imgResult.setImageResource(R.mipmap.icon_urinalysis_abnormality);
        }
    }

    private void initTags() {
        // Four columns; the GridItemDecoration below is given the same count of 4.
        recyclerViewTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
        TagLayoutAdapter tagAdapter = new TagLayoutAdapter();

        tags = toSelectBeans(getResources().getStringArray(R.array.fetalHeartTagArray));
        tagAdapter.setNewData(tags);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the entry at the tapped position in tags itself, so submitReport sees the
                // selection, then redraws the whole list.
                toggleSelected(tags, position);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerViewTag.setAdapter(tagAdapter);
        recyclerViewTag.addItemDecoration(new GridItemDecoration(4, 20, false));

    }

    /**
     * Wraps each string in an unselected SelectBean, keeping array order; an empty array gives an
     * empty list.
     */
    private List<SelectBean> toSelectBeans(String[] datas) {
        ArrayList<SelectBean> selectBeans = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            SelectBean selectBean = new SelectBean();
            selectBean.setSelected(false);
            selectBean.setS(datas[i]);
            selectBeans.add(selectBean);
        }
        return selectBeans;
    }

    /**
     * 切换选中和非选中状态
     */
    private void toggleSelected(List<SelectBean> selectBeans, int postioin) {
        // position must lie within the list, since get throws otherwise and no bounds check is
        // done here.
        if (selectBeans.get(postioin).isSelected()) {
            selectBeans.get(postioin).setSelected(false);
        } else {
            selectBeans.get(postioin).setSelected(true);
        }
    }

    /**
     * Creates a new client on each call and asks for fixes every 2000 ms in high-accuracy mode,
     * with address lookup and no mock locations. Updates continue until handleLocation receives a
     * non-empty address, and onDestroy releases the client.
     */
    private void startLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(this);
        // 初始化定位参数

        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this::handleLocation);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位方式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                .Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否开启WIFI扫描
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);


        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 定位监听
     */
    private void handleLocation(AMapLocation location) {
        // Drops null results and results with location type 0; after that, only error code 0
        // counts as a fix.
        if (null != location && location.getLocationType() != 0) {

            if (location != null && location.getErrorCode() == 0) {
                // Latitude and longitude are stored as strings in AppConfig before the address
                // check, so they update on every good fix even when no address came back.
                AppConfig appConfig = AppConfig.getInstance();
                appConfig.setExtraUrlD(String.valueOf(location.getLatitude()));
                appConfig.setExtraUrlE(String.valueOf(location.getLongitude()));

                Date date = new Date(location.getTime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timeStr = sdf.format(date);

                if (!TextUtils.isEmpty(location.getAddress())) {
                    // Only a non-empty address ends the updates. The text shows the POI name with
                    // the time captured in loadInitialData, not the fix time.
                    address = location.getAddress();
                    tvAddrAndTime.setText(String.format("%s  %s", location.getPoiName(), dateTime));
                    locationClient.stopLocation();
                }
            }
        }

    }

    private void submitReport() {

        // If no fix has carried an address, the AppConfig value from getExtraUrlA is used instead
        // and is also written back to the address field.
        if (TextUtils.isEmpty(address)) {
            address = AppConfig.getInstance().getExtraUrlA();
        }

        String extraUrlA = address;

        // Reads tags as filled by initTags, so the selection at the moment of the click is what
        // gets sent.
        String tag = TagUtils.getSelectedTagString(tags);
        String comment = etRemark.getText().toString();
        List<MeasureData> list = new ArrayList<>();

        // Final copies of idNo and patientName for the callback, which builds the report URL from
        // them.
        final String id = idNo;
        final String name = patientName;

        // Adds one MeasureData per result row, in list order, with the row's value, its name, an
        // empty third field and the row's own state.
        for (int i = 0; i < dataList.size(); i++) {
            UrinalysisData data = dataList.get(i);
            list.add(new MeasureData(data.getValue(), data.getName(), "", data.getState()));
        }

        // The overall state is sent as its decimal string, so 1 becomes "1". The 9 here matches
        // the "9" passed to buildUtReportUrl below.
        ApiService.submitMeasureReport(extraUrlA, list, 9, "A008 XYA 01", idNo, patientName,
                comment, "", state + "", tag)
                .subscribe(new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(@NonNull Object report) {
                        // The response is cast to ReportId, so any other response type throws
                        // here.
                        final ReportId reportId = (ReportId) report;
                        Log.e("UrinalysisResult", "上传成功 reportId:" + reportId);
                        String url = AppUtils.buildUtReportUrl(reportId.getReportId(), id, name, "9");
                        BroswerActivity.launch(UrinalysisResultActivity.this, AppUtils.appendSpm
                                (url, "android.urinalysis"));
                        // Closing this screen after launching the browser screen leaves the report
                        // page in its place.
                        finish();
                    }
                });
    }

    /**
     * Callers pass st as 1 for a normal result, and the result list travels as a Parcelable extra
     * under "data".
     */
    public static void launch(Activity activity, ArrayList<UrinalysisData> data, String nm,
                              String id, int st) {
        Intent intent = new Intent(activity, UrinalysisResultActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("name", nm);
        intent.putExtra("idNo", id);
        intent.putExtra("state", st);// 1 正常，否则异常

        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids registered in initViews are handled here.
        switch (v.getId()) {
            case R.id.retest:
                showRetestDialog();
                break;
            case R.id.finish:
                submitReport();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int permissionCheck = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // Updates are stopped only when fine-location permission is granted and the client has
        // started; the client itself is destroyed whenever it exists.
        if (locationClient != null) {
            try {
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && locationClient.isStarted()) {
                    locationClient.stopLocation();
                }
                // Any exception from stopping or destroying the client is caught and printed, so
                // destruction of the activity continues.
                locationClient.onDestroy();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // A timed tracking event is recorded on every pause, not only on exit; pageStartTime comes
        // from the base class.
        SpmFactory.createTimerSpm()
                .setSpm("android.urinalysis")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    /*重新测量对话框提示*/
    private void showRetestDialog() {
        // Confirm dismisses the dialog, opens UrinalysisActivity with true and closes this screen;
        // cancel only dismisses the dialog.
        DialogHelper.showDialog(this, "提醒", "是否重新测量?若重测，建议更换试纸", "确定", new DialogInterface
                        .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UrinalysisActivity.launch(UrinalysisResultActivity.this, true);
                finish();
            }
        }, "取消",
                (dialog, which) -> dialog.dismiss());
    }

    /*返回对话框提示*/
    private void showExitDialog() {
        DialogHelper.showCancelableConfirm(this, "是否退出测量", false);
    }

    /*返回键监听*/
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes the screen directly and leaving
        // depends on the dialog.
        showExitDialog();
    }
}
