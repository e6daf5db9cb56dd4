/*
 * Tests the Room database battery_database3.db through the app's view models, inserting through
 * them as the screens do. Reads are LiveData, which await observes while idling the main looper,
 * polling until the latest value passes a predicate. drainWrites waits until
 * BatteryRoomDatabase.databaseWriteExecutor has nothing running or queued; it is used wherever a
 * later step depends on earlier writes having landed. After each test closeDatabase closes the
 * singleton and clears its INSTANCE field by reflection, so the next getDatabase builds a new
 * instance. Two tests rewrite the file to an older schema with plain SQLiteDatabase, then reopen
 * it so Room runs the migrations.
 */
package com.telbenex.batteryonline.db;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.NewBatteryBean;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.viewmodel.ChargeTestViewModel;
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel;
import com.telbenex.batteryonline.viewmodel.QucikTestDeleteModel;
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel;
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Function;
import java.util.function.Predicate;

/** The Room database of battery_database3.db, through the view models as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        // Pending writes are let finish first, so none of them runs against the database while it
        // is being closed.
        drainWrites();
        // The singleton field is reached by reflection; clearing it at the end makes the next
        // getDatabase open the file again instead of reusing a closed instance.
        Field instance = BatteryRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        BatteryRoomDatabase db = (BatteryRoomDatabase) instance.get(null);
        // Null when the test never opened the database, or when closeDatabase already ran inside
        // the test, since @After calls it again.
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    @Test
    public void eachTableListsItsInserts() throws Exception {
        openNewDatabase();
        NewBatteryViewModel batteries = new NewBatteryViewModel(app);
        batteries.insert(new NewBatteryBean(0, "Car", "0", "JIS", "500", 0, 1, 0));
        StandTestViewDeleteModel stands = new StandTestViewDeleteModel(app);
        stands.insert(stand("aabbcc"));
        QucikTestDeleteModel quick = new QucikTestDeleteModel(app);
        quick.insert(new QuickTestBean(0, 1000000, "0", "CCA", "500", "t", "80", "1", "480", "12.6", "4.1", "90"));
        ChargeTestViewModel charge = new ChargeTestViewModel(app);
        charge.insert(new ChargeTestBean(0, 100002, "t", "0", "12.6", "14.2", "0.1", "1"));
        StartTestDeleteViewModel start = new StartTestDeleteViewModel(app);
        start.insert(crank("9.8"));
        start.insert(wave("12.34|12.40"));

        // Waits for exactly one row and maps each row to its name; the list's toString gives
        // "[Car]".
        assertEquals("[Car]", await(batteries.getAllWords(), NewBatteryBean::getBatteryname, 1).toString());
        // This LiveData holds a single bean, so the wait is for a non-null value.
        assertEquals("Car", await(batteries.getFirstWord(), b -> b != null).getBatteryname());
        assertEquals("[aabbcc]", await(stands.getAllWords(), StandTestBean::getBatterystand, 1).toString());
        assertEquals("[480]", await(quick.getAllQuickBean(), QuickTestBean::getCcavalue, 1).toString());
        assertEquals("[14.2]", await(charge.getAllChargeTest(), ChargeTestBean::getOnLoadVoltage, 1).toString());
        assertEquals("[9.8]", await(start.getAllStartBean(), StartTestBean::getBatterymin, 1).toString());
        assertEquals("[12.34|12.40]", await(start.getAllWaveBean(), StartTestBean::getBatteryvalue, 1).toString());
        // With -1 a single bean comes back: the crank row with minimum 9.8, not the wave row
        // inserted after it.
        assertEquals("9.8", await(start.getStartBeanList(-1), b -> b != null).getBatterymin());
    }

    @Test
    public void deletesRemoveOnlyTheirRows() throws Exception {
        openNewDatabase();
        StandTestViewDeleteModel stands = new StandTestViewDeleteModel(app);
        stands.insert(stand("aabbcc"));
        stands.insert(stand("aabbcc"));
        stands.insert(stand("ddeeff"));
        // Waits until all three inserts are visible, so the bean handed to delete carries its
        // stored id; only the first aabbcc row is deleted.
        stands.delete(find(await(stands.getAllWords(), l -> l.size() == 3), b -> b.getBatterystand().equals("aabbcc")));
        assertEquals(2, await(stands.getAllWords(), l -> l.size() == 2).size());
        // A device's records go by its mac id, whatever its case; the other device's stay.
        stands.deleteAll("AABBCC");
        assertEquals("[ddeeff]", await(stands.getAllWords(), StandTestBean::getBatterystand, 1).toString());

        StartTestDeleteViewModel start = new StartTestDeleteViewModel(app);
        start.insert(crank("9.8"));
        // Letting the first insert finish fixes the order, so the 9.1 row is the newer one.
        drainWrites();
        start.insert(crank("9.1"));
        start.insert(wave("12.34"));
        // Newest first: the screens read their latest row at index 0.
        StartTestBean latest = await(start.getAllStartBean(), l -> l.size() == 2).get(0);
        assertEquals("9.1", latest.getBatterymin());
        start.delete(latest);
        assertEquals("[9.8]", await(start.getAllStartBean(), StartTestBean::getBatterymin, 1).toString());
        // deleteAll(-1) clears the crank rows but leaves the wave row, which the next line checks;
        // deleteWaveAll(-1) then clears that row.
        start.deleteAll(-1);
        await(start.getAllStartBean(), List::isEmpty);
        assertEquals("[12.34]", await(start.getAllWaveBean(), StartTestBean::getBatteryvalue, 1).toString());
        start.deleteWaveAll(-1);
        await(start.getAllWaveBean(), List::isEmpty);

        NewBatteryViewModel batteries = new NewBatteryViewModel(app);
        batteries.insert(new NewBatteryBean(0, "Car", "0", "JIS", "500", 0, 1, 0));
        batteries.insert(new NewBatteryBean(0, "Van", "0", "EN", "600", 0, 1, 0));
        // After updateShow with Van's id, getAllWords lists only Car.
        batteries.updateShow(find(await(batteries.getAllWords(), l -> l.size() == 2), b -> b.getBatteryname().equals("Van")).getBatteryid());
        assertEquals("[Car]", await(batteries.getAllWords(), NewBatteryBean::getBatteryname, 1).toString());

        QucikTestDeleteModel quick = new QucikTestDeleteModel(app);
        quick.insert(new QuickTestBean(0, 1000000, "0", "CCA", "500", "t", "0", "-1", "0", "0", "0", "0"));
        quick.insert(new QuickTestBean(0, 1000000, "0", "CCA", "500", "t", "80", "1", "480", "12.6", "4.1", "90"));
        // The timed-out row, picked by its "-1" status, is deleted, and the valid one stays.
        quick.delete(find(await(quick.getAllQuickBean(), l -> l.size() == 2), b -> b.getBatterystatus().equals("-1")));
        assertEquals("[480]", await(quick.getAllQuickBean(), QuickTestBean::getCcavalue, 1).toString());
        quick.deleteAll();
        await(quick.getAllQuickBean(), List::isEmpty);
    }

    @Test
    public void standRowsOfOneBatteryAndTheLatestOne() throws Exception {
        openNewDatabase();
        StandTestViewDeleteModel stands = new StandTestViewDeleteModel(app);
        stands.insert(stand("aabbcc"));
        StandTestBean other = stand("ddeeff");
        // Every row from stand() carries battery id 1, as getFirstWord(1) shows; setting 7 on this
        // one lets getFirstWord pick rows by that id, and id 2 matches none.
        other.setBatteryid(7);
        stands.insert(other);
        assertEquals("aabbcc", await(stands.getFirstWord(1), b -> b != null).getBatterystand());
        assertEquals("ddeeff", await(stands.getFirstWord(7), b -> b != null).getBatterystand());
        // The predicate accepts the first value delivered, so a null result counts as an answer.
        assertNull(await(stands.getFirstWord(2), b -> true));
    }

    @Test
    public void reopenedDatabaseKeepsItsRowsAndPassesTheSchemaCheck() throws Exception {
        openNewDatabase();
        new NewBatteryViewModel(app).insert(new NewBatteryBean(0, "Car", "0", "JIS", "500", 0, 1, 0));
        new StandTestViewDeleteModel(app).insert(stand("aabbcc"));
        drainWrites();
        // Closing and clearing the instance makes assertRowsKept open the file anew; the second
        // close lets the raw edit below work on a file Room no longer holds.
        closeDatabase();
        assertRowsKept();
        closeDatabase();
        // Back to version 3, before word_table.batteryvoltage: MIGRATION_3_4 adds it, then Room
        // checks every table against the schema.
        SQLiteDatabase v3 = app.openOrCreateDatabase("battery_database3.db", 0, null);
        v3.execSQL("ALTER TABLE word_table DROP COLUMN batteryvoltage");
        // Room reads this user_version to choose which migrations to run when the file is next
        // opened.
        v3.setVersion(3);
        v3.close();
        assertRowsKept();
    }

    @Test
    public void aVersion1FileThatHasSomeOfTheNewColumnsGetsTheRest() throws Exception {
        openNewDatabase();
        new NewBatteryViewModel(app).insert(new NewBatteryBean(0, "Car", "0", "JIS", "500", 0, 1, 0));
        new StandTestViewDeleteModel(app).insert(stand("aabbcc"));
        drainWrites();
        closeDatabase();
        // Version 1 with word_table.chenei already there: MIGRATION_1_4's first ALTER fails, and
        // the ones after it must still add batteryvoltage.
        SQLiteDatabase v1 = app.openOrCreateDatabase("battery_database3.db", 0, null);
        v1.execSQL("ALTER TABLE word_table DROP COLUMN batteryvoltage");
        // Version 1 sends the reopen through MIGRATION_1_4.
        v1.setVersion(1);
        v1.close();
        assertRowsKept();
    }

    private void assertRowsKept() throws InterruptedException {
        assertEquals("[Car]", await(new NewBatteryViewModel(app).getAllWords(), NewBatteryBean::getBatteryname, 1).toString());
        assertEquals("[aabbcc]", await(new StandTestViewDeleteModel(app).getAllWords(), StandTestBean::getBatterystand, 1).toString());
    }

    private static <T> T find(List<T> rows, Predicate<T> which) {
        // Returns the first match; get() throws NoSuchElementException if no row matches.
        return rows.stream().filter(which).findFirst().get();
    }

    private static StandTestBean stand(String mac) {
        return new StandTestBean(0, 1, "t", "80", "1", "480", "12.6", "4.1", "90", mac, "0");
    }

    /**
     * crank() and wave() build the two kinds of row that getAllStartBean and getAllWaveBean list
     * separately.
     */
    private static StartTestBean crank(String min) {
        return new StartTestBean(0, 1000001, "t", "11.9", min, "0.8", "1", "0", "0", "12.5");
    }

    private static StartTestBean wave(String readings) {
        return new StartTestBean(0, 1000002, "t", "0", "0", "0", "0", "0", "1", readings);
    }

    /** Creates the database file as a first start does, and lets its onCreate callback finish. */
    private void openNewDatabase() throws InterruptedException {
        // getWritableDatabase forces Room to create the file now, instead of on the first query.
        BatteryRoomDatabase.getDatabase(app).getOpenHelper().getWritableDatabase();
        drainWrites();
    }

    private static void drainWrites() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BatteryRoomDatabase.databaseWriteExecutor;
        // Up to 500 checks 10 ms apart, about 5 s; it then returns without failing, and a
        // following await reports anything still missing.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
    }

    /** Observes a list until it holds {@code size} rows and gives one field of each. */
    private static <T> List<String> await(LiveData<List<T>> data, Function<T, String> field, int size)
            throws InterruptedException {
        List<String> fields = new ArrayList<>();
        // The list must match the size exactly, so a partly loaded list is not taken.
        for (T row : await(data, l -> l.size() == size)) {
            fields.add(field.apply(row));
        }
        return fields;
    }

    /** Observes as a screen does, idling the main looper, until the value meets {@code done}. */
    public static <T> T await(LiveData<T> data, Predicate<T> done) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        // Every delivered value is kept, so the latest one is always the last element.
        Observer<T> observer = seen::add;
        data.observeForever(observer);
        try {
            // Up to 500 rounds, about 5 s; idling delivers values posted to the main thread, and
            // the sleep gives Room's background query time to post one.
            for (int i = 0; i < 500; i++) {
                shadowOf(getMainLooper()).idle();
                if (!seen.isEmpty() && done.test(seen.get(seen.size() - 1))) {
                    return seen.get(seen.size() - 1);
                }
                Thread.sleep(10);
            }
            // The message lists every value seen, to show how far the data got.
            throw new AssertionError("never reached; last values " + seen);
        } finally {
            // Removing the observer in finally means observers do not pile up across awaits, even
            // when the wait fails.
            data.removeObserver(observer);
        }
    }
}
