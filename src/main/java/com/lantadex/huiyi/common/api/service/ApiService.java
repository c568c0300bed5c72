/*
 * Declares the Retrofit HTTP endpoints the app uses to talk to its backend. They cover login and
 * verification codes, patients and reports, payments and bills, hospitals and departments, inquiry
 * chat, and mother-and-baby data. Each method only describes a request: Retrofit builds the
 * implementation and fills the query or path values from the arguments. Replies are mostly parsed
 * into ApiResponse, but some endpoints return their own types or TmsResponse, and a few return
 * Response so the caller also sees the HTTP status. Several paths are shared by more than one
 * method with different parameters or result types, so the server's JSON must fit whichever type
 * the chosen method declares.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.common.api.entity.BabyVaccine;
import com.lantadex.huiyi.common.api.entity.TicketBean;
import com.lantadex.huiyi.common.api.entity.TokenSign;
import com.lantadex.huiyi.common.api.response.CacheDate;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.api.response.FuzzySearchVo;
import com.lantadex.huiyi.common.api.response.LoginData;
import com.lantadex.huiyi.devices.ui.home.bean.ArchiveData;
import com.lantadex.huiyi.home.entity.DistrictAreaData;
import com.lantadex.huiyi.home.entity.DoctorItemData;
import com.lantadex.huiyi.home.entity.HomeBannerData;
import com.lantadex.huiyi.home.entity.HomeWindowService;
import com.lantadex.huiyi.home.entity.HospitalData;
import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.HospitalLeafData;
import com.lantadex.huiyi.home.entity.IMUserInfo;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.entity.RemindItemData;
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
import com.lantadex.huiyi.message.entity.MessageSetting;
import com.lantadex.huiyi.mine.entity.BillDetail;
import com.lantadex.huiyi.mine.entity.BillList;
import com.lantadex.huiyi.mine.entity.BlackListData;
import com.lantadex.huiyi.mine.entity.HealthyData;
import com.lantadex.huiyi.mine.entity.HealthyDataFormater;
import com.lantadex.huiyi.mine.entity.HealthyRecord;
import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordData;
import com.lantadex.huiyi.mine.entity.ReportCheckOutItem;
import com.lantadex.huiyi.mine.entity.ReportCheckOutOldItem;
import com.lantadex.huiyi.mine.entity.ReportData;
import com.lantadex.huiyi.mine.entity.ReportDetailCheckoutData;
import com.lantadex.huiyi.mine.entity.ReportDetailImageData;
import com.lantadex.huiyi.mine.entity.ReportImageItem;
import com.lantadex.huiyi.mine.entity.ReportImageOldItem;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.lantadex.huiyi.muying.entity.BabyVaccineDetail;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.entity.InspectionAppointData;
import com.lantadex.huiyi.muying.entity.InspectionRecordData;
import com.lantadex.huiyi.muying.entity.MuYingIndexData;
import com.lantadex.huiyi.recharge.entity.AccountData;
import com.lantadex.huiyi.recharge.entity.AliPreChargeData;
import com.lantadex.huiyi.recharge.entity.BalanceData;
import com.lantadex.huiyi.recharge.entity.CheckStatusData;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.lantadex.huiyi.recharge.entity.PayTypeData;
import com.lantadex.huiyi.recharge.entity.WeiXinPreChargeData;
import com.lantadex.huiyi.scanner.entity.ScanData;
import com.lantadex.huiyi.search.entity.MainSearchBean;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.response.TmsResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit creates the implementation at runtime, and an RxJava call adapter must be registered
 * because every method returns an Observable. Each Observable is cold: no request goes out until
 * it is subscribed, and each new subscription sends a fresh HTTP call. Paths without a leading
 * slash are added to the base URL's path. The one with a leading slash, getCacheUrls, starts from
 * the host root and drops any path in the base URL. checkOldMobileCode is the only POST, and it
 * still sends its value as a query parameter. Arguments passed as null for boxed types are left
 * out of the query.
 */
public interface ApiService {

    /**
     * An absolute URL here overrides the configured base URL, so this call goes to its own host
     * and port whatever base URL the client uses. Path values are URL-encoded, and the int opt is
     * written as a decimal string. For example, code "A1", opt 2 and from "app" give the path
     * segments /opt/A1/2/from/app. The result is a raw ApiResponse with no type argument, so any
     * data it carries is untyped for the caller.
     */
    @GET("http://203.0.113.10:8180/health/api/opt/{code}/{opt}/from/{from}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> requestOpt(@Path("code") String code, @Path("opt") int opt,
                               @Path("from") String from);

