/*
 * Keeps the app's page addresses and menu layouts as typed objects, one for each storage key. Each
 * object is read from a UrlConfigStore when this object is built, and a JSON default written in
 * the code is used when nothing usable is stored. The constructor reads the keys one after another
 * and parses each text with one shared Gson instance; after that, the getters return the parsed
 * objects without reading storage again. Each setter replaces the object in memory and writes its
 * Gson form under the same key, so the next construction starts from that value instead of the
 * default. A separate raw JSON object under nativeJson is kept for plain string lookups.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantadex.huiyi.common.api.entity.DeviceBean;
import com.lantadex.huiyi.common.api.entity.HomeBean;
import com.lantadex.huiyi.common.api.entity.HospitalBean;
import com.lantadex.huiyi.common.api.entity.Mine;
import com.lantadex.huiyi.common.api.entity.MyBean;
import com.lantadex.huiyi.common.api.entity.NewsBean;
import com.lantadex.huiyi.common.api.entity.OtherBean;
import com.lantadex.huiyi.common.api.entity.SearchBean;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.mine.entity.MineTest;
import com.lantadex.huiyi.mine.entity.NewMine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 配置文件类
 * 此文件可远程加载数据，如果没有值，尝试用代码里的值
 * 此处，每一个值都是一个类型，为了更好的类型匹配。
 */
public class UrlConfig {
	//数据的key
	public static final String mineData = "mineData";
	/**
	 * Storage keys, each paired with one field below; a setter writes under the same key the
	 * constructor reads. newMineData2 holds the list parsed into mineTests, not the NewMine
	 * object, so the two keys must not be swapped when either side is edited.
	 */
	public static final String newMineData = "newmineData";
	public static final String newMineData2 = "newmineData2";
	public static final String homeData = "homeData";
	public static final String newsData = "newsData";
	public static final String hospitalData = "hospitalData";
	public static final String myData = "myData";
	public static final String searchData = "searchData";
	public static final String otherData = "otherData";
	public static final String messageData = "messageData";
	/**
	 * Unlike the other keys, the text stored here is parsed with org.json rather than Gson and is
	 * never mapped to a typed class.
	 */
	public static final String nativeJson = "nativeJson";
	/**
	 * Stored as a JSON array of strings, read into hiddenPageList.
	 */
	public static final String hiddenPages = "hiddenPages";
	public static final String deviceData = "deviceData";

	/**
	 * One Gson instance serves every parse in the constructor and every serialization in the
	 * setters.
	 */
	private Gson gson = new Gson();
	/**
	 * Backing store for every key; it is set up first in the constructor, because each later
	 * section reads from it.
	 */
	private UrlConfigStore store;
	
	//分类
	private Mine mine;
	/**
	 * Filled only when newMineData holds stored text; there is no built-in default for it.
	 */
	private NewMine newMine;
	/**
	 * Parsed from the newMineData2 key as a list of groups, each with a title and a column of
	 * entries.
	 */
	private List<MineTest> mineTests;
	private HomeBean homeBean;
	private HospitalBean hospitalBean;
	private MyBean myBean;
	private NewsBean newsBean;
	private SearchBean searchBean;
	private OtherBean otherBean;
	private DeviceBean deviceBean;
	/**
	 * Kept in the order given by the stored or default array; the code does not sort it by typeId.
	 */
	private List<MessageType> messageTypes;
	private List<String> hiddenPageList;
	
	//原生json
	private JSONObject nativeJsonObject;

	
	
