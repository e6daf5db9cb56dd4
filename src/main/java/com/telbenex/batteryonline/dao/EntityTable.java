package com.telbenex.batteryonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * What Room's code generator writes into each DAO _Impl, shared by the hand-written _Impl classes
 * of this package (the processor does not run, because db/BatteryRoomDatabase_Impl is checked in).
 * One table: its columns in schema order, the first being the auto-generated primary key, an
 * entity's values in that order, and a row reader. Statements and queries take bind arguments.
 */
final class EntityTable<T> {
    private final String name;
    private final String[] columns;
    private final Function<T, Object[]> values;
    private final Function<Cursor, T> reader;

    EntityTable(String name, String[] columns, Function<T, Object[]> values, Function<Cursor, T> reader) {
        this.name = name;
        this.columns = columns;
        this.values = values;
        this.reader = reader;
    }

    /** INSERT OR {@code conflict}; a key of 0 lets SQLite assign one, as Room's nullif(?, 0) does. */
    EntityInsertionAdapter<T> insertion(RoomDatabase db, String conflict) {
        String marks = "nullif(?, 0)" + ",?".repeat(columns.length - 1);
        String sql = "INSERT OR " + conflict + " INTO `" + name + "` (" + list(",") + ") VALUES (" + marks + ")";
        return new EntityInsertionAdapter<T>(db) {
            @Override
            public String createQuery() {
                return sql;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, T value) {
                SimpleSQLiteQuery.bind(stmt, values.apply(value));
            }
        };
    }

    /** DELETE of the row with the entity's key. */
    EntityDeletionOrUpdateAdapter<T> deletion(RoomDatabase db) {
        return byKey(db, "DELETE FROM `" + name + "` WHERE `" + columns[0] + "` = ?", false);
    }

    /** UPDATE OR ABORT of every column of the row with the entity's key. */
    EntityDeletionOrUpdateAdapter<T> update(RoomDatabase db) {
        String sql = "UPDATE OR ABORT `" + name + "` SET " + list(" = ?,") + " = ? WHERE `" + columns[0] + "` = ?";
        return byKey(db, sql, true);
    }

    private EntityDeletionOrUpdateAdapter<T> byKey(RoomDatabase db, String sql, boolean allColumns) {
        return new EntityDeletionOrUpdateAdapter<T>(db) {
            @Override
            public String createQuery() {
                return sql;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, T value) {
                Object[] row = values.apply(value);
                if (allColumns) {
                    row = Arrays.copyOf(row, row.length + 1);
                    row[row.length - 1] = row[0];
                } else {
                    row = new Object[]{row[0]};
                }
                SimpleSQLiteQuery.bind(stmt, row);
            }
        };
    }

    private String list(String separator) {
        return "`" + String.join("`" + separator + "`", columns) + "`";
    }

    /** Runs one write in a transaction, as Room's generated methods do. */
    static void write(RoomDatabase db, Runnable write) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            write.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A DELETE or UPDATE query with its bind arguments. */
    static void execute(RoomDatabase db, String sql, Object... args) {
        write(db, () -> db.getOpenHelper().getWritableDatabase().execSQL(sql, args));
    }

    /** The rows of a SELECT over this table. */
    List<T> list(RoomDatabase db, String sql, Object... args) {
        Cursor cursor = DBUtil.query(db, new SimpleSQLiteQuery(sql, args), false, null);
        try {
            List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(reader.apply(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /** A SELECT that runs again whenever the table changes. */
    LiveData<List<T>> liveList(RoomDatabase db, String sql, Object... args) {
        return db.getInvalidationTracker().createLiveData(new String[]{name}, false, () -> list(db, sql, args));
    }

    /** The first row of a SELECT (null when none), run again whenever the table changes. */
    LiveData<T> liveFirst(RoomDatabase db, String sql, Object... args) {
        return db.getInvalidationTracker().createLiveData(new String[]{name}, false, () -> {
            List<T> rows = list(db, sql, args);
            return rows.isEmpty() ? null : rows.get(0);
        });
    }

    static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static int integer(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }
}
