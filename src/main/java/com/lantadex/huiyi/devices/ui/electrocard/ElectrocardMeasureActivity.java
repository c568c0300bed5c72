/*
 * Runs one live ECG measurement session as a state machine kept in measureState, moving from none,
 * to ready, to countdown, to measuring, and then to finished or aborted. Device callbacks for
 * electrode contact, signal level, samples and algorithm results move the state forward, and a
 * watchdog timer and a rolling two-reading signal history guard against loss of contact or signal.
 * When the bottom timer finishes, a PDF report is built on a background thread and a result dialog
 * is shown. Confirming that dialog uploads the PDF and then submits the readings. On success it
 * opens the report page and returns RESULT_OK to the caller.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.view.EcgRealTimeView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.OssUrl;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.utils.EcgDeviceManager;
import com.lantadex.huiyi.devices.utils.PdfReportGenerator;
import com.lantadex.huiyi.devices.utils.TimeoutTimer;
import com.lantadex.huiyi.devices.view.ElectorcardTipDialog;
import com.lantadex.huiyi.devices.view.ElectrocardCountDownDialog;
import com.lantadex.huiyi.devices.view.ElectrocardDisconnectDialog;
import com.lantadex.huiyi.devices.view.ElectrocardErrorDialog;
import com.lantadex.huiyi.devices.view.ElectrocardMeasureBottom;
import com.lantadex.huiyi.devices.view.ElectrocardMeasureTop;
import com.lantadex.huiyi.devices.view.ElectrocardResultDialog;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;
import com.obtaria.framework.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ElectrocardMeasureActivity extends AppBarActivity {
    private static final String TAG = ElectrocardMeasureActivity.class.getSimpleName();
    /**
     * Request code a caller can pass to launchForResult. This class never reads it itself.
     */
    static final int REQUEST_CODE_MEASURE = 1;

    /**
     * Values for measureState. NONE holds for the first 2000 ms after loadInitialData. READY waits
     * for electrode contact, COUNTDOWN waits for two good signal readings and the countdown
     * dialog, MEASURING records and analyses data, and ABORTED or FINISHED end the run.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_READY = 0;
    private static final int STATE_MEASURING = 1;
    private static final int STATE_ABORTED = 3;
    private static final int STATE_FINISHED = 4;
    private static final int STATE_COUNTDOWN = 5;

    @BindView(R.id.ecg_view)
    EcgRealTimeView ecgView;
    @BindView(R.id.top)
    ElectrocardMeasureTop top;
    @BindView(R.id.bottom)
    ElectrocardMeasureBottom bottom;

    private EcgDeviceManager measureManager;
    private PdfReportGenerator pdfGenerator;
    private TimeoutTimer signalWatchdog;

    /**
     * Patient details copied from the launching Intent in readIntentExtras. They are passed on to
     * the algorithm, the PDF and the report submission.
     */
    String name;
    String idNo;
    int age;
    int sex;
    int smokeIndex;
    int treatIndex;
    private String slice;

    /**
     * The one dialog on screen at a time. Each show method dismisses the current one before it
     * replaces this reference.
     */
    private Dialog dialog;
    /**
     * Set true in initViews and false in onDestroy. Every show method checks it, so no dialog is
     * built after the activity is destroyed.
     */
    boolean isAlive;
    /**
     * Latest algorithm outputs keyed by Chinese labels. They are written in resultHandler and read
     * back by uploadReport with the same label strings, so the keys must match exactly in both
     * places.
     */
    Map<String, Integer> measureResults = new HashMap<>();
    /**
     * Fixed at 180 in initViews. It is passed to bottom.start and to the PDF.
     */
    int height;
    /**
     * Average heart rate from the most recent algorithm result taken while measuring. It is used
     * in the PDF.
     */
    int heartRate = 0;
    private String pdfDir;

    /**
     * Last contact status from onTouchModeChanged. Status 0 is handled as hands off the
     * electrodes, so expectedStatus 1 and fallbackStatus 0 are the two cases the retry button in
     * showErrorDialog checks.
     */
    int electrodeStatus = 0;
    int expectedStatus = 1;
    int fallbackStatus = 0;

    int measureState = STATE_NONE;
    /**
     * Set when contact starts a countdown and cleared by the progress dialog's dismiss listener.
     * While it is set, further contact events cannot start another countdown.
     */
    boolean dialogBusy = false;
    /**
     * Guards the second tip dialog so it shows once. It is reset when that dialog is dismissed.
     */
    boolean tipShown = false;
    private boolean isPaused = false;
    /**
     * Ensures the countdown dialog is shown once per run of good readings. It is cleared by the
     * dialog's onDismiss.
     */
    boolean countdownWarned;
    /**
     * Holds at most the two most recent signal levels; see recordSignalLevel.
     */
    LinkedList<Integer> signalHistory = new LinkedList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_electrocard_measure;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        name = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        age = getIntent().getIntExtra("age", 0);
        sex = getIntent().getIntExtra("sex", 0);
        smokeIndex = getIntent().getIntExtra("smokeIndex", 0);
        treatIndex = getIntent().getIntExtra("treatIndex", 0);
        slice = getIntent().getStringExtra("slice");
    }

    @Override
    protected void initViews() {
        setTitle("实时测量");
        setToolbarRightVisibility(View.INVISIBLE);

        top.resetValues();
        bottom.reset();

        isAlive = true;
        height = 180;
        // Reports are written under the app's external cache directory in a pdf subfolder, which
        // is created here if it does not exist yet.
        pdfDir = getExternalCacheDir().getPath() + "/pdf";
        File dir = new File(pdfDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // When the watchdog times out, the disconnect dialog is shown and all buffered data,
        // waveform and display values are cleared.
        signalWatchdog = new TimeoutTimer(new TimeoutTimer.TimeoutCallback() {
            @Override
            public void onTimeout() {
                showDisconnectDialog();
                resetMeasurement();
            }
        });
        pdfGenerator = new PdfReportGenerator();
        measureManager = new EcgDeviceManager();
        measureManager.setEcgDataListener(new EcgDeviceManager.EcgDataListener() {
            @Override
            public void onTouchModeChanged(int status) {
                electrodeStatus = status;
                if (status == 0) {
                    if (measureState == STATE_READY || measureState == STATE_COUNTDOWN) {
                        // The empty branch is intentional: if the tip is already on screen,
                        // nothing is done, so the dialog is not stacked.
                        if (tipShown) {
                        } else {
                            tipShown = true;
                            measureState = STATE_READY;
                            showSecondTipDialog();
                        }
                    } else if (measureState == STATE_MEASURING) {
                        measureState = STATE_READY;
                        showErrorDialog();
                        resetMeasurement();
                    }
                } else if (measureState == STATE_READY && !dialogBusy) {
                    dialogBusy = true;
                    signalWatchdog.start();
                    measureState = STATE_COUNTDOWN;
                    showProgressDialog();
                }
            }
            @Override
            public void onEcgData(List<Float> ecgDatas) {
                // Samples outside MEASURING are dropped. While measuring they go both to the live
                // waveform, whose drawing starts on the first batch, and to the manager's buffer
                // that the algorithm and PDF read.
                if (measureState == STATE_MEASURING) {
                    ecgView.addEcgData(ecgDatas);
                    if (!ecgView.isRunning()) {
                        ecgView.startDrawWave();
                    }
                    if (measureState == STATE_MEASURING) {
                        measureManager.addEcgData(ecgDatas);
                    }
                }
            }

            @Override
            public void onAlgorithmResult(AlgorithmResult result) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }

            @Override
            public void onSignalInterference(int level) {
                String levelStr = "";
                switch (level) {
                    case 0:
                        levelStr = "好";
                        break;
                    case 1:
                        levelStr = "差";
                        break;
                    case 2:
                        levelStr = "极差";
                        break;
                }
                Log.e(TAG, "信号强度:" + levelStr);
                recordSignalLevel(level);
                if (measureState == STATE_MEASURING || measureState == STATE_COUNTDOWN) {
                    signalWatchdog.start();
                }
                if (measureState == STATE_MEASURING) {
                    if (level == 1) {
                        ToastUtils.show(ElectrocardMeasureActivity.this, "心电图存在扰动，手指不要移动");
                    }
                    top.setSignalQuality(levelStr);
                }
            }

            @Override
            public void onHeartRate(int heartRate) {
                if (measureState == STATE_MEASURING) {
                    top.setAvrageHeartRate(heartRate);
                }
                // Classifies the rate: 1 to 59 is slow, 60 to 100 is normal, and above 100 is
                // fast. A rate of 0 or below leaves the label empty. For example, 45 gives slow
                // and 120 gives fast.
                String heartRateSpeed = "";
                if ((heartRate > 0) && (heartRate < 60)) {
                    heartRateSpeed = "过缓";
                } else if ((heartRate >= 60) && (heartRate <= 100)) {
                    heartRateSpeed = "正常";
                } else if (heartRate > 100) {
                    heartRateSpeed = "过速";
                }
                if (measureState == STATE_MEASURING) {
                    top.setHeartRateSpeed(heartRateSpeed);
                }
            }
        });
    }

    /**
     * Clears the buffered samples, waveform, both panels, the signal history and the watchdog. It
     * does not touch measureState, so each caller sets the state itself. Because the history is
     * cleared, a new abort needs two fresh readings.
     */
    private void resetMeasurement() {
        measureManager.clearEcgData();
        ecgView.stopDrawWave();
        bottom.reset();
        top.resetValues();
        signalHistory.clear();
        signalWatchdog.stop();
    }

    // Keeps the last two signal levels: two good readings start the countdown,
    // two very poor readings abort a running measurement.
    private void recordSignalLevel(int level) {
        // Acts as a size-two window: before two entries it appends, and after that it drops the
        // oldest and appends.
        if (signalHistory.size() < 2) {
            signalHistory.add(level);
        } else {
            signalHistory.removeFirst();
            signalHistory.add(level);
        }
        if (signalHistory.size() >= 2) {
            int total = 0;
            for (Integer l : signalHistory) {
                total += l;
            }
            // Sums the two levels. For example, [0,0] gives 0, which shows the countdown once
            // while in COUNTDOWN. [2,2] gives 4, which aborts while MEASURING. Mixed pairs such as
            // [0,2] or [1,1] give 2 and change nothing.
            if (total == 0) {
                if (measureState == STATE_COUNTDOWN) {
                    if (!countdownWarned) {
                        countdownWarned = true;
                        showCountDownDialog();
                    }
                }
            } else {
                if (total == 4) {
                    if (measureState == STATE_MEASURING) {
                        measureState = STATE_ABORTED;
                        showErrorDialog();
                        resetMeasurement();
                    }
                }
            }
        }
    }

    @Override
    protected void loadInitialData() {
        // The state stays NONE until the delayed post below switches it to READY after 2000 ms.
        // During that time, contact changes are ignored by onTouchModeChanged.
        measureState = STATE_NONE;
        // Location is only used to fill the address and coordinates for the report. It keeps
        // running in the background alongside the measurement.
        startLocation();
        bottom.setListener(new ElectrocardMeasureBottom.MeasureBottomListener() {
            @Override
            public void onTick(int time) {
                if (time == 0) {
                    measureManager.clearEcgData();
                }
                if (time != 0 && time % 30 == 0) {
                    runAlgorithm();
                }
            }
            @Override
            public void onFinished() {
                // The watchdog is stopped and the state set to FINISHED before the final analysis,
                // so later contact and signal events no longer abort or reset the run.
                signalWatchdog.stop();
                measureState = STATE_FINISHED;
                ecgView.stopDrawWave();
                runAlgorithm();
                // The PDF is written on a new thread because generating it blocks, and the result
                // is delivered on the main thread. The file name is the current millisecond
                // timestamp, for example pdf/1700000000000.pdf. Sex 1 is written as male and any
                // other value as female.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                        String path = pdfDir + "/" + System.currentTimeMillis() + ".pdf";
                        pdfGenerator.generatePdf(ElectrocardMeasureActivity.this, name, age,
                                sex == 1 ? "男" : "女",
                                height,
                                heartRate,
                                measureManager.getEcgData(),
                                DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                                path);
                        emitter.onNext(path);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(ElectrocardMeasureActivity.this) {
                            @Override
                            public void onNext(@NonNull Object path) {
                                onPdfReady((String) path);
                            }
                            public void onPdfReady(@NonNull String path) {
                                showResultDialog();
                            }
                        });
            }
        });
        // The device manager is initialised only after the bottom listener is set, so no timer
        // callback can arrive before it exists. The first tip dialog then covers the 2000 ms delay
        // before READY.
        measureManager.init();
        showFirstTipDialog();
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                measureState = STATE_READY;
            }
        }, 2000);
    }

    /**
     * Analyses the whole current buffer with the patient's age, sex, smoking and treatment
     * indices. Results come back through onAlgorithmResult. The elapsed time is logged.
     */
    private void runAlgorithm() {
        long start = System.currentTimeMillis();
        measureManager.analyzeResult(
                measureManager.getEcgData(),
                age, sex,
                smokeIndex,
                treatIndex);
        Log.e("ecglog", "cost time : " + (System.currentTimeMillis() - start));
    }

    /**
     * Starts the activity for a result. The extra keys here must match those read in
     * readIntentExtras. The activity returns RESULT_OK only after a report has been submitted.
     */
    public static void launchForResult(Activity activity, int requestCode,
                                       String name,
                                       String idNo,
                                       int age,
                                       int sex,
                                       int smokeIndex,
                                       int treatIndex,
                                       String slice) {
        Intent intent = new Intent(activity, ElectrocardMeasureActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idNo", idNo);
        intent.putExtra("age", age);
        intent.putExtra("sex", sex);
        intent.putExtra("smokeIndex", smokeIndex);
        intent.putExtra("treatIndex", treatIndex);
        intent.putExtra("slice", slice);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shown when contact starts the countdown. The close icon ends the activity, and dismissing
     * the dialog clears dialogBusy through unlockDialog.
     */
    private void showProgressDialog() {
        dismissDialog();
        if (isAlive) {
            View v = View.inflate(this, R.layout.dialog_electrocard_progress, null);
            v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog = new ElectorcardTipDialog.TipDialogBuilder(this)
                    .setContentView(v)
                    .setDismissListener(this::unlockDialog)
                    .create();
            dialog.show();
        }
    }

    /**
     * Dismiss callback of the progress dialog; it lets contact events start a new countdown.
     */
    final void unlockDialog() {
        dialogBusy = false;
    }

    /**
     * Shown when the watchdog times out. Its only button leaves the measurement.
     */
    private void showDisconnectDialog() {
        dismissDialog();
        if (isAlive) {
            dialog = new ElectrocardDisconnectDialog.DisconnectDialogBuilder(this)
                    .setTitle("设备异常")
                    .setContent("获取不到数据，请规范操作或更换电池")
                    .setButton("退出测量", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    private void showInterruptedDialog() {
        dismissDialog();
        if (isAlive) {
            dialog = new ElectrocardErrorDialog.ErrorDialogBuilder(this)
                    .setTitle("测量中断，报告已生成")
                    .setContent("测量中断，疑似接触不良\n已生成报告")
                    .setLeftButton("暂不查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setRightButton("查看报告", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    /**
     * The watchdog is stopped first, so a timeout cannot replace this dialog with the disconnect
     * dialog.
     */
    private void showErrorDialog() {
        signalWatchdog.stop();
        dismissDialog();
        if (isAlive) {
            dialog = new ElectrocardErrorDialog.ErrorDialogBuilder(this)
                    .setTitle("心电图记录出现异常")
                    .setContent("点击重新测量按钮\n测量过程中\n请双手接触电极片")
                    .setLeftButton("退出测量", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setRightButton("重新检测", new View.OnClickListener() {
                        // Retry puts the state back to READY. If the electrodes are touched, it
                        // goes straight to COUNTDOWN with the progress dialog. If they are not, it
                        // shows the second tip unless that tip is already up.
                        @Override
                        public void onClick(View v) {
                            measureState = STATE_READY;
                            dismissDialog();
                            if (electrodeStatus == expectedStatus) {
                                measureState = STATE_COUNTDOWN;
                                showProgressDialog();
                            } else if (electrodeStatus == fallbackStatus) {
                                if (tipShown) {
                                } else {
                                    tipShown = true;
                                    showSecondTipDialog();
                                }
                            }
                        }
                    }).build();
            dialog.show();
        }
    }

    /**
     * Shown on entry, before the state becomes READY. It has no dismiss listener, so closing it
     * changes no flags.
     */
    private void showFirstTipDialog() {
        dismissDialog();
        if (isAlive) {
            View v = View.inflate(this, R.layout.dialog_electrocard_tip_1, null);
            v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog = new ElectorcardTipDialog.TipDialogBuilder(this)
                    .setContentView(v)
                    .create();
            dialog.show();
        }
    }

    /**
     * Shown when contact is lost before measuring. The watchdog is stopped first so it cannot fire
     * while the user re-positions their hands, and the dismiss listener allows the tip to appear
     * again later.
     */
    private void showSecondTipDialog() {
        signalWatchdog.stop();
        dismissDialog();
        if (isAlive) {
            View v = View.inflate(this, R.layout.dialog_electrocard_tip_2, null);
            v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog = new ElectorcardTipDialog.TipDialogBuilder(this)
                    .setContentView(v)
                    .setDismissListener(new ElectorcardTipDialog.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            tipShown = false;
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Only a dialog that is showing is dismissed. The field keeps its old reference afterwards.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showResultDialog() {
        dismissDialog();
        if (isAlive) {
            dialog = new ElectrocardResultDialog.ResultDialogBuilder(this)
                    .setListener(new ElectrocardResultDialog.ResultListener() {
                        // Uploads the PDF at the generator's stored path. On success it submits
                        // the report with the returned file URL, using the check and remark
                        // entered in the dialog, and then closes this dialog.
                        @Override
                        public void onConfirm(final String check, final String remark) {
                            String url = pdfGenerator.getPdfPath();
                            Log.e("ecglog", "pdf url:" + url);
                            ApiService.uploadOssFile(url)
                                    .subscribe(new ProgressSubscriber(ElectrocardMeasureActivity.this) {
                                        @Override
                                        public void onNext(@NonNull Object o) {
                                            onUploadSuccess((ApiResponse<OssUrl>) o);
                                        }
                                        public void onUploadSuccess(@NonNull ApiResponse<OssUrl> apiResponse) {
                                            Log.e("ecglog", "上传 文件 成功");
                                            String ossUrl = apiResponse.getData().getOssUrl();
                                            uploadReport(check,remark,ossUrl);
                                            ElectrocardMeasureActivity.this.dialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Shown once two good readings arrive during COUNTDOWN. When it finishes, measuring starts
     * only if the state is still COUNTDOWN, so contact lost during the countdown does not start
     * the timer.
     */
    private void showCountDownDialog() {
        dismissDialog();
        if (isAlive) {
            dialog = new ElectrocardCountDownDialog.CountDownDialogBuilder(this)
                    .setCallback(new ElectrocardCountDownDialog.CountDownCallback() {
                        @Override
                        public void onFinish() {
                            if (measureState == STATE_COUNTDOWN) {
                                measureState = STATE_MEASURING;
                                showBottomHeight();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onDismiss() {
                            countdownWarned = false;
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Starts the bottom timer with the fixed height value. Its ticks and finish drive the analysis
     * and the report.
     */
    private void showBottomHeight() {
        bottom.start(height);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Results that arrive when the state is not MEASURING are ignored.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlgorithmResult algorithmResult = (AlgorithmResult) msg.obj;
                    if (measureState == STATE_MEASURING) {
                        List<Float> ecgDatas = algorithmResult.getEcgDatas();
                        int heartRate = algorithmResult.getHeartRate();
                        int emotionIndex = algorithmResult.getEmotionIndex();
                        int emotionScore = algorithmResult.getEmotionScore();
                        int stressIndex = algorithmResult.getStressIndex();
                        int stressScore = algorithmResult.getStressScore();
                        int alcholRiskIndex = algorithmResult.getAlcholRiskIndex();
                        int alcholRiskScore = algorithmResult.getAlcholRiskScore();
                        double bodyFatRatio = algorithmResult.getBodyFatRatio();
                        int bodyFatIndex = algorithmResult.getBodyFatIndex();
                        int prematureBeat = algorithmResult.getPrematureBeat();
                        int atrialFibrillation = algorithmResult.getAtrialFibrillation();
                        double RRpercent = algorithmResult.getRRpercent();
                        StringBuilder sign = new StringBuilder();

                        // Builds a multi-line log listing each algorithm output with its Chinese
                        // meaning and range, such as emotion index -1 to 4 and stress score 5 to
                        // 100.
                        sign.append("ecgDatas.size=").append(ecgDatas.size()).append("\r\n")
                                .append("heartRate=").append(heartRate).append("\t").append("心率").append("\r\n")
                                .append("emotionIndex=").append(emotionIndex).append("\t").append("实时情绪指标: -1 错误; 0 压抑; 1 低落; 2 正常; 3 紧张; 4 焦虑").append("\r\n")
                                .append("emotionScore=").append(emotionScore).append("\t").append("实时情绪得分: -100 ~ 100 正常值").append("\r\n")
                                .append("stressIndex=").append(stressIndex).append("\t").append("实时压力指标：-1 错误; 0 正常; 1 轻度; 2 中度; 3 重度").append("\r\n")
                                .append("stressScore=").append(stressScore).append("\t").append("实时压力得分：-1 错误; 5 ~ 100 正常值").append("\r\n")
                                .append("alcholRiskIndex=").append(alcholRiskIndex).append("\t").append("实时饮酒风险指标：-1 错误; 0 中低; 1 中; 2 中高; 3 高; 4 极高").append("\r\n")
                                .append("alcholRiskScore=").append(alcholRiskScore).append("\t").append("实时饮酒风险指数：-1 错误; 30 ~ 100 正常值").append("\r\n")
                                .append("bodyFatRatio=").append(bodyFatRatio).append("\t").append("体脂率")
                                .append("\r\n").append("bodyFatIndex=").append(bodyFatIndex).append("\t").append("体脂率指标：-1 错误; 0 偏瘦; 1 标准; 2 偏胖; 3 过胖").append("\r\n")
                                .append("prematureBeat=").append(prematureBeat).append("\t").append(">0 代表早搏").append("\r\n")
                                .append("atrialFibrillation=").append(atrialFibrillation).append("\t").append("> 0 代表房颤").append("\r\n")
                                .append("RRpercent=").append(RRpercent).append("\t").append("表征未被剔除的R峰占总R峰的百分比（变量是0-1之间的小数）").append("\r\n");
                        Log.e("ecglog", "测量结果 --->" + " \r\n" + sign.toString());
                        // Stores the values that uploadReport reads back by these exact labels and
                        // updates the three range bars. The premature-beat value is stored under a
                        // combined premature-beat and atrial-fibrillation label.
                        measureResults.put("平均心率", heartRate);
                        measureResults.put("情绪指标", emotionIndex);
                        measureResults.put("情绪分数", emotionScore);
                        measureResults.put("压力指标", stressIndex);
                        measureResults.put("压力分数", stressScore);
                        measureResults.put("饮酒风险指数指标", alcholRiskIndex);
                        measureResults.put("饮酒风险指数分数", alcholRiskScore);
                        measureResults.put("早搏/房颤", prematureBeat);
                        bottom.setEmotionRange(emotionScore, emotionIndex);
                        bottom.setAlcoholRiskRange(alcholRiskScore, alcholRiskIndex);
                        bottom.setMentalPressRange(stressScore, stressIndex);
                        ElectrocardMeasureActivity.this.heartRate = heartRate;
                    }
                    break;
            }
        }
    };

    /**
     * Submits the stored results and the uploaded ECG file URL as the report. If no location
     * address has arrived yet, a configured fallback value is used instead.
     */
    private void uploadReport(final String conclusion, final String remark, String ecgList) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        if (TextUtils.isEmpty(address)) {
            address = AppConfig.getInstance().getExtraUrlA();
        }
        String addressParam = address;
        final String idNoParam = idNo;
        final String nameParam = name;
        final String cutHeadParam = slice;
        List<MeasureData> inspectData = new ArrayList<>();
        String fastSlow = "";
        // Classifies the average rate: 0 to 59 is slow, 60 to 100 is normal, and above 100 is
        // fast. For example, 55 gives slow. Unlike onHeartRate, a rate of 0 counts as slow here.
        if (measureResults.get("平均心率") >= 0 && measureResults.get("平均心率") < 60) {
            fastSlow = "心动过缓";
        } else if (measureResults.get("平均心率") >= 60 && measureResults.get("平均心率") <= 100) {
            fastSlow = "正常";
        } else if (measureResults.get("平均心率") > 100) {
            fastSlow = "心动过速";
        }
        inspectData.add(new MeasureData("" + measureResults.get("平均心率"), "平均心率"));
        inspectData.add(new MeasureData("" + measureResults.get("情绪指标"), "情绪指标"));
        inspectData.add(new MeasureData("" + measureResults.get("情绪分数"), "情绪分数"));
        inspectData.add(new MeasureData("" + measureResults.get("压力指标"), "压力指标"));
        inspectData.add(new MeasureData("" + measureResults.get("压力分数"), "压力分数"));
        inspectData.add(new MeasureData("" + measureResults.get("饮酒风险指数指标"), "饮酒风险指数指标"));
        inspectData.add(new MeasureData("" + measureResults.get("饮酒风险指数分数"), "饮酒风险指数分数"));
        inspectData.add(new MeasureData("" + measureResults.get("早搏/房颤"), "早搏/房颤"));
        inspectData.add(new MeasureData(fastSlow, "心率快慢"));
        inspectData.add(new MeasureData(ecgList, "心电图"));
        // The report is marked normal ("0") only when the rate is 60 to 100 and the premature-beat
        // value is 0. For example, 72 with 0 gives "0", while 72 with 1 or 110 with 0 gives "1".
        if (measureResults.get("平均心率") >= 60 && measureResults.get("平均心率") <= 100 && measureResults.get("早搏/房颤") == 0) {
            isAbnormal = "0";
        } else {
            isAbnormal = "1";
        }

        Log.e("ecglog", "commit report:" + "\n" +
                        "idNo:" + idNoParam + "\nname:" + nameParam + "\nsex:" + (sex == 1 ? "男" : "女") + "\n" + "age:" + age);

        // The fixed values 10 and "A010 KPQ 01" are passed unchanged. The report URL built on
        // success uses "10" as well.
        ApiService.submitMeasureReport(addressParam, inspectData, 10, "A010 KPQ 01", idNoParam, nameParam, remark, cutHeadParam, isAbnormal, conclusion).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object reportResp) {
                onReportSuccess((ReportId) reportResp);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the loading dialog is closed and the result dialog shown again, so
                // the user can confirm and retry the upload.
                loadingDialog.dismiss();
                ToastUtils.show(ElectrocardMeasureActivity.this, "提交失败");
                showResultDialog();
            }

            @Override
            public void onComplete() {
            }

            // On success it opens the report page in the in-app browser, sets RESULT_OK and closes
            // this activity.
            public void onReportSuccess(@NonNull ReportId reportId) {
                loadingDialog.dismiss();
                Log.e("ecglog", "上传成功 reportId:" + reportId);
                String url = AppUtils.buildEcgReportUrl(reportId.getReportId(), idNoParam, nameParam, "10");
                BroswerActivity.launch(ElectrocardMeasureActivity.this, AppUtils.appendSpm(url, "android.electrocardMesure"));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Requests high-accuracy fixes every 2000 ms with address lookup and mock locations disabled.
     * It keeps the client in locationClient so onDestroy can stop and release it.
     */
    private void startLocation() {
        AMapLocationClient mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(location -> onLocationResult(mLocationClient, location));
        mLocationOption.setInterval(2000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        locationClient = mLocationClient;
        mLocationClient.startLocation();
    }

    String isAbnormal;

    String address;

    private AMapLocationClient locationClient;

    /**
     * Fixes with location type 0 or a nonzero error code are ignored. Each valid fix stores
     * latitude and longitude in AppConfig. Updates stop once a non-empty address arrives, and that
     * address is kept for uploadReport.
     */
    final void onLocationResult(AMapLocationClient client,AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getLocationType() != 0 && amapLocation.getErrorCode() == 0) {
                double lat = amapLocation.getLatitude();
                double lon = amapLocation.getLongitude();
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(amapLocation.getTime()));
                AppConfig.getInstance().setExtraUrlD(String.valueOf(lat));
                AppConfig.getInstance().setExtraUrlE(String.valueOf(lon));
                if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                    address = amapLocation.getAddress();
                    client.stopLocation();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After clearing isAlive, pending callbacks can no longer create dialogs. The watchdog and
        // location client are stopped so no timeout or fix arrives after destruction.
        super.onDestroy();
        if (measureManager != null) {
            measureManager.disconnect();
        }
        isAlive = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        signalWatchdog.stop();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * While measuring, back asks for confirmation instead of closing. In any other state it closes
     * at once.
     */
    private void handleBackPress() {
        if (measureState == STATE_MEASURING) {
            confirmExit(false);
        } else {
            finish();
        }
    }

    private void confirmExit(boolean isPortrait) {
        DialogHelper.showCancelableConfirm(this, "是否退出测量", isPortrait);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are handled here and true is returned, so the default handling does not
        // also finish the activity. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
