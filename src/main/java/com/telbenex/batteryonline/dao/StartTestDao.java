/*
 * Declares the start_test_table operations, each filtered by the batteryid that tells the two
 * kinds of row apart.
 */
package com.telbenex.batteryonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telbenex.batteryonline.bean.StartTestBean;

import java.util.List;

/** Cranking and waveform rows, told apart by batteryid (1000001 and 1000002), newest first. */
@Dao
public interface StartTestDao {
    @Insert
    void insert(StartTestBean startTestBean);

    @Update
    void update(StartTestBean startTestBean);

    @Delete
    void delete(StartTestBean startTestBean);

    /**
     * Clears only rows of the given batteryid, so clearing one kind leaves the other.
     */
    @Query("DELETE FROM start_test_table WHERE batteryid = :batteryid")
    void deleteAll(int batteryid);

    /**
     * Re-queries each time start_test_table changes, including changes to rows of the other
     * batteryid.
     */
    @Query("SELECT * FROM start_test_table WHERE batteryid = :batteryid ORDER BY standid DESC")
    LiveData<List<StartTestBean>> getAllStartTest(int batteryid);

    /**
     * Emits null when that batteryid has no rows.
     */
    @Query("SELECT * FROM start_test_table WHERE batteryid = :batteryid ORDER BY standid DESC LIMIT 1")
    LiveData<StartTestBean> getFirstStartTest(int batteryid);
}
