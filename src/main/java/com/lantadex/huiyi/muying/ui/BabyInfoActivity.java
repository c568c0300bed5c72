/*
 * Collects a baby's name, sex, birthday, weight, height and an optional head image, and submits
 * them as a new record or as an update. initViews reads babyId, patient, origin and isShow from
 * the intent, builds the sex and birthday pickers, and wires the inputs; loadInitialData then
 * fills the form from getBabyDetail when editing. onSaveClick checks the required fields,
 * multiplies weight by 1000 and height by 10 into integer strings, and chooses create or update by
 * whether babyId is empty. Both requests first upload a locally cropped head image and submit its
 * returned URL, and the success handlers finish the screen.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.widget.MuYingDateDialog;
import com.lantadex.huiyi.muying.widget.MuYingOptionsDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.lantadex.huiyi.pickview.PhoneOptionsPickerDialog;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class BabyInfoActivity extends AppBarActivity {
    public static final String BIRTHDAY_DIALOG_TAG = "BIRTHDAY_DIALOG_TAG";
    public static final String SEX_DIALOG_TAG = "SEX_DIALOG_TAG";

    @BindView(R.id.baby_head_setting)
    LinearLayout mBabyHeadSetting;
    @BindView(R.id.baby_head)
    RemoteImageView mBabyHead;
    @BindView(R.id.input_baby_name)
    EditText mInputBabyName;
    @BindView(R.id.input_baby_sex)
    TextView mInputBabySex;
    @BindView(R.id.input_baby_birthday)
    TextView mInputBabyBirthday;
    @BindView(R.id.input_baby_weight)
    EditText mInputBabyWeight;
    @BindView(R.id.input_baby_height)
    EditText mInputBabyHeight;
    @BindView(R.id.baby_info_save)
    SuperTextView mBabyInfoSave;

    /**
     * Null or empty selects the create path in onSaveClick and skips the detail fetch in
     * loadInitialData.
     */
    private String babyId;
    /**
     * Path of the cropped head image, set only by the crop listener; when it is non-empty, save
     * uploads the file first and submits the returned URL.
     */
    private String localHeadPath;
    /**
     * Image URL from the fetched detail, reset to empty in loadInitialData; an update without a
     * new local image sends it in place of an uploaded URL.
     */
    private String remoteHeadUrl;
    /**
     * Its id is sent on create, and it is stored in UserSession after a successful create.
     */
    private PatientData patient;
    private MuYingDateDialog birthdayDialog;
    private PhoneOptionsPickerDialog sexPicker;
    /**
     * onSexSelected indexes into this list with the picker's first position, so the order in which
     * options are added fixes which index means which sex.
     */
    public ArrayList<String> mSexs = new ArrayList<>();// 条目选择器数据源
    private static final String sexOptionMale  = "男孩";
    private static final String sexOptionFemale  = "女孩";
/**
 * 0 and 1 choose the screen opened after a successful create; any other value only finishes.
 */
int origin;
/**
 * When set, loadInitialData skips fetching the baby, and a successful update sends a ConnectEvent.
 */
