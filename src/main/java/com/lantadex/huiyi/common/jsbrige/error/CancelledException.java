/*
 * Message-less checked exception that UploadPhotoHandler emits when the host's upload callback
 * reports onSuccess without data.
 */
package com.lantadex.huiyi.common.jsbrige.error;

public class CancelledException extends Exception {
    public CancelledException(){
        super();
    }
}