    /**
     * Uses the same endpoint as getValidateCode but sends only phone number, channel and scene,
     * without the sessionId, sig, token and scene captcha fields. msgSendScene is sent as a plain
     * integer, and its value is what tells the server which flow the SMS code is for. The reply is
     * an untyped ApiResponse, so callers can only check success or failure.
     */
    @GET("user-web/restapi/common/ytUsers/getValidateCode")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> sendValidateCode(@Query("phoneNum") String phoneNum,
                                     @Query("unionId") String unionId,
                                     @Query("msgSendScene") int msgSendScene);


    /**
     * 通过手机验证码校验
     */
    @GET("user-web/restapi/common/ytUsers/checkValidateCode")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> checkValidateCode(@Query("phoneNum") String phoneNum,
                                      @Query("valCode") String valCode,
                                      @Query("unionId") String unionId);


    /**
     * 注册
     */
    @GET("user-web/restapi/common/ytUsers/reg")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<String>> registerUser(@Query("phoneNum") String phoneNum,
                                         @Query("password") String password,
                                         @Query("valCode") String valCode,
                                         @Query("unionId") String unionId,//渠道号
                                         @Query("invokerDeviceType") String invokerDeviceType
    );

    /**
     * The body is wrapped in Response, so the caller gets the HTTP status code and headers along
     * with the parsed ApiResponse. A non-2xx status arrives as a normal emission rather than as an
     * onError HttpException, so the caller must check isSuccessful itself. Only network or parsing
     * failures reach onError. The credentials go in the query string, as with the other user
     * endpoints here.
     */
    @GET("user-web/restapi/common/ytUsers/login")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<Response<ApiResponse<LoginData>>> loginByPhone(@Query("phoneNum") String phoneNum,
                                                      @Query("password") String password,
                                                      @Query("unionId") String unionId);

    /**
     * App 第三方登录接口,封装到LoginData
     */
    @GET("user-web/restapi/common/ytUsers/appOauthLogin")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<Response<ApiResponse<LoginData>>> loginByOauth(@Query("openId") String openId,
                                                      @Query("accessToken") String accessToken,
                                                      @Query("openUnionid") String openUnionid,
                                                      @Query("appId") String appId);

    /**
     * App 第三方登录绑定手机号
     */
    @GET("user-web/restapi/common/ytUsers/appBindPhoneNum")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<Response<ApiResponse>> bindPhoneNumByApp(@Query("phoneNum") String phoneNum,
                                                @Query("phoneCode") String phoneCode,
                                                @Query("appId") String appId,
                                                @Query("openId") String openId,
                                                @Query("openUnionid") String openUnionid,
                                                @Query("accessToken") String accessToken,
                                                @Query("invokerDeviceType") String invokerDeviceType,
                                                @Query("password") String password);

    /**
     * 找回密码之获取手机验证码
     */
    @GET("user-web/restapi/common/ytUsers/getValidateCode")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> getValidateCode(@Query("phoneNum") String phoneNum,
                                    @Query("unionId") String unionId,
                                    @Query("msgSendScene") int msgSendScene,
                                    @Query("sessionId") String sessionId,
                                    @Query("sig") String sig,
                                    @Query("token") String token,
                                    @Query("scene") String scene);

    /**
     * @param phoneNum 手机号
     * @param password 密码
     * @param valCode  验证码
     * @return 成功或者失败
     */
    @GET("user-web/restapi/common/ytUsers/updatePassword")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> updatePassword(@Query("phoneNum") String phoneNum,
                                   @Query("password") String password,
                                   @Query("valCode") String valCode,
                                   @Query("unionId") String unionId);

    /**
     * 扫码获取就诊人列表
     */
    @GET("user-web/restapi/ytPatient/getPatientListByScan")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ScanData>> getPatientListByScan(@Query("unionId") String unionId,
                                                   @Query("uuid") String uuid);

    /**
     * 获取就诊人签名编号
     */
    @GET("user-web/restapi/card/ESC/getSignNo")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<TokenSign>> getSignNo(@Query("patientId") String patientId,
                                         @Query("unionId") String unionId);

    /**
     * 获取当前账户的健康数据
     *
     * @return 返回封装的健康数据
     */
    @GET("user-web/restapi/ytUsers/healthDataList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HealthyData>> getHealthDataList(@Query("unionId") String unionId,
                                                   @Query("beginTime") String beginTime,
                                                   @Query("endTime") String endTime,
                                                   @Query("ytUserId") String ytUserId);

    /**
     * tms获取健康数据配置
     *
     * @return 返回健康数据配置
     */
    @GET("tms/h5/addHealthDataFormater.json")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<HealthyDataFormater> getHealthDataFormater();

    /**
     * 保存血压，血糖之类的信息
     *
     * @return boolean
     */
    @GET("user-web/restapi/ytUsers/saveHealthData")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> saveHealthData(@Query(value = "data", encoded = true) String data);

    /**
     * 检验详情数据
     *
     * @return ReportDetailCheckoutData
     */
    @GET("user-web/restapi/ytUsers/viewMyInspectDetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ReportDetailCheckoutData>> getInspectDetail(@Query("repId") String repId,
                                                               @Query("corpId") String corpId);

