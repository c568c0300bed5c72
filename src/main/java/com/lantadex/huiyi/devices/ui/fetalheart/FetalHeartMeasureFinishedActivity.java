/*
 * Confirms a finished fetal heart recording before it is submitted. The rate list, audio path,
 * name and id number arrive by intent; loadInitialData keeps one rate per two units of the
 * player's duration, averages the non-zero ones and feeds the chart, while playback and chart stay
 * in step by halving or doubling progress. A location client runs from loadInitialData until an
 * address arrives, writing coordinates into AppConfig. Tapping finish uploads the audio, chains
 * the report submission onto that upload, then opens the result screen with the returned id and
 * closes itself; retest goes back to measuring instead.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.OssUrl;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartVoicePlayView;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FetalHeartMeasureFinishedActivity extends AppBarActivity {

    /**
     * Request code under which submitReport opens the result screen.
     */
    static final int REQUEST_CODE = 200;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_fetalheart)
    TextView tvFetalHeart;
    @BindView(R.id.view_chart)
    ChartView viewChart;
    @BindView(R.id.tv_avrage_heart_rate)
    TextView tvAverageHeartRate;
    @BindView(R.id.voice_play)
    FetalHeartVoicePlayView voicePlayView;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_tag)
    RecyclerView recyclerViewTag;
    @BindView(R.id.retest)
    TextView tvReset;
    @BindView(R.id.finish)
    TextView tvFinish;

    private String audioPath;
    private ArrayList<Integer> fetalRates;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Newest non-empty address from handleLocation; while it is still null, submitReport falls
     * back to the value kept in AppConfig.
     */
    private String address;

    /**
     * One rate per two units of playback duration; this list is charted, averaged, serialized into
     * the report and passed to the result screen.
     */
    private ArrayList<Integer> sampledRates;
    /**
     * The same beans the tag adapter shows, so toggling an item changes what submitReport reads
     * through TagUtils.
     */
    private List<SelectBean> tags;
    private int averageRate;
    private String name;
    private String idNo;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Taken over from the intent and released in loadInitialData once sampledRates is built.
        fetalRates = getIntent().getIntegerArrayListExtra("fetalRateArray");
        audioPath = getIntent().getStringExtra("audioPath");
        name = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fetal_heart_measure_finished;
    }

    @Override
    protected void initViews() {
        setTitle("确认结果");
        setToolbarRightVisibility(View.INVISIBLE);
        setupTagList();

        voicePlayView.setAudioPath(audioPath);
        voicePlayView.setCallback(new FetalHeartVoicePlayView.PlaybackCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onProgress(int progress) {
                // Playback moves two units per rate sample, so progress 37 selects index 18; the
                // number is only updated while that index lies inside sampledRates, which
                // loadInitialData must already have built.
                viewChart.setProgress(progress / 2);
                if(progress / 2 < sampledRates.size()) {
                    tvFetalHeart.setText(sampledRates.get(progress / 2) + "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

        viewChart.setListener(new ChartView.ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Inverse of the halving above: chart index 18 seeks the player to 36, so both
                // views land on the same sample.
                voicePlayView.setProgress(progress * 2);
            }
        });
    }

    @Override
    protected void loadInitialData() {
        // Location runs from here until handleLocation gets an address or onDestroy stops the
        // client.
        startLocation();

        // 依据录制的时间长度来计算胎心的平均率
        int duration = voicePlayView.getDuration();
        // Keeps the first duration / 2 rates, e.g. a duration of 61 gives 30 entries at indices 0
        // to 29, so fetalRates must hold at least that many.
        sampledRates = new ArrayList<>();
        for(int i = 0; i < duration / 2; i++) {
            sampledRates.add(fetalRates.get(i));
        }
        fetalRates.clear();
        fetalRates = null;  // 销毁原始传递过来的胎心数组

        // Truncating cast: an average of 145.5 is shown and submitted as 145.
        averageRate = (int) calculateAverage(sampledRates);

        viewChart.setData(sampledRates);
        tvAverageHeartRate.setText(String.format("平均胎心率：%dbpm", averageRate));
    }

    // 计算平均率
    private float calculateAverage(List<Integer> list) {
        // Zeros count in neither sum nor count, so [140, 0, 150] averages to 145; an empty or
        // all-zero list returns 0 instead of dividing by zero.
        float avrage = 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != 0) {
                avrage += list.get(i);
                count++;
            }
        }

        return count != 0 ? (avrage / count) : 0;
    }

    @OnClick({R.id.retest, R.id.finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.retest:
                // Reopens measuring with the flag set and closes this screen without submitting
                // anything.
                FetalHeartMeasureActivity.launch(this, true);
                finish();
                break;
            case R.id.finish:
                submitReport();
                break;
        }
    }

    private void setupTagList() {
        // Four columns, matching the span count passed to GridItemDecoration below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerViewTag.setLayoutManager(manager);

        TagLayoutAdapter adapter = new TagLayoutAdapter();

        // Tag labels come from a string array resource, one bean per entry, all starting
        // unselected.
        tags = buildTags(getResources().getStringArray(R.array.fetalHeartTagArray));
        adapter.setNewData(tags);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped bean in place, then redraws every item.
                toggleTag(tags, position);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerViewTag.setAdapter(adapter);
        recyclerViewTag.addItemDecoration(new GridItemDecoration(4, 20, false));
    }

    private List<SelectBean> buildTags(String[] strings) {
        List<SelectBean> tags = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            SelectBean bean = new SelectBean();
            bean.setSelected(false);
            bean.setS(strings[i]);
            tags.add(bean);
        }
        return tags;
    }

    private void toggleTag(List<SelectBean> tags, int index) {
        // Inverts the selected flag at index; an index outside the list throws.
        if(tags.get(index).isSelected()) {
            tags.get(index).setSelected(false);
        } else {
            tags.get(index).setSelected(true);
        }
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();

        locationClient.setLocationListener(this::handleLocation);

        // A fix every 2000 ms in high-accuracy mode with address lookup and active Wi-Fi scans,
        // mock locations refused; updates repeat until handleLocation or onDestroy stops them.
        locationOption.setInterval(2000);
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Location listener, called for each fix: a fix counts only with a non-zero location type and
     * error code 0. Each such fix overwrites the coordinates in AppConfig, and the first one
     * carrying a non-empty address sets address and stops further updates.
     */
    void handleLocation(AMapLocation location) {
        if (null != location) {
            if (location.getLocationType() != 0 && location.getErrorCode() == 0) {
                AppConfig appConfig = AppConfig.getInstance();
                double D = location.getLatitude();
                double E = location.getLongitude();
                appConfig.setExtraUrlD(String.valueOf(D));
                appConfig.setExtraUrlE(String.valueOf(E));

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);

                if (!TextUtils.isEmpty(location.getAddress())) {
                    address = location.getAddress();
                    locationClient.stopLocation();
                }
            }
        }
    }

    private void submitReport() {
        // If no fix has delivered an address yet, the value stored in AppConfig is used instead.
        if (TextUtils.isEmpty(address)) address = AppConfig.getInstance().getExtraUrlA();
        // Address, selected tags and remark are read at tap time, so edits made after the tap do
        // not reach the report.
        final String addressValue = address;
        final String tagText = TagUtils.getSelectedTagString(tags);
        final String remark = etRemark.getText().toString();

        // Upload and submission are chained: the report request is built only once the upload
        // responds, and only the submission's result reaches the subscriber.
        ApiService.uploadOssFile(audioPath)
                .flatMap(new Function<ApiResponse<OssUrl>, ObservableSource<ReportId>>() {
            @Override
            public ObservableSource<ReportId> apply(@NonNull ApiResponse<OssUrl> response) throws Exception {

                String audioUrl = "";
                // A failed upload does not stop submission; the report then carries an empty audio
                // URL.
                if (response.isSuccess()) {
                    audioUrl = response.getData().ossUrl;
                }

                final String audiourl = audioUrl;
                String rfCode = "A009 XYA 01";
                List<MeasureData> mes = new ArrayList<MeasureData>();
                String newId = idNo;
                String newName = name;
                String spm = remark;
                String fetalHeartTag = tagText;
                String blood = "";
                String area = "";

                // Serializes the samples as a bracketed list, e.g. 140, 150, 0 becomes
                // [140,150,0]; an empty list yields an empty string rather than [].
                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < sampledRates.size(); i++) {
                    if(i == 0) sb.append("[");
                    sb.append(sampledRates.get(i));

                    if(i == sampledRates.size() - 1) {  // 最后一个
                        sb.append("]");
                    } else {
                        sb.append(",");
                    }
                }
                String chatRate = sb.toString();

                // Two measurements go into the report: the rate series with its average, and the
                // audio URL.
                mes.add(new MeasureData(chatRate, "心率", averageRate + ""));
                mes.add(new MeasureData(audiourl, "胎音"));

                return ApiService.submitMeasureReport(addressValue, mes, 8, rfCode, newId, newName, spm, blood, area, fetalHeartTag);
            }
        })
        .subscribe(new ProgressSubscriber<ReportId>(this) {
            @Override
            public void onNext(@NonNull ReportId id) {
                // Opens the result screen with the new report id and the same samples and average
                // shown here, then finishes so back does not return to this screen.
                FetalHeartResultActivity.launchForResult(FetalHeartMeasureFinishedActivity.this, REQUEST_CODE,
                        id.getReportId(), audioPath, averageRate, sampledRates, name, idNo, "8");
                FetalHeartMeasureFinishedActivity.this.finish();
            }
        });
    }

    private String getRateStatus() {
        // Below 110 and above 160 get the two labels; 110 to 160 inclusive counts as normal.
        if(averageRate < 110) {
            return "心动过缓";
        } else if(averageRate > 160) {
            return "心动过速";
        } else {
            return "正常";
        }
    }

    /**
     * Extra keys must match those read in readIntentExtras; the caller gets the result back under
     * requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode, String audioPath, ArrayList<Integer> rates, String name, String idNo) {
        Intent intent = new Intent(activity, FetalHeartMeasureFinishedActivity.class);
        intent.putExtra("audioPath", audioPath);
        intent.putIntegerArrayListExtra("fetalRateArray", rates);
        intent.putExtra("name", name);
        intent.putExtra("idNo", idNo);
        activity.startActivityForResult(intent, requestCode);
    }

    private void confirmExit() {
        DialogHelper.showCancelableConfirm(this, "是否退出测量", false);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows the confirm dialog and does not close the screen
        // itself.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without fine location permission, the client is not stopped here, only destroyed.
        boolean granted = PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only a client created by startLocation is torn down; any exception from stopping or
        // destroying it is printed and swallowed so onDestroy still completes.
        if (locationClient != null)
            try {
                if (granted && locationClient.isStarted())
                    locationClient.stopLocation();//停止定位
                locationClient.onDestroy();//销毁定位客户端。
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
