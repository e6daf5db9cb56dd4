/*
 * Gives the quick-test screens their records from the shared Room database. getAllQuickTestBean
 * returns LiveData that refreshes on change. insert, delete and deleteAll run on the database's
 * write executor and return before the write is done.
 */
package com.telbenex.batteryonline.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.dao.QuickTestDao;

import java.util.List;

public class QuickTestRepository {
    private QuickTestDao mQuickTestDao;

    public QuickTestRepository(Application application) {
        BatteryRoomDatabase db = BatteryRoomDatabase.getDatabase(application);
        mQuickTestDao = db.quickDao();
    }

    public LiveData<List<QuickTestBean>> getAllQuickTestBean() {
        return mQuickTestDao.getAllQuickTestBean();
    }

    public void insert(QuickTestBean quickTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mQuickTestDao.insert(quickTestBean);
        });
    }

    public void delete(QuickTestBean quickTestBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mQuickTestDao.delete(quickTestBean);
        });
    }

    /**
     * Queued like the other writes, so a read made right after this call may still see the old
     * rows.
     */
    public void deleteAll() {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mQuickTestDao.deleteAll();
        });
    }
}
