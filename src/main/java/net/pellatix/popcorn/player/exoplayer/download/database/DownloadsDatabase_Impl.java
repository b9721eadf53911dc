/*
 * Builds and manages a three-table SQLite database for downloads: per-asset metadata, per-id
 * status records and per-asset licence expiry times. createOpenHelper wraps a delegate that
 * creates, drops, opens and validates those tables in an OpenHelper, then passes it to the factory
 * from the config. createInvalidationTracker watches the same three tables. Each DAO getter builds
 * its implementation on the first call and reuses it afterwards, and every DAO is handed this
 * database object. clearAllTables empties the three data tables in one transaction and then
 * compacts the file.
 */
package net.pellatix.popcorn.player.exoplayer.download.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoDao;
import net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoDao_Impl;
import net.pellatix.popcorn.player.exoplayer.download.database.metadata.DownloadMetadataDao;
import net.pellatix.popcorn.player.exoplayer.download.database.metadata.DownloadMetadataDao_Impl;
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusDao;
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusDao_Impl;

import s1.DatabaseConfig;
import s1.InvalidationTracker;
import s1.OpenHelper;

import t1.AutoMigration;
import t1.AutoMigrationSpec;

import u1.DbUtils;
import u1.TableInfo;

import v1.SqliteDatabase;
import v1.SqliteOpenHelper;

