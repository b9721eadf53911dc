/*
 * Stores and reads offline downloads in a Room SQLite database. A download is a DownloadEntity row
 * plus subtitle rows and legal-tag rows keyed by its id, and an offline playback position keyed by
 * its asset id; per-asset metadata rows are kept separately. The constructor builds the insertion
 * adapters and shared delete statements once, and the write methods reuse them.
 * getPopcornDownloadEntityById reads the main row, fills four ArrayMaps through the
 * __fetchRelationship methods and builds a PopcornDownloadEntity from them. The update methods
 * pass that aggregate to a caller function inside withTransaction and write the result back
 * through insertOrUpdatePopcornDownloadEntity. Enum columns hold their constant names, and the
 * companion converters throw on unknown text.
 */
package be.pellatix.lfvp.download.domain.db

import android.database.Cursor
import android.os.CancellationSignal

import androidx.collection.ArrayMap
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.StringUtil
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.Api21Impl

import java.util.concurrent.Callable

import kotlin.text.query

import okio.Options

/**
 * Every adapter, statement and query here uses the single database passed to the constructor, so
 * all transactions opened by these methods are on that one object.
 */
@Suppress("unchecked_cast")
public class DownloadDao_Impl(
  __db: LfvpDownloadsDatabase_Impl,
) {
  /**
   * The update methods call withTransaction on this same object, and the read and write methods
   * begin their own transactions on it.
   */
  public val __db: LfvpDownloadsDatabase_Impl

  /**
   * Every adapter in this class writes with INSERT OR REPLACE. Under SQLite rules, a row that
   * clashes with an existing key is removed and the new row is inserted, so the same method serves
   * both insert and update.
   */
  public val __insertionAdapterOfLfvpDownloadMetadataEntity:
      EntityInsertionAdapter<LfvpDownloadMetadataEntity>

  public val __insertionAdapterOfOfflineUserPositionEntity:
      EntityInsertionAdapter<OfflineUserPositionEntity>

  /**
   * Writes a DownloadEntity, flattened into 26 columns, and is used by
   * insertOrUpdatePopcornDownloadEntity for the main row of an aggregate.
   */
  public val __insertionAdapterOfDownloadEntity: EntityInsertionAdapter<DownloadEntity>

  public val __insertionAdapterOfDownloadedSubtitleEntity: EntityInsertionAdapter<DownloadedSubtitleEntity>

  public val __insertionAdapterOfDownloadLegalTagEntity: EntityInsertionAdapter<DownloadLegalTagEntity>

  /**
   * A shared statement hands out a compiled statement through acquire(), which must go back
   * through release(). The delete paths below do this in a finally block, so the statement is
   * returned even when the delete throws.
   */
  public val __preparedStmtOfDeleteDownloadEntityEntity: SharedSQLiteStatement

  /**
   * Removes all metadata rows for one downloadId, not for an asset.
   */
  public val __preparedStmtOfDeleteMetadata: SharedSQLiteStatement

  /**
   * Keyed by assetId, so it removes the position shared by every download of that asset; delete
   * runs it only after checking that no metadata rows remain for the asset.
   */
  public val __preparedStmtOfDeleteOfflineUserPosition: SharedSQLiteStatement

  public val __preparedStmtOfDeleteDownloadSubtitleEntities: SharedSQLiteStatement

  public val __preparedStmtOfDeleteDownloadLegalTagEntities: SharedSQLiteStatement

  init {
    this.__db = __db
    // The metadata adapter binds eight columns. The bind positions must follow the column order in
    // createQuery, or values would land in the wrong columns.
    this.__insertionAdapterOfLfvpDownloadMetadataEntity = object :
        EntityInsertionAdapter<LfvpDownloadMetadataEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LfvpDownloadMetadataEntity` (`assetId`,`downloadId`,`title`,`drmLicenseId`,`hlsPlaylistId`,`type`,`defaultAudioLanguage`,`defaultSubtitleLanguage`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LfvpDownloadMetadataEntity) {
        statement.bindString(1, entity.assetId)
        statement.bindString(2, entity.downloadId)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.drmLicenseId)
        statement.bindString(5, entity.hlsPlaylistId)
        // The type is stored as its constant name, so MOVIE becomes "MOVIE".
        // __DownloadType_stringToEnum reverses this on read, and a new constant needs a branch in
        // both places.
        val _tmp: String = when (entity.type) {
          LfvpDownloadMetadataEntity.DownloadType.MOVIE -> "MOVIE"
          LfvpDownloadMetadataEntity.DownloadType.EPISODE -> "EPISODE"
        }
        statement.bindString(6, _tmp)
        // Optional language fields are bound as SQL NULL when absent, and the reader in
        // getLfvpDownloadEntityByAssetId turns NULL back into null.
        if (entity.defaultAudioLanguage == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.defaultAudioLanguage)
        }

        val subtitleLang = entity.defaultSubtitleLanguage
        if (subtitleLang == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, subtitleLang)
        }
      }
    }

    this.__insertionAdapterOfOfflineUserPositionEntity = object :
        EntityInsertionAdapter<OfflineUserPositionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `OfflineUserPositionEntity` (`assetId`,`assetDurationInSeconds`,`positionInSeconds`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineUserPositionEntity) {
        statement.bindString(1, entity.assetId)
        // Duration and position are Int values widened for bindLong; for example 5400 seconds is
        // bound as 5400L and read back with getInt.
        statement.bindLong(2, entity.assetDurationInSeconds.toLong())
        statement.bindLong(3, entity.positionInSeconds.toLong())
      }
    }

    this.__insertionAdapterOfDownloadEntity = object :
        EntityInsertionAdapter<DownloadEntity>(__db) {
      // Columns prefixed req_ come from the embedded request, pop_ from popcornData and fts_ from
      // failureReason. The SELECT in the DownloadEntity relationship fetch lists the same 26
      // columns in the same order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
        statement.bindString(1, entity.id)
        // State is converted by the companion helper, which yields the constant name, so
        // DOWNLOADING is stored as "DOWNLOADING".
        val _tmp: String = __State_enumToString(entity.state)
        statement.bindString(2, _tmp)
        if (entity.sizeOnDisk == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.sizeOnDisk)
        }

        if (entity.progress == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, entity.progress)
        }

        // Nullable Boolean maps to three stored values: true to 1, false to 0 and null to NULL.
        // The reader treats any non-zero integer as true.
        val _tmp_1: Int? = if (entity.played == null) null else if (entity.played) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1.toLong())
        }

        if (entity.drmKey == null) {
          statement.bindNull(6)
        } else {
          // The DRM key is stored as a raw blob and read back with getBlob without any conversion.
          statement.bindBlob(6, entity.drmKey)
        }

        if (entity.licenseUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.licenseUrl)
        }

        if (entity.licenseExpiryTimestamp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.licenseExpiryTimestamp)
        }

        // pauseReason is stored by constant name or NULL. __PauseReason_stringToEnum is the
        // matching reader and is called only for non-NULL text.
        val _tmp_2: String? = if (entity.pauseReason == null) null else when (entity.pauseReason) {
          DownloadEntity.PauseReason.USER -> "USER"
          DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS -> "WAITING_FOR_REQUIREMENTS"
        }
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }

        // Both timestamps are non-null Long values and are bound as they are, without conversion.
        statement.bindLong(10, entity.createdAtTimestamp)
        statement.bindLong(11, entity.updatedAtTimestamp)
        // The request object is required, so asset id, width and height always get values. Only
        // its butterUrl, apiKey and authorization may be NULL.
        statement.bindString(12, entity.request.assetId)
        statement.bindLong(13, entity.request.resolutionWidth.toLong())
        statement.bindLong(14, entity.request.resolutionHeight.toLong())
        if (entity.request.butterUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.request.butterUrl)
        }

        if (entity.request.apiKey == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, entity.request.apiKey)
        }

        if (entity.request.authorization == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.request.authorization)
        }

        // An absent popcornData writes NULL into all five pop_ columns. On read, a row whose five
        // pop_ columns are all NULL becomes a null popcornData. A present object always binds its
        // videoId with bindString.
        val _tmpPopcornData: DownloadPopcornDataEntity? = entity.popcornData
        if (_tmpPopcornData == null) {
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
        } else {
          statement.bindString(18, _tmpPopcornData.videoId)
          if (_tmpPopcornData.videoType == null) {
            statement.bindNull(19)
          } else {
            statement.bindString(19, _tmpPopcornData.videoType)
          }

          if (_tmpPopcornData.videoTitle == null) {
            statement.bindNull(20)
          } else {
            statement.bindString(20, _tmpPopcornData.videoTitle)
          }

          if (_tmpPopcornData.programId == null) {
            statement.bindNull(21)
          } else {
            statement.bindString(21, _tmpPopcornData.programId)
          }

          if (_tmpPopcornData.programTitle == null) {
            statement.bindNull(22)
          } else {
            statement.bindString(22, _tmpPopcornData.programTitle)
          }
        }

        // An absent failureReason NULLs the four fts_ columns. A present one always writes its
        // reason name into fts_failureReason, which lets the reader tell the two apart.
        val _tmpFailureReason: DownloadFailureReasonEntity? = entity.failureReason
        if (_tmpFailureReason == null) {
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
        } else {
          val _tmp_3: String = when (_tmpFailureReason.failureReason) {
            DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE -> "INSUFFICIENT_SPACE"
            DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO -> "MAX_AMOUNT_DOWNLOADS_VIDEO"
            DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT -> "MAX_AMOUNT_DOWNLOADS_ACCOUNT"
            DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR -> "BUTTER_ERROR"
            DownloadFailureReasonEntity.FailureReason.OTHER -> "OTHER"
          }
          statement.bindString(23, _tmp_3)
          // The field maxAmmountDownloads is bound into the column fts_maxAmountDownloads. The
          // reader maps that column back through _cursorIndexOfFtsMaxAmmountDownloads.
          if (_tmpFailureReason.maxAmmountDownloads == null) {
            statement.bindNull(24)
          } else {
            statement.bindLong(24, _tmpFailureReason.maxAmmountDownloads.toLong())
          }

          if (_tmpFailureReason.butterErrorCode == null) {
            statement.bindNull(25)
          } else {
            statement.bindLong(25, _tmpFailureReason.butterErrorCode.toLong())
          }

          if (_tmpFailureReason.message == null) {
            statement.bindNull(26)
          } else {
            statement.bindString(26, _tmpFailureReason.message)
          }
        }
      }
    }

    // Subtitle rows carry their owning downloadId, which the subtitle relationship fetch uses to
    // group them back under the download.
    this.__insertionAdapterOfDownloadedSubtitleEntity = object :
        EntityInsertionAdapter<DownloadedSubtitleEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadedSubtitleEntity` (`downloadId`,`language`,`fileUrl`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DownloadedSubtitleEntity) {
        statement.bindString(1, entity.downloadId)
        statement.bindString(2, entity.language)
        statement.bindString(3, entity.fileUrl)
      }
    }

    // Legal-tag rows are grouped by downloadId in the same way, and each row holds one tag.
    this.__insertionAdapterOfDownloadLegalTagEntity = object :
        EntityInsertionAdapter<DownloadLegalTagEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadLegalTagEntity` (`downloadId`,`legalTag`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DownloadLegalTagEntity) {
        statement.bindString(1, entity.downloadId)
        statement.bindString(2, entity.legalTag)
      }
    }

    // A DownloadEntity row is removed by its id only; its subtitle and legal-tag rows have
    // separate statements keyed by downloadId.
    this.__preparedStmtOfDeleteDownloadEntityEntity = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM DownloadEntity WHERE id = ?"
        return _query
      }
    }

    this.__preparedStmtOfDeleteMetadata = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM LfvpDownloadMetadataEntity WHERE downloadId = ?"
        return _query
      }
    }

    this.__preparedStmtOfDeleteOfflineUserPosition = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM OfflineUserPositionEntity WHERE assetId = ?"
        return _query
      }
    }

    // Used by insertOrUpdatePopcornDownloadEntity to clear a download's subtitles before its new
    // list is inserted.
    this.__preparedStmtOfDeleteDownloadSubtitleEntities = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM DownloadedSubtitleEntity WHERE downloadId = ?"
        return _query
      }
    }

    // Used by insertOrUpdatePopcornDownloadEntity to clear a download's legal tags before the new
    // set is inserted.
    this.__preparedStmtOfDeleteDownloadLegalTagEntities = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM DownloadLegalTagEntity WHERE downloadId = ?"
        return _query
      }
    }
  }

  /**
   * Reverses the name mapping used when binding the type column. Text other than "EPISODE" or
   * "MOVIE" throws IllegalArgumentException, which ends the read it is part of.
   */
  private fun __DownloadType_stringToEnum(name: String): LfvpDownloadMetadataEntity.DownloadType {
    val _tmp: LfvpDownloadMetadataEntity.DownloadType
    _tmp = when (name) {
      "EPISODE" -> {
        LfvpDownloadMetadataEntity.DownloadType.EPISODE
      }
      "MOVIE" -> {
        LfvpDownloadMetadataEntity.DownloadType.MOVIE
      }
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${name}")
    }
    return _tmp
  }

  /**
   * Loads the aggregate first because the asset id it needs for the position cleanup lives in the
   * DownloadEntity row, which is deleted next. It then deletes the download row and that
   * download's metadata rows. If no metadata row for the asset remains, it also deletes the
   * asset's position. For example, with two metadata rows for asset A, deleting one download
   * leaves one row, so A's position is kept.
   */
  public suspend fun delete(downloadId: String) {
    val popcornDownloadEntity: PopcornDownloadEntity? = getPopcornDownloadEntityById(downloadId)
    // Each Callable in this method begins and commits its own transaction, so the deletes commit
    // one after another and not as one unit.
    Options.Companion.execute(__db, Callable {
      // The id is bound right after acquire. The outer finally returns the statement even if the
      // transaction or the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDownloadEntityEntity.acquire()
      _stmt.bindString(1, downloadId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteDownloadEntityEntity.release(_stmt)
      }
    })
    Options.Companion.execute(__db, Callable {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMetadata.acquire()
      _stmt.bindString(1, downloadId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteMetadata.release(_stmt)
      }
    })
    // When no DownloadEntity existed for downloadId, the method returns here after the two deletes
    // and leaves the position table untouched.
    val assetId: String = popcornDownloadEntity?.download?.request?.assetId ?: return
    // Keep the offline position while other download metadata still refers to this asset.
    if (getLfvpDownloadEntityByAssetId(assetId).isEmpty()) {
      Options.Companion.execute(__db, Callable {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOfflineUserPosition.acquire()
        _stmt.bindString(1, assetId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteOfflineUserPosition.release(_stmt)
        }
      })
    }
  }

  /**
   * For each aggregate in turn, writes the download row, then replaces its subtitles and legal
   * tags by deleting the stored ones and inserting the given ones. The aggregate's
   * offlineUserPosition is not written by this method. An empty vararg does nothing. An empty
   * subtitle or tag collection clears the stored rows and inserts none.
   */
  public suspend fun insertOrUpdatePopcornDownloadEntity(vararg popcornDownloadEntities: PopcornDownloadEntity) {
    for (popcornDownloadEntity in popcornDownloadEntities) {
      val download: DownloadEntity = popcornDownloadEntity.download
      // Like the other steps in this loop, this Callable opens and commits a separate transaction.
      Options.Companion.execute(__db, Callable {
        __db.beginTransaction()
        try {
          __insertionAdapterOfDownloadEntity.insert(download)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

      // Existing subtitles and legal tags are replaced by the ones of the given entity.
      val subtitlesDownloadId: String = popcornDownloadEntity.download.id
      Options.Companion.execute(__db, Callable {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDownloadSubtitleEntities.acquire()
        _stmt.bindString(1, subtitlesDownloadId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteDownloadSubtitleEntities.release(_stmt)
        }
      })
      // The adapter's insert takes an array here, so the list is copied into one and inserted in a
      // single call.
      val subtitles: Array<DownloadedSubtitleEntity> = popcornDownloadEntity.subtitles.toTypedArray()
      Options.Companion.execute(__db, Callable {
        __db.beginTransaction()
        try {
          __insertionAdapterOfDownloadedSubtitleEntity.insert(subtitles)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

      val legalTagsDownloadId: String = popcornDownloadEntity.download.id
      Options.Companion.execute(__db, Callable {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDownloadLegalTagEntities.acquire()
        _stmt.bindString(1, legalTagsDownloadId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteDownloadLegalTagEntities.release(_stmt)
        }
      })
      // Legal tags arrive as a collection and are converted the same way before being inserted.
      val legalTags: Array<DownloadLegalTagEntity> = popcornDownloadEntity.legalTags.toTypedArray()
      Options.Companion.execute(__db, Callable {
        __db.beginTransaction()
        try {
          __insertionAdapterOfDownloadLegalTagEntity.insert(legalTags)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })
    }
  }

  /**
   * Runs one withTransaction block per map entry, in the map's iteration order, so each entry
   * commits on its own. The update function receives the current aggregate, or null when no row
   * has that id. Returning null writes nothing; it does not delete the stored download.
   */
  public suspend fun updateMultiplePopcornDownloadEntities(
    updates: Map<String, (PopcornDownloadEntity?) -> PopcornDownloadEntity?>,
  ) {
    for ((downloadId, update) in updates) {
      __db.withTransaction {
        // The read happens inside the transaction, so the function sees the state that its result
        // will replace.
        val updated: PopcornDownloadEntity? = update(getPopcornDownloadEntityById(downloadId))
        if (updated != null) {
          insertOrUpdatePopcornDownloadEntity(updated)
        }
      }
    }
  }

  /**
   * Works like one entry of updateMultiplePopcornDownloadEntities. If the id is unknown, the
   * function gets null, and returning null leaves the database as it was.
   */
  public suspend fun updatePopcornDownloadEntity(
    downloadId: String,
    update: (PopcornDownloadEntity?) -> PopcornDownloadEntity?,
  ) {
    __db.withTransaction {
      val updated: PopcornDownloadEntity? = update(getPopcornDownloadEntityById(downloadId))
      if (updated != null) {
        insertOrUpdatePopcornDownloadEntity(updated)
      }
    }
  }

  /**
   * Fills each key's value in the map with the DownloadEntity row whose id equals that key. Keys
   * with no row keep their null value. The map is changed in place, and nothing is returned.
   */
  public fun __fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_map: ArrayMap<String, DownloadEntity?>) {
    val __mapKeySet: MutableSet<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks that fit the bind-argument limit.
    if (_map.size > 999) {
      // The large map is handed to Api21Impl.recursiveFetchArrayMap with a callback to this same
      // method, which then handles the smaller maps. For example, 1000 keys take this path, while
      // 999 keys go straight into one IN list.
      Api21Impl.recursiveFetchArrayMap(_map, false) { __fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
    // The columns are listed by name here, not with SELECT *, so their positions are known. The
    // fixed indices 0 to 25 below depend on this order.
    _stringBuilder.append("SELECT `id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message` FROM `DownloadEntity` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _stmtTotal: Int = _inputSize
    val _sql: String = _stringBuilder.toString()
    // One placeholder is added per key. For example, three keys produce "IN (?,?,?)", bound at
    // positions 1 to 3 in the key set's iteration order.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stmtTotal, _sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "id")
      // If the result has no id column, the method returns with the map unchanged. The finally
      // block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return
      }
      // These indices match the SELECT column order above. Adding or reordering a column there
      // requires shifting these numbers.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfState: Int = 1
      val _cursorIndexOfSizeOnDisk: Int = 2
      val _cursorIndexOfProgress: Int = 3
      val _cursorIndexOfPlayed: Int = 4
      val _cursorIndexOfDrmKey: Int = 5
      val _cursorIndexOfLicenseUrl: Int = 6
      val _cursorIndexOfLicenseExpiryTimestamp: Int = 7
      val _cursorIndexOfPauseReason: Int = 8
      val _cursorIndexOfCreatedAtTimestamp: Int = 9
      val _cursorIndexOfUpdatedAtTimestamp: Int = 10
      val _cursorIndexOfReqAssetId: Int = 11
      val _cursorIndexOfReqResolutionWidth: Int = 12
      val _cursorIndexOfReqResolutionHeight: Int = 13
      val _cursorIndexOfReqButterUrl: Int = 14
      val _cursorIndexOfReqApiKey: Int = 15
      val _cursorIndexOfReqAuthorization: Int = 16
      val _cursorIndexOfPopVideoId: Int = 17
      val _cursorIndexOfPopVideoType: Int = 18
      val _cursorIndexOfPopVideoTitle: Int = 19
      val _cursorIndexOfPopProgramId: Int = 20
      val _cursorIndexOfPopProgramTitle: Int = 21
      val _cursorIndexOfFtsFailureReason: Int = 22
      val _cursorIndexOfFtsMaxAmmountDownloads: Int = 23
      val _cursorIndexOfFtsButterErrorCode: Int = 24
      val _cursorIndexOfFtsMessage: Int = 25
      while (_cursor.moveToNext()) {
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        // Only rows whose id is a key in the map are turned into entities; other rows are skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DownloadEntity
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpState: DownloadEntity.State
          val _tmp: String
          _tmp = _cursor.getString(_cursorIndexOfState)
          _tmpState = __State_stringToEnum(_tmp)
          val _tmpSizeOnDisk: Long?
          if (_cursor.isNull(_cursorIndexOfSizeOnDisk)) {
            _tmpSizeOnDisk = null
          } else {
            _tmpSizeOnDisk = _cursor.getLong(_cursorIndexOfSizeOnDisk)
          }
          val _tmpProgress: Double?
          if (_cursor.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress)
          }
          val _tmpPlayed: Boolean?
          val _tmp_1: Int?
          if (_cursor.isNull(_cursorIndexOfPlayed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayed)
          }
          // Stored 1 or 0 becomes true or false, and a NULL column becomes a null Boolean,
          // reversing the bind side.
          _tmpPlayed = if (_tmp_1 == null) null else _tmp_1 != 0
          val _tmpDrmKey: ByteArray?
          if (_cursor.isNull(_cursorIndexOfDrmKey)) {
            _tmpDrmKey = null
          } else {
            _tmpDrmKey = _cursor.getBlob(_cursorIndexOfDrmKey)
          }
          val _tmpLicenseUrl: String?
          if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
          }
          val _tmpLicenseExpiryTimestamp: Long?
          if (_cursor.isNull(_cursorIndexOfLicenseExpiryTimestamp)) {
            _tmpLicenseExpiryTimestamp = null
          } else {
            _tmpLicenseExpiryTimestamp = _cursor.getLong(_cursorIndexOfLicenseExpiryTimestamp)
          }
          val _tmpPauseReason: DownloadEntity.PauseReason?
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfPauseReason)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPauseReason)
          }
          // A NULL column gives a null pause reason; other text goes through the companion
          // converter, which throws on unknown names.
          _tmpPauseReason = if (_tmp_2 == null) null else __PauseReason_stringToEnum(_tmp_2)
          val _tmpCreatedAtTimestamp: Long
          _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp)
          val _tmpUpdatedAtTimestamp: Long
          _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp)
          val _tmpRequest: DownloadRequestEntity
          val _tmpAssetId: String
          _tmpAssetId = _cursor.getString(_cursorIndexOfReqAssetId)
          val _tmpResolutionWidth: Int
          _tmpResolutionWidth = _cursor.getInt(_cursorIndexOfReqResolutionWidth)
          val _tmpResolutionHeight: Int
          _tmpResolutionHeight = _cursor.getInt(_cursorIndexOfReqResolutionHeight)
          val _tmpButterUrl: String?
          if (_cursor.isNull(_cursorIndexOfReqButterUrl)) {
            _tmpButterUrl = null
          } else {
            _tmpButterUrl = _cursor.getString(_cursorIndexOfReqButterUrl)
          }
          val _tmpApiKey: String?
          if (_cursor.isNull(_cursorIndexOfReqApiKey)) {
            _tmpApiKey = null
          } else {
            _tmpApiKey = _cursor.getString(_cursorIndexOfReqApiKey)
          }
          val _tmpAuthorization: String?
          if (_cursor.isNull(_cursorIndexOfReqAuthorization)) {
            _tmpAuthorization = null
          } else {
            _tmpAuthorization = _cursor.getString(_cursorIndexOfReqAuthorization)
          }
          // The constructor takes width and height before assetId, which differs from the column
          // order, so the arguments are passed by position in that order.
          _tmpRequest = DownloadRequestEntity(_tmpResolutionWidth,_tmpResolutionHeight,_tmpAssetId,_tmpButterUrl,_tmpApiKey,_tmpAuthorization)
          val _tmpPopcornData: DownloadPopcornDataEntity?
          if ((_cursor.isNull(_cursorIndexOfPopVideoId) && _cursor.isNull(_cursorIndexOfPopVideoType) && _cursor.isNull(_cursorIndexOfPopVideoTitle) && _cursor.isNull(_cursorIndexOfPopProgramId) && _cursor.isNull(_cursorIndexOfPopProgramTitle))) {
            _tmpPopcornData = null
          } else {
            val _tmpVideoId: String
            _tmpVideoId = _cursor.getString(_cursorIndexOfPopVideoId)
            val _tmpVideoType: String?
            if (_cursor.isNull(_cursorIndexOfPopVideoType)) {
              _tmpVideoType = null
            } else {
              _tmpVideoType = _cursor.getString(_cursorIndexOfPopVideoType)
            }
            val _tmpVideoTitle: String?
            if (_cursor.isNull(_cursorIndexOfPopVideoTitle)) {
              _tmpVideoTitle = null
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfPopVideoTitle)
            }
            val _tmpProgramId: String?
            if (_cursor.isNull(_cursorIndexOfPopProgramId)) {
              _tmpProgramId = null
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfPopProgramId)
            }
            val _tmpProgramTitle: String?
            if (_cursor.isNull(_cursorIndexOfPopProgramTitle)) {
              _tmpProgramTitle = null
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfPopProgramTitle)
            }
            _tmpPopcornData = DownloadPopcornDataEntity(_tmpVideoId,_tmpVideoType,_tmpVideoTitle,_tmpProgramId,_tmpProgramTitle)
          }
          val _tmpFailureReason: DownloadFailureReasonEntity?
          if ((_cursor.isNull(_cursorIndexOfFtsFailureReason) && _cursor.isNull(_cursorIndexOfFtsMaxAmmountDownloads) && _cursor.isNull(_cursorIndexOfFtsButterErrorCode) && _cursor.isNull(_cursorIndexOfFtsMessage))) {
            _tmpFailureReason = null
          } else {
            val _tmpFailureReason_1: DownloadFailureReasonEntity.FailureReason
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfFtsFailureReason)
            _tmpFailureReason_1 = __FailureReason_stringToEnum(_tmp_3)
            val _tmpMaxAmmountDownloads: Int?
            if (_cursor.isNull(_cursorIndexOfFtsMaxAmmountDownloads)) {
              _tmpMaxAmmountDownloads = null
            } else {
              _tmpMaxAmmountDownloads = _cursor.getInt(_cursorIndexOfFtsMaxAmmountDownloads)
            }
            val _tmpButterErrorCode: Int?
            if (_cursor.isNull(_cursorIndexOfFtsButterErrorCode)) {
              _tmpButterErrorCode = null
            } else {
              _tmpButterErrorCode = _cursor.getInt(_cursorIndexOfFtsButterErrorCode)
            }
            val _tmpMessage: String?
            if (_cursor.isNull(_cursorIndexOfFtsMessage)) {
              _tmpMessage = null
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfFtsMessage)
            }
            _tmpFailureReason = DownloadFailureReasonEntity(_tmpFailureReason_1,_tmpMaxAmmountDownloads,_tmpButterErrorCode,_tmpMessage)
          }
          // The arguments are positional: request, popcornData and failureReason come after
          // pauseReason, and the two timestamps come last.
          _item_1 = DownloadEntity(_tmpId,_tmpState,_tmpSizeOnDisk,_tmpProgress,_tmpPlayed,_tmpDrmKey,_tmpLicenseUrl,_tmpLicenseExpiryTimestamp,_tmpPauseReason,_tmpRequest,_tmpPopcornData,_tmpFailureReason,_tmpCreatedAtTimestamp,_tmpUpdatedAtTimestamp)
          // Replaces the null placeholder that the caller put under this key.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Adds each matching legal-tag row to the HashSet already stored under its downloadId. The
   * caller must create the sets first, because rows whose key has no set in the map are skipped.
   */
  public fun __fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_map: ArrayMap<String, HashSet<DownloadLegalTagEntity>>) {
    val __mapKeySet: MutableSet<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks that fit the bind-argument limit.
    if (_map.size > 999) {
      // The true flag differs from the single-value fetches, which pass false; both hand chunking
      // to the same helper with this method as callback.
      Api21Impl.recursiveFetchArrayMap(_map, true) { __fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
    // Only two columns are selected, so fixed indices 0 and 1 are used below.
    _stringBuilder.append("SELECT `downloadId`,`legalTag` FROM `DownloadLegalTagEntity` WHERE `downloadId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _stmtTotal: Int = _inputSize
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stmtTotal, _sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "downloadId")
      // A missing downloadId column leaves every set as it was, which for
      // getPopcornDownloadEntityById means empty legal tags.
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfDownloadId: Int = 0
      val _cursorIndexOfLegalTag: Int = 1
      while (_cursor.moveToNext()) {
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: HashSet<DownloadLegalTagEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DownloadLegalTagEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
          val _tmpLegalTag: String
          _tmpLegalTag = _cursor.getString(_cursorIndexOfLegalTag)
          _item_1 = DownloadLegalTagEntity(_tmpDownloadId,_tmpLegalTag)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Appends subtitle rows to the ArrayList stored under their downloadId, in cursor order. As with
   * legal tags, the lists must exist in the map beforehand.
   */
  public fun __fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_map: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>>) {
    val __mapKeySet: MutableSet<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks that fit the bind-argument limit.
    if (_map.size > 999) {
      Api21Impl.recursiveFetchArrayMap(_map, true) { __fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
    _stringBuilder.append("SELECT `downloadId`,`language`,`fileUrl` FROM `DownloadedSubtitleEntity` WHERE `downloadId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _stmtTotal: Int = _inputSize
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stmtTotal, _sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "downloadId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfDownloadId: Int = 0
      val _cursorIndexOfLanguage: Int = 1
      val _cursorIndexOfFileUrl: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<DownloadedSubtitleEntity>? = _map.get(_tmpKey)
        // A null list means the row's downloadId is not a key in the map, and that row is ignored.
        if (_tmpRelation != null) {
          val _item_1: DownloadedSubtitleEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
          val _tmpLanguage: String
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
          val _tmpFileUrl: String
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl)
          _item_1 = DownloadedSubtitleEntity(_tmpDownloadId,_tmpLanguage,_tmpFileUrl)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Keyed by assetId, not download id. Fills each matching key with its position row, and keys
   * without a row keep their null value.
   */
  public fun __fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_map: ArrayMap<String,
      OfflineUserPositionEntity?>) {
    val __mapKeySet: MutableSet<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks that fit the bind-argument limit.
    if (_map.size > 999) {
      Api21Impl.recursiveFetchArrayMap(_map, false) { __fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
    _stringBuilder.append("SELECT `assetId`,`assetDurationInSeconds`,`positionInSeconds` FROM `OfflineUserPositionEntity` WHERE `assetId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _stmtTotal: Int = _inputSize
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stmtTotal, _sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      // The key column is looked up by name, while the other values use fixed indices that match
      // the SELECT list.
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "assetId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfAssetId: Int = 0
      val _cursorIndexOfAssetDurationInSeconds: Int = 1
      val _cursorIndexOfPositionInSeconds: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: OfflineUserPositionEntity
          val _tmpAssetId: String
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
          val _tmpAssetDurationInSeconds: Int
          _tmpAssetDurationInSeconds = _cursor.getInt(_cursorIndexOfAssetDurationInSeconds)
          val _tmpPositionInSeconds: Int
          _tmpPositionInSeconds = _cursor.getInt(_cursorIndexOfPositionInSeconds)
          _item_1 = OfflineUserPositionEntity(_tmpAssetId,_tmpAssetDurationInSeconds,_tmpPositionInSeconds)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Returns every metadata row for the asset, or an empty list when there are none. delete relies
   * on that empty result to decide whether to remove the asset's position. The statement is bound
   * before execute and released in the finally block, after the cursor is closed.
   */
  public suspend fun getLfvpDownloadEntityByAssetId(assetId: String): List<LfvpDownloadMetadataEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(1,
        "SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = ?)")
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, assetId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The CancellationSignal is passed along with the Callable to Options.Companion.execute.
    return Options.Companion.execute(__db, _cancellationSignal, Callable<List<LfvpDownloadMetadataEntity>> {
      val _cursor: Cursor = query(__db, _statement, false)
      try {
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws.
        val _cursorIndexOfAssetId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId")
        val _cursorIndexOfDownloadId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId")
        val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfDrmLicenseId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "drmLicenseId")
        val _cursorIndexOfHlsPlaylistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsPlaylistId")
        val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
        val _cursorIndexOfDefaultAudioLanguage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioLanguage")
        val _cursorIndexOfDefaultSubtitleLanguage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSubtitleLanguage")
        // The list is pre-sized to the cursor's row count.
        val _result: MutableList<LfvpDownloadMetadataEntity> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
          // A type value that the enum does not know throws inside this loop. The whole call then
          // fails, not just that row.
          val _item: LfvpDownloadMetadataEntity = LfvpDownloadMetadataEntity(
            assetId = _cursor.getString(_cursorIndexOfAssetId),
            downloadId = _cursor.getString(_cursorIndexOfDownloadId),
            title = _cursor.getString(_cursorIndexOfTitle),
            drmLicenseId = _cursor.getString(_cursorIndexOfDrmLicenseId),
            hlsPlaylistId = _cursor.getString(_cursorIndexOfHlsPlaylistId),
            type = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType)),
            defaultAudioLanguage = if (_cursor.isNull(_cursorIndexOfDefaultAudioLanguage)) null else _cursor.getString(_cursorIndexOfDefaultAudioLanguage),
            defaultSubtitleLanguage = if (_cursor.isNull(_cursorIndexOfDefaultSubtitleLanguage)) null else _cursor.getString(_cursorIndexOfDefaultSubtitleLanguage),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Reads the download with this id, plus its position, subtitles and legal tags. Returns null
   * when no row has the id. The main query and the four relationship queries run inside one
   * transaction, so they read the same state.
   */
  public suspend fun getPopcornDownloadEntityById(downloadId: String): PopcornDownloadEntity? {
    // LIMIT 1 means the cursor has at most one row, even though the loop below is written for
    // several.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(1, "SELECT * FROM DownloadEntity WHERE (id = ?) LIMIT 1")
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, downloadId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return Options.Companion.execute(__db, _cancellationSignal, Callable<PopcornDownloadEntity?> {
      __db.beginTransaction()
      try {
        val _cursor: Cursor = query(__db, _statement, true)
        try {
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfReqAssetId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "req_assetId")
          val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap()
          val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap()
          val _collectionSubtitles: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> = ArrayMap()
          val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap()
          // The first pass over the cursor collects keys. Subtitles and legal tags get empty
          // containers here, so a download without such rows still yields empty collections, not a
          // checkNotNull failure.
          while (_cursor.moveToNext()) {
            val _tmpKey: String = _cursor.getString(_cursorIndexOfId)
            _collectionDownload.put(_tmpKey, null)
            // The position is looked up through the download's req_assetId, so downloads of the
            // same asset share one position row.
            _collectionOfflineUserPosition.put(_cursor.getString(_cursorIndexOfReqAssetId), null)
            if (!_collectionSubtitles.containsKey(_tmpKey)) {
              _collectionSubtitles.put(_tmpKey, ArrayList())
            }
            if (!_collectionLegalTags.containsKey(_tmpKey)) {
              _collectionLegalTags.put(_tmpKey, HashSet())
            }
          }
          // Rewinds the cursor after the key pass. The result step below then moves to the first
          // row again.
          _cursor.moveToPosition(-1)
          // These four calls fill the maps in place. They must run before the result is built,
          // which reads the maps by the same keys.
          __fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownload)
          __fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionOfflineUserPosition)
          __fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionSubtitles)
          __fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
          val _result: PopcornDownloadEntity?
          if (_cursor.moveToFirst()) {
            val _tmpKey: String = _cursor.getString(_cursorIndexOfId)
            // The key came from a DownloadEntity row itself, so the relationship fetch normally
            // fills it. If it does not, checkNotNull throws IllegalStateException.
            val _tmpDownload: DownloadEntity = checkNotNull(_collectionDownload.get(_tmpKey))
            // The position is optional: the result carries null when the asset has no position
            // row.
            val _tmpOfflineUserPosition: OfflineUserPositionEntity? = _collectionOfflineUserPosition.get(_cursor.getString(_cursorIndexOfReqAssetId))
            val _tmpSubtitles: ArrayList<DownloadedSubtitleEntity> = checkNotNull(_collectionSubtitles.get(_tmpKey))
            val _tmpLegalTags: HashSet<DownloadLegalTagEntity> = checkNotNull(_collectionLegalTags.get(_tmpKey))
            _result = PopcornDownloadEntity(
              download = _tmpDownload,
              offlineUserPosition = _tmpOfflineUserPosition,
              subtitles = _tmpSubtitles,
              legalTags = _tmpLegalTags,
            )
          } else {
            _result = null
          }
          // The transaction is marked successful only after the result is built. An exception
          // before this point ends it without that mark.
          __db.setTransactionSuccessful()
          _result
        } finally {
          _cursor.close()
          // The cursor is closed and the statement released on success and on failure, before the
          // outer finally ends the transaction.
          _statement.release()
        }
      } finally {
        __db.endTransaction()
      }
    })
  }

  /**
   * These converters map the enum columns of DownloadEntity to and from text. A reader throws
   * IllegalArgumentException on any name it does not list.
   */
  public companion object {
    /**
     * Reads fts_failureReason. For example, "BUTTER_ERROR" becomes BUTTER_ERROR, the same text the
     * bind side writes for that constant.
     */
    @JvmStatic
    public fun __FailureReason_stringToEnum(name: String): DownloadFailureReasonEntity.FailureReason {
      val _tmp: DownloadFailureReasonEntity.FailureReason
      _tmp = when (name) {
        "INSUFFICIENT_SPACE" -> {
          DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE
        }
        "MAX_AMOUNT_DOWNLOADS_VIDEO" -> {
          DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO
        }
        "MAX_AMOUNT_DOWNLOADS_ACCOUNT" -> {
          DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT
        }
        "BUTTER_ERROR" -> {
          DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR
        }
        "OTHER" -> {
          DownloadFailureReasonEntity.FailureReason.OTHER
        }
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${name}")
      }
      return _tmp
    }

    /**
     * Called only for non-NULL pause text, so the two listed names are the only accepted values.
     */
    @JvmStatic
    public fun __PauseReason_stringToEnum(name: String): DownloadEntity.PauseReason {
      val _tmp: DownloadEntity.PauseReason
      _tmp = when (name) {
        "USER" -> {
          DownloadEntity.PauseReason.USER
        }
        "WAITING_FOR_REQUIREMENTS" -> {
          DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS
        }
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${name}")
      }
      return _tmp
    }

    /**
     * Writes the state's constant name, so State.PAUSED becomes "PAUSED". __State_stringToEnum
     * reverses it, and a new state needs a branch in both.
     */
    @JvmStatic
    public fun __State_enumToString(state: DownloadEntity.State): String {
      val _result: String
      when (state) {
        DownloadEntity.State.STARTING -> {
          _result = "STARTING"
        }
        DownloadEntity.State.DOWNLOADING -> {
          _result = "DOWNLOADING"
        }
        DownloadEntity.State.PAUSED -> {
          _result = "PAUSED"
        }
        DownloadEntity.State.COMPLETED -> {
          _result = "COMPLETED"
        }
        DownloadEntity.State.FAILED -> {
          _result = "FAILED"
        }
        DownloadEntity.State.REMOVING -> {
          _result = "REMOVING"
        }
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${state}")
      }
      return _result
    }

    /**
     * Reverses __State_enumToString. An unrecognized stored value throws, which fails the whole
     * relationship fetch for that query.
     */
    @JvmStatic
    public fun __State_stringToEnum(name: String): DownloadEntity.State {
      val _tmp: DownloadEntity.State
      _tmp = when (name) {
        "STARTING" -> {
          DownloadEntity.State.STARTING
        }
        "DOWNLOADING" -> {
          DownloadEntity.State.DOWNLOADING
        }
        "PAUSED" -> {
          DownloadEntity.State.PAUSED
        }
        "COMPLETED" -> {
          DownloadEntity.State.COMPLETED
        }
        "FAILED" -> {
          DownloadEntity.State.FAILED
        }
        "REMOVING" -> {
          DownloadEntity.State.REMOVING
        }
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${name}")
      }
      return _tmp
    }
  }
}
