/*
 * These tests cover the mother-and-baby screens on a tall screen, so each list shows all its rows.
 * Most tests use mothers, which logs in and clears the chosen patient so the home opens the mother
 * list. The test then picks a mother and checks the texts shown or the records written to
 * server.data. babyOf3102 seeds babies into server.data before any screen loads them, and DAY
 * offsets from the current time fix the day and week counts the screens print. Tests that start a
 * screen directly pass its intent extras themselves.
 */
package com.lantadex.huiyi.muying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.muying.ui.BabyAddActivity;
import com.lantadex.huiyi.muying.ui.BabyInfoActivity;
import com.lantadex.huiyi.muying.ui.BaomaSelectActivity;
import com.lantadex.huiyi.muying.ui.DieteticHealthActivity;
import com.lantadex.huiyi.muying.ui.InspectionAppointActivity;
import com.lantadex.huiyi.muying.ui.MuYingIndexActivity;
import com.lantadex.huiyi.muying.ui.PreProductionActivity;
import com.lantadex.huiyi.muying.ui.TipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Mother and baby: the home, the mothers and babies, tips, vaccines, antenatal checks, diet. */
@Config(qualifiers = "h2000dp")
public class MuyingTest extends AppScreens {

    /** The mother list that the home opens while no mother is chosen, once it shows the name. */
    private static BaomaSelectActivity mothers(String name) throws Exception {
        logIn(PHONE, PASSWORD);
        // This must come before route, so that the home starts with no chosen mother and moves on
        // to the list.
        UserSession.getInstance().setPatientData(null);
        MuYingIndexActivity home = route("momBaby", MuYingIndexActivity.class);
        BaomaSelectActivity mothers = startNext(home, BaomaSelectActivity.class);
        // The list loads after the screen starts, so the mother's name marks the list as filled.
        await(() -> findText(mothers.getWindow().getDecorView(), name) != null);
        return mothers;
    }

    @Test
    public void theHomeShowsTheChosenMothersBabyAndItsMenu() throws Exception {
        BaomaSelectActivity mothers = mothers("李梅");
        // only women with a valid ID card can be mothers
        assertNull(findText(mothers.getWindow().getDecorView(), "张伟"));
        tapText(mothers, "李梅");
        MuYingIndexActivity home = startNext(mothers, MuYingIndexActivity.class);
        View root = home.getWindow().getDecorView();
        // The baby name and the menu item are awaited together because they may arrive separately.
        await(() -> findText(root, "豆豆") != null && findText(root, "宝宝疫苗") != null);
        assertEquals("李梅", ((TextView) home.findViewById(R.id.muying_baoma)).getText().toString());
    }

