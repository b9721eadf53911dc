/*
 * Builds and opens the SQLite store for downloads. It holds a DownloadEntity table, two child
 * tables for subtitles and legal tags whose rows are deleted along with their parent, a metadata
 * table and an offline position table. The method e wraps an anonymous handler into b0_2. The
 * handler creates, drops, checks and opens the five tables, and on open it switches on SQLite
 * foreign-key enforcement before k and the entries of g see the connection. The other overrides
 * report the five table names, one DownloadsMigration, an empty set and the DAO type, and
 * downloadDao hands out one DownloadDao_Impl bound to this database.
 */
package be.pellatix.lfvp.download.repo.db;

import android.content.Context;

import d4.b0_2;
import d4.g_2;
import d4.m_2;
import d4.x_2;

import downloads.DownloadDao;
import downloads.DownloadDao_Impl;
import downloads.DownloadsMigration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LfvpDownloadsDatabase_Impl extends LfvpDownloadsDatabase {
    /**
     * Volatile, so the unlocked read in downloadDao sees either null or a fully built DAO.
     */
    public volatile DownloadDao_Impl _downloadDao;

    @Override
    public final h4.c_2 e(g_2 databaseConfiguration) {
        b0_2 openHelper = new b0_2(databaseConfiguration, new b0_2.a_2(2) {
            @Override
            public final void a(i4.a_2 supportSQLiteDatabase) {
                // Keyed by id. Only id, state, the two timestamps and the first four req_ columns
                // are NOT NULL. The map built in g must list these same 27 columns with the same
                // types and null flags.
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `sizeOnDisk` INTEGER, `progress` REAL, `played` INTEGER, `drmKey` BLOB, `licenseUrl` TEXT, `licenseExpiryTimestamp` INTEGER, `pauseReason` TEXT, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `req_assetId` TEXT NOT NULL, `req_assetType` TEXT NOT NULL, `req_resolutionWidth` INTEGER NOT NULL, `req_resolutionHeight` INTEGER NOT NULL, `req_butterUrl` TEXT, `req_apiKey` TEXT, `req_authorization` TEXT, `pop_videoId` TEXT, `pop_videoType` TEXT, `pop_videoTitle` TEXT, `pop_programId` TEXT, `pop_programTitle` TEXT, `fts_failureReason` TEXT, `fts_maxAmountDownloads` INTEGER, `fts_butterErrorCode` INTEGER, `fts_message` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `DownloadedSubtitleEntity` (`downloadId` TEXT NOT NULL, `language` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `language`), FOREIGN KEY(`downloadId`) REFERENCES `DownloadEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Uses the same pattern as subtitles: one row per download and tag pair, cascaded
                // away with the parent download.
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `DownloadLegalTagEntity` (`downloadId` TEXT NOT NULL, `legalTag` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `legalTag`), FOREIGN KEY(`downloadId`) REFERENCES `DownloadEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This table has no foreign key, so its rows stay in place when the DownloadEntity
                // row with the same id is deleted.
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `LfvpDownloadMetadataEntity` (`downloadId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `title` TEXT NOT NULL, `heroImage` TEXT, `durationInMinText` TEXT, `episodeIndex` INTEGER, `episodeSeason` INTEGER, `programId` TEXT, `programTitle` TEXT, `programHeroImage` TEXT, PRIMARY KEY(`downloadId`))");
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS `OfflineUserPositionEntity` (`assetId` TEXT NOT NULL, `assetDurationInSeconds` INTEGER NOT NULL, `positionInSeconds` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
                supportSQLiteDatabase.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed first to b0_2 below. INSERT OR REPLACE on
                // the fixed id 42 keeps one row.
                supportSQLiteDatabase.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a345d3d80c674111f76cddea1ee0b229')");
            }

            @Override
            public final void b(i4.a_2 supportSQLiteDatabase) {
                // IF EXISTS makes each drop a no-op for a table that is already gone, so this step
                // can run on a partly built schema.
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `DownloadEntity`");
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `DownloadedSubtitleEntity`");
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `DownloadLegalTagEntity`");
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `LfvpDownloadMetadataEntity`");
                supportSQLiteDatabase.F("DROP TABLE IF EXISTS `OfflineUserPositionEntity`");
                List<x_2.b_2> callbacks = LfvpDownloadsDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LfvpDownloadsDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void f(i4.a_2 supportSQLiteDatabase) {
                f4.c_2.a(supportSQLiteDatabase);
            }

            @Override
            public final void d(i4.a_2 supportSQLiteDatabase) {
                LfvpDownloadsDatabase_Impl.this.a = supportSQLiteDatabase;
                supportSQLiteDatabase.F("PRAGMA foreign_keys = ON");
                LfvpDownloadsDatabase_Impl.this.k(supportSQLiteDatabase);
                List<x_2.b_2> callbacks = LfvpDownloadsDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LfvpDownloadsDatabase_Impl.this.g.get(i).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void c() {
                List<x_2.b_2> callbacks = LfvpDownloadsDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LfvpDownloadsDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final b0_2.b_2 g(i4.a_2 supportSQLiteDatabase) {
                // The capacity 27 equals the number of DownloadEntity columns put below. A true
                // flag marks a NOT NULL column of the create statement and false a nullable one.
                // For example, sizeOnDisk is an INTEGER without NOT NULL, so it gets false.
                HashMap hashMap = new HashMap(27);
                // id gets 1 as the only primary-key column, and every other column here gets 0.
                hashMap.put("id", new f4.d_2.a_2(1, "id", "TEXT", null, true, 1));
                hashMap.put("state", new f4.d_2.a_2(0, "state", "TEXT", null, true, 1));
                hashMap.put("sizeOnDisk", new f4.d_2.a_2(0, "sizeOnDisk", "INTEGER", null, false, 1));
                hashMap.put("progress", new f4.d_2.a_2(0, "progress", "REAL", null, false, 1));
                hashMap.put("played", new f4.d_2.a_2(0, "played", "INTEGER", null, false, 1));
                hashMap.put("drmKey", new f4.d_2.a_2(0, "drmKey", "BLOB", null, false, 1));
                hashMap.put("licenseUrl", new f4.d_2.a_2(0, "licenseUrl", "TEXT", null, false, 1));
                hashMap.put("licenseExpiryTimestamp", new f4.d_2.a_2(0, "licenseExpiryTimestamp", "INTEGER", null, false, 1));
                hashMap.put("pauseReason", new f4.d_2.a_2(0, "pauseReason", "TEXT", null, false, 1));
                hashMap.put("createdAtTimestamp", new f4.d_2.a_2(0, "createdAtTimestamp", "INTEGER", null, true, 1));
                hashMap.put("updatedAtTimestamp", new f4.d_2.a_2(0, "updatedAtTimestamp", "INTEGER", null, true, 1));
                hashMap.put("req_assetId", new f4.d_2.a_2(0, "req_assetId", "TEXT", null, true, 1));
                hashMap.put("req_assetType", new f4.d_2.a_2(0, "req_assetType", "TEXT", null, true, 1));
                hashMap.put("req_resolutionWidth", new f4.d_2.a_2(0, "req_resolutionWidth", "INTEGER", null, true, 1));
                hashMap.put("req_resolutionHeight", new f4.d_2.a_2(0, "req_resolutionHeight", "INTEGER", null, true, 1));
                hashMap.put("req_butterUrl", new f4.d_2.a_2(0, "req_butterUrl", "TEXT", null, false, 1));
                hashMap.put("req_apiKey", new f4.d_2.a_2(0, "req_apiKey", "TEXT", null, false, 1));
                hashMap.put("req_authorization", new f4.d_2.a_2(0, "req_authorization", "TEXT", null, false, 1));
                hashMap.put("pop_videoId", new f4.d_2.a_2(0, "pop_videoId", "TEXT", null, false, 1));
                hashMap.put("pop_videoType", new f4.d_2.a_2(0, "pop_videoType", "TEXT", null, false, 1));
                hashMap.put("pop_videoTitle", new f4.d_2.a_2(0, "pop_videoTitle", "TEXT", null, false, 1));
                hashMap.put("pop_programId", new f4.d_2.a_2(0, "pop_programId", "TEXT", null, false, 1));
                hashMap.put("pop_programTitle", new f4.d_2.a_2(0, "pop_programTitle", "TEXT", null, false, 1));
                hashMap.put("fts_failureReason", new f4.d_2.a_2(0, "fts_failureReason", "TEXT", null, false, 1));
                hashMap.put("fts_maxAmountDownloads", new f4.d_2.a_2(0, "fts_maxAmountDownloads", "INTEGER", null, false, 1));
                hashMap.put("fts_butterErrorCode", new f4.d_2.a_2(0, "fts_butterErrorCode", "INTEGER", null, false, 1));
                hashMap.put("fts_message", new f4.d_2.a_2(0, "fts_message", "TEXT", null, false, 1));
                f4.d_2 tableInfo = new f4.d_2("DownloadEntity", hashMap, new HashSet(0), new HashSet(0));
                f4.d_2 read = f4.d_2.a(supportSQLiteDatabase, "DownloadEntity");
                // Tables are checked in create order and the first mismatch returns at once. The
                // message therefore names only that table, even if later tables differ as well.
                if (!tableInfo.equals(read)) {
                    return new b0_2.b_2(false, "DownloadEntity(be.pellatix.lfvp.download.repo.db.DownloadEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("downloadId", new f4.d_2.a_2(1, "downloadId", "TEXT", null, true, 1));
                // downloadId and language take 1 and 2, the same order as PRIMARY KEY(downloadId,
                // language) in the create statement.
                hashMap2.put("language", new f4.d_2.a_2(2, "language", "TEXT", null, true, 1));
                hashMap2.put("fileUrl", new f4.d_2.a_2(0, "fileUrl", "TEXT", null, true, 1));
                HashSet hashSet = new HashSet(1);
                // This entry mirrors the REFERENCES clause of the create statement: parent
                // DownloadEntity, the CASCADE and NO ACTION actions, and child column downloadId
                // mapped to parent column id.
                hashSet.add(new f4.d_2.b_2("DownloadEntity", "CASCADE", "NO ACTION", Arrays.asList("downloadId"), Arrays.asList("id")));
                f4.d_2 tableInfo2 = new f4.d_2("DownloadedSubtitleEntity", hashMap2, hashSet, new HashSet(0));
                f4.d_2 read2 = f4.d_2.a(supportSQLiteDatabase, "DownloadedSubtitleEntity");
                if (!tableInfo2.equals(read2)) {
                    return new b0_2.b_2(false, "DownloadedSubtitleEntity(be.pellatix.lfvp.download.repo.db.DownloadedSubtitleEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("downloadId", new f4.d_2.a_2(1, "downloadId", "TEXT", null, true, 1));
                hashMap3.put("legalTag", new f4.d_2.a_2(2, "legalTag", "TEXT", null, true, 1));
                HashSet hashSet2 = new HashSet(1);
                // Same foreign key as the subtitle table, since both child tables reference
                // DownloadEntity(id) the same way.
                hashSet2.add(new f4.d_2.b_2("DownloadEntity", "CASCADE", "NO ACTION", Arrays.asList("downloadId"), Arrays.asList("id")));
                f4.d_2 tableInfo3 = new f4.d_2("DownloadLegalTagEntity", hashMap3, hashSet2, new HashSet(0));
                f4.d_2 read3 = f4.d_2.a(supportSQLiteDatabase, "DownloadLegalTagEntity");
                if (!tableInfo3.equals(read3)) {
                    return new b0_2.b_2(false, "DownloadLegalTagEntity(be.pellatix.lfvp.download.repo.db.DownloadLegalTagEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // The capacity 11 matches the eleven metadata columns. Only downloadId, assetId,
                // downloadType and title get true, matching their NOT NULL in the create
                // statement.
                HashMap hashMap4 = new HashMap(11);
                hashMap4.put("downloadId", new f4.d_2.a_2(1, "downloadId", "TEXT", null, true, 1));
                hashMap4.put("assetId", new f4.d_2.a_2(0, "assetId", "TEXT", null, true, 1));
                hashMap4.put("downloadType", new f4.d_2.a_2(0, "downloadType", "TEXT", null, true, 1));
                hashMap4.put("title", new f4.d_2.a_2(0, "title", "TEXT", null, true, 1));
                hashMap4.put("heroImage", new f4.d_2.a_2(0, "heroImage", "TEXT", null, false, 1));
                hashMap4.put("durationInMinText", new f4.d_2.a_2(0, "durationInMinText", "TEXT", null, false, 1));
                hashMap4.put("episodeIndex", new f4.d_2.a_2(0, "episodeIndex", "INTEGER", null, false, 1));
                hashMap4.put("episodeSeason", new f4.d_2.a_2(0, "episodeSeason", "INTEGER", null, false, 1));
                hashMap4.put("programId", new f4.d_2.a_2(0, "programId", "TEXT", null, false, 1));
                hashMap4.put("programTitle", new f4.d_2.a_2(0, "programTitle", "TEXT", null, false, 1));
                hashMap4.put("programHeroImage", new f4.d_2.a_2(0, "programHeroImage", "TEXT", null, false, 1));
                // The foreign-key set is empty because the create statement has no REFERENCES
                // clause. Adding one there would need a matching entry here for the check to pass.
                f4.d_2 tableInfo4 = new f4.d_2("LfvpDownloadMetadataEntity", hashMap4, new HashSet(0), new HashSet(0));
                f4.d_2 read4 = f4.d_2.a(supportSQLiteDatabase, "LfvpDownloadMetadataEntity");
                if (!tableInfo4.equals(read4)) {
                    return new b0_2.b_2(false, "LfvpDownloadMetadataEntity(be.pellatix.lfvp.download.repo.db.LfvpDownloadMetadataEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("assetId", new f4.d_2.a_2(1, "assetId", "TEXT", null, true, 1));
                hashMap5.put("assetDurationInSeconds", new f4.d_2.a_2(0, "assetDurationInSeconds", "INTEGER", null, true, 1));
                hashMap5.put("positionInSeconds", new f4.d_2.a_2(0, "positionInSeconds", "INTEGER", null, true, 1));
                f4.d_2 tableInfo5 = new f4.d_2("OfflineUserPositionEntity", hashMap5, new HashSet(0), new HashSet(0));
                f4.d_2 read5 = f4.d_2.a(supportSQLiteDatabase, "OfflineUserPositionEntity");
                // Reaching this point means the first four tables already matched, so a match here
                // makes the whole check return true with no message.
                if (tableInfo5.equals(read5)) {
                    return new b0_2.b_2(true, null);
                }
                return new b0_2.b_2(false, "OfflineUserPositionEntity(be.pellatix.lfvp.download.repo.db.OfflineUserPositionEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
            }
        }, "a345d3d80c674111f76cddea1ee0b229", "3e15d9a287960def7843e42d9745a305");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        // A missing context throws IllegalArgumentException before any open configuration is built
        // or the factory is reached.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        h4.c_2.b_2 configuration = new h4.c_2.b_2(context, name, openHelper, false);
        return databaseConfiguration.a.a(configuration);
    }

    @Override
    public final m_2 d() {
        // The five table names are in the same order as the create statements, and both maps are
        // empty.
        return new m_2(this, new HashMap(0), new HashMap(0), "DownloadEntity", "DownloadedSubtitleEntity", "DownloadLegalTagEntity", "LfvpDownloadMetadataEntity", "OfflineUserPositionEntity");
    }

    @Override
    public final List f() {
        // The single DownloadsMigration is the only migration supplied, and a new instance is
        // built on each call.
        return Arrays.asList(new e4.b_2[]{new DownloadsMigration()});
    }

    @Override
    public final Set<Class<? extends e4.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // DownloadDao is the only type registered, with an empty list.
        hashMap.put(DownloadDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final DownloadDao downloadDao() {
        DownloadDao_Impl downloadDao_Impl;
        // This is the unlocked fast path. The second null check under the lock means racing
        // threads still build only one DAO for this database.
        if (this._downloadDao != null) {
            return this._downloadDao;
        }
        synchronized (this) {
            if (this._downloadDao == null) {
                // The DAO is built with this database instance, unlike the store types built with
                // no arguments.
                this._downloadDao = new DownloadDao_Impl(this);
            }
            downloadDao_Impl = this._downloadDao;
        }
        return downloadDao_Impl;
    }
}
