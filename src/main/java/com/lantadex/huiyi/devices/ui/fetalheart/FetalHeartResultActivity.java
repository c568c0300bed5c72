/*
 * Shows a submitted fetal heart report. Report id, audio path, rate list, average, name, id number
 * and group arrive as intent extras from launchForResult; the chart and audio player stay in step
 * by halving and doubling progress, and the average is shown in loadInitialData. The toolbar's
 * right action shares a link to the report, and two rows open statistics and consultation pages in
 * the in-app browser.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.api.entity.ShareBean;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.dialog.ShareDialog;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartVoicePlayView;

import java.util.ArrayList;
import java.util.List;

public class FetalHeartResultActivity extends AppBarActivity {

    @BindView(R.id.tv_fetalheart)
    TextView tvFetalHeart;
    @BindView(R.id.tv_avrage_heart_rate)
    TextView tvAvrageHeartRate;
    @BindView(R.id.view_chart)
    ChartView viewChart;
    @BindView(R.id.voice_play)
    FetalHeartVoicePlayView voicePlayView;
    @BindView(R.id.layout_more_data)
    RelativeLayout layoutMoreData;
    @BindView(R.id.layout_analyze)
    RelativeLayout layoutAnalyze;

    private String audioPath;
    /**
     * Samples as received from the confirm screen; charted and indexed by playback progress / 2.
     */
    private List<Integer> fetalRates;
    private int averageRate;
    /**
     * Report id from submission; used only to build the share link.
     */
    private String reportId;
    private String name;
    private String idNo;
    private String groupId;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        fetalRates = getIntent().getIntegerArrayListExtra("fetalRateArray");
        audioPath = getIntent().getStringExtra("audioPath");
        // 0 when the extra is absent.
        averageRate = getIntent().getIntExtra("fetalRateAvrage", 0);
        reportId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        groupId = getIntent().getStringExtra("groupId");
    }

    private void setupToolbar() {
        setToolbarRightVisibility(View.VISIBLE);
        getToolbar().setRightText(R.string.ic_share);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fetal_heart_result;
    }

    @Override
    protected void initViews() {
        setTitle("结果详情");
        // setupToolbar, called next, makes the right item visible again and sets the share icon
        // text.
        setToolbarRightVisibility(View.INVISIBLE);
        setupToolbar();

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
                // Same mapping as on the confirm screen: progress 37 shows sample 18, and past the
                // end of the list the number stays unchanged; fetalRates must be non-null here.
                viewChart.setProgress(progress / 2);
                if(progress / 2 < fetalRates.size()) {
                    tvFetalHeart.setText(fetalRates.get(progress / 2) + "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

        viewChart.setListener(new ChartView.ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Chart index 18 seeks playback to 36.
                voicePlayView.setProgress(progress * 2);
            }
        });
        viewChart.setData(fetalRates);
    }

    @Override
    protected void onToolbarAction(int action) {
        // Taps closer together than ClickUtils allows are dropped; ACTION_RIGHT shares, ACTION_LEFT
        // takes the left action.
        if(!ClickUtils.isFastDoubleClick()) {
            if (action == ACTION_RIGHT) {
                shareResult();
            } else if (action == ACTION_LEFT) {
                onLeftAction();
            }
        }
    }

    private void shareResult() {
        // The link carries report id, id number, name and group; name also goes into the share
        // text.
        String url = AppUtils.buildFhReportUrl(reportId, idNo, name, groupId);

        ShareBean bean = new ShareBean();
        bean.setTitle("健康分享");
        bean.setText(String.format("%s有一份来自胎心检测的健康数据要分享给你", name));
        bean.setImageUrl("https://image.example/user/0c306d9a190c1bcde2d8f9ad31e29810-300-300.jpg");
        bean.setUrl(url);
        ShareDialog.newInstance().show(getSupportFragmentManager(), this, bean);
    }

    @Override
    protected void loadInitialData() {
        // Only the average is set here; chart data and playback were set up in initViews.
        tvAvrageHeartRate.setText(String.format("平均胎心率:%d bmp", this.averageRate));
    }

    @OnClick({R.id.layout_more_data, R.id.layout_analyze})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_more_data:
                // Both rows open BroswerActivity with the same spm value appended to the built
                // URL.
                BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildFhStatisticsUrl(idNo, name, groupId), "android.fetalHeartResult"));
                break;
            case R.id.layout_analyze:
                BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildFhConsultUrl(), "android.fetalHeartResult"));
                break;
        }
    }

    /**
     * Extra keys match readIntentExtras; rates must be an ArrayList because it travels as an
     * Integer list extra.
     */
    public static void launchForResult(Activity from, int reqCode, String id, String audioPath,
                                       int averageRate, ArrayList<Integer> rates, String name, String idNo, String groupId) {
        Intent intent = new Intent(from, FetalHeartResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("fetalRateAvrage", averageRate);
        intent.putIntegerArrayListExtra("fetalRateArray", rates);
        intent.putExtra("name", name);
        intent.putExtra("idNo", idNo);
        intent.putExtra("groupId", groupId);
        from.startActivityForResult(intent, reqCode);
    }
}
