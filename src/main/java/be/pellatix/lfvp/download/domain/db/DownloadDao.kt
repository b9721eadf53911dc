/*
 * Reads and writes the download tables with raw SQL over a RoomDatabase. One-shot reads go through
 * read, while the watch methods return flows that rerun their query when a listed table changes.
 * Every read builds entities the same way, with extra queries per row for subtitles, legal tags
 * and the asset's offline position. write is the single path for storing a download and its child
 * rows. The Cursor helpers at the end map SQL NULL to Kotlin null and throw on a missing column.
 */
package be.pellatix.lfvp.download.domain.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The downloads DAO: the popcorn side (DownloadEntity with its subtitles and legal tags, keyed by
 * the download id) and the LFVP side (the metadata row of each download, joined with its download,
 * subtitles, legal tags and the offline position of its asset). Every write runs in a Room
 * transaction, so the flows below see it.
 */
internal class DownloadDao(private val db: RoomDatabase) {

    /**
     * The state is matched by its enum name, as downloadValues stores it. The flow emits again
     * whenever any of the three popcorn tables changes.
     */
    fun watchByState(state: DownloadEntity.State): Flow<List<PopcornDownloadEntity>> =
        CoroutinesRoom.createFlow(db, true, POPCORN_TABLES, Callable {
            popcornEntities("SELECT * FROM DownloadEntity WHERE state = ?", arrayOf(state.name))
        })

    /**
     * An empty where clause selects every metadata row. All five tables are observed, because
     * these rows join downloads and offline positions.
     */
    fun watchLfvpDownloads(): Flow<List<LfvpDownloadEntity>> =
        CoroutinesRoom.createFlow(db, true, ALL_TABLES, Callable { lfvpEntities("", emptyArray()) })

    fun watchLfvpDownloadsByAssetId(assetId: String): Flow<List<LfvpDownloadEntity>> =
        CoroutinesRoom.createFlow(db, true, ALL_TABLES, Callable {
            lfvpEntities("WHERE m.assetId = ?", arrayOf(assetId))
        })

    fun watchLfvpDownloadsByProgramId(programId: String): Flow<List<LfvpDownloadEntity>> =
        CoroutinesRoom.createFlow(db, true, ALL_TABLES, Callable {
            lfvpEntities("WHERE m.programId = ?", arrayOf(programId))
        })

    suspend fun getAllLfvpDownloadEntities(): List<LfvpDownloadEntity> = read { lfvpEntities("", emptyArray()) }

    suspend fun getLfvpDownloadByProgramId(programId: String): List<LfvpDownloadEntity> =
        read { lfvpEntities("WHERE m.programId = ?", arrayOf(programId)) }

    /**
     * firstOrNull gives null when no metadata row has this download id.
     */
    suspend fun getLfvpDownloadByDownloadId(downloadId: String): LfvpDownloadEntity? =
        read { lfvpEntities("WHERE m.downloadId = ?", arrayOf(downloadId)).firstOrNull() }

    suspend fun getLfvpDownloadEntityByAssetId(assetId: String): List<LfvpDownloadEntity> =
        read { lfvpEntities("WHERE m.assetId = ?", arrayOf(assetId)) }

    suspend fun getAllDownloadEntities(): List<PopcornDownloadEntity> =
        read { popcornEntities("SELECT * FROM DownloadEntity", emptyArray()) }

    /**
     * Returns null for an unknown id.
     */
    suspend fun getPopcornDownloadEntityById(downloadId: String): PopcornDownloadEntity? =
        read { popcornEntities("SELECT * FROM DownloadEntity WHERE id = ? LIMIT 1", arrayOf(downloadId)).firstOrNull() }

    /**
     * INSERT OR REPLACE: a download that exists already is replaced with its subtitles and tags.
     */
    suspend fun insert(vararg popcornDownloadEntities: PopcornDownloadEntity) {
        // All entities in one call are written in one transaction, so a failure on any of them
        // rolls back the whole call.
        db.withTransaction { popcornDownloadEntities.forEach(::write) }
    }

    /**
     * Reads, transforms and writes back in one transaction; an id without a download is left alone.
     */
    suspend fun update(downloadId: String, transform: (PopcornDownloadEntity) -> PopcornDownloadEntity) {
        db.withTransaction { updateOne(downloadId, transform) }
    }

