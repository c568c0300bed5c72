/*
 * Static helpers for the app. Most of them build web page URLs: each takes a base address from
 * UrlConfig, ApiUrls or the caller, picks "&" if the base already holds a "?" and "?" otherwise,
 * and fills fixed parameter names in order with String.format. Many add the current city code from
 * AppConfig as unionId. The rest open system settings or an Amap route, check installed packages,
 * read an asset text, build a user agent string, compare the built-in version with a minimum,
 * remember the last ad ids in preferences and strip characters from file names. Helpers that test
 * TextUtils.isEmpty return a null or empty base unchanged; the others call contains on the base
 * and so need it non-null.
 */
package com.lantadex.huiyi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.obtaria.framework.utils.BaseAppUtils;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.storage.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 应用级别的一些工具方法
 */
public class AppUtils extends BaseAppUtils {

    /**
     * Opens this app's details page in system settings; FLAG_ACTIVITY_NEW_TASK lets the settings
     * screen start in its own task.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the public application-details action gets the package as a package: URI;
        // older releases get the settings app's InstalledAppDetails component, with the package
        // name passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * 调用高德APP
     */
    public static void openAmapRoute(Context context, String sourceApplication, String dlat, String dlon, String dname) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append(sourceApplication)
                .append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname)
                .append("&dev=").append("1").append("&t=").append("2");
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Limits the intent to the Amap package, so startActivity throws ActivityNotFoundException
        // when that app is not installed.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 是否存在对应的包
     *
     * @param packageName 包名可以为当前应用的包名
     */
    public static boolean isDataDirExists(String packageName) {
        // Checks only whether the package's directory under /data/data exists; for example,
        // "com.example" tests /data/data/com.example.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    /**
     * 对系统安装包获取并判断是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName){
        // Collects the name of every installed package and then tests membership; a null list
        // leaves the name list empty, so the result is false.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pInfo != null){
            for(int i=0; i<pInfo.size(); i++){
                pName.add(pInfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Appends corpId and unionId to the configured home union page. Base "h.html" gives
     * "h.html?corpId=1&unionId=2", while "h.html?a=b" gives "h.html?a=b&corpId=1&unionId=2".
     */
    public static String buildHomeUnionUrl(String corpId, String unionId) {
        String homeUnionItem = UrlConfig.getUrlConfig().getHomeBean().getHomeUnionItem();
        String separate = homeUnionItem.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&unionId=%s", homeUnionItem, separate, corpId, unionId);
    }

    /**
     * Both values come from the caller's arguments; a null or empty base is returned unchanged.
     */
    public static String appendCorpUnion(String corpUnionUrl, String corpListId, String cardNo) {
        if (!TextUtils.isEmpty(corpUnionUrl)) {
            String separate = corpUnionUrl.contains("?") ? "&" : "?";
            corpUnionUrl = String.format("%s%scorpId=%s&unionId=%s", corpUnionUrl, separate, corpListId, cardNo);
        }
        return corpUnionUrl;
    }

    /**
     * The news and banner URLs both send the given id as id, and the current city code, not a
     * caller value, as unionId.
     */
    public static String buildNewsUrl(String newsId) {
        String news = UrlConfig.getUrlConfig().getNewsBean().getNews();
        String separate = news.contains("?") ? "&" : "?";
        return String.format("%s%sid=%s&unionId=%s", news, separate, newsId, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String buildBannerUrl(String newsId) {
        String banner = UrlConfig.getUrlConfig().getHomeBean().getBanner();
        String separate = banner.contains("?") ? "&" : "?";
        return String.format("%s%sid=%s&unionId=%s", banner, separate, newsId, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String buildApiUrlWithType(int tabType,String corpId, String unionId) {
        // The leaf corp address holds a {version} placeholder, which is replaced by the H5 version
        // from AppConfig before the query is appended; tabType is written as decimal text through
        // %s.
        String api = ApiUrls.getLeafCorpUrl().replace("{version}", AppConfig.getInstance().getH5VersionOrDefault());
        String separate = api.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&unionId=%s&type=%s", api, separate, corpId, unionId,tabType);
    }

    public static String buildAltApiUrl(int tabType,String corpId, String unionId) {
        // Same shape as buildApiUrlWithType, but built on the registration-type address.
        String api = ApiUrls.getRegTypeUrl().replace("{version}", AppConfig.getInstance().getH5VersionOrDefault());
        String separate = api.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&unionId=%s&type=%s", api, separate, corpId, unionId,tabType);
    }

    /**
     * Unlike appendCorpUnion, this helper always takes unionId from the current city code.
     */
    public static String appendCardUnion(String cardBindUrl, String corpId, String cardNo, String cardType) {
        if (!TextUtils.isEmpty(cardBindUrl)) {
            String separate = cardBindUrl.contains("?") ? "&" : "?";
            cardBindUrl = String.format("%s%scorpId=%s&cardNo=%s&cardType=%s&unionId=%s", cardBindUrl, separate, corpId, cardNo, cardType,
                    AppConfig.getInstance().getCurrentCityCode());
        }
        return cardBindUrl;
    }

    /**
     * patientId is sent under the name id.
     */
    public static String appendPatientUnion(String cardBindUrl, String patientId, String corpId) {
        if (!TextUtils.isEmpty(cardBindUrl)) {
            String separate = cardBindUrl.contains("?") ? "&" : "?";
            cardBindUrl = String.format("%s%sid=%s&corpId=%s&unionId=%s", cardBindUrl, separate, patientId, corpId,
                    AppConfig.getInstance().getCurrentCityCode());
        }
        return cardBindUrl;
    }

    /**
     * patientNo is sent as patientId and infoId as thirdPointId.
     */
    public static String appendBillUnion(String billUrl, String billNo, String patientNo, String infoId) {
        if (!TextUtils.isEmpty(billUrl)) {
            String separate = billUrl.contains("?") ? "&" : "?";
            billUrl = String.format("%s%sbillNo=%s&patientId=%s&thirdPointId=%s&unionId=%s", billUrl, separate, billNo, patientNo, infoId, AppConfig.getInstance().getCurrentCityCode());
        }
        return billUrl;
    }

    public static String appendRepUnion(String reportUnionUrl, String repId, String corpId) {
        if (!TextUtils.isEmpty(reportUnionUrl)) {
            String separate = reportUnionUrl.contains("?") ? "&" : "?";
            reportUnionUrl = String.format("%s%srepId=%s&corpId=%s&unionId=%s", reportUnionUrl, separate, repId, corpId,
                    AppConfig.getInstance().getCurrentCityCode());
        }
        return reportUnionUrl;
    }

    public static String appendCheckUnion(String checkUnionUrl, String checkId, String corpId) {
        if (!TextUtils.isEmpty(checkUnionUrl)) {
            String separate = checkUnionUrl.contains("?") ? "&" : "?";
            checkUnionUrl = String.format("%s%scheckNo=%s&corpId=%s&unionId=%s", checkUnionUrl, separate, checkId, corpId,
                    AppConfig.getInstance().getCurrentCityCode());
        }
        return checkUnionUrl;
    }

    /**
     * Arguments fill the placeholders in order: corpId, then deptId as deptCode, docCode as
     * doctCode, the city code as unionId, docUnionId as doctName, docName as deptName, and
     * corpName as corpName.
     */
    public static String buildDeptDetailUrl(String corpId, String deptId, String docCode, String docUnionId, String docName, String corpName) {
        String deptUrl = UrlConfig.getUrlConfig().getSearchBean().getDeptDetail();
        String separate = deptUrl.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&deptCode=%s&doctCode=%s&unionId=%s&doctName=%s&deptName=%s&corpName=%s", deptUrl, separate, corpId, deptId, docCode, AppConfig.getInstance().getCurrentCityCode()
                , docUnionId, docName, corpName);
    }

    /**
     * Uses the same argument mapping as buildDeptDetailUrl, on the doctor detail base.
     */
    public static String buildDoctorDetailUrl(String corpId, String deptId, String docCode, String docUnionId, String docName, String corpName) {
        String deptUrl = UrlConfig.getUrlConfig().getSearchBean().getDoctorDetail();
        String separate = deptUrl.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&deptCode=%s&doctCode=%s&unionId=%s&doctName=%s&deptName=%s&corpName=%s", deptUrl, separate, corpId, deptId, docCode, AppConfig.getInstance().getCurrentCityCode()
                , docUnionId, docName, corpName);
    }

    public static String buildCorpDrtailUrl(String corpId) {
        String deptUrl = UrlConfig.getUrlConfig().getSearchBean().getCorpDrtail();
        String separate = deptUrl.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&unionId=%s", deptUrl, separate, corpId, AppConfig.getInstance().getCurrentCityCode());
    }

    /**
     * There is no empty check here: a null url throws, and an empty one yields "?spm=" followed by
     * the suffix.
     */
    public static String appendSpm(String url, String spmSuffix) {
        String separate = url.contains("?") ? "&" : "?";
        return String.format("%s%sspm=%s", url, separate, spmSuffix);
    }

    public static String buildDocListUrl(String corpId, String deptId, String deptName) {
        String docUrl = UrlConfig.getUrlConfig().getSearchBean().getDocListDetail();
        // A missing doc list base becomes "", so the result is a bare query starting with
        // "?corpId=" instead of failing on contains.
        if (TextUtils.isEmpty(docUrl)) {
            docUrl = "";
        }
        String separate = docUrl.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s&unionId=%s&deptCode=%s&deptName=%s", docUrl, separate, corpId, AppConfig.getInstance().getCurrentCityCode(), deptId, deptName);
    }

    /**
     * Arguments are placed by position: corpId becomes unionId, deptId becomes type and doctName
     * becomes code.
     */
    public static String buildNewsListUrl(String corpId, String deptId, String doctName) {
        String newsUrl = UrlConfig.getUrlConfig().getSearchBean().getNewsListDetail();
        String separate = newsUrl.contains("?") ? "&" : "?";
        return String.format("%s%sunionId=%s&type=%s&code=%s", newsUrl, separate, corpId, deptId, doctName);
    }

    /**
     * corpId is sent as id here, while buildCorpDetailUrl below sends it as corpId.
     */
    public static String buildCorpNoticeUrl(String corpId) {
        String newsUrl = UrlConfig.getUrlConfig().getHospitalBean().getCorpNotice();
        String separate = newsUrl.contains("?") ? "&" : "?";
        return String.format("%s%sid=%s", newsUrl, separate, corpId);
    }

    public static String buildCorpDetailUrl(String corpId) {
        String newsUrl = UrlConfig.getUrlConfig().getHospitalBean().getCorpDetail();
        String separate = newsUrl.contains("?") ? "&" : "?";
        return String.format("%s%scorpId=%s", newsUrl, separate, corpId);
    }

    /**
     * The report, statistics, group and consult helpers have no empty check, so the base must be
     * non-null; each ends with the current city code as unionId.
     */
    public static String appendReportUnion(String reportUnionUrl, String pid, String pname, String sno, String mtno) {
        String separate = reportUnionUrl.contains("?") ? "&" : "?";
        return String.format("%s%sidNo=%s&name=%s&reportId=%s&groupName=%s&unionId=%s", reportUnionUrl, separate, pid, pname, sno, mtno,
                AppConfig.getInstance().getCurrentCityCode());
    }

    public static String appendIdNoUnion(String statisticsUrl, String pid, String pname, String mtno) {
        String separate = statisticsUrl.contains("?") ? "&" : "?";
        return String.format("%s%sidNo=%s&name=%s&groupName=%s&unionId=%s", statisticsUrl, separate, pid, pname, mtno,
                AppConfig.getInstance().getCurrentCityCode());
    }

    public static String appendGroupName(String url, String mtno) {
        String separate = url.contains("?") ? "&" : "?";
        return String.format("%s%sgroupName=%s&unionId=%s", url, separate, mtno, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String appendGroupUnion(String consultUrl, String sid, String sname, String mtno) {
        String separate = consultUrl.contains("?") ? "&" : "?";
        return String.format("%s%sidNo=%s&name=%s&groupName=%s&unionId=%s", consultUrl, separate, sid, sname, mtno,
                AppConfig.getInstance().getCurrentCityCode());
    }

    /**
     * Reads the whole asset one byte per read into a growing buffer, decodes it with the platform
     * default charset and trims surrounding whitespace.
     */
    public static String readAssetText(Context context, String fileName) {
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            byte buffer[] = new byte[1];
            int readNum = 0;
            ByteArrayOutputStream outputTemp = new ByteArrayOutputStream(1024);
            while ((readNum = is.read(buffer)) != -1) {
                outputTemp.write(buffer, 0, readNum);
            }
            is.close();
            byte[] result = outputTemp.toByteArray();
            String str = new String(result);
            return str.trim();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With the fixed branch the result looks like "YuanTu(QY/3.31.0) netType=<type> spmView=1";
     * spmView is 1 once AppConfig reports its configuration ready and 0 otherwise.
     */
    public static String buildUserAgent(Context mContext) {
        StringBuilder sb = new StringBuilder();
        // the app type is fixed for this build
        switch (3) {
            case 1:
                sb.append("YuanTu(YT/");
                break;
            case 2:
                sb.append("YuanTu(YY/");
                break;
            case 3:
                sb.append("YuanTu(QY/");
                break;
            default:
                break;
        }
        sb.append("3.31.0").append(")").append(" ");
        sb.append("netType=").append(NetworkUtils.getNetworkType(mContext));
        sb.append(" spmView=").append(AppConfig.getInstance().isConfigReady() ? 1 : 0);
        return sb.toString();
    }

    /**
     * Compares the built-in version 1.2.0 with minVersion part by part from the left and stops at
     * the first part that differs; true means 1.2.0 is lower.
     */
    public static boolean isVersionOutdated(String minVersion) {
        LogUtils2.log("VERSION", "version:1.2.0,min version:" + minVersion);
        if (TextUtils.isEmpty(minVersion)) return false;
        if (TextUtils.isEmpty("1.2.0")) return false;
        boolean need = false;
        String vers[] = "1.2.0".split("\\.");
        String minVers[] = minVersion.split("\\.");
        // Versions with a different number of parts are never compared, so "1.3" against 1.2.0
        // gives false.
        if (vers.length == minVers.length) {
            for (int i = 0; i < vers.length; i++) {
                int v, minV;
                // "1.3.0" gives 1=1 and then 2<3, so true. "1.1.9" stops at 2>1 with false. An
                // equal version finishes the loop with false. A non-numeric part throws
                // NumberFormatException.
                v = Integer.parseInt(vers[i]);
                minV = Integer.parseInt(minVers[i]);
                if (v > minV) {
                    break;
                }
                if (v < minV) {
                    need = true;
                    break;
                }
            }
        }
        return need;
    }

    /**
     * Returns true and stores the current day of year with both ids whenever the pair differs from
     * the stored one. The stored defaults are -1, so the first call returns true unless both ids
     * are -1.
     */
    public static boolean saveAdIdIfChanged(Context context, int adId, int id) {
        boolean result = false;
        PreferenceStore sp = new PreferenceStore(context.getApplicationContext(), "USER_DATA");
        int currentDay = DateUtils.getCurrentDayOfYear();
        sp.getInt("DAY_OF_YEAR", -1);
        int saveAdId = sp.getInt("AD_ID", -1);
        int saveId = sp.getInt("ID", -1);
        // Only the two ids decide the result; the day is written but never compared.
        if (adId == saveAdId && id == saveId) {
            result = false;
        } else {
            result = true;
            sp.putInt("DAY_OF_YEAR", currentDay);
            sp.putInt("AD_ID", adId);
            sp.putInt("ID", id);
        }
        return result;
    }

    /**
     * Appends the current city code as unionId; null or empty input is returned unchanged.
     */
    public static String appendUnionId(String before) {
        String url = before;
        if (!TextUtils.isEmpty(url)) {
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            if (url.contains("?")) {
                url += ("&unionId=" + unionId);
            } else {
                url += ("?unionId=" + unionId);
            }
        }
        return url;
    }

    /**
     * Appends the given union id as unionId. A null or empty URL is returned as is.
     */
    public static String fillUnionId(String url, String unionId) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%sunionId=%s", url, separate, unionId);
        }
        return result;
    }

    /**
     * Appends id after "?" or "&" as needed; empty input stays as it is.
     */
    public static String appendIdParam(String url, String id) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                result += ("&id=" + id);
            } else {
                result += ("?id=" + id);
            }
        }
        return result;
    }

    /**
     * Works like appendIdParam, but sends the value as blackId.
     */
    public static String appendBlackId(String url, String id) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                result += ("&blackId=" + id);
            } else {
                result += ("?blackId=" + id);
            }
        }
        return result;
    }

    public static String appendCorpUnionId(String url, String corpId) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&unionId=%s", url, separate, corpId, unionId);
        }
        return result;
    }

    public static String appendCorpIdUnionId(String url, String corpId, String id) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&unionId=%s&id=%s", url, separate, corpId, unionId, id);
        }
        return result;
    }

    /**
     * Puts unionId first, then corpId, doctId as doctCode and deptId as deptCode.
     */
    public static String appendUnionCorpDoct(String url, String corpId, String doctId, String deptId) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%sunionId=%s&corpId=%s&doctCode=%s&deptCode=%s", url, separate, unionId, corpId, doctId, deptId);
        }
        return result;
    }

    /**
     * Sends the same values as appendCorpIdUnionId, with unionId moved after id.
     */
    public static String appendCorpIdUnion(String url, String corpId, String id) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&id=%s&unionId=%s", url, separate, corpId, id, unionId);
        }
        return result;
    }


    public static String appendIdUnion(String url, String id) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%sid=%s", url, separate, id);
        }
        return result;
    }

    /**
     * patientId is sent as corpId and pName as id, followed by a fixed pay=1.
     */
    public static String appendPayParam(String url, String patientId, String pName) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&id=%s&pay=1", url, separate, patientId, pName);
        }
        return result;
    }

    /**
     * patientId fills corpId, officeId fills billNo and infoId fills patientId; unionId is the
     * current city code.
     */
    public static String appendBillPatientUnion(String url, String patientId, String officeId, String infoId) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&billNo=%s&patientId=%s&unionId=%s", url, separate, patientId, officeId, infoId, AppConfig.getInstance().getCurrentCityCode());
        }
        return result;
    }


    /**
     * Seven placeholders follow the separator and are filled in order. patientId becomes corpId,
     * pName corpName, billNo doctCode, infoId doctName, afDate deptCode, the unionId argument
     * regMode, and the current city code unionId.
     */
    public static String appendRegisterParams(String url, String patientId, String pName, String billNo, String infoId, String afDate, String unionId) {
        String result = url;
        if (!TextUtils.isEmpty(result)) {
            String separate = url.contains("?") ? "&" : "?";
            result = String.format("%s%scorpId=%s&corpName=%s&doctCode=%s&doctName=%s&deptCode=%s&regMode=%s&unionId=%s", url, separate, patientId, pName, billNo, infoId, afDate, unionId, AppConfig.getInstance().getCurrentCityCode());
        }
        return result;
    }

    /**
     * The cityCode argument is sent as id; unionId is taken from AppConfig.
     */
    public static String appendIdUnion2(String url, String cityCode) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format("%s%sid=%s&unionId=%s", url, separate, cityCode, AppConfig.getInstance().getCurrentCityCode());
        }
        return url;
    }

    /**
     * Locale.US keeps %d in ASCII digits whatever the device locale is; transferKey is always 1.
     */
    public static String appendTransferCode(String url, int code) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format(Locale.US, "%s%stransferKey=1&code=%d&unionId=%s", url, separate, code, AppConfig.getInstance().getCurrentCityCode());
        }
        return url;
    }

    /**
     * regMode and regType are formatted as numbers under Locale.US; unionId comes from the caller,
     * not from AppConfig.
     */
    public static String appendDeptRegParams(String url, String deptCode, String corpId, String deptName, int regMode, int regType, String unionId) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format(Locale.US, "%s%sdeptCode=%s&corpId=%s&deptName=%s&regMode=%d&regType=%d&unionId=%s", url, separate, deptCode, corpId, deptName, regMode, regType, unionId);
        }
        return url;
    }


    /**
     * corpName is sent as type and the int type as transferKey.
     */
    public static String appendTransferType(String url, String unionId, String corpName, int type) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format(Locale.US, "%s%sunionId=%s&type=%s&transferKey=%d", url, separate, unionId, corpName, type);
        }
        return url;
    }

    /**
     * deptId is sent as corpId and docId as id; medEndTime carries endDate as given.
     */
    public static String appendMedEndTime(String url, String deptId, String docId, String deptCode, String endDate) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            url = String.format("%s%scorpId=%s&id=%s&deptCode=%s&unionId=%s&medEndTime=%s", url, separate, deptId, docId, deptCode, unionId, endDate);
        }
        return url;
    }

    public static String appendDoctMedEndTime(String url, String deptId, String docId, String deptCode, String doctCode, String endDate) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            String unionId = AppConfig.getInstance().getCurrentCityCode();
            url = String.format("%s%scorpId=%s&id=%s&deptCode=%s&doctCode=%s&unionId=%s&medEndTime=%s", url, separate, deptId, docId, deptCode, doctCode, unionId, endDate);
        }
        return url;
    }

    /**
     * The last argument, deptName, fills the unionId parameter.
     */
    public static String appendDeptDoctName(String url, String deptCode, String corpId, String doctName, String doctCode, String deptName) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format("%s%sdeptCode=%s&corpId=%s&doctName=%s&doctCode=%s&unionId=%s", url, separate, deptCode, corpId, doctName, doctCode, deptName);
        }
        return url;
    }

    /**
     * %b writes has as "true" or "false"; noDefaultCityCode is used as unionId.
     */
    public static String appendHasLeaf(String url, String corpId, String noDefaultCityCode, int reg, boolean has) {
        if (!TextUtils.isEmpty(url)) {
            String separate = url.contains("?") ? "&" : "?";
            url = String.format(Locale.US, "%s%scorpId=%s&unionId=%s&regMode=%d&isHasLeaf=%b", url, separate, corpId, noDefaultCityCode, reg, has);
        }
        return url;
    }
    /**
     * Returns the installed versionName, or "" if the lookup fails.
     */
    public static String getVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static String sanitizeFileName(String fileName) throws PatternSyntaxException {
        // The character class removes / : * ? < > | " newline and tab; the escaped \: matches only
        // a colon, so backslashes remain. Spaces are then removed separately, so "my file?.txt"
        // becomes "myfile.txt".
        Pattern filter = Pattern.compile("[/\\:*?<>|\"\n\t]");
        Matcher matcher = filter.matcher(fileName);
        return matcher.replaceAll("").replace(" ", "");
    }

    /**
     * Every H5 page below sits under the static host + "yuantu/h5-cli/" + the H5 version, for
     * example ".../yuantu/h5-cli/<version>/result-fh.html".
     */
    public static String getH5BaseUrl() {
        return ApiUrls.getStaticHost()
                + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault();
    }

    public static String buildFhStatisticsUrl(String idNo, String name, String groupName) {
        // These H5 builders always write "?" before their query and end with target=_blank.
        return String.format("%s?idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-fhstatistics.html",
                idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String buildUtStatisticsUrl(String idNo, String name, String groupName) {
        return String.format("%s?idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-utstatistics.html",
                idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String buildFhReportUrl(String reportId, String idNo, String name, String groupName) {
        return String.format("%s?reportId=%s&idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-fh.html",
                reportId, idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }

    public static String buildUtReportUrl(String reportId, String idNo, String name, String groupName) {
        return String.format("%s?reportId=%s&idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-ut.html",
                reportId, idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }

    /**
     * 心电评估
     */
    public static String buildEcgReportUrl(String reportId, String idNo, String name, String groupName) {
        return String.format("%s?reportId=%s&idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-ecg.html",
                reportId, idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }

    /**
     * Takes no parameters; the consult page gets only target=_blank.
     */
    public static String buildFhConsultUrl() {
        return getH5BaseUrl() + "/fh-consult.html?target=_blank";
    }

    public static String buildBsListUrl(String idNo, String name, String groupName) {
        return String.format("%s?idNo=%s&name=%s&groupName=%s&unionId=%s&target=_blank",
                getH5BaseUrl() + "/result-bslist.html",
                idNo, name, groupName, AppConfig.getInstance().getCurrentCityCode());
    }
    /** 添加就诊人*/
    public static String buildAddPatientUrl(){
        // City "29" gets the add-patientById-29 page with an extra from=native, city "60" gets
        // add-patient-60, and every other city, including null, gets the generic add-patient page.
        String cityCode = AppConfig.getInstance().getCurrentCityCode();
        if("29".equals(cityCode)){
            return String.format("%s?unionId=%s&from=native&target=_blank",
                    getH5BaseUrl() + "/add-patientById-29.html",cityCode);
        }else{
            String base = getH5BaseUrl() + "/add-patient.html";
            if ("60".equals(cityCode)) {
                base = getH5BaseUrl() + "/add-patient-60.html";
            }
            return String.format("%s?unionId=%s&target=_blank",
                    base, cityCode);
        }
    }
}
