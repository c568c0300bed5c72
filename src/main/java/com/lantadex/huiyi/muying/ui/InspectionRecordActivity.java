/*
 * Shows the records for one appointment period passed in through the intent. launch packs an
 * InspectionAppointData into the extras. initViews reads it back, fills the header with its title
 * and its begin-to-end range, and sets up the list with an adapter and an empty view whose button
 * opens the appointment web page. loadInitialData then requests the records for that range and the
 * current patient. A non-empty result goes to the adapter, an empty one brings up the empty view,
 * and errors appear as a toast.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.entity.InspectionAppointData;
import com.lantadex.huiyi.muying.ui.adapter.InspectionRecordAdapter;

import java.util.List;

/**
 * 产检预约记录
 */
public class InspectionRecordActivity extends AppBarActivity {

    /**
     * 产检预约记录列表
     */
    @BindView(R.id.inspection_record_list)
    RecyclerView mInspectionRecordList;

    /**
     * 产检报告单适配器
     */
    private InspectionRecordAdapter adapter;
    /**
     * 产检预约日期
     */
    private InspectionAppointData appointData;

    /**
     * 空布局
     */
    View emptyView;

    /**
     * 启动Activity
     *
     * @param activity        上下文
     * @param appointData     产检预约日期
     */
    public static void launch(Activity activity, InspectionAppointData appointData) {
        Intent intent = new Intent(activity, InspectionRecordActivity.class);
        // The extra key must match the one initViews reads; otherwise the screen opens with a
        // blank header and never loads records.
        intent.putExtra("INSPECTION_APPOINT_DATA", appointData);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Sends the time spent on this screen, counted from pageStartTime, each time the screen
        // leaves the foreground.
        SpmFactory.createTimerSpm()
                .setSpm("android.productionInspectionRecord")
                .setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inspection_record;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.inspection_record));

        TextView title = (TextView) findViewById(R.id.header_inspection_record_title);
        TextView time = (TextView) findViewById(R.id.header_inspection_record_time);

        // Without passed data, adapter and emptyView stay null; loadInitialData skips the request then,
        // so showRecords never sees a null adapter.
        appointData = getIntent().getParcelableExtra("INSPECTION_APPOINT_DATA");
        if (appointData != null) {
            title.setText(appointData.getTitle());
            // Header reads as begin 至 end, so a begin value A and an end value B give "A 至 B".
            time.setText(String.format("%s 至 %s", appointData.getBeginTime(), appointData.getEndTime()));
            adapter = new InspectionRecordAdapter();
            mInspectionRecordList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mInspectionRecordList.setLayoutManager(new LinearLayoutManager(this));
            mInspectionRecordList.setAdapter(adapter);

            // Inflated without a parent and kept in a field so showRecords can hand it to the
            // adapter when the response holds no records.
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_baoma_select, null);
            TextView emptyDes = (TextView) emptyView.findViewById(R.id.empty_des);
            emptyDes.setText("您目前暂无产检报告单记录");
            SuperTextView emptyBt = (SuperTextView) emptyView.findViewById(R.id.empty_bt);
            emptyBt.setText("产检预约");
            // The empty view's button leads to the appointment page through onAppointClick.
            emptyBt.setOnClickListener(this::onAppointClick);
        }
    }

    /**
     * 产检预约点击事件
     *
     * @param view view
     */
    void onAppointClick(View view) {
        // When isFastDoubleClick reports a repeated tap, nothing opens, so a burst of taps does
        // not stack several browser screens.
        if (!ClickUtils.isFastDoubleClick()) {
            String url2 = UrlConfig.getUrlConfig().getHomeBean().getBabyTransfer();
            // The transfer URL gets the current city code and fixed arguments. It is then tagged
            // with the same spm name that onPause uses for its timer and opened in the in-app
            // browser.
            url2 = AppUtils.appendTransferType(url2, AppConfig.getInstance().getCurrentCityCode(), "0", 2);
            url2 = AppUtils.appendSpm(url2, "android.productionInspectionRecord");
            BroswerActivity.launch(this, url2);
        }
    }

    @Override
    protected void loadInitialData() {
        if (appointData != null) {
            // Queries the appointment's begin and end times for the current patient. The callbacks
            // use the adapter and empty view from initViews, which exist whenever appointData is
            // non-null.
            ApiService.fetchInspectionRecords(appointData.getBeginTime(),
                    appointData.getEndTime(),
                    UserSession.getInstance().getPatientId())
                    .subscribe(this::showRecords,
                            this::showLoadError);
        }
    }

    void showRecords(List list) throws Exception {
        // A null or zero-size list shows emptyView and leaves the adapter's data as it was; a
        // non-empty list replaces the adapter's data.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    void showLoadError(Throwable throwable) throws Exception {
        // Only the throwable's message is shown, and nothing retries the request.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