boolean isShow;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_info;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.baby_info));
        final Intent intent = getIntent();
        babyId = intent.getStringExtra("babyId");
         patient = intent.getParcelableExtra("patientData");
        origin = intent.getIntExtra("babyOrigin", 0);
         isShow = intent.getBooleanExtra("isShow", false);
        initSexDialog();
        initBirthdayDialog();
        // Remote head images are cropped to a circle, matching the local crop preview.
        mBabyHead.setBitmapTransformation(new CircleCropTransformation(this));

        mInputBabySex.setOnClickListener(v -> showSexDialog(v));
        mInputBabyBirthday.setOnClickListener(v -> showBirthdayDialog(v));

        // The crop result path becomes localHeadPath and is previewed circle-cropped, with the
        // default head icon as placeholder and on load error.
        RxGalleryFinalApi.getInstance(this).setCrop()
                .onCropImageResult(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object result) {
                        localHeadPath = result.toString();
                        Log.d("BabyInfoActivity", "path:" + localHeadPath);
                        Glide.with(BabyInfoActivity.this)
                                .load(localHeadPath)
                                .apply(new RequestOptions()
                                        .transform(new CircleCropTransformation(BabyInfoActivity.this))
                                        .placeholder(R.mipmap.ic_baby_head_default)
                                        .error(R.mipmap.ic_baby_head_default))
                                .into(mBabyHead);
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
        SpmFactory.createViewSpm().setSpm("android.addAndUpdateBabyInfo.logo.0").setOnClickListener(v -> chooseHeadImage(v)).bindTo(mBabyHeadSetting);

        // Both filters judge the text already in the field, not the text after the edit; see
        // filterDecimalOne.
        mInputBabyWeight.setFilters(new InputFilter[]{BabyInfoActivity::filterDecimalOne});
        mInputBabyHeight.setFilters(new InputFilter[]{BabyInfoActivity::filterDecimalTwo});

        SpmFactory.createViewSpm().setSpm("android.addAndUpdateBabyInfo.item.5").setOnClickListener(v -> onSaveClick(v)).bindTo(mBabyInfoSave);
    }

    void showSexDialog(View v) {
        sexPicker.show(getFragmentManager(), SEX_DIALOG_TAG);
    }

    void showBirthdayDialog(View v) {
        birthdayDialog.show(getFragmentManager(), BIRTHDAY_DIALOG_TAG);
    }

    void chooseHeadImage(View v) {
        // Ignored when ClickUtils reports a rapid repeat click. The picked image's original path
        // is only logged here; localHeadPath is changed only by the crop listener.
        if (!ClickUtils.isRapidClick()) {
            RxGalleryFinalApi.getInstance(this)
                    .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                        @Override
                        protected void onEvent(ImageRadioResultEvent rxGalleryFinalEvent) throws Exception {
                            Log.d("BabyInfoActivity", rxGalleryFinalEvent.getResult().getOriginalPath());
                        }
                    });
        }
    }

    /**
     * InputFilter callback: null keeps the typed text and an empty string drops it. Checked
     * against dest, the text before the edit: a dot typed into an empty field becomes "0.",
     * anything but a dot after a lone "0" is dropped, and once one digit follows the dot further
     * input is dropped. Example: with "3.5" in the field, typing 7 finds ".5" of length 2 and
     * returns "", so the field stays "3.5". Deletions still go through, since their source is
     * already empty.
     */
    static CharSequence filterDecimalOne(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String newValue = dest.toString();
        if (source.equals(".") && newValue.length() == 0) {
            return "0.";
        } else if (newValue.startsWith("0") && !source.equals(".") && newValue.length() == 1) {
            return "";
        } else if (newValue.contains(".") && newValue.substring(newValue.indexOf(".")).length() == 2) {
            return "";
        }
        return null;// 保持原输入不变
    }

    /**
     * Applies the same three rules as filterDecimalOne, so height also allows one digit after the
     * dot.
     */
    static CharSequence filterDecimalTwo(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String newValue = dest.toString();
        if (source.equals(".") && newValue.length() == 0) {
            return "0.";
        } else if (newValue.startsWith("0") && !source.equals(".") && newValue.length() == 1) {
            return "";
        } else if (newValue.contains(".") && newValue.substring(newValue.indexOf(".")).length() == 2) {
            return "";
        }
        return null;
    }

    void onSaveClick(View v) {
        if (!ClickUtils.isRapidClick()) {
            // Name, sex and birthday are required, and the first empty one stops the save with a
            // toast naming it.
            final String name = mInputBabyName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(BabyInfoActivity.this, "请输入宝宝名字", Toast.LENGTH_SHORT).show();
                return;
            }
            final String sex = mInputBabySex.getText().toString().trim();
            if (TextUtils.isEmpty(sex)) {
                Toast.makeText(BabyInfoActivity.this, "请输入宝宝性别", Toast.LENGTH_SHORT).show();
                return;
            }
            final String birthday = mInputBabyBirthday.getText().toString().trim();
            if (TextUtils.isEmpty(birthday)) {
                Toast.makeText(BabyInfoActivity.this, "请输入宝宝生日", Toast.LENGTH_SHORT).show();
                return;
            }
            final String weightSrc = mInputBabyWeight.getText().toString().trim();
            final String heightSrc = mInputBabyHeight.getText().toString().trim();
            final String weight;
            if (TextUtils.isEmpty(weightSrc)) {
                weight = "";
            } else {
                // Sent as the entered number times 1000, truncated to int: "3.5" becomes "3500". A
                // blank field sends an empty string.
                weight = String.valueOf((int) (Float.parseFloat(weightSrc) * 1000));
            }
            final String height;
            if (TextUtils.isEmpty(heightSrc)) {
                height = "";
            } else {
                // Times 10, truncated: "50.5" becomes "505". fillBabyInfo divides by the same
                // factors when showing fetched data.
                height = String.valueOf((int) (Float.parseFloat(heightSrc) * 10));
            }
            // An error from either request only shows a toast, so the form stays open for another
            // try.
            if (TextUtils.isEmpty(babyId)) {
                requestCreateBaby(name, sex, birthday, weight, height)
                        .subscribe(o -> onCreateSuccess(weightSrc, heightSrc, o), throwable -> onCreateError(throwable));
            } else {
                requestUpdateBaby(name, sex, birthday, weight, height)
                        .subscribe(o -> onUpdateSuccess(weightSrc, heightSrc, o), throwable -> onUpdateError(throwable));
            }
        }
    }

    /**
     * Writes the raw entered values back into the fields, stores patient in UserSession, then
     * opens the screen chosen by origin before finishing.
     */
    final void onCreateSuccess(String weightSrc,String heightSrc, Object o) throws Exception {
        if (!TextUtils.isEmpty(weightSrc)) {
            mInputBabyWeight.setText(String.format("%s", weightSrc));
        }
        if (!TextUtils.isEmpty(heightSrc)) {
            mInputBabyHeight.setText(String.format("%s", heightSrc));
        }
        UserSession.getInstance().setPatientData(patient);
        if (origin == 0) {
            MuYingIndexActivity.launch(this);
        } else if (origin == 1) {
            BaomaDetailActivity.launch(this);
        }
        finish();
    }

    void onCreateError(Throwable throwable) throws Exception {
        Toast.makeText(BabyInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    void onUpdateSuccess(String weightSrc,String heightSrc, Object o) throws Exception {
        if (!TextUtils.isEmpty(weightSrc)) {
            mInputBabyWeight.setText(String.format("%s", weightSrc));
        }
        if (!TextUtils.isEmpty(heightSrc)) {
            mInputBabyHeight.setText(String.format("%s", heightSrc));
        }
        if(isShow) {
            EventBus.getDefault().post(new EventModels.ConnectEvent());
        }
            finish();
    }

    void onUpdateError(Throwable throwable) throws Exception {
        Toast.makeText(BabyInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Without a local image this sends remoteHeadUrl. Otherwise it uploads the file and feeds the
     * returned URL into the same submitAppointment call through flatMap, so an upload error skips
     * the submit and reaches onUpdateError. Sex is sent as 1 for the male option and 2 for
     * anything else, and " 00:00:00" is appended to the yyyy-MM-dd birthday.
     */
    private Observable<Object> requestUpdateBaby(final String name, final String sex, final String birthday, String weight, String height) {
        if (TextUtils.isEmpty(localHeadPath)) {
            return ApiService.submitAppointment(babyId, remoteHeadUrl, name, "男孩".equals(sex) ? 1 : 2, birthday + " 00:00:00", weight, height);
        } else {
            return ApiService.uploadBabyHead(new File(localHeadPath))
                    .flatMap(new io.reactivex.functions.Function<String, Observable<Object>>() {
                        @Override
                        public Observable<Object> apply(String url) throws Exception {
                            return submitWithImage(url);
                        }

                        Observable<Object> submitWithImage(String url) {
                            return ApiService.submitAppointment(babyId,url, name, "男孩".equals(sex) ? 1 : 2, birthday + " 00:00:00", weight, height);
                        }
                    });
        }
    }

    /**
     * Built the same way as requestUpdateBaby, but calls cancelAppointment keyed by the patient id
     * and sends an empty image URL when no local image was chosen.
     */
    private Observable<Object> requestCreateBaby(final String name, final String sex, final String birthday, String weight, String height) {
        if (TextUtils.isEmpty(localHeadPath)) {
            return ApiService.cancelAppointment(String.valueOf(patient.getId()), "", name, "男孩".equals(sex) ? 1 : 2, birthday + " 00:00:00", weight, height);
        } else {
            return ApiService.uploadBabyHead(new File(localHeadPath))
                    .flatMap(new io.reactivex.functions.Function<String, Observable<Object>>() {
                        @Override
                        public Observable<Object> apply(String url) throws Exception {
                            return submitWithImage(url);
                        }

                        Observable<Object> submitWithImage(String url) {
                            return ApiService.cancelAppointment(String.valueOf(patient.getId()), url, name, "男孩".equals(sex) ? 1 : 2, birthday + " 00:00:00", weight, height);
                        }
                    });
        }
    }

    private void initBirthdayDialog() {
        final Bundle dateParam = new Bundle();

        final Calendar tomorrow = Calendar.getInstance();
        // Zero days are added, so the latest selectable date is the current one.
        tomorrow.add(Calendar.DAY_OF_YEAR, 0);

        final Calendar startDate = Calendar.getInstance();
        // The earliest selectable birthday lies seven years back.
        startDate.add(Calendar.YEAR, -7);

        dateParam.putSerializable("END_TIME_CALENDAR", tomorrow);
        dateParam.putSerializable("START_TIME_CALENDAR", startDate);
        dateParam.putInt("BASE_TEXT_SIZE", 4);
        dateParam.putInt("DATE_TYPE", 1);

        birthdayDialog = MuYingDateDialog.newInstance(dateParam);
        // The chosen date is shown as yyyy-MM-dd, which is the text onSaveClick sends.
        birthdayDialog.setOnTimeSelectListener(date -> setBirthdayText(date));
    }

    void setBirthdayText(Date date) {
        mInputBabyBirthday.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    private void initSexDialog() {
        // Runs once from initViews. Calling it again would add the options to mSexs a second
        // time.
        mSexs.add(sexOptionMale);
        mSexs.add(sexOptionFemale);

        final Bundle sexParam = new Bundle();
        sexParam.putBoolean("CYCLIC_FIRST", false);
        sexParam.putInt("TEXT_SIZE", 16);
        sexPicker = MuYingOptionsDialog.newInstance(sexParam, mSexs);
        sexPicker.setOnoptionsSelectListener((option1, option2, option3) -> onSexSelected(option1, option2, option3));
    }

    void onSexSelected(int option1, int option2, int option3) {
        // Only the first column is read; index 0 is the male option and 1 the female, following
        // the order in which initSexDialog adds them.
        String tx = mSexs.get(option1);
        mInputBabySex.setText(tx);
    }

    @Override
    protected void loadInitialData() {
        // Cleared before any fetch, so unless fillBabyInfo runs, an update without a new head
        // image sends an empty image URL.
        remoteHeadUrl = "";
        // Relies on babyId and isShow having been set by initViews; the fetch runs only for an
        // existing baby when isShow is false.
        if (!TextUtils.isEmpty(babyId)&&!isShow) {
            ApiService.getBabyDetail(babyId)
                    .subscribe(data -> fillBabyInfo(data), throwable -> onLoadError(throwable));
        }
    }

    void fillBabyInfo(BabyDetailData data) throws Exception {
        // A null result leaves the form as it is.
        if (null != data) {
            remoteHeadUrl = data.getImage();
            mBabyHead.setImageUriWithDefaultResource(R.mipmap.ic_baby_head_default, data.getImage());
            mInputBabyName.setText(data.getName());
            // Sex 1 shows the male option and any other value the female one, mirroring the 1/2
            // mapping on save.
            mInputBabySex.setText(data.getSex() == 1 ? sexOptionMale : sexOptionFemale);
            mInputBabyBirthday.setText(DateUtils.formatMillis(data.getBirthday(), "yyyy-MM-dd"));
            // A stored weight of 3500 shows as "3.5" and a height of 505 as "50.5", formatted with
            // the default locale.
            mInputBabyWeight.setText(String.format(Locale.getDefault(), "%.1f", data.getWeight() * 1f / 1000));
            mInputBabyHeight.setText(String.format(Locale.getDefault(), "%.1f", data.getHigh() * 1f / 10));
        }
    }

    void onLoadError(Throwable throwable) throws Exception {
        Toast.makeText(BabyInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty babyId opens the form for a new baby; the right-in transition is applied
     * after the start call.
     */
    public static void launch(Activity activity, String babyId,PatientData patientData,int origin,boolean isShow) {
        final Intent intent = new Intent(activity, BabyInfoActivity.class);
        intent.putExtra("babyId", babyId);
        intent.putExtra("patientData",patientData);
        intent.putExtra("babyOrigin", origin);
        intent.putExtra("isShow", isShow);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}
