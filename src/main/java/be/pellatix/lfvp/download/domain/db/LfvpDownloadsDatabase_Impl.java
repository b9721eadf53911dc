package be.pellatix.lfvp.download.domain.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase_Impl$1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for downloads: builds the SQLite open helper, tracks changes on the five download
 * tables and hands out one shared DAO.
 */
public final class LfvpDownloadsDatabase_Impl extends LfvpDownloadsDatabase {
   /**
    * Volatile so a thread taking the unlocked fast path in downloadsDao sees a fully constructed
    * DAO.
    */
   public volatile DownloadDao_Impl _downloadDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper checks the opened database against these two hash strings, so change them
      // only together with the schema.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new WorkDatabase_Impl$1(this), "ad2e652edb26c1a6c26454bff67ecbea", "8ca76ceb5338100d905e5e6d71fee424");
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps start empty because no table here has a shadow table and no view depends on a
      // table.
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // These names must match the entity table names exactly; queries on a table left out of this
      // list are never told about its changes.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadEntity","DownloadedSubtitleEntity","DownloadLegalTagEntity","LfvpDownloadMetadataEntity","OfflineUserPositionEntity");
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
     final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
     // The DAO needs no type converters, so it maps to an empty list rather than being left out.
     _typeConvertersMap.put(DownloadDao_Impl.class, Collections.emptyList());
     return _typeConvertersMap;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
     // Empty because no auto-migration needs a spec class.
     final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
     return _autoMigrationSpecsSet;
   }

   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
     final List _autoMigrations = new ArrayList<>();
     _autoMigrations.add(new LfvpDownloadsDatabase_AutoMigration_1_2_Impl(1, 2));
     _autoMigrations.add(new LfvpDownloadsDatabase_AutoMigration_1_2_Impl());
     return _autoMigrations;
   }

   @Override
   public final DownloadDao_Impl downloadsDao() {
     // Fast path without locking once the DAO exists.
     if (_downloadDao != null) {
       return _downloadDao;
     } else {
       synchronized(this) {
         // Checked again under the lock so two racing threads cannot each create a DAO.
         if(_downloadDao == null) {
           _downloadDao = new DownloadDao_Impl(this);
         }
         return _downloadDao;
       }
     }
   }
}
