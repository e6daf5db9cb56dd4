/*
 * Implements StandTestDao over stand_test_table with the EntityTable helpers. Writes each run in
 * their own transaction. Rows are built by a setter-based reader that turns a null batterystand
 * into an empty string. deleteAll matches mac ids without regard to case. Two reads are LiveData
 * that re-run on table changes, while getAllStandTestid queries at once on the calling thread.
 */
package com.telbenex.batteryonline.dao;

import static com.telbenex.batteryonline.dao.EntityTable.integer;
import static com.telbenex.batteryonline.dao.EntityTable.text;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telbenex.batteryonline.bean.StandTestBean;

import java.util.List;

/** StandTestDao as Room's processor would generate it (see EntityTable). */
public final class StandTestDao_Impl implements StandTestDao {
    /**
     * Fourteen columns, with standid first as the key. The values lambda must list the getters in
     * this exact order for positional binding. Insertion sends standid through nullif, so 0 gets
     * an assigned key.
     */
    private static final EntityTable<StandTestBean> TABLE = new EntityTable<>("stand_test_table",
            new String[]{"standid", "batteryid", "testtime", "baifenprogress", "batterystatus", "ccavalue",
                    "batteryvoltage", "batteryinternalresistance", "batteryelectriccharge", "batterystand",
                    "batterytips", "yuliu1", "yuliu2", "yuliu3"},
            b -> new Object[]{b.getStandid(), b.getBatteryid(), b.getTesttime(), b.getBaifenprogress(),
                    b.getBatterystatus(), b.getCcavalue(), b.getBatteryvoltage(), b.getBatteryinternalresistance(),
                    b.getBatteryelectriccharge(), b.getBatterystand(), b.getBatterytips(), b.getYuliu1(),
                    b.getYuliu2(), b.getYuliu3()},
            StandTestDao_Impl::read);

    /**
     * Builds the bean through setters and looks each column up by name, so the array order does
     * not constrain it.
     */
    private static StandTestBean read(android.database.Cursor c) {
        StandTestBean b = new StandTestBean();
        b.setStandid(integer(c, "standid"));
        b.setBatteryid(integer(c, "batteryid"));
        b.setTesttime(text(c, "testtime"));
        b.setBaifenprogress(text(c, "baifenprogress"));
        b.setBatterystatus(text(c, "batterystatus"));
        b.setCcavalue(text(c, "ccavalue"));
        b.setBatteryvoltage(text(c, "batteryvoltage"));
        b.setBatteryinternalresistance(text(c, "batteryinternalresistance"));
        b.setBatteryelectriccharge(text(c, "batteryelectriccharge"));
        String stand = text(c, "batterystand");
        // Callers that compare mac ids get an empty string instead of null for rows stored without
        // one.
        b.setBatterystand(stand == null ? "" : stand);
        b.setBatterytips(text(c, "batterytips"));
        b.setYuliu1(text(c, "yuliu1"));
        b.setYuliu2(text(c, "yuliu2"));
        b.setYuliu3(text(c, "yuliu3"));
        return b;
    }

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<StandTestBean> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<StandTestBean> __updateAdapter;
    private final EntityDeletionOrUpdateAdapter<StandTestBean> __deletionAdapter;

    public StandTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // ABORT matches the interface's plain @Insert: a duplicate standid throws and the
        // transaction rolls back.
        this.__insertionAdapter = TABLE.insertion(__db, "ABORT");
        // Binds the fourteen values and then standid again for the WHERE, fifteen arguments in
        // all.
        this.__updateAdapter = TABLE.update(__db);
        // Matches on standid alone.
        this.__deletionAdapter = TABLE.deletion(__db);
    }

    @Override
    public void insert(StandTestBean standTestBean) {
        EntityTable.write(__db, () -> __insertionAdapter.insert(standTestBean));
    }

    @Override
    public void update(StandTestBean standTestBean) {
        EntityTable.write(__db, () -> __updateAdapter.handle(standTestBean));
    }

    @Override
    public void delete(StandTestBean standTestBean) {
        EntityTable.write(__db, () -> __deletionAdapter.handle(standTestBean));
    }

    @Override
    public void deleteAll(String macids) {
        // With COLLATE NOCASE a call with "aa:bb" also deletes rows stored as "AA:BB"; rows with a
        // null batterystand never match.
        EntityTable.execute(__db, "DELETE FROM stand_test_table WHERE batterystand = ? COLLATE NOCASE", macids);
    }

    @Override
    public LiveData<List<StandTestBean>> getAllStandTest() {
        return TABLE.liveList(__db, "SELECT * FROM stand_test_table ORDER BY standid DESC");
    }

    @Override
    public LiveData<StandTestBean> getFirstWord(int batteryid) {
        // Emits the newest row for that batteryid, or null when it has none.
        return TABLE.liveFirst(__db,
                "SELECT * FROM stand_test_table WHERE batteryid = ? ORDER BY standid DESC LIMIT 1", batteryid);
    }

    @Override
    public List<StandTestBean> getAllStandTestid(int batteryid) {
        // Not LiveData: the query runs at once on the calling thread, and Room rejects that on the
        // main thread unless the database allows main-thread queries.
        return TABLE.list(__db, "SELECT * FROM stand_test_table WHERE batteryid = ? ORDER BY standid DESC", batteryid);
    }
}
