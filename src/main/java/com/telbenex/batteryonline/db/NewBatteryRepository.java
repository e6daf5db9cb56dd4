/*
 * Wraps the battery-profile DAO from the shared Room database. Reads return LiveData that Room
 * fills and refreshes. Each write is handed to the database's write executor, so the calling
 * thread never waits on it. The DAO is fetched once in the constructor and reused by every method.
 */
package com.telbenex.batteryonline.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.telbenex.batteryonline.bean.NewBatteryBean;
import com.telbenex.batteryonline.dao.NewBatteryDao;

import java.util.List;

public class NewBatteryRepository {
    private NewBatteryDao mNewBatteryDao;

    public NewBatteryRepository(Application application) {
        BatteryRoomDatabase db = BatteryRoomDatabase.getDatabase(application);
        mNewBatteryDao = db.wordDao();
    }

    public LiveData<List<NewBatteryBean>> getAllWords() {
        return mNewBatteryDao.getAllWords();
    }

    public LiveData<NewBatteryBean> getFirstWord() {
        return mNewBatteryDao.getFirstWord();
    }

    public void insert(NewBatteryBean newBatteryBean) {
        // Returns before the row is written; observers of getAllWords or getFirstWord see the
        // change only after the executor has run the task.
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mNewBatteryDao.insert(newBatteryBean);
        });
    }

    /** Hides the profile from the lists; its row stays. */
    public void updateShow(int batteryid) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mNewBatteryDao.updateShow(batteryid);
        });
    }

    public void updateNewBatteryBean(NewBatteryBean newBatteryBean) {
        BatteryRoomDatabase.databaseWriteExecutor.execute(() -> {
            mNewBatteryDao.update(newBatteryBean);
        });
    }
}
