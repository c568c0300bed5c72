/*
 * Holds the signed-in user's state in memory and mirrors most of it in a PreferenceStore file
 * named "USER_DATA". The constructor reloads every persisted field, decodes the stored patient
 * data from JSON, and starts a device-token upload if the last one did not succeed. Most setters
 * update the field and the store together. setUnReadMessageCount and setBlackListCount also post a
 * TagsChangedEvent naming their key, while the update methods, setTimestamp and setLocalCount
 * change memory only. logout removes cookies and user keys, stores null patient data, and then
 * posts a change with no keys, which every tag filter treats as a match.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantadex.huiyi.common.api.ApiClient;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.storage.PreferenceStore;

import io.reactivex.functions.Consumer;

public class UserSession {

    /**
     * Returns the single session held by HuiyiApplication, so all callers share its fields.
     */
    public static UserSession getInstance() {
        return HuiyiApplication.getInstance().getUserSession();
    }

    private PreferenceStore store;
    private Gson gson;
    private String token;
    private String phoneNumber;
    private String nickname;
    private String sex;
    private String birthday;
    private String userId;
    private int unReadMessageCount;
    private boolean tokenUploaded;
    private String iconUrl;
    private String patientToken;
    private String rcUserId;
    private PatientData patientData;
    private int localCount;
    /**
     * Kept only in memory: never persisted and not reset by logout.
     */
    private long timestamp;
    private int blackListCount; //黑名单数

    public UserSession(Context context) {
        store = new PreferenceStore(context.getApplicationContext(), "USER_DATA");
        gson = new Gson();
        // Unset keys load as null, so isLoggedIn stays false until a token has been stored.
        token = store.getString(TOKEN, null);
        phoneNumber = store.getString(PHONE_NUMBER, null);
        nickname = store.getString(NICKNAME, null);
        sex = store.getString(SEX, null);
        birthday = store.getString(BIRTHDAY, null);
        iconUrl = store.getString(ICON_URL, null);
        patientToken = store.getString(PATIENT_TOKEN, null);
        rcUserId = store.getString(RC_USER_ID, null);
        String patientDataJson = store.getString(PATIENT_DATA, null);
        // gson.toJson(null) writes the text "null", and logout stores exactly that via
        // setPatientData(null). Skipping that text and empty strings leaves patientData null
        // instead of decoding it.
        if (!TextUtils.isEmpty(patientDataJson) && !("null".equals(patientDataJson))) {
            patientData = gson.fromJson(patientDataJson, PatientData.class);
        }

        userId = store.getString(ID, null);
        unReadMessageCount = store.getInt(UNREAD_MESSAGE_COUNT, 0);
        tokenUploaded = store.getBoolean(TOKEN_UPLOADED, false);
        blackListCount = store.getInt(BLACK_LIST_COUNT, 0);

        // A successful upload stores true, so later constructions skip this call. After a failed
        // or skipped upload the flag stays false, and the next construction tries again.
        if (!tokenUploaded) {
            uploadToken();
        }
    }

    /**
     * These keys name both the store entries and the tags carried by TagsChangedEvent.
     */
    public static final String TOKEN = "token";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    public static final String ID = "id";
    public static final String UNREAD_MESSAGE_COUNT = "unReadMessageCount";
    public static final String TOKEN_UPLOADED = "tokenUploaded";
    public static final String ICON_URL = "iconUrl";
    public static final String PATIENT_DATA = "patientData";
    public static final String PATIENT_TOKEN = "patientToken";
    public static final String RC_USER_ID = "rcUserId";
    public static final String BLACK_LIST_COUNT = "blackListCount";

    public static final String LOGIN_OUT = "loginOut";


    public void setBirthday(String birthday) {
        this.birthday = birthday;
        store.putString(BIRTHDAY, birthday);
    }

    public void setPatientData(PatientData patientData) {
        this.patientData = patientData;
        store.putString(PATIENT_DATA, gson.toJson(patientData));
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }


    public void setSex(String sex) {
        this.sex = sex;
        store.putString(SEX, sex);
    }

    public void setToken(String t) {
        token = t;
        store.putString(TOKEN, t);
    }

    public void setNickname(String n) {
        nickname = n;
        store.putString(NICKNAME, n);
    }

    public void setIconUrl(String url) {
        iconUrl = url;
        store.putString(ICON_URL, iconUrl);
    }

    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
        store.putString(PHONE_NUMBER, phoneNumber);
    }

    /**
     * The field and store are updated before the event is posted, so a subscriber that calls
     * getUnReadMessageCount on receipt sees the new count. setBlackListCount follows the same
     * order.
     */
    public void setUnReadMessageCount(int count) {
        unReadMessageCount = count;
        store.putInt(UNREAD_MESSAGE_COUNT, count);
        postChange(UserSession.UNREAD_MESSAGE_COUNT);
    }

    public void setBlackListCount(int count) {
        blackListCount = count;
        store.putInt(BLACK_LIST_COUNT, count);
        postChange(UserSession.BLACK_LIST_COUNT);
    }

    /**
     * Called with no arguments, the varargs array is empty, and TagsChangedEvent.containsTag then
     * returns true for any tag.
     */
    public void postChange(String... properties) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventModels.TagsChangedEvent(properties));
    }

    public String getToken() {
        return token;
    }


    /**
     * Falls back to phoneNumber when nickname is null or empty, and phoneNumber may itself be
     * null.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickname) ? phoneNumber : nickname;
    }

    public PatientData getPatientData() {
        return patientData;
    }

    /**
     * Returns "" when no patient data is loaded, otherwise the id as text, so 42 becomes "42".
     * getPatientName also returns "" in that case.
     */
    public String getPatientId() {
        if (patientData == null) {
            return "";
        } else {
            return String.valueOf(patientData.getId());
        }
    }

    public String getPatientName() {
        if (patientData == null) {
            return "";
        } else {
            return patientData.getPatientName();
        }
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }


    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public int getBlackListCount() {
        return blackListCount;
    }

    /**
     * Changes memory only; the stored nickname is untouched and comes back on the next
     * construction. updateIconUrl works the same way.
     */
    public void updateNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        // A null or empty iconUrl yields a fixed default avatar address, so callers never get an
        // empty value.
        return TextUtils.isEmpty(iconUrl) ? "https://images.example/avatar/default-198-198.png" : iconUrl;
    }

    public void updateIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * All data is cleared before postChange, so a subscriber reacting to the event already sees
     * isLoggedIn false and null patient data.
     */
    public void logout() {
        clearOnlineCookies();
        ApiClient.getInstance().clearCookies();
        clearUserData();
        setPatientData(null);
        // an empty property list matches every listener
        postChange();
    }


    /**
     * Removes the token, profile fields, ID, upload flag, icon, PATIENT_TOKEN, RC_USER_ID and the
     * cookie key. PHONE_NUMBER, UNREAD_MESSAGE_COUNT and BLACK_LIST_COUNT stay stored, and their
     * fields keep their values. localCount goes to 0, and timestamp is left as is.
     */
    private void clearUserData() {
        store.remove(TOKEN);
        token = null;
        store.remove(NICKNAME);
        nickname = null;
        store.remove(SEX);
        sex = null;
        store.remove(BIRTHDAY);
        birthday = null;
        store.remove(ID);
        userId = null;
        store.remove(TOKEN_UPLOADED);
        tokenUploaded = false;
        store.remove(ICON_URL);
        iconUrl = null;
        store.remove(PATIENT_TOKEN);
        patientToken = null;
        store.remove(RC_USER_ID);
        rcUserId = null;
        localCount = 0;
        store.remove(getCookieKey());
    }


    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        store.putString(ID, userId);
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }


    /**
     * Reads the device token from AppConfig and does nothing when it is empty. A success response
     * sets the flag and posts TOKEN_UPLOADED. An unsuccessful response or an error stores false,
     * so the upload is tried again the next time the session is constructed.
     */
    public void uploadToken() {
        String deviceToken = AppConfig.getInstance().getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            ApiService.addDeviceToken(deviceToken).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleResponse((ApiResponse) o);
                }

                public void handleResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        setTokenUploaded(true);
                        postChange(TOKEN_UPLOADED);
                    } else {
                        setTokenUploaded(false);
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                    handleError((Throwable) o);
                }

                public void handleError(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    setTokenUploaded(false);
                }
            });


        }
    }

    private void setTokenUploaded(boolean flag) {
        tokenUploaded = flag;
        store.putBoolean(TOKEN_UPLOADED, flag);
    }

    public boolean isTokenUploaded() {
        return tokenUploaded;
    }

    /**
     * The cookie text is stored as given under getCookieKey(); this class neither parses nor
     * checks it.
     */
    public void setOnlineCookies(String d) {
        store.putString(getCookieKey(), d);
    }

    public String getOnlineCookies() {
        String data = store.getString(getCookieKey(), null);
        return data;
    }

    public void clearOnlineCookies() {
        store.remove(getCookieKey());
    }


    public String getCookieKey() {
        return "ONLINE_cookies";
    }

    public void setPatientToken(String patientToken) {
        this.patientToken = patientToken;
        store.putString(PATIENT_TOKEN, patientToken);
    }

    public String getPatientToken() {
        return this.patientToken;
    }

    public void setRcUserId(String rcUserId) {
        this.rcUserId = rcUserId;
        store.putString(RC_USER_ID, rcUserId);
    }

    public String getRcUserId() {
        return this.rcUserId;
    }

    /**
     * 本地计数，仅保存在内存中，退出登录时清零
     */
    public int getLocalCount() {
        return localCount;
    }

    public void setLocalCount(int count) {
        localCount = count;
    }

    /**
     * 本地计数与未读消息数之和
     */
    public int getTotalCount() {
        // For example, localCount 2 and unReadMessageCount 5 give 7; only the second part is
        // restored after a restart.
        return localCount + unReadMessageCount;
    }

}
