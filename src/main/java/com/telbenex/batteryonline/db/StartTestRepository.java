/*
 * Gives the cranking and waveform test screens their own list, latest-record and clear methods
 * over one DAO. The kind of test is chosen by a fixed id passed where a battery id would go. Reads
 * return Room LiveData. Writes go to the database's write executor and return before they land.
 */
package com.telbenex.batteryonline.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.dao.StartTestDao;

import java.util.List;

/**
 * Cranking tests are stored with batteryid 1000001 and waveform tests with 1000002. As in
 * ChargeTestRepository, the battery id the callers pass (the selected battery profile) does not
 * pick the rows; the kind of test does.
 */
public class StartTestRepository {
    /**
     * Changing either value hides the rows already stored under the old one, because every query
     * and clear passes these constants.
     */
    private static final int START_TEST_ID = 1000001;
    private static final int WAVE_TEST_ID = 1000002;

    private StartTestDao mStartTestDao;

    public StartTestRepository(Application application) {
        BatteryRoomDatabase db = BatteryRoomDatabase.getDatabase(application);
        mStartTestDao = db.startDao();
    }

    public LiveData<List<StartTestBean>> getAllStartTest() {
        return mStartTestDao.getAllStartTest(START_TEST_ID);
    }

    public LiveData<List<StartTestBean>> getAllWaveTest() {
        return mStartTestDao.getAllStartTest(WAVE_TEST_ID);
    }

    /** The latest cranking test. */
    public LiveData<StartTestBean> getStartBeanList(int batteryid) {
        // The batteryid argument is ignored, so every selected profile gets the same record back.
        return mStartTestDao.getFirstStartTest(START_TEST_ID);
    }

    /**
     * Clears cranking tests only; waveform tests stay until deleteWaveAll is called. The argument
     * is ignored.
     */
    public void deleteAll(int batteryid) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStartTestDao.deleteAll(START_TEST_ID);
        });
    }

    public void deleteWaveAll(int batteryid) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStartTestDao.deleteAll(WAVE_TEST_ID);
        });
    }

    /**
     * The bean is stored as given and no kind id is filled in here, so the caller must set it.
     */
    public void insert(StartTestBean startTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStartTestDao.insert(startTestBean);
        });
    }

    public void update(StartTestBean startTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStartTestDao.update(startTestBean);
        });
    }

    public void delete(StartTestBean startTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStartTestDao.delete(startTestBean);
        });
    }
}
