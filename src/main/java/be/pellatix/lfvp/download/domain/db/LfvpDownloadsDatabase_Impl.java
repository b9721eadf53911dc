/*
 * Implements the Room database for downloads. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates five tables: download metadata, download state, per-download subtitles and
 * legal tags (both cascading from metadata), and offline playback positions. It also records the
 * identity hash. On every open the delegate turns on foreign keys and starts the invalidation
 * tracker, which watches the same five tables. clearAllTables empties them inside one transaction.
 * downloadsDao hands out a single lazily built DownloadDao.
 */
package be.pellatix.lfvp.download.domain.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LfvpDownloadsDatabase_Impl extends LfvpDownloadsDatabase {
   /**
    * Written into room_master_table when the tables are created and also passed to RoomOpenHelper,
    * so the stored value and the expected value come from the same string.
    */
   private static final String IDENTITY_HASH = "5c1f0b6f6d1a4e2c9a3b7d8e0f214365";

   /**
    * Volatile so that a DAO assigned inside the synchronized block is visible to threads that take
    * the unlocked fast path in downloadsDao.
    */
   public volatile DownloadDao _downloadDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper checks the opened database against this hash string, so change it only
      // together with the schema. Version 3: the layout of these entities (version 2 had another
      // one); requireMigration is off, so an older database is dropped and created anew.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
        // Runs only for a database that has no schema yet; IF NOT EXISTS turns each statement into
        // a no-op for a table that already exists.
        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
          // downloadId is the parent key that the subtitle and legal tag tables reference.
          db.execSQL("CREATE TABLE IF NOT EXISTS `LfvpDownloadMetadataEntity` (`downloadId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `title` TEXT NOT NULL, `heroImage` TEXT, `durationInMinText` TEXT, `episodeIndex` INTEGER, `episodeSeason` INTEGER, `programId` TEXT, `programTitle` TEXT, `programHeroImage` TEXT, PRIMARY KEY(`downloadId`))");
          // Only id, state, both timestamps, req_assetId and the two req_ resolution columns are
          // NOT NULL; every other column, including the whole pop_ and fts_ groups, may hold null.
          // The table has no foreign key to the metadata table.
          db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `sizeOnDisk` INTEGER, `progress` REAL, `played` INTEGER, `drmKey` BLOB, `licenseUrl` TEXT, `licenseExpiryTimestamp` INTEGER, `pauseReason` TEXT, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `req_assetId` TEXT NOT NULL, `req_resolutionWidth` INTEGER NOT NULL, `req_resolutionHeight` INTEGER NOT NULL, `req_butterUrl` TEXT, `req_apiKey` TEXT, `req_authorization` TEXT, `pop_videoId` TEXT, `pop_videoType` TEXT, `pop_videoTitle` TEXT, `pop_programId` TEXT, `pop_programTitle` TEXT, `fts_failureReason` TEXT, `fts_maxAmountDownloads` INTEGER, `fts_butterErrorCode` INTEGER, `fts_message` TEXT, PRIMARY KEY(`id`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS `downloads_subtitles` (`downloadId` TEXT NOT NULL, `language` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `language`), FOREIGN KEY(`downloadId`) REFERENCES `LfvpDownloadMetadataEntity`(`downloadId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
          // Indexes downloadId for lookups by download and for the cascade delete from the
          // metadata table.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_downloads_subtitles_downloadId` ON `downloads_subtitles` (`downloadId`)");
          db.execSQL("CREATE TABLE IF NOT EXISTS `downloads_legal_tag` (`downloadId` TEXT NOT NULL, `legalTag` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `legalTag`), FOREIGN KEY(`downloadId`) REFERENCES `LfvpDownloadMetadataEntity`(`downloadId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
          // Holds one position per assetId with no link to the download tables, so deleting a
          // download leaves its position row in place.
          db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserPositionEntity` (`assetId` TEXT NOT NULL, `assetDurationInSeconds` INTEGER NOT NULL, `positionInSeconds` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so creating the tables
          // again overwrites the hash instead of adding a second row.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        // Drops the subtitle and legal tag tables before LfvpDownloadMetadataEntity, which they
        // reference. room_master_table is not dropped here.
        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
          db.execSQL("DROP TABLE IF EXISTS `downloads_subtitles`");
          db.execSQL("DROP TABLE IF EXISTS `downloads_legal_tag`");
          db.execSQL("DROP TABLE IF EXISTS `OfflineUserPositionEntity`");
          db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
          db.execSQL("DROP TABLE IF EXISTS `LfvpDownloadMetadataEntity`");
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
          mDatabase = db;
          db.execSQL("PRAGMA foreign_keys = ON");
          internalInitInvalidationTracker(db);
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }
      }, IDENTITY_HASH, "ad2e652edb26c1a6c26454bff67ecbea");
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   /**
    * Neither map has entries because the schema has no shadow tables and no views. The table names
    * listed must match the created tables exactly, or changes to a table are not reported.
    */
   @Override
   public final InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadEntity","downloads_subtitles","downloads_legal_tag","LfvpDownloadMetadataEntity","OfflineUserPositionEntity");
   }

   /**
    * Throws if called on the main thread. defer_foreign_keys postpones constraint checks to
    * commit, so no DELETE fails halfway. If a DELETE throws, endTransaction rolls everything back,
    * and the finally block still checkpoints. VACUUM cannot run inside a transaction, hence the
    * inTransaction check. room_master_table is not cleared, so the identity hash survives.
    */
   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         _db.execSQL("DELETE FROM `downloads_subtitles`");
         _db.execSQL("DELETE FROM `downloads_legal_tag`");
         _db.execSQL("DELETE FROM `OfflineUserPositionEntity`");
         _db.execSQL("DELETE FROM `DownloadEntity`");
         _db.execSQL("DELETE FROM `LfvpDownloadMetadataEntity`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   /**
    * DownloadDao maps to an empty list because it needs no type converters.
    */
   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
     final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
     _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
     return _typeConvertersMap;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
     final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
     return _autoMigrationSpecsSet;
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
     // No auto-migration: requireMigration is off, so an older database is created anew.
     final List<Migration> _autoMigrations = new ArrayList<>();
     return _autoMigrations;
   }

   /**
    * Double-checked locking: the null check under the lock stops two racing threads from each
    * building a DAO, so every call returns the same instance.
    */
   @Override
   public final DownloadDao downloadsDao() {
     if (_downloadDao != null) {
       return _downloadDao;
     } else {
       synchronized(this) {
         if(_downloadDao == null) {
           _downloadDao = new DownloadDao(this);
         }
         return _downloadDao;
       }
     }
   }
}
