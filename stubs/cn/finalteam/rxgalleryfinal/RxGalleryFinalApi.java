// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), not served by Maven Central: picks one
// image with the system's picker (copied into the app's cache) and hands it to the pick's result
// receiver and, when cropping is on, to the crop listener. The stand-in has no crop screen, so
// the image comes uncropped.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.GalleryFragment;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinalApi {

    private static final String FRAGMENT_TAG = "rxgalleryfinal";
    private static RxGalleryFinalApi instance;

    private Activity activity;
    private boolean crop;
    private IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi() {
    }

    public static synchronized RxGalleryFinalApi getInstance(Activity activity) {
        if (instance == null) {
            instance = new RxGalleryFinalApi();
        }
        instance.activity = activity;
        return instance;
    }

    /** Picks are followed by cropping. */
    public RxGalleryFinalApi setCrop() {
        crop = true;
        return this;
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
    }

    /** Opens the picker for one image. */
    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> result) {
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        GalleryFragment fragment = (GalleryFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new GalleryFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.pick(result, crop ? cropListener : null);
        return this;
    }
}
