/*
 * Gathers the app's server base addresses and endpoint paths as static strings, so request code
 * reads them from one place. Most host getters return a fixed absolute base ending in '/'. Most
 * path constants are relative, with no leading slash, so they can be appended straight to such a
 * base. The three base fields at the top are mutable statics, unlike the final path constants, so
 * any code can reassign them at runtime. getCookieDomain reads baseDomain on every call. No method
 * here pairs a path with its host; the caller makes that choice.
 */
package com.lantadex.huiyi.common.api;

/**
 * 各接口常量，尽量集中放置在这一个类
 */
public class ApiUrls {
    // =========================== 基础地址 ===========================

    public static String tpsHostUrl = "http://tps.medapp.example/";
    /**
     * Not final, so a reassignment anywhere changes what later readers see. Nothing inside this
     * class reads it or tpsHostUrl.
     */
    public static String cactusUatHostUrl = "https://cactus-uat.medapp.example/";
    /**
     * A bare domain with a trailing slash and no scheme, unlike the other bases. getCookieDomain
     * prepends the scheme, so a new value must keep this form or the result gains a second scheme
     * or loses its slash.
     */
    public static String baseDomain = "medapp.example/";

    /**
     * These getters return literals rather than reading the fields above, so reassigning a field
     * does not change any of them.
     */
    public static String getRouteHost() {
        return "https://route.medapp.example/";
    }

    public static String getRapHost() {
        return "http://rap.medapp.example/";
    }

    /**
     * The only base that names an explicit port (3104). Any path joined to it inherits that port.
     */
    public static String getSpmHost() {
        return "https://spm.medapp.example:3104/";
    }

    public static String getAolseeHost() {
        return "https://aolsee.medapp.example/";
    }

    public static String getSearchHost() {
        return "https://search.medapp.example/";
    }

    public static String getStaticHost() {
        return "https://s.medapp.example/";
    }

    /** The site the app's cookies belong to (every host lies under baseDomain). */
    public static String getCookieDomain() {
        // baseDomain is read at call time, so with the declared value the result is the scheme,
        // the domain and its trailing slash. After a reassignment the result follows the new
        // value.
        return "https://" + baseDomain;
    }

    /**
     * Returns the same literal as getStaticHost but does not call it, so editing one leaves the
     * other unchanged.
     */
    public static String getStaticHostAlt() {
        return "https://s.medapp.example/";
    }

    /**
     * This base already ends in a 'device/' segment, so any path appended to it is taken relative
     * to that segment.
     */
    public static String getDeviceHost() {
        return "https://dc.medapp.example/device/";
    }

    /**
     * Rebuilt from getStaticHost on each call. The literal '{version}' placeholder comes back
     * untouched, because nothing here substitutes it, so the caller has to replace it before use.
     */
    public static String getLeafCorpUrl() {
        return getStaticHost() + "medapp/h5-cli/{version}/leaf-corp.html";
    }

    /**
     * Built the same way as getLeafCorpUrl: the static base plus a page path carrying the same
     * unreplaced '{version}' placeholder.
     */
    public static String getRegTypeUrl() {
        return getStaticHost() + "medapp/h5-cli/{version}/pages/reg-type.html";
    }

    // =========================== 设备相关 ===========================
    public static final String deviceAddExUrl = "user-web/restapi/device/addEx";
    public static final String deviceClearExUrl = "user-web/restapi/device/clearEx";
    public static final String uploadPath = "upload";
    /**
     * Starts with 'device/', the same segment getDeviceHost already ends with. Joining the two
     * would repeat it.
     */
    public static final String uploadVideoToOssUrl = "device/report/uploadVideoToOSS";
    /**
     * Sits under 'aolsee-web/open/', a different service prefix from the device report paths
     * around it.
     */
    public static final String aolseeUploadUrl = "aolsee-web/open/upload";
    public static final String reportListUrl = "user-web/restapi/ytUsers/reportList";
    public static final String latestHistoryDataUrl = "device/report/getLatestHistoryData";
    public static final String commitReportUrl = "device/report/commitReport";
    public static final String queryMetricUrl = "device/report/queryMetric";
    /**
     * The three band entries carry no service prefix at all, unlike the 'user-web/' and
     * 'aolsee-web/' paths.
     */
    public static final String bandBlockOrUnblockUrl = "band/blockOrUnblock";
    public static final String bandSaveDayDataUrl = "band/saveDayData";
    public static final String bandQueryBlockUserUrl = "band/queryBlockUser";

