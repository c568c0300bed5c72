/*
 * Covers the health record list, its month filter picked on wheel dialogs, one record's detail,
 * and the add form. The add tests fill the form through its patient wheel and two value fields.
 * They then read what the server stored in healthRecords under user 1001. The list's reload is
 * checked by pausing and resuming its activity through a kept ActivityController. openForm waits
 * for the form's groups and patients before any input, and pick goes through the wheel dialog as a
 * user does.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.mine.ui.activity.AddHealthDataActivity;
import com.lantadex.huiyi.mine.ui.activity.HealthyDataActivity;
import com.lantadex.huiyi.mine.ui.activity.HealthyDataDeatailActivity;
import com.lantadex.huiyi.mine.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user's health records (route healthyData): by month, one record, and adding one. */
public class HealthDataTest extends AppScreens {

    @Test
    public void theRecordsOfAMonthPickedOnTheWheelsAndARecordsValuesWithTheirUnits() throws Exception {
        logIn(PHONE, PASSWORD);
        HealthyDataActivity list = route("healthyData", HealthyDataActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> findText(root, "手机健康报告") != null && findText(root, "体检报告") != null);

        // Picking a month without the phone report makes that entry disappear, which the next
        // await checks.
        pick(list, R.id.report_year, "2024年");
        pick(list, R.id.report_month, "2月");
        await(() -> findText(root, "手机健康报告") == null);
        tapText(list, "体检报告");
        HealthyDataDeatailActivity detail = startNext(list, HealthyDataDeatailActivity.class);
        View page = detail.getWindow().getDecorView();
        // Values show with their units appended.
        await(() -> findText(page, "172cm") != null);
        assertNotNull(findText(page, "65.5kg"));
        assertNotNull(findText(page, "身高体重"));
    }

    @Test
    public void aRecordAddedForThePatientPickedIsStoredAndListed() throws Exception {
        logIn(PHONE, PASSWORD);
        // Routed by hand instead of through route(), so the ActivityController is kept and the
        // list's pause and resume can be driven.
        Routers.open(HuiyiApplication.getInstance(), BridgeServiceNames.URL_PREFIX + "healthyData");
        Intent routed = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        // setup() takes the list through create, start and resume and makes it visible.
        ActivityController<HealthyDataActivity> screen = Robolectric.buildActivity(HealthyDataActivity.class, routed).setup();
        HealthyDataActivity list = screen.get();
        View root = list.getWindow().getDecorView();
        await(() -> findText(root, "手机健康报告") != null);

        click(list, R.id.add_health_data);
        // Paused as starting the form would pause it; the resume below brings the reload that is
        // checked at the end.
        screen.pause();
        AddHealthDataActivity add = openForm(list);
        pick(add, R.id.tv_patient_name, "张小宝");
        type(add, R.id.item_add_desc0, "132");
        type(add, R.id.item_add_desc1, "85");
        click(add, R.id.btn_save);
        await(add::isFinishing);
        assertEquals("保存成功", toast());

        // The new record comes first in user 1001's array.
        JsonObject stored = server.data.getAsJsonObject("healthRecords").getAsJsonArray("1001").get(0).getAsJsonObject();
        assertEquals("张小宝", stored.get("name").getAsString());
        // the child without an ID number of its own goes by its guardian's
        assertEquals("110101199001011234", stored.get("idNo").getAsString());
        // The first group's childList holds the two entered values in field order.
        JsonArray values = stored.getAsJsonArray("groupList").get(0).getAsJsonObject().getAsJsonArray("childList");
        assertEquals("132", values.get(0).getAsJsonObject().get("dataStr").getAsString());
        assertEquals("85", values.get(1).getAsJsonObject().get("dataStr").getAsString());

        // back on the list, it is loaded again
        screen.resume();
        // The new record's entry shows only once the list has loaded again.
        await(() -> findText(root, "自行录入") != null);
        assertNotNull(findText(root, "张小宝"));
    }

    @Test
    public void aGroupStartedButNotFinishedIsNotSaved() throws Exception {
        logIn(PHONE, PASSWORD);
        HealthyDataActivity list = route("healthyData", HealthyDataActivity.class);
        click(list, R.id.add_health_data);
        AddHealthDataActivity add = openForm(list);
        type(add, R.id.item_add_desc0, "132");
        click(add, R.id.btn_save);
        // With only the first value typed, the save is refused with the second field's message,
        // and the user's records stay at their two seeded entries.
        assertEquals("舒张压不能为空", toast());
        assertEquals(2, server.data.getAsJsonObject("healthRecords").getAsJsonArray("1001").size());
    }

    @Test
    public void aRecordForTheFirstOfTwoPatientsOfTheSameNameIsStoredUnderHisIdNumber() throws Exception {
        // deepCopy lets the namesake differ only in its id and ID number without altering the
        // seeded patient.
        JsonObject namesake = server.data.getAsJsonObject("patients").getAsJsonArray("1001").get(0).getAsJsonObject().deepCopy();
        namesake.addProperty("id", 2003);
        namesake.addProperty("idNo", "110101201001011235");
        server.data.getAsJsonObject("patients").getAsJsonArray("1001").add(namesake);
        logIn(PHONE, PASSWORD);
        HealthyDataActivity list = route("healthyData", HealthyDataActivity.class);
        click(list, R.id.add_health_data);
        AddHealthDataActivity add = openForm(list);
        // The wheel is turned to the name both patients share; the stored ID number shows the
        // first of them was used.
        pick(add, R.id.tv_patient_name, "张三");
        type(add, R.id.item_add_desc0, "132");
        type(add, R.id.item_add_desc1, "85");
        click(add, R.id.btn_save);
        await(add::isFinishing);
        JsonObject stored = server.data.getAsJsonObject("healthRecords").getAsJsonArray("1001").get(0).getAsJsonObject();
        assertEquals("110101199001011234", stored.get("idNo").getAsString());
    }

    /** The form, once its groups and the patients have come. */
    private static AddHealthDataActivity openForm(Activity list) throws Exception {
        AddHealthDataActivity add = startNext(list, AddHealthDataActivity.class);
        View root = add.getWindow().getDecorView();
        // Both the group's first field label and a patient name must be shown before fields are
        // typed or picked.
        await(() -> findText(root, "收缩压") != null && findText(root, "张三") != null);
        return add;
    }

    /** Opens the wheel of the field, turns it to the item and confirms. */
    private static void pick(Activity screen, int field, String item) {
        click(screen, field);
        // The latest dialog is the wheel that the field's click just opened.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setCenterItem(item);
        tapView(wheel.findViewById(R.id.positivebutton));
        // Idling runs what the confirm posted, so the field shows the item before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
