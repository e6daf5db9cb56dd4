/*
 * Supplies the concrete schema layer behind BatteryRoomDatabase. createOpenHelper gives Room a
 * delegate that creates, drops and validates the five tables and forwards open and create events
 * to the registered callbacks. Validation compares each table's expected columns with what is
 * actually in the file, and the first mismatch stops the open. The invalidation tracker watches
 * the same five tables, so observed queries refresh after writes. Each DAO is built once, on first
 * request, and cached in a volatile field.
 */
package com.telbenex.batteryonline.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telbenex.batteryonline.dao.ChargeTestDao;
import com.telbenex.batteryonline.dao.ChargeTestDao_Impl;
import com.telbenex.batteryonline.dao.NewBatteryDao;
import com.telbenex.batteryonline.dao.NewBatteryDao_Impl;
import com.telbenex.batteryonline.dao.QuickTestDao;
import com.telbenex.batteryonline.dao.QuickTestDao_Impl;
import com.telbenex.batteryonline.dao.StandTestDao;
import com.telbenex.batteryonline.dao.StandTestDao_Impl;
import com.telbenex.batteryonline.dao.StartTestDao;
import com.telbenex.batteryonline.dao.StartTestDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatteryRoomDatabase_Impl extends BatteryRoomDatabase {
  // Cached DAO instances, null until first requested. They are volatile so the unlocked read in
  // each getter sees a fully built object.
  private volatile NewBatteryDao _newBatteryDao;

  private volatile StandTestDao _standTestDao;

  private volatile QuickTestDao _quickTestDao;

  private volatile ChargeTestDao _chargeTestDao;

  private volatile StartTestDao _startTestDao;

  // Called by Room while the database is being built. The returned helper opens the file lazily,
  // and the delegate methods below run on that first open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number 4 is the schema version written to the file. The two strings after the delegate
    // are the identity hash and the legacy hash; on open Room compares them with the row stored in
    // room_master_table to detect a schema that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // On a fresh install every column is created NOT NULL with no default. This differs from
        // the migrated path, where chenei and batteryvoltage carry DEFAULT 0; validation still
        // accepts both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`batteryid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryname` TEXT NOT NULL, `batterytype` TEXT NOT NULL, `batterystand` TEXT NOT NULL, `batteryvalue` TEXT NOT NULL, `chenei` INTEGER NOT NULL, `batteryvoltage` INTEGER NOT NULL, `isshow` INTEGER NOT NULL)");
        // The last five columns are nullable here, matching the columns MIGRATION_1_4 adds without
        // NOT NULL. Note that batteryvoltage is TEXT in this table but INTEGER in word_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stand_test_table` (`standid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `testtime` TEXT NOT NULL, `baifenprogress` TEXT NOT NULL, `batterystatus` TEXT NOT NULL, `ccavalue` TEXT NOT NULL, `batteryvoltage` TEXT NOT NULL, `batteryinternalresistance` TEXT NOT NULL, `batteryelectriccharge` TEXT NOT NULL, `batterystand` TEXT, `batterytips` TEXT, `yuliu1` TEXT, `yuliu2` TEXT, `yuliu3` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quick_table` (`standid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `batterytype` TEXT NOT NULL, `batterystand` TEXT NOT NULL, `batteryvalue` TEXT NOT NULL, `testtime` TEXT NOT NULL, `baifenprogress` TEXT NOT NULL, `batterystatus` TEXT NOT NULL, `ccavalue` TEXT NOT NULL, `batteryvoltage` TEXT NOT NULL, `batteryinternalresistance` TEXT NOT NULL, `batteryelectriccharge` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `charge_test_table` (`standid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `testtime` TEXT NOT NULL, `batterytype` TEXT NOT NULL, `noloadvoltage` TEXT NOT NULL, `onloadvoltage` TEXT NOT NULL, `ripplevoltage` TEXT NOT NULL, `chargestatus` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `start_test_table` (`standid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `testtime` TEXT NOT NULL, `batterymax` TEXT NOT NULL, `batterymin` TEXT NOT NULL, `starttime` TEXT NOT NULL, `startstatus` TEXT NOT NULL, `batteryinterval` TEXT NOT NULL, `batterycount` TEXT NOT NULL, `batteryvalue` TEXT NOT NULL)");
        // Records this schema's identity hash in a fixed row with id 42. REPLACE keeps it as a
        // single row when creation runs again after a destructive drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e211b72337122aa4dad813ce072668c')");
      }

      // Used by destructive fallback before createAllTables. It drops only the five entity tables;
      // room_master_table stays and is overwritten by the INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `word_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stand_test_table`");
        _db.execSQL("DROP TABLE IF EXISTS `quick_table`");
        _db.execSQL("DROP TABLE IF EXISTS `charge_test_table`");
        _db.execSQL("DROP TABLE IF EXISTS `start_test_table`");
      }

      // Forwards creation to each callback passed to addCallback, including the one that queues
      // wordDao().deleteAll().
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database must be stored and the invalidation tracker started before the callbacks run,
      // so a callback that queries or observes data finds both ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes the triggers Room uses for FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, in a fixed order, builds the expected TableInfo and reads the actual one
      // from the file. The first table that is not equal returns false with an Expected/Found
      // message, and Room then refuses to open the database. Only a full pass returns true.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial map capacity equals the table's column count (8). It is a sizing hint only.
        final HashMap<String, TableInfo.Column> _columnsWordTable = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, affinity, notNull, primary-key position and default. Position 1
        // marks the only key column; 0 means the column is not part of the key.
        _columnsWordTable.put("batteryid", new TableInfo.Column("batteryid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("batteryname", new TableInfo.Column("batteryname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("batterytype", new TableInfo.Column("batterytype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("batterystand", new TableInfo.Column("batterystand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("batteryvalue", new TableInfo.Column("batteryvalue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("chenei", new TableInfo.Column("chenei", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("batteryvoltage", new TableInfo.Column("batteryvoltage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordTable.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected schema has no foreign keys or indices, so any the file has
        // would make the tables unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordTable = new TableInfo("word_table", _columnsWordTable, _foreignKeysWordTable, _indicesWordTable);
        // Reads the live column, key and index details of word_table from the open database.
        final TableInfo _existingWordTable = TableInfo.read(_db, "word_table");
        // For example, a migrated file whose chenei column was never added has one column fewer
        // than the expected map, so the comparison fails here and the later tables are not
        // checked.
        if (! _infoWordTable.equals(_existingWordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "word_table(com.telbenex.batteryonline.bean.NewBatteryBean).\n"
                  + " Expected:\n" + _infoWordTable + "\n"
                  + " Found:\n" + _existingWordTable);
        }
        final HashMap<String, TableInfo.Column> _columnsStandTestTable = new HashMap<String, TableInfo.Column>(14);
        _columnsStandTestTable.put("standid", new TableInfo.Column("standid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("batteryid", new TableInfo.Column("batteryid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("testtime", new TableInfo.Column("testtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("baifenprogress", new TableInfo.Column("baifenprogress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("batterystatus", new TableInfo.Column("batterystatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("ccavalue", new TableInfo.Column("ccavalue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT here, unlike the INTEGER batteryvoltage in word_table. A migration that adds it
        // with the other type would fail this check.
        _columnsStandTestTable.put("batteryvoltage", new TableInfo.Column("batteryvoltage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("batteryinternalresistance", new TableInfo.Column("batteryinternalresistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("batteryelectriccharge", new TableInfo.Column("batteryelectriccharge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false, so these five columns are allowed to hold NULL; a NOT NULL column in
        // the file would not match.
        _columnsStandTestTable.put("batterystand", new TableInfo.Column("batterystand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("batterytips", new TableInfo.Column("batterytips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("yuliu1", new TableInfo.Column("yuliu1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("yuliu2", new TableInfo.Column("yuliu2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandTestTable.put("yuliu3", new TableInfo.Column("yuliu3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStandTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStandTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStandTestTable = new TableInfo("stand_test_table", _columnsStandTestTable, _foreignKeysStandTestTable, _indicesStandTestTable);
        final TableInfo _existingStandTestTable = TableInfo.read(_db, "stand_test_table");
        if (! _infoStandTestTable.equals(_existingStandTestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stand_test_table(com.telbenex.batteryonline.bean.StandTestBean).\n"
                  + " Expected:\n" + _infoStandTestTable + "\n"
                  + " Found:\n" + _existingStandTestTable);
        }
        // quick_table also uses standid as its key name, just as the charge and start tables do
        // below.
        final HashMap<String, TableInfo.Column> _columnsQuickTable = new HashMap<String, TableInfo.Column>(12);
        _columnsQuickTable.put("standid", new TableInfo.Column("standid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batteryid", new TableInfo.Column("batteryid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batterytype", new TableInfo.Column("batterytype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batterystand", new TableInfo.Column("batterystand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batteryvalue", new TableInfo.Column("batteryvalue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("testtime", new TableInfo.Column("testtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("baifenprogress", new TableInfo.Column("baifenprogress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batterystatus", new TableInfo.Column("batterystatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("ccavalue", new TableInfo.Column("ccavalue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batteryvoltage", new TableInfo.Column("batteryvoltage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batteryinternalresistance", new TableInfo.Column("batteryinternalresistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTable.put("batteryelectriccharge", new TableInfo.Column("batteryelectriccharge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickTable = new TableInfo("quick_table", _columnsQuickTable, _foreignKeysQuickTable, _indicesQuickTable);
        final TableInfo _existingQuickTable = TableInfo.read(_db, "quick_table");
        if (! _infoQuickTable.equals(_existingQuickTable)) {
          return new RoomOpenHelper.ValidationResult(false, "quick_table(com.telbenex.batteryonline.bean.QuickTestBean).\n"
                  + " Expected:\n" + _infoQuickTable + "\n"
                  + " Found:\n" + _existingQuickTable);
        }
        // Same check for charge_test_table with its eight columns.
        final HashMap<String, TableInfo.Column> _columnsChargeTestTable = new HashMap<String, TableInfo.Column>(8);
        _columnsChargeTestTable.put("standid", new TableInfo.Column("standid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("batteryid", new TableInfo.Column("batteryid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("testtime", new TableInfo.Column("testtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("batterytype", new TableInfo.Column("batterytype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("noloadvoltage", new TableInfo.Column("noloadvoltage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("onloadvoltage", new TableInfo.Column("onloadvoltage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("ripplevoltage", new TableInfo.Column("ripplevoltage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTestTable.put("chargestatus", new TableInfo.Column("chargestatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargeTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChargeTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargeTestTable = new TableInfo("charge_test_table", _columnsChargeTestTable, _foreignKeysChargeTestTable, _indicesChargeTestTable);
        final TableInfo _existingChargeTestTable = TableInfo.read(_db, "charge_test_table");
        if (! _infoChargeTestTable.equals(_existingChargeTestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "charge_test_table(com.telbenex.batteryonline.bean.ChargeTestBean).\n"
                  + " Expected:\n" + _infoChargeTestTable + "\n"
                  + " Found:\n" + _existingChargeTestTable);
        }
        // Same check for start_test_table with its ten columns.
        final HashMap<String, TableInfo.Column> _columnsStartTestTable = new HashMap<String, TableInfo.Column>(10);
        _columnsStartTestTable.put("standid", new TableInfo.Column("standid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batteryid", new TableInfo.Column("batteryid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("testtime", new TableInfo.Column("testtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batterymax", new TableInfo.Column("batterymax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batterymin", new TableInfo.Column("batterymin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("starttime", new TableInfo.Column("starttime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("startstatus", new TableInfo.Column("startstatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batteryinterval", new TableInfo.Column("batteryinterval", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batterycount", new TableInfo.Column("batterycount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartTestTable.put("batteryvalue", new TableInfo.Column("batteryvalue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartTestTable = new TableInfo("start_test_table", _columnsStartTestTable, _foreignKeysStartTestTable, _indicesStartTestTable);
        final TableInfo _existingStartTestTable = TableInfo.read(_db, "start_test_table");
        if (! _infoStartTestTable.equals(_existingStartTestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "start_test_table(com.telbenex.batteryonline.bean.StartTestBean).\n"
                  + " Expected:\n" + _infoStartTestTable + "\n"
                  + " Found:\n" + _existingStartTestTable);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e211b72337122aa4dad813ce072668c", "81d6aacd5240b6806313baf485f029a5");
    // The file name comes from the configuration, which is the name passed to
    // Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration; the delegate above runs through this
    // helper's callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The shadow-table and view maps are empty, so only the five named tables are tracked. A write
  // to any of them notifies observers of queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "word_table","stand_test_table","quick_table","charge_test_table","start_test_table");
  }

  // Empties every table but keeps the schema and room_master_table, so a later open still
  // validates.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `word_table`");
      _db.execSQL("DELETE FROM `stand_test_table`");
      _db.execSQL("DELETE FROM `quick_table`");
      _db.execSQL("DELETE FROM `charge_test_table`");
      _db.execSQL("DELETE FROM `start_test_table`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, which commits only if setTransactionSuccessful was
      // reached and otherwise rolls back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Same double-checked pattern as the other getters: a fast path without the lock, then a second
  // null check inside synchronized(this), so two racing threads share one NewBatteryDao_Impl.
  @Override
  NewBatteryDao wordDao() {
    if (_newBatteryDao != null) {
      return _newBatteryDao;
    } else {
      synchronized(this) {
        if(_newBatteryDao == null) {
          _newBatteryDao = new NewBatteryDao_Impl(this);
        }
        return _newBatteryDao;
      }
    }
  }

  // Same lazy, once-only creation for the stand test DAO.
  @Override
  StandTestDao standDao() {
    if (_standTestDao != null) {
      return _standTestDao;
    } else {
      synchronized(this) {
        if(_standTestDao == null) {
          _standTestDao = new StandTestDao_Impl(this);
        }
        return _standTestDao;
      }
    }
  }

  // Same lazy, once-only creation for the quick test DAO.
  @Override
  QuickTestDao quickDao() {
    if (_quickTestDao != null) {
      return _quickTestDao;
    } else {
      synchronized(this) {
        if(_quickTestDao == null) {
          _quickTestDao = new QuickTestDao_Impl(this);
        }
        return _quickTestDao;
      }
    }
  }

  // Same lazy, once-only creation for the charge test DAO.
  @Override
  ChargeTestDao chargeDao() {
    if (_chargeTestDao != null) {
      return _chargeTestDao;
    } else {
      synchronized(this) {
        if(_chargeTestDao == null) {
          _chargeTestDao = new ChargeTestDao_Impl(this);
        }
        return _chargeTestDao;
      }
    }
  }

  // Same lazy, once-only creation for the start test DAO.
  @Override
  StartTestDao startDao() {
    if (_startTestDao != null) {
      return _startTestDao;
    } else {
      synchronized(this) {
        if(_startTestDao == null) {
          _startTestDao = new StartTestDao_Impl(this);
        }
        return _startTestDao;
      }
    }
  }
}
