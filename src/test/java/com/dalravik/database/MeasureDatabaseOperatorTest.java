/*
 * Checks that MeasureDatabaseOperator keeps records apart by the measure type in Config, numbers
 * and time-stamps them when they are read back, and empties on clearRecords. Config is static, so
 * configure must run before each save or query meant for a given type.
 */
package com.dalravik.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravik.signal.Config;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureDatabaseOperatorTest {

    private static void configure(String measureType) {
        Map<String, String> settings = new HashMap<String, String>();
        settings.put(Config.settingKey8, "true");
        settings.put(Config.settingKey10, measureType);
        Config.loadConfig(settings);
    }

    @Test
    public void storesRecordsAndReadsThemBackPerMeasureType() {
        MeasureDatabaseOperator operator = new MeasureDatabaseOperator(RuntimeEnvironment.getApplication());
        configure("BloodGlucoseMachine");
        operator.saveRecord("血糖:5.4mmol/L");
        operator.saveRecord("血糖:6.1mmol/L");
        configure("EarTemperatureMachine");
        operator.saveRecord("耳温:36.6℃");

        String records = operator.queryRecords();
        // Only the ear record comes back, numbered 001 with an hh:mm:ss time in angle brackets;
        // the two glucose records stay out.
        assertTrue(records, records.matches("001:<\\d\\d:\\d\\d:\\d\\d> 耳温:36.6℃\n"));

        configure("BloodGlucoseMachine");
        records = operator.queryRecords();
        assertTrue(records, records.startsWith("001:<"));
        assertTrue(records, records.contains("> 血糖:6.1mmol/L\n"));

        operator.clearRecords();
        // Once cleared, the query gives a fixed no-records line rather than an empty string.
        assertEquals("数据库无记录\n", operator.queryRecords());
    }
}
