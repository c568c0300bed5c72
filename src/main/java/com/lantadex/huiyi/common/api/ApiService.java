/*
 * Wraps the app's Retrofit service interfaces in static methods that each return an RxJava 2
 * Observable. A typical method picks a service through one of the host getters at the bottom,
 * calls one endpoint, converts the response with HttpResultFunc (or ScanHttpResultFunc or
 * TmsHttpResultFunc), then composes a SchedulersCompat transformer. Some chains add a map step
 * that reshapes the payload for list screens: month headers for reports, a flattened department
 * tree, home windows filtered against the application's bridge list, record action buttons,
 * distances, baby age labels and blacklist rows. Every host getter goes through getService, which
 * keeps one service object per host in a static map. Many requests read the city code from
 * AppConfig or the user id from UserSession when the static method is called, not when the
 * Observable is subscribed.
 */
package com.lantadex.huiyi.common.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.entity.BabyVaccine;
import com.lantadex.huiyi.common.api.entity.SPMData;
import com.lantadex.huiyi.common.api.entity.TicketBean;
import com.lantadex.huiyi.common.api.entity.TokenSign;
import com.lantadex.huiyi.common.api.response.BootPageConfig;
import com.lantadex.huiyi.common.api.response.CacheDate;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.api.response.FuzzySearchVo;
import com.lantadex.huiyi.common.api.response.LoginData;
import com.lantadex.huiyi.common.api.response.MainConfig;
import com.lantadex.huiyi.common.api.response.MeasureList;
import com.lantadex.huiyi.common.api.service.AuthApi;
import com.lantadex.huiyi.common.api.service.HospitalApi;
import com.lantadex.huiyi.common.api.service.OssApi;
import com.lantadex.huiyi.common.api.service.PayApi;
import com.lantadex.huiyi.common.api.service.RechargeApi;
import com.lantadex.huiyi.common.api.service.RecordApi;
import com.lantadex.huiyi.common.api.service.SearchApi;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.DistanceUtils;
import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.Metric;
import com.lantadex.huiyi.devices.entity.OssUrl;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.ui.home.bean.ArchiveData;
import com.lantadex.huiyi.devices.ui.home.bean.LastDeviceInfo;
import com.lantadex.huiyi.home.entity.ADBanner;
import com.lantadex.huiyi.home.entity.ConvertWindowService;
import com.lantadex.huiyi.home.entity.DistrictAreaData;
import com.lantadex.huiyi.home.entity.DoctorItemData;
import com.lantadex.huiyi.home.entity.HomeBannerData;
import com.lantadex.huiyi.home.entity.HomeBottomService;
import com.lantadex.huiyi.home.entity.HomeService;
import com.lantadex.huiyi.home.entity.HomeTopService;
import com.lantadex.huiyi.home.entity.HomeWindowService;
import com.lantadex.huiyi.home.entity.HospitalData;
import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.HospitalLeafData;
import com.lantadex.huiyi.home.entity.HospitalNoticeData;
import com.lantadex.huiyi.home.entity.IMUserInfo;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.entity.RemindData;
import com.lantadex.huiyi.home.entity.RemindItemData;
import com.lantadex.huiyi.hospital.entity.DepartLevelItem;
import com.lantadex.huiyi.hospital.entity.DepartSelectItem;
import com.lantadex.huiyi.hospital.entity.DepartSelectNotice;
import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;
import com.lantadex.huiyi.im.common.entity.UserIMInfo;
import com.lantadex.huiyi.im.entity.ConversationInfo;
import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;
import com.lantadex.huiyi.im.entity.DoctAssist;
import com.lantadex.huiyi.im.entity.GoingOrder;
import com.lantadex.huiyi.im.entity.IMTokenBean;
import com.lantadex.huiyi.im.entity.ImUser;
import com.lantadex.huiyi.im.entity.RestPatientMessage;
import com.lantadex.huiyi.inquiry.entity.ConversationData;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;
import com.lantadex.huiyi.inquiry.entity.InquiryDoctListData;
import com.lantadex.huiyi.inquiry.entity.InquiryFee;
import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;
import com.lantadex.huiyi.inquiry.entity.WaitingQueue;
import com.lantadex.huiyi.message.entity.Message;
import com.lantadex.huiyi.message.entity.MessagePageList;
import com.lantadex.huiyi.message.entity.MessageSetting;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.mine.entity.BillDetail;
import com.lantadex.huiyi.mine.entity.BillList;
import com.lantadex.huiyi.mine.entity.BlackListData;
import com.lantadex.huiyi.mine.entity.BlackListItemDatas;
import com.lantadex.huiyi.mine.entity.HealthyData;
import com.lantadex.huiyi.mine.entity.HealthyDataFormater;
import com.lantadex.huiyi.mine.entity.HealthyRecord;
import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordButtonData;
import com.lantadex.huiyi.mine.entity.RecordData;
import com.lantadex.huiyi.mine.entity.RecordItemData;
import com.lantadex.huiyi.mine.entity.ReportCheckOutItem;
import com.lantadex.huiyi.mine.entity.ReportCheckOutOldItem;
import com.lantadex.huiyi.mine.entity.ReportData;
import com.lantadex.huiyi.mine.entity.ReportDetailCheckoutData;
import com.lantadex.huiyi.mine.entity.ReportDetailImageData;
import com.lantadex.huiyi.mine.entity.ReportImageItem;
import com.lantadex.huiyi.mine.entity.ReportItem;
import com.lantadex.huiyi.mine.filter.RecordFormatter;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.lantadex.huiyi.muying.entity.BabyVaccineDetail;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.entity.InspectionAppointData;
import com.lantadex.huiyi.muying.entity.InspectionRecordData;
import com.lantadex.huiyi.muying.entity.MuYingIndexData;
import com.lantadex.huiyi.news.entity.ClassifysData;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.NewsClassifyData;
import com.lantadex.huiyi.recharge.entity.AccountData;
import com.lantadex.huiyi.recharge.entity.AliPreChargeData;
import com.lantadex.huiyi.recharge.entity.BalanceData;
import com.lantadex.huiyi.recharge.entity.CheckStatusData;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.lantadex.huiyi.recharge.entity.PayTypeData;
import com.lantadex.huiyi.recharge.entity.WeiXinPreChargeData;
import com.lantadex.huiyi.scanner.entity.ScanData;
import com.lantadex.huiyi.search.entity.MainSearchBean;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.lantadex.huiyi.searches.entity.CorpBean;
import com.lantadex.huiyi.searches.entity.DeptsBean;
import com.lantadex.huiyi.searches.entity.DoctsBean;
import com.lantadex.huiyi.searches.entity.HotWordBean;
import com.lantadex.huiyi.searches.entity.JibBean;
import com.lantadex.huiyi.searches.entity.NewsBean;
import com.lantadex.huiyi.searches.entity.SearchResult;
import com.lantadex.huiyi.searches.entity.Selection;
import com.lantadex.huiyi.searches.entity.ZzkBean;
import com.obtaria.framework.data.network.HttpResultFunc;
import com.obtaria.framework.data.network.ScanHttpResultFunc;
import com.obtaria.framework.data.network.TmsHttpResultFunc;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.response.ImgSerach;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;
import com.obtaria.framework.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Every member is static. Callers use ApiService.fetchX(...) and subscribe to the Observable it
 * returns.
 */
public class ApiService {
    /**
     * Only fetchSpmData reads this; it goes in as the last argument of querySpm.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Maps a host string to the last service object built for it. There is one entry per host, so
     * two service classes served from the same host take turns in the same slot (see getService).
     */
    private static Map<String, Object> serviceCache = new HashMap<>();

    // ========= 基础设施 =========

    // 按 host 缓存服务实例，类型不符时重新创建
    public static <T> T getService(String host, Class<T> cls) {
        // The (T) cast is unchecked under erasure, so an object of another interface gets past
        // this line without error. The isAssignableFrom test on the next line is what catches the
        // mismatch.
        T api = (T) serviceCache.get(host);
        // Example: getRechargeApi and getMuYingApi both use getStaticHost(). After
        // getRechargeApi() the entry holds a RechargeApi object. A later getMuYingApi() finds that
        // entry, fails the type test, builds a new ApiService object and overwrites the entry, so
        // the next getRechargeApi() builds again. getUserApi and getChatApi share one class but
        // use different hosts, so they keep separate entries.
        if (api == null || !cls.isAssignableFrom(api.getClass())) {
            api = ApiClient.getInstance().createService(host, cls);
            serviceCache.put(host, api);
        }
        return api;
    }

    // ========= SPM =========

