package com.telbenex.batteryonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telbenex.batteryonline.bean.StandTestBean;

import java.util.List;

/** Stand-test rows, newest first; a device's collected records carry its mac id in batterystand. */
@Dao
public interface StandTestDao {
    @Insert
    void insert(StandTestBean standTestBean);

    @Update
    void update(StandTestBean standTestBean);

    @Delete
    void delete(StandTestBean standTestBean);

    /** The screens compare mac ids ignoring case, so this delete does too. */
    @Query("DELETE FROM stand_test_table WHERE batterystand = :macids COLLATE NOCASE")
    void deleteAll(String macids);

    @Query("SELECT * FROM stand_test_table ORDER BY standid DESC")
    LiveData<List<StandTestBean>> getAllStandTest();

    @Query("SELECT * FROM stand_test_table WHERE batteryid = :batteryid ORDER BY standid DESC LIMIT 1")
    LiveData<StandTestBean> getFirstWord(int batteryid);

    @Query("SELECT * FROM stand_test_table WHERE batteryid = :batteryid ORDER BY standid DESC")
    List<StandTestBean> getAllStandTestid(int batteryid);
}
