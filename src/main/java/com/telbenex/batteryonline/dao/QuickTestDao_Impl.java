/*
 * Implements QuickTestDao over quick_table with the EntityTable helpers. Insert and delete each go
 * through an adapter inside their own transaction. deleteAll runs as a bound statement, and the
 * list read is LiveData that EntityTable re-runs whenever the table changes.
 */
package com.telbenex.batteryonline.dao;

import static com.telbenex.batteryonline.dao.EntityTable.integer;
import static com.telbenex.batteryonline.dao.EntityTable.text;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telbenex.batteryonline.bean.QuickTestBean;

import java.util.List;

/** QuickTestDao as Room's processor would generate it (see EntityTable). */
public final class QuickTestDao_Impl implements QuickTestDao {
    /**
     * Twelve columns with standid first as the key, so inserting a bean with standid 0 lets SQLite
     * assign one. The values lambda must list the getters in the same order as the columns,
     * because binding is positional. The reader fetches by name, so a column moved in the array
     * needs no change there.
     */
    private static final EntityTable<QuickTestBean> TABLE = new EntityTable<>("quick_table",
            new String[]{"standid", "batteryid", "batterytype", "batterystand", "batteryvalue", "testtime",
                    "baifenprogress", "batterystatus", "ccavalue", "batteryvoltage", "batteryinternalresistance",
                    "batteryelectriccharge"},
            b -> new Object[]{b.getStandid(), b.getBatteryid(), b.getBatterytype(), b.getBatterystand(),
                    b.getBatteryvalue(), b.getTesttime(), b.getBaifenprogress(), b.getBatterystatus(), b.getCcavalue(),
                    b.getBatteryvoltage(), b.getBatteryinternalresistance(), b.getBatteryelectriccharge()},
            c -> new QuickTestBean(integer(c, "standid"), integer(c, "batteryid"), text(c, "batterytype"),
                    text(c, "batterystand"), text(c, "batteryvalue"), text(c, "testtime"), text(c, "baifenprogress"),
                    text(c, "batterystatus"), text(c, "ccavalue"), text(c, "batteryvoltage"),
                    text(c, "batteryinternalresistance"), text(c, "batteryelectriccharge")));

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<QuickTestBean> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<QuickTestBean> __deletionAdapter;

    public QuickTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // ABORT matches the interface's plain @Insert: a duplicate standid throws, and the
        // transaction in write rolls back.
        this.__insertionAdapter = TABLE.insertion(__db, "ABORT");
        // Binds only the bean's standid, so deleting a bean whose key is 0 matches no row.
        this.__deletionAdapter = TABLE.deletion(__db);
    }

    @Override
    public void insert(QuickTestBean quickTestBean) {
        // write asserts that no suspending transaction is open, then commits only when the insert
        // returns normally.
        EntityTable.write(__db, () -> __insertionAdapter.insert(quickTestBean));
    }

    @Override
    public void delete(QuickTestBean quickTestBean) {
        // A bean with no stored row deletes nothing and raises no error.
        EntityTable.write(__db, () -> __deletionAdapter.handle(quickTestBean));
    }

    @Override
    public void deleteAll() {
        // Runs in a transaction like the adapter-based writes.
        EntityTable.execute(__db, "DELETE FROM quick_table");
    }

    @Override
    public LiveData<List<QuickTestBean>> getAllQuickTestBean() {
        // Must stay identical to the interface's @Query, because the SQL is written out here.
        return TABLE.liveList(__db, "SELECT * FROM quick_table ORDER BY standid DESC");
    }
}
