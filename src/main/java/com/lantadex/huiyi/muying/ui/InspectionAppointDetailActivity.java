/*
 * Shows one prenatal inspection entry: week, key points, project list and notice. In
 * loadInitialData, sourceCode 1 means the entry is read as a Parcelable from the intent. Any other
 * value fetches the whole appointment list and shows the entry at index weekNum. ContentViewHolder
 * switches between loading, content and error views, and retry reruns loadInitialData. The appoint
 * button opens the browser on the babyTransfer URL with the current city code. launch supplies the
 * parcel, and lauch supplies the index.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.muying.entity.InspectionAppointData;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class InspectionAppointDetailActivity extends AppBarActivity {

    @BindView(R.id.inspection_weeks)
    TextView mWeeks;

    @BindView(R.id.inspection_key)
    TextView mKey;

    @BindView(R.id.inspection_record_weeks_rule)
    TextView mRecordWeeksRule;

    @BindView(R.id.inspection_care_info)
    TextView mCareInfo;
    @BindView(R.id.inspection_appoint_immediately)
    SuperTextView mAppointImmediately;
    @BindView(R.id.content_showretry)
    ContentViewHolder showRetry;


    /**
     * Read from the intent in loadInitialData. Any value but 1, including the default 0, takes the
     * fetch path.
     */
    int sourceCode;

    /**
     * Each run of the fetch path replaces this with a new subscription, so onDestroy disposes the
     * most recent one.
     */
    private Disposable mDisposable;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.productionInspectionDetail").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inspection_appoint_detail;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.inspection_appoint));
        // Retry reruns loadInitialData, which rereads the intent and fetches again.
        showRetry.setRetryListener(this::onRetryClick);

    }

    void onRetryClick(View v) {
        loadInitialData();
    }

    @Override
    protected void loadInitialData() {
        sourceCode = getIntent().getIntExtra("sourceCode", 0);
        // sourceCode 为 1 时数据直接由 Intent 传入，否则按孕周从接口加载
        if (sourceCode == 1) {
            // No request is made on this path, so the content view is shown straight away.
            showRetry.showContent();
            // The key matches the one written by launch(Activity, InspectionAppointData, int).
            InspectionAppointData data = getIntent().getParcelableExtra("INSPECTION_APPOINT_DATA");
            // The title and description are put after fixed label text through %s, so a null value
            // shows as "null".
            mWeeks.setText(String.format("产检孕周：%s", data.getTitle()));
            mKey.setText(String.format("检查重点：%s", data.getDescrip()));
            mRecordWeeksRule.setText(data.getInspectionProject());
            mCareInfo.setText(data.getNotice());
            mAppointImmediately.setOnClickListener(this::onAppointClick);

        } else {
            // Defaults to 0, which shows the first entry of the fetched list.
            int position = getIntent().getIntExtra("weekNum", 0);
            // The loading view stays until showAppointDetail shows content or handleError shows
            // the error view.
            showRetry.showLoading();
            mDisposable = ApiService.getInspectionAppointList()
                    .subscribe(list -> showAppointDetail(position, list),
                            this::handleError);
        }
    }


    /**
     * Shows the content view first, so an empty result leaves the fields as laid out. position
     * must be below the list size, and the elements must be InspectionAppointData; for example,
     * weekNum 3 with ten entries shows the fourth.
     */
    final void showAppointDetail(int position, List list) throws Exception {
        showRetry.showContent();
        if (list == null || list.size() <= 0) {
            return;
        }
        InspectionAppointData data = (InspectionAppointData) list.get(position);
        mWeeks.setText(String.format("产检孕周：%s", data.getTitle()));
        mKey.setText(String.format("检查重点：%s", data.getDescrip()));
        mRecordWeeksRule.setText(data.getInspectionProject());
        mCareInfo.setText(data.getNotice());
        mAppointImmediately.setOnClickListener(this::onDetailClick);
    }

    /**
     * Used on the intent path; it builds the same URL and spm tag as onDetailClick.
     */
    void onAppointClick(View view) {
        BroswerActivity.launch(this,
                AppUtils.appendSpm(AppUtils.appendTransferType(UrlConfig.getUrlConfig().getHomeBean().getBabyTransfer(),
                        AppConfig.getInstance().getCurrentCityCode(), "0", 2),
                        "android.productionInspectionDetail"));
    }

    /**
     * Used on the fetch path; it builds the same URL and spm tag as onAppointClick.
     */
    void onDetailClick(View view) {
        BroswerActivity.launch(this,
                AppUtils.appendSpm(AppUtils.appendTransferType(UrlConfig.getUrlConfig().getHomeBean().getBabyTransfer(),
                        AppConfig.getInstance().getCurrentCityCode(), "0", 2),
                        "android.productionInspectionDetail"));
    }


    /**
     * Switches to the error view, whose retry calls loadInitialData again.
     */
    void handleError(Throwable throwable) throws Exception {
        showRetry.showError();
        throwable.printStackTrace();
    }

    /**
     * Stores the entry and sourceCode; pass 1 so that loadInitialData reads this parcel instead of
     * fetching.
     */
    public static void launch(Activity activity, InspectionAppointData data, int soruceCode) {
        Intent intent = new Intent(activity, InspectionAppointDetailActivity.class);
        intent.putExtra("INSPECTION_APPOINT_DATA", data);
        intent.putExtra("sourceCode", soruceCode);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * Stores only the list index. sourceCode must not be 1, or loadInitialData will look for a
     * parcel that was never put in the intent.
     */
    public static void lauch(Activity activity, int pos, int sourceCode) {
        Intent intent = new Intent(activity, InspectionAppointDetailActivity.class);
        intent.putExtra("weekNum", pos);
        intent.putExtra("sourceCode", sourceCode);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}
