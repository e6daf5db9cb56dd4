/*
 * Declares the charging-system test table operations that Room maps onto charge_test_table.
 */
package com.telbenex.batteryonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.telbenex.batteryonline.bean.ChargeTestBean;

import java.util.List;

/** Charging-system test rows, newest first. */
@Dao
public interface ChargeTestDao {
    @Insert
    void insert(ChargeTestBean chargeTestBean);

    @Delete
    void delete(ChargeTestBean chargeTestBean);

    @Query("DELETE FROM charge_test_table")
    void deleteAll();

    /**
     * The LiveData queries again each time the table changes.
     */
    @Query("SELECT * FROM charge_test_table ORDER BY standid DESC")
    LiveData<List<ChargeTestBean>> getAllChargeTest();

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM charge_test_table ORDER BY standid DESC LIMIT 1")
    LiveData<ChargeTestBean> getFirstChargeTest();
}
