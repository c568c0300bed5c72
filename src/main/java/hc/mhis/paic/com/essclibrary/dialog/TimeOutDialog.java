/*
 * The direct type is kept in the fragment's arguments and read in onCreateDialog, which uses it to
 * pick the failed or the time-out title and message. Both variants share the retry and quit
 * buttons. Back and outside taps cannot close the dialog; each button closes it and calls its own
 * listener when one is set.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import hc.mhis.paic.com.essclibrary.R;

/**
 * Shown when a face check ends without success: directType 0 when the time ran out, 1 when the
 * detector gave up. The user tries again or quits.
 */
public class TimeOutDialog extends DialogFragment {

    private static final String ARG_DIRECT_TYPE = "directType";
    /**
     * Only 1 is compared, so 0 and any other value fall back to the time-out texts.
     */
    private static final int TYPE_DETECT_FAILED = 1;

    public interface TimeOutExitListener {
        void onExit();
    }

    public interface TimeOutRetryListener {
        void onRetry();
    }

    /**
     * Listeners are plain fields, not arguments, so after the system recreates the dialog they
     * stay unset until the setters run again.
     */
    private TimeOutExitListener exitListener;
    private TimeOutRetryListener retryListener;

    /** Used by the system when it recreates the dialog. */
    public TimeOutDialog() {
    }

    public TimeOutDialog(int directType) {
        Bundle args = new Bundle();
        args.putInt(ARG_DIRECT_TYPE, directType);
        setArguments(args);
    }

    public void setExitListener(TimeOutExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setRetryListener(TimeOutRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        // With no arguments, as after the no-argument constructor, the type is 0 and the time-out
        // variant is shown.
        int directType = getArguments() == null ? 0 : getArguments().getInt(ARG_DIRECT_TYPE);
        boolean failed = directType == TYPE_DETECT_FAILED;
        return new AlertDialog.Builder(getActivity())
                .setTitle(failed ? R.string.essc_face_failed_title : R.string.essc_face_timeout_title)
                .setMessage(failed ? R.string.essc_face_failed_message : R.string.essc_face_timeout_message)
                .setPositiveButton(R.string.essc_face_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no retry listener, a tap only closes the dialog.
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    }
                })
                .setNegativeButton(R.string.essc_face_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitListener != null) {
                            exitListener.onExit();
                        }
                    }
                })
                .create();
    }
}
