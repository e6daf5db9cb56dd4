/*
 * Reads and writes the stand-test records in the shared Room database. The list and single-record
 * reads return LiveData that Room refreshes. getAllStandTestid instead queries directly and blocks
 * until it has the rows. Inserts, updates and deletes go to the database's write executor and
 * return at once.
 */
package com.telbenex.batteryonline.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.dao.StandTestDao;

import java.util.List;

public class StandTestRepository {
    private StandTestDao mStandTestDao;

    public StandTestRepository(Application application) {
        BatteryRoomDatabase db = BatteryRoomDatabase.getDatabase(application);
        mStandTestDao = db.standDao();
    }

    /**
     * Takes no battery id and passes none to the DAO, despite the ById in its name.
     */
    public LiveData<List<StandTestBean>> getAllStandTestById() {
        return mStandTestDao.getAllStandTest();
    }

    /**
     * Here the batteryid does reach the DAO, unlike getAllStandTestById.
     */
    public LiveData<StandTestBean> getFirstWord(int batteryid) {
        return mStandTestDao.getFirstWord(batteryid);
    }

    /** Queries on the calling thread, which must not be the main thread. */
    public List<StandTestBean> getAllStandTestid(int batteryid) {
        return mStandTestDao.getAllStandTestid(batteryid);
    }

    /** Removes the records of one device (its mac id, as kept in batterystand). */
    public void deleteAll(String macids) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStandTestDao.deleteAll(macids);
        });
    }

    /**
     * Returns before the row exists, so read it back through the LiveData getters rather than
     * right after this call.
     */
    public void insert(StandTestBean standTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStandTestDao.insert(standTestBean);
        });
    }

    public void update(StandTestBean standTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStandTestDao.update(standTestBean);
        });
    }

    public void delete(StandTestBean standTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mStandTestDao.delete(standTestBean);
        });
    }
}