    suspend fun updateMultiple(updates: Map<String, (PopcornDownloadEntity) -> PopcornDownloadEntity>) {
        // All updates share one transaction. An id without a download is skipped while the others
        // are still applied.
        db.withTransaction { updates.forEach { (downloadId, transform) -> updateOne(downloadId, transform) } }
    }

    suspend fun insertDownloadMetadata(metadata: LfvpDownloadMetadataEntity) {
        db.withTransaction {
            val values = ContentValues().apply {
                put("downloadId", metadata.downloadId)
                put("assetId", metadata.assetId)
                put("downloadType", metadata.downloadType.name)
                put("title", metadata.title)
                put("heroImage", metadata.heroImage)
                put("durationInMinText", metadata.durationInMinText)
                put("episodeIndex", metadata.episodeIndex)
                put("episodeSeason", metadata.episodeSeason)
                put("programId", metadata.programId)
                put("programTitle", metadata.programTitle)
                put("programHeroImage", metadata.programHeroImage)
            }
            // The enum is stored by name and read back with valueOf in lfvpEntities. A row that
            // conflicts on a unique key is replaced rather than rejected.
            db.openHelper.writableDatabase.insert("LfvpDownloadMetadataEntity", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    suspend fun insertOrUpdateOfflineUserPosition(position: OfflineUserPositionEntity) {
        db.withTransaction {
            val values = ContentValues().apply {
                put("assetId", position.assetId)
                put("assetDurationInSeconds", position.assetDurationInSeconds)
                put("positionInSeconds", position.positionInSeconds)
            }
            // A conflicting row is replaced, so writing a position again does not fail.
            db.openHelper.writableDatabase.insert("OfflineUserPositionEntity", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    /**
     * Removes the download, its metadata, subtitles and legal tags, and the offline position of its
     * asset.
     */
    suspend fun delete(downloadId: String) {
        db.withTransaction {
            val sqlite = db.openHelper.writableDatabase
            // The asset id must be read before the metadata row is deleted below. Without a
            // metadata row the offline position is kept. With one, the asset's position goes even
            // if another download shares that asset.
            val assetId = db.query("SELECT assetId FROM LfvpDownloadMetadataEntity WHERE downloadId = ?", arrayOf(downloadId))
                .use { if (it.moveToFirst()) it.getString(0) else null }
            if (assetId != null) {
                sqlite.execSQL("DELETE FROM OfflineUserPositionEntity WHERE assetId = ?", arrayOf(assetId))
            }
            // Child rows are deleted first, then the metadata, then the download. An unknown id
            // deletes nothing.
            sqlite.execSQL("DELETE FROM downloads_subtitles WHERE downloadId = ?", arrayOf(downloadId))
            sqlite.execSQL("DELETE FROM downloads_legal_tag WHERE downloadId = ?", arrayOf(downloadId))
            sqlite.execSQL("DELETE FROM LfvpDownloadMetadataEntity WHERE downloadId = ?", arrayOf(downloadId))
            sqlite.execSQL("DELETE FROM DownloadEntity WHERE id = ?", arrayOf(downloadId))
        }
    }

    /**
     * Runs the block in a Room transaction, so the several queries that make up one entity see the
     * same data.
     */
    private suspend fun <T> read(block: () -> T): T = CoroutinesRoom.execute(db, true, Callable { block() })

    /**
     * Reads the current row, transforms it and writes it back; a missing row stops the chain
     * before transform runs.
     */
    private fun updateOne(downloadId: String, transform: (PopcornDownloadEntity) -> PopcornDownloadEntity) {
        popcornEntities("SELECT * FROM DownloadEntity WHERE id = ? LIMIT 1", arrayOf(downloadId))
            .firstOrNull()
            ?.let(transform)
            ?.let(::write)
    }

    /**
     * The download row is replaced, then its subtitle and tag rows are deleted and inserted again
     * from the entity. Afterwards the stored child rows match the entity's lists exactly, and
     * empty lists leave none.
     */
    private fun write(entity: PopcornDownloadEntity) {
        val sqlite = db.openHelper.writableDatabase
        val download = entity.download
        sqlite.insert("DownloadEntity", SQLiteDatabase.CONFLICT_REPLACE, downloadValues(download))
        sqlite.execSQL("DELETE FROM downloads_subtitles WHERE downloadId = ?", arrayOf(download.id))
        sqlite.execSQL("DELETE FROM downloads_legal_tag WHERE downloadId = ?", arrayOf(download.id))
        entity.subtitles.forEach {
            sqlite.execSQL(
                "INSERT OR REPLACE INTO downloads_subtitles (downloadId, language, fileUrl) VALUES (?, ?, ?)",
                arrayOf(it.downloadId, it.language, it.fileUrl),
            )
        }
        entity.legalTags.forEach {
            sqlite.execSQL(
                "INSERT OR REPLACE INTO downloads_legal_tag (downloadId, legalTag) VALUES (?, ?)",
                arrayOf(it.downloadId, it.legalTag),
            )
        }
    }

    /**
     * Nullable groups become null columns. For example, with popcornData null all five pop_
     * columns are null, and downloadEntity reads that back as a null popcornData.
     */
    private fun downloadValues(download: DownloadEntity) = ContentValues().apply {
        put("id", download.id)
        put("state", download.state.name)
        put("sizeOnDisk", download.sizeOnDisk)
        put("progress", download.progress)
        put("played", download.played)
        put("drmKey", download.drmKey)
        put("licenseUrl", download.licenseUrl)
        put("licenseExpiryTimestamp", download.licenseExpiryTimestamp)
        put("pauseReason", download.pauseReason?.name)
        put("createdAtTimestamp", download.createdAtTimestamp)
        put("updatedAtTimestamp", download.updatedAtTimestamp)
        put("req_assetId", download.request.assetId)
        put("req_resolutionWidth", download.request.resolutionWidth)
        put("req_resolutionHeight", download.request.resolutionHeight)
        put("req_butterUrl", download.request.butterUrl)
        put("req_apiKey", download.request.apiKey)
        put("req_authorization", download.request.authorization)
        put("pop_videoId", download.popcornData?.videoId)
        put("pop_videoType", download.popcornData?.videoType)
        put("pop_videoTitle", download.popcornData?.videoTitle)
        put("pop_programId", download.popcornData?.programId)
        put("pop_programTitle", download.popcornData?.programTitle)
        put("fts_failureReason", download.failedToStart?.failureReason?.name)
        put("fts_maxAmountDownloads", download.failedToStart?.maxAmountDownloads)
        put("fts_butterErrorCode", download.failedToStart?.butterErrorCode)
        put("fts_message", download.failedToStart?.message)
    }

    /**
     * For each download row, two more queries load its subtitles and legal tags.
     */
    private fun popcornEntities(sql: String, args: Array<Any?>): List<PopcornDownloadEntity> =
        db.query(sql, args).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val download = cursor.downloadEntity()
                    add(PopcornDownloadEntity(download, subtitles(download.id), legalTags(download.id)))
                }
            }
        }

    /**
     * Every metadata row, with its download when there is one.
     */
    private fun lfvpEntities(where: String, args: Array<Any?>): List<LfvpDownloadEntity> =
        db.query("SELECT m.*, d.* FROM LfvpDownloadMetadataEntity m LEFT JOIN DownloadEntity d ON d.id = m.downloadId $where", args)
            .use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        // downloadId, assetId, downloadType and title must be non-null, or !!
                        // throws. downloadType must also be an enum name, or valueOf throws.
                        val metadata = LfvpDownloadMetadataEntity(
                            downloadId = cursor.string("downloadId")!!,
                            assetId = cursor.string("assetId")!!,
                            downloadType = LfvpDownloadMetadataEntity.DownloadType.valueOf(cursor.string("downloadType")!!),
                            title = cursor.string("title")!!,
                            heroImage = cursor.string("heroImage"),
                            durationInMinText = cursor.string("durationInMinText"),
                            episodeIndex = cursor.int("episodeIndex"),
                            episodeSeason = cursor.int("episodeSeason"),
                            programId = cursor.string("programId"),
                            programTitle = cursor.string("programTitle"),
                            programHeroImage = cursor.string("programHeroImage"),
                        )
                        // The LEFT JOIN leaves every DownloadEntity column null when no download
                        // matches, and a null id marks that case.
                        val download = if (cursor.string("id") != null) cursor.downloadEntity() else null
                        add(
                            LfvpDownloadEntity(
                                metadata,
                                download,
                                subtitles(metadata.downloadId),
                                legalTags(metadata.downloadId),
                                offlineUserPosition(metadata.assetId),
                            )
                        )
                    }
                }
            }

