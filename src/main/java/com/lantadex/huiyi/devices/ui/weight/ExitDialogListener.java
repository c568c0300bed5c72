/*
 * Stateless dialog click listener that passes the dialog and the clicked button index to the
 * static WeightActivity.dismissDialog.
 */
package com.lantadex.huiyi.devices.ui.weight;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener{

    /**
     * One shared instance is enough because the listener keeps no state.
     */
    private static final ExitDialogListener INSTANCE = new ExitDialogListener();

    private ExitDialogListener(){

    }

    public static android.content.DialogInterface.OnClickListener getInstance(){
        return INSTANCE;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        WeightActivity.dismissDialog(dialog,which);
    }
}
