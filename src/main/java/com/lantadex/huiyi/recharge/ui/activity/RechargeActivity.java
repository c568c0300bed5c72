/*
 * Runs the recharge screen, from choosing the patient and account through to paying and confirming
 * the order. On load it fetches the patients, picks the default one, takes that patient's first
 * account, and then loads the balance and the enabled pay types. updateConfirmState enables
 * confirm only when every input rule passes. Confirm asks the server for a pre-charge order on the
 * chosen channel, hands it to the AliPay or WXPay SDK, and on SDK success polls the order status
 * until it leaves pending. The patient id kept as mName's tag, hasAccount, payChannel and
 * needRefresh are the state the callbacks share.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.pay.PayCallBack;
import com.lantadex.huiyi.common.pay.alipay.AliPay;
import com.lantadex.huiyi.common.pay.alipay.PayInfo;
import com.lantadex.huiyi.common.pay.wxpay.WXPay;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.SessionUtils;
import com.lantadex.huiyi.common.widget.LoadingDialog2;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.common.widget.toast.CustomToast;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.ui.activity.BillDetailActivity;
import com.lantadex.huiyi.recharge.entity.AccountData;
import com.lantadex.huiyi.recharge.entity.AliPreChargeData;
import com.lantadex.huiyi.recharge.entity.BalanceData;
import com.lantadex.huiyi.recharge.entity.CheckStatusData;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.lantadex.huiyi.recharge.entity.PayTypeData;
import com.lantadex.huiyi.recharge.entity.WeiXinPayInfo;
import com.lantadex.huiyi.recharge.entity.WeiXinPreChargeData;
import com.lantadex.huiyi.recharge.ui.adapter.AccountChoiceAdapter;
import com.lantadex.huiyi.recharge.ui.adapter.PatientChoiceAdapter;
import com.lantadex.huiyi.recharge.widget.BaseChoiceDialog;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router passes corpId as a string parameter under the same "corpId" extra that initViews
 * reads, so routed and launch() starts behave alike.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "recharge", stringParams = "corpId")
public class RechargeActivity extends AppBarActivity {

    /**
     * Fragment tags for the two choice dialogs shown with getSupportFragmentManager().
     */
    public static final String ACCOUNT_CHOICE_TAG = "AccountChoice";
    public static final String PATIENT_CHOICE_TAG = "PatientChoice";

    /**
     * Channel values sent to the server as payChannel in the pre-charge requests and used to
     * choose the SDK in onConfirmClick.
     */
    private static final int CHANNEL_ALI = 1;
    private static final int CHANNEL_WEIXIN = 2;

    /**
     * Compared with the "resultStatus" field of the AliPay callback JSON; only ALI_PAY_SUCCESS
     * goes on to the order status check.
     */
    private static final String ALI_PAY_SUCCESS = "9000";
    private static final String ALI_PAY_FAILED = "4000";
    private static final String ALI_PAY_CANCELLED = "6001";
    /**
     * Not an SDK result: used when a pre-charge request fails, so showPayError shows the network
     * message.
     */
    private static final String PAY_NET_ERROR = "6002";

    /**
     * Compared with the "resultStatus" field that WXPay hands back in the same JSON shape as the
     * Ali callback.
     */
    private static final String WEIXIN_PAY_SUCCESS = "0";
    private static final String WEIXIN_PAY_FAILED = "-1";
    private static final String WEIXIN_PAY_CANCELLED = "-2";

    /**
     * Order status checkPayStatus keeps polling on; any other status ends the polling.
     */
    private static final String STATUS_PENDING = "101";

    private static final String CODE_200 = "200";
    private static final String CODE_201 = "201";
    private static final String CODE_202 = "202";
    private static final String CODE_203 = "203";

    /**
     * The only order status that leaves the user on this screen with a success toast; every other
     * final status opens the bill detail.
     */
    private static final String ORDER_STATUS_SUCCESS = "300";

    private static final String CODE_301 = "301";
    private static final String CODE_400 = "400";

    private static final String CODE_605 = "605";
    private static final String CODE_606 = "606";

    private static final String CODE_500 = "500";
    private static final String CODE_501 = "501";

    /**
     * Read once from the intent and sent with every patient, balance, pay type, pre-charge and
     * status request.
     */
    private String corpId;

    /**
     * Fixed at 1 and sent unchanged with both the pay type query and the pre-charge request.
     */
    private int chargeType = 1;

    /**
     * Starts on CHANNEL_ALI and changes only through onZfbChecked, so it follows the Ali checkbox.
     */
    private int payChannel = CHANNEL_ALI;

    /**
     * Each dialog is created on first use and reused afterwards; only its adapter is replaced each
     * time it opens.
     */
    private BaseChoiceDialog<PatientChoiceAdapter> patientDialog;
    private BaseChoiceDialog<AccountChoiceAdapter> accountDialog;

    @BindView(R.id.recharge_refresh)
    MaterialRefreshLayout mRefresh;

    @BindView(R.id.recharge_name)
    TextView mName;
    @BindView(R.id.recharge_name_more)
    TextView mNameMore;
    @BindView(R.id.recharge_name_select)
    View mNameSelect;

    @BindView(R.id.recharge_account)
    TextView mAccount;
    @BindView(R.id.recharge_account_more)
    TextView mAccountMore;
    @BindView(R.id.recharge_account_select)
    View mAccountSelect;
    @BindView(R.id.recharge_delete)
    ImageView mDelete;

    @BindView(R.id.recharge_balance)
    TextView mBalance;

    @BindView(R.id.recharge_money)
    EditText mMoney;

    @BindView(R.id.recharge_pay_zfb)
    View mPayZFB;
    @BindView(R.id.recharge_pay_zfb_cb)
    CheckBox mZFB;

    @BindView(R.id.recharge_pay_weixin)
    View mPayWeiXin;
    @BindView(R.id.recharge_pay_weixin_cb)
    CheckBox mWeiXin;

    @BindView(R.id.recharge_notice)
    TextView mNotice;
    @BindView(R.id.recharge_confirm)
    TextView mConfirm;

    /**
     * Set true once an account is shown and reset by refreshData and by empty results; confirm
     * stays disabled while it is false.
     */
    private boolean hasAccount;
    /**
     * Set by the user data event and consumed on the next resume, so a refresh after a token or
     * phone change runs only when the screen is back in front.
     */
    private boolean needRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after the refresh starts, so one event causes one reload however many resumes
        // follow.
        if(needRefresh) {
            refreshData();
            needRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        // pageStartTime is the inherited time the screen was shown. The timing event is sent each time
        // the screen leaves the foreground.
        SpmFactory.createTimerSpm().setSpm("android.recharge").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        // Can be null if the starter gave no corpId; it is passed on as is to every request.
        corpId = getIntent().getStringExtra("corpId");

        setTitle("充值");
        mToolbar.setRightVisible(View.INVISIBLE);

        // The "more" arrows are glyphs from the icon font asset, so both views need this typeface
        // to show them.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        mNameMore.setTypeface(typeface);
        mAccountMore.setTypeface(typeface);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Each row gets its click handler through the spm builder, which binds the handler
        // together with the tracking key for that row.
        SpmFactory.createViewSpm()
                .setOnClickListener(this::onNameSelectClick)
                .setSpm("android.recharge.head.name").bindTo(mNameSelect);

        SpmFactory.createViewSpm()
                .setOnClickListener(this::onAccountSelectClick)
                .setSpm("android.recharge.head.account").bindTo(mAccountSelect);

        // The two checkboxes act as a radio pair through these listeners; see onZfbChecked.
        mZFB.setOnCheckedChangeListener(this::onZfbChecked);
        mWeiXin.setOnCheckedChangeListener(this::onWeiXinChecked);

        SpmFactory.createViewSpm()
                .setOnClickListener(this::onZfbClick)
                .setSpm("android.recharge.center.ali")
                .bindTo(mPayZFB);

        SpmFactory.createViewSpm()
                .setOnClickListener(this::onWeiXinClick)
                .setSpm("android.recharge.center.weixin")
                .bindTo(mPayWeiXin);

        mDelete.setOnClickListener(this::onDeleteClick);

        // Choosing or clearing a patient changes the name text, and this re-runs the confirm
        // rules.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The filter runs before the watcher below, so the watcher only sees amounts with at most
        // two decimals and no leading zero.
        mMoney.setFilters(new InputFilter[] {RechargeActivity::filterAmount});
        mMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule order as updateConfirmState, but the amount comes from charSequence,
                // the new text, rather than from the field.
                String patient = mName.getText().toString().trim();
                if(TextUtils.isEmpty(patient)) {
                    mNotice.setText(getString(R.string.notice_patient_empty));
                    mConfirm.setEnabled(false);
                } else {
                    // An amount below one cent, such as "0.00", counts as empty.
                    if(TextUtils.isEmpty(charSequence) || Float.parseFloat(charSequence.toString()) < 0.01f) {
                        mNotice.setText(getString(R.string.notice_money_empty));
                        mConfirm.setEnabled(false);
                    } else {
                        if(mPayWeiXin.getVisibility() == View.GONE && mPayZFB.getVisibility() == View.GONE) {
                            mNotice.setText(getString(R.string.notice_pay_type_error));
                            mConfirm.setEnabled(false);
                        } else {
                            if(!mZFB.isChecked() && !mWeiXin.isChecked()) {
                                mNotice.setText(getString(R.string.notice_pay_type_empty));
                                mConfirm.setEnabled(false);
                            } else {
                                if(hasAccount) {
                                    mNotice.setText("");
                                    mConfirm.setEnabled(true);
                                } else {
                                    mNotice.setText(getString(R.string.notice_card_empty));
                                    mConfirm.setEnabled(false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        SpmFactory.createViewSpm()
                .setSpm("android.charge.bottom.confirm")
                .setOnClickListener(this::onConfirmClick).bindTo(mConfirm);
    }

    /**
     * ClickUtils.isRapidClick drops repeated taps so one tap opens at most one dialog request.
     */
    void onNameSelectClick(View view) {
        if(!ClickUtils.isRapidClick()) {
            loadPatients();
        }
    }

    void onAccountSelectClick(View view) {
        if(!ClickUtils.isRapidClick()) {
            loadAccounts();
        }
    }

    /**
     * Checking Ali sets CHANNEL_ALI and unchecks WeiXin; WeiXin's listener then sets Ali checked
     * again, which changes nothing and fires nothing, because CompoundButton notifies only on a
     * real change. Checking WeiXin unchecks Ali, which comes back here with false and sets
     * CHANNEL_WEIXIN.
     */
    final void onZfbChecked(CompoundButton button, boolean checked) {
        payChannel = checked ? CHANNEL_ALI : CHANNEL_WEIXIN;
        mWeiXin.setChecked(!checked);
    }

    /**
     * Keeps the pair exclusive; payChannel itself changes only in onZfbChecked as a result of this
     * call.
     */
    void onWeiXinChecked(CompoundButton button, boolean checked) {
        mZFB.setChecked(!checked);
    }

    /**
     * Tapping the row only ever checks its box; the other box is cleared through the checked
     * listeners.
     */
    void onZfbClick(View view) {
        if(!ClickUtils.isRapidClick()) {
            mZFB.setChecked(true);
        }
    }

    void onWeiXinClick(View view) {
        if(!ClickUtils.isRapidClick()) {
            mWeiXin.setChecked(true);
        }
    }

    /**
     * Clearing the text fires the amount watcher, which disables confirm with the empty amount
     * notice.
     */
    void onDeleteClick(View view) {
        mMoney.setText("");
    }

    // Keeps the amount to at most two decimal places and without leading zeros
    static CharSequence filterAmount(CharSequence source, int sourceStart, int sourceEnd,
                           Spanned target, int targetStart, int targetEnd) {
        // target is the current field text. Returning null accepts the input and returning ""
        // rejects it.
        String text = target.toString();
        // Typing "." into an empty field becomes "0.".
        if(source.equals(".") && text.length() == 0) {
            return "0.";
        }
        // While the field holds only "0", any input except "." is refused, so "05" can't be formed
        // but "0." can.
        if(text.startsWith("0") && !source.equals(".") && text.length() == 1) {
            return "";
        }
        // Once two digits follow the point, as in "12.34" where ".34" has length 3, further input
        // is refused.
        if(text.contains(".")) {
            int bits = text.substring(text.indexOf(".")).length();
            if(bits == 3) {
                return "";
            }
        }
        return null;
    }

    /**
     * The patient id is mName's tag, set when a patient is loaded or chosen; confirm is enabled
     * only after that has happened.
     */
    void onConfirmClick(View view) {
        String patientId = String.valueOf(mName.getTag());
        String money = mMoney.getText().toString().trim();
        // Converts the amount to cents and rounds, so a float product such as 1233.9999 for
        // "12.34" is still sent as "1234".
        float amount1 = Float.parseFloat(money);
        int amount = Math.round(amount1 * 100.0f);

        // payChannel decides which pre-charge endpoint is used and which SDK receives its result.
        if(payChannel == CHANNEL_ALI) {
            ApiService.createAliPreCharge(corpId, patientId, String.valueOf(amount), chargeType, payChannel)
                    .subscribe(this::payByAli, this::onAliPreChargeError);
        } else if(payChannel == CHANNEL_WEIXIN) {
            ApiService.createWeiXinPreCharge(corpId, patientId, String.valueOf(amount), chargeType, payChannel)
                    .subscribe(this::payByWeiXin, this::onWeiXinPreChargeError);
        }
    }

    /**
     * Takes the pre-charge order from the server, starts the AliPay SDK, and on success passes the
     * order id from data to checkPayStatus.
     */
    void payByAli(final AliPreChargeData data) throws Exception {
        PayInfo payInfo = data.getData();
        // The server total is divided by 100 before it reaches the SDK, so 1234 becomes 12.34.
        payInfo.setTotal_fee(payInfo.getTotal_fee() / 100.0);
        AliPay payer = AliPay.getInstance();
        payer.startPay(this, payInfo, new PayCallBack() {
            @Override
            public void onCallBack(String resultStatus) {
                try {
                    // The callback string is JSON; only its "resultStatus" field is read.
                    JSONObject object = new JSONObject(resultStatus);
                    String status = object.getString("resultStatus");

                    if(ALI_PAY_SUCCESS.equals(status)) {
                        checkPayStatus(String.valueOf(data.getId()));
                    } else {
                        // Cancel, fail and network codes get a toast; any other code shows
                        // nothing.
                        showPayError(status);
                    }
                } catch (JSONException e) {
                    // Unreadable callback text is handled the same as a failed payment.
                    showPayError(ALI_PAY_FAILED);
                }
            }

            // SDK start failures show the error code text as it is.
            @Override
            public void onFailure(String errorCode) {
                showToast(errorCode);
            }
        });
    }

    /**
     * Any pre-charge error, whether network or server, is shown as the network error toast.
     */
    void onAliPreChargeError(Throwable throwable) throws Exception {
        showPayError(PAY_NET_ERROR);
    }

    /**
     * Copies the server's prepay fields into a PayReq and starts the WXPay SDK; the success path
     * is the same as for Ali.
     */
    void payByWeiXin(final WeiXinPreChargeData data) throws Exception {
        PayReq req = new PayReq();
        WeiXinPayInfo info = data.getData();
        req.appId			= info.getAppid();
        req.partnerId		= info.getPartner();
        req.prepayId		= info.getPrepayId();
        // Fixed package value this request always carries; it doesn't come from the server.
        req.packageValue	= "Sign=WXPay";
        req.timeStamp		= info.getTimeStamp();
        req.nonceStr		= info.getNonceStr();

        // Stores the app id from this order in AppConfig before the SDK is started.
        AppConfig.getInstance().setClientCode(req.appId);

        WXPay payer = WXPay.getInstance(this);
        payer.startPay(req, new PayCallBack() {
            @Override
            public void onCallBack(String resultStatus) {
                try {
                    JSONObject object = new JSONObject(resultStatus);
                    String status = object.getString("resultStatus");

                    if(WEIXIN_PAY_SUCCESS.equals(status)) {
                        checkPayStatus(String.valueOf(data.getId()));
                    } else {
                        showPayError(status);
                    }
                } catch (JSONException e) {
                    showPayError(WEIXIN_PAY_FAILED);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                showToast(errorCode);
            }
        });
    }

    void onWeiXinPreChargeError(Throwable throwable) throws Exception {
        showPayError(PAY_NET_ERROR);
    }

    /**
     * Checks the rules in a fixed order and shows the notice of the first one that fails: patient,
     * amount of at least 0.01, at least one pay row shown, a channel checked, an account loaded.
     * Only when all pass is the notice cleared and confirm enabled.
     */
    private void updateConfirmState() {
        String patient = mName.getText().toString().trim();
        if(TextUtils.isEmpty(patient)) {
            mNotice.setText(getString(R.string.notice_patient_empty));
            mConfirm.setEnabled(false);
            return;
        }
        String money = mMoney.getText().toString().trim();
        if(TextUtils.isEmpty(money) || Float.parseFloat(money) < 0.01f) {
            mNotice.setText(getString(R.string.notice_money_empty));
            mConfirm.setEnabled(false);
            return;
        }
        // Both pay rows are hidden when pay types failed to load or no patient or account was
        // found, so this notice stands for an unusable pay type list.
        if(mPayWeiXin.getVisibility() == View.GONE && mPayZFB.getVisibility() == View.GONE) {
            mNotice.setText(getString(R.string.notice_pay_type_error));
            mConfirm.setEnabled(false);
            return;
        }
        if(!mZFB.isChecked() && !mWeiXin.isChecked()) {
            mNotice.setText(getString(R.string.notice_pay_type_empty));
            mConfirm.setEnabled(false);
            return;
        }
        if(!hasAccount) {
            mNotice.setText(getString(R.string.notice_card_empty));
            mConfirm.setEnabled(false);
            return;
        }

        mNotice.setText("");
        mConfirm.setEnabled(true);
    }

    @Override
    protected void loadInitialData() {
        refreshData();
    }

    /**
     * Runs on the main thread and only marks the screen; the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent event) {
        if(event.containsTag("token") || event.containsTag("phoneNumber")) {
            needRefresh = true;
        }
    }

    private void refreshData() {
        // Cleared first so confirm can't be enabled by a stale account while the reload is in
        // progress.
        hasAccount = false;
        // The observable ends in a Boolean that is true only when pay types were applied; onNext
        // ignores it and re-runs the rules, which read the widget state directly.
        loadPatientOrAccount()
                .subscribe(new ProgressSubscriber<Boolean>(RechargeActivity.this,
                        new LoadingDialog2(RechargeActivity.this, R.mipmap.dialog_circle,
                                getString(R.string.net_loading), true).getDialog()) {

                    @Override
                    public void onNext(Boolean p) {
                        onLoaded(p);
                    }
                    private void onLoaded(Boolean p) {
                        updateConfirmState();
                    }

                    // Success paths stop the pull-to-refresh animation inside the load steps; this
                    // stops it when a request fails.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRefresh.finishRefresh();
                        // A session error from the API sends the user to login; other errors get
                        // only the ProgressSubscriber's own handling.
                        if((t instanceof ApiException) && SessionUtils.isLoginInvalid(t.getMessage())) {
                            LoginActivity.launch(RechargeActivity.this, "right-in");
                        }
                    }
                });
    }

    /**
     * Returns the index of the first patient marked default, or 0 when none is, for a null list
     * too; callers only call it on a non-empty list.
     */
    private int findDefaultPatient(List<PatientData> patients) {
        if(patients != null) {
            int count = patients.size();
            for(int idx = 0; idx < count; idx++) {
                PatientData patient = patients.get(idx);
                if(patient.isDef()) {
                    return idx;
                }
            }
            return 0;
        }
        return 0;
    }

    private Observable<Boolean> loadPatientOrAccount() {
        // A null tag means no patient has been set yet, as on first load or after an empty patient
        // list, so the patients are fetched; otherwise the current patient is kept and only its
        // accounts are reloaded.
        boolean reloadPatient = mName.getTag() == null;
        if(reloadPatient) {
            return ApiService.fetchPatients(corpId)
                    .flatMap(this::onPatientsLoaded);
        } else {
            String patientId = String.valueOf(mName.getTag());
            return loadAccountsForPatient(patientId);
        }
    }

    /**
     * Called inside the flatMap chain, so the widget updates here happen on whatever thread
     * delivers the patient list.
     */
    ObservableSource<Boolean> onPatientsLoaded(List<PatientData> patients) throws Exception {
        Observable<Boolean> last;
        mRefresh.finishRefresh();
        if(patients != null && !patients.isEmpty()) {
            int idx = findDefaultPatient(patients);
            PatientData patient = patients.get(idx);
            String patientId = String.valueOf(patient.getId());

            // The tag carries the patient id for later requests, while the text is what the rules
            // check.
            mName.setText(patient.getPatientName());
            mName.setTag(patientId);

            last =
                    loadAccountsForPatient(patientId);
        } else {
            // With no patients, every dependent view is cleared and the tag is nulled, so the next
            // refresh fetches patients again; just(false) ends the chain without further requests.
            hasAccount = false;
            mName.setTag(null);
            mBalance.setText("");
            mAccount.setText("");
            mPayZFB.setVisibility(View.GONE);
            mPayWeiXin.setVisibility(View.GONE);
            mName.setText("");

            last = Observable.just(false);
        }
        return last;
    }

    private Observable<Boolean> loadAccountsForPatient(String patientId) {
        return ApiService.fetchAccounts(patientId)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The raw Function gets an untyped item, so the account list is cast here
                        // before mapping.
                        return mapAccounts((List<AccountData>) o);
                    }

                    public Observable<Boolean> mapAccounts(List<AccountData> accounts) {
                        Observable<Boolean> last;
                        mRefresh.finishRefresh();
                        if(accounts != null && !accounts.isEmpty()) {
                            // Only the first account is used on load; others can be picked from
                            // the account dialog.
                            AccountData accountData = accounts.get(0);
                            showAccountInfo(accountData);
                            boolean hasDetail = accountData.isHasDetail();

                            hasAccount = true;
                            if(!hasDetail) {
                                // Balances come in cents, so 1050 is shown as ￥10.50.
                                showBalance(accountData.getBalance() * 1.0 / 100);
                            }

                            // Accounts without detail already showed their balance above, so only
                            // pay types are loaded; accounts with detail also fetch the balance.
                            last = loadPayTypes(!hasDetail, String.valueOf(accountData.getPatientId()), String.valueOf(accountData.getId()));
                        } else {
                            // No account: the pay rows are hidden and hasAccount stays false, so
                            // confirm remains disabled.
                            hasAccount = false;
                            mBalance.setText("");
                            mAccount.setText("");
                            mPayZFB.setVisibility(View.GONE);
                            mPayWeiXin.setVisibility(View.GONE);

                            last = Observable.just(false);
                        }
                        return last;
                    }
                });
    }

    // Accounts without detail already carry their balance, so only the pay types are loaded for them
    private Observable<Boolean> loadPayTypes(boolean jiuzhenka, String patientId, String cardId) {
        // jiuzhenka is true for accounts without detail, whose balance was already shown by the
        // caller.
        if(jiuzhenka) {
            return ApiService.fetchPayTypes(corpId, patientId, chargeType)
                    .map(this::applyPayTypes);
        } else {
            // zip waits for both responses and combines them in one call; if either request fails
            // the whole result fails.
            return Observable.zip(
                    ApiService.fetchBalance(corpId, cardId),
                    ApiService.fetchPayTypes(corpId, patientId, chargeType),
                    this::applyBalanceAndPayTypes);
        }
    }

    /**
     * A null result hides both rows, which leads updateConfirmState to the pay type error notice.
     */
    Boolean applyPayTypes(PayTypeData payType) throws Exception {
        if(payType == null) {
            mPayZFB.setVisibility(View.GONE);
            mPayWeiXin.setVisibility(View.GONE);
            return false;
        } else {
            boolean aliPay = payType.getAliPay().isStatus();
            boolean weiXinPay = payType.getWxPay().isStatus();
            // When Ali is enabled it is checked, which through the listeners also clears WeiXin
            // and selects CHANNEL_ALI.
            if(aliPay) {
                mZFB.setChecked(true);
                mPayZFB.setVisibility(View.VISIBLE);
            } else {
                mPayZFB.setVisibility(View.GONE);
            }
            if(weiXinPay) {
                // WeiXin is checked only when Ali is not enabled, so with both enabled Ali is the
                // default.
                mWeiXin.setChecked(!aliPay);
                mPayWeiXin.setVisibility(View.VISIBLE);
            } else {
                mPayWeiXin.setVisibility(View.GONE);
            }
            return true;
        }
    }

    /**
     * Same row logic as applyPayTypes, and the balance from the separate request is shown as well;
     * a missing balance or pay type result hides both rows.
     */
    Boolean applyBalanceAndPayTypes(BalanceData balance, PayTypeData payType) throws Exception {
        if(balance == null || payType == null) {
            mPayZFB.setVisibility(View.GONE);
            mPayWeiXin.setVisibility(View.GONE);
            return false;
        } else {
            // This balance is in cents, like the account balance: 2500 is shown as ￥25.00.
            showBalance(balance.getBalance() * 1.0 / 100);
            boolean aliPay = payType.getAliPay().isStatus();
            boolean weiXinPay = payType.getWxPay().isStatus();
            if(aliPay) {
                mZFB.setChecked(true);
                mPayZFB.setVisibility(View.VISIBLE);
            } else {
                mPayZFB.setVisibility(View.GONE);
            }
            if(weiXinPay) {
                mWeiXin.setChecked(!aliPay);
                mPayWeiXin.setVisibility(View.VISIBLE);
            } else {
                mPayWeiXin.setVisibility(View.GONE);
            }
            return true;
        }
    }

    /**
     * Checks the order once, polls while it is pending, and hands only a final status to
     * onPayFinished under a progress dialog.
     */
    private void checkPayStatus(final String orderId) {
        // pollPayStatus returns the first result as is or a polling stream, and the filter drops
        // pending results, so onNext sees only final statuses.
        ApiService.checkPayStatus(corpId, orderId)
                .flatMap(data -> pollPayStatus(orderId, data))
                .filter(RechargeActivity::isNotPending)
                .subscribe(new ProgressSubscriber<CheckStatusData>(RechargeActivity.this,
                        new LoadingDialog2(RechargeActivity.this, R.mipmap.dialog_circle,
                                getString(R.string.net_apying), true).getDialog()) {

                    @Override
                    public void onNext(CheckStatusData data) {
                        handleStatus(data);
                    }

                    private void handleStatus(CheckStatusData data) {

                        onPayFinished(data.getStatus(), orderId);
                    }

                    // On a failed status check the user is sent to the bill detail for this order,
                    // the same as for an unsuccessful status, and the screen closes.
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        String url = UrlConfig.getUrlConfig().getNativeValue("billDetail");
                        if (TextUtils.isEmpty(url)) {
                            BillDetailActivity.lauch(RechargeActivity.this, corpId, Long.parseLong(orderId));
                        } else {
                            BroswerActivity.launch(RechargeActivity.this, AppUtils.appendSpm(AppUtils.appendCorpIdUnion(url, orderId, corpId),"android.reCharge"));
                        }
                        finish();
                    }
                });
    }

    // While the order is still pending, query its status once a second until it changes
    ObservableSource<CheckStatusData> pollPayStatus(String orderId, CheckStatusData data) throws Exception {
        // A first result that isn't pending is passed straight through.
        boolean pending = STATUS_PENDING.equals(data.getStatus());

        // The first poll fires one second after the first check. Each tick sends a status request,
        // and takeUntil completes after emitting the first non-pending result. Example: 101 at the
        // first check, 101 at one second (filtered out later), 300 at two seconds, which ends
        // polling and shows the success toast.
        return pending
                ? Observable.interval(1, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .flatMap(time -> fetchCheckStatus(orderId, time))
                .takeUntil(RechargeActivity::isNotPendingAlt)
                : Observable.just(data);
    }

    /**
     * The tick value is ignored; each tick repeats the same status request.
     */
    ObservableSource<CheckStatusData> fetchCheckStatus(String orderId, Long time) throws Exception {
        return ApiService.checkPayStatus(corpId, orderId);
    }

    /**
     * Used by the filter in checkPayStatus to hide pending results from the subscriber.
     */
    static boolean isNotPending(CheckStatusData data) throws Exception {
        return !STATUS_PENDING.equals(data.getStatus());
    }

    /**
     * Used by takeUntil in pollPayStatus to stop the polling after the first non-pending result.
     */
    static boolean isNotPendingAlt(CheckStatusData data) throws Exception {
        return !STATUS_PENDING.equals(data.getStatus());
    }

    /**
     * Success stays on this screen with a toast; every other status opens the bill detail, as a
     * web page when the "billDetail" url is configured and as a native screen with id parsed as a
     * long when it isn't, and then closes this screen.
     */
    private void onPayFinished(String status, String id) {
        if(ORDER_STATUS_SUCCESS.equals(status)) {
            CustomToast.show(this, getString(R.string.pay_success), Toast.LENGTH_LONG, true);
        } else {
            String url = UrlConfig.getUrlConfig().getNativeValue("billDetail");
            if (TextUtils.isEmpty(url)) {
                BillDetailActivity.lauch(RechargeActivity.this, corpId, Long.parseLong(id));
            } else {
                BroswerActivity.launch(RechargeActivity.this, AppUtils.appendSpm(AppUtils.appendCorpIdUnion(url, id, corpId),"android.reCharge"));
            }

            finish();
        }
    }

    /**
     * Both SDKs' failed and cancelled codes share one message each; unknown codes show nothing.
     */
    private void showPayError(String code) {
        if(ALI_PAY_FAILED.equals(code) || WEIXIN_PAY_FAILED.equals(code)) {
            CustomToast.show(this, getString(R.string.pay_fail), Toast.LENGTH_LONG, false);
        } else if(ALI_PAY_CANCELLED.equals(code) || WEIXIN_PAY_CANCELLED.equals(code)) {
            CustomToast.show(this, getString(R.string.pay_cancel), Toast.LENGTH_LONG, false);
        } else if(PAY_NET_ERROR.equals(code)) {
            CustomToast.show(this, getString(R.string.pay_net_error), Toast.LENGTH_LONG, false);
        }
    }

    private void showToast(String msg) {
        CustomToast.show(this, msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * Errors toast the throwable's message; the list itself opens in the choice dialog.
     */
    private void loadPatients() {
        ApiService.fetchPatients(corpId)
                .subscribe(this::showPatientDialog, this::onPatientsLoadError);
    }

    /**
     * The dialog gets a fresh adapter with this screen's selection handler on each opening, then
     * is shown, and only then given the list.
     */
    void showPatientDialog(List<PatientData> data) throws Exception {
        if(patientDialog == null) {
            Bundle args = new Bundle();
            args.putString("TITLE", "选择需要操作的就诊人");
            args.putInt("EMPTY_RES_ID", R.layout.empty_patient_choice);
            patientDialog = BaseChoiceDialog.newInstance(args);
        }

        PatientChoiceAdapter adapter = new PatientChoiceAdapter();
        adapter.setOnPatientItemClickListener(this::onPatientSelected);
        patientDialog.setAdapter(adapter);

        patientDialog.show(getSupportFragmentManager(), PATIENT_CHOICE_TAG);
        patientDialog.getAdapter().setNewData(data);
    }

    /**
     * Dismisses the dialog, sets name and tag, and loads that patient's accounts with the same
     * flow as a refresh; confirm rules re-run when it finishes.
     */
    void onPatientSelected(PatientData p, int position) {
        String patientId = String.valueOf(p.getId());

        patientDialog.dismiss();
        mName.setText(p.getPatientName());
        mName.setTag(patientId);

        loadAccountsForPatient(patientId)
                .subscribe(new ProgressSubscriber<Boolean>(RechargeActivity.this,
                        new LoadingDialog2(RechargeActivity.this, R.mipmap.dialog_circle,
                                getString(R.string.net_loading), true).getDialog()) {

                    @Override
                    public void onNext(Boolean p) {
                        onLoaded(p);
                    }
                    private void onLoaded(Boolean p) {
                        updateConfirmState();
                    }
                });
    }

    void onPatientsLoadError(Throwable throwable) throws Exception {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }

    /**
     * An account can only be picked after a patient is shown, because accounts are fetched for the
     * patient id in mName's tag.
     */
    private void loadAccounts() {
        String patient = mName.getText().toString().trim();
        String patientId = String.valueOf(mName.getTag());
        if(TextUtils.isEmpty(patient) || TextUtils.isEmpty(patientId)) {
            Toast.makeText(this, "请选择就诊人", Toast.LENGTH_SHORT).show();
            return;
        }

        ApiService.fetchAccounts(patientId)
                .subscribe(this::showAccountDialog, this::onAccountsLoadError);
    }

    /**
     * Same reuse pattern as showPatientDialog: one dialog instance with a new adapter each time it
     * opens.
     */
    void showAccountDialog(List<AccountData> data) throws Exception {
        if(accountDialog == null) {
            Bundle args = new Bundle();
            args.putString("TITLE", "选择需要操作的充值账户");
            args.putInt("EMPTY_RES_ID", R.layout.empty_account_choice);
            accountDialog = BaseChoiceDialog.newInstance(args);
        }

        AccountChoiceAdapter adapter = new AccountChoiceAdapter();
        adapter.setOnAccountItemClickListener(this::onAccountSelected);
        accountDialog.setAdapter(adapter);

        accountDialog.show(getSupportFragmentManager(), ACCOUNT_CHOICE_TAG);
        accountDialog.getAdapter().setNewData(data);
    }

    /**
     * Mirrors the load path for the first account: show the account, mark hasAccount, show the
     * inline balance when there is no detail, then load pay types, and the balance too when there
     * is detail.
     */
    void onAccountSelected(AccountData account) {
        String patientId = String.valueOf(account.getPatientId());
        String cardId = String.valueOf(account.getId());

        accountDialog.dismiss();
        showAccountInfo(account);

        boolean hasDetail = account.isHasDetail();
        hasAccount = true;
        if(!hasDetail) {
            showBalance(account.getBalance() * 1.0 / 100);
        }

        loadPayTypes(!hasDetail, patientId, cardId)
                .subscribe(new ProgressSubscriber<Boolean>(RechargeActivity.this,
                        new LoadingDialog2(RechargeActivity.this, R.mipmap.dialog_circle,
                                getString(R.string.net_loading), true).getDialog()) {

                    @Override
                    public void onNext(Boolean p) {
                        onLoaded(p);
                    }
                    private void onLoaded(Boolean p) {
                        updateConfirmState();
                    }
                });
    }

    /**
     * Only the message is shown; the current account stays as it was.
     */
    void onAccountsLoadError(Throwable error) throws Exception {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Joins the card name with the masked card number from AccountChoiceAdapter; when the result
     * has "(", everything from the first "(" to the end is drawn at 75% size.
     */
    private void showAccountInfo(AccountData data) {
        String account = data.getCardName().concat(AccountChoiceAdapter.maskCardNo(data.getCardNo()));

        SpannableString span = new SpannableString(account);
        if(account.contains("(")) {
            RelativeSizeSpan forCardName = new RelativeSizeSpan(0.75f);

            span.setSpan(forCardName, account.indexOf("("),
                    account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mAccount.setText(span);
    }

    private void showBalance(double balance) {
        // Locale.US keeps "." as the decimal point, which the span below searches for; "%.2f"
        // always writes one, so 12.5 becomes "￥12.50".
        String source = String.format(Locale.US, "￥%.2f", balance);
        SpannableString span = new SpannableString(source);
        RelativeSizeSpan forUnit = new RelativeSizeSpan(0.75f);
        RelativeSizeSpan forDecimal = new RelativeSizeSpan(0.75f);

        // Shrinks the currency sign at index 0 and the decimals from the point to the end, here
        // ".50".
        span.setSpan(forUnit, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(forDecimal, source.indexOf("."),
                source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBalance.setText(span);
    }

    /**
     * Puts corpId under the key initViews reads, then applies the "right-in" transition to the
     * calling activity.
     */
    public static void launch(Activity context, String corpId) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("corpId", corpId);
        context.startActivity(intent);
        ClickUtils.applyTransition("right-in", context);
    }
}
