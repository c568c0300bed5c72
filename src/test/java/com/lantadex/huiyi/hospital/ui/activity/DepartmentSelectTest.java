/*
 * Opens the department picker through a route with corpId 101, unionId 3601 and regMode 1, then
 * checks its two-level list, its search filter and its empty message against server.data. Answers
 * arrive asynchronously, so every check of on-screen text waits inside await. The second test
 * edits server.data before routing, so the screen loads the changed departments.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;

import org.junit.Test;

/** Department selection for a registration: two levels, search, the guide notice. */
public class DepartmentSelectTest extends AppScreens {

    @Test
    public void aDepartmentIsPickedFromTheTwoLevelsOrBySearchUnderTheGuide() throws Exception {
        DepartmentSelectActivity select = route("department?corpId=101&unionId=3601&regMode=1", DepartmentSelectActivity.class);
        View root = select.getWindow().getDecorView();
        // the departments and the guide come by two requests
        await(() -> findText(root, "心血管内科") != null
                && findText(root, "请按科室选择就诊医生，当日号源每晚八点放出。") != null);

        // Tapping the group 外科 swaps the second level: its child 骨科 appears and the first group's
        // 心血管内科 goes.
        tapText(select, "外科");
        await(() -> findText(root, "骨科") != null);
        assertNull(findText(root, "心血管内科"));

        // Search text replaces the two-level list with the matching departments, so 骨科 leaves the
        // screen.
        type(select, R.id.common_search_edit, "消化");
        await(() -> findText(root, "消化内科") != null);
        assertNull(findText(root, "骨科"));
        tapText(select, "消化内科");
        // The picked department starts a page whose url carries the department code NK02 and
        // corpId=101. The assert message prints the url if either part is missing.
        String booking = nextStarted(select).getStringExtra("url");
        assertTrue(booking, booking.contains("NK02") && booking.contains("corpId=101"));

        type(select, R.id.common_search_edit, "眼科");
        // A query with no match shows the search_depart string.
        await(() -> findText(root, select.getString(R.string.search_depart)) != null);
    }

    @Test
    public void groupsWithoutDepartmentsShowThatThereAreNone() throws Exception {
        // Empties the children of every group served for corpId 101, so the screen has groups but
        // no departments and shows the same search_depart message.
        for (JsonElement group : server.data.getAsJsonObject("departments").getAsJsonObject("101")
                .getAsJsonObject("multiDeptOutParams").getAsJsonArray("deptOutParams")) {
            group.getAsJsonObject().add("children", new JsonArray());
        }
        DepartmentSelectActivity select = route("department?corpId=101&unionId=3601&regMode=1", DepartmentSelectActivity.class);
        await(() -> findText(select.getWindow().getDecorView(), select.getString(R.string.search_depart)) != null);
    }
}