    /**
     * 影像报告详情数据
     *
     * @return ReportDetailImageData
     */
    @GET("user-web/restapi/ytUsers/viewPacsDetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ReportDetailImageData>> getPacsDetail(@Query("checkNo") String checkNo,
                                                         @Query("corpId") String corpId);

    /**
     * 缴费状态之校验缴费状态
     */
    @GET("user-web/restapi/pay/query/status")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<CheckStatusData>> getPayStatus(@Query("corpId") String corpId,
                                                  @Query("id") String id);

    /**
     * 保存就诊人签名编号
     *
     * @return String
     */
    @GET("user-web/restapi/card/ESC/saveSignNo")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<String>> saveSignNo(@Query("patientId") String patientId,
                                       @Query("signNo") String signNo,
                                       @Query("unionId") String unionId);

    /**
     * 当前就诊人列表
     */
    @GET("user-web/restapi/patient/getList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<PatientData>>> getPatientList(@Query("corpId") String corpId);

    /**
     * 按就诊人类型获取就诊人档案列表
     */
    @GET("user-web/restapi/patient/getList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<ArchiveData>>> getArchivePatientList(@Query("patientType") int patientType,
                                                             @Query("unionId") String unionId);

    /**
     * 预充值之支付宝预充值
     *
     * @return alipay
     */
    @GET("user-web/restapi/account/preCharge")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<AliPreChargeData>> createAliPreCharge(@Query("corpId") String corpId,
                                                         @Query("patientId") String patientId,
                                                         @Query("fee") String fee,
                                                         @Query("optType") int optType,
                                                         @Query("feeChannel") int feeChannel);

    /**
     * 预充值之微信预充值
     *
     * @return WeiXinPreChargeData
     */
    @GET("user-web/restapi/account/preCharge")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<WeiXinPreChargeData>> createWeiXinPreCharge(@Query("corpId") String corpId,
                                                               @Query("patientId") String patientId,
                                                               @Query("fee") String fee,
                                                               @Query("optType") int optType,
                                                               @Query("feeChannel") int feeChannel);


    /**
     * 账单列表
     */
    @GET("user-web/restapi/pay/query/billlist")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BillList>> getBillList(@Query("currentPage") int currentPage,
                                          @Query("pageSize") int pageSize,
                                          @Query("unionId") String unionId);

    /**
     * 获取支付方式
     */
    @GET("user-web/restapi/pay/type")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<PayTypeData>> getPayTypes(@Query("corpId") String corpId,
                                             @Query("patientId") String patientId,
                                             @Query("optType") int optType);


    /**
     * 账单详情
     */
    @GET("user-web/restapi/pay/query/billdetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BillDetail>> getBillDetail(@Query("id") long id,
                                              @Query("corpId") String corpId);

    /**
     * 获取城市列表
     */
    @GET("user-web/restapi/common/corp/unionList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<CitysData>> getUnionCorps();

    /**
     * An absolute URL to an external district-lookup service, so the base URL is ignored. The
     * reply is parsed straight into DistrictAreaData, not ApiResponse, because the JSON comes from
     * that service rather than the backend. It is wrapped in Response, so HTTP errors reach the
     * caller as emissions. The Java parameter subDistrict is sent under the lowercase key
     * subdistrict. The caller supplies the service key on each call.
     */
    @GET("https://restapi.amap.com/v3/config/district")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<Response<DistrictAreaData>> queryDistricts(@Query("key") String key,
                                                  @Query("keywords") String keywords,
                                                  @Query("subdistrict") int subDistrict,
                                                  @Query("output") String output);

    /**
     * 根据科室获取在线列表咨询数据
     *
     * @return listInquiryDoctsByDept
     */
    @GET("user-web/restapi/common/ListInquiryDoct")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<InquiryDoctListData>> listInquiryDoctsByDept(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("corpId") int corpId,
                                                                @Query("deptCode") String deptCode,
                                                                @Query("doctCode") String doctCode,
                                                                @Query("inquiryStatus") int inquiryStatus,
                                                                @Query("unionId") String unionId);

    /**
     * 根据corp获取在线列表咨询数据
     *
     * @return listInquiryDoctsByCorp
     */
    @GET("user-web/restapi/common/ListInquiryDoct")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<InquiryDoctListData>> listInquiryDoctsByCorp(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("corpId") String corpId,
                                                                @Query("unionId") String unionId,
                                                                @Query("inquiryStatus") int inquiryStatus);

    /**
     * 获取挂号记录总数
     *
     * @return countReservations
     */
    @GET("user-web/restapi/reservation/countByQuery")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Integer>> countReservations(@Query("statusType") int statusType,
                                               @Query("unionId") String unionId);

    /**
     * 个人中心之挂号记录
     *
     * @return getRegInfo
     */
    @GET("user-web/restapi/reservation/reginfo")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<RecordData>> getRegInfo(@Query("unionId") String unionId,
                                           @Query("corpId") String corpId,
                                           @Query("currentPage") int currentPage,
                                           @Query("pageSize") int pageSize);

    /**
     * 按状态分页获取挂号记录
     *
     * @return NewRecordData
     */
    @GET("user-web/restapi/reservation/getRegPagesByStatus")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<NewRecordData>> getRegPagesByStatus(@Query("statusType") int statusType,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * 当前的im用户是否有图文或视频咨询的数据
     *
     * @return 数据
     */
    @GET("user-web/restapi/hasOrderOn")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HasOrderOn>> checkHasOrderOn(@Query("rcDoctId") String rcDoctId,
                                                @Query("rcUserId") String rcUserId,
                                                @Query("inquiryType") Integer inquiryType);

    /**
     * 获取视频通话token
     */
    @GET("user-web/restapi/getVideoToken")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<IMTokenBean>> getVideoToken(@Query("userId") String userId,
                                               @Query("userLogo") String userLogo,
                                               @Query("userName") String userName,
                                               @Query("type") int type);

    //保存扫码后用户选择的就诊人
    @GET("user-web/restapi/ytPatient/saveScanChoosePatient")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> saveScanChoosePatient(@Query("patientId") int patientId,
                                                   @Query("unionId") String unionId,
                                                   @Query("uuid") String uuid);

    /**
     * 生命体征详情
     *
     * @return 生命体征数据
     */
    @GET("user-web/restapi/ytUsers/healthDataDetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HealthyRecord>> getHealthDataDetail(@Query("id") long id,
                                                       @Query("sourceType") String sourceType);

    /**
     * 获取广告banner
     */
    @GET("user-web/restapi/common/platform/appIndexNew")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HomeBannerData>> getHomeBanner(@Query("unionId") String unionId,
                                                  @Query("version") String version);

    /**
     * 获取首页窗口服务
     */
    @GET("user-web/restapi/common/platform/windowService")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<HomeWindowService>>> getHomeWindowServices(@Query("unionId") String unionId);

    /**
     * Every filter except the two strings is a boxed Integer, so a caller can pass null to leave
     * that filter out of the query. The deptCode and doctCode strings are also dropped when null.
     * For example, passing inquiryType 1 and null for the rest sends only deptCode, doctCode (if
     * set) and inquiryType=1. The result is a list parsed directly from the data field.
     */
    @GET("user-web/restapi/ListInquiryByCode")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<ConversationData>>> listInquiriesByCode(@Query("conversationStatus") Integer conversationStatus,
                                                                @Query("corpId") Integer corpId,
                                                                @Query("deptCode") String deptCode,
                                                                @Query("doctCode") String doctCode,
                                                                @Query("inquiryType") Integer inquiryType,
                                                                @Query("videoStatus") Integer videoStatus);

    /**
     * 取消扫码登录
     */
    @GET("user-web/restapi/common/ytPatient/cancelScan")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> cancelScan(@Query("uuid") String uuid);

    /**
     * 检验列表
     */
    @GET("user-web/restapi/ytUsers/inspectList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ReportData<ReportCheckOutItem>>> getInspectList(@Query("corpId") String corpId,
                                                                   @Query("unionId") String unionId);

    /**
     * 影像报告列表
     */
    @GET("user-web/restapi/ytUsers/pacsList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ReportData<ReportImageItem>>> getPacsList(@Query("corpId") String corpId,
                                                             @Query("unionId") String unionId);


    //根据手机号注销用户
    @GET("user-web/restapi/ytUsers/logoutUser")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> logoutUser(@Query("phoneNum") String phoneNum,
                               @Query("phoneCode") String phoneCode, @Query("unionId") String unionId);


    /**
     * 获取用户IM信息
     *
     * @return 数据
     */
    @GET("user-web/restapi/getIMuserinfo")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<IMUserInfo>> getImUserInfo(@Query("userId") String userId);

    /**
     * 旧的检验列表
     */
    @GET("user-web/restapi/ytUsers/viewPatientInspect")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<ReportCheckOutOldItem>>> getPatientInspectList(@Query("corpId") String corpId,
                                                                       @Query("unionId") String unionId);

    /**
     * 旧的影像报告列表
     */
    @GET("user-web/restapi/ytUsers/viewPatientPacs")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<ReportImageOldItem>>> getPatientPacsList(@Query("corpId") String corpId,
                                                                 @Query("unionId") String unionId);

    /**
     * tms获取缓存url
     */
    @GET("/tms/h5/cache-urls.php")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<CacheDate> getCacheUrls(@Query("unionId") String unionId);

    /**
     * 根据消息类型获取消息
     *
     * @param msgType 消息类型
     * @param unionId 渠道号
     * @return 消息列表
     */
    @GET("user-web/restapi/ytUsers/message")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<Message>>> getMessages(@Query("msgType") String msgType,
                                               @Query("unionId") String unionId);

    /**
     * 将消息设为已读
     */
    @GET("user-web/restapi/ytUsers/message/setRead")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> setMessagesRead(@Query("ids") String ids,
                                             @Query("unionId") String unionId);

    /**
     * 挂号科室列表
     *
     * @return DepartmentSelectData
     */
    @GET("user-web/restapi/common/reservation/multiDeptsList2")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<DepartmentSelectData>> listMultiDepartments(@Query("corpId") String corpId,
                                                               @Query("regMode") int regMode);

    /**
     * Calls the same multiDeptsList2 endpoint as listMultiDepartments but adds regType. Both
     * methods parse into DepartmentSelectData, so a change to that type affects both. Because
     * regType is a primitive int, it is always sent; a caller that wants no type filter should use
     * listMultiDepartments instead.
     */
    @GET("user-web/restapi/common/reservation/multiDeptsList2")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<DepartmentSelectData>> listMultiDepartmentsByType(@Query("corpId") String corpId,
                                                                     @Query("regMode") int regMode,
                                                                     @Query("regType") int regType);

    /**
     * 医院首页数据
     *
     * @return HospitalDataNew
     */
    @GET("user-web/restapi/common/corp/corpHomeNew")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HospitalDataNew>> getCorpHomeNew(@Query("corpId") String corpId);


    /**
     * 根据corpId获取指南
     */
    @GET("user-web/restapi/common/corp/getGuideCopy")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<DepartSelectNotice>> getDepartmentGuide(@Query("corpId") String corpId);

    /**
     * 获取全部医院
     */
    @GET("user-web/restapi/common/corp/allList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<NewHomeItem>>> getAllCorps(@Query("unionId") String unionId);

    /**
     * 获取医院下级院区列表
     */
    @GET("user-web/restapi/common/corp/leafList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HospitalLeafData>> listLeafCorps(@Query("corpId") String corpId,
                                                    @Query("functionId") Integer functionId,
                                                    @Query("unionId") String unionId);

    /**
     * 获取余额卡的信息
     *
     * @return BalanceData
     */
    @GET("user-web/restapi/card/get")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BalanceData>> getBalanceCard(@Query("corpId") String corpId,
                                                @Query("id") String id);

    /**
     * 判断用户是否注册过了
     */
    @GET("user-web/restapi/common/ytUsers/checkIsReg")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> checkRegistered(@Query("phoneNum") String phoneNum,
                                             @Query("unionId") String unionId);

    /**
     * 搜索医生排班
     *
     * @param corpId    医院id
     * @param likeName  搜索关键字
     * @param invokerId 调用者id
     */
    @GET("user-web/restapi/common/doct/searchDoctSch")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<FuzzySearchVo>> searchDoctorSchedule(@Query("corpId") String corpId,
                                                        @Query("likeName") String likeName,
                                                        @Query("unionId") String invokerId);

    /**
     * 搜索医院和医生
     */
    @GET("user-web/restapi/common/search/corpAndDoct")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<MainSearchBean>> searchCorpAndDoctor(@Query("likeName") String likeName,
                                                        @Query("unionId") String unionId);


    /**
     * 获取就诊人认证ticket
     *
     * @param idNo     身份证号
     * @param name     姓名
     */
    @GET("user-web/restapi/patient/authenticate/ticket")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<TicketBean>> getAuthTicket(@Query("idNo") String idNo,
                                              @Query("name") String name,
                                              @Query("ticketId") String ticketId,
                                              @Query("unionId") String unionId);

    /**
     * 获取医院首页数据
     *
     * @param corpId 医院id
     * @return 医院数据
     */
    @GET("user-web/restapi/common/corp/corpHome")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<HospitalData>> getCorpHome(@Query("corpId") String corpId);

    /**
     * 今日可吃
     */
    @GET("tms/h5/canEat.php")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<CanEatData> getCanEatData();

    /**
     * 获取认证token
     */
    @GET("user-web/restapi/common/identify/getToken")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<String>> getIdentifyToken(@Query("ticketId") String ticketId,
                                             @Query("idNo") String idNo,
                                             @Query("name") String name,
                                             @Query("unionId") String unionId);

    /**
     * 通过就诊人获取认证ticket
     */
    @GET("user-web/restapi/patient/authenticate/ticket")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<TicketBean>> getPatientAuthTicket(@Query("patientId") String patientId,
                                                     @Query("ticketId") String ticketId,
                                                     @Query("unionId") String unionId);

    /**
     * 查询购药信息
     *
     * @return RestPatientMessage
     */
    @GET("user-web/restapi/drugConsult/queryRestPatientMessage")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<RestPatientMessage>> getRestPatientMessage(@Query("inquiryId") String inquiryId,
                                                              @Query("inquiryType") String inquiryType,
                                                              @Query("userId") String userId,
                                                              @Query("patientId") String patientId,
                                                              @Query("patientName") String patientName,
                                                              @Query("corpId") String corpId,
                                                              @Query("doctId") String doctId,
                                                              @Query("doctName") String doctName,
                                                              @Query("patientNum") int patientNum,
                                                              @Query("doctNum") int doctNum,
                                                              @Query("unionId") String unionId);

    /**
     * 再次咨询
     */
    @GET("user-web/restapi/drugConsult/reConsultAgain")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<String>> reConsultAgain(@Query("inquiryId") String inquiryId,
                                           @Query("unionId") String unionId);

    /**
     * 聊天页底部的再次咨询
     */
    @GET("user-web/restapi/drugConsult/reConsultAgainOnChartBottom")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> reConsultAgainOnChatBottom(@Query("inquiryId") String inquiryId,
                                               @Query("unionId") String unionId);

    /**
     * 查询申请就诊人令牌
     */
    @GET("user-web/restapi/card/ESC/token/sign")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<TokenSign>> getTokenSign(@Query("patientId") String patientId,
                                            @Query("signNo") String signNo,
                                            @Query("unionId") String unionId);

    // 咨询提醒
    @GET("user-web/restapi/common/ytUsers/remindList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<RemindItemData>>> getRemindList(@Query("unionId") String unionId);


    /**
     * 医院列表，按照地区拉取
     * @return 返回医院列表
     */
    @GET("user-web/restapi/common/corp/listNew")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<NewHomeItem>>> listCorpsByArea(@Query("unionId") String unionId,
                                                       @Query("area") String area);


    /**
     * 添加设备的扩展参数
     */
    @GET("user-web/restapi/device/addEx")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> addDeviceEx(@Query("deviceTokens") String deviceTokens,
                                @Query("platformType") String platformType,
                                @Query("unionId") String unionId);

    /**
     * 清空设备的扩展参数
     */
    @GET("user-web/restapi/device/clearEx")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> clearDeviceEx();


    /**
     * 医院列表
     *
     * @return 返回医院列表
     */
    @GET("user-web/restapi/common/corp/list")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<NewHomeItem>>> listCorps(@Query("unionId") String unionId,
                                                 @Query("functionId") int functionId,
                                                 @Query("online") Integer online);


    //获取进行中的订单
    @GET("user-web/restapi/getOngoingOrder")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<GoingOrder>> getOngoingOrder(@Query("rcDoctId") String rcDoctId,
                                                @Query("rcUserId") String rcUserId,
                                                @Query("unionId") String unionId);


    /**
     * 更新聊天状态信息
     */
    @GET("user-web/restapi/updateRcChatStatusNew")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<UpdateChatStatus>> updateChatStatus(@Query("rcDoctId") String rcDoctId,
                                                       @Query("rcUserId") String rcUserId,
                                                       @Query("status") int status);

    /**
     * 获取排队信息
     */
    @GET("user-web/restapi/ytUsers/getWaitQueueInfo")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<WaitingQueue>> getWaitQueueInfo(@Query("appointLogId") String appointLogId,
                                                   @Query("inquiryType") int inquiryType);

    /**
     * 获取医院按照组
     *
     * @return 返回组
     */
    @GET("user-web/restapi/common/corp/listByGroupId")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<NewHomeItem>>> listCorpsByGroup(@Query("unionId") String unionId,
                                                        @Query("groupId") int groupId,
                                                        @Query("online") Integer online);

    //医院列表
    @GET("user-web/restapi/common/corp/listNew")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<NewHomeItem>>> listNewCorps(@Query("unionId") String cityId);

    /**
     * 更换手机号发送验证码
     *
     * @param phoneNum      手机号码
     * @param checkToken    认证有效凭证
     * @param msgSendScene  短信验证码场景
     */
    @GET("user-web/restapi/ytUsers/getValidateCodeByNewMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> sendNewMobileCode(@Query("isApp") boolean isApp,
                                      @Query("phoneNum") String phoneNum,
                                      @Query("checkToken") String checkToken,
                                      @Query("msgSendScene") int msgSendScene);

    /**
     * 更换手机号发送验证码
     *
     * @param phoneNum      手机号码
     * @param checkToken    认证有效凭证
     * @param msgSendScene  短信验证码场景
     */
    @GET("user-web/restapi/ytUsers/getValidateCodeByNewMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> sendNewMobileCodeWithCaptcha(@Query("isApp") boolean isApp,
                                                 @Query("phoneNum") String phoneNum,
                                                 @Query("checkToken") String checkToken,
                                                 @Query("msgSendScene") int msgSendScene,
                                                 @Query("sessionId") String sessionId,
                                                 @Query("sig") String sig,
                                                 @Query("token") String token,
                                                 @Query("scene") String scene);


    //校验旧手机号验证码
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("user-web/restapi/ytUsers/checkValidateCodeOldMobile")
    Observable<ApiResponse<String>> checkOldMobileCode(@Query("valCode") String valCode);

    /**
     * 更换手机号之向旧手机号发送验证码
     */
    @GET("user-web/restapi/ytUsers/getValidateCodeByOldMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> sendOldMobileCode(@Query("isApp") boolean isApp,
                                      @Query("msgSendScene") int msgSendScene);

    /**
     * 更换手机号之向旧手机号发送验证码
     */
    @GET("user-web/restapi/ytUsers/getValidateCodeByOldMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> sendOldMobileCodeWithCaptcha(@Query("isApp") boolean isApp,
                                                 @Query("msgSendScene") int msgSendScene,
                                                 @Query("sessionId") String sessionId,
                                                 @Query("sig") String sig,
                                                 @Query("token") String token,
                                                 @Query("scene") String scene);


    /**
     * 更新手机号码
     *
     * @param phoneNum 手机号码
     * @param token    接口返回的认证token
     * @param valCode  手机验证码
     * @return 是否成功
     */
    @GET("user-web/restapi/ytUsers/checkValidateCodeAndUpdateMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> verifyAndUpdateMobile(@Query("phoneNum") String phoneNum,
                                          @Query("token") String token,
                                          @Query("valCode") String valCode);


    //获取医生助理信息
    @GET("user-web/restapi/common/getDoctHelper")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<DoctAssist>> getDoctorAssistant(@Query("rcDoctId") String rcDoctId);

    //获取咨询费用
    @GET("cactus/restapi/common/getInquiryFee")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<InquiryFee>> getInquiryFee(@Query("rcDoctId") String rcDoctId);

    //获取用户IM信息
    @GET("user-web/restapi/getImUser")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ImUser>> getImUser(@Query("imAccount") String imAccount);

    //根据rcId获取IM用户信息
    @GET("user-web/restapi/common/getRcUserById")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<UserIMInfo>> getRcUserById(@Query("rcId") String rcId);


    //根据id获取会话详情
    @GET("user-web/restapi/getGcInquiryDetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<ConversationInfo>> getInquiryDetail(@Query("id") String orderId);

    //根据订单号获取  咨询订单面板信息
    @GET("user-web/restapi/getOrderOutLine")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<CustomizeMsgOutline>> getOrderOutline(@Query("orderId") String orderId);


    /**
     * 记录患者首次进入聊天
     */
    @GET("user-web/restapi/common/patientEnterChatFirstTime")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<String>> recordPatientEnterChat(@Query("inquiryId") String inquiryId,
                                                   @Query("unionId") String unionId);

    //查询用药提醒设置
    @GET("user-web/restapi/ytUsers/queryMedicareList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<MessageSetting>> getMedicareList(@Query("unionId") String unionId);

    //更新用药提醒设置
    @GET("user-web/restapi/ytUsers/updateMedicareList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> updateMedicareList(@Query("medicalGuider") int medicalGuider,
                                       @Query("unionId") String unionId);

    //获取爽约记录列表
    @GET("user-web/restapi/ytUsers/breakAppointmentList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<BlackListData>>> getBreakAppointmentList(@Query("unionId") String unionId);


    /**
     * APP启动统计接口
     * 参数 cookies corpId
     */
    @GET("galaxy-web/api/statistics/addStatistics")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse> addStatistics(@Query("cookies") String cookies,
                                  @Query("corpId") String corpId);

    /**
     * ---------------------------母婴接口---------------------------------------------------
     */

    /**
     * 母婴首页数据
     */
    @GET("tms/h5/baby-homePage.php")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<MuYingIndexData> getBabyHomePage(@Query("type") int type);

    //检验预约
    @GET("tms/h5/baby-inspectionAppointment.php")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<TmsResponse<List<InspectionAppointData>>> getInspectionAppointments();

    /**
     * 获取孩子列表
     */
    @GET("user-web/restapi/baby/getBabyList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BabyListData>> getBabyList(@Query("patientId") String patientId);

    /**
     * 创建新孩子信息
     *
     * @param patientId 就诊人id
     * @param type      类型：1 孕阶段 2为宝宝阶段
     * @param image     头像
     * @param name      姓名
     * @param sex       性别 0-女；1-男
     * @param birthday  生日
     * @param weight    体重单位：g
     * @param high      身高 单位：cm
     */
    @GET("user-web/restapi/baby/add")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Object>> addBaby(@Query("patientId") String patientId,
                                    @Query("type") int type,
                                    @Query("image") String image,
                                    @Query("name") String name,
                                    @Query("sex") int sex,
                                    @Query("birthday") String birthday,
                                    @Query("weight") String weight,
                                    @Query("high") String high);

    /**
     * 创建新孩子信息（孕阶段）
     *
     * @param patientId           就诊人id
     * @param type                类型：1 孕阶段 2为宝宝阶段
     * @param preProductionTime   预产期
     * @param lastMenstruation    末次月经
     * @param menstruationCycle   月经周期
     */
    @GET("user-web/restapi/baby/add")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Object>> addBabyPregnancyInfo(@Query("patientId") String patientId,
                                                 @Query("type") int type,
                                                 @Query("preProductionTime") String preProductionTime,
                                                 @Query("lastMenstruation") String lastMenstruation,
                                                 @Query("menstruationCycle") String menstruationCycle);

    /** 更新孩子信息（宝宝阶段）
     *
     * @param type                             类型：1 孕阶段 2为宝宝阶段
     * @param image                            头像
     * @param name                             昵称
     * @param sex                              性别 0-女；1-男
     * @param birthday                         生日
     */
    @GET("user-web/restapi/baby/updateById")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Object>> updateBabyInfo(@Query("id") String id,
                                           @Query("type") int type,
                                           @Query("image") String image,
                                           @Query("name") String name,
                                           @Query("sex") int sex,
                                           @Query("birthday") String birthday,
                                           @Query("weight") String weight,
                                           @Query("high") String high);

    /** 更新孩子信息（孕阶段）
     *
     * @param type                              类型：1 孕阶段 2为宝宝阶段
     * @param preProductionTime                 预产期
     * @param lastMenstruation                  末次月经
     * @param menstruationCycle                 月经周期
     */
    @GET("user-web/restapi/baby/updateById")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Object>> updateBabyPregnancyInfo(@Query("id") String id,
                                                    @Query("type") int type,
                                                    @Query("preProductionTime") String preProductionTime,
                                                    @Query("lastMenstruation") String lastMenstruation,
                                                    @Query("menstruationCycle") String menstruationCycle);

    /**
     * 获取默认孩子的详细信息
     *
     * @param patientId 就诊人id
     */
    @GET("user-web/restapi/baby/defaultDetail")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BabyDetailData>> getDefaultBabyDetail(@Query("patientId") String patientId);

    /**
     * 获取孩子的全部疫苗
     *
     * @param babyId 孩子id
     * @return 疫苗数据
     */
    @GET("user-web/restapi/baby/listAllBabyVaccine")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<BabyVaccine>>> getAllBabyVaccines(@Query("babyId") int babyId);

    /**
     * 获取指定周的疫苗
     *
     * @param weekNum 指定的周
     * @return 疫苗数据
     */
    @GET("user-web/restapi/baby/listWillBabyVaccine")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<BabyVaccine>>> getWillBabyVaccines(@Query("weekNum") int weekNum);

    /**
     * 指定疫苗详情
     */
    @GET("user-web/restapi/baby/detailVaccine")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BabyVaccineDetail>> getBabyVaccineDetail(@Query("id") int id);

    /**
     * 获取就诊人的检验报告
     *
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @param patientId     就诊人id
     * @return 检验报告
     */
    @GET("user-web/restapi/ytUsers/reportList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<InspectionRecordData>>> getInspectionRecords(@Query("beginTime") String beginTime,
                                                                     @Query("endTime") String endTime,
                                                                     @Query("patientId") String patientId);
    /**
     * 设置默认孩子
     */
    @GET("user-web/restapi/baby/updateDefaultById")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Object>> updateDefaultBaby(@Query("id") String patientId);

    /**
     * 获取已挂号的医生列表
     */
    @GET("user-web/restapi/common/ytUsers/regedDoctList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<DoctorItemData>>> getRegisteredDoctors(@Query("unionId") String unionId);

    /**
     * The Java parameter is named reason, but its value is sent under the query key reasonId, so
     * callers must pass the server's reason identifier rather than free text. The Boolean in the
     * ApiResponse carries the server's answer about the cancellation, separate from the response's
     * own status.
     */
    @GET("user-web/restapi/reservation/cancelAppointReg")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<Boolean>> cancelAppointment(@Query("id") String id, @Query("reasonId") String reason);

    //获取无余额的卡列表
    @GET("user-web/restapi/card/noBalanceList")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<List<AccountData>>> getNoBalanceCards(@Query("patientId") String patientId,
                                                         @Query("balance") boolean isFund);

    /**
     * Loads one baby record by its own id. getDefaultBabyDetail instead takes a patientId and lets
     * the server pick the default child. Both parse into BabyDetailData, so that type must fit
     * both replies.
     */
    @GET("user-web/restapi/baby/detailById")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ApiResponse<BabyDetailData>> getBabyDetail(@Query("id") String id);

    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Url String url);

}
