/*
 * Holds string constants for an app link scheme and a set of camel-case names such as record,
 * report, bill or messageSet. SCHEME and HOST are joined by String.format into URL_PREFIX, which
 * is the scheme, then ://, then the host and a trailing slash, so a name can be appended to it
 * directly. The constants carry no state and no behavior.
 */
package com.lantadex.huiyi.common.jsbrige;

/**
 * Interface fields are implicitly public, static and final, so every name here is a compile-time
 * constant except URL_PREFIX, which is computed by String.format when the interface is
 * initialized.
 */
public interface BridgeServiceNames {

    /**
     * 支持的协议
     */
    String SCHEME = "clinicapp";

    /**
     * 支持的host
     */
    String HOST = "clinicapp.example";

    /**
     * 跳转地址前缀
     */
    String URL_PREFIX = String.format("%s://%s/", SCHEME, HOST);

    /**
     * 加载指定URL
     */
    String WEBVIEW = "webview";

    /**
     * 就诊记录
     */
    String RECORD = "record";

    /**
     * 检验检查报告
     */
    String REPORT = "report";

    /**
     * 缴费账单
     */
    String BILL = "bill";

    /**
     * 缴费账单详情
     */
    String BILL_DETAIL = "billDetail";

    /**
     * 我的设置
     */
    String SETTING = "setting";

    /**
     * 健康数据
     */
    String HEALTHY_DATA = "healthyData";

    /**
     * 健康数据详情
     */
    String HEALTHY_DETAIL = "healthyDetail";

    /**
     * 我的充值
     */
    String RECHARGE = "recharge";

    /**
     * 导航
     */
    String NAVIGATION = "navigation";

    /**
     * 医院
     */
    String HOSPITAL = "hospital";

    /**
     * 消息详情
     */
    String MSG_DETAIL = "msgDetail";

    /**
     * 搜索
     */
    String SEARCH = "search";

    /**
     * REG_TYPE, CORP_LIST, INQUIRY_DOCT, SINGLE_PUBLISHER and REPORT_DOCTOR have no doc comment;
     * their values are exactly the strings shown, with nothing added to them.
     */
    String REG_TYPE = "regType";

    /**
     * 打开首页
     */
    String MAIN = "main";

    /**
     * 扫一扫
     */
    String SCANNER = "scanner";

    String CORP_LIST = "corpList";

    /**
     * 检验报告详情
     */
    String REPORT_INSPECT_DETAIL = "reportInspectDetail";

    /**
     * 影像报告详情
     */
    String REPORT_PACS_DETAIL = "reportPacsDetail";

    /**
     * 黑名单
     */
    String BLACK_LIST = "blackList";

    /**
     * 目的地列表
     */
    String DESTINATION_LIST = "destinationList";

    /**
     * 我的行程
     */
    String MY_TRIPS = "myTrips";

    /**
     * 科室
     */
    String DEPARTMENT = "department";
    /**
     * 窗口服务
     */
    String WINDOW_SERVICE = "windowService";

    /**
     * 隐藏窗口服务
     */
    String HIDE_WINDOW_SERVICE = "hideWindowService";
    /**
     * 显示窗口服务
     */
    String SHOW_WINDOW_SERVICE = "showWindowService";
    /**
     * 窗口服务搜索
     */
    String WINDOW_SERVICE_SEARCH = "windowServiceSearch";
    /**
     * 服务机登录
     */
    String SERVICE_MACHINE_LOGIN = "serviceMachineLogin";
    /**
     * 检查预约列表
     */
    String INSPECT_APPOINT_LIST = "inspectAppointList";
    /**
     * 食物分类
     */
    String FOOD_CLASSIFY = "foodClassify";
    /**
     *  mom baby
     */
    String MOM_BABY = "momBaby";
    /**
     * 疫苗
     */
    String VACCINE_LATEST = "vaccineLatest";
    /**
     * 我的在线问诊
     */
    String MY_INQUIRY_ONLINE = "myInquiryOnline";

    String INQUIRY_DOCT = "inquiryDoct";
    /**
     * 设备列表
     */
    String DEVICES = "devices";

    String SINGLE_PUBLISHER = "singlePublisher";

    /**
     * 重置手机号
     */
    String RESET_PHONE_NUMBER = "resetPhoneNumber";

    String REPORT_DOCTOR = "reportDoctor";

    /**
     * 血氧
     */
    String BLOOD_OXYGEN = "bloodOxygen";

    /**
     * 血糖
     */
    String BLOOD_SUGAR = "bloodSugar";

    /**
     * 体脂
     */
    String WEIGHT_FAT = "weightFat";

    /**
     * 口腔体温
     */
    String ORAL_TEMPER = "oralTemper";

    /**
     * 血压
     */
    String BLOOD_PRESSURE = "bloodPressure";

    /**
     * 胎心仪
     */
    String FETAL_HEART = "fetalHeart";

    /**
     * 尿检仪
     */
    String URINALYSIS = "urinalysis";

    /**
     * 心电图
     */
    String ELECTROCARDIO = "electrocardio";

    /**
     * 消息设置
     */
    String MESSAGE_SET = "messageSet";
}
