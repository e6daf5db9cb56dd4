/*
 * Builds the single Room database for the app's five battery tables and hands out their DAOs.
 * getDatabase creates it once, under a lock, from the application context. It registers a creation
 * callback and two migrations that take older files to version 4. Repositories send their writes
 * to the shared databaseWriteExecutor so that they run off the calling thread.
 */
package com.telbenex.batteryonline.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.NewBatteryBean;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.dao.ChargeTestDao;
import com.telbenex.batteryonline.dao.NewBatteryDao;
import com.telbenex.batteryonline.dao.QuickTestDao;
import com.telbenex.batteryonline.dao.StandTestDao;
import com.telbenex.batteryonline.dao.StartTestDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The version here must equal the one passed to RoomOpenHelper.Delegate in
 * BatteryRoomDatabase_Impl, and each listed entity becomes one of the tables created there.
 */
@Database(entities = {NewBatteryBean.class, StandTestBean.class, QuickTestBean.class, ChargeTestBean.class, StartTestBean.class}, version = 4, exportSchema = false)
abstract class BatteryRoomDatabase extends RoomDatabase {
    private static final int NUMBER_OF_THREADS = 6;

    // Pool of six threads shared by every repository for writes. Two tasks submitted back to back
    // can run at the same time, so their order is not guaranteed.
    static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    abstract NewBatteryDao wordDao();

    abstract StandTestDao standDao();

    abstract QuickTestDao quickDao();

    abstract ChargeTestDao chargeDao();

    abstract StartTestDao startDao();

    private static volatile BatteryRoomDatabase INSTANCE;
    // Overwritten by every getDatabase call, so it holds the context from the latest caller.
    static Context mContext;

    // Double-checked locking: the volatile INSTANCE is tested once without the lock and again
    // inside it. Only one builder runs, and every later call returns that instance whatever
    // context it passes.
    static BatteryRoomDatabase getDatabase(final Context context) {
        mContext = context;
        if (INSTANCE == null) {
            synchronized (BatteryRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Room looks for a migration path from the file's version to 4. A version 1
                    // file uses MIGRATION_1_4 and a version 3 file uses MIGRATION_3_4. A version 2
                    // file has no path, so fallbackToDestructiveMigration drops and recreates all
                    // tables and their rows are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    BatteryRoomDatabase.class, "battery_database3.db")
                            .addCallback(sRoomDatabaseCallback)
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_1_4)
                            .addMigrations(MIGRATION_3_4)
                            .build();
                }
            }
        }
        return INSTANCE;
    }


    // Room calls onCreate only when the tables are first created, including after a destructive
    // fallback, and not on later opens.
    private static RoomDatabase.Callback sRoomDatabaseCallback =
            new RoomDatabase.Callback() {

                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    super.onCreate(db);
                    // The delete is queued on the write executor rather than run inside the
                    // callback.
                    databaseWriteExecutor.execute(() -> {
                        INSTANCE.wordDao().deleteAll();
                    });
                }
            };

    static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // Each statement runs on its own, so one failure does not skip the statements
                // after it. Added columns must match the types and nullability checked in
                // onValidateSchema, or opening the database fails after the migration.
                execIgnoringError(database, "ALTER TABLE word_table  ADD COLUMN  chenei INTEGER NOT NULL DEFAULT 0");

                // These columns are added without NOT NULL, which matches the nullable (false)
                // entries for stand_test_table in onValidateSchema.
                execIgnoringError(database, "ALTER TABLE stand_test_table  ADD COLUMN batterystand Text");
                execIgnoringError(database, "ALTER TABLE stand_test_table  ADD COLUMN  batterytips Text");
                execIgnoringError(database, "ALTER TABLE stand_test_table  ADD COLUMN  yuliu1 Text");
                execIgnoringError(database, "ALTER TABLE stand_test_table  ADD COLUMN yuliu2 Text");
                execIgnoringError(database, "ALTER TABLE stand_test_table  ADD COLUMN yuliu3 Text");

                // new data add

                execIgnoringError(database, "ALTER TABLE word_table  ADD COLUMN  batteryvoltage INTEGER NOT NULL DEFAULT 0");

            } catch (Exception e) {
                // columns may already exist; errors are ignored
            }
        }
    };

    // Swallows any failure of a single statement, for example a duplicate-column error, so the
    // caller's next statement still runs.
    private static void execIgnoringError(SupportSQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            // column may already exist; errors are ignored
        }
    }

    // Adds only batteryvoltage. Any other column that validation expects must already be in a
    // version 3 file, or opening the database fails after this migration.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // new data add
                database.execSQL("ALTER TABLE word_table  ADD COLUMN  batteryvoltage INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                // column may already exist; errors are ignored
            }
        }
    };

}
