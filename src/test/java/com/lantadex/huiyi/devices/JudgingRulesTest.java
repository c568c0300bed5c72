/*
 * Submits results from the oximeter, blood pressure and temperature result screens, each started
 * from an intent, and returns the status of the report that the finish tap posts. submitted reads
 * its extras as name-value pairs and takes the report at the index counted before the tap.
 * normalAndAbnormalRanges checks one normal reading and one or two outside it for each screen.
 * readingsOnALimit checks values that sit exactly on a limit.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.oximeter.OximeterResultActivity;
import com.lantadex.huiyi.devices.ui.temp.TempResultActivity;
import com.lantadex.huiyi.devices.ui.tonometer.TonoResultActivity;

import org.junit.Test;

/** The judgement each result screen submits, in the normal range and out of it. */
public class JudgingRulesTest extends DeviceScreens {

    private String submitted(Class<? extends Activity> type, int finish, String... extras) throws Exception {
        Intent intent = new Intent(HuiyiApplication.getInstance(), type)
                .putExtra("name", "张三").putExtra("idNo", "110101199001011234");
        // extras[i] is a key and extras[i + 1] its value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity screen = start(type, intent);
        // Counting before the click gives the index of the new report, so earlier submissions in
        // the same test are skipped.
        int before = server.data.getAsJsonArray("deviceReports").size();
        click(screen, finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == before + 1);
        return server.data.getAsJsonArray("deviceReports").get(before).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void normalAndAbnormalRanges() throws Exception {
        logIn(PHONE, PASSWORD);
        assertEquals("正常", submitted(OximeterResultActivity.class, R.id.finish, "oximeter", "95", "heartRate", "70"));
        // At the same heart rate of 70, saturation 90 is judged low while 95 is normal.
        assertEquals("低血氧症", submitted(OximeterResultActivity.class, R.id.finish, "oximeter", "90", "heartRate", "70"));
        // The blood pressure result is one semicolon-joined string with systolic first, as the
        // meter sends it; 185/100 is graded severe and 100/55 low.
        assertEquals("正常", submitted(TonoResultActivity.class, R.id.tv_finish, "result", "115;75;70"));
        assertEquals("重度", submitted(TonoResultActivity.class, R.id.tv_finish, "result", "185;100;80"));
        assertEquals("偏低", submitted(TonoResultActivity.class, R.id.tv_finish, "result", "100;55;70"));
        assertEquals("正常", submitted(TempResultActivity.class, R.id.tv_finish, "result", "36.0"));
        assertEquals("高热", submitted(TempResultActivity.class, R.id.tv_finish, "result", "39.1"));
        // 35.9 is 偏低 while 36.0 is normal, so 36.0 is the lowest normal temperature.
        assertEquals("偏低", submitted(TempResultActivity.class, R.id.tv_finish, "result", "35.9"));
    }

    /** A reading on a limit belongs to the higher range: 37.3 is a fever, 180 systolic severe. */
    @Test
    public void readingsOnALimit() throws Exception {
        logIn(PHONE, PASSWORD);
        assertEquals("发热", submitted(TempResultActivity.class, R.id.tv_finish, "result", "37.3"));
        assertEquals("重度", submitted(TonoResultActivity.class, R.id.tv_finish, "result", "180;90;70"));
    }
}
