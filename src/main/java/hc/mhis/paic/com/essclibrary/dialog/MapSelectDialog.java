/*
 * The package names and the address travel in the fragment's arguments so they survive recreation.
 * onCreateDialog turns each package into a label and the chosen item into an app-specific search
 * URI. The list order is the order of the apps argument, so the item index picks the package
 * directly.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.utils.MapAppFinder;

/**
 * Lets the user pick one of the installed map apps (package names from MapAppFinder), which then
 * searches for the address.
 */
public class MapSelectDialog extends DialogFragment {

    private static final String ARG_APPS = "apps";
    private static final String ARG_ADDRESS = "address";
    private static final String SOURCE = "essc";

    /** Used by the system when it recreates the dialog. */
    public MapSelectDialog() {
    }

    public MapSelectDialog(ArrayList<String> apps, String address) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_APPS, apps);
        args.putString(ARG_ADDRESS, address);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> apps = getArguments().getStringArrayList(ARG_APPS);
        final String address = getArguments().getString(ARG_ADDRESS);
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(appName(apps.get(i)));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.essc_map_select_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null address becomes an empty search text rather than the word null.
                        openMap(apps.get(which), address == null ? "" : address);
                    }
                })
                .setNegativeButton(R.string.essc_cancel, null)
                .create();
    }

    /**
     * Any package that is neither the Baidu nor the Amap one is labelled as the Tencent map.
     */
    private static int appName(String packageName) {
        if (MapAppFinder.BAIDU_MAP.equals(packageName)) {
            return R.string.essc_map_baidu;
        } else if (MapAppFinder.AMAP.equals(packageName)) {
            return R.string.essc_map_amap;
        }
        return R.string.essc_map_tencent;
    }

    private void openMap(String packageName, String address) {
        // The address is percent-encoded once and used as the search text in every scheme, e.g. a
        // space becomes %20.
        String query = Uri.encode(address);
        String uri;
        if (MapAppFinder.BAIDU_MAP.equals(packageName)) {
            uri = "baidumap://map/geocoder?src=" + SOURCE + "&address=" + query;
        } else if (MapAppFinder.AMAP.equals(packageName)) {
            uri = "androidamap://poi?sourceApplication=" + SOURCE + "&keywords=" + query + "&dev=0";
        } else {
            // Same fallback as appName: anything else is sent as a Tencent map search.
            uri = "qqmap://map/search?keyword=" + query + "&referer=" + SOURCE;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to the chosen app, so no other app that handles the same
        // scheme is offered.
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
