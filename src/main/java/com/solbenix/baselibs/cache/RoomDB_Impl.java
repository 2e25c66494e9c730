/*
 * Implements RoomDB for a version 2 schema holding one table, viewJson, which maps a text tag to a
 * creation time and a JSON string. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens that schema. The delegate also forwards lifecycle events to the
 * callbacks registered on the builder. createInvalidationTracker tells Room which table to watch
 * for change notifications. The JsonDao is created on first request and then reused.
 */
package com.solbenix.baselibs.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solbenix.baselibs.cache.dao.JsonDao;
import com.solbenix.baselibs.cache.dao.JsonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Volatile so the double-checked creation in getJsonDao publishes a fully built DAO to other
  // threads.
  private volatile JsonDao _jsonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed below must equal the one createAllTables writes into
    // room_master_table; RoomOpenHelper compares them on open to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tag is the primary key and is indexed again through the unique index below; createTime
        // and json may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viewJson` (`tag` TEXT NOT NULL, `createTime` TEXT, `json` TEXT, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_viewJson_tag` ON `viewJson` (`tag`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '220006a74867133b2a17f0af96f4c566')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `viewJson`");
        // Runs when the schema is destroyed for a destructive migration, letting each registered
        // callback react after viewJson is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before the callbacks run, so a
        // callback that queries here sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of viewJson: tag is non-null with primary-key position 1, and
        // the other two columns are nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsViewJson = new HashMap<String, TableInfo.Column>(3);
        _columnsViewJson.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewJson.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewJson.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewJson = new HashSet<TableInfo.Index>(1);
        _indicesViewJson.add(new TableInfo.Index("index_viewJson_tag", true, Arrays.asList("tag")));
        final TableInfo _infoViewJson = new TableInfo("viewJson", _columnsViewJson, _foreignKeysViewJson, _indicesViewJson);
        final TableInfo _existingViewJson = TableInfo.read(_db, "viewJson");
        // Any difference from the table actually read from disk fails validation with both
        // descriptions in the message, e.g. when the json column is missing.
        if (! _infoViewJson.equals(_existingViewJson)) {
          return new RoomOpenHelper.ValidationResult(false, "viewJson(com.solbenix.baselibs.entity.JsonEntity).\n"
                  + " Expected:\n" + _infoViewJson + "\n"
                  + " Found:\n" + _existingViewJson);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "220006a74867133b2a17f0af96f4c566", "2cd65b38866a00df65de7bf52d1e2052");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so viewJson is the only table whose changes are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "viewJson");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, then deletes every row inside a transaction so the clear is
    // all-or-nothing.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `viewJson`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs; VACUUM runs only when no outer
      // transaction is open, since SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters JsonDao_Impl reports as required, keyed by the DAO interface.
    _typeConvertersMap.put(JsonDao.class, JsonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public JsonDao getJsonDao() {
    // Fast path without locking; the synchronized block repeats the null check so only one
    // JsonDao_Impl is ever kept.
    if (_jsonDao != null) {
      return _jsonDao;
    } else {
      synchronized(this) {
        if(_jsonDao == null) {
          _jsonDao = new JsonDao_Impl(this);
        }
        return _jsonDao;
      }
    }
  }
}