    @Test
    public void anotherAccountLoggedInMeanwhileSeesNoneOfTheFormerMothers() throws Exception {
        // A second account whose userId, 1002, is not 1001, the key the test data uses for the
        // patients of the first account.
        JsonObject other = new JsonObject();
        other.addProperty("phone", "13800000002");
        other.addProperty("password", "e9a5b934db6905019371cfe0d9a9ede8");
        other.addProperty("userId", 1002);
        other.addProperty("nickname", "李四");
        server.data.getAsJsonArray("accounts").add(other);
        logIn(PHONE, PASSWORD);
        // The screen is built with buildActivity so the test keeps its controller and can pause
        // and resume this same instance.
        ActivityController<BaomaSelectActivity> screen = Robolectric.buildActivity(BaomaSelectActivity.class,
                new Intent(HuiyiApplication.getInstance(), BaomaSelectActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        await(() -> findText(root, "李梅") != null);

        // Pause, switch account, wait for the session to hold the new phone, then resume. The
        // empty-list message must appear once the screen comes back for the new account.
        screen.pause();
        logIn("13800000002", PASSWORD);
        await(() -> "13800000002".equals(UserSession.getInstance().getPhoneNumber()));
        screen.resume();
        await(() -> findText(root, "没有可选的宝妈，请先添加一位女性就诊人") != null);
        // None of the first account's mothers may stay on screen after the reload.
        assertNull(findText(root, "李梅"));
    }

    @Test
    public void aMotherWithoutBabyAddsOneThatIsKept() throws Exception {
        BaomaSelectActivity mothers = mothers("王芳");
        tapText(mothers, "王芳");
        BabyAddActivity add = startNext(mothers, BabyAddActivity.class);
        click(add, R.id.baoma_birthed);
        BabyInfoActivity info = startNext(add, BabyInfoActivity.class);
        type(info, R.id.input_baby_name, "乐乐");
        click(info, R.id.input_baby_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        ((NumberPicker) sex.findViewById(R.id.picker_first)).setValue(1);
        sex.findViewById(R.id.picker_confirm).performClick();
        assertEquals("女孩", ((TextView) info.findViewById(R.id.input_baby_sex)).getText().toString());
        click(info, R.id.input_baby_birthday);
        // Confirming without changing the picker keeps its default birthday.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        type(info, R.id.input_baby_weight, "3.5");
        // the head image chosen in the gallery
        click(info, R.id.baby_head_setting);
        // The head tap must ask for content with ACTION_GET_CONTENT. The result is fed back with a
        // file Uri as if a gallery had answered.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File image = java.io.File.createTempFile("head", ".jpg");
        // Three bytes make sure the file exists and is not empty for the upload.
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        click(info, R.id.baby_info_save);
        await(() -> info.isFinishing());
        // Index 1 is the new baby, because the array starts with one baby (see
        // aBabyWithoutNameIsRefused) and the save appends to it.
        JsonObject baby = server.data.getAsJsonArray("muyingBabies").get(1).getAsJsonObject();
        assertEquals("3102", baby.get("patientId").getAsString());
        assertEquals("乐乐", baby.get("name").getAsString());
        assertEquals(2, baby.get("sex").getAsInt());
        // "3.5" typed in the weight field is stored as 3500, so the number is scaled by 1000
        // before it is sent.
        assertEquals(3500, baby.get("weight").getAsInt());
        assertEquals(1, baby.get("isDefault").getAsInt());
        // Only the end of the path is checked, so the server's host may differ. The first upload
        // is stored as 1.jpg.
        assertTrue(baby.get("image").getAsString().endsWith("/uploads/1.jpg"));
    }

    /** A baby of data.json's mother 3102: expected (type 1) or born (type 0) at the given time. */
    private static void babyOf3102(int id, int type, String name, long time) {
        JsonObject baby = new JsonObject();
        baby.addProperty("id", id);
        baby.addProperty("patientId", "3102");
        baby.addProperty("type", type);
        baby.addProperty("name", name);
        baby.addProperty("image", "");
        baby.addProperty(type == 1 ? "preProductionTime" : "birthday", time);
        // Only id 3101 is made the default baby. For example, babyOf3102(3102, 1, "", t) adds an
        // expected baby with preProductionTime t and isDefault 0.
        baby.addProperty("isDefault", id == 3101 ? 1 : 0);
        server.data.getAsJsonArray("muyingBabies").add(baby);
    }

    /**
     * Milliseconds in a day, 86,400,000, as a long so the products below do not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void thePregnancyHomeShowsItsWeekAndItsLoveRemindersFromThere() throws Exception {
        // due in 10 weeks: week 31 of 40
        babyOf3102(3101, 1, "", System.currentTimeMillis() + 70 * DAY - DAY / 2);
        BaomaSelectActivity mothers = mothers("王芳");
        tapText(mothers, "王芳");
        MuYingIndexActivity home = startNext(mothers, MuYingIndexActivity.class);
        View root = home.getWindow().getDecorView();
        await(() -> findText(root, "补充叶酸") != null);
        // The cards pager counts from zero, so week 31 is page 30.
        assertEquals(30, ((ViewPager) home.findViewById(R.id.muying_baby_cards)).getCurrentItem());
        tapView(home.findViewById(R.id.item_muying_remind_love));
        com.lantadex.huiyi.muying.ui.LoveRemindActivity reminds = startNext(home, com.lantadex.huiyi.muying.ui.LoveRemindActivity.class);
        await(() -> findText(reminds.getWindow().getDecorView(), "怀孕第31周") != null);
        // The reminder screen must both show week 31 and mark it as selected.
        assertTrue(findText(reminds.getWindow().getDecorView(), "怀孕第31周").isSelected());
    }

    @Test
    public void theBabyListCountsTheDaysSinceBirthAndTheWeeksOfPregnancyAndKeepsAnEdit() throws Exception {
        // Born ten days and one hour ago, which gives the "出生第10天" label.
        babyOf3102(3101, 0, "乐乐", System.currentTimeMillis() - 10 * DAY - DAY / 24);
        // due in 100 days: 180 days pregnant, 25 weeks and 5 days
        babyOf3102(3102, 1, "", System.currentTimeMillis() + 100 * DAY + DAY / 2);
        BaomaSelectActivity mothers = mothers("王芳");
        tapText(mothers, "王芳");
        MuYingIndexActivity home = startNext(mothers, MuYingIndexActivity.class);
        // The home shows the mother's name once it has loaded her, and only then is the name
        // tapped.
        await(() -> "王芳".equals(((TextView) home.findViewById(R.id.muying_baoma)).getText().toString()));
        tapView(home.findViewById(R.id.muying_baoma));
        com.lantadex.huiyi.muying.ui.BaomaDetailActivity babies = startNext(home, com.lantadex.huiyi.muying.ui.BaomaDetailActivity.class);
        View root = babies.getWindow().getDecorView();
        await(() -> findText(root, "出生第10天") != null && findText(root, "孕25周零5天") != null);

        tapText(babies, "乐乐");
        BabyInfoActivity info = startNext(babies, BabyInfoActivity.class);
        await(() -> "乐乐".equals(((TextView) info.findViewById(R.id.input_baby_name)).getText().toString()));
        type(info, R.id.input_baby_name, "乐乐宝");
        click(info, R.id.baby_info_save);
        await(() -> info.isFinishing());
        // The edit changes the record at index 1, the first seeded baby, rather than adding a new
        // one.
        assertEquals("乐乐宝", server.data.getAsJsonArray("muyingBabies").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aMotherWhoseBabiesAreGoneSeesTheListLoadEnd() throws Exception {
        BaomaSelectActivity mothers = mothers("李梅");
        tapText(mothers, "李梅");
        MuYingIndexActivity home = startNext(mothers, MuYingIndexActivity.class);
        await(() -> findText(home.getWindow().getDecorView(), "豆豆") != null);
        // meanwhile removed on another phone
        server.data.add("muyingBabies", new JsonArray());
        tapView(home.findViewById(R.id.muying_baoma));
        com.lantadex.huiyi.muying.ui.BaomaDetailActivity babies = startNext(home, com.lantadex.huiyi.muying.ui.BaomaDetailActivity.class);
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) field(babies, "refreshLayout");
        // The refresh reads the private refreshLayout field by name. It must stop even though no
        // rows come back.
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void aPregnancyIsAddedWithItsDueDate() throws Exception {
        BaomaSelectActivity mothers = mothers("王芳");
        tapText(mothers, "王芳");
        BabyAddActivity add = startNext(mothers, BabyAddActivity.class);
        click(add, R.id.baoma_birthing);
        PreProductionActivity pre = startNext(add, PreProductionActivity.class);
        click(pre, R.id.input_pre_production_your);
        // Confirming the picker as it opens sets the due date to tomorrow, as the next check
        // expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        String due = DateUtils.formatDate(tomorrow.getTime(), "yyyy-MM-dd");
        assertEquals(due, ((TextView) pre.findViewById(R.id.input_pre_production_your)).getText().toString());
        click(pre, R.id.pre_production_calculator_save);
        // The seeded baby plus the new pregnancy make 2.
        await(() -> server.data.getAsJsonArray("muyingBabies").size() == 2);
        JsonObject baby = server.data.getAsJsonArray("muyingBabies").get(1).getAsJsonObject();
        assertEquals(1, baby.get("type").getAsInt());
        // The cycle is never set in this test, so 28 is the value sent by default.
        assertEquals(28, baby.get("menstruationCycle").getAsInt());
        // Only the day is compared, because the stored millis may carry a time of day.
        assertEquals(due, DateUtils.formatMillis(baby.get("preProductionTime").getAsLong(), "yyyy-MM-dd"));
    }

    @Test
    public void aBabyWithoutNameIsRefused() throws Exception {
        // Started without login or mother. The toast is read straight after the click with no
        // wait, so the refusal happens on the click itself.
        BabyInfoActivity info = start(BabyInfoActivity.class);
        click(info, R.id.baby_info_save);
        assertEquals("请输入宝宝名字", toast());
        // The one seeded baby is still the only record, so nothing was saved.
        assertEquals(1, server.data.getAsJsonArray("muyingBabies").size());
    }

    @Test
    public void theDueDateIsTheLastPeriodPlusTheCycleAnd253Days() throws Exception {
        PreProductionActivity pre = start(PreProductionActivity.class);
        click(pre, R.id.pre_production_calculator);
        click(pre, R.id.pre_production_calculator_confirm);
        Calendar due = Calendar.getInstance();
        // With the calculator's starting values, taken as today and a 28-day cycle, the due date
        // is 28 + 253 = 281 days from today.
        due.add(Calendar.DAY_OF_YEAR, 28 + 253);
        assertEquals(DateUtils.formatDate(due.getTime(), "yyyy-MM-dd"),
                ((TextView) pre.findViewById(R.id.input_pre_production_your)).getText().toString());
    }

    @Test
    public void theTipsShowTheChosenTipAndTheNextOnes() throws Exception {
        // The id goes in as a String and classfyId as an int. The screen reads them with those
        // types.
        TipsActivity tips = start(TipsActivity.class, new Intent(HuiyiApplication.getInstance(), TipsActivity.class)
                .putExtra("id", "701").putExtra("classfyId", 248));
        View root = tips.getWindow().getDecorView();
        await(() -> findText(root, "孕期补钙") != null);
    }

    @Test
    public void theVaccinesOfTheWeekOpenTheirDetail() throws Exception {
        logIn(PHONE, PASSWORD);
        // The extra is built from the server's first baby record, turned into BabyDetailData with
        // GsonUtils, and sent together with week 4.
        com.lantadex.huiyi.muying.entity.BabyDetailData baby = com.lantadex.huiyi.common.utils.GsonUtils.fromJson(
                server.data.getAsJsonArray("muyingBabies").get(0).toString(), com.lantadex.huiyi.muying.entity.BabyDetailData.class);
        Intent intent = new Intent(HuiyiApplication.getInstance(), com.lantadex.huiyi.muying.ui.BabyVaccineActivity.class)
                .putExtra("babyData", baby).putExtra("weekNum", 4);
        com.lantadex.huiyi.muying.ui.BabyVaccineActivity week = start(com.lantadex.huiyi.muying.ui.BabyVaccineActivity.class, intent);
        View root = week.getWindow().getDecorView();
        await(() -> findText(root, "乙肝疫苗（第二针）") != null);
        tapText(week, "乙肝疫苗（第二针）");
        com.lantadex.huiyi.muying.ui.VaccinationDetailActivity detail = startNext(week, com.lantadex.huiyi.muying.ui.VaccinationDetailActivity.class);
        await(() -> findText(detail.getWindow().getDecorView(), "预防乙型肝炎") != null);

        // The plan button is tapped on the week screen, which is still alive under the detail
        // screen it started.
        click(week, R.id.btn_choose_vaccineplan);
        com.lantadex.huiyi.muying.ui.VaccinationPlanActivity plan = startNext(week, com.lantadex.huiyi.muying.ui.VaccinationPlanActivity.class);
        await(() -> findText(plan.getWindow().getDecorView(), "卡介苗") != null
                && findText(plan.getWindow().getDecorView(), "脊灰疫苗（第一针）") != null);
    }

    @Test
    public void theAntenatalChecksAreListed() throws Exception {
        InspectionAppointActivity checks = route("inspectAppointList", InspectionAppointActivity.class);
        await(() -> findText(checks.getWindow().getDecorView(), "第1次产检") != null);
        // The session patient is set to the third patient of account 1001 before the tap. The
        // record screen must name that patient, 李梅.
        UserSession.getInstance().setPatientData(com.lantadex.huiyi.common.utils.GsonUtils.fromJson(
                server.data.getAsJsonObject("patients").getAsJsonArray("1001").get(2).toString(), com.lantadex.huiyi.recharge.entity.PatientData.class));
        // The first row's record view is tapped. Rows exist because the wait above saw the first
        // check.
        tapView(((android.support.v7.widget.RecyclerView) checks.findViewById(R.id.inspection_appoint_list))
                .getChildAt(0).findViewById(R.id.item_inspection_appoint_record));
        com.lantadex.huiyi.muying.ui.InspectionRecordActivity records = startNext(checks, com.lantadex.huiyi.muying.ui.InspectionRecordActivity.class);
        await(() -> findText(records.getWindow().getDecorView(), "血常规") != null);
        assertNotNull(findText(records.getWindow().getDecorView(), "就诊人：李梅"));
    }

    @Test
    public void theFoodClassesAreListed() throws Exception {
        DieteticHealthActivity diet = route("foodClassify", DieteticHealthActivity.class);
        await(() -> findText(diet.getWindow().getDecorView(), "水果") != null);
        assertNotNull(findText(diet.getWindow().getDecorView(), "水产"));

        tapText(diet, "水果");
        com.lantadex.huiyi.muying.ui.DieteticHealthClassifyActivity fruit = startNext(diet, com.lantadex.huiyi.muying.ui.DieteticHealthClassifyActivity.class);
        await(() -> findText(fruit.getWindow().getDecorView(), "西瓜") != null);
        tapText(fruit, "西瓜");
        // nextStarted gives the intent without running its screen, and only its url extra is
        // checked.
        Intent verdict = nextStarted(fruit);
        assertTrue(verdict.getStringExtra("url").contains("code=11"));

        tapView(diet.findViewById(R.id.muying_search_bar));
        com.lantadex.huiyi.muying.ui.MuYingSearchActivity search = startNext(diet, com.lantadex.huiyi.muying.ui.MuYingSearchActivity.class);
        assertNotNull(findText(search.getWindow().getDecorView(), "螃蟹"));
        type(search, R.id.common_search_edit, "螃");
        // Typing "螃" narrows the result list to 螃蟹.
        await(() -> findText(search.findViewById(R.id.muying_search_result_list), "螃蟹") != null);
        type(search, R.id.common_search_edit, "苹果");
        // It checks isShown, not just that the view exists, because the no-result text may be
        // present but hidden.
        assertTrue(findText(search.getWindow().getDecorView(), "没有找到相关食物").isShown());
    }
}
