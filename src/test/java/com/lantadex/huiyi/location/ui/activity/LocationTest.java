/*
 * Covers the city picker opened from the main screen's toolbar and the hospital navigation screen.
 * Every picker test starts with openCities, which waits until the served unions are listed. The
 * rows are UnionsBean items in pinyin order below a hot-city header. Location fixes are passed
 * straight to handleLocation, and side-bar letters are reached with synthetic touches. A pick
 * writes AppConfig and FormsConfig, which the main screen then shows.
 */
package com.lantadex.huiyi.location.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.location.entity.UnionsBean;
import com.lantadex.huiyi.location.other.SideBar;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The city choice from the main screen's toolbar, and the map navigation to a hospital. */
public class LocationTest extends AppScreens {

    /**
     * Taps the toolbar's left action, takes the started LocationActivity, and waits for a union
     * name so the list has loaded.
     */
    private static LocationActivity openCities() throws Exception {
        MainActivity main = start(MainActivity.class);
        tapView(main.findViewById(R.id.action_bar_left));
        LocationActivity cities = startNext(main, LocationActivity.class);
        await(() -> findText(cities.getWindow().getDecorView(), "郑州医联体") != null);
        return cities;
    }

    /**
     * Joins the sort letters of the rows that are UnionsBean and skips every other item, so the
     * five unions give ALNXZ.
     */
    private static String citiesInOrder(ListView list) {
        StringBuilder order = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UnionsBean) {
                order.append(((UnionsBean) adapter.getItem(i)).getSortLetters());
            }
        }
        return order.toString();
    }

    /** A finger on the side bar at the given letter. */
    private static void touchLetter(SideBar bar, String letter) {
        // The bar is split evenly among LETTERS, and the touch lands in the middle of the letter's
        // band. For example, on a 400-pixel bar with 20 letters, index 2 gives y = 400 * 2.5 / 20
        // = 50. A letter not in LETTERS gives index -1, which is a y above the bar.
        int index = java.util.Arrays.asList(SideBar.LETTERS).indexOf(letter);
        float y = bar.getHeight() * (index + 0.5f) / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point with one timestamp, which is enough to select the
        // letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, y, 0));
    }

    @Test
    public void theToolbarCityOpensThePinyinSortedListAndAPickedCityIsTheMainScreensUnion() throws Exception {
        LocationActivity cities = openCities();
        ListView list = cities.findViewById(R.id.lvcountry);
        // 安阳 洛阳 南阳 信阳 郑州 by the initials of their pinyin
        assertEquals("ALNXZ", citiesInOrder(list));

        // a located city that the app serves is marked as open, one it doesn't serve as not
        AMapLocation fix = new AMapLocation("gps");
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        fix.setCity("南阳市");
        // The label drops the 市 suffix from the city name and adds location_open when a union
        // serves that city.
        cities.handleLocation(fix);
        assertEquals("南阳(" + cities.getString(R.string.location_open) + ")",
                ((TextView) cities.findViewById(R.id.locationcity)).getText().toString());
        // The same fix reused: a city no union serves gets location_succeed_close instead.
        fix.setCity("开封市");
        cities.handleLocation(fix);
        assertEquals("开封(" + cities.getString(R.string.location_succeed_close) + ")",
                ((TextView) cities.findViewById(R.id.locationcity)).getText().toString());

        // 郑州 among the hot cities
        tapRow(cities.findViewById(R.id.hotcityview), "郑州医联体");
        // Picking a union finishes the picker, starts the main screen, and saves the city with its
        // 市 suffix and union id 4101.
        MainActivity main = startNext(cities, MainActivity.class);
        assertTrue(cities.isFinishing());
        assertEquals("郑州市", AppConfig.getInstance().getCityName());
        assertEquals("4101", FormsConfig.getInstance().getUnionId());
        assertNotNull(findText(main.findViewById(R.id.toolbar), "郑州医联体"));
    }

    @Test
    public void aFixWithoutACityIsMarkedNotOpen() throws Exception {
        LocationActivity cities = openCities();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        // An empty city still gets a label, made of the empty name and the close text in
        // parentheses.
        fix.setCity("");
        cities.handleLocation(fix);
        assertEquals("(" + cities.getString(R.string.location_succeed_close) + ")",
                ((TextView) cities.findViewById(R.id.locationcity)).getText().toString());
    }

    @Test
    public void theSideBarJumpsToTheFirstCityOfALetterAndIgnoresALetterWithoutCities() throws Exception {
        LocationActivity cities = openCities();
        SideBar bar = cities.findViewById(R.id.sidebar);
        TextView bubble = cities.findViewById(R.id.dialog);

        // B has no city, so no bubble is shown.
        touchLetter(bar, "B");
        assertEquals(View.GONE, bubble.getVisibility());

        touchLetter(bar, "X");
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("X", bubble.getText().toString());
        ListView list = cities.findViewById(R.id.lvcountry);
        // after the hot-city header: 安阳 洛阳 南阳, then 信阳
        assertEquals(3 + list.getHeaderViewsCount(), list.getSelectedItemPosition());
        // One second of looper time hides the bubble again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void aUnionThatCantBeLeftAsksFirstAndStayingKeepsTheCity() throws Exception {
        // The saved city is set before the picker opens, so switching to 洛阳 asks first. Choosing
        // to stay finishes the picker and keeps 信阳市.
        AppConfig.getInstance().setCityName("信阳市");
        LocationActivity cities = openCities();
        tapRow(cities.findViewById(R.id.lvcountry), "洛阳医联体");
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否继续切换到洛阳市,切换后不可修改"));
        tapView(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "留在信阳市"));
        assertTrue(cities.isFinishing());
        assertEquals("信阳市", AppConfig.getInstance().getCityName());
    }

    @Test
    public void navigationShowsTheHospitalOffersTheMapAppsAndNeedsALoginForACar() throws Exception {
        NavigateActivity navigate = route("navigation?corpId=101", NavigateActivity.class);
        View root = navigate.getWindow().getDecorView();
        await(() -> findText(root, "浉河区四一路1号") != null);
        assertNotNull(findText(root, "信阳市中心医院"));

        // neither map app is installed: the sheet offers them and a pick opens the store
        tapView(navigate.findViewById(R.id.navigate_use));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapView(findText(sheet, "高德地图(点击安装)"));
        // The store link names the map app's package.
        assertEquals(Uri.parse("market://details?id=com.autonavi.minimap"), shadowOf(navigate).getNextStartedActivity().getData());
        assertEquals("您尚未安装高德地图", toast());

        // The call button dials the hospital's number from the served data.
        tapView(navigate.findViewById(R.id.navigate_hospital_call));
        assertEquals(Uri.parse("tel:0376-6000001"), shadowOf(navigate).getNextStartedActivity().getData());

        // Without a login, the car option opens the login screen.
        tapView(navigate.findViewById(R.id.navigate_didi));
        assertEquals(LoginActivity.class.getName(), nextStarted(navigate).getComponent().getClassName());
    }

    @Test
    public void aHospitalWithoutAMapPositionShowsWhyNot() throws Exception {
        // corpId 999 has no navigation entry on the server, so the screen shows the reason
        // instead.
        NavigateActivity navigate = route("navigation?corpId=999", NavigateActivity.class);
        await(() -> findText(navigate.getWindow().getDecorView(), "找不到该医院的导航配置信息") != null);
    }
}