	/**
	 * Returns the instance held by the application object, so callers share one set of values and
	 * see each other's setter writes; it depends on HuiyiApplication having built that instance
	 * already.
	 */
	public static UrlConfig getUrlConfig() {
		return HuiyiApplication.getInstance().getUrlConfig();
	}
	
	
	/**
	 * Reads every key once, in a fixed order. Each section reuses the same remoteData variable and
	 * overwrites it before parsing, so the sections do not depend on each other. Malformed stored
	 * text is not caught by the Gson sections: a JsonSyntaxException from Gson leaves the
	 * constructor.
	 */
	public UrlConfig(Context context) {
		super();

		// Must come before any read below, since every section calls store.getString.
		store = new UrlConfigStore(context);
		// 本地则为null,否则为 远程数据
		
		//OtherBean
		String remoteData = store.getString(otherData, (String) null);
		// The literal "null" is treated like an absent value because gson.toJson(null) writes
		// "null". For example, setOtherBean(null) stores "null", and the next construction falls
		// back to the default here instead of yielding a null bean.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "{\n" +
					"    \"windvaneTest\": \"http://static.example/app/h5-cli/1.7.16/pages/windvane-test.html\",\n" +
					"    \"indexArea\": \"http://static.example/app/h5-cli/1.7.16/pages/index-area.html\",\n" +
					"    \"feedback\": \"http://static.example/app/h5-cli/1.7.16/feedback.html\",\n" +
					"    \"blackListTopRemind\": \"http://static.example/app/h5-cli/1.7.16/rule.html#blackRule\"\n" +
					"  }";
		}
		 
		// Field names in the JSON must match the fields of OtherBean for Gson to fill them; keys
		// that are not matched are ignored.
		this.otherBean = gson.fromJson(remoteData, OtherBean.class);
		
