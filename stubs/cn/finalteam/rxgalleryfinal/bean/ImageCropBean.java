// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), not served by Maven Central: a picked
// image.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean {
    private final String originalPath;

    public ImageCropBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The picked image's file. */
    public String getOriginalPath() {
        return originalPath;
    }
}
