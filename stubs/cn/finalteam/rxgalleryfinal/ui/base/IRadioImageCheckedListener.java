// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), not served by Maven Central: told the
// image a single-image pick ended with after cropping.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /** t: the image file. */
    void cropAfter(Object t);

    /** Whether the gallery closes after the crop. */
    boolean isActivityFinish();
}
