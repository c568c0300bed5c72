package hc.mhis.paic.com.essclibrary.callback;

import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;

/**
 * Hears the result of a face check: code "001" passed, "002" not passed, no code when the check
 * could not be made.
 */
public interface CheckResultCallback {
    void onResult(CheckPhotoReultBean resultBean);
}
