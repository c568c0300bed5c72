// Stand-in for RongCloud IMLib's message types (io.rong.message), not served by Maven Central: an
// image message made from a thumbnail and a local image.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private final Uri thumUri;
    private final Uri localUri;
    private final boolean isFull;
    private String extra;

    private ImageMessage(Uri thumUri, Uri localUri, boolean isFull) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.isFull = isFull;
    }

    /** isFull: send the original image rather than a compressed one. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        return new ImageMessage(thumUri, localUri, isFull);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return JsonContent.encode("thumUri", String.valueOf(thumUri), "localPath", String.valueOf(localUri),
                "full", isFull, "extra", extra);
    }
}
