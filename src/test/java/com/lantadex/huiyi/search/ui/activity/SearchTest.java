/*
 * Drives SearchActivity, its form opened from a hospital page, and DidiSearchActivity against the
 * test server's hospital, doctor and department data. A search runs when Enter is pressed in the
 * box, fills one RecyclerView with grouped results and records the word; emptying the box shows
 * the recorded words, newest first. The destination list filters its hospitals by the typed word,
 * and a user who is not logged in and taps a hospital is sent to the login screen.
 */
package com.lantadex.huiyi.search.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

import org.junit.Test;

/** The search of hospitals, departments and doctors, and the destination list of a car trip. */
public class SearchTest extends AppScreens {

    @Test
    public void aWordFindsHospitalsDoctorsAndDepartmentsAndIsKeptInTheHistory() throws Exception {
        SearchActivity search = route("search?sourceId=1", SearchActivity.class);
        View root = search.getWindow().getDecorView();
        // A fresh screen has no history, so it shows the no-history text.
        assertNotNull(findText(root, search.getString(R.string.search_no_history)));

        // Enter on an empty box only warns, and nothing is searched.
        pressEnter(search);
        assertEquals("关键字不能为空", toast());

        type(search, R.id.et_search, "心");
        pressEnter(search);
        await(() -> findText(root, "李心怡") != null);
        assertNotNull(findText(root, "信阳市中心医院"));
        tapText(search, "李心怡");
        // A doctor row opens a page whose url carries the doctor's code.
        assertTrue(nextStarted(search).getStringExtra("url").contains("doctCode=D002"));
        // the departments come last: the user scrolls down to them
        RecyclerView results = search.findViewById(R.id.search_history);
        // RecyclerView binds only the rows in view, so the last row is scrolled into view before
        // its text can be found.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        await(() -> findText(root, "心血管内科") != null);

        // more than three hospitals: three rows and the full list
        type(search, R.id.et_search, "信阳");
        pressEnter(search);
        // Four hospitals match the word, and the group header shows that count.
        await(() -> findText(root, "相关医院(4)") != null);
        // Scrolling to position 4 brings the see-all row into view below the hospital rows.
        results.scrollToPosition(4);
        await(() -> findText(root, "查看全部相关医院") != null);
        tapText(search, "查看全部相关医院");
        SearchDetailActivity all = startNext(search, SearchDetailActivity.class);
        RecyclerView hospitals = all.findViewById(R.id.lv_detail);
        String[] names = {"信阳市中心医院", "信阳市第一人民医院", "信阳市妇幼保健院", "信阳市医疗集团"};
        for (int i = 0; i < names.length; i++) {
            hospitals.scrollToPosition(i);
            String name = names[i];
            // Each hospital row is scrolled to before its name is looked for; name is copied into
            // a local so the lambda can use it.
            await(() -> findText(hospitals, name) != null);
        }

        type(search, R.id.et_search, "儿童");
        pressEnter(search);
        // A word with no match shows the not-found view.
        await(() -> search.findViewById(R.id.search_unfind).getVisibility() == View.VISIBLE);

        // the box emptied, the words searched come back, newest first
        type(search, R.id.et_search, "");
        await(() -> findText(root, "儿童") != null);
        int[] at = new int[2];
        findText(root, "儿童").getLocationOnScreen(at);
        int newest = at[1];
        findText(root, "心").getLocationOnScreen(at);
        // Compares the screen heights of the two history words: the later search must sit above
        // the earlier one.
        assertTrue(newest < at[1]);
        tapText(search, search.getString(R.string.search_history_clear));
        // Clearing the history brings back the no-history text at once.
        assertNotNull(findText(root, search.getString(R.string.search_no_history)));
    }

    @Test
    public void theHospitalSearchFindsItsDoctorsAndDepartmentsOnly() throws Exception {
        HospitalActivity hospital = route("hospital?corpId=101", HospitalActivity.class);
        await(() -> findText(hospital.getWindow().getDecorView(), "春节期间门诊安排") != null);
        // The hospital's own search is opened from its toolbar after the hospital page has loaded.
        tapView(hospital.findViewById(R.id.hospital_toolbar_search));
        SearchActivity search = startNext(hospital, SearchActivity.class);
        View root = search.getWindow().getDecorView();

        type(search, R.id.et_search, "心");
        pressEnter(search);
        await(() -> findText(root, "李心怡") != null);
        assertNotNull(findText(root, "相关医生"));
        assertNotNull(findText(root, "心血管内科"));
        tapText(search, "心血管内科");
        // A department row found through the hospital's search opens the browser.
        assertEquals(BroswerActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void theDestinationListFiltersHospitalsAndACarNeedsALogin() throws Exception {
        DidiSearchActivity list = route("destinationList", DidiSearchActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> findText(root, "选择您要前往的医院(4)") != null);

        EditText box = list.findViewById(R.id.hospital_toolbar_search_title);
        // the user is in the box (Robolectric keeps the focused view apart)
        box.requestFocus();
        shadowOf(list).setCurrentFocus(box);
        type(list, R.id.hospital_toolbar_search_title, "妇幼");
        // The search runs on an Enter key-up sent to the box itself; pressEnter is not used on
        // this screen.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> findText(root, "选择您要前往的医院(1)") != null);
        // One hospital matches the word, and the others are gone from the list.
        assertNull(findText(root, "信阳市中心医院"));

        tapText(list, "信阳市妇幼保健院");
        // Without a login, choosing a destination opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        type(list, R.id.hospital_toolbar_search_title, "儿童");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Checked with no wait, so the filtering takes effect within the key event itself.
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_unfind).getVisibility());
    }
}
