/*
 * Implements StartTestDao over start_test_table with the EntityTable helpers. Insert, update and
 * delete go through adapters, each in its own transaction. The filtered clear and reads bind
 * batteryid as an argument, and the reads are LiveData that EntityTable re-runs whenever the table
 * changes.
 */
package com.telbenex.batteryonline.dao;

import static com.telbenex.batteryonline.dao.EntityTable.integer;
import static com.telbenex.batteryonline.dao.EntityTable.text;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telbenex.batteryonline.bean.StartTestBean;

import java.util.List;

/** StartTestDao as Room's processor would generate it (see EntityTable). */
public final class StartTestDao_Impl implements StartTestDao {
    /**
     * Ten columns with standid first as the key, so a bean with standid 0 gets one assigned on
     * insert. The values lambda must follow the columns order for positional binding. The reader
     * fetches by name.
     */
    private static final EntityTable<StartTestBean> TABLE = new EntityTable<>("start_test_table",
            new String[]{"standid", "batteryid", "testtime", "batterymax", "batterymin", "starttime", "startstatus",
                    "batteryinterval", "batterycount", "batteryvalue"},
            b -> new Object[]{b.getStandid(), b.getBatteryid(), b.getTesttime(), b.getBatterymax(), b.getBatterymin(),
                    b.getStarttime(), b.getStartstatus(), b.getBatteryinterval(), b.getBatterycount(),
                    b.getBatteryvalue()},
            c -> new StartTestBean(integer(c, "standid"), integer(c, "batteryid"), text(c, "testtime"),
                    text(c, "batterymax"), text(c, "batterymin"), text(c, "starttime"), text(c, "startstatus"),
                    text(c, "batteryinterval"), text(c, "batterycount"), text(c, "batteryvalue")));

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<StartTestBean> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<StartTestBean> __updateAdapter;
    private final EntityDeletionOrUpdateAdapter<StartTestBean> __deletionAdapter;

    public StartTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // ABORT matches the interface's plain @Insert: a duplicate standid throws and the
        // transaction rolls back.
        this.__insertionAdapter = TABLE.insertion(__db, "ABORT");
        // Binds the ten values and then standid again for the WHERE, eleven arguments in all. A
        // standid with no row changes nothing.
        this.__updateAdapter = TABLE.update(__db);
        // Deletes by standid alone, whatever the bean's batteryid.
        this.__deletionAdapter = TABLE.deletion(__db);
    }

    @Override
    public void insert(StartTestBean startTestBean) {
        EntityTable.write(__db, () -> __insertionAdapter.insert(startTestBean));
    }

    @Override
    public void update(StartTestBean startTestBean) {
        EntityTable.write(__db, () -> __updateAdapter.handle(startTestBean));
    }

    @Override
    public void delete(StartTestBean startTestBean) {
        EntityTable.write(__db, () -> __deletionAdapter.handle(startTestBean));
    }

    @Override
    public void deleteAll(int batteryid) {
        // The batteryid is bound as an argument, so one call clears only that kind of row.
        EntityTable.execute(__db, "DELETE FROM start_test_table WHERE batteryid = ?", batteryid);
    }

    @Override
    public LiveData<List<StartTestBean>> getAllStartTest(int batteryid) {
        // Invalidation is per table, so a write to rows of either batteryid re-runs this query.
        return TABLE.liveList(__db, "SELECT * FROM start_test_table WHERE batteryid = ? ORDER BY standid DESC", batteryid);
    }

    @Override
    public LiveData<StartTestBean> getFirstStartTest(int batteryid) {
        // Emits the newest row of that batteryid, or null when there is none.
        return TABLE.liveFirst(__db,
                "SELECT * FROM start_test_table WHERE batteryid = ? ORDER BY standid DESC LIMIT 1", batteryid);
    }
}
