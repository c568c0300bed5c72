/*
 * A DialogFragment whose AlertDialog is built in onCreateDialog from string resources, with
 * continue as the positive button and quit as the negative. setCancelable(false) stops back and
 * outside taps from closing it, so the user must pick one of the two buttons. Each button closes
 * the dialog and tells the listener, if one is set.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import hc.mhis.paic.com.essclibrary.R;

/**
 * Asked when the user leaves the face check: quit it, or go on with it.
 */
public class FaceExitDialog extends DialogFragment {

    public interface FaceExitListener {
        void onExit();

        void onContinue();
    }

    /**
     * Not kept in the arguments, so a dialog the system recreates has no listener until
     * setExitListener is called again; taps then only close it.
     */
    private FaceExitListener exitListener;

    public void setExitListener(FaceExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.essc_face_exit_title)
                .setMessage(R.string.essc_face_exit_message)
                .setPositiveButton(R.string.essc_face_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitListener != null) {
                            exitListener.onContinue();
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
