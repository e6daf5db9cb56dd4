/*
 * Gives callers access to charge test records: reads come back as LiveData straight from the DAO,
 * and writes are handed to the shared database executor.
 */
package com.telbenex.batteryonline.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.dao.ChargeTestDao;

import java.util.List;

public class ChargeTestRepository {
    private ChargeTestDao mchargeTestDao;

    /**
     * Obtains the shared database, creating it on the first call, and keeps only its charge DAO.
     */
    public ChargeTestRepository(Application application) {

        BatteryRoomDatabase db = BatteryRoomDatabase.getDatabase(application);
        mchargeTestDao = db.chargeDao();
    }

    /**
     * Returns the DAO's LiveData directly, so observers receive updated lists after writes to
     * charge_test_table.
     */
    public LiveData<List<ChargeTestBean>> getAllChargeTest() {
        return mchargeTestDao.getAllChargeTest();
    }
    public LiveData<ChargeTestBean> getFirstChargeTest(){return mchargeTestDao.getFirstChargeTest();}
    /**
     * Returns at once; the insert runs later on the pool, so a read made right after it may not
     * see the new row yet.
     */
    public void insert(ChargeTestBean newBatteryBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mchargeTestDao.insert(newBatteryBean);
        });
    }

    public void delete(ChargeTestBean newBatteryBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mchargeTestDao.delete(newBatteryBean);
        });
    }

    /**
     * Runs the DAO's deleteAll on the write executor without waiting for it to finish.
     */
    public void deleteAll(int batteryid) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mchargeTestDao.deleteAll();
        });
    }
}