    /**
     * The subtitles keep the order the query returns them in.
     */
    private fun subtitles(downloadId: String): ArrayList<DownloadedSubtitleEntity> =
        db.query("SELECT downloadId, language, fileUrl FROM downloads_subtitles WHERE downloadId = ?", arrayOf(downloadId))
            .use { cursor ->
                ArrayList<DownloadedSubtitleEntity>().apply {
                    while (cursor.moveToNext()) add(DownloadedSubtitleEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2)))
                }
            }

    /**
     * Tags go into a HashSet, so entries that are equal are kept once.
     */
    private fun legalTags(downloadId: String): HashSet<DownloadLegalTagEntity> =
        db.query("SELECT downloadId, legalTag FROM downloads_legal_tag WHERE downloadId = ?", arrayOf(downloadId))
            .use { cursor ->
                HashSet<DownloadLegalTagEntity>().apply {
                    while (cursor.moveToNext()) add(DownloadLegalTagEntity(cursor.getString(0), cursor.getString(1)))
                }
            }

    /**
     * Only the first row is used; an asset without a position gives null.
     */
    private fun offlineUserPosition(assetId: String): OfflineUserPositionEntity? =
        db.query(
            "SELECT assetId, assetDurationInSeconds, positionInSeconds FROM OfflineUserPositionEntity WHERE assetId = ?",
            arrayOf(assetId),
        ).use { if (it.moveToFirst()) OfflineUserPositionEntity(it.getString(0), it.getInt(1), it.getInt(2)) else null }

    /**
     * The id, state, req_assetId, resolution width and height, and both timestamps are required,
     * and !! throws on null. played is stored as an int: 1 gives true, 0 gives false, and NULL
     * stays null.
     */
    private fun Cursor.downloadEntity() = DownloadEntity(
        id = string("id")!!,
        state = DownloadEntity.State.valueOf(string("state")!!),
        sizeOnDisk = long("sizeOnDisk"),
        progress = column("progress").let { if (isNull(it)) null else getDouble(it) },
        played = int("played")?.let { it != 0 },
        drmKey = column("drmKey").let { if (isNull(it)) null else getBlob(it) },
        licenseUrl = string("licenseUrl"),
        licenseExpiryTimestamp = long("licenseExpiryTimestamp"),
        pauseReason = string("pauseReason")?.let(DownloadEntity.PauseReason::valueOf),
        request = DownloadRequestEntity(
            string("req_assetId")!!,
            int("req_resolutionWidth")!!,
            int("req_resolutionHeight")!!,
            string("req_butterUrl"),
            string("req_apiKey"),
            string("req_authorization"),
        ),
        popcornData = string("pop_videoId")?.let {
            // popcornData exists only when pop_videoId is non-null; its other fields may each be
            // null.
            DownloadPopcornDataEntity(it, string("pop_videoType"), string("pop_videoTitle"), string("pop_programId"), string("pop_programTitle"))
        },
        failedToStart = string("fts_failureReason")?.let {
            // failedToStart exists only when fts_failureReason is non-null, and that name must
            // match a FailureReason constant.
            DownloadFailureReasonEntity(
                DownloadFailureReasonEntity.FailureReason.valueOf(it),
                int("fts_maxAmountDownloads"),
                int("fts_butterErrorCode"),
                string("fts_message"),
            )
        },
        createdAtTimestamp = long("createdAtTimestamp")!!,
        updatedAtTimestamp = long("updatedAtTimestamp")!!,
    )

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks.
     */
    private fun Cursor.column(name: String) = getColumnIndexOrThrow(name)
    /**
     * SQL NULL reads as Kotlin null here and in the two helpers below, instead of 0 or an empty
     * string.
     */
    private fun Cursor.string(name: String) = column(name).let { if (isNull(it)) null else getString(it) }
    private fun Cursor.long(name: String) = column(name).let { if (isNull(it)) null else getLong(it) }
    private fun Cursor.int(name: String) = column(name).let { if (isNull(it)) null else getInt(it) }

    private companion object {
        /**
         * These are the tables each flow watches. ALL_TABLES adds metadata and offline positions
         * for the joined queries.
         */
        val POPCORN_TABLES = arrayOf("DownloadEntity", "downloads_subtitles", "downloads_legal_tag")
        val ALL_TABLES = POPCORN_TABLES + arrayOf("LfvpDownloadMetadataEntity", "OfflineUserPositionEntity")
    }
}