    // =========================== 测量相关 ===========================
    public static final String specialPasswordPath = "tms/h5/specialPassword.php";
    /**
     * The 'tms/h5/' entries name files with a '.php' extension, unlike the extensionless restapi
     * routes.
     */
    public static final String measureDeviceListPath = "tms/h5/measureDeviceList.php";

    // =========================== 认证相关 ===========================
    public static final String loginUrl = "user-web/restapi/common/ytUsers/login";
    /**
     * Whether 'common/' follows 'restapi/' differs from one auth path to another. Every login,
     * registration, validate-code and password entry here has it, but logoutUrl does not, so copy
     * each path exactly as written.
     */
    public static final String appOauthLoginUrl = "user-web/restapi/common/ytUsers/appOauthLogin";
    public static final String appBindPhoneNumUrl = "user-web/restapi/common/ytUsers/appBindPhoneNum";
    public static final String getValidateCodeUrl = "user-web/restapi/common/ytUsers/getValidateCode";
    public static final String regUrl = "user-web/restapi/common/ytUsers/reg";
    public static final String checkIsRegUrl = "user-web/restapi/common/ytUsers/checkIsReg";
    public static final String checkValidateCodeUrl = "user-web/restapi/common/ytUsers/checkValidateCode";
    public static final String updatePasswordUrl = "user-web/restapi/common/ytUsers/updatePassword";
    public static final String logoutUrl = "user-web/restapi/ytUsers/logout";

    /**
     * Uses the same 'aolsee-web/' prefix that aolseeWebPrefix holds, though written out in full.
     */
    public static final String imgSearchUrl = "aolsee-web/imgSearch/find";

    // =========================== 路径常量 ===========================
    public static final String navigatePath = "navigate";

    /**
     * The only absolute URL among the constants. It carries its own scheme and host, so it is used
     * as is and never appended to one of the bases.
     */
    public static final String amapDistrictUrl = "https://restapi.amap.com/v3/config/district";

    // =========================== 服务模块 ===========================
    public static final String corpLocationsPath = "tms/fb/h5-corp-locations.php";
    /**
     * Begins with '/', as cacheUrlsPath does, while most paths here do not. Allow for that when
     * joining it to a base that already ends in '/'.
     */
    public static final String codeScanPath = "/tms/h5/codeScan.php";

    // =========================== 导诊咨询 ===========================
    public static final String doctHelperUrl = "user-web/restapi/common/getDoctHelper";

    // =========================== 广告相关 ===========================
    public static final String openScreenAdUrl = "aolsee-web/adApi/open/findAppOpenScreenAd.json";
    /**
     * The ad paths keep a '.json' suffix as part of the path itself.
     */
    public static final String bannerMinAdUrl = "aolsee-web/adApi/open/findAppBannerMinAd.json";
    public static final String addAdResultUrl = "aolsee-web/adApi/open/addAppAdResult.json";
    public static final String appAdUrl = "aolsee-web/adApi/open/findAppAd.json";

    // =========================== 预约提醒 ===========================
    public static final String remindListUrl = "user-web/restapi/common/ytUsers/remindList";

    // =========================== 孕育 ===========================
    public static final String babyAddUrl = "user-web/restapi/baby/add";
    public static final String babyListUrl = "user-web/restapi/baby/getBabyList";
    public static final String babyUpdateUrl = "user-web/restapi/baby/updateById";
    public static final String babyDetailByIdUrl = "user-web/restapi/baby/detailById";
    public static final String babyDefaultDetailUrl = "user-web/restapi/baby/defaultDetail";
    public static final String updateDefaultBabyUrl = "user-web/restapi/baby/updateDefaultById";
    public static final String listAllBabyVaccineUrl = "user-web/restapi/baby/listAllBabyVaccine";
    public static final String listWillBabyVaccineUrl = "user-web/restapi/baby/listWillBabyVaccine";
    public static final String detailVaccineUrl = "user-web/restapi/baby/detailVaccine";
    /**
     * Unlike the baby restapi routes above it, this is a '.php' page path under 'tms/h5/'.
     */
    public static final String babyHomePageUrl = "tms/h5/baby-homePage.php";

