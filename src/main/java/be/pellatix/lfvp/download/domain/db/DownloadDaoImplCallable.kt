/*
 * Turns the rows of a Room query into download entities, choosing one of nine mapping variants by
 * an integer tag given at construction. The caller hands in a compiled statement and the DAO that
 * owns the database. `call` runs the statement inside a transaction and walks the cursor twice.
 * The first pass gathers the keys each row points at into maps. The DAO's relation fetchers are
 * then given those maps, and the second pass builds each entity from the row's own columns plus
 * the entries found in the maps. Some variants return a list and others return a single row or
 * null. Some variants give the statement back after one run, while others keep it until the object
 * is finalized.
 */
package be.pellatix.lfvp.download.domain.db

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil.query
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Callable

/**
 * A Callable whose result shape depends on classId. `dao` supplies the database, the relation
 * fetchers and the string-to-enum converters. `_statement` is the query that gets run, and its
 * lifetime also depends on classId. Callers receive Any?, so they must cast the result to the type
 * of the variant they asked for: an ArrayList of entities for variants 0 to 6, or a nullable
 * single entity for 7 and every other value.
 */
class DownloadDaoImplCallable(private val dao: DownloadDao_Impl,
    private val _statement: RoomSQLiteQuery,
    private val classId: Int) : Callable<Any?> {

  /**
   * Not a stored copy. Each access goes back to `dao.__db`, so every branch uses whatever database
   * instance the DAO holds at the moment of the call.
   */
  private val __db: RoomDatabase
    get() = dao.__db

  /**
   * Every branch follows the same steps. It begins a transaction and runs the query. It resolves
   * column indexes by name, pre-collects relation keys and rewinds. It asks the DAO to fill the
   * relation maps, maps the rows, marks the transaction successful and returns. Closing the cursor
   * and ending the transaction happen in nested finally blocks, so a thrown exception still
   * releases both before it propagates.
   */
  public override fun call(): Any? {
    // The tag picks the branch. 0 gives a list of PopcornDownloadEntity. 1 to 6 give lists of
    // LfvpDownloadEntity. 7 gives one LfvpDownloadEntity or null. Any other value, including
    // negatives, falls to the else branch and gives one PopcornDownloadEntity or null.
    when (classId) {
      // Variant 0 reads full download rows, including the prefixed embedded columns, and returns
      // every row as a PopcornDownloadEntity with its subtitles and legal tags attached.
      0 -> {
        // The transaction is opened before the query and stays open through the relation fetches
        // below. The main rows and the related rows are therefore read within one transaction on
        // this database.
        __db.beginTransaction()
        try {
          // The cursor belongs to this method alone. The inner finally closes it even if mapping
          // throws halfway through the rows.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            // Columns are looked up by name once, before any row is read. If the query result
            // lacks one of these names, the lookup throws here, so no row is built from a wrong
            // position.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
            val _cursorIndexOfSizeOnDisk: Int = getColumnIndexOrThrow(_cursor, "sizeOnDisk")
            val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
            val _cursorIndexOfPlayed: Int = getColumnIndexOrThrow(_cursor, "played")
            val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drmKey")
            val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "licenseUrl")
            val _cursorIndexOfLicenseExpiryTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "licenseExpiryTimestamp")
            val _cursorIndexOfPauseReason: Int = getColumnIndexOrThrow(_cursor, "pauseReason")
            val _cursorIndexOfCreatedAtTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "createdAtTimestamp")
            val _cursorIndexOfUpdatedAtTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "updatedAtTimestamp")
            // The `req_` columns later form the DownloadRequestEntity, the `pop_` columns the
            // DownloadPopcornDataEntity and the `fts_` columns the DownloadFailureReasonEntity.
            // The prefix is what keeps these embedded groups apart within one flat row.
            val _cursorIndexOfReqAssetId: Int = getColumnIndexOrThrow(_cursor, "req_assetId")
            val _cursorIndexOfReqResolutionWidth: Int = getColumnIndexOrThrow(_cursor,
                "req_resolutionWidth")
            val _cursorIndexOfReqResolutionHeight: Int = getColumnIndexOrThrow(_cursor,
                "req_resolutionHeight")
            val _cursorIndexOfReqButterUrl: Int = getColumnIndexOrThrow(_cursor, "req_butterUrl")
            val _cursorIndexOfReqApiKey: Int = getColumnIndexOrThrow(_cursor, "req_apiKey")
            val _cursorIndexOfReqAuthorization: Int = getColumnIndexOrThrow(_cursor,
                "req_authorization")
            val _cursorIndexOfPopVideoId: Int = getColumnIndexOrThrow(_cursor, "pop_videoId")
            val _cursorIndexOfPopVideoType: Int = getColumnIndexOrThrow(_cursor, "pop_videoType")
            val _cursorIndexOfPopVideoTitle: Int = getColumnIndexOrThrow(_cursor, "pop_videoTitle")
            val _cursorIndexOfPopProgramId: Int = getColumnIndexOrThrow(_cursor, "pop_programId")
            val _cursorIndexOfPopProgramTitle: Int = getColumnIndexOrThrow(_cursor,
                "pop_programTitle")
            val _cursorIndexOfFtsFailureReason: Int = getColumnIndexOrThrow(_cursor,
                "fts_failureReason")
            val _cursorIndexOfFtsMaxAmountDownloads: Int = getColumnIndexOrThrow(_cursor,
                "fts_maxAmountDownloads")
            val _cursorIndexOfFtsButterErrorCode: Int = getColumnIndexOrThrow(_cursor,
                "fts_butterErrorCode")
            val _cursorIndexOfFtsMessage: Int = getColumnIndexOrThrow(_cursor, "fts_message")
            // Both maps are keyed by the row's `id`. The subtitle map holds a list per download
            // and the tag map a set per download. They start empty and are seeded in the first
            // pass, so later lookups find a container for every row.
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            // First pass: only keys are read here, no entities are built. This lets the relation
            // lookups below run once for the whole result instead of once per row.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfId)
              // The containsKey guard makes duplicate ids share one container. If rows carry ids
              // a, b, a, the map ends with two keys, and both a rows later receive the same
              // ArrayList instance.
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey)) {
                _collectionDownloadedSubtitle.put(_tmpKey, ArrayList())
              }
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
                _collectionLegalTags.put(_tmpKey_1, HashSet())
              }
            }
            // The first loop left the cursor past the last row. Moving it back to -1 lets the
            // second moveToNext loop start again at row 0; without this the result would come back
            // empty.
            _cursor.moveToPosition(-1)
            // The two fetches take the seeded maps. The second pass reads subtitles and tags only
            // from these maps, so anything attached to an entity has to arrive through these
            // calls.
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            // The list is presized to the row count because each row adds exactly one item in the
            // loop below.
            val _result: ArrayList<PopcornDownloadEntity> = ArrayList(_cursor.getCount())
            // Second pass: every row becomes one PopcornDownloadEntity, appended in cursor order,
            // so the list keeps the query's ordering.
            while (_cursor.moveToNext()) {
              val _item: PopcornDownloadEntity
              val _tmpDownloadEntity: DownloadEntity
              val _tmpId: String
              _tmpId = _cursor.getString(_cursorIndexOfId)
              val _tmpState: DownloadEntity.State
              // `state` is read without a null check and converted by the DAO's static converter.
              // The entity's state is a non-null DownloadEntity.State.
              _tmpState = DownloadDao_Impl.__State_stringToEnum(_cursor.getString(_cursorIndexOfState))
              // A nullable column is checked with isNull before getLong. Reading NULL through
              // getLong would not yield null, so the check is what keeps "no size yet" distinct
              // from a real number.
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
              // `played` is stored as an integer and read in two steps. NULL stays null, 0 becomes
              // false, and any other value becomes true, so both 1 and 2 map to true.
              val _tmpPlayed: Boolean?
              val _tmp: Int?
              if (_cursor.isNull(_cursorIndexOfPlayed)) {
                _tmp = null
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfPlayed)
              }
              _tmpPlayed = _tmp?.let { it != 0 }
              // The key column is read as raw bytes with getBlob and passed through unchanged. A
              // NULL column gives a null array rather than an empty one.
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
              // The pause-reason converter runs only for non-NULL values. A NULL column yields a
              // null PauseReason without calling the converter.
              val _tmpPauseReason: DownloadEntity.PauseReason?
              if (_cursor.isNull(_cursorIndexOfPauseReason)) {
                _tmpPauseReason = null
              } else {
                _tmpPauseReason = DownloadDao_Impl.__PauseReason_stringToEnum(_cursor.getString(_cursorIndexOfPauseReason))
              }
              // Both timestamps are read directly with getLong, with no null branch. The entity
              // treats them as always present Long values.
              val _tmpCreatedAtTimestamp: Long
              _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp)
              val _tmpUpdatedAtTimestamp: Long
              _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp)
              // The request part is always built, never null. Its constructor takes width and
              // height before the asset id, which is a different order from the reads above, so
              // keep the argument order if the constructor changes.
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
              _tmpRequest = DownloadRequestEntity(_tmpResolutionWidth, _tmpResolutionHeight,
                  _tmpAssetId, _tmpButterUrl, _tmpApiKey, _tmpAuthorization)
              // The popcorn part is null only when all five `pop_` columns are NULL. If even one
              // of them, say `pop_videoTitle`, holds a value, an object is built, and the
              // remaining columns go in as read.
              val _tmpPopcornData: DownloadPopcornDataEntity?
              if (_cursor.isNull(_cursorIndexOfPopVideoId) && _cursor.isNull(_cursorIndexOfPopVideoType)
                  && _cursor.isNull(_cursorIndexOfPopVideoTitle) && _cursor.isNull(_cursorIndexOfPopProgramId)
                  && _cursor.isNull(_cursorIndexOfPopProgramTitle)) {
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
                // Constructor order here matches the column order: video id, type, title, program
                // id, program title.
                _tmpPopcornData = DownloadPopcornDataEntity(_tmpVideoId, _tmpVideoType,
                    _tmpVideoTitle, _tmpProgramId, _tmpProgramTitle)
              }
              // The same all-NULL rule holds for the four `fts_` columns. A row with only
              // `fts_message` set still produces a DownloadFailureReasonEntity with the other
              // three fields null.
              val _tmpFailure: DownloadFailureReasonEntity?
              if (_cursor.isNull(_cursorIndexOfFtsFailureReason) && _cursor.isNull(_cursorIndexOfFtsMaxAmountDownloads)
                  && _cursor.isNull(_cursorIndexOfFtsButterErrorCode) && _cursor.isNull(_cursorIndexOfFtsMessage)) {
                _tmpFailure = null
              } else {
                // The failure reason is typed nullable. Its string goes through the DAO's static
                // FailureReason converter rather than a local isNull branch.
                val _tmpReason: DownloadFailureReasonEntity.FailureReason?
                _tmpReason = DownloadDao_Impl.__FailureReason_stringToEnum(_cursor.getString(_cursorIndexOfFtsFailureReason))
                val _tmpMaxAmountDownloads: Int?
                if (_cursor.isNull(_cursorIndexOfFtsMaxAmountDownloads)) {
                  _tmpMaxAmountDownloads = null
                } else {
                  _tmpMaxAmountDownloads = _cursor.getInt(_cursorIndexOfFtsMaxAmountDownloads)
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
                _tmpFailure = DownloadFailureReasonEntity(_tmpReason, _tmpMaxAmountDownloads,
                    _tmpButterErrorCode, _tmpMessage)
              }
              // DownloadEntity gets the three embedded parts in the middle of its argument list
              // and the two timestamps last. The argument order differs from the column read
              // order, so match it by name when editing.
              _tmpDownloadEntity = DownloadEntity(_tmpId, _tmpState, _tmpSizeOnDisk, _tmpProgress,
                  _tmpPlayed, _tmpDrmKey, _tmpLicenseUrl, _tmpLicenseExpiryTimestamp,
                  _tmpPauseReason, _tmpRequest, _tmpPopcornData, _tmpFailure,
                  _tmpCreatedAtTimestamp, _tmpUpdatedAtTimestamp)
              // The id is read again to find the list seeded in the first pass. Every id was
              // seeded, so this lookup finds a list even when no subtitles were fetched for it.
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_2)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_3)
              // The item pairs the download with its subtitle list and tag set. Rows sharing an id
              // share those container instances.
              _item = PopcornDownloadEntity(_tmpDownloadEntity, _tmpDownloadedSubtitlesCollection,
                  _tmpLegalTagsCollection)
              _result.add(_item)
            }
            // Success is marked only after every row has been mapped. If any converter or column
            // read throws earlier, endTransaction runs without it.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // The cursor is closed and the statement is handed back to Room's pool. After one call
            // this variant's statement must not be run again.
            _cursor.close()
            _statement.release()
          }
        } finally {
          // The transaction ends last, after the cursor is closed, because the finally blocks are
          // nested inside the transaction's try.
          __db.endTransaction()
        }
      }
      // Variant 1 reads metadata rows and returns each as an LfvpDownloadEntity with its download,
      // subtitles, legal tags and user position. Variants 2 to 6 repeat this mapping and differ
      // only in whether the statement is released.
      1 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            // These eleven columns are the whole metadata row. The linked DownloadEntity is not
            // read from this cursor but comes through the relation map keyed by downloadId.
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // There are four relation maps. Three are keyed by `downloadId`: the single
            // DownloadEntity, the subtitle list and the tag set. The user position is keyed by
            // `assetId`, so it follows the asset rather than the individual download.
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              // One-to-one relations are seeded with a null value, with no containsKey guard. A
              // duplicate downloadId simply puts null again, which changes nothing before the
              // fetch.
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              // The position key comes from the asset column. Two downloads of the same asset end
              // up looking up the same single entry.
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // The cursor is rewound so the building loop below sees every row again, starting at
            // the first.
            _cursor.moveToPosition(-1)
            // All four fetches run before any entity is built. The order among them has no effect
            // on the maps, since each call receives a different one.
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // Capacity equals the row count: one LfvpDownloadEntity is added per row.
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              // DownloadType is converted through a DAO instance method, unlike the State and
              // PauseReason converters, which are called on DownloadDao_Impl itself.
              // `downloadType` is read without a null check.
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              // `heroImage` is the column name, but the value is kept as a URL string under the
              // name heroImageUrl. NULL stays null.
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              // The metadata constructor takes its eleven values in the same order the columns
              // were resolved, ending with the program hero image URL.
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              // The DownloadEntity may still be null here if the fetch placed nothing under this
              // downloadId, because the seed value was null. The resulting LfvpDownloadEntity then
              // carries a null download.
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              // The position lookup uses the asset id read from this row, matching how the map was
              // seeded. For example, rows with downloadIds d1 and d2 that both have asset x share
              // one position object.
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              // The entity gets the metadata plus four relation values. Only the download and the
              // position can be null; the list and the set come from seeded keys.
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            // This point is reached only after the loop has finished without throwing. That
            // ordering lets a partial failure end the transaction unmarked.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // As in variant 0, the statement goes back to the pool here, so this variant's
            // instance is good for one call.
            _cursor.close()
            _statement.release()
          }
        } finally {
          // Ending the transaction is the outermost cleanup and runs whether the return happened
          // or an exception is propagating.
          __db.endTransaction()
        }
      }
      // Variant 2 maps exactly like variant 1, but its finally closes only the cursor, so the same
      // statement can be run by a later call on this object.
      2 -> {
        __db.beginTransaction()
        try {
          // The statement object is reused on each call of this variant. Any bindings it held
          // before are the ones this query runs with.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // The maps are local to this call. A repeated call builds fresh maps and fresh
            // containers, so results from earlier calls are never shared with later ones.
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            // Keys from every row are collected, including duplicates. ArrayMap keeps one entry
            // per distinct key.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // Without this rewind the building loop would start past the end, and the returned
            // list would be empty even when the query matched rows.
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              // An unknown `downloadType` string goes straight to the DAO converter. Whatever that
              // converter does with it decides whether this call returns or throws.
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              // Episode index and season are nullable integers. A NULL column gives null rather
              // than 0, so callers can tell a missing episode number from zero.
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              // The DownloadEntity relation is looked up by the same downloadId that seeded it in
              // the first pass.
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              // The user position is keyed by asset, not by download. An asset with no fetched
              // position gives null here.
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            // Marking success before the return is what lets the finally blocks end the
            // transaction as successful.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // Only the cursor is closed here. The statement stays with this object, which is what
            // allows call to run again.
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
      // Variant 3 maps exactly like variant 1 and releases its statement in the finally, so it
      // serves one call.
      3 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // The DownloadEntity map is declared with nullable values so that the null
            // placeholders from the first pass fit.
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              // Unlike the subtitle and tag maps, this put has no containsKey guard. Overwriting a
              // null placeholder with null is harmless.
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // The result is a fresh ArrayList per call, sized from the cursor's row count.
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              // The `downloadType` enum comes from the DAO instance, so this branch relies on
              // `dao` being the same object that owns `__db`.
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              // The DownloadEntity found here came from the relation fetch, not from this cursor,
              // so its fields reflect whatever that fetch read within this transaction.
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            // The statement is released after the cursor is closed. This is the same cleanup as in
            // variants 0, 1, 5, 7 and else.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
      // Variant 4 is the mapping of variant 1 with the statement kept, like variants 2 and 6.
      4 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // Four empty maps are created per call. ArrayMap(0) starts with no backing capacity
            // and grows as keys arrive.
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // The second pass depends on this rewind to revisit rows that the key-collection loop
            // has already consumed.
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // Each of the cursor's rows gives one list element, so an empty query returns an empty
            // list rather than null.
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // Closing the cursor without releasing the statement keeps it for reuse by a later
            // call on this object.
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
      // Variant 5 maps exactly like variant 1 and releases its statement in the finally.
      5 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // The same four relation maps as in the other list variants. Their value types tell
            // one-to-one relations (nullable value) apart from one-to-many ones (list or set).
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // The cursor is rewound so the building loop can re-read every row's columns, now that
            // the relation maps are filled.
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // Capacity is fixed at the row count. Duplicate downloadIds still give separate list
            // elements.
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              // Each element gets its own metadata object. Its relation containers may be shared
              // with other elements that have the same downloadId or asset.
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            // Handing the statement back here means this variant's instance must not be called a
            // second time.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
      // Variant 6 maps exactly like variant 1 and, like 2 and 4, leaves the statement unreleased.
      6 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            // The maps are rebuilt on every call, so a reused statement never sees relation data
            // left over from an earlier run.
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // The rewind lets the second loop cover all rows from the start.
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // An empty cursor gives an empty, non-null list.
            val _result: ArrayList<LfvpDownloadEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: LfvpDownloadEntity
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              _item = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // Only the cursor is closed. The statement is left for later calls.
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
      // Variant 7 returns one LfvpDownloadEntity built from the first row, or null when the query
      // returns no rows.
      7 -> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
            val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "assetId")
            val _cursorIndexOfDownloadType: Int = getColumnIndexOrThrow(_cursor, "downloadType")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfHeroImage: Int = getColumnIndexOrThrow(_cursor, "heroImage")
            val _cursorIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_cursor,
                "durationInMinText")
            val _cursorIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_cursor, "episodeIndex")
            val _cursorIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_cursor, "episodeSeason")
            val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "programId")
            val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "programTitle")
            val _cursorIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_cursor,
                "programHeroImage")
            val _collectionDownloadEntity: ArrayMap<String, DownloadEntity?> = ArrayMap(0)
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            val _collectionUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap(0)
            // Keys are still collected from every row, even though only the first row becomes an
            // entity, so the fetches below cover all matched rows.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDownloadId)
              _collectionDownloadEntity.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey_1)) {
                _collectionDownloadedSubtitle.put(_tmpKey_1, ArrayList())
              }
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDownloadId)
              if (!_collectionLegalTags.containsKey(_tmpKey_2)) {
                _collectionLegalTags.put(_tmpKey_2, HashSet())
              }
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAssetId)
              _collectionUserPosition.put(_tmpKey_3, null)
            }
            // The rewind keeps the first-pass layout shared with the list variants, although
            // moveToFirst below repositions the cursor by itself.
            _cursor.moveToPosition(-1)
            // All four fetches run for every collected key. With several matched rows, the related
            // data for rows after the first is fetched but never used.
            dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(_collectionDownloadEntity)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(_collectionUserPosition)
            // The result starts as null and is replaced only when a first row exists, which gives
            // the empty-query case its null return.
            var _result: LfvpDownloadEntity? = null
            // moveToFirst returns false on an empty cursor, which skips the mapping block. A query
            // matching rows m1, m2 returns only the entity for m1.
            if (_cursor.moveToFirst()) {
              val _tmpMetaData: LfvpDownloadMetadataEntity
              val _tmpDownloadId: String
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
              val _tmpAssetId: String
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
              val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
              _tmpDownloadType = dao.__DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfDownloadType))
              val _tmpTitle: String
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
              val _tmpHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfHeroImage)) {
                _tmpHeroImageUrl = null
              } else {
                _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImage)
              }
              val _tmpDurationInMinText: String?
              if (_cursor.isNull(_cursorIndexOfDurationInMinText)) {
                _tmpDurationInMinText = null
              } else {
                _tmpDurationInMinText = _cursor.getString(_cursorIndexOfDurationInMinText)
              }
              val _tmpEpisodeIndex: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeIndex)) {
                _tmpEpisodeIndex = null
              } else {
                _tmpEpisodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex)
              }
              val _tmpEpisodeSeason: Int?
              if (_cursor.isNull(_cursorIndexOfEpisodeSeason)) {
                _tmpEpisodeSeason = null
              } else {
                _tmpEpisodeSeason = _cursor.getInt(_cursorIndexOfEpisodeSeason)
              }
              val _tmpProgramId: String?
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
              }
              val _tmpProgramTitle: String?
              if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
                _tmpProgramTitle = null
              } else {
                _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
              }
              val _tmpProgramHeroImageUrl: String?
              if (_cursor.isNull(_cursorIndexOfProgramHeroImage)) {
                _tmpProgramHeroImageUrl = null
              } else {
                _tmpProgramHeroImageUrl = _cursor.getString(_cursorIndexOfProgramHeroImage)
              }
              _tmpMetaData = LfvpDownloadMetadataEntity(_tmpDownloadId, _tmpAssetId,
                  _tmpDownloadType, _tmpTitle, _tmpHeroImageUrl, _tmpDurationInMinText,
                  _tmpEpisodeIndex, _tmpEpisodeSeason, _tmpProgramId, _tmpProgramTitle,
                  _tmpProgramHeroImageUrl)
              // Lookup uses the first row's downloadId, which was one of the keys seeded in the
              // first pass.
              val _tmpDownloadEntityCollection: DownloadEntity?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadEntityCollection = _collectionDownloadEntity.get(_tmpKey_4)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_5)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfDownloadId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_6)
              // The position comes from the first row's asset id. If no position was fetched for
              // that asset, the entity carries null.
              val _tmpUserPositionCollection: OfflineUserPositionEntity?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfAssetId)
              _tmpUserPositionCollection = _collectionUserPosition.get(_tmpKey_7)
              _result = LfvpDownloadEntity(_tmpMetaData, _tmpDownloadEntityCollection,
                  _tmpDownloadedSubtitlesCollection, _tmpLegalTagsCollection,
                  _tmpUserPositionCollection)
            }
            // Success is marked even when no row was found, so an empty result still ends the
            // transaction normally.
            __db.setTransactionSuccessful()
            // The return is nullable. Callers of this variant must handle null for a query that
            // matched nothing.
            return _result
          } finally {
            _cursor.close()
            // The statement is released, so this single-row variant serves one call.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
      else -> {
        // Every classId outside 0 to 7 lands here. It reads full download rows like variant 0 but
        // returns only the first one.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            // Same column set as variant 0, including the prefixed embedded groups. Each lookup
            // throws if the column is absent from the result.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
            val _cursorIndexOfSizeOnDisk: Int = getColumnIndexOrThrow(_cursor, "sizeOnDisk")
            val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
            val _cursorIndexOfPlayed: Int = getColumnIndexOrThrow(_cursor, "played")
            val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drmKey")
            val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "licenseUrl")
            val _cursorIndexOfLicenseExpiryTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "licenseExpiryTimestamp")
            val _cursorIndexOfPauseReason: Int = getColumnIndexOrThrow(_cursor, "pauseReason")
            val _cursorIndexOfCreatedAtTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "createdAtTimestamp")
            val _cursorIndexOfUpdatedAtTimestamp: Int = getColumnIndexOrThrow(_cursor,
                "updatedAtTimestamp")
            val _cursorIndexOfReqAssetId: Int = getColumnIndexOrThrow(_cursor, "req_assetId")
            val _cursorIndexOfReqResolutionWidth: Int = getColumnIndexOrThrow(_cursor,
                "req_resolutionWidth")
            val _cursorIndexOfReqResolutionHeight: Int = getColumnIndexOrThrow(_cursor,
                "req_resolutionHeight")
            val _cursorIndexOfReqButterUrl: Int = getColumnIndexOrThrow(_cursor, "req_butterUrl")
            val _cursorIndexOfReqApiKey: Int = getColumnIndexOrThrow(_cursor, "req_apiKey")
            val _cursorIndexOfReqAuthorization: Int = getColumnIndexOrThrow(_cursor,
                "req_authorization")
            val _cursorIndexOfPopVideoId: Int = getColumnIndexOrThrow(_cursor, "pop_videoId")
            val _cursorIndexOfPopVideoType: Int = getColumnIndexOrThrow(_cursor, "pop_videoType")
            val _cursorIndexOfPopVideoTitle: Int = getColumnIndexOrThrow(_cursor, "pop_videoTitle")
            val _cursorIndexOfPopProgramId: Int = getColumnIndexOrThrow(_cursor, "pop_programId")
            val _cursorIndexOfPopProgramTitle: Int = getColumnIndexOrThrow(_cursor,
                "pop_programTitle")
            val _cursorIndexOfFtsFailureReason: Int = getColumnIndexOrThrow(_cursor,
                "fts_failureReason")
            val _cursorIndexOfFtsMaxAmountDownloads: Int = getColumnIndexOrThrow(_cursor,
                "fts_maxAmountDownloads")
            val _cursorIndexOfFtsButterErrorCode: Int = getColumnIndexOrThrow(_cursor,
                "fts_butterErrorCode")
            val _cursorIndexOfFtsMessage: Int = getColumnIndexOrThrow(_cursor, "fts_message")
            // Only subtitles and legal tags are seeded here. The download row itself comes from
            // this cursor, so no DownloadEntity map is needed.
            val _collectionDownloadedSubtitle: ArrayMap<String, ArrayList<DownloadedSubtitleEntity>> =
                ArrayMap(0)
            val _collectionLegalTags: ArrayMap<String, HashSet<DownloadLegalTagEntity>> = ArrayMap(0)
            // All row ids are collected even though at most one row is mapped below.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfId)
              if (!_collectionDownloadedSubtitle.containsKey(_tmpKey)) {
                _collectionDownloadedSubtitle.put(_tmpKey, ArrayList())
              }
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
                _collectionLegalTags.put(_tmpKey_1, HashSet())
              }
            }
            // The rewind mirrors the list variants. The later moveToFirst positions the cursor on
            // its own.
            _cursor.moveToPosition(-1)
            dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(_collectionDownloadedSubtitle)
            dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(_collectionLegalTags)
            // Stays null when the cursor is empty. That null is returned after the transaction is
            // marked successful.
            var _result: PopcornDownloadEntity? = null
            // Only the first row is mapped. Any rows after it are ignored apart from their keys,
            // which were already passed to the fetches.
            if (_cursor.moveToFirst()) {
              val _tmpDownloadEntity: DownloadEntity
              val _tmpId: String
              _tmpId = _cursor.getString(_cursorIndexOfId)
              val _tmpState: DownloadEntity.State
              // The state column is required here: it is read without an isNull check and
              // converted by the DAO's static converter.
              _tmpState = DownloadDao_Impl.__State_stringToEnum(_cursor.getString(_cursorIndexOfState))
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
              // Same integer-to-Boolean rule as variant 0: NULL gives null, 0 gives false,
              // anything else gives true. For example, 5 gives true.
              _tmpPlayed = _tmp_1?.let { it != 0 }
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
              if (_cursor.isNull(_cursorIndexOfPauseReason)) {
                _tmpPauseReason = null
              } else {
                // The converter is reached only for a non-NULL pause reason. Otherwise the field
                // is null.
                _tmpPauseReason = DownloadDao_Impl.__PauseReason_stringToEnum(_cursor.getString(_cursorIndexOfPauseReason))
              }
              val _tmpCreatedAtTimestamp: Long
              _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp)
              val _tmpUpdatedAtTimestamp: Long
              _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp)
              // The request is always constructed, with width and height passed before the asset
              // id.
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
              _tmpRequest = DownloadRequestEntity(_tmpResolutionWidth, _tmpResolutionHeight,
                  _tmpAssetId, _tmpButterUrl, _tmpApiKey, _tmpAuthorization)
              // The popcorn data becomes null only if all five `pop_` columns are NULL. If one of
              // them has a value, the object is created.
              val _tmpPopcornData: DownloadPopcornDataEntity?
              if (_cursor.isNull(_cursorIndexOfPopVideoId) && _cursor.isNull(_cursorIndexOfPopVideoType)
                  && _cursor.isNull(_cursorIndexOfPopVideoTitle) && _cursor.isNull(_cursorIndexOfPopProgramId)
                  && _cursor.isNull(_cursorIndexOfPopProgramTitle)) {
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
                _tmpPopcornData = DownloadPopcornDataEntity(_tmpVideoId, _tmpVideoType,
                    _tmpVideoTitle, _tmpProgramId, _tmpProgramTitle)
              }
              // The failure part is built whenever at least one `fts_` column is non-NULL. Only a
              // row with all four NULL gives a null failure.
              val _tmpFailure: DownloadFailureReasonEntity?
              if (_cursor.isNull(_cursorIndexOfFtsFailureReason) && _cursor.isNull(_cursorIndexOfFtsMaxAmountDownloads)
                  && _cursor.isNull(_cursorIndexOfFtsButterErrorCode) && _cursor.isNull(_cursorIndexOfFtsMessage)) {
                _tmpFailure = null
              } else {
                val _tmpReason: DownloadFailureReasonEntity.FailureReason?
                _tmpReason = DownloadDao_Impl.__FailureReason_stringToEnum(_cursor.getString(_cursorIndexOfFtsFailureReason))
                val _tmpMaxAmountDownloads: Int?
                if (_cursor.isNull(_cursorIndexOfFtsMaxAmountDownloads)) {
                  _tmpMaxAmountDownloads = null
                } else {
                  _tmpMaxAmountDownloads = _cursor.getInt(_cursorIndexOfFtsMaxAmountDownloads)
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
                _tmpFailure = DownloadFailureReasonEntity(_tmpReason, _tmpMaxAmountDownloads,
                    _tmpButterErrorCode, _tmpMessage)
              }
              // The embedded parts and timestamps are combined into one DownloadEntity with the
              // same argument order as in variant 0.
              _tmpDownloadEntity = DownloadEntity(_tmpId, _tmpState, _tmpSizeOnDisk, _tmpProgress,
                  _tmpPlayed, _tmpDrmKey, _tmpLicenseUrl, _tmpLicenseExpiryTimestamp,
                  _tmpPauseReason, _tmpRequest, _tmpPopcornData, _tmpFailure,
                  _tmpCreatedAtTimestamp, _tmpUpdatedAtTimestamp)
              val _tmpDownloadedSubtitlesCollection: ArrayList<DownloadedSubtitleEntity>?
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
              // The subtitle list comes from the map seeded with this id, so it is present even
              // when no subtitles matched.
              _tmpDownloadedSubtitlesCollection = _collectionDownloadedSubtitle.get(_tmpKey_2)
              val _tmpLegalTagsCollection: HashSet<DownloadLegalTagEntity>?
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
              _tmpLegalTagsCollection = _collectionLegalTags.get(_tmpKey_3)
              _result = PopcornDownloadEntity(_tmpDownloadEntity, _tmpDownloadedSubtitlesCollection,
                  _tmpLegalTagsCollection)
            }
            // Reaching this line means mapping finished, or that there was no row to map.
            __db.setTransactionSuccessful()
            // The return is nullable: null means the query matched no row.
            return _result
          } finally {
            _cursor.close()
            // The statement goes back to the pool, so this fallback variant's instance serves a
            // single call.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    }
  }

  // Variants 2, 4 and 6 keep their statement between calls; it is released once the callable is collected.
  protected fun finalize() {
    // Only the tags whose call leaves the statement open release it here. The other variants have
    // already released it in call's finally, so they do nothing.
    when (classId) {
      2 -> _statement.release()
      4 -> _statement.release()
      6 -> _statement.release()
      else -> Unit
    }
  }
}
