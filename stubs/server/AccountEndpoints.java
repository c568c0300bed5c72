package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The account endpoints: SMS codes (sent only after the slider check, kept per phone in
 * data.smsCodes where a test reads them as a user reads the SMS), registration, login by phone and
 * password (passwords are kept as MD5, as the app sends them; a session cookie comes back), login
 * by a WeChat account and its phone binding, password reset, the change of phone in three steps,
 * account deletion, logout and the developer password of the settings screen. Accounts start from
 * data.accounts.
 */
final class AccountEndpoints {

    /** The server wants the slider check before it sends a code. */
    static final int CAPTCHA_REQUIRED = 435;
    /** The WeChat account has no phone bound yet. */
    static final int PHONE_NOT_BOUND = 511;
    static final int NOT_LOGGED_IN = 427;
    static final int FAILED = 101;
    private static final String USER = "user-web/restapi/common/ytUsers/";
    private static final String SESSION_COOKIE = "sessionId";

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    private AccountEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        AccountEndpoints accounts = new AccountEndpoints(server);
        server.on(USER + "getValidateCode", (request, params) -> accounts.sendCode(params.get("phoneNum"), params));
        server.on(USER + "checkValidateCode", (request, params) -> accounts.checkCode(params.get("phoneNum"), params.get("valCode"))
                ? BackendServer.ok(null) : wrongCode());
        server.on(USER + "checkIsReg", (request, params) -> BackendServer.ok(accounts.find(params.get("phoneNum")) != null));
        server.on(USER + "reg", (request, params) -> accounts.registerAccount(params));
        server.on(USER + "login", (request, params) -> accounts.login(params));
        server.on(USER + "appOauthLogin", (request, params) -> accounts.oauthLogin(params));
        server.on(USER + "appBindPhoneNum", (request, params) -> accounts.bindPhone(params));
        server.on(USER + "updatePassword", (request, params) -> accounts.updatePassword(params));
        server.on("user-web/restapi/ytUsers/getValidateCodeByOldMobile", accounts::sendCodeToOldPhone);
        server.on("user-web/restapi/ytUsers/checkValidateCodeOldMobile", accounts::checkOldPhoneCode);
        server.on("user-web/restapi/ytUsers/getValidateCodeByNewMobile", (request, params) -> accounts.sendCodeToNewPhone(params));
        server.on("user-web/restapi/ytUsers/checkValidateCodeAndUpdateMobile", (request, params) -> accounts.changePhone(params));
        server.on("user-web/restapi/ytUsers/logoutUser", (request, params) -> accounts.deleteAccount(params));
        server.on("user-web/restapi/device/clearEx", accounts::logout);
        server.on("tms/h5/specialPassword.php", (request, params) -> {
            JsonObject answer = new JsonObject();
            boolean right = server.data.get("specialPassword").getAsString().equals(params.get("password"));
            answer.addProperty("response", right ? "success" : "fail");
            return BackendServer.json(answer);
        });
    }

    private static MockResponse fail(String msg) {
        return BackendServer.envelope(FAILED, msg, null);
    }

    private static MockResponse wrongCode() {
        return fail("验证码错误");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject find(String phone) {
        for (JsonElement account : server.data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findByOpenId(String openId) {
        for (JsonElement account : server.data.getAsJsonArray("accounts")) {
            JsonElement bound = account.getAsJsonObject().get("openId");
            if (bound != null && !bound.isJsonNull() && bound.getAsString().equals(openId)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject table(String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonObject());
        }
        return server.data.getAsJsonObject(name);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean sliderPassed(Map<String, String> params) {
        String sessionId = params.get("sessionId");
        return sessionId != null && !sessionId.isEmpty();
    }

    /** A code for the phone, after the slider check; scene 1 registers, 2 and 12 need an account. */
    private MockResponse sendCode(String phone, Map<String, String> params) {
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (!sliderPassed(params)) {
            return BackendServer.envelope(CAPTCHA_REQUIRED, "请先完成安全验证", null);
        }
        String scene = params.get("msgSendScene");
        if ("1".equals(scene) && find(phone) != null) {
            return fail("该手机号已注册");
        }
        if (("2".equals(scene) || "12".equals(scene)) && find(phone) == null) {
            return fail("该手机号未注册");
        }
        table("smsCodes").addProperty(phone, String.format("%06d", random.nextInt(1000000)));
        return BackendServer.ok(null);
    }

    private boolean checkCode(String phone, String code) {
        JsonElement sent = table("smsCodes").get(phone);
        return sent != null && code != null && sent.getAsString().equals(code);
    }

    /** Checks the code and uses it up: a used code can't be used again. */
    private boolean takeCode(String phone, String code) {
        if (!checkCode(phone, code)) {
            return false;
        }
        table("smsCodes").remove(phone);
        return true;
    }

    private JsonObject newAccount(String phone, String passwordMd5) {
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", passwordMd5);
        account.addProperty("userId", 1000 + server.data.getAsJsonArray("accounts").size() + 1);
        account.addProperty("nickname", "");
        server.data.getAsJsonArray("accounts").add(account);
        return account;
    }

    private MockResponse registerAccount(Map<String, String> params) {
        String phone = params.get("phoneNum");
        if (find(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!takeCode(phone, params.get("valCode"))) {
            return wrongCode();
        }
        return BackendServer.ok(newAccount(phone, params.get("password")).get("userId").getAsString());
    }

    /** LoginData of the account, with a new session that the cookie carries. */
    private MockResponse session(JsonObject account) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        table("sessions").addProperty(sessionId, account.get("phone").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        data.addProperty("userId", account.get("userId").getAsInt());
        data.addProperty("idstr", account.get("userId").getAsString());
        data.addProperty("phoneNum", account.get("phone").getAsString());
        data.addProperty("userNick", account.get("nickname").getAsString());
        data.addProperty("logoImg", "");
        data.addProperty("patientToken", "patient-" + sessionId);
        data.addProperty("rcUserId", "rc" + account.get("userId").getAsString());
        return BackendServer.ok(data).addHeader("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/");
    }

    private MockResponse login(Map<String, String> params) {
        JsonObject account = find(params.get("phoneNum"));
        if (account == null || !account.get("password").getAsString().equals(params.get("password"))) {
            return fail("手机号或密码错误");
        }
        return session(account);
    }

    private MockResponse oauthLogin(Map<String, String> params) {
        JsonObject account = findByOpenId(params.get("openId"));
        return account == null ? BackendServer.envelope(true, PHONE_NOT_BOUND, "请绑定手机号", null) : session(account);
    }

    /** Binds the WeChat account to the phone (an account is made for a new phone). */
    private MockResponse bindPhone(Map<String, String> params) {
        String phone = params.get("phoneNum");
        if (!takeCode(phone, params.get("phoneCode"))) {
            return wrongCode();
        }
        JsonObject account = find(phone);
        if (account == null) {
            account = newAccount(phone, md5(params.get("password")));
        }
        account.addProperty("openId", params.get("openId"));
        return BackendServer.ok(null);
    }

    private MockResponse updatePassword(Map<String, String> params) {
        String phone = params.get("phoneNum");
        JsonObject account = find(phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        if (!takeCode(phone, params.get("valCode"))) {
            return wrongCode();
        }
        account.addProperty("password", params.get("password"));
        return BackendServer.ok(null);
    }

    /** The session id of the request's cookie, or null. */
    private static String sessionId(RecordedRequest request) {
        String cookies = request.getHeader("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith(SESSION_COOKIE + "=")) {
                    return cookie.substring(SESSION_COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    /** Whether the request comes from a logged-in user (a session cookie the server gave). */
    static boolean loggedIn(BackendServer server, RecordedRequest request) {
        return new AccountEndpoints(server).sessionAccount(request) != null;
    }

    /** The user id of the request's session, or null when it is not logged in. */
    static String userId(BackendServer server, RecordedRequest request) {
        JsonObject account = new AccountEndpoints(server).sessionAccount(request);
        return account == null ? null : account.get("userId").getAsString();
    }

    /** The account of the request's session, or null. */
    private JsonObject sessionAccount(RecordedRequest request) {
        String sessionId = sessionId(request);
        JsonElement phone = sessionId == null ? null : table("sessions").get(sessionId);
        return phone == null ? null : find(phone.getAsString());
    }

    private MockResponse sendCodeToOldPhone(RecordedRequest request, Map<String, String> params) {
        JsonObject account = sessionAccount(request);
        if (account == null) {
            return BackendServer.envelope(NOT_LOGGED_IN, "登录已失效", null);
        }
        return sendCode(account.get("phone").getAsString(), params);
    }

    /** A right code of the current phone gives the token that allows the new phone. */
    private MockResponse checkOldPhoneCode(RecordedRequest request, Map<String, String> params) {
        JsonObject account = sessionAccount(request);
        if (account == null) {
            return BackendServer.envelope(NOT_LOGGED_IN, "登录已失效", null);
        }
        String phone = account.get("phone").getAsString();
        if (!takeCode(phone, params.get("valCode"))) {
            return wrongCode();
        }
        String token = UUID.randomUUID().toString();
        table("changeTokens").addProperty(token, phone);
        return BackendServer.ok(token);
    }

    private MockResponse sendCodeToNewPhone(Map<String, String> params) {
        if (!table("changeTokens").has(String.valueOf(params.get("checkToken")))) {
            return fail("身份验证已失效，请重新验证");
        }
        if (find(params.get("phoneNum")) != null) {
            return fail("该手机号已注册");
        }
        return sendCode(params.get("phoneNum"), params);
    }

    private MockResponse changePhone(Map<String, String> params) {
        JsonElement oldPhone = table("changeTokens").get(String.valueOf(params.get("token")));
        String phone = params.get("phoneNum");
        if (oldPhone == null) {
            return fail("身份验证已失效，请重新验证");
        }
        if (!takeCode(phone, params.get("valCode"))) {
            return wrongCode();
        }
        table("changeTokens").remove(params.get("token"));
        find(oldPhone.getAsString()).addProperty("phone", phone);
        return BackendServer.ok(null);
    }

    /** Without a code it only says whether the account may be deleted; with its code it deletes. */
    private MockResponse deleteAccount(Map<String, String> params) {
        String phone = params.get("phoneNum");
        JsonObject account = find(phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        String code = params.get("phoneCode");
        if (code == null || code.isEmpty()) {
            return BackendServer.envelope(BackendServer.OK, "可以注销", null);
        }
        if (!takeCode(phone, code)) {
            return wrongCode();
        }
        JsonArray accounts = server.data.getAsJsonArray("accounts");
        accounts.remove(account);
        return BackendServer.envelope(BackendServer.OK, "注销成功", null);
    }

    private MockResponse logout(RecordedRequest request, Map<String, String> params) {
        String sessionId = sessionId(request);
        if (sessionId != null) {
            table("sessions").remove(sessionId);
        }
        return BackendServer.envelope(BackendServer.OK, "退出成功", null);
    }
}