    // =========================== 报告 ===========================
    // 报告列表
    public static final String pacsListUrl = "user-web/restapi/ytUsers/pacsList";
    public static final String viewPacsDetailUrl = "user-web/restapi/ytUsers/viewPacsDetail";
    public static final String viewPatientPacsUrl = "user-web/restapi/ytUsers/viewPatientPacs";
    public static final String inspectListUrl = "user-web/restapi/ytUsers/inspectList";
    public static final String viewMyInspectDetailUrl = "user-web/restapi/ytUsers/viewMyInspectDetail";
    public static final String viewPatientInspectUrl = "user-web/restapi/ytUsers/viewPatientInspect";

    /**
     * All corp routes sit under 'user-web/restapi/common/corp/'. listNew and corpHomeNew are
     * separate routes from list and corpHome, not aliases of them.
     */
    public static final String corpListUrl = "user-web/restapi/common/corp/list";
    public static final String allListUrl = "user-web/restapi/common/corp/allList";
    public static final String corpHomeUrl = "user-web/restapi/common/corp/corpHome";
    public static final String corpHomeNewUrl = "user-web/restapi/common/corp/corpHomeNew";
    public static final String corpListNewUrl = "user-web/restapi/common/corp/listNew";
    public static final String corpListByGroupIdUrl = "user-web/restapi/common/corp/listByGroupId";
    public static final String unionListUrl = "user-web/restapi/common/corp/unionList";
    public static final String corpLeafListUrl = "user-web/restapi/common/corp/leafList";
    public static final String regedDoctListUrl = "user-web/restapi/common/ytUsers/regedDoctList";

    /**
     * These two routes sit directly under 'user-web/restapi/', with neither a 'common/' nor a
     * 'ytUsers/' segment.
     */
    public static final String getGcInquiryDetailUrl = "user-web/restapi/getGcInquiryDetail";
    public static final String getOrderOutLineUrl = "user-web/restapi/getOrderOutLine";

    // =========================== 新闻 ===========================

    public static final String searchCorpAndDoctUrl = "user-web/restapi/common/search/corpAndDoct";
    public static final String newsNoticeUrl = "aolsee-web/open/app/news/notice";
    public static final String classifyListUrl = "aolsee-web/open/app/classify/list";
    public static final String newsPageUrl = "aolsee-web/open/app/news/page";
    public static final String newsTieShiUrl = "aolsee-web/open/app/news/pageTieShi";
    public static final String newsDetailUrl = "aolsee-web/open/app/news/pageDetail";

    public static final String patientListUrl = "user-web/restapi/patient/getList";
    public static final String noBalanceCardListUrl = "user-web/restapi/card/noBalanceList";
    public static final String patientListByScanUrl = "user-web/restapi/ytPatient/getPatientListByScan";
    public static final String cancelScanUrl = "user-web/restapi/common/ytPatient/cancelScan";
    public static final String saveScanChoosePatientUrl = "user-web/restapi/ytPatient/saveScanChoosePatient";
    public static final String cardGetUrl = "user-web/restapi/card/get";
    public static final String payTypeUrl = "user-web/restapi/pay/type";
    public static final String preChargeUrl = "user-web/restapi/account/preCharge";
    /**
     * payQueryStatusUrl, payBillDetailUrl and payBillListUrl share the
     * 'user-web/restapi/pay/query/' stem.
     */
    public static final String payQueryStatusUrl = "user-web/restapi/pay/query/status";

