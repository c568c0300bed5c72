/*
 * Wraps an SQLite file holding one MeasureData table of four text columns: time, result, device
 * type and action. The database handle, helper, context and last query list are static, so every
 * instance shares them. Callers must call open before inserting, querying or deleting, and close
 * afterwards; the constructor only stores the context.
 */
package com.dalravik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 数据库操作类
 *
 */
public class MeasureDatabase {

    // 常量声明部分
    private static final String DATABASE_NAME = "AudioMeasureDatabase.db3";// 数据库的名字
    private static final int DATABASE_VERSION = 1;// 数据库的版本
    private static final String CREATE_TABLE_SQL = "create table MeasureData" + "(test_time TEXT, measure_data TEXT, device_type TEXT, database_action TEXT)";// 创建一张表的SQL语句
    private static SQLiteDatabase mSQLiteDatabase = null;// 可访问的数据库
    private static DatabaseHelper mDatabaseHelper = null;

    private static Context mContext = null;// 上下文对象(用于激活系统组件的)
    /**
     * Replaced by a new list on every query, so lists returned earlier stay separate from later
     * results.
     */
    public static List<MeasureRecord> records = new LinkedList<MeasureRecord>();
    public MeasureRecord record;

    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, making the table from
            // CREATE_TABLE_SQL.
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {

            super.onOpen(db);
        }
    }

    /**
     * 数据库操作:初始化类
     *
     * @param context 当前调用者的上下文
     */
    public MeasureDatabase(Context context) {
        mContext = context;
    }

    /**
     * 数据库操作:建立并打开数据库
     */
    public void open() {
        // A new helper is built on each open, and getWritableDatabase creates the file and table
        // on first use.
        mDatabaseHelper = new DatabaseHelper(mContext);
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * 数据库操作:关闭数据库
     */
    public void close() {
        // Closing the helper closes the database it opened; a close before any open is skipped.
        if (mDatabaseHelper != null) {
            mDatabaseHelper.close();
        }
    }

    /**
     * 数据库操作:增添数据
     */
    public boolean insert(MeasureRecord record) {
        // ContentValues以键值对的形式存放数据
        ContentValues cv = new ContentValues();
        // Column names must match CREATE_TABLE_SQL, and each field goes in as text, with null
        // fields stored as NULL.
        cv.put("test_time", record.testTime);
        cv.put("measure_data", record.measureData);
        cv.put("device_type", record.deviceType);
        cv.put("database_action", record.databaseAction);
        // 返回值为-1时表示插入失败,否则表示其在表中的位置
        return mSQLiteDatabase.insert("MeasureData", null, cv) != -1;
    }

    /**
     * 数据库操作:获取全部记录
     */
    public List<MeasureRecord> queryAll() {
        records = new LinkedList<MeasureRecord>();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from MeasureData", null);
        // moveToFirst followed by getCount rounds of moveToNext visits every row once; an empty
        // result skips the loop.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            MeasureRecord tempRecord = new MeasureRecord();
            tempRecord.testTime = cursor.getString(cursor.getColumnIndex("test_time"));
            tempRecord.measureData = cursor.getString(cursor.getColumnIndex("measure_data"));
            tempRecord.deviceType = cursor.getString(cursor.getColumnIndex("device_type"));
            tempRecord.databaseAction = cursor.getString(cursor.getColumnIndex("database_action"));
            records.add(tempRecord);
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    public List<MeasureRecord> queryByDeviceType(String deviceType) {
        records = new LinkedList<MeasureRecord>();
        // The device type is bound as a ? argument. Each result gets time, data and action, and
        // its deviceType field is left unset.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from MeasureData where device_type = ?", new String[]{deviceType});
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            MeasureRecord tempRecord = new MeasureRecord();
            tempRecord.testTime = cursor.getString(cursor.getColumnIndex("test_time"));
            tempRecord.measureData = cursor.getString(cursor.getColumnIndex("measure_data"));
            tempRecord.databaseAction = cursor.getString(cursor.getColumnIndex("database_action"));
            records.add(tempRecord);
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    /**
     * 数据库操作:删除当前表的所有数据
     */
    public boolean deleteAll() {
        // Returns true whatever the number of rows removed, so callers cannot tell how many rows
        // were deleted.
        mSQLiteDatabase.delete("MeasureData", null, null);
        return true;
    }

    /**
     * Deletes only rows whose device_type equals the argument, and also returns true regardless of
     * the count.
     */
    public boolean deleteByDeviceType(String deviceType) {
        mSQLiteDatabase.delete("MeasureData", "device_type = ?", new String[]{deviceType});
        return true;
    }

}
