/*
 * Implements ChargeTestDao with the shared EntityTable helpers. Each write runs in its own
 * transaction. The two reads return LiveData that EntityTable re-runs whenever charge_test_table
 * changes.
 */
package com.telbenex.batteryonline.dao;

import static com.telbenex.batteryonline.dao.EntityTable.integer;
import static com.telbenex.batteryonline.dao.EntityTable.text;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telbenex.batteryonline.bean.ChargeTestBean;

import java.util.List;

/** ChargeTestDao as Room's processor would generate it (see EntityTable). */
public final class ChargeTestDao_Impl implements ChargeTestDao {
    /**
     * The values array must follow the columns array exactly, because insertion binds them by
     * position. standid comes first as the key, so a bean with standid 0 gets a key from SQLite.
     * The reader looks columns up by name, so its order is independent of the array.
     */
    private static final EntityTable<ChargeTestBean> TABLE = new EntityTable<>("charge_test_table",
            new String[]{"standid", "batteryid", "testtime", "batterytype", "noloadvoltage", "onloadvoltage",
                    "ripplevoltage", "chargestatus"},
            b -> new Object[]{b.getStandid(), b.getBatteryid(), b.getTesttime(), b.getBatterytype(),
                    b.getNoLoadVoltage(), b.getOnLoadVoltage(), b.getRippleVoltage(), b.getChargeStatus()},
            c -> new ChargeTestBean(integer(c, "standid"), integer(c, "batteryid"), text(c, "testtime"),
                    text(c, "batterytype"), text(c, "noloadvoltage"), text(c, "onloadvoltage"),
                    text(c, "ripplevoltage"), text(c, "chargestatus")));

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ChargeTestBean> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ChargeTestBean> __deletionAdapter;

    public ChargeTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // ABORT matches the interface's plain @Insert: a duplicate key throws, and the wrapping
        // transaction rolls back.
        this.__insertionAdapter = TABLE.insertion(__db, "ABORT");
        // Deletes by standid alone, so the bean's other fields need not match the stored row.
        this.__deletionAdapter = TABLE.deletion(__db);
    }

    @Override
    public void insert(ChargeTestBean chargeTestBean) {
        EntityTable.write(__db, () -> __insertionAdapter.insert(chargeTestBean));
    }

    @Override
    public void delete(ChargeTestBean chargeTestBean) {
        EntityTable.write(__db, () -> __deletionAdapter.handle(chargeTestBean));
    }

    @Override
    public void deleteAll() {
        // execute wraps the statement in a transaction, just as the adapter-based writes are
        // wrapped.
        EntityTable.execute(__db, "DELETE FROM charge_test_table");
    }

    @Override
    public LiveData<List<ChargeTestBean>> getAllChargeTest() {
        // The string must match the interface's @Query, since it is written out here rather than
        // taken from the annotation.
        return TABLE.liveList(__db, "SELECT * FROM charge_test_table ORDER BY standid DESC");
    }

    @Override
    public LiveData<ChargeTestBean> getFirstChargeTest() {
        // Emits null when no row is left.
        return TABLE.liveFirst(__db, "SELECT * FROM charge_test_table ORDER BY standid DESC LIMIT 1");
    }
}