    // =========================== 用户相关 ===========================
    public static final String userMessageUrl = "user-web/restapi/ytUsers/message";
    public static final String imUserInfoUrl = "user-web/restapi/getIMuserinfo";
    public static final String messageSetReadUrl = "user-web/restapi/ytUsers/message/setRead";
    public static final String healthDataListUrl = "user-web/restapi/ytUsers/healthDataList";
    public static final String healthDataDetailUrl = "user-web/restapi/ytUsers/healthDataDetail";
    public static final String breakAppointmentListUrl = "user-web/restapi/ytUsers/breakAppointmentList";
    /**
     * A '.json' file under 'tms/h5/' rather than a restapi route, although it sits among user
     * routes.
     */
    public static final String addHealthDataFormaterUrl = "tms/h5/addHealthDataFormater.json";
    public static final String saveHealthDataUrl = "user-web/restapi/ytUsers/saveHealthData";

    public static final String payBillDetailUrl = "user-web/restapi/pay/query/billdetail";
    public static final String payBillListUrl = "user-web/restapi/pay/query/billlist";

    /**
     * The app message routes share 'aolsee-web/open/app/msg/'. isRejectUrl and msgRejectUrl
     * further down use the same stem.
     */
    public static final String appMsgPageUrl = "aolsee-web/open/app/msg/page";
    public static final String appMsgTypeListUrl = "aolsee-web/open/app/msg/typeList";
    public static final String appMsgSetReadUrl = "aolsee-web/open/app/msg/setRead";
    public static final String babyInspectionAppointmentUrl = "tms/h5/baby-inspectionAppointment.php";
    public static final String canEatUrl = "tms/h5/canEat.php";
    /**
     * Another path with a leading '/'. It joins the same way as codeScanPath.
     */
    public static final String cacheUrlsPath = "/tms/h5/cache-urls.php";

    /**
     * The constant name drops the 'New' that ends the actual route, 'appIndexNew'.
     */
    public static final String appIndexUrl = "user-web/restapi/common/platform/appIndexNew";
    public static final String windowServiceUrl = "user-web/restapi/common/platform/windowService";

    // =========================== 公共路径 ===========================
    public static final String interfacePath = "interface";
    /**
     * These entries are bare names with no '/', unlike the multi-segment endpoint paths.
     */
    public static final String rechargePath = "recharge";
    public static final String reportPath = "report";
    public static final String recordPath = "record";
    public static final String settingPath = "setting";
    public static final String billPath = "bill";
    public static final String appTracePath = "apptrace";
    /**
     * The only multi-segment entry in this group of bare names.
     */
    public static final String spmTracePath = "analysis/apptrace/spm";

    public static final String getValidateCodeByNewMobileUrl = "user-web/restapi/ytUsers/getValidateCodeByNewMobile";
    public static final String checkValidateCodeAndUpdateMobileUrl = "user-web/restapi/ytUsers/checkValidateCodeAndUpdateMobile";

    public static final String waitQueueInfoUrl = "user-web/restapi/ytUsers/getWaitQueueInfo";
    /**
     * The only route under 'galaxy-web/api/', the prefix held in galaxyApiPrefix.
     */
    public static final String addStatisticsUrl = "galaxy-web/api/statistics/addStatistics";
    /**
     * Holds exactly the same path as patientListUrl. The two are separate constants, so editing
     * one does not change the other.
     */
    public static final String patientListAltUrl = "user-web/restapi/patient/getList";

    /**
     * The ESC paths spell the segment in upper case. Keep that case when editing them.
     */
    public static final String escTokenSignUrl = "user-web/restapi/card/ESC/token/sign";
    public static final String escSaveSignNoUrl = "user-web/restapi/card/ESC/saveSignNo";
    public static final String escGetSignNoUrl = "user-web/restapi/card/ESC/getSignNo";
    public static final String hospitalPath = "hospital";
    public static final String healthyRecordPath = "healthyRecord";
    public static final String authenticateTicketUrl = "user-web/restapi/patient/authenticate/ticket";

    public static final String identifyTokenUrl = "user-web/restapi/common/identify/getToken";

