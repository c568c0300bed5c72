/*
 * Opens the hospital screens through route strings or explicit intents and checks what each shows
 * against the test server's data for corp 101 and a list of four hospitals. Each tap is followed
 * by a check of the activity it started. The list tests cover text search, the district filter the
 * test enables through AppConfig, and the branch and group choice screens that come before
 * registration. The screens reached only by their own launch are started with hand-built intents.
 */
package com.lantadex.huiyi.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.hospital.ui.activity.DepartmentSelectActivity;
import com.lantadex.huiyi.location.ui.activity.NavigateActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The hospital page, the hospital list, groups and branches. */
public class HospitalTest extends AppScreens {
    @Test
    public void hospitalPageShowsItsNoticeAndFunctionsAndCallsAndNavigates() throws Exception {
        HospitalActivity hospital = route("hospital?corpId=101", HospitalActivity.class);
        View root = hospital.getWindow().getDecorView();
        // The notice is awaited as the sign that the hospital data has arrived from the server.
        await(() -> findText(root, "春节期间门诊安排") != null);
        assertNotNull(findText(root, "信阳市中心医院"));

        // Registration opens department choice, the report function a web page, the notice the
        // browser and the address navigation.
        tapText(hospital, "预约挂号");
        assertEquals(DepartmentSelectActivity.class.getName(), nextStarted(hospital).getComponent().getClassName());
        tapText(hospital, "报告查询");
        assertTrue(nextStarted(hospital).getStringExtra("url").startsWith("https://h5.medapp.example/pages/report.html"));
        tapText(hospital, "春节期间门诊安排");
        assertEquals(BroswerActivity.class.getName(), nextStarted(hospital).getComponent().getClassName());
        tapText(hospital, "浉河区四一路1号");
        assertEquals(NavigateActivity.class.getName(), nextStarted(hospital).getComponent().getClassName());
    }

    @Test
    public void theHospitalCallMenuDialsTheHospitalAndItsDetailPageShowsTheData() throws Exception {
        HospitalActivity hospital = route("hospital?corpId=101", HospitalActivity.class);
        await(() -> findText(hospital.getWindow().getDecorView(), "电话") != null);
        tapText(hospital, "电话");
        // Tapping 电话 opens a menu whose first item dials the hospital; the dial intent carries its
        // number as a tel: uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = shadowOf(hospital).getNextStartedActivity();
        assertEquals(Uri.parse("tel:0376-6000001"), dial.getData());

        // nothing in the app opens the detail screen: its own launch does
        ArrayList<String> detail = new ArrayList<>(Arrays.asList("", "信阳市中心医院", "三甲", "浉河区四一路1号", "三级甲等综合医院"));
        // The detail page reads its fields from this list in order; the first entry is empty and
        // the last is the text checked below.
        HospitalDetailActivity page = start(HospitalDetailActivity.class,
                new Intent(hospital, HospitalDetailActivity.class).putExtra("hospitalData", detail));
        assertNotNull(findText(page.getWindow().getDecorView(), "三级甲等综合医院"));
    }

    @Test
    public void hospitalListFiltersByTextAndDistrictAndOpensRegistration() throws Exception {
        // a union that supports the choice of district, as the city choice stores it
        AppConfig.getInstance().setSupportAreaSelect(true);
        CorplistActivity list = route("corpList?sourceCode=0", CorplistActivity.class);
        View root = list.getWindow().getDecorView();
        // The count in the heading confirms that all four hospitals have loaded before filtering
        // starts.
        await(() -> findText(root, "全部医院（4）") != null);

        // Search filters by name: 妇幼 keeps 信阳市妇幼保健院 and drops 信阳市中心医院, while 儿童 matches none and
        // shows the empty view.
        type(list, R.id.et_search, "妇幼");
        assertNotNull(findText(root, "信阳市妇幼保健院"));
        assertNull(findText(root, "信阳市中心医院"));
        type(list, R.id.et_search, "儿童");
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_unfind).getVisibility());
        // Clearing the text brings the full list back before the district filter is tried.
        type(list, R.id.et_search, "");

        // The district filter is opened only once the screen's districts field has been set.
        await(() -> field(list, "districts") != null);
        click(list, R.id.item_screening);
        View popup = shadowOf(HuiyiApplication.getInstance()).getLatestPopupWindow().getContentView();
        // Choosing 平桥区 and confirming keeps 信阳市第一人民医院 and drops 信阳市中心医院.
        tapView(findText(popup, "平桥区"));
        tapView(popup.findViewById(R.id.tv_ok));
        assertNotNull(findText(root, "信阳市第一人民医院"));
        assertNull(findText(root, "信阳市中心医院"));

        tapText(list, "信阳市第一人民医院");
        Intent registration = nextStarted(list);
        assertEquals(DepartmentSelectActivity.class.getName(), registration.getComponent().getClassName());
        // The tapped hospital's id, 102, goes on to registration as corpId.
        assertEquals("102", registration.getStringExtra("corpId"));
    }

    @Test
    public void aHospitalWithBranchesOrAGroupOpensTheChoiceFirst() throws Exception {
        CorplistActivity list = route("corpList?sourceCode=0", CorplistActivity.class);
        await(() -> findText(list.getWindow().getDecorView(), "全部医院（4）") != null);
        // The search narrows the list so the tap lands on the hospital with branches.
        type(list, R.id.et_search, "妇幼");
        tapText(list, "信阳市妇幼保健院");
        HospitalLeafSelectActivity leaves = startNext(list, HospitalLeafSelectActivity.class);
        // The west branch is awaited because the branches load after the screen opens.
        await(() -> findText(leaves.getWindow().getDecorView(), "信阳市妇幼保健院西院") != null);
        // the east branch has no appointments (预约), the function of this list
        assertNull(findText(leaves.getWindow().getDecorView(), "信阳市妇幼保健院东院"));
        tapText(leaves, "信阳市妇幼保健院西院");
        assertEquals(DepartmentSelectActivity.class.getName(), nextStarted(leaves).getComponent().getClassName());

        // The group screen is started directly with groupId 7 as an int extra.
        SelectGroupActivity group = start(SelectGroupActivity.class,
                new Intent(list, SelectGroupActivity.class).putExtra("groupId", 7));
        await(() -> findText(group.getWindow().getDecorView(), "信阳市第一人民医院") != null);
        tapText(group, "信阳市第一人民医院");
        Intent hospital = nextStarted(group);
        assertEquals(HospitalActivity.class.getName(), hospital.getComponent().getClassName());
        // Picking a hospital in the group opens its page with the same corpId 102 as in the list.
        assertEquals("102", hospital.getStringExtra("corpId"));
    }
}