		//SearchBean
		remoteData = store.getString(searchData, (String) null);
		// Same absent-or-"null" rule as above; the default is used only when the stored text fails
		// this test.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "{\n" +
					"    \"doctorDetail\": \"http://static.example/app/h5-cli/1.7.16/pages/doctor.html\",\n" +
					"    \"deptDetail\": \"http://static.example/app/h5-cli/1.7.16/pages/dept.html\",\n" +
					"    \"corpDetail\": \"http://static.example/app/h5-cli/1.7.16/pages/index.html\",\n" +
					"    \"docListDetail\": \"http://static.example/app/h5-cli/1.7.16/doctor-list.html\",\n" +
					"    \"newsListDetail\": \"http://static.example/app/h5-cli/1.7.16/disease-detail.html\"\n" +
					"  }";
		}
		 
		// The default and any stored text go through the same parse, so a stored value replaces
		// the whole default object rather than being merged key by key.
		this.searchBean = gson.fromJson(remoteData, SearchBean.class);
		
		//HomeBean
		remoteData = store.getString(homeData, (String) null);
		// A stored homeData string, even one with fewer keys, replaces this entire default; fields
		// missing from it stay at their Java defaults in HomeBean.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "{\n" +
					"    \"homeUnionItem\": \"http://static.example/app/h5-cli/1.7.16/pages/index.html\",\n" +
					"    \"banner\": \"http://static.example/app/h5-cli/1.7.16/pages/news-detail.html\",\n" +
					"    \"hospitalNotice\": \"http://static.example/app/h5-cli/1.7.16/news-detail.html\",\n" +
					"    \"hospitalDetailView\": \"http://static.example/app/h5-cli/1.7.16/corp-info.html\",\n" +
					"    \"topServiceOrder\": \"http://static.example/app/h5-cli/1.7.16/appointment-hospital.html?type=0\",\n" +
					"    \"topServiceRegister\": \"http://static.example/app/h5-cli/1.7.16/appointment-hospital.html?type=1\",\n" +
					"    \"remindPay\": \"http://static.example/app/h5-cli/1.7.16/pages/pay.html\",\n" +
					"    \"remindQuenuing\": \"http://static.example/tms/h5/queuing.php\",\n" +
					"    \"remindRegisterDetails\": \"http://static.example/app/h5-cli/1.7.16/register-details-2.html\",\n" +
					"    \"recordDetail\": \"http://static.example/app/h5-cli/1.7.16/register-details-2.html\",\n" +
					"    \"addPatientCard\": \"http://static.example/app/h5-cli/1.7.16/bind-card.html\",\n" +
					"    \"babyTransfer\": \"http://static.example/tms/h5/baby-transfer-h5.php\"\n" +
					"  }";
		}
		 
		// The result becomes the object returned by getHomeBean until setHomeBean replaces it.
		this.homeBean = gson.fromJson(remoteData, HomeBean.class);
		
		//HospitalBean
		remoteData = store.getString(hospitalData, (String) null);
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			// Default hospital page addresses, used only when nothing usable is stored under
			// hospitalData.
			remoteData = "{\n" +
					"    \"corpDetail\": \"http://static.example/app/h5-cli/1.7.16/corp-info.html\",\n" +
					"    \"corpNotice\": \"http://static.example/app/h5-cli/1.7.16/news-detail.html\",\n" +
					"    \"appointmentSelect\": \"http://static.example/app/h5-cli/1.7.16/appointment-select.html\",\n" +
					"    \"appointDoctor\": \"http://static.example/app/h5-cli/1.7.16/doctor.html\",\n" +
					"    \"evaluateExtras\": \"http://static.example/app/h5-cli/1.7.16/evaluate-extra.html\"\n" +
					"  }";
		}
		this.hospitalBean = gson.fromJson(remoteData, HospitalBean.class);
		
		//MyBean
		remoteData = store.getString(myData, (String) null);
		// Same fallback rule, applied to the myData key.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "{\n" +
					"    \"feedback\": \"http://static.example/app/h5-cli/1.7.16/feedback.html\",\n" +
					"    \"feedbackDetail\": \"http://static.example/app/h5-cli/1.7.16/feedback-detail.html\",\n" +
					"    \"blackListComplainRule\": \"http://static.example/app/h5-cli/1.7.16/rule.html\",\n" +
					"    \"billDetail\": \"http://static.example/app/h5-cli/1.7.16/bill-detail.html\",\n" +
					"    \"recordDetail\": \"http://static.example/app/h5-cli/1.7.16/register-details-2.html\",\n" +
					"    \"evaluate\": \"http://static.example/app/h5-cli/1.7.16/evaluate.html\"\n" +
					"  }";
		}
		this.myBean = gson.fromJson(remoteData, MyBean.class);
		
		//NewsBean
		remoteData = store.getString(newsData, (String) null);
		// Same fallback rule for newsData.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			// The default uses an unquoted field name; Gson's fromJson(String) reads leniently, so
			// it still parses.
			remoteData = "{\n" +
					"news: \"http://static.example/app/h5-cli/1.5.88/pages/news-detail.html\"\n" +
					"}";
		}
		
		// NewsBean needs a field named news for the default address to land anywhere.
		this.newsBean = gson.fromJson(remoteData, NewsBean.class);

		//Mine
		
		remoteData = store.getString(mineData, (String) null);
		// Same fallback rule for mineData.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			// Default menu with two arrays, profile and note, written in lenient JSON with
			// unquoted names. Entries may carry extra fields such as summary, unionIds or visible;
			// Gson fills them only if Mine's element type declares them.
			remoteData = "{\n" +
					"profile: [\n" +
					"{\n" +
					"title: \"预约/挂号记录\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/my-reservation.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"就诊人\",\n" +
					"summary: \"可查看就诊卡余额\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/patient-list.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"缴费\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/pay-list.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"账单\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/bill.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"健康档案\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/health-record-list-2.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"报告单\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/report.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"疫苗接种\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/vaccine.html\",\n" +
					"unionIds: [\n" +
					"60\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"爽约记录\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/black-list.html\",\n" +
					"unionIds: [\n" +
					"29\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"收货地址\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/address/address-list.html\",\n" +
					"visible: \"false\"\n" +
					"},\n" +
					"{\n" +
					"title: \"意见反馈\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/feedback-query.html\"\n" +
					"}\n" +
					"],\n" +
					"note: [\n" +
					"{\n" +
					"title: \"法律须知\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/about/law.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"隐私声明\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/about/privacy.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"常见问题\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/about/qa-list.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"关于我们\",\n" +
					"url: \"http://static.example/app/h5-cli/1.5.88/pages/about/about.html\"\n" +
					"},\n" +
					"{\n" +
					"title: \"清除缓存\",\n" +
					"url: \"clearCache\"\n" +
					"}\n" +
					"]\n" +
					"}";
		}
		// A stored value for mineData replaces this whole structure, including both arrays.
		this.mine = gson.fromJson(remoteData, Mine.class);

		//NewMine
		remoteData = store.getString(newMineData, (String) null);
		// The check is inverted compared with the other keys: a value is parsed only when one is
		// stored, and otherwise newMine keeps its initial null.
		if(!TextUtils.isEmpty(remoteData) && !"null".equals(remoteData)) {
			this.newMine = gson.fromJson(remoteData, NewMine.class);
		}

		// The key name suggests NewMine, but this text is read into mineTests.
		remoteData = store.getString(newMineData2, (String) null);
		// Same absent-or-"null" rule as the other keys.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			// Default is a top-level array of five groups, each with a title and a column array of
			// entries. The entry fields such as tag, needLogin, minVersion and unionIds are
			// written as given; quoted values like "true" arrive as strings unless the target
			// field has another type that Gson can convert to.
			remoteData = "[\n" +
					"{\n" +
					"title: \"第一分组\",\n" +
					"column: [\n" +
					"{\n" +
					"title: \"就诊记录\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/my-reservation.html\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/1468c19ee6d1307d17c96593e2d0c995-58-58.png\",\n" +
					"tag: \"record\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"缴费清单\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pay-list.html?title=none\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/2b9323c50a9b75e3f86282ccbdee7935-87-87.png\",\n" +
					"tag: \"paylist\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"报告单\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/report.html?title=none\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/6598e19036aad886af900f7946346cf7-58-58.png\",\n" +
					"tag: \"report\",\n" +
					"unionIds: [\n" +
					"29,\n" +
					"3401,\n" +
					"60,\n" +
					"1029\n" +
					"],\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"诊疗包\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/devices?title=none\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/e0d2ce903d36f9094da815493e5247a3-87-87.png\",\n" +
					"tag: \"devices\",\n" +
					"needLogin: \"true\"\n" +
					"}\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"第二分组\",\n" +
					"column: [\n" +
					"{\n" +
					"title: \"就诊人\",\n" +
					"summary: \"可查看就诊卡余额\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/patient-list.html\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/378be044ca92bc53d017a09e14a1909a-32-36.png\",\n" +
					"tag: \"patientList\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"爽约记录\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/blackList\",\n" +
					"unionIds: [\n" +
					"29\n" +
					"],\n" +
					"key: \"爽约记录\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/f852cc2b9e916a20c54c39a27f0e3993-36-36.png\",\n" +
					"tag: \"blackList\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"智能健康\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/devices?title=none\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/6c36f7f087c120a79fde1f99540fd3af-54-54.png\",\n" +
					"tag: \"devices\",\n" +
					"minVersion: \"3.14.0\",\n" +
					"needLogin: \"true\"\n" +
					"}\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"第三分组\",\n" +
					"column: [\n" +
					"{\n" +
					"title: \"账单\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/bill\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/c4867116d327a9cf28b9162b52fc75f2-36-36.png\",\n" +
					"tag: \"bill\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"健康档案\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/healthyData\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/d8b1843e7b56571b115a4573cbf29e3e-36-36.png\",\n" +
					"tag: \"healthyData\",\n" +
					"needLogin: \"true\",\n" +
					"unionIds: [\n" +
					"29,\n" +
					"60,\n" +
					"3401,\n" +
					"3001,\n" +
					"1044,\n" +
					"2005,\n" +
					"2003,\n" +
					"2015,\n" +
					"2011,\n" +
					"3000\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"疫苗接种\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/vaccine.html\",\n" +
					"unionIds: [\n" +
					"60\n" +
					"],\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/73bada9936613493ccd5027584edb683-36-38.png\",\n" +
					"tag: \"vaccine\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"我的出行\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/myTrips\",\n" +
					"unionIds: [\n" +
					"29\n" +
					"],\n" +
					"minVersion: \"4.16.0\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/e98c056fbbf64503ad15d0b731f39708-40-40.png\",\n" +
					"tag: \"myTrips\",\n" +
					"needLogin: \"true\"\n" +
					"}\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"第四分组\",\n" +
					"column: [\n" +
					"{\n" +
					"title: \"帮助与反馈\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/feedback-index.html\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/bfa5eb26b9ba4c3216edc8264fc11b7f-36-36.png\",\n" +
					"tag: \"feedbackQuery\",\n" +
					"needLogin: \"true\"\n" +
					"},\n" +
					"{\n" +
					"title: \"设置\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/742720c488db81131c47f296ff326d63-36-36.png\",\n" +
					"url: \"yuantuhuiyi://huiyi.app/setting\",\n" +
					"tag: \"setting\"\n" +
					"}\n" +
					"]\n" +
					"},\n" +
					"{\n" +
					"title: \"第五分组\",\n" +
					"class: \"设置\",\n" +
					"column: [\n" +
					"{\n" +
					"title: \"法律须知\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/about/law.html\",\n" +
					"tag: \"law\"\n" +
					"},\n" +
					"{\n" +
					"title: \"隐私声明\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/about/privacy.html\",\n" +
					"tag: \"privacy\"\n" +
					"},\n" +
					"{\n" +
					"title: \"常见问题\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/about/qa-list.html\",\n" +
					"tag: \"qaList\"\n" +
					"},\n" +
					"{\n" +
					"title: \"关于我们\",\n" +
					"url: \"http://static.example/app/h5-cli/1.12.84/pages/about/about.html\",\n" +
					"tag: \"about\"\n" +
					"},\n" +
					"{\n" +
					"title: \"清除缓存\",\n" +
					"url: \"clearCache\",\n" +
					"tag: \"clearCache\"\n" +
					"}\n" +
					"]\n" +
					"}\n" +
					"]";
		}
		// A TypeToken is needed because the top level is an array; passing a plain class would
		// lose the element type MineTest.
		this.mineTests = gson.fromJson(remoteData, new TypeToken<ArrayList<MineTest>>(){}.getType());
		
		//MessageTypes
		remoteData = store.getString(messageData, (String) null);
		// Same fallback rule for messageData.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			// Default message types, each with a typeId, a typeName, a url and an imageUrl.
			// Several entries have an empty url, which reaches MessageType as an empty string, not
			// as null.
			remoteData = "[\n" +
					"{\n" +
					"typeId: \"1\",\n" +
					"typeName: \"就诊提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/register-details-2.html\",\n" +
					"imageUrl: \"https://static.example/i4/3b6dc1fb6911f00c9fbb5aafd16b9a95-92-92.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"2\",\n" +
					"typeName: \"住院服务\",\n" +
					"url: \"\",\n" +
					"imageUrl: \"https://static.example/i4/2f6482afa9b26707a474966986e18b4b-92-92.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"4\",\n" +
					"typeName: \"慧医活动\",\n" +
					"url: \"\",\n" +
					"imageUrl: \"https://static.example/i4/fc4620a79e482e061d57278d74306943-92-92.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"5\",\n" +
					"typeName: \"就诊评价\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/my-reservation.html?status=3\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/c208721911e68e626f85a612d3e9d1e3-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"9\",\n" +
					"typeName: \"视频问诊\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/patient-order.html?\",\n" +
					"imageUrl: \"http://front-images.oss-cn-hangzhou.aliyuncs.com/i4/21b581ed7e930d8c9aaa40122a48c809-2034.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"40\",\n" +
					"typeName: \"排队叫号提醒\",\n" +
					"url: \"http://daily.example/tms/h5/queuing.php\",\n" +
					"imageUrl: \"https://image.example/user/32e028fe11e07bddcbe9199effcacc5b-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"3\",\n" +
					"typeName: \"充值缴费提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/bill-detail.html\",\n" +
					"imageUrl: \"https://static.example/i4/281aae615f0f1d153eece60364fce11f-92-92.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"10\",\n" +
					"typeName: \"缴费单提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/pages/pay.html\",\n" +
					"imageUrl: \"https://front-images.oss-cn-hangzhou.aliyuncs.com/i4/34cad6dd2484a1f13ddff5235a1593bc-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"20\",\n" +
					"typeName: \"报告单提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/report-detail.html\",\n" +
					"imageUrl: \"https://image.example/i4/1df2f9cb09b450defc77d4ec31866188-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"21\",\n" +
					"typeName: \"影像报告单提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/report-detail.html\",\n" +
					"imageUrl: \"https://image.example/i4/3bf7d93be88d99301f7b041469ead71f-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"60\",\n" +
					"typeName: \"爽约提醒\",\n" +
					"url: \"http://daily.example/app/h5-cli/3.0.0/black-list.html\",\n" +
					"imageUrl: \"https://image.example/i4/3bf7d93be88d99301f7b041469ead71f-84-84.png\"\n" +
					"},\n" +
					"{\n" +
					"typeId: \"30\",\n" +
					"typeName: \"住院清单提醒\",\n" +
					"url: \"\",\n" +
					"imageUrl: \"https://image.example/user/32e028fe11e07bddcbe9199effcacc5b-84-84.png\"\n" +
					"}\n" +
					"]";
		}
		// Parsed as a typed list through a TypeToken, as with mineTests.
		this.messageTypes = gson.fromJson(remoteData, new TypeToken<ArrayList<MessageType>>(){}.getType());

		//隐藏哪些服务
		remoteData = store.getString(hiddenPages, (String) null);
		// Here the fallback is an empty string rather than a JSON default, so no pages are listed
		// as hidden unless setHiddenPages has stored some.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "";
		}
		// Parsed with an ArrayList of String type; the stored form is expected to be a JSON array
		// of strings, as written by setHiddenPages.
		this.hiddenPageList = gson.fromJson(remoteData, new TypeToken<ArrayList<String>>(){}.getType());

		//DeviceBean
		remoteData = store.getString(deviceData, (String) null);
		// Same fallback rule for deviceData.
		if(TextUtils.isEmpty(remoteData) || "null".equals(remoteData)) {
			remoteData = "{\n" +
					"    \"video\": \"http://daily.example/app/h5-cli/1.6.40/video.html\",\n" +
					"    \"resultBs\": \"http://daily.example/app/h5-cli/1.6.40/result-bs.html\",\n" +
					"    \"resultOxy\": \"http://daily.example/app/h5-cli/1.6.40/result-oxy.html\",\n" +
					"    \"statisticsBs\": \"http://daily.example/app/h5-cli/1.6.40/result-bstatistics.html\",\n" +
					"    \"statisticsOxy\": \"http://daily.example/app/h5-cli/1.6.40/result-oxystatistics.html\"\n" +
					"  }";
		}
		 
		// The default and any stored value are read into DeviceBean the same way.
		this.deviceBean = gson.fromJson(remoteData, DeviceBean.class);
		
		//原生json文件
		remoteData = store.getString(nativeJson, (String) null);
		// No default exists for this key. When nothing is stored, getString returns null and the
		// constructor call throws; that exception and any parse error are both swallowed, so
		// nativeJsonObject keeps its initial null and getNativeValue then returns null for every
		// key.
		try {
			this.nativeJsonObject = new JSONObject(remoteData);
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Like every setter below, this updates the in-memory field first and then persists it.
	 * Readers in this process see the new value at once, and the next construction reads it back
	 * from the store.
	 */
	public void setMessageTypes(List<MessageType> messageTypes) {
		this.messageTypes = messageTypes;
		store.put(messageData,gson.toJson(messageTypes));
	}

	/**
	 * A null list is stored as "null", which the constructor treats as absent, so it falls back to
	 * the empty string on the next start.
	 */
	public void setHiddenPages(List<String> hiddenPageList) {
		this.hiddenPageList = hiddenPageList;
		store.put(hiddenPages,gson.toJson(hiddenPageList));
	}

	/**
	 * After this call the built-in default for mineData is no longer used, until the stored value
	 * is cleared or set to "null".
	 */
	public void setMine(Mine mine) {
		this.mine = mine;
		store.put(mineData,gson.toJson(mine));
	}

	/**
	 * This is the only path that makes getNewMine return non-null on later starts, since the
	 * constructor has no default for this key.
	 */
	public void setNewMine(NewMine newMine) {
		this.newMine = newMine;
		store.put(newMineData,gson.toJson(newMine));
	}

	/**
	 * Writes under newMineData2, the key the constructor reads into mineTests.
	 */
	public void setMineTests(List<MineTest> mineTests) {
		this.mineTests = mineTests;
		store.put(newMineData2,gson.toJson(mineTests));
	}

	/**
	 * Gson writes only the fields HomeBean holds, so the stored text is whatever that class
	 * serializes to, not the original remote JSON.
	 */
	public void setHomeBean(HomeBean homeBean) {
		this.homeBean = homeBean;
		store.put(homeData,gson.toJson(homeBean));
	}

	public void setHospitalBean(HospitalBean hospitalBean) {
		this.hospitalBean = hospitalBean;
		store.put(hospitalData,gson.toJson(hospitalBean));
	}

	public void setMyBean(MyBean myBean) {
		this.myBean = myBean;
		store.put(myData,gson.toJson(myBean));
	}

	public void setNewsBean(NewsBean newsBean) {
		this.newsBean = newsBean;
		store.put(newsData,gson.toJson(newsBean));
	}

	public void setSearchBean(SearchBean searchBean) {
		this.searchBean = searchBean;
		store.put(searchData,gson.toJson(searchBean));
	}

	public void setOtherBean(OtherBean otherBean) {
		this.otherBean = otherBean;
		store.put(otherData,gson.toJson(otherBean));
	}

	public void setDeviceBean(DeviceBean deviceBean) {
		this.deviceBean = deviceBean;
		store.put(deviceData,gson.toJson(deviceBean));
	}

	/**
	 * Parses first and stores afterwards. If parsing fails, the previously parsed object stays in
	 * memory, but the new raw string is still written. In that case, the next construction tries
	 * that string and leaves nativeJsonObject null.
	 */
	public void setNativeJson(String nativeJson1) {
		try {
			this.nativeJsonObject = new JSONObject(nativeJson1);
		} catch (Exception e) {
		}
		store.put(nativeJson,nativeJson1);
	}
	/**
	 * Returns null when no object was parsed, when the key is absent, or when getString throws. On
	 * Android, getString turns non-string values into text; for example, {"a":5} gives "5" for key
	 * "a".
	 */
	public String getNativeValue(String key) {
		String value = null;
		// The has check avoids the JSONException that getString raises for a missing key.
		if(nativeJsonObject != null && nativeJsonObject.has(key)){
			try {
				value = nativeJsonObject.getString(key);
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * Returns the stored menu if one was set or persisted; otherwise it returns the built-in
	 * default parsed in the constructor.
	 */
	public Mine getMine() {
		return mine;
	}


	/**
	 * The constructor reads newMineData without a built-in default, so this returns null until
	 * setNewMine has stored a value.
	 */
	public NewMine getNewMine() {
		return newMine;
	}


	/**
	 * Never null in normal use, because the constructor always parses either stored text or the
	 * default array.
	 */
	public List<MineTest> getMineTests() {
		return mineTests;
	}


	public HomeBean getHomeBean() {
		return homeBean;
	}


	public HospitalBean getHospitalBean() {
		return hospitalBean;
	}


	public MyBean getMyBean() {
		return myBean;
	}


	public NewsBean getNewsBean() {
		return newsBean;
	}


	public SearchBean getSearchBean() {
		return searchBean;
	}


	public OtherBean getOtherBean() {
		return otherBean;
	}


	/**
	 * Returns the same list reference that was parsed or last passed to setMessageTypes. Changes
	 * made to it without calling the setter are not persisted.
	 */
	public List<MessageType> getMessageTypes() {
		return messageTypes;
	}

	/**
	 * No JSON default exists for this key; the list holds only what setHiddenPages has stored.
	 */
	public List<String> getHiddenPages() {
		return hiddenPageList;
	}

	/**
	 * Comes from stored deviceData when present, otherwise from the built-in default read in the
	 * constructor.
	 */
	public DeviceBean getDeviceBean() {
		return deviceBean;
	}
}
