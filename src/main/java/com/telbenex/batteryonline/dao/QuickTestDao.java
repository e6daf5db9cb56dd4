/*
 * Declares the quick-test table operations that Room maps onto quick_table.
 */
package com.telbenex.batteryonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.telbenex.batteryonline.bean.QuickTestBean;

import java.util.List;

/** Quick-test rows, newest first. */
@Dao
public interface QuickTestDao {
    @Insert
    void insert(QuickTestBean quickTestBean);

    @Delete
    void delete(QuickTestBean quickTestBean);

    @Query("DELETE FROM quick_table")
    void deleteAll();

    /**
     * Re-queries each time quick_table changes.
     */
    @Query("SELECT * FROM quick_table ORDER BY standid DESC")
    LiveData<List<QuickTestBean>> getAllQuickTestBean();
}
