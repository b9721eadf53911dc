/*
 * Supplies the SQL and the parameter binding for a Room insertion adapter that writes either one
 * metadata row or one download row per entity, depending on classId. Room prepares the statement
 * from createQuery and then calls bind for each entity, so the column list in the query and the
 * index numbers in bind must stay in step. Nullable fields become SQL NULL and enums are stored by
 * name. The nested request, popcorn and failure objects are flattened into prefixed columns.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.framework.FrameworkSQLiteStatement

// Insert-or-replace adapter: classId 0 writes metadata rows, otherwise download rows.
class DownloadDaoImplUpsert(
	private val dao: DownloadDao_Impl,
	database: LfvpDownloadsDatabase_Impl,
	private val classId: Int,
) : EntityInsertionAdapter<Any?>(database) {
	/**
	 * With OR REPLACE, a row that conflicts on a unique constraint is deleted and the new one is
	 * written. Metadata rows have 11 columns and download rows have 26, and each placeholder maps
	 * to the bind index at the same position.
	 */
	override fun createQuery(): String = when(classId) {
		0 -> "INSERT OR REPLACE INTO `LfvpDownloadMetadataEntity` (`downloadId`,`assetId`,`downloadType`,`title`,`heroImage`,`durationInMinText`,`episodeIndex`,`episodeSeason`,`programId`,`programTitle`,`programHeroImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
		else -> "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
	}
	override fun bind(
		statement: FrameworkSQLiteStatement,
		entity: Any?,
	) = when(classId) {
		// The entity must match classId; a DownloadEntity passed with classId 0 fails this cast
		// with a ClassCastException.
		0 -> {
			entity as LfvpDownloadMetadataEntity
			statement.bindString(1, entity.downloadId)
			statement.bindString(2, entity.assetId)
			// The enum is stored as its name, and the else arm throws for any value other than
			// MOVIE and EPISODE.
			statement.bindString(3,
				when (entity.downloadType) {
					LfvpDownloadMetadataEntity.DownloadType.MOVIE -> "MOVIE"
					LfvpDownloadMetadataEntity.DownloadType.EPISODE -> "EPISODE"
					else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${entity.downloadType}")
				}
			)
			statement.bindString(4, entity.title)
			// Each nullable column binds NULL explicitly rather than leaving its slot unbound.
			if (entity.heroImage == null) {
				statement.bindNull(5)
			} else {
				statement.bindString(5, entity.heroImage)
			}
			if (entity.durationInMinText == null) {
				statement.bindNull(6)
			} else {
				statement.bindString(6, entity.durationInMinText)
			}
			if (entity.episodeIndex == null) {
				statement.bindNull(7)
			} else {
				// The nullable Int is widened to Long because integer parameters bind as Long.
				statement.bindLong(7, entity.episodeIndex.toLong())
			}
			if (entity.episodeSeason == null) {
				statement.bindNull(8)
			} else {
				statement.bindLong(8, entity.episodeSeason.toLong())
			}
			if (entity.programId == null) {
				statement.bindNull(9)
			} else {
				statement.bindString(9, entity.programId)
			}
			if (entity.programTitle == null) {
				statement.bindNull(10)
			} else {
				statement.bindString(10, entity.programTitle)
			}
			if (entity.programHeroImage == null) {
				statement.bindNull(11)
			} else {
				statement.bindString(11, entity.programHeroImage)
			}
		}
		else -> {
			entity as DownloadEntity
			statement.bindString(1, entity.id)
			// The state goes through the DAO's shared enum-to-string helper instead of an inline
			// when.
			statement.bindString(2, DownloadDao_Impl.__State_enumToString(entity.state))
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
			val played = entity.played
			// This is a three-way mapping: true binds 1, false binds 0 and null binds NULL, so an
			// unknown played flag stays distinct from false.
			val playedValue: Int? = if(played == null) null else if (played) 1 else 0
			if (playedValue == null) {
				statement.bindNull(5)
			} else {
				statement.bindLong(5, playedValue.toLong())
			}
			if (entity.drmKey == null) {
				statement.bindNull(6)
			} else {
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
			if (entity.pauseReason == null) {
				statement.bindNull(9)
			} else {
				// Only USER and WAITING_FOR_REQUIREMENTS have a stored name here; any other value
				// throws.
				statement.bindString(9,
					when (entity.pauseReason!!) {
						DownloadEntity.PauseReason.USER -> "USER"
						DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS -> "WAITING_FOR_REQUIREMENTS"
						else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${entity.pauseReason!!}")
					}
				)
			}
			// Both timestamps are non-null and are bound without a check.
			statement.bindLong(10, entity.createdAtTimestamp)
			statement.bindLong(11, entity.updatedAtTimestamp)
			// The request object is required and fills columns 12 to 17, which carry the req_
			// prefix; its width and height are widened from Int.
			val request = entity.request
			statement.bindString(12, request.assetId)
			statement.bindLong(13, request.resolutionWidth.toLong())
			statement.bindLong(14, request.resolutionHeight.toLong())
			if (request.butterUrl == null) {
				statement.bindNull(15)
			} else {
				statement.bindString(15, request.butterUrl)
			}
			if (request.apiKey == null) {
				statement.bindNull(16)
			} else {
				statement.bindString(16, request.apiKey)
			}
			if (request.authorization == null) {
				statement.bindNull(17)
			} else {
				statement.bindString(17, request.authorization)
			}
			// When popcornData is null, all five pop_ columns 18 to 22 get NULL. When it is
			// present, videoId is bound as a string without a null check.
			val popcornData = entity.popcornData
			if (popcornData != null) {
				statement.bindString(18, popcornData.videoId)
				if (popcornData.videoType == null) {
					statement.bindNull(19)
				} else {
					statement.bindString(19, popcornData.videoType)
				}
				if (popcornData.videoTitle == null) {
					statement.bindNull(20)
				} else {
					statement.bindString(20, popcornData.videoTitle)
				}
				if (popcornData.programId == null) {
					statement.bindNull(21)
				} else {
					statement.bindString(21, popcornData.programId)
				}
				if (popcornData.programTitle == null) {
					statement.bindNull(22)
				} else {
					statement.bindString(22, popcornData.programTitle)
				}
			} else {
				statement.bindNull(18)
				statement.bindNull(19)
				statement.bindNull(20)
				statement.bindNull(21)
				statement.bindNull(22)
			}
			// The failure columns 23 to 26 follow the same pattern. For example, reason
			// BUTTER_ERROR with maxAmountDownloads null and butterErrorCode 7 binds
			// "BUTTER_ERROR", NULL and 7 to columns 23 to 25, then the message or NULL to column
			// 26.
			val failedToStart = entity.failedToStart
			if (failedToStart != null) {
				statement.bindString(23,
					when (failedToStart.failureReason) {
						DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT -> "MAX_AMOUNT_DOWNLOADS_ACCOUNT"
						DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO -> "MAX_AMOUNT_DOWNLOADS_VIDEO"
						DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR -> "BUTTER_ERROR"
						DownloadFailureReasonEntity.FailureReason.OTHER -> "OTHER"
						DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE -> "INSUFFICIENT_SPACE"
						else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${failedToStart.failureReason}")
					}
				)
				if (failedToStart.maxAmountDownloads == null) {
					statement.bindNull(24)
				} else {
					statement.bindLong(24, failedToStart.maxAmountDownloads.toLong())
				}
				if (failedToStart.butterErrorCode == null) {
					statement.bindNull(25)
				} else {
					statement.bindLong(25, failedToStart.butterErrorCode.toLong())
				}
				if (failedToStart.message == null) {
					statement.bindNull(26)
				} else {
					statement.bindString(26, failedToStart.message)
				}
			} else {
				statement.bindNull(23)
				statement.bindNull(24)
				statement.bindNull(25)
				statement.bindNull(26)
			}
		}
	}
}
