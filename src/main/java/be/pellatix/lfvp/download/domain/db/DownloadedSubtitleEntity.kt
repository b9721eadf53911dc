/*
 * Room table of downloaded subtitle files, one row per download and language, deleted along with
 * the parent metadata row.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Language is part of the key, so a second file for the same download and language conflicts
 * rather than adding a row.
 */
@Entity(
    tableName = "downloads_subtitles",
    primaryKeys = ["downloadId", "language"],
    indices = [Index(value = ["downloadId"])],
    foreignKeys = [
        ForeignKey(
            entity = LfvpDownloadMetadataEntity::class,
            parentColumns = arrayOf("downloadId"),
            childColumns = arrayOf("downloadId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
)
internal data class DownloadedSubtitleEntity(
    val downloadId: String,
    val language: String,
    val fileUrl: String,
)
