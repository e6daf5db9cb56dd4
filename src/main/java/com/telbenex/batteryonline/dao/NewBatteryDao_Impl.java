/*
 * Implements NewBatteryDao over word_table with the EntityTable helpers. Insert, update, hide and
 * clear each run in their own transaction. The two reads are LiveData that re-run whenever
 * word_table changes and keep only rows with isshow 0.
 */
package com.telbenex.batteryonline.dao;

import static com.telbenex.batteryonline.dao.EntityTable.integer;
import static com.telbenex.batteryonline.dao.EntityTable.text;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telbenex.batteryonline.bean.NewBatteryBean;

import java.util.List;

/** NewBatteryDao as Room's processor would generate it (see EntityTable). */
public final class NewBatteryDao_Impl implements NewBatteryDao {
    /**
     * batteryid is the key, so a bean with batteryid 0 gets one assigned on insert. The values
     * array must follow the columns array, because binding is positional. The reader fetches by
     * column name, so its argument order is not tied to the array.
     */
    private static final EntityTable<NewBatteryBean> TABLE = new EntityTable<>("word_table",
            new String[]{"batteryid", "batteryname", "batterytype", "batterystand", "batteryvalue", "chenei", "batteryvoltage", "isshow"},
            b -> new Object[]{b.getBatteryid(), b.getBatteryname(), b.getBatterytype(), b.getBatterystand(),
                    b.getBatteryvalue(), b.getChenei(), b.getBatteryvoltage(), b.getIsshow()},
            c -> new NewBatteryBean(integer(c, "batteryid"), text(c, "batteryname"), text(c, "batterytype"),
                    text(c, "batterystand"), text(c, "batteryvalue"), integer(c, "isshow"), integer(c, "chenei"),
                    integer(c, "batteryvoltage")));

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NewBatteryBean> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<NewBatteryBean> __updateAdapter;

    public NewBatteryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // IGNORE matches the interface's annotation: a duplicate key leaves the existing row
        // untouched.
        this.__insertionAdapter = TABLE.insertion(__db, "IGNORE");
        // Update binds the eight column values and then batteryid again for the WHERE, nine
        // arguments in all. A bean whose key matches no row changes nothing.
        this.__updateAdapter = TABLE.update(__db);
    }

    @Override
    public void insert(NewBatteryBean newBatteryBean) {
        EntityTable.write(__db, () -> __insertionAdapter.insert(newBatteryBean));
    }

    @Override
    public void update(NewBatteryBean newBatteryBean) {
        EntityTable.write(__db, () -> __updateAdapter.handle(newBatteryBean));
    }

    @Override
    public void updateShow(int batteryid) {
        // batteryid is bound as an argument rather than pasted into the SQL.
        EntityTable.execute(__db, "UPDATE word_table SET isshow = 1 WHERE batteryid = ?", batteryid);
    }

    @Override
    public void deleteAll() {
        // Clears hidden and visible profiles alike.
        EntityTable.execute(__db, "DELETE FROM word_table");
    }

    @Override
    public LiveData<List<NewBatteryBean>> getAllWords() {
        // Must stay identical to the interface's @Query, because it is written out by hand.
        return TABLE.liveList(__db, "SELECT * FROM word_table WHERE isshow = 0 ORDER BY batteryid DESC");
    }

    @Override
    public LiveData<NewBatteryBean> getFirstWord() {
        // LIMIT 1 together with DESC picks the visible profile with the highest batteryid, or null
        // when there is none.
        return TABLE.liveFirst(__db, "SELECT * FROM word_table WHERE isshow = 0 ORDER BY batteryid DESC LIMIT 1");
    }
}
