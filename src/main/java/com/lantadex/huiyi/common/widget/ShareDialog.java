/*
 * Bottom sheet for sharing one ShareBean. The builder inflates the share layout, routes each
 * platform button to ShareHelper.share with the matching SHARE_MEDIA, and makes the copy button
 * put the bean's URL on the clipboard. Share outcomes come back through the UMShareListener handed
 * to ShareHelper in create(). show() then anchors the dialog to the bottom of the screen at full
 * display width with a popup animation. Listeners and cancel text must be set before create(),
 * which reads them once.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.entity.ShareBean;
import com.lantadex.huiyi.common.ess.ShareHelper;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.obtaria.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends AlertDialog {
    private Context context;

    public ShareDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Window setup must run before super.show(); any failure here is printed and the dialog still
     * shows with its default size and position. The cast relies on the constructor having received
     * an Activity.
     */
    @Override
    public void show() {
        try {
            Window mWindow = getWindow();
            mWindow.setWindowAnimations(R.style.PopupAnimation);
            mWindow.setGravity(Gravity.BOTTOM);
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = display.getWidth();
            getWindow().setAttributes(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Builder and click handler for the sheet: each platform button in the inflated layout calls
     * back into onClick on this same object.
     */
    public static class ShareDialogBuilder implements View.OnClickListener {
        private Activity activity;
        private ShareHelper shareHelper;
        private ShareBean shareBean;
        private String cancelText;
        private DialogInterface.OnClickListener cancelListener;
        /**
         * Default feedback: a toast, and ResultCode(1) for success, ResultCode(-1) for an error and
         * ResultCode(0) for a cancel to EventBus.getDefault(), which answers the page's share call.
         */
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                String name = platformName(share_media);
                Toast.makeText(activity, name + " 分享成功啦", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventModels.ResultCode(1));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String name = platformName(share_media);
                Toast.makeText(activity, name + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // A null throwable is tolerated; only a non-null one has its message logged before
                // the -1 code is posted.
                if (throwable != null) {
                    LogUtils2.log("throw", "throw:" + throwable.getMessage());
                }
                EventBus.getDefault().post(new EventModels.ResultCode(-1));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                String name = platformName(share_media);
                Toast.makeText(activity, name + " 分享取消了", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventModels.ResultCode(0));
            }
        };

        /**
         * ShareHelper is created here with the same bean that onClick later passes to share.
         */
        public ShareDialogBuilder(Activity context, ShareBean shareBean) {
            this.activity = context;
            this.shareHelper = new ShareHelper(context, shareBean);
            this.shareBean = shareBean;
        }

        public ShareDialogBuilder setCancelButton(int cancelResId,
                                                  DialogInterface.OnClickListener listener) {
            // The cast requires the resource text to be a plain String rather than styled text.
            this.cancelText = (String) activity.getText(cancelResId);
            this.cancelListener = listener;
            return this;
        }

        public ShareDialogBuilder setCancelButton(String cancelString, DialogInterface.OnClickListener listener) {
            cancelText = cancelString;
            cancelListener = listener;
            return this;
        }

        /**
         * Replaces the default feedback listener; it only reaches ShareHelper if set before
         * create().
         */
        public ShareDialogBuilder setShareListener(UMShareListener listener) {
            shareListener = listener;
            return this;
        }

        public ShareDialog create() {
            // The layout is inflated without a parent, so its root layout params are not applied
            // until setView places it in the dialog.
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = inflater.inflate(R.layout.layout_share, null);

            layout.findViewById(R.id.action_weixin).setOnClickListener(this);
            layout.findViewById(R.id.action_friends).setOnClickListener(this);
            layout.findViewById(R.id.action_weibo).setOnClickListener(this);
            layout.findViewById(R.id.action_qzone).setOnClickListener(this);
            layout.findViewById(R.id.action_qq).setOnClickListener(this);
            layout.findViewById(R.id.action_copy).setOnClickListener(this);
            shareHelper.setShareListener(shareListener);

            // The cancel button handler below captures this dialog so the listener receives it
            // along with BUTTON_NEGATIVE; dismissing is left to that listener.
            final ShareDialog dialog = new ShareDialog(activity, R.style.Dialog);

            // Without cancel text the button keeps the layout's own label; without a listener no
            // click handler is set on it here.
            if (cancelText != null) {
                ((RippleButton) layout.findViewById(R.id.cancel_btn)).setText(cancelText);
            }
            if (cancelListener != null) {
                ((RippleButton) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // An AlertDialog lays out its own content when it is first shown, replacing a content
            // view set before; its custom view is kept.
            dialog.setView(layout);
            return dialog;
        }

        /**
         * Any SHARE_MEDIA not listed yields an empty name, so the toast shows only the status
         * text.
         */
        private String platformName(SHARE_MEDIA share_media) {
            String name = "";
            switch (share_media) {
                case WEIXIN:
                    name = "微信好友";
                    break;
                case SINA:
                    name = "新浪微博";
                    break;
                case QQ:
                    name = "QQ好友";
                    break;
                case QZONE:
                    name = "QQ空间";
                    break;
                case WEIXIN_CIRCLE:
                    name = "微信朋友圈";
                    break;
            }
            return name;
        }

        @Override
        public void onClick(View v) {
            // Each platform button shares the same bean; only the Sina case catches and prints
            // exceptions from share, while the others let them propagate to the click dispatch.
            switch (v.getId()) {
                case R.id.action_weixin:
                    shareHelper.share(this.shareBean, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.action_friends:
                    shareHelper.share(this.shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.action_weibo:
                    try {
                        shareHelper.share(this.shareBean, SHARE_MEDIA.SINA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.action_qzone:
                    shareHelper.share(this.shareBean, SHARE_MEDIA.QZONE);
                    break;
                case R.id.action_qq:
                    shareHelper.share(this.shareBean, SHARE_MEDIA.QQ);
                    break;
                case R.id.action_copy:
                    // The toast is shown before the copy is attempted.
                    ToastUtils.show(activity, "链接已复制到剪切板");
                    // The check is strictly greater, so API 11 itself takes the older
                    // text-clipboard path; newer versions store a plain-text ClipData labelled
                    // huiyi.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("huiyi", this.shareBean.getUrl());
                        clipboard.setPrimaryClip(clip);
                    } else {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(this.shareBean.getUrl());
                    }
                    break;
            }
        }
    }
}
