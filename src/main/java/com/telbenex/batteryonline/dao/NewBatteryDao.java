/*
 * Declares the battery profile operations on word_table. Reads skip hidden profiles.
 */
package com.telbenex.batteryonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telbenex.batteryonline.bean.NewBatteryBean;

import java.util.List;

/** Battery profiles; a hidden profile (isshow 1) stays in the table but leaves the lists. */
@Dao
public interface NewBatteryDao {
    /**
     * IGNORE means an insert with a batteryid that already exists adds nothing and raises no
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(NewBatteryBean newBatteryBean);

    @Update
    void update(NewBatteryBean newBatteryBean);

    /**
     * Hiding is a soft delete: the row stays and updateShow can be called again without harm.
     */
    @Query("UPDATE word_table SET isshow = 1 WHERE batteryid = :batteryid")
    void updateShow(int batteryid);

    /**
     * Removes hidden profiles as well as visible ones.
     */
    @Query("DELETE FROM word_table")
    void deleteAll();

    @Query("SELECT * FROM word_table WHERE isshow = 0 ORDER BY batteryid DESC")
    LiveData<List<NewBatteryBean>> getAllWords();

    /**
     * Emits null when every profile is hidden or none exists.
     */
    @Query("SELECT * FROM word_table WHERE isshow = 0 ORDER BY batteryid DESC LIMIT 1")
    LiveData<NewBatteryBean> getFirstWord();
}
