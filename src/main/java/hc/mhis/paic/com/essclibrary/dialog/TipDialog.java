/*
 * Its only button calls the close listener when one is set. setCancelable(false) blocks back and
 * outside taps, so that button is the user's only way to close the dialog and reach the listener.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import hc.mhis.paic.com.essclibrary.R;

/**
 * The guide shown before a face check: how to hold the phone. Closing it starts the check.
 */
public class TipDialog extends DialogFragment {

    public interface TipCloseListener {
        void onClose();
    }

    /**
     * Not kept when the system recreates the fragment; set it again after a restore, or the button
     * just closes the dialog.
     */
    private TipCloseListener closeListener;

    public void setOnCloseClickListener(TipCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.essc_face_tip_title)
                .setMessage(R.string.essc_face_tip_message)
                .setPositiveButton(R.string.essc_face_tip_start, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                    }
                })
                .create();
    }
}