    /**
     * None of the paths above is built from these prefix constants. Each one repeats its prefix
     * literally, so changing a prefix here alters no existing path.
     */
    public static final String restApiPrefix = "user-web/restapi/";
    public static final String aolseeWebPrefix = "aolsee-web/";
    /**
     * Matches the five spider routes below, which again write the prefix out in full.
     */
    public static final String spiderApiPrefix = "spider/api/";
    public static final String galaxyApiPrefix = "galaxy-web/api/";

    public static final String regInfoUrl = "user-web/restapi/reservation/reginfo";
    public static final String reservationCountUrl = "user-web/restapi/reservation/countByQuery";
    public static final String cancelAppointRegUrl = "user-web/restapi/reservation/cancelAppointReg";
    public static final String multiDeptsListUrl = "user-web/restapi/common/reservation/multiDeptsList2";

    public static final String searchDoctSchUrl = "user-web/restapi/common/doct/searchDoctSch";
    public static final String regPagesByStatusUrl = "user-web/restapi/reservation/getRegPagesByStatus";
    /**
     * Same tail as regPagesByStatusUrl, but under a 'mockjs/4/' prefix instead of 'user-web/', so
     * it is a different path.
     */
    public static final String mockRegPagesByStatusUrl = "mockjs/4/restapi/reservation/getRegPagesByStatus";

    public static final String spiderNewSearchUrl = "spider/api/newSearch";
    public static final String spiderTipsUrl = "spider/api/getTips";
    public static final String spiderClickUrl = "spider/api/click";
    public static final String spiderHotWordsUrl = "spider/api/queryHotWords";
    public static final String spiderAllSelectionUrl = "spider/api/getAllSelection";

    public static final String inquiryByCodeUrl = "user-web/restapi/ListInquiryByCode";
    public static final String inquiryDoctListUrl = "user-web/restapi/common/ListInquiryDoct";
    public static final String videoTokenUrl = "user-web/restapi/getVideoToken";
    /**
     * The only path under the 'cactus/' prefix. Its neighbours in this group are all under
     * 'user-web/'.
     */
    public static final String inquiryFeeUrl = "cactus/restapi/common/getInquiryFee";
    public static final String hasOrderOnUrl = "user-web/restapi/hasOrderOn";

    /**
     * Old-mobile counterparts of getValidateCodeByNewMobileUrl and
     * checkValidateCodeAndUpdateMobileUrl.
     */
    public static final String getValidateCodeByOldMobileUrl = "user-web/restapi/ytUsers/getValidateCodeByOldMobile";
    public static final String checkValidateCodeOldMobileUrl = "user-web/restapi/ytUsers/checkValidateCodeOldMobile";
    public static final String imUserUrl = "user-web/restapi/getImUser";
    public static final String rcUserByIdUrl = "user-web/restapi/common/getRcUserById";
    public static final String updateRcChatStatusUrl = "user-web/restapi/updateRcChatStatusNew";
    public static final String guideCopyUrl = "user-web/restapi/common/corp/getGuideCopy";
    public static final String restPatientMessageUrl = "user-web/restapi/drugConsult/queryRestPatientMessage";
    public static final String patientEnterChatFirstTimeUrl = "user-web/restapi/common/patientEnterChatFirstTime";
    public static final String reConsultAgainUrl = "user-web/restapi/drugConsult/reConsultAgain";
    public static final String ongoingOrderUrl = "user-web/restapi/getOngoingOrder";
    public static final String reConsultAgainOnChartBottomUrl = "user-web/restapi/drugConsult/reConsultAgainOnChartBottom";
    public static final String updateMedicareListUrl = "user-web/restapi/ytUsers/updateMedicareList";
    public static final String queryMedicareListUrl = "user-web/restapi/ytUsers/queryMedicareList";
    /**
     * These two message routes use the aolsee prefix, while the entries around them use user-web.
     */
    public static final String isRejectUrl = "aolsee-web/open/app/msg/isReject";
    public static final String msgRejectUrl = "aolsee-web/open/app/msg/reject";
    /**
     * A different path from logoutUrl ('logoutUser' versus 'logout'), though both sit under the
     * same 'ytUsers/' segment.
     */
    public static final String logoutUserUrl = "user-web/restapi/ytUsers/logoutUser";
}
