/*
 * Wraps MeasureDatabase for the current measurement type from Config. Each call opens the
 * database, lists, deletes or inserts rows for that type, and closes it again. All state is static
 * and shared: the constructor sets it up only for a non-null context, and release clears it so
 * later calls return without touching the database.
 */
package com.dalravik.database;

import android.content.Context;

import com.dalravik.signal.AppUtils;
import com.dalravik.signal.Config;

import java.util.LinkedList;
import java.util.List;

/**
 * 处理数据库操作
 *
 */
public class MeasureDatabaseOperator {

    private static final String TAG = "DatabaseOperator";

    // 对于数据库的操作
    private static MeasureRecord record;
    private static MeasureDatabase database;
    private static List<MeasureRecord> records;

    private static boolean initialized = false;

    public MeasureDatabaseOperator(Context context) {
        // A null context leaves the shared fields as they were, including any earlier
        // initialization.
        if (context == null) {
            return;
        }
        record = new MeasureRecord();
        database = new MeasureDatabase(context);
        records = new LinkedList<MeasureRecord>();
        initialized = true;
    }

    /**
     * 获取记录
     *
     * @return 数据
     */
    public synchronized String queryRecords() {
        StringBuffer result = new StringBuffer();
        if (!initialized) {
            return result.toString();
        }

        database.open();
        records = database.queryByDeviceType(Config.getMeasureType());

        if (!records.isEmpty()) {
            for (int i = 0; i < records.size(); i++) {
                // Rows are numbered from 001 in query order, each written as number:<time> data on
                // its own line.
                result.append(String.format("%03d", i + 1));
                result.append(":<");
                result.append(records.get(i).testTime);
                result.append("> ");
                result.append(records.get(i).measureData);
                result.append("\n");
            }
        } else {
            result.append("数据库无记录\n");
        }
        database.close();

        return result.toString();
    }

    /**
     * 清空数据库记录
     */
    public synchronized void clearRecords() {
        if (!initialized) {
            return;
        }

        database.open();
        database.deleteByDeviceType(Config.getMeasureType());
        database.close();
    }

    /**
     * 入库记录
     *
     * @param measureData 数据
     */
    public synchronized void saveRecord(String measureData) {
        // Nothing is stored unless the Config flag for saving results is on, and the one shared
        // record object is overwritten on every save.
        if (!initialized || !Config.isSaveResultToDatabase()) {
            return;
        }

        database.open();
        record.testTime = AppUtils.getCurrentTime();
        record.measureData = measureData;
        record.deviceType = Config.getMeasureType();
        boolean saved = database.insert(record);
        database.close();
        if (saved) {
            AppUtils.printDebug(TAG, "入库成功:" + measureData);
        }
    }

    public void release() {
        record = null;
        database = null;
        records = null;
        initialized = false;
    }

}