public final class DownloadsDatabase_Impl extends DownloadsDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile lets the unsynchronized
   * first check in the getter see a reference published by another thread.
   */
  private volatile DownloadMetadataDao _downloadMetadataDao;

  private volatile DownloadSpecialStatusDao _downloadSpecialStatusDao;

  private volatile DownloadLicenseExpiryInfoDao _downloadLicenseExpiryInfoDao;

  @Override
  public SqliteOpenHelper createOpenHelper(DatabaseConfig config) {
    // The delegate is built with schema version 1. The first hash passed after it must stay equal
    // to the value written into room_master_table in createAllTables.
    final OpenHelper _openHelper = new OpenHelper(config, new OpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SqliteDatabase _db) {
        // IF NOT EXISTS makes table creation a no-op for tables that already exist. Each table
        // keys on a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadMetadataEntity` (`assetId` TEXT NOT NULL, `customData` TEXT, `butterParams_assetId` TEXT NOT NULL, `butterParams_assetType` TEXT NOT NULL, `butterParams_authorization` TEXT, `butterParams_butterURL` TEXT, `butterParams_apiKey` TEXT, PRIMARY KEY(`assetId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadSpecialStatusEntity` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `timestamp` INTEGER, `failedToStartReason` TEXT, `maxAmountDownloads` INTEGER, `butterErrorCode` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadLicenseExpiryInfoEntity` (`assetId` TEXT NOT NULL, `licenseExpiryTimestamp` INTEGER NOT NULL, `playbackExpiryTimestamp` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
        // The master table keeps one row with id 42 holding the schema identity hash; INSERT OR
        // REPLACE overwrites that row instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '503261232144ee6773aa4c59509abcd2')");
      }

      @Override
      public void dropAllTables(SqliteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DownloadMetadataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadSpecialStatusEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadLicenseExpiryInfoEntity`");
        // Only the data tables are dropped. Each registered callback is checked to be non-null,
        // and a null entry throws NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SqliteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SqliteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before callbacks run, so
        // callbacks see a database object that is already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqliteDatabase _db) {
        // FTS sync triggers are dropped before a migration runs.
        DbUtils.dropFtsSyncTriggers(_db);
      }

      @Override
      public OpenHelper.ValidationResult onValidateSchema(SqliteDatabase _db) {
        // For each table, the expected shape is built and compared with what TableInfo.read finds
        // in the file. The first table that differs returns a failure naming both shapes, and
        // later tables are not checked. In each Column, the third argument is true exactly for NOT
        // NULL columns, and the fourth is 1 only for the PRIMARY KEY column and 0 otherwise. The
        // map capacity of 7 matches the seven columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadMetadataEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadMetadataEntity.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1, null, 1));
        _columnsDownloadMetadataEntity.put("customData", new TableInfo.Column("customData", "TEXT", false, 0, null, 1));
        _columnsDownloadMetadataEntity.put("butterParams_assetId", new TableInfo.Column("butterParams_assetId", "TEXT", true, 0, null, 1));
        _columnsDownloadMetadataEntity.put("butterParams_assetType", new TableInfo.Column("butterParams_assetType", "TEXT", true, 0, null, 1));
        _columnsDownloadMetadataEntity.put("butterParams_authorization", new TableInfo.Column("butterParams_authorization", "TEXT", false, 0, null, 1));
        _columnsDownloadMetadataEntity.put("butterParams_butterURL", new TableInfo.Column("butterParams_butterURL", "TEXT", false, 0, null, 1));
        _columnsDownloadMetadataEntity.put("butterParams_apiKey", new TableInfo.Column("butterParams_apiKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadMetadataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadMetadataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadMetadataEntity = new TableInfo("DownloadMetadataEntity", _columnsDownloadMetadataEntity, _foreignKeysDownloadMetadataEntity, _indicesDownloadMetadataEntity);
        final TableInfo _existingDownloadMetadataEntity = TableInfo.read(_db, "DownloadMetadataEntity");
        if (! _infoDownloadMetadataEntity.equals(_existingDownloadMetadataEntity)) {
          return new OpenHelper.ValidationResult(false, "DownloadMetadataEntity(net.pellatix.popcorn.player.exoplayer.download.database.metadata.DownloadMetadataEntity).\n"
                  + " Expected:\n" + _infoDownloadMetadataEntity + "\n"
                  + " Found:\n" + _existingDownloadMetadataEntity);
        }
        // Same check for the status table. Here only id and status must be non-null, and the
        // remaining columns may hold null.
        final HashMap<String, TableInfo.Column> _columnsDownloadSpecialStatusEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadSpecialStatusEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDownloadSpecialStatusEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsDownloadSpecialStatusEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsDownloadSpecialStatusEntity.put("failedToStartReason", new TableInfo.Column("failedToStartReason", "TEXT", false, 0, null, 1));
        _columnsDownloadSpecialStatusEntity.put("maxAmountDownloads", new TableInfo.Column("maxAmountDownloads", "INTEGER", false, 0, null, 1));
        _columnsDownloadSpecialStatusEntity.put("butterErrorCode", new TableInfo.Column("butterErrorCode", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadSpecialStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadSpecialStatusEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadSpecialStatusEntity = new TableInfo("DownloadSpecialStatusEntity", _columnsDownloadSpecialStatusEntity, _foreignKeysDownloadSpecialStatusEntity, _indicesDownloadSpecialStatusEntity);
        final TableInfo _existingDownloadSpecialStatusEntity = TableInfo.read(_db, "DownloadSpecialStatusEntity");
        if (! _infoDownloadSpecialStatusEntity.equals(_existingDownloadSpecialStatusEntity)) {
          return new OpenHelper.ValidationResult(false, "DownloadSpecialStatusEntity(net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusEntity).\n"
                  + " Expected:\n" + _infoDownloadSpecialStatusEntity + "\n"
                  + " Found:\n" + _existingDownloadSpecialStatusEntity);
        }
        // Same check for the licence table, where all three columns are NOT NULL and assetId is
        // the key.
        final HashMap<String, TableInfo.Column> _columnsDownloadLicenseExpiryInfoEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDownloadLicenseExpiryInfoEntity.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1, null, 1));
        _columnsDownloadLicenseExpiryInfoEntity.put("licenseExpiryTimestamp", new TableInfo.Column("licenseExpiryTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadLicenseExpiryInfoEntity.put("playbackExpiryTimestamp", new TableInfo.Column("playbackExpiryTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadLicenseExpiryInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadLicenseExpiryInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadLicenseExpiryInfoEntity = new TableInfo("DownloadLicenseExpiryInfoEntity", _columnsDownloadLicenseExpiryInfoEntity, _foreignKeysDownloadLicenseExpiryInfoEntity, _indicesDownloadLicenseExpiryInfoEntity);
        final TableInfo _existingDownloadLicenseExpiryInfoEntity = TableInfo.read(_db, "DownloadLicenseExpiryInfoEntity");
        if (! _infoDownloadLicenseExpiryInfoEntity.equals(_existingDownloadLicenseExpiryInfoEntity)) {
          return new OpenHelper.ValidationResult(false, "DownloadLicenseExpiryInfoEntity(net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoEntity).\n"
                  + " Expected:\n" + _infoDownloadLicenseExpiryInfoEntity + "\n"
                  + " Found:\n" + _existingDownloadLicenseExpiryInfoEntity);
        }
        // Reached only when all three tables match their expected shapes.
        return new OpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SqliteDatabase _db) {
      }
    }, "503261232144ee6773aa4c59509abcd2", "841aaa147e36ca1d1ac3cc70de30db32");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is checked after the delegate is built but before the helper is created, so a
    // config without a context fails here with IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SqliteOpenHelper.Configuration _sqliteConfig = new SqliteOpenHelper.Configuration(_context, _name, _openHelper, false);
    // The config's factory builds the concrete helper, so how the file is opened depends on that
    // factory and not on this class.
    final SqliteOpenHelper _helper = config.openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty. Only the three listed
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadMetadataEntity","DownloadSpecialStatusEntity","DownloadLicenseExpiryInfoEntity");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work and is rejected on the main thread.
    super.assertNotMainThread();
    final SqliteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so either every table is emptied or, if a
      // statement throws, none of the deletes is marked successful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadMetadataEntity`");
      _db.execSQL("DELETE FROM `DownloadSpecialStatusEntity`");
      _db.execSQL("DELETE FROM `DownloadLicenseExpiryInfoEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so it is always closed. The checkpoint and VACUUM
      // below also run after a failed delete.
      super.endTransaction();
      // A FULL checkpoint moves WAL content into the main file first. VACUUM is skipped while a
      // transaction is still open, such as one started by the caller, because SQLite cannot VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadMetadataDao downloadMetadataDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two threads that both saw null from creating two instances.
    if (_downloadMetadataDao != null) {
      return _downloadMetadataDao;
    } else {
      synchronized(this) {
        if(_downloadMetadataDao == null) {
          _downloadMetadataDao = new DownloadMetadataDao_Impl(this);
        }
        return _downloadMetadataDao;
      }
    }
  }

  @Override
  public DownloadSpecialStatusDao downloadSpecialStatusDao() {
    // Same lazy, locked, single-instance creation as downloadMetadataDao.
    if (_downloadSpecialStatusDao != null) {
      return _downloadSpecialStatusDao;
    } else {
      synchronized(this) {
        if(_downloadSpecialStatusDao == null) {
          _downloadSpecialStatusDao = new DownloadSpecialStatusDao_Impl(this);
        }
        return _downloadSpecialStatusDao;
      }
    }
  }

  @Override
  public DownloadLicenseExpiryInfoDao downloadLicenseExpiryInfoDao() {
    // Same lazy, locked, single-instance creation as downloadMetadataDao.
    if (_downloadLicenseExpiryInfoDao != null) {
      return _downloadLicenseExpiryInfoDao;
    } else {
      synchronized(this) {
        if(_downloadLicenseExpiryInfoDao == null) {
          _downloadLicenseExpiryInfoDao = new DownloadLicenseExpiryInfoDao_Impl(this);
        }
        return _downloadLicenseExpiryInfoDao;
      }
    }
  }

  @Override
  public List<AutoMigration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the returned list is empty.
    List<AutoMigration> _autoMigrations = Arrays.asList(
                );
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto-migrations, no migration specs are required and the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports, giving one
    // entry for each of the three DAOs.
    _typeConvertersMap.put(DownloadMetadataDao.class, DownloadMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadSpecialStatusDao.class, DownloadSpecialStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadLicenseExpiryInfoDao.class, DownloadLicenseExpiryInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
