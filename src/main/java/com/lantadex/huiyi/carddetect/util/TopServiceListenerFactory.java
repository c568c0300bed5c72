/*
 * Sends a Base64 card image to a bank-card OCR endpoint and reports the card number through
 * RecognizeCallback. The request is posted as the form field "pic" with an APPCODE authorization
 * header taken from AppConfig. It runs asynchronously with OkHttp enqueue, so both callbacks fire
 * on an OkHttp worker thread. Callers must move UI work to the main thread themselves.
 */
package com.lantadex.huiyi.carddetect.util;

import android.util.Log;

import com.lantadex.huiyi.common.AppConfig;

import java.io.IOException;

import com.lantadex.huiyi.common.api.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TopServiceListenerFactory {

    public static void recognize(String base64, final RecognizeCallback callback) {
        // the huiyi.server setting reaches the OCR service too
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiClient::redirectToServer).build();

        // Removes the newlines that Base64.DEFAULT inserts; FormBody then URL-encodes the value.
        FormBody requestBody = new FormBody.Builder()
                .add("pic", base64.replace("\n", ""))
                .build();

        Headers headers = new Headers.Builder()
                .add("Authorization", "APPCODE " + AppConfig.getInstance().getCardDetectAppCode())
                .add("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .build();

        Request request = new Request.Builder()
                .url("https://api06.aliyun.venuscn.com/ocr/bank-card")
                .headers(headers)
                .method("POST", requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Body decoded with the platform default charset, which is UTF-8 on Android.
                byte[] temp = response.body().bytes();
                String result = new String(temp);
                Log.e("CardDetect", "onResponse length:" + result.length());

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "ret" or "data.number" throws JSONException, which is caught below
                    // and reported as a failure.
                    if (jsonObject.getInt("ret") == 200) {
                        String number = jsonObject.getJSONObject("data").getString("number");
                        // Only the number string is passed on, not the whole JSON; the activity
                        // treats empty or "[]" as a failure.
                        callback.onSuccess(number);
                    } else {
                        callback.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported the same way as a non-200 "ret" or a network
                    // error.
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Both methods are called from OkHttp's background thread.
     */
    public interface RecognizeCallback {
        void onSuccess(String result);

        void onFailure();
    }
}