    public static io.reactivex.Observable<SPMData> fetchSpmData(String phone, String code) {
        // Sends phone, code and APP_KEY to the SPM host. HttpResultFunc turns the response into
        // the SPMData payload.
        return getAuthApi()
                .querySpm(phone, code, APP_KEY)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<Object> fetchWithParams(Map<String, String> params) {
        // There is no HttpResultFunc step here, so subscribers get the response as a plain Object.
        // The params map is handed to queryAppTrace as given.
        return getAuthApi()
                .queryAppTrace(params)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 用户 / 扫码 / 就诊人 =========

    public static io.reactivex.Observable<ScanData> scanCode(String code, String cityCode) {
        // Scan-related calls use ScanHttpResultFunc rather than HttpResultFunc. The two confirm
        // calls below convert their Boolean results the same way.
        return getUserApi()
                .getPatientListByScan(code, cityCode)
                .map(new ScanHttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /** The patient chosen after a scan, for the kiosk's login. */
    public static io.reactivex.Observable<Boolean> saveScanChoosePatient(long patientId, String unionId, String uuid) {
        // The long patientId is narrowed by an int cast, so values above Integer.MAX_VALUE wrap;
        // for example, 2147483648 is sent as -2147483648.
        return getUserApi()
                .saveScanChoosePatient((int) patientId, unionId, uuid)
                .map(new ScanHttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<Boolean> checkScan(String code) {
        // Calls the cancelScan endpoint with the scanned code and emits its Boolean result.
        return getUserApi()
                .cancelScan(code)
                .map(new ScanHttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<Boolean> checkScanResult(int status, String code, String cityCode) {
        // Reuses saveScanChoosePatient. Here status fills the int slot that saveScanChoosePatient
        // above fills with the patient id, and code and cityCode fill the two string slots.
        return getUserApi()
                .saveScanChoosePatient(status, code, cityCode)
                .map(new ScanHttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<List<PatientData>> fetchPatients(String phone) {
        // Lists the patients for a phone number. HttpResultFunc produces the List<PatientData>
        // payload.
        return getUserApi()
                .getPatientList(phone)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<List<AccountData>> fetchAccounts(String cityCode) {
        // Always sends true as the second argument of getNoBalanceCards, so callers cannot choose
        // that flag.
        return getUserApi()
                .getNoBalanceCards(cityCode, true)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<BalanceData> fetchBalance(String hospitalId, String patientId) {
        // hospitalId goes first and patientId second, matching getBalanceCard's order.
        return getUserApi()
                .getBalanceCard(hospitalId, patientId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 充值 / 支付 =========

    public static io.reactivex.Observable<PayTypeData> fetchPayTypes(String corpId, String patientId, int type) {
        // corpId, patientId and type are forwarded in that order, and HttpResultFunc yields the
        // PayTypeData payload.
        return getUserApi()
                .getPayTypes(corpId, patientId, type)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<AliPreChargeData> createAliPreCharge(
            String corpId, String patientId, String accountNo, int amount, int payType) {
        // The Alipay and WeChat pre-charge methods send the same five arguments (amount and
        // payType as ints) to different endpoints. They differ only in their payload type.
        return getUserApi()
                .createAliPreCharge(corpId, patientId, accountNo, amount, payType)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<WeiXinPreChargeData> createWeiXinPreCharge(
            String corpId, String patientId, String accountNo, int amount, int payType) {
        return getUserApi()
                .createWeiXinPreCharge(corpId, patientId, accountNo, amount, payType)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<CheckStatusData> checkPayStatus(String token, String cityCode) {
        // token and cityCode go to getPayStatus, and HttpResultFunc yields a CheckStatusData.
        return getUserApi()
                .getPayStatus(token, cityCode)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 科室选择 =========

    public static io.reactivex.Observable<DepartSelectItem> fetchDepartSelect(String cityCode, int deptType) {
        // The explicit type argument on HttpResultFunc makes the stream carry a
        // DepartmentSelectData, which is the type buildDepartSelect takes.
        return getUserApi()
                .listMultiDepartments(cityCode, deptType)
                .map(new HttpResultFunc<DepartmentSelectData>())
                // DepartmentSelectData 转换为 DepartSelectItem
                .map(ApiService::buildDepartSelect)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Builds a two-level list: one level entry for each department group that has children, each
     * holding its children as leaf entries. It returns null when the payload or its
     * multiDeptOutParams is null. In RxJava 2, a null returned from map reaches the subscriber as
     * a NullPointerException error, not as an item.
     */
    static DepartSelectItem buildDepartSelect(DepartmentSelectData departmentSelectData) throws Exception {
        if (departmentSelectData == null) return null;
        DepartmentSelectData.MultiDeptOutParamsData params = departmentSelectData.getMultiDeptOutParams();
        if (params == null) return null;
        List<DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData> outs = params.getDeptOutParams();
        // multiDept is read before the empty check so that the empty result still carries the
        // mode.
        int multiDept = params.getMultiDept();
        // With no groups this returns an item with an empty level list. If groups exist but none
        // has children, the level list is empty as well.
        if (outs == null || outs.isEmpty()) {
            return new DepartSelectItem(multiDept, new ArrayList<DepartLevelItem>());
        }

        List<DepartLevelItem> levels = new ArrayList<>();
        // Collections.sort reorders the response's own list in place, ascending by serialNum. A
        // group with serialNum 2 ends up before one with 5.
        Collections.sort(outs, ApiService::compareDeptOutParams);

        for (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData out : outs) {
            List<DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData> children = out.getChildren();
            // A group without children adds no level, so there can be fewer levels than groups.
            if (children == null || children.isEmpty()) continue;

            List<DepartLevelItem> items = new ArrayList<>();
            // The children are sorted in place by the same rule before they are copied, so leaf
            // order follows serialNum.
            Collections.sort(children, ApiService::compareChildDept);

            for (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData child : children) {
                // Leaf entries use the four-argument constructor: deptName, DeptSimplePY, DeptPY
                // and deptCode of the child.
                DepartLevelItem item = new DepartLevelItem(
                        child.getDeptName(),
                        child.getDeptSimplePY(),
                        child.getDeptPY(),
                        child.getDeptCode()
                );
                items.add(item);
            }
            // multiDept equal to 1 titles the level with bigDeptName. Any other value, such as 0
            // or 2, uses deptName.
            String title = multiDept == 1 ? out.getBigDeptName() : out.getDeptName();
            // Level entries use the five-argument constructor, which also takes the leaf list. The
            // group's own DeptSimplePY, DeptPY and deptCode stay on the level.
            DepartLevelItem level = new DepartLevelItem(title, items,
                    out.getDeptSimplePY(), out.getDeptPY(), out.getDeptCode());
            levels.add(level);
        }
        return new DepartSelectItem(multiDept, levels);
    }

    static int compareDeptOutParams(
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData o1,
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData o2) {
        // Orders by the difference of serial numbers: comparing 3 with 7 gives -4, so the lower
        // number sorts first.
        return o1.getSerialNum() - o2.getSerialNum();
    }

    static int compareChildDept(
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData o1,
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData o2) {
        // Same ascending serialNum rule as compareDeptOutParams, applied to the children of one
        // group.
        return o1.getSerialNum() - o2.getSerialNum();
    }

    public static io.reactivex.Observable<DepartSelectItem> fetchDepartSelectPaged(String cityCode, int deptType, int page) {
        // Passes page to listMultiDepartmentsByType and builds the result with
        // buildDepartSelectAlt.
        return getUserApi()
                .listMultiDepartmentsByType(cityCode, deptType, page)
                .map(new HttpResultFunc<DepartmentSelectData>())
                .map(ApiService::buildDepartSelectAlt)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Same build as buildDepartSelect.
     */
    static DepartSelectItem buildDepartSelectAlt(DepartmentSelectData departmentSelectData) throws Exception {
        if (departmentSelectData == null) return null;
        DepartmentSelectData.MultiDeptOutParamsData params = departmentSelectData.getMultiDeptOutParams();
        if (params == null) return null;
        List<DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData> outs = params.getDeptOutParams();
        // The empty case reads getMultiDept inline, giving the same empty result as
        // buildDepartSelect.
        if (outs == null || outs.isEmpty()) return new DepartSelectItem(params.getMultiDept(), new ArrayList<DepartLevelItem>());
        int multiDept = params.getMultiDept();

        List<DepartLevelItem> levels = new ArrayList<>();
        Collections.sort(outs, ApiService::compareDeptOutParamsAlt);

        for (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData out : outs) {
            List<DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData> children = out.getChildren();
            if (children == null || children.isEmpty()) continue;

            // The children are sorted before the leaf list is created. The statement order differs
            // from buildDepartSelect, but the output is the same.
            Collections.sort(children, ApiService::compareChildDeptAlt);
            List<DepartLevelItem> items = new ArrayList<>();
            for (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData child : children) {
                DepartLevelItem item = new DepartLevelItem(
                        child.getDeptName(),
                        child.getDeptSimplePY(),
                        child.getDeptPY(),
                        child.getDeptCode()
                );
                items.add(item);
            }
            String title = multiDept == 1 ? out.getBigDeptName() : out.getDeptName();
            DepartLevelItem level = new DepartLevelItem(
                    title,
                    items,
                    out.getDeptSimplePY(),
                    out.getDeptPY(),
                    out.getDeptCode()
            );
            levels.add(level);
        }
        return new DepartSelectItem(multiDept, levels);
    }

    static int compareDeptOutParamsAlt(
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData o1,
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData o2) {
        // Gives the same result as compareDeptOutParams. buildDepartSelectAlt sorts with this one.
        return o1.getSerialNum() - o2.getSerialNum();
    }

    static int compareChildDeptAlt(
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData o1,
            DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData o2) {
        // Gives the same result as compareChildDept, used for the children in
        // buildDepartSelectAlt.
        return o1.getSerialNum() - o2.getSerialNum();
    }

    public static io.reactivex.Observable<DepartSelectNotice> fetchDepartNotice(String hospitalId) {
        // Fetches the department guide notice for one hospital id.
        return getUserApi()
                .getDepartmentGuide(hospitalId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 首页 Banner / 服务窗口 / 医生列表 =========

    public static io.reactivex.Observable<HomeBannerData> fetchHomeBanner(String cityCode) {
        // The version argument is the literal cut to its first three characters, so "1.2.0" is
        // sent as "1.2". No SchedulersCompat transformer is composed. observeOn moves only the
        // filtering map onto an io scheduler thread.
        return getUserApi()
                .getHomeBanner(cityCode, "1.2.0".substring(0, 3))
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::filterBannerServices);
    }

    /**
     * Keeps a top window only if its nativeHref, with the query cut off, is in the application's
     * bridge list, or if it has a non-empty href. It modifies the payload in place and returns the
     * same object.
     */
    static HomeBannerData filterBannerServices(HomeBannerData bannerData) throws Exception {
        if (bannerData == null) return null;
        HomeService service = bannerData.getServiceWindows();
        if (service == null) return bannerData;

        List<HomeBottomService> winds = service.getBottomWindowList();
        // With no service windows, or an empty or null bottom list, the top list passes through
        // without filtering.
        if (winds == null || winds.isEmpty()) return bannerData;

        List<HomeTopService> filteredTops = new ArrayList<>();
        List<HomeTopService> tops = service.getTopWindowList();

        // The top list is iterated without a null check. A null top list therefore throws here,
        // and the error goes to the subscriber.
        for (HomeTopService top : tops) {
            if (!TextUtils.isEmpty(top.getNativeHref())) {
                String href = top.getNativeHref();
                // Example: "page/detail?id=3" is cut at the '?' to "page/detail" before the bridge
                // lookup. An href without '?' is looked up whole.
                int pos = href.indexOf("?");
                if (pos >= 0) {
                    href = href.substring(0, pos);
                }
                // 去掉参数后的 nativeHref 在本地桥接列表中时保留
                if (HuiyiApplication.getInstance().getBridgeList().contains(href)) {
                    filteredTops.add(top);
                } else if (!TextUtils.isEmpty(top.getHref())) {
                    filteredTops.add(top);
                }
            } else if (!TextUtils.isEmpty(top.getHref())) {
                filteredTops.add(top);
            }
        }
        // setBottomWindowList writes back the list it read, so only the top list changes.
        service.setTopWindowList(filteredTops);
        service.setBottomWindowList(winds);
        return bannerData;
    }

    public static io.reactivex.Observable<List<ConvertWindowService>> fetchWindowServices(String cityCode) {
        // convertWindowList runs after HttpResultFunc has produced the list of HomeWindowService
        // groups.
        return getUserApi()
                .getHomeWindowServices(cityCode)
                .map(new HttpResultFunc<>())
                .map(ApiService::convertWindowList)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Produces a flat list: one header entry (true, title, value) for each group, followed by that
     * group's kept entries. A group with no entries still adds its header. Empty input returns
     * an empty list.
     */
    static List<ConvertWindowService> convertWindowList(List<HomeWindowService> windowServices) throws Exception {
        if (windowServices == null || windowServices.isEmpty()) return new ArrayList<>();
        List<ConvertWindowService> list = new ArrayList<>();
        for (HomeWindowService sw : windowServices) {
            // Header entries use the three-argument constructor. Window entries below use the
            // (window, value) constructor, so both kinds carry the group's getValue().
            list.add(new ConvertWindowService(true, sw.getTitle(), sw.getValue()));
            List<HomeBottomService> ws = sw.getWindowList();
            if (ws == null || ws.isEmpty()) continue;

            for (HomeBottomService bom : ws) {
                // The keep rule is the same as in filterBannerServices. Example: a group with A
                // (bridged nativeHref), B (unbridged nativeHref and no href) and C (href only)
                // yields [header, A, C].
                if (!TextUtils.isEmpty(bom.getNativeHref())) {
                    String href = bom.getNativeHref();
                    int pos = href.indexOf("?");
                    if (pos >= 0) {
                        href = href.substring(0, pos);
                    }
                    if (HuiyiApplication.getInstance().getBridgeList().contains(href)) {
                        list.add(new ConvertWindowService(bom, sw.getValue()));
                    } else if (!TextUtils.isEmpty(bom.getHref())) {
                        list.add(new ConvertWindowService(bom, sw.getValue()));
                    }
                } else if (!TextUtils.isEmpty(bom.getHref())) {
                    list.add(new ConvertWindowService(bom, sw.getValue()));
                }
            }
        }
        return list;
    }

    public static io.reactivex.Observable<List<DoctorItemData>> fetchDoctorItems(String cityCode) {
        // Lists registered doctors for a city code, unwrapped by HttpResultFunc.
        return getUserApi()
                .getRegisteredDoctors(cityCode)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<HospitalNoticeData> fetchHospitalNotice(String hospitalId) {
        // Unlike most methods here, no SchedulersCompat transformer is composed. The same is true
        // of fetchHospital, fetchHospitalNew and fetchAdBanners.
        return getHospitalApi()
                .fetchNotice(hospitalId)
                .map(new HttpResultFunc<>());
    }

    public static io.reactivex.Observable<HospitalData> fetchHospital(String cityCode) {
        // Requests the hospital home data for cityCode, unwrapped to HospitalData, with no
        // transformer.
        return getUserApi()
                .getCorpHome(cityCode)
                .map(new HttpResultFunc<>());
    }

    public static io.reactivex.Observable<HospitalDataNew> fetchHospitalNew(String cityCode) {
        // The newer hospital-home endpoint. Same call shape as fetchHospital but with the
        // HospitalDataNew payload.
        return getUserApi()
                .getCorpHomeNew(cityCode)
                .map(new HttpResultFunc<>());
    }

    // ========= 报告相关 =========

    public static io.reactivex.Observable<ReportDetailCheckoutData> fetchReportCheckout(String keyword, String patientId) {
        // keyword and patientId select one lab-inspection detail.
        return getUserApi()
                .getInspectDetail(keyword, patientId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ReportDetailImageData> fetchReportImages(String keyword, String patientId) {
        // Same arguments as fetchReportCheckout, sent to the PACS detail endpoint.
        return getUserApi()
                .getPacsDetail(keyword, patientId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ReportData<ReportItem>> fetchReportList(String keyword, String patientId) {
        // Month headers are added on an io scheduler thread (observeOn) before the
        // SchedulersCompat transformer is composed.
        return getUserApi()
                .getInspectList(keyword, patientId)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::groupReportByMonth)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Inserts a ReportCheckOutItem header the first time each month label appears. Items keep
     * their input order and are not sorted, and a label seen before gets no second header. With
     * months X, Y, X, the output is [header X, item1, header Y, item2, item3]. A null or empty
     * list gives a ReportData whose list is null, not empty.
     */
    static ReportData<ReportItem> groupReportByMonth(ReportData<? extends ReportItem> reportData) throws Exception {
        List<? extends ReportItem> items = reportData.getList();
        if (items == null || items.isEmpty()) {
            return new ReportData<>(reportData.getTitle(), null);
        }
        List<ReportItem> list = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ReportItem item = items.get(i);
            String d;
            // A time of 0 is not formatted. Such items all fall under the fixed label "无日期", so
            // they share one header.
            if (item.getTime() == 0) {
                d = "无日期";
            } else {
                d = DateUtils.formatMillis(item.getTime(), "yyyy年MM月");
            }
            if (!dates.contains(d)) {
                ReportItem title = new ReportCheckOutItem(d);
                // At this point, dates.size() + i always equals list.size(): i items plus one
                // header per label so far. The header is therefore appended just before its first
                // item. Example: at i = 2 with one label seen, the list holds 3 entries and the
                // header goes to index 3.
                list.add(dates.size() + i, title);
                dates.add(d);
            }
            list.add(item);
        }
        return new ReportData<>(reportData.getTitle(), list);
    }

    // checkout (old)

    public static io.reactivex.Observable<ReportData<ReportItem>> fetchReportListOld(String keyword, String patientId) {
        // The old endpoint's payload is a bare list, so groupReportByMonthOld receives a List
        // rather than a ReportData.
        return getUserApi()
                .getPatientInspectList(keyword, patientId)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::groupReportByMonthOld)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Same grouping and zero-time rule as groupReportByMonth, but headers are
     * ReportCheckOutOldItem and the result's title is always null.
     */
    static ReportData<ReportItem> groupReportByMonthOld(List<? extends ReportItem> items) throws Exception {
        if (items == null || items.isEmpty()) {
            return new ReportData<>(null, null);
        }
        List<ReportItem> list = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        int size = items.size();

        for (int i = 0; i < size; i++) {
            ReportItem item = items.get(i);
            String d;
            if (item.getTime() == 0) {
                d = "无日期";
            } else {
                d = DateUtils.formatMillis(item.getTime(), "yyyy年MM月");
            }
            if (!dates.contains(d)) {
                ReportItem title = new ReportCheckOutOldItem(d);
                // As in groupReportByMonth, this index equals the current list size, so the header
                // is an append.
                list.add(dates.size() + i, title);
                dates.add(d);
            }
            list.add(item);
        }
        return new ReportData<>(null, list);
    }

    public static io.reactivex.Observable<ReportData<ReportItem>> fetchReportListAlt(String keyword, String patientId) {
        // Image reports use the same keyword and patientId arguments, grouped by
        // groupReportImages.
        return getUserApi()
                .getPacsList(keyword, patientId)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::groupReportImages)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Image variant: headers are ReportImageItem, and time 0 is not special-cased. A zero time is
     * passed to DateUtils.formatMillis like any other value and gets a formatted label.
     */
    static ReportData<ReportItem> groupReportImages(ReportData<? extends ReportItem> reportData) throws Exception {
        List<? extends ReportItem> items = reportData.getList();
        if (items == null || items.isEmpty()) {
            return new ReportData<>(reportData.getTitle(), null);
        }
        List<ReportItem> list = new ArrayList<>();
        List<String> dates = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            ReportItem item = items.get(i);
            String d = DateUtils.formatMillis(item.getTime(), "yyyy年MM月");
            if (!dates.contains(d)) {
                ReportItem title = new ReportImageItem(d);
                // Equal to the current list size, as in the other grouping methods, so the header
                // lands right before its first item.
                list.add(dates.size() + i, title);
                dates.add(d);
            }
            list.add(item);
        }
        return new ReportData<>(reportData.getTitle(), list);
    }

    public static io.reactivex.Observable<ReportData<ReportItem>> fetchReportImageList(String appointId, String patientId) {
        // Takes appointId rather than a keyword. The payload is a bare list grouped by
        // groupReportImagesOld.
        return getUserApi()
                .getPatientPacsList(appointId, patientId)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::groupReportImagesOld)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Same as groupReportImages but for a bare list, so the result's title is always null.
     */
    static ReportData<ReportItem> groupReportImagesOld(List<? extends ReportItem> items) throws Exception {
        if (items == null || items.isEmpty()) {
            return new ReportData<>(null, null);
        }
        List<ReportItem> list = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ReportItem item = items.get(i);
            String d = DateUtils.formatMillis(item.getTime(), "yyyy年MM月");
            if (!dates.contains(d)) {
                ReportItem title = new ReportImageItem(d);
                list.add(dates.size() + i, title);
                dates.add(d);
            }
            list.add(item);
        }
        return new ReportData<>(null, list);
    }

    // ========= 提醒 / 首页列表 =========

    public static io.reactivex.Observable<RemindData> fetchReminds(String cityCode) {
        // Remind entries are reshaped by buildReminds on an io scheduler thread before the
        // transformer.
        return getUserApi()
                .getRemindList(cityCode)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.io())
                .map(ApiService::buildReminds)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Entries with status 0 are skipped, and each kept entry gets the "#c#" marker in its content
     * colored with 0xFF429FFF. Empty input, like input where every entry is skipped, gives a result
     * holding an empty list.
     */
    private static RemindData buildReminds(List<RemindItemData> datas) throws Exception {
        // A null payload is replaced by an empty list, so this method never returns null.
        if (datas == null) datas = new ArrayList<>();
        List<RemindItemData> lists = new ArrayList<>();
        RemindData remindData = new RemindData();
        for (RemindItemData item : datas) {
            if (item.getStatus() == 0) continue;
            // The colored text is stored on the item the server returned, so the response objects
            // are changed in place.
            item.setContentWithColor(StringUtils.replaceAll("#c#", item.getContent(),
                    Color.parseColor("#429fff")));
            lists.add(item);
        }
        remindData.setRemindItemDataList(lists);
        return remindData;
    }

    public static io.reactivex.Observable<List<MultiHeaderEntity>> fetchHeaderList(
            String cityCode, String searchKeyword, String result, String latitude) {
        // The third and fourth parameters, result and latitude, are passed to applyDistance as its
        // lat and lng, in that order. Distances are computed on a computation scheduler thread,
        // and no SchedulersCompat transformer follows.
        return getUserApi()
                .listCorpsByArea(cityCode, searchKeyword)
                .map(new HttpResultFunc<>())
                .observeOn(Schedulers.computation())
                .map(list -> applyDistance(result, latitude, list));
    }

    /**
     * Every entity must be a NewHomeItem, or the cast fails. Returns an empty list on empty input.
     */
    static List<MultiHeaderEntity> applyDistance(String lat, String lng, List<? extends MultiHeaderEntity> entities) throws Exception {
        if (entities == null || entities.isEmpty()) return new ArrayList<>();
        // A new list is built, even though it holds the same objects, because the input is typed
        // List<? extends MultiHeaderEntity> and the return type is List<MultiHeaderEntity>.
        List<MultiHeaderEntity> list = new ArrayList<>();
        for (MultiHeaderEntity entity : entities) {
            NewHomeItem item = (NewHomeItem) entity;
            // DistanceUtils.calculateDistance gets the caller's coordinates first and the item's
            // coordinates second. The result is stored on the item.
            item.setDistance(DistanceUtils.calculateDistance(lat, lng, item.getLat(), item.getLng()));
            list.add(item);
        }
        return list;
    }

    public static io.reactivex.Observable<List<NewHomeItem>> fetchNearbyHomeItems(
            String bindSex, int flag, String lat, String lng) {
        return getUserApi()
                .listCorps(bindSex, flag, (Integer) null)
                .map(new HttpResultFunc<List<NewHomeItem>>())
                .observeOn(Schedulers.computation())
                .map(list -> applyDistanceFirst(lat, lng, list));
    }

    /**
     * Null or empty input is returned as is, not replaced by a new list, unlike applyDistance. The
     * distance is written into the same items.
     */
    static List<NewHomeItem> applyDistanceFirst(String lat, String lng, List<NewHomeItem> items) throws Exception {
        if (items == null || items.size() <= 0) return items;
        for (NewHomeItem item : items) {
            item.setDistance(DistanceUtils.calculateDistance(lat, lng, item.getLat(), item.getLng()));
        }
        return items;
    }

    public static io.reactivex.Observable<List<NewHomeItem>> fetchNearbyItems(
            String hospitalCode, int scheduleType, String lat, String lng) {
        // Same shape as fetchNearbyHomeItems, but lists by group using hospitalCode and
        // scheduleType, with null as the third argument.
        return getUserApi()
                .listCorpsByGroup(hospitalCode, scheduleType, null)
                .map(new HttpResultFunc<List<NewHomeItem>>())
                .observeOn(Schedulers.computation())
                .map(list -> applyDistanceSecond(lat, lng, list));
    }

    /**
     * Works like applyDistanceFirst: null or empty input comes back as given, and distances are
     * set on the received items.
     */
    static List<NewHomeItem> applyDistanceSecond(String lat, String lng, List<NewHomeItem> items) throws Exception {
        if (items == null || items.size() <= 0) return items;
        for (NewHomeItem item : items) {
            item.setDistance(DistanceUtils.calculateDistance(lat, lng, item.getLat(), item.getLng()));
        }
        return items;
    }

    // ========= Record（挂号记录） =========

    public static io.reactivex.Observable<RecordData> fetchRecords(
            String patientId, String bindFlag, int page, int pageStart) {
        // patientId, bindFlag, page and pageStart are forwarded unchanged. fillRecordData then
        // fills display fields on an io scheduler thread.
        return getUserApi()
                .getRegInfo(patientId, bindFlag, page, pageStart)
                .map(new HttpResultFunc<RecordData>())
                .observeOn(Schedulers.io())
                .map(ApiService::fillRecordData)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Fills four display fields on each record from RecordFormatter. It returns null for a null
     * payload, which RxJava 2 turns into an error; an empty data list returns the payload
     * unchanged.
     */
    static RecordData fillRecordData(RecordData recordData) throws Exception {
        if (recordData == null) return null;
        List<RecordItemData> list = recordData.getData();
        if (list == null || list.isEmpty()) return recordData;
        for (RecordItemData item : list) {
            item.setDoctorType(RecordFormatter.typeLabel(item.getType()));
            item.setDate(RecordFormatter.formatAppointmentTime(item.getMedBegTime(), item.getMedAmPm()));
            // recordType must be set before the next line, because statusColor reads it back
            // through getRecordType.
            item.setRecordType(RecordFormatter.resolveStatus(item.getRegMode(), item.getStatus(), item.getStatusDes()));
            item.setRecordTypeColor(RecordFormatter.statusColor(item.getRecordType()));
        }
        return recordData;
    }

    public static io.reactivex.Observable<Boolean> cancelRecord(String cityCode, String token) {
        // cityCode and token go to cancelAppointment, and the Boolean payload is unwrapped.
        return getUserApi()
                .cancelAppointment(cityCode, token)
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<NewRecordData> fetchNewRecords(int page, int pageSize, int bindFlag) {
        // page, pageSize and bindFlag go to getRegPagesByStatus on the route host, and
        // fillNewRecordButtons decorates the page on an io scheduler thread.
        return getUserApi()
                .getRegPagesByStatus(page, pageSize, bindFlag)
                .map(new HttpResultFunc<NewRecordData>())
                .observeOn(Schedulers.io())
                .map(ApiService::fillNewRecordButtons)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Decorates each record with doctor type, date, status color and an ordered list of action
     * buttons. It returns null when the payload or its regPages is null; an empty records list
     * passes through.
     */
    static NewRecordData fillNewRecordButtons(NewRecordData recordData) throws Exception {
        if (recordData == null) return null;
        NewRecordData.RegPagesBean regPages = recordData.getRegPages();
        if (regPages == null) return null;
        List<NewRecordData.RegPagesBean.RecordsBean> list = regPages.getRecords();
        if (list == null || list.isEmpty()) return recordData;

        for (NewRecordData.RegPagesBean.RecordsBean recordsBean : list) {
            recordsBean.setDoctorType(RecordFormatter.typeLabel(recordsBean.getType()));
            recordsBean.setDate(RecordFormatter.formatAppointmentTime(
                    recordsBean.getMedBegTime(), recordsBean.getMedAmPm()));
            // The color is first derived from statusDes. If the record is relabelled below, it is
            // recomputed.
            recordsBean.setRecordTypeColor(RecordFormatter.statusColor(recordsBean.getStatusDes()));

            // Buttons are appended in a fixed order of codes: 9, 3, 7, 6, then the cancel slot,
            // then 4, 5, 0. A record flagged for evaluate and pay gets [3, 4].
            List<RecordButtonData> buttons = new ArrayList<>();
            if (recordsBean.isCanAppendEvaluate()) {
                buttons.add(new RecordButtonData(9, "追加评价"));
            }
            if (recordsBean.isCanEvaluate()) {
                buttons.add(new RecordButtonData(3, "就诊评价"));
            }
            if (recordsBean.isCanRegAgain()) {
                buttons.add(new RecordButtonData(7, "重新挂号"));
            }
            if (recordsBean.isCanAppointRegSecondTime()) {
                buttons.add(new RecordButtonData(6, "再次预约"));
            }
            if (recordsBean.isCanCancel()) {
                // For regMode 1, a code 1 button is added only while status is not 401 and the
                // current time is before medDateEnd. Otherwise statusDes becomes "未取号", the color
                // is recomputed and a code 0 "再次预约" button is added. A record that also has
                // canAppointRegAgain then carries two code 0 buttons. Example: status 401 takes
                // the relabel branch even with time left.
                if (recordsBean.getRegMode() == 1) {
                    if (recordsBean.getStatus() != 401
                            && System.currentTimeMillis() < recordsBean.getMedDateEnd()) {
                        buttons.add(new RecordButtonData(1, "取消预约"));
                    } else {
                        recordsBean.setStatusDes("未取号");
                        recordsBean.setRecordTypeColor(RecordFormatter.statusColor(recordsBean.getStatusDes()));
                        buttons.add(new RecordButtonData(0, "再次预约"));
                    }
                } else {
                    // Any regMode other than 1 gets the code 2 button, with no status or time
                    // check.
                    buttons.add(new RecordButtonData(2, "取消订单"));
                }
            }
            if (recordsBean.isCanPay()) {
                buttons.add(new RecordButtonData(4, "去支付"));
            }
            if (recordsBean.isCanQueue()) {
                buttons.add(new RecordButtonData(5, "叫号队列"));
            }
            if (recordsBean.isCanAppointRegAgain()) {
                buttons.add(new RecordButtonData(0, "重新预约"));
            }
            recordsBean.setRecordButtonDatas(buttons);
        }
        return recordData;
    }

    public static io.reactivex.Observable<Integer> fetchCount(int type, String cityCode) {
        // type and cityCode go to countReservations, which yields an Integer count.
        return getUserApi()
                .countReservations(type, cityCode)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<NewRecordData> fetchPatientRecords(String patientId, int page, int pageSize, int bindFlag) {
        // This version goes through getRecordApi (the RAP host) and adds patientId before the
        // paging arguments.
        return getRecordApi()
                .getRegPagesByStatus(patientId, page, pageSize, bindFlag)
                .map(new HttpResultFunc<NewRecordData>())
                .observeOn(Schedulers.io())
                .map(ApiService::fillPatientRecordButtons)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Differs from fillNewRecordButtons in three ways: there is no code 9 button, regMode 1 always
     * gets code 1 without checking status or medDateEnd, and statusDes is never rewritten.
     */
    static NewRecordData fillPatientRecordButtons(NewRecordData recordData) throws Exception {
        if (recordData == null) return null;
        NewRecordData.RegPagesBean regPages = recordData.getRegPages();
        if (regPages == null) return null;
        List<NewRecordData.RegPagesBean.RecordsBean> list = regPages.getRecords();
        if (list == null || list.isEmpty()) return recordData;

        for (NewRecordData.RegPagesBean.RecordsBean recordsBean : list) {
            recordsBean.setDoctorType(RecordFormatter.typeLabel(recordsBean.getType()));
            recordsBean.setDate(RecordFormatter.formatAppointmentTime(
                    recordsBean.getMedBegTime(), recordsBean.getMedAmPm()));
            recordsBean.setRecordTypeColor(RecordFormatter.statusColor(recordsBean.getStatusDes()));

            List<RecordButtonData> buttons = new ArrayList<>();
            if (recordsBean.isCanEvaluate()) {
                buttons.add(new RecordButtonData(3, "就诊评价"));
            }
            if (recordsBean.isCanRegAgain()) {
                buttons.add(new RecordButtonData(7, "重新挂号"));
            }
            if (recordsBean.isCanAppointRegSecondTime()) {
                buttons.add(new RecordButtonData(6, "再次预约"));
            }
            if (recordsBean.isCanCancel()) {
                if (recordsBean.getRegMode() == 1) {
                    buttons.add(new RecordButtonData(1, "取消预约"));
                } else {
                    buttons.add(new RecordButtonData(2, "取消订单"));
                }
            }
            if (recordsBean.isCanPay()) {
                buttons.add(new RecordButtonData(4, "去支付"));
            }
            if (recordsBean.isCanQueue()) {
                buttons.add(new RecordButtonData(5, "叫号队列"));
            }
            if (recordsBean.isCanAppointRegAgain()) {
                buttons.add(new RecordButtonData(0, "重新预约"));
            }
            recordsBean.setRecordButtonDatas(buttons);
        }
        return recordData;
    }

    // ========= 新闻 =========

    public static io.reactivex.Observable<List<ClassifysData>> fetchNewsClassifys(String majorCode) {
        // The news calls compose applyIoSchedulers rather than the executor transformer used by
        // the record calls.
        return getHospitalApi()
                .fetchClassifyList(majorCode)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<NewsClassifyData> fetchNewsByClassify(int classifyId, int page, int pageSize) {
        // classifyId, page and pageSize are passed to fetchNewsPage in that order.
        return getHospitalApi()
                .fetchNewsPage(classifyId, page, pageSize)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<MyNewsClassifyData> fetchMyNewsClassify(
            Integer classifyId, String keyword, Integer page, int pageSize, int sort) {
        // The default city code, not the current one, is appended as the last argument. classifyId
        // and page are boxed, so callers can pass null for them.
        return getHospitalApi()
                .fetchMyNewsPage(classifyId, keyword, page, pageSize, sort, AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    // ========= 消息中心 =========

    public static io.reactivex.Observable<List<Message>> fetchMessages(String token) {
        return getUserApi()
                .getMessages(token, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<List<Message>>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    // ========= 图片上传 =========
    public static io.reactivex.Observable<ApiResponse> uploadImageWithToken(File file) {
        // The token and timestamp parts are text/plain bodies built by buildTextBody and sent as a
        // part map beside the file.
        Map<String, RequestBody> map = new HashMap<>();
        // The time is read once and used for both the token and the timestamp part, so the two
        // always match.
        long millis = System.currentTimeMillis();
        map.put("token", buildTextBody(
                // 盐值加时间戳做 MD5 作为校验 token
                MD5.StringToMD5("YOUR_TOKEN_SALT" + millis))
        );
        map.put("timestamp", buildTextBody(String.valueOf(millis)));

        // The file is sent as image/jpg under form field "file" with its own file name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return getHospitalApi()
                .uploadWithParts(part, map)
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<OssUrl>> uploadOssFile(String path) {
        // The file is sent with the generic multipart/form-data type under field "file". The raw
        // ApiResponse<OssUrl> is returned without HttpResultFunc.
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return getOssApi()
                .uploadVideoToOss(part)
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static RequestBody buildTextBody(String s) {
        // Wraps a string as a text/plain request body. Used for the token and timestamp fields of
        // uploadImageWithToken.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    // ========= 配置 =========

    public static io.reactivex.Observable<MainConfig> fetchMainConfig() {
        // The static host returns the MainConfig body directly, with no HttpResultFunc step.
        return getRechargeApi().fetchMainConfig()
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<JsonObject> fetchJsonByName(String name) {
        // name goes to fetchSpecialPassword, and the body arrives as a Gson JsonObject for the
        // caller to read.
        return getRechargeApi().fetchSpecialPassword(name)
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<JsonObject> fetchJsonConfig() {
        // Sends the fixed literal "json" to fetchCorpLocations and returns the body as a
        // JsonObject.
        return getRechargeApi().fetchCorpLocations("json")
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    // ========= 启动页 / 广告 =========

    public static io.reactivex.Observable<BootPageConfig> fetchBootPage(String majorCode, String cityCode) {
        // majorCode and cityCode select the boot page, which is unwrapped to BootPageConfig.
        return getHospitalApi()
                .findAppOpenScreenAd(majorCode, cityCode)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<List<ADBanner>> fetchAdBanners(String majorCode, String cityCode) {
        // No scheduler transformer is composed here, unlike fetchBootPage just above.
        return getHospitalApi()
                .fetchBannerAds(majorCode, cityCode)
                .map(new HttpResultFunc<>());
    }

    // ========= 首屏广告 =========

    public static io.reactivex.Observable<String> reportAdResult(long adId) {
        // Always reports the value 1 as the result for the given ad id.
        return getHospitalApi()
                .addAppAdResult(adId, 1)
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<AppAd> fetchAppAd(long timestamp, String token) {
        // The current city code is read when this method is called and sent as the third argument.
        return getHospitalApi()
                .findAppAd(timestamp, token, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 城市选择全量数据、模糊搜索 =========

    public static io.reactivex.Observable<CitysData> fetchCitys() {
        // Loads the full city and hospital list in one request, unwrapped to CitysData.
        return getUserApi().getUnionCorps()
                .map(new HttpResultFunc<CitysData>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<FuzzySearchVo> fuzzySearch(String input, String cityKey, String op) {
        // The two search calls here compose applyComputationSchedulers. input, cityKey and op are
        // forwarded unchanged.
        return getUserApi().searchDoctorSchedule(input, cityKey, op)
                .map(new HttpResultFunc<FuzzySearchVo>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<MainSearchBean> searchMain(String word, String op) {
        // word and op go to searchCorpAndDoctor, unwrapped to MainSearchBean.
        return getUserApi().searchCorpAndDoctor(word, op)
                .map(new HttpResultFunc<MainSearchBean>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 登录相关接口 =========

    public static io.reactivex.Observable<Response<ApiResponse<LoginData>>> loginPhone(String phoneNum, String password) {
        // Login results come wrapped in a retrofit2 Response, so callers can read the HTTP status
        // and headers as well as the ApiResponse body. There is no HttpResultFunc step.
        return getUserApi().loginByPhone(phoneNum, password, AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Response<ApiResponse<LoginData>>> loginByOauth(
            String openId, String accessToken, String openUnionid, String appId) {
        // The four OAuth values are forwarded unchanged, and the result keeps the Response wrapper
        // like loginPhone.
        return getUserApi().loginByOauth(openId, accessToken, openUnionid, appId)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Response<ApiResponse>> bindPhoneByOauth(
            String phoneNum, String phoneCode, String appId, String openId,
            String openUnionid, String accessToken, String password) {
        // The fixed literal "Android" goes in the seventh position, between accessToken and
        // password.
        return getUserApi().bindPhoneNumByApp(phoneNum, phoneCode, appId, openId,
                        openUnionid, accessToken, "Android", password)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendValidateCode(String phoneNum, int msgSendScene) {
        // The current city code goes between the phone number and msgSendScene.
        return getUserApi().sendValidateCode(phoneNum, AppConfig.getInstance().getCurrentCityCode(), msgSendScene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendValidateCodeWithCaptcha(
            String phoneNum, int msgSendScene, String sessionId, String sig, String token, String scene) {
        // Same as sendValidateCode, with sessionId, sig, token and scene added after msgSendScene,
        // and sent to getValidateCode.
        return getUserApi().getValidateCode(phoneNum, AppConfig.getInstance().getCurrentCityCode(),
                msgSendScene, sessionId, sig, token, scene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<String> register(String phoneNum, String password, String valCode) {
        // Sends the fixed platform literal "Android" last and unwraps the reply to a String.
        return getUserApi().registerUser(phoneNum, password, valCode,
                        AppConfig.getInstance().getCurrentCityCode(), "Android")
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<Boolean>> checkRegistered(String clientId) {
        // Returns the raw ApiResponse<Boolean>, so the caller reads the flag from the envelope.
        return getUserApi()
                .checkRegistered(clientId, AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> checkValidateCode(String phoneNum, String valCode) {
        // phoneNum, valCode and the current city code are sent. The raw ApiResponse is returned.
        return getUserApi().checkValidateCode(phoneNum, valCode, AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> updatePassword(String phoneNum, String password, String valCode) {
        // phoneNum, password, valCode and the current city code go to updatePassword.
        return getUserApi().updatePassword(phoneNum, password, valCode, AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendOldMobileCode(boolean isApp, int msgSendScene) {
        // isApp and msgSendScene are forwarded. No city code is sent in this group of
        // mobile-number calls.
        return getUserApi().sendOldMobileCode(isApp, msgSendScene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendOldMobileCodeWithCaptcha(
            boolean isApp, int msgSendScene, String sessionId, String sig, String token, String scene) {
        // Captcha form of sendOldMobileCode, adding sessionId, sig, token and scene.
        return getUserApi().sendOldMobileCodeWithCaptcha(isApp, msgSendScene, sessionId, sig, token, scene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<String> checkOldMobileCode(String valCode) {
        // Unlike its neighbours, this call unwraps the reply to a String with HttpResultFunc.
        return getUserApi().checkOldMobileCode(valCode)
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendNewMobileCode(boolean isApp, String phoneNum, String checkToken, int msgSendScene) {
        // Takes a checkToken string along with the new phone number and returns the raw
        // ApiResponse.
        return getUserApi().sendNewMobileCode(isApp, phoneNum, checkToken, msgSendScene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> sendNewMobileCodeWithCaptcha(
            boolean isApp, String phoneNum, String checkToken, int msgSendScene, String sessionId,
            String sig, String token, String scene) {
        // Captcha form of sendNewMobileCode, with the four captcha values appended after
        // msgSendScene.
        return getUserApi().sendNewMobileCodeWithCaptcha(isApp, phoneNum, checkToken, msgSendScene, sessionId, sig, token, scene)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> verifyAndUpdateMobile(String phoneNum, String token, String valCode) {
        // phoneNum, token and valCode are sent in that order to verifyAndUpdateMobile.
        return getUserApi().verifyAndUpdateMobile(phoneNum, token, valCode)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> addDeviceToken(String deviceTokens) {
        // The platform literal here is lower-case "android", followed by the current city code.
        return getUserApi()
                .addDeviceEx(deviceTokens, "android", AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> clearDeviceToken() {
        // Takes no arguments and returns the raw ApiResponse of clearDeviceEx.
        return getUserApi().clearDeviceEx()
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<CacheDate> fetchCacheDate(String babyId) {
        // Goes through getMuYingApi, which shares the static host's cache slot with
        // getRechargeApi.
        return getMuYingApi().getCacheUrls(babyId)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Boolean> fetchStatusFlag(String key) {
        // Calls setMessagesRead with key and the current city code, unwrapping the Boolean result.
        return getUserApi().setMessagesRead(key, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<UpdateChatStatus> updateChatStatus(String orderId, String status, int flag) {
        // orderId, status and flag are forwarded, and the payload is unwrapped to
        // UpdateChatStatus.
        return getUserApi().updateChatStatus(orderId, status, flag)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 黑名单 =========

    public static io.reactivex.Observable<List<BlackListData>> fetchBlackList(String appointId) {
        // Returns the blacklist groups as received, without building rows.
        return getUserApi().getBreakAppointmentList(appointId)
                .map(new HttpResultFunc<List<BlackListData>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<BlackListItemDatas>> fetchBlackListItems(String appointId) {
        // Same endpoint as fetchBlackList, but the groups are flattened into typed rows by
        // buildBlackItems on an io scheduler thread.
        return getUserApi().getBreakAppointmentList(appointId)
                .map(new HttpResultFunc<List<BlackListData>>())
                .observeOn(Schedulers.io())
                .map(ApiService::buildBlackItems)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    /**
     * Flattens blacklist groups into typed rows: item type 0 for a period header, 1 for a shown
     * entry, 2 for an entry folded away, 3 for the fold row holding those, and 4 for the row
     * closing each group. Empty or null input gives an empty list.
     */
    static List<BlackListItemDatas> buildBlackItems(List<BlackListData> datas) throws Exception {
        List<BlackListItemDatas> list = new ArrayList<>();
        if (datas == null || datas.isEmpty()) return list;
        for (int i = 0; i < datas.size(); i++) {
            BlackListData data = datas.get(i);
            int num = data.getNum();
            boolean flag = data.isBlackFlag();
            String start = data.getBlackStartTime();
            String end = data.getBlackEndTime();
            // The period row is added only when both start and end are non-empty. Otherwise the
            // group starts directly with its entries.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                list.add(new BlackListItemDatas(
                        0,
                        flag,
                        i,
                        String.format("黑名单时期：%s 至 %s", start, end),
                        num,
                        data.getName()));
            }
            List<BlackListItemDatas> blacks = data.getBlacks();
            // A null entry list becomes empty, so the group still gets its closing type 4 row.
            if (blacks == null) blacks = new ArrayList<>();
            if (blacks != null && !blacks.isEmpty()) {
                for (BlackListItemDatas black : blacks) {
                    black.setBlackFlag(flag);
                    // Each entry gets its group's index i, flag and num, so the entries of one
                    // group share one headerId.
                    black.setHeaderId(i);
                    black.setCount(num);
                    black.setItemType(1);
                }
            }
            // 超过 3 条时只展示前 3 条，其余收进折叠项
            if (blacks.size() > 3) {
                List<BlackListItemDatas> visible3 = new ArrayList<>();
                List<BlackListItemDatas> more = new ArrayList<>();
                // Example with 5 entries: entries 0–2 stay type 1, and entries 3–4 become type 2
                // inside one type 3 row, so the rows are [header, e0, e1, e2, fold(e3, e4), end].
                // Exactly 3 entries take the else branch and get no fold row.
                for (int j = 0; j < blacks.size(); j++) {
                    BlackListItemDatas item = blacks.get(j);
                    if (j < 3) {
                        item.setItemType(1);
                        visible3.add(item);
                    } else {
                        item.setItemType(2);
                        more.add(item);
                    }
                }
                list.addAll(visible3);
                list.add(new BlackListItemDatas(3, more));
                list.add(new BlackListItemDatas(4, null));
            } else {
                list.addAll(blacks);
                // Groups of three or fewer entries, including empty ones, still end with a type 4
                // row.
                list.add(new BlackListItemDatas(4, null));
            }
        }
        return list;
    }

    // ========= 宝宝相关 =========

    public static io.reactivex.Observable<ApiResponse<HealthyData>> fetchHealthyData(String year, String month, String babyId, String shopId) {
        String start = null;
        String end = null;
        // start and end stay null unless both year and month are non-empty. In that case year +
        // month, year first with no separator, is handed to DateUtils for the month's first and
        // last dates.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            String time = year + month;
            start = DateUtils.getMonthStartDate(time);
            end = DateUtils.getMonthEndDate(time);
        }
        return getUserApi()
                .getHealthDataList(babyId, start, end, shopId)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<HealthyRecord> fetchHealthyRecord(long babyId, String recordId) {
        // babyId goes as a long with recordId, and the reply is unwrapped to HealthyRecord.
        return getUserApi().getHealthDataDetail(babyId, recordId)
                .map(new HttpResultFunc<HealthyRecord>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Boolean> addHealthData(String patientId) {
        // patientId goes to saveHealthData, and the Boolean result is unwrapped.
        return getUserApi().saveHealthData(patientId)
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<HealthyDataFormater> getHealthDataFormater() {
        // Reads from the static host through getMuYingApi. The body is the HealthyDataFormater
        // itself, with no HttpResultFunc.
        return getMuYingApi().getHealthDataFormater()
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<BillDetail> fetchBillDetail(String openId, long medId) {
        // The arguments reach getBillDetail in the opposite order to this method's parameters:
        // medId first, then openId.
        return getUserApi().getBillDetail(medId, openId)
                .map(new HttpResultFunc<BillDetail>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<BillList> fetchBillList(int page, int pageSize, String appointId) {
        // page, pageSize and appointId are forwarded, and the reply is unwrapped to BillList.
        return getUserApi().getBillList(page, pageSize, appointId)
                .map(new HttpResultFunc<BillList>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<NewHomeItem>> fetchNewHomeItems(String cityCode) {
        // Lists hospitals for cityCode as NewHomeItem without computing distances, unlike
        // fetchNearbyHomeItems.
        return getUserApi().listNewCorps(cityCode)
                .map(new HttpResultFunc<List<NewHomeItem>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 消息中心 =========

    public static io.reactivex.Observable<List<MessageType>> fetchMessageTypes() {
        // A null or empty user id is sent as "", while fetchMessagePage and fetchOneFlag pass
        // getUserId() as is.
        return getHospitalApi()
                .fetchMsgTypeList(AppConfig.getInstance().getCurrentCityCode(),
                        TextUtils.isEmpty(UserSession.getInstance().getUserId())
                                ? ""
                                : UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<List<MessageType>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<MessagePageList> fetchMessagePage(int page, int pageSize, int typeId) {
        // Paging arguments and typeId sit between the current city code and the user id.
        return getHospitalApi()
                .fetchMsgPage(AppConfig.getInstance().getCurrentCityCode(), page, pageSize, typeId,
                        UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<MessagePageList>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Boolean> fetchOneFlag(int id) {
        // Marks one message read by id for the current user id, unwrapping the Boolean result.
        return getHospitalApi()
                .setMsgRead(id, UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<InspectionAppointData>> getInspectionAppointList() {
        // This endpoint's reply goes through TmsHttpResultFunc instead of HttpResultFunc, and
        // fillInspectionDates then adds dates.
        return getMuYingApi()
                .getInspectionAppointments()
                .map(new TmsHttpResultFunc<>())
                .map(ApiService::fillInspectionDates)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    /**
     * For each appointment, it builds a date window from the session timestamp and weekNum. The
     * begin date uses -(40 - weekNum) - 1 weeks and 1 day; the end date uses -(40 - weekNum) weeks
     * and 0 days. For weekNum 12, that is (-29 weeks, +1 day) and (-28 weeks, 0 days). Null or
     * empty input is returned as given, and items are changed in place.
     */
    private static List<InspectionAppointData> fillInspectionDates(
            List<InspectionAppointData> datas) throws Exception {
        if (datas == null || datas.isEmpty()) return datas;
        // The timestamp is read once per call, so every item in one response shares the same base
        // time.
        long time = UserSession.getInstance().getTimestamp();
        for (InspectionAppointData data : datas) {
            int weekNum = data.getWeekNum();
            String begin = DateUtils.getDateAfterWeeksAndDays(time, -(40 - weekNum) - 1, 1);
            String end = DateUtils.getDateAfterWeeksAndDays(time, -(40 - weekNum), 0);
            data.setBeginTime(begin);
            data.setEndTime(end);
        }
        return datas;
    }

    public static io.reactivex.Observable<List<InspectionRecordData>> fetchInspectionRecords(
            String patientId, String beginTime, String endTime) {
        // patientId and the begin and end times are forwarded unchanged, and the list is
        // unwrapped.
        return getUserApi()
                .getInspectionRecords(patientId, beginTime, endTime)
                .map(new HttpResultFunc<List<InspectionRecordData>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Object> submitAppointment(
            String patientId, String medDate, String amPmFlag,
            int regType, String doctorCode, String phone, String remark) {
        // The full variant sends 0 in the second position and createBabyInfo sends 1. The
        // cancel pair follows the same 0/1 split.
        return getUserApi()
                .updateBabyInfo(patientId, 0, medDate, amPmFlag, regType, doctorCode, phone, remark)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Object> createBabyInfo(
            String patientId, String doctorCode, String amPmFlag, String phone) {
        // The second argument here is 1, and doctorCode comes before amPmFlag in this call.
        return getUserApi()
                .addBabyPregnancyInfo(patientId, 1, doctorCode, amPmFlag, phone)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Object> cancelAppointment(
            String bindFlag, String hospitalCode, String openId, int regType,
            String doctorCode, String remark, String registerId) {
        return getUserApi()
                .addBaby(bindFlag, 0, hospitalCode, openId, regType, doctorCode, remark, registerId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Object> updateBabyInfo(
            String bindFlag, String hospitalCode, String doctorCode, String reason) {
        return getUserApi()
                .updateBabyPregnancyInfo(bindFlag, 1, hospitalCode, doctorCode, reason)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<BabyDetailData>> fetchBabyDetail(String babyId) {
        // Returns the raw ApiResponse<BabyDetailData>. getBabyDetail below unwraps a similar
        // payload instead.
        return getUserApi()
                .getDefaultBabyDetail(babyId)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<MuYingIndexData> fetchMuYingIndex(int babyId) {
        // Takes an int babyId and reads the page from the static host without HttpResultFunc.
        return getMuYingApi()
                .getBabyHomePage(babyId)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<String> uploadBabyHead(File file) {
        // Unlike uploadImageWithToken, the timestamp and MD5 token go as separate arguments. The
        // description part is the text "baby_head_img" sent with the image/jpg type, and the reply
        // is unwrapped to a String.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        long millis = System.currentTimeMillis();
        return getHospitalApi()
                .uploadWithDescription(part,
                        RequestBody.create(MediaType.parse("image/jpg"), "baby_head_img"),
                        millis,
                        MD5.StringToMD5("YOUR_TOKEN_SALT" + millis))
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<CanEatData> getCanEatData() {
        // Read from the static host and emitted as the CanEatData body, with no HttpResultFunc.
        return getMuYingApi()
                .getCanEatData()
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 宝宝列表 =========

    public static io.reactivex.Observable<List<BabyListData.BabyListBean>> fetchBabyList(String appointId) {
        return getUserApi()
                .getBabyList(appointId)
                .map(new HttpResultFunc<BabyListData>())
                .map(ApiService::buildBabyList)
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    /**
     * Builds one list: born babies first, labelled by days since birth, then expected babies,
     * labelled by pregnancy week and day. A null payload gives null, which RxJava 2 reports as an
     * error. A null inner list is skipped.
     */
    static List<BabyListData.BabyListBean> buildBabyList(
            BabyListData babyListData) throws Exception {
        if (babyListData == null) return null;
        List<BabyListData.BabyListBean> babies = babyListData.getBabyList();
        List<BabyListData.BabyListBean> list = new ArrayList<>();
        if (babies != null && !babies.isEmpty()) {
            for (BabyListData.BabyListBean baby : babies) {
                long diff = System.currentTimeMillis() - baby.getBirthday();
                // 8.64E07F is the number of milliseconds in a day. The float quotient is rounded
                // to the nearest day, so a birthday 36 hours ago shows day 2.
                int days = Math.round(diff / 8.64E07F);
                baby.setDateInfo("出生第" + days + "天");
                list.add(baby);
            }
        }
        List<BabyListData.BabyListBean> preBabies = babyListData.getPreBabyList();
        if (preBabies != null && !preBabies.isEmpty()) {
            for (BabyListData.BabyListBean bean : preBabies) {
                // The long division truncates to whole days before Math.round sees the value, so
                // 1.9 days until the due date counts as 1.
                int diff =
                        Math.round((bean.getPreProductionTime() - System.currentTimeMillis()) / 86400000L);

                // Remaining days are subtracted from 280 (40 weeks of 7 days). A due date 30 days
                // away gives 250, shown as 35 weeks and 5 days. Ten days past the due date gives
                // 290, shown as 41 weeks and 3 days. A due date more than 280 days away makes both
                // parts negative, and they are clamped to 0.
                int weeks = (280 - diff) / 7;
                int days = (280 - diff) % 7;
                if (weeks < 0) weeks = 0;
                if (days < 0) days = 0;
                // Uses the device's default locale for the %d numbers.
                bean.setDateInfo(String.format(Locale.getDefault(), "孕%d周零%d天", weeks, days));
                list.add(bean);
            }
        }
        return list;
    }

    public static io.reactivex.Observable<Object> setHomeBaby(String patientId) {
        // patientId goes to updateDefaultBaby, and the untyped payload is emitted as an Object.
        return getUserApi()
                .updateDefaultBaby(patientId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<BabyDetailData> getBabyDetail(String patientId) {
        // Same kind of detail as fetchBabyDetail, but unwrapped to BabyDetailData by
        // HttpResultFunc.
        return getUserApi()
                .getBabyDetail(patientId)
                .map(new HttpResultFunc<BabyDetailData>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 新闻分类 =========

    public static io.reactivex.Observable<NewsClassifyData> fetchNewsClassifyDefault() {
        // Same endpoint as fetchNewsByClassify with fixed arguments 248, 1 and 25, composed with
        // computation schedulers instead of io.
        return getHospitalApi()
                .fetchNewsPage(248, 1, 25)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<NewsClassifyData> fetchTipsRecords(
            int classifyId, String keyword, String ref, boolean isRefresh) {
        // classifyId, keyword, ref and isRefresh are forwarded to fetchNewsDetail in that order.
        return getHospitalApi()
                .fetchNewsDetail(classifyId, keyword, ref, isRefresh)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 疫苗相关 =========

    public static io.reactivex.Observable<List<BabyVaccine>> fetchBabyVaccines(int babyId) {
        // Uses the all-vaccines endpoint. fetchBabyVaccineList below calls getWillBabyVaccines
        // with the same int babyId.
        return getUserApi()
                .getAllBabyVaccines(babyId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<BabyVaccine>> fetchBabyVaccineList(int babyId) {
        // Same payload type as fetchBabyVaccines, taken from getWillBabyVaccines.
        return getUserApi()
                .getWillBabyVaccines(babyId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<BabyVaccineDetail> fetchVaccineDetail(int vaccineId) {
        // vaccineId selects one vaccine, and the reply is unwrapped to BabyVaccineDetail.
        return getUserApi()
                .getBabyVaccineDetail(vaccineId)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 搜索相关 =========

    public static io.reactivex.Observable<SearchResult> searchAll(String query) {
        // Each search method here sends "android", the query, a fixed type string for its result
        // ("all", "corps", "depts", "docts", "jib", "zzk", "news") and the current city code.
        // Results are the raw beans, without HttpResultFunc.
        return getSearchApi().search("android", query, "all",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<CorpBean> searchCorps(String query) {
        return getSearchApi().searchCorps("android", query, "corps",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<DeptsBean> searchDepts(String query) {
        return getSearchApi().searchDepts("android", query, "depts",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<DoctsBean> searchDocts(String query) {
        return getSearchApi().searchDocts("android", query, "docts",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<JibBean> searchJib(String query) {
        return getSearchApi().searchJib("android", query, "jib",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<ZzkBean> searchZzk(String query) {
        return getSearchApi().searchZzk("android", query, "zzk",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<NewsBean> searchNews(String query) {
        return getSearchApi().searchNews("android", query, "news",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<CorpBean> searchCorpsNew(String version, String word) {
        // The endpoint path is built by appending version: version "2" requests
        // "spider/api/newSearch2".
        return getSearchApi().searchCorpByUrl("spider/api/newSearch" + version, "android", word, "corps",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<DoctsBean> searchDoctsNew(String version, String word) {
        // Same path rule as searchCorpsNew, with the "docts" type string and a DoctsBean result.
        return getSearchApi().searchDoctsByUrl("spider/api/newSearch" + version, "android", word, "docts",
                        AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<List<String>> fetchSearchKeywords(String lastClick) {
        // lastClick and the current city code are sent, and the suggestion strings are unwrapped.
        return getSearchApi().getTips(lastClick, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<List<String>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<Boolean> checkSearchFlag(String key, String word, String name, String wordCode) {
        // Sends "android", the four click values and the current city code to recordClick,
        // unwrapping a Boolean.
        return getSearchApi().recordClick("android", key, word, name, wordCode,
                        AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<HotWordBean>> fetchHotWords() {
        // Only the current city code is sent, and the hot-word list is unwrapped.
        return getSearchApi().getHotWords(AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<List<HotWordBean>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<List<Selection>> fetchSelections(String cityCode) {
        // The current city code goes first and the caller's cityCode second.
        return getSearchApi().getAllSelections(AppConfig.getInstance().getCurrentCityCode(), cityCode)
                .map(new HttpResultFunc<List<Selection>>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    // ========= 问诊相关 =========

    public static io.reactivex.Observable<InquiryDoctListData> fetchInquiryDoctors(
            int corpId, int deptId, int page, String beginTime, String endTime, int pageSize, String orderByCol) {
        // The seven arguments go to listInquiryDoctsByDept in the order received.
        return getUserApi()
                .listInquiryDoctsByDept(corpId, deptId, page, beginTime, endTime, pageSize, orderByCol)
                .map(new HttpResultFunc<InquiryDoctListData>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<InquiryDoctListData> fetchInquiryDoctorsSimple(
            int corpId, int page, String beginTime, String endTime, int pageSize) {
        // Same as fetchInquiryDoctors without deptId and orderByCol, listed by corp.
        return getUserApi()
                .listInquiryDoctsByCorp(corpId, page, beginTime, endTime, pageSize)
                .map(new HttpResultFunc<InquiryDoctListData>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<List<ConversationData>> fetchConversations(
            Integer appointId, Integer babyId, String startTime, String endTime,
            Integer page, Integer pageSize) {
        // Every filter is boxed, so callers can pass null for any of them.
        return getUserApi()
                .listInquiriesByCode(appointId, babyId, startTime, endTime, page, pageSize)
                .map(new HttpResultFunc<List<ConversationData>>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<IMUserInfo> fetchImUserInfo(String guid) {
        // guid selects the IM user info, unwrapped to IMUserInfo.
        return getUserApi()
                .getImUserInfo(guid)
                .map(new HttpResultFunc<IMUserInfo>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ImUser> fetchImUser(String guid) {
        // Same guid lookup as fetchImUserInfo against getImUser, with the ImUser payload.
        return getUserApi()
                .getImUser(guid)
                .map(new HttpResultFunc<ImUser>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 设备上传 / 监测 =========

    public static io.reactivex.Observable<ReportId> submitMeasureReport(
            String patientId, List<MeasureData> data, int deviceType, String deviceId,
            String deviceMac, String measureTime, String measureResultsNote, String conclusion,
            String remark, String cityCode) {
        // The report is serialized with a new Gson and sent as an application/json UTF-8 body. The
        // devices-package ReportData is named in full because the mine-package ReportData is
        // imported. Both the caller's cityCode and the current city code go into it, along with
        // "Android".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(new com.lantadex.huiyi.devices.entity.ReportData(
                        patientId, data, deviceType, deviceId, deviceMac, measureTime,
                        measureResultsNote, conclusion, remark, cityCode,
                        AppConfig.getInstance().getCurrentCityCode(), "Android")));
        return getOssApi()
                .commitReport(body)
                .map(new HttpResultFunc<>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<Metric> fetchMetric(String appointId, String scanId, String patientId, String outPath) {
        // The four strings are forwarded to queryMetric on the device host, and the payload is
        // unwrapped to Metric.
        return getOssApi()
                .queryMetric(appointId, scanId, patientId, outPath)
                .map(new HttpResultFunc<Metric>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<String> uploadMeasure(
            String businessId, int deviceType, int metricType, float value,
            String unitName, String code, String name, String flag) {
        // The measured value goes as a float with its unit, code, name and flag to blockOrUnblock,
        // unwrapped to a String.
        return getOssApi()
                .blockOrUnblock(businessId, deviceType, metricType, value, unitName, code, name, flag)
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<BindData> fetchBindData(String openId) {
        // openId goes to queryBlockUser on the device host, unwrapped to BindData.
        return getOssApi()
                .queryBlockUser(openId)
                .map(new HttpResultFunc<BindData>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<WaitingQueue> fetchWaitingQueue(String patientId, int inhospFlag) {
        // patientId and inhospFlag go to getWaitQueueInfo, unwrapped to WaitingQueue.
        return getUserApi()
                .getWaitQueueInfo(patientId, inhospFlag)
                .map(new HttpResultFunc<WaitingQueue>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<UserIMInfo> fetchUserIMInfo(String userId) {
        // userId goes to getRcUserById, unwrapped to UserIMInfo.
        return getUserApi()
                .getRcUserById(userId)
                .map(new HttpResultFunc<UserIMInfo>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<IMTokenBean> fetchIMToken(
            String cityCode, String openId, String sessionId, int srvCode) {
        // cityCode, openId, sessionId and srvCode go to getVideoToken, unwrapped to IMTokenBean.
        return getUserApi()
                .getVideoToken(cityCode, openId, sessionId, srvCode)
                .map(new HttpResultFunc<IMTokenBean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<InquiryFee> fetchInquiryFee(String babyId) {
        // Uses getChatApi: the same service interface as getUserApi, but on
        // ApiUrls.cactusUatHostUrl, so it has its own cache entry.
        return getChatApi()
                .getInquiryFee(babyId)
                .map(new HttpResultFunc<InquiryFee>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<HasOrderOn> checkOrderOn(String openId, String innerId, Integer orderType) {
        // orderType is boxed, so callers can pass null.
        return getUserApi()
                .checkHasOrderOn(openId, innerId, orderType)
                .map(new HttpResultFunc<HasOrderOn>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<GoingOrder> fetchGoingOrder(String patientId, String docGuid) {
        // Appends the current city code. Unlike the nearby IM calls, it composes the computation
        // transformer.
        return getUserApi()
                .getOngoingOrder(patientId, docGuid, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<GoingOrder>())
                .compose(SchedulersCompat.applyComputationSchedulers());
    }

    public static io.reactivex.Observable<ConversationInfo> fetchConversationInfo(String orderId) {
        // orderId selects the inquiry detail, unwrapped to ConversationInfo.
        return getUserApi()
                .getInquiryDetail(orderId)
                .map(new HttpResultFunc<ConversationInfo>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<CustomizeMsgOutline> fetchCustomizeMsg(String orderId) {
        // orderId selects the order outline, unwrapped to CustomizeMsgOutline.
        return getUserApi()
                .getOrderOutline(orderId)
                .map(new HttpResultFunc<CustomizeMsgOutline>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<DoctAssist> fetchDoctAssist(String orderId) {
        // orderId selects the doctor-assistant info, unwrapped to DoctAssist.
        return getUserApi()
                .getDoctorAssistant(orderId)
                .map(new HttpResultFunc<DoctAssist>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> updateStatus(String token, String uuid) {
        // token and uuid go to addStatistics, and the raw ApiResponse is returned.
        return getUserApi()
                .addStatistics(token, uuid)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<String>> fetchStringResponse(
            String token, String orderId, String content, String extra) {
        // Returns the raw ApiResponse<String> of getIdentifyToken, with the four strings in the
        // order received.
        return getUserApi()
                .getIdentifyToken(token, orderId, content, extra)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<TicketBean>> fetchTicket(
            String signature, String idCard, String phone, String openId) {
        // signature is this method's first parameter, but it goes third to getAuthTicket, after
        // idCard and phone.
        return getUserApi()
                .getAuthTicket(idCard, phone, signature, openId)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 通用信息 / 文件下载 =========

    public static io.reactivex.Observable<MeasureList> fetchMeasureList() {
        // The device list is read from the static host and emitted as the MeasureList body.
        return getRechargeApi().fetchMeasureDeviceList()
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ResponseBody> downloadFile(String url) {
        // Only subscribeOn(io) is set. The emitted ResponseBody is the raw stream, which the
        // caller reads and closes.
        return getUserApi().downloadStream(url)
                .subscribeOn(Schedulers.io());
    }

    public static io.reactivex.Observable<ApiResponse<List<ArchiveData>>> fetchArchives() {
        // Always sends 1 as the first argument, followed by the current city code.
        return getUserApi().getArchivePatientList(1, AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<List<LastDeviceInfo>> fetchLastDevices(String arg, String mac) {
        // arg, mac and the current city code go to the device host, and the list is unwrapped.
        return getOssApi()
                .getLatestHistoryData(arg, mac, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<List<LastDeviceInfo>>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 行政区划 / 医院 =========

    public static io.reactivex.Observable<Response<DistrictAreaData>> fetchDistricts(String name) {
        // Only name comes from the caller; the other three arguments are fixed. The result keeps
        // the Response wrapper.
        return getUserApi().queryDistricts("YOUR_API_KEY", name, 1, "JSON")
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<HospitalLeafData> fetchHospitalLeaves(String hid, Integer gid) {
        // gid is boxed, so callers can pass null. The current city code is appended.
        return getUserApi().listLeafCorps(hid, gid, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<HospitalLeafData>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> submitSimple(String arg, int index, String value) {
        // arg, index and value are forwarded, and the raw ApiResponse is returned.
        return getUserApi().requestOpt(arg, index, value)
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    public static io.reactivex.Observable<TokenSign> fetchTokenSign(String closeId, String source) {
        // closeId, source and the current city code go to getTokenSign, unwrapped to TokenSign.
        return getUserApi().getTokenSign(closeId, source, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<TokenSign>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<String> fetchStringByTwo(String key, String value) {
        // key and value go to saveSignNo with the current city code, unwrapped to a String.
        return getUserApi().saveSignNo(key, value, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<TokenSign> fetchTokenSignByName(String inhospName) {
        // inhospName and the current city code go to getSignNo, unwrapped to TokenSign.
        return getUserApi().getSignNo(inhospName, AppConfig.getInstance().getCurrentCityCode())
                .map(new HttpResultFunc<TokenSign>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<RestPatientMessage> fetchPatientMessage(
            String msg, String name, String idNo, String phone,
            String gender, String birthday, String address, String remark, int age, int type) {
        // name and msg are swapped relative to this method's parameters: getRestPatientMessage
        // receives name first. The default city code, not the current one, is appended.
        return getUserApi()
                .getRestPatientMessage(name, msg, idNo, phone, gender, birthday, address, remark, age, type,
                        AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<RestPatientMessage>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<String> fetchFlagString(String id) {
        // From here to fetchMessageSetting, calls append getDefaultCityCode, while most earlier
        // calls use getCurrentCityCode.
        return getUserApi().recordPatientEnterChat(id, AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<String> createConsultOrder(String id) {
        // id and the default city code go to reConsultAgain, unwrapped to a String.
        return getUserApi().reConsultAgain(id, AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<String>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> prepareReconsult(String id) {
        // Same arguments as createConsultOrder, sent to the chat-bottom endpoint. The raw
        // ApiResponse is returned.
        return getUserApi().reConsultAgainOnChatBottom(id, AppConfig.getInstance().getDefaultCityCode())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> updateStatusFlag(int flag) {
        // flag and the default city code go to updateMedicareList.
        return getUserApi().updateMedicareList(flag, AppConfig.getInstance().getDefaultCityCode())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<MessageSetting> fetchMessageSetting() {
        // Only the default city code is sent, and the reply is unwrapped to MessageSetting.
        return getUserApi().getMedicareList(AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<MessageSetting>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<Boolean> fetchBoolByInt(int value) {
        // value, the default city code and the user id go to rejectMsg in that order.
        return getHospitalApi()
                .rejectMsg(value, AppConfig.getInstance().getDefaultCityCode(),
                        UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<Boolean> fetchBoolFlagNoArg() {
        // Here the user id comes before the default city code, the reverse of fetchBoolByInt.
        return getHospitalApi()
                .isReject(UserSession.getInstance().getUserId(),
                        AppConfig.getInstance().getDefaultCityCode())
                .map(new HttpResultFunc<Boolean>())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse<ImgSerach>> searchImage(String deviceId, String path, String img) {
        // deviceId, path and img are forwarded, and the raw ApiResponse<ImgSerach> is returned.
        return getHospitalApi()
                .findImgSearch(deviceId, path, img)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    public static io.reactivex.Observable<ApiResponse> deleteAccount(String phoneNum, String phoneCode, String unionId) {
        // phoneNum, phoneCode and unionId go to logoutUser, and the raw ApiResponse is returned.
        return getUserApi().logoutUser(phoneNum, phoneCode, unionId)
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

    // ========= 各业务板块对应的 Retrofit 服务入口 =========

    public static com.lantadex.huiyi.common.api.service.ApiService getUserApi() {
        // Most endpoints in this class come through this interface on the route host. This is the
        // only public getter.
        return getService(ApiUrls.getRouteHost(), com.lantadex.huiyi.common.api.service.ApiService.class);
    }

    private static OssApi getOssApi() {
        // Device and upload endpoints (OssApi) live on the device host.
        return getService(ApiUrls.getDeviceHost(), OssApi.class);
    }

    private static RecordApi getRecordApi() {
        // fetchPatientRecords uses this RAP-host service.
        return getService(ApiUrls.getRapHost(), RecordApi.class);
    }

    private static AuthApi getAuthApi() {
        // The SPM calls at the top of the class use this service on the SPM host.
        return getService(ApiUrls.getSpmHost(), AuthApi.class);
    }

    private static RechargeApi getRechargeApi() {
        // The static host is also used by getMuYingApi with a different class, so the two getters
        // replace each other's cache entry as traced in getService.
        return getService(ApiUrls.getStaticHost(), RechargeApi.class);
    }

    private static HospitalApi getHospitalApi() {
        // News, message, ad and upload endpoints use HospitalApi on this host.
        return getService(ApiUrls.getAolseeHost(), HospitalApi.class);
    }

    private static com.lantadex.huiyi.common.api.service.ApiService getChatApi() {
        // Reads the host from a field rather than a getter method, giving getChatApi a cache entry
        // separate from getUserApi's.
        return getService(ApiUrls.cactusUatHostUrl,
                com.lantadex.huiyi.common.api.service.ApiService.class);
    }

    private static com.lantadex.huiyi.common.api.service.ApiService getMuYingApi() {
        // Shares getStaticHost() with getRechargeApi, so switching between the two rebuilds the
        // service each time.
        return getService(ApiUrls.getStaticHost(),
                com.lantadex.huiyi.common.api.service.ApiService.class);
    }

    private static PayApi getPayApi() {
        return getService(ApiUrls.tpsHostUrl, PayApi.class);
    }

    private static SearchApi getSearchApi() {
        // The search and suggestion calls use SearchApi on the search host.
        return getService(ApiUrls.getSearchHost(), SearchApi.class);
    }
}
