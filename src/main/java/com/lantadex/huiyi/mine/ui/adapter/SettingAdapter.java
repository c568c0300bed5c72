/*
 * Drives the settings list: one row per MineItem followed by a single footer that holds account
 * and developer actions. getItemCount and getItemViewType agree that positions below items.size()
 * are rows and the last position is the footer. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder dispatches to bindItem or bindData. A row tap either clears the web cache
 * or opens the item's route through openMineItem. The footer sends every tap through one onClick
 * switch and shows some entries only when a user is logged in. A hidden section behind the H5
 * version label appears after repeated taps and a password that ApiService checks.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.CacheCleaner;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.location.ui.activity.LocationActivity;
import com.lantadex.huiyi.login.support.LogoutHelper;
import com.lantadex.huiyi.login.ui.activity.forget.ForgetPwdActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.login.ui.activity.register.RegisterActivity;
import com.lantadex.huiyi.mine.entity.MineItem;
import com.lantadex.huiyi.mine.resetphonenumber1.view.ResetPhoneNum1Activity;
import com.lantadex.huiyi.mine.ui.activity.CancellationAccountActivtiy;
import com.lantadex.huiyi.mine.ui.activity.SettingActivity;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter {
    /**
     * Expected value under responseKey in the password check reply; handleVerifyResponse treats
     * any other value as a wrong password.
     */
    public static final String successValue = "success";
    public static final String failValue = "fail";
    public static final String responseKey = "response";
    /**
     * Used both to launch screens and to resolve dimensions; confirmLogout also finishes it after
     * a successful logout.
     */
    Activity activity;
    /**
     * Null until setItems is called; the count and view type methods then behave as if the list
     * were empty, so only the footer shows.
     */
    List<MineItem> items;

    public SettingAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference only and sends no change notification, so the adapter must be
     * refreshed elsewhere before the new rows appear.
     */
    public void setItems(List<MineItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 items: positions 0 to 2 give type 0 (setting row) and position 3 gives
        // type 1 (footer). While items is null, every position fails this check and becomes the
        // footer.
        if (items != null && position < items.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the row layout; any other type, which can only be 1, gets the footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_stting, parent, false);
            return new MimeViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_mine, parent, false);
        return new FooterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a row is cast to FooterHolder, which holds because
        // onCreateViewHolder creates only these two kinds.
        if (holder instanceof MimeViewHolder) {
            ((MimeViewHolder) holder).bindItem(position);
        } else {
            ((FooterHolder) holder).bindData();
        }
    }

    @Override
    public int getItemCount() {
        // The extra entry is the footer, which is always last; with no list the footer is the only
        // entry.
        return items == null ? 1 : items.size() + 1;
    }

    public class MimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        RemoteImageView itemImage;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.mime_content_view_item)
        LinearLayout mimeContentViewItem;
        @BindView(R.id.divider_top)
        View dividerTop;
        @BindView(R.id.divider_bottom)
        View dividerBottom;

        public MimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row hides its image here, and bindItem never shows it again.
            itemImage.setVisibility(View.GONE);
        }

        /**
         * Reached through itemView.post from the cache cleaner's callback, so the toast is shown
         * on the UI thread.
         */
        void showClearCacheSuccess() {
            ToastUtils.show(itemView.getContext(), "清除缓存成功");
        }

        void showClearCacheFailure() {
            ToastUtils.show(itemView.getContext(), "清除缓存失败");
        }

        public void bindItem(int position) {

            // The position is below items.size() here, because only such positions are given the
            // row view type.
            final MineItem item = items.get(position);
            title.setText(item.getTitle());

            // The tracking id ends with the item's tag, so a tag x gives android.mime.setting.x.
            // The click listener is attached to the whole row container through the same builder.
            SpmFactory.createViewSpm().setSpm(String.format("android.mime.setting.%s", item.getTag()))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops a tap that ClickUtils reports as a fast repeat, so a double
                            // tap cannot start two cache clears or open a page twice.
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The URL text picks the action: a URL containing clearCache clears
                            // the web cache in place, one containing resetPhoneNumber does nothing
                            // here, and any other URL goes to openMineItem.
                            if (item.getUrl().contains("clearCache")) {
                                try {
                                    // Both callbacks post their toast to itemView, so the toast
                                    // runs on the UI thread whichever thread reports back. An
                                    // exception while starting the clear is only printed and
                                    // produces no toast.
                                    CacheCleaner.clearWebCache(itemView.getContext(), new CacheCleaner.ClearListener() {
                                        @Override
                                        public void onSuccess() {
                                            itemView.post(() -> showClearCacheSuccess());
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            itemView.post(() -> showClearCacheFailure());
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (!item.getUrl().contains("resetPhoneNumber")) {
                                openMineItem(activity, item);
                            }
                        }
                    }).bindTo(mimeContentViewItem);

            // The first row gets a full-width top divider and a bottom divider inset by w30; later
            // rows get only the bottom divider, which is full width on the last row. With 3 items:
            // row 0 has a flush top and inset bottom, row 1 an inset bottom, and row 2 a flush
            // bottom. Each branch resets every property it relies on, because a recycled holder
            // keeps the values of the row it showed before.
            if (position == 0) {
                dividerTop.setVisibility(View.VISIBLE);
                dividerBottom.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) dividerTop.getLayoutParams()).leftMargin = 0;
                ((FrameLayout.LayoutParams) dividerBottom.getLayoutParams()).leftMargin = ClickUtils.getDimensionPx(activity, R.dimen.w30);
            } else {
                dividerTop.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) dividerBottom.getLayoutParams();
                if (position == items.size() - 1) {
                    bottomLayoutParams.leftMargin = 0;
                } else {
                    bottomLayoutParams.leftMargin = ClickUtils.getDimensionPx(activity, R.dimen.w30);
                }
            }


        }
    }


    /**
     * One onClick serves every clickable footer view, and clickCount lives as long as this holder
     * instance, across rebinds.
     */
    public class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.reset_phone_num)
        RelativeLayout resetPhoneNum;

        @BindView(R.id.setting)
        LinearLayout setting;

        @BindView(R.id.windvane_test_page)
        LinearLayout windvaneTestPage;

        @BindView(R.id.login)
        LinearLayout login;

        @BindView(R.id.register)
        LinearLayout register;

        @BindView(R.id.reset_password)
        LinearLayout resetPassword;

        @BindView(R.id.area_hospital_home)
        LinearLayout areaHospitalHome;

        @BindView(R.id.see_cookie)
        LinearLayout seeCooke;

        @BindView(R.id.see_ua)
        LinearLayout seeUa;

        @BindView(R.id.test_post)
        LinearLayout testpost;

        @BindView(R.id.fl_h5_version)
        FrameLayout h5VersionSetting;

        @BindView(R.id.h5_version)
        TextView h5Version;

        @BindView(R.id.secret)
        LinearLayout secret;

        @BindView(R.id.login_out)
        TextView loginOutBtn;

        @BindView(R.id.android_version)
        TextView android_version;

        @BindView(R.id.layout_android_version)
        FrameLayout layoutAndroidVersion;

        @BindView(R.id.fl_cancellation_num)
        RelativeLayout cancellationNum;

        // Taps on the H5 version label
        private int clickCount = 0;


        public FooterHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The logout button is not registered here; bindData gives it a listener and tracking
            // id, and only when a user is logged in.
            resetPhoneNum.setOnClickListener(this);
            setting.setOnClickListener(this);
            windvaneTestPage.setOnClickListener(this);
            login.setOnClickListener(this);
            register.setOnClickListener(this);
            resetPassword.setOnClickListener(this);
            areaHospitalHome.setOnClickListener(this);
            seeCooke.setOnClickListener(this);
            seeUa.setOnClickListener(this);
            testpost.setOnClickListener(this);
            h5Version.setOnClickListener(this);
            h5VersionSetting.setOnClickListener(this);
            layoutAndroidVersion.setOnClickListener(this);
            cancellationNum.setOnClickListener(this);


        }

        /**
         * Runs on every bind, so the version labels and the login-dependent entries reflect the
         * current state each time the footer is shown.
         */
        void bindData() {
            android_version.setText(AppUtils.getVersionName(activity));
            h5Version.setText("H5 " + AppConfig.getInstance().getH5VersionOrDefault());
            // When logged in, the phone reset, logout and account cancellation entries are shown;
            // when logged out, all three are hidden.
            if (UserSession.getInstance().isLoggedIn()) {
                resetPhoneNum.setVisibility(View.VISIBLE);
                loginOutBtn.setVisibility(View.VISIBLE);
                cancellationNum.setVisibility(View.VISIBLE);


                SpmFactory.createViewSpm().setSpm("android.setting.logout.1").setOnClickListener(this).bindTo(loginOutBtn);
            } else {
                resetPhoneNum.setVisibility(View.GONE);
                loginOutBtn.setVisibility(View.GONE);
                cancellationNum.setVisibility(View.GONE);
            }
        }

        /**
         * Handles a tap in three stages: the Android version label may open LocationActivity, then
         * fast repeat taps are dropped except on the H5 label, then the switch picks the action by
         * view id.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fl_h5_version) {
            }

            if (v.getId() == R.id.layout_android_version) {
                // LocationActivity opens only when ClickUtils.isRapidClick returns true for this
                // tap. The tap then still reaches the switch, which has no case for this id.
                if(ClickUtils.isRapidClick())
                LocationActivity.launch(v.getContext());
            }
            // The H5 label is exempt from this repeat filter so that quick taps all count toward
            // clickCount; a fast repeat on any other view stops here.
            if (ClickUtils.isFastDoubleClick()) {
                if (R.id.h5_version == v.getId()) {
                } else {
                    return;
                }
            }

            switch (v.getId()) {
                case R.id.reset_phone_num:

                    ResetPhoneNum1Activity.launch(activity);
                    break;

                case R.id.fl_cancellation_num:
                    CancellationAccountActivtiy.launch(activity);
                    break;

                case R.id.h5_version:
                    // From the third tap on, ask for the password that reveals the secret section
                    if (++clickCount >= 3) {
                        // With clickCount at 3 or more, a password dialog opens. Since it is not
                        // cancelable, back or an outside touch cannot close it; it closes only
                        // through the cancel button or a successful check.
                        View dialogView = View.inflate(activity, R.layout.dialog_password, null);
                        EditText dialogEt = (EditText) dialogView.findViewById(R.id.dialog_et);
                        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView)
                                .setCancelable(false).create();
                        dialog.show();
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(cancelView -> dismissAlertDialog(dialog, cancelView));
                        // Confirm passes the typed text to verifyPassword, and the dialog stays
                        // open until the reply reports success.
                        dialogView.findViewById(R.id.dialog_confirm).setOnClickListener(confirmView -> verifyPassword(dialogEt, dialog, confirmView));
                    }
                    break;

                case R.id.setting:
                    SettingActivity.launch(activity);
                    break;

                case R.id.windvane_test_page:
                    // The URL comes from UrlConfig and gets the union id and then the
                    // android.setting tracking id appended before it opens in the in-app browser.
                    // The area home case below builds its URL the same way.
                    String windvaneTestUrl = UrlConfig.getUrlConfig().getOtherBean().getWindvaneTest();
                    BroswerActivity.launch(activity, AppUtils.appendSpm(AppUtils.appendUnionId(windvaneTestUrl), "android.setting"));
                    break;

                case R.id.login:
                    LoginActivity.launch(activity, "bottom-in");
                    break;

                case R.id.register:
                    RegisterActivity.launch(activity);
                    break;

                case R.id.reset_password:
                    ForgetPwdActivity.launch(activity);
                    break;

                case R.id.area_hospital_home:
                    final String url = UrlConfig.getUrlConfig().getOtherBean().getIndexArea();
                    BroswerActivity.launch(activity, AppUtils.appendSpm(AppUtils.appendUnionId(url), "android.setting"));
                    break;

                case R.id.see_cookie:
                    // Shows the WebView cookie string in a dialog whose only button closes it.
                    String cookies = BridgeWebView.getCookies();
                    new CustomDialog.Builder(activity).setTitle("查看cookie").setMessage(cookies).
                            setPositiveButton("确定", SettingAdapter::dismissDialog).create()
                            .show();
                    break;

                case R.id.see_ua:
                    ToastUtils.show(activity, "亲,这不是WebView哦~");
                    break;

                case R.id.test_post:
                    // Opens a fixed form page in the in-app browser with the android.setting
                    // tracking id appended.
                    BroswerActivity.launch(activity, AppUtils.appendSpm("http://daily.app-host.example/tms/fb/form-test.php", "android.setting"));
                    break;

                case R.id.login_out:
                    // Builds and shows the confirmation dialog inside try, so any exception while
                    // showing it is printed rather than propagated.
                    try {
                        new CustomDialog.Builder(activity).setTitle("确认").setMessage("您确定退出登录？").setPositiveButton("是",
                                this::confirmLogout).setNegativeButton("否", SettingAdapter::dismissDialogQuietly).create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

        /**
         * Positive button of the logout dialog: after a successful logout the dialog closes and
         * the activity finishes; after a failure only the dialog closes.
         */
        final void confirmLogout(DialogInterface dialog, int which) {
            LogoutHelper.logout(true, new LogoutHelper.LogoutCallback() {
                @Override
                public void onSuccess() {
                    dialog.dismiss();
                    activity.finish();
                }

                @Override
                public void onFailure() {
                    dialog.dismiss();
                }
            });
        }

        void handleVerifyResponse(AlertDialog dialog, EditText dialogEt, JsonObject response) {
            // The reply must carry a string under responseKey. On a match the secret section is
            // shown and the label's listener is removed, so no further password dialogs can be
            // opened from it. Any other value clears the field and keeps the dialog open for
            // another try.
            if (response.get(responseKey).getAsString().equals(successValue)) {
                secret.setVisibility(View.VISIBLE);
                h5Version.setOnClickListener(null);
                dialog.dismiss();
            } else {
                dialogEt.setText("");
                Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Reached when the request itself fails: the field is cleared and the dialog stays open,
         * as with a wrong password but with a different message.
         */
        final void showVerifyError(EditText dialogEt, Throwable throwable) throws Exception {
            dialogEt.setText("");
            Toast.makeText(activity, "服务器校验失败", Toast.LENGTH_SHORT).show();
        }

        void verifyPassword(EditText dialogEt, AlertDialog dialog, View v2) {
            // Surrounding whitespace is trimmed before sending, and the reply or error is handled
            // by the two callbacks in the subscription.
            String password = dialogEt.getText().toString().trim();
            ApiService.fetchJsonByName(password).subscribe(response -> handleVerifyResponse(dialog, dialogEt, response),
                    throwable -> showVerifyError(dialogEt, throwable));
        }

        private void saveH5Version(EditText dialogEt, DialogInterface dialog, int which) {
            // Stores the typed text as the H5 version and redraws the label from AppConfig, which
            // may show its default instead. Null text leaves the dialog open.
            if (dialogEt.getText() != null) {
                AppConfig.getInstance().setH5Version(dialogEt.getText().toString());
                h5Version.setText("H5 " + AppConfig.getInstance().getH5VersionOrDefault());
                dialog.dismiss();
            }
        }
    }

    /**
     * Shaped for the lambda on the password dialog's cancel view; the view argument is ignored.
     */
    static void dismissAlertDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Matches the DialogInterface.OnClickListener shape, so it can serve as a method reference for
     * a CustomDialog button; the button index is ignored.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogQuietly(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A null or empty URL makes the tap do nothing. If the item needs login and no user is logged
     * in, the login screen opens instead; otherwise the URL gets the android.setting tracking id
     * and opens through the router.
     */
    final void openMineItem(Activity activity, MineItem item) {
        String url = item.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (item.isNeedLogin() && !UserSession.getInstance().isLoggedIn()) {
                LoginActivity.launch(activity, "bottom-in");
            } else {
                Routers.open(activity, AppUtils.appendSpm(url, "android.setting"));
            }
        }
    }
}
