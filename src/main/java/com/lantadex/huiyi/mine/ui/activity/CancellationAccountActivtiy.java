/*
 * Shows the signed-in user's masked phone number and allows account cancellation only after a
 * server check passes. loadInitialData calls ApiService.deleteAccount once and stores the outcome
 * in cancellable and errorMessage. onConfirmClick reads those two fields and either opens the
 * verification screen for a result or shows a dialog with the stored message. When the
 * verification screen returns RESULT_OK under REQUEST_CODE, this screen finishes as well, so both
 * leave the back stack together.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public class CancellationAccountActivtiy extends AppBarActivity {

    @BindView(R.id.number_text)
    TextView tvPhoneNum;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Request code passed to the verification screen; onActivityResult finishes this screen only
     * for a result that arrives under this value.
     */
    public static final int REQUEST_CODE = 3001;
    private boolean cancellable = false;
    /**
     * Set from the response message when cancellation is refused, or from a fixed text when the
     * network call fails.
     */
    private String errorMessage;

    @Override
    protected int getLayoutResId() {
        return R.layout.cancellation_account_activity;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle("注销账号");
        String userNumber = UserSession.getInstance().getPhoneNumber();
        // The masking keeps characters 0-2 and 8-10 of the phone number, so the number needs at
        // least 11 characters. For example, 13812345678 becomes 138****678. A shorter number
        // throws StringIndexOutOfBoundsException.
        String phonePrefix = userNumber.substring(0, 3);
        String phoneSuffix = userNumber.substring(8, 11);
        tvPhoneNum.setText(phonePrefix + "****" + phoneSuffix);

        btnNext.setOnClickListener(this::onConfirmClick);
    }

    void onConfirmClick(View v) {
        // cancellable stays false until the check in loadInitialData succeeds. A tap before that shows
        // the dialog with errorMessage still null.
        if (cancellable) {
            CancellationAccountVerificationActivtiy.launchForResult(this, REQUEST_CODE);
        } else {
            showCancelDialog("账号不能被注销", errorMessage);
        }
    }

    @Override
    protected void loadInitialData() {
        // Calls deleteAccount with an empty code argument and uses the answer only to set the two
        // fields. Only a successful response whose result code is 100 marks the account
        // cancellable. Any other response keeps it false and records the server message for the
        // dialog.
        ApiService.deleteAccount(UserSession.getInstance().getPhoneNumber(), "",
                AppConfig.getInstance().getDefaultCityCode())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        if (apiResponse.isSuccess() && apiResponse.getResultCode() == 100) {
                            //可注销
                            cancellable = true;
                        } else {
                            cancellable = false;
                            errorMessage = apiResponse.getMsg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error means the check did not run, so the dialog says so.
                        cancellable = false;
                        errorMessage = "网络异常，无法检查账号状态，请稍后重试";
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match, so backing out of verification leaves
        // this screen open for another try.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CancellationAccountActivtiy.class);
        context.startActivity(intent);

    }

    /**
     * 显示信息的提示框
     */
    private void showCancelDialog(String title, String content) {
        // Both listener callbacks are empty, so the dialog's confirm text only dismisses the
        // dialog.
        showDialog(title, content, new ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Builds an AlertDialog from the dialog_confirm layout and fills in its title and content.
     * Only the confirm text view gets a click handler, which calls listener.onConfirm before
     * dismissing the dialog.
     */
    protected void showDialog(@Nullable String title,
                              @Nullable String content,
                              @NonNull ConfirmListener listener) {

        AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(this);
        View message = View.inflate(this, R.layout.dialog_confirm, null);
        TextView textTitle = (TextView) message.findViewById(R.id.textTitle);
        TextView textContent = (TextView) message.findViewById(R.id.textContent);
        TextView textConfirm = (TextView) message.findViewById(R.id.textConfirm);
        textTitle.setText(title);
        textContent.setText(content);
        cancelBuilder.setView(message);
        AlertDialog cancelDialog = cancelBuilder.create();
        cancelDialog.show();

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();

                cancelDialog.dismiss();
            }
        });

    }

    /**
     * Callback pair used by showDialog, which calls onConfirm when the confirm text is tapped.
     */
    public interface ConfirmListener {

        void onConfirm();

        void onCancel();

    }

}
