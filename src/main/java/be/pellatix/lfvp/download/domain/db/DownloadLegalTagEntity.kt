/*
 * Room table linking legal tags to download metadata; each (downloadId, legalTag) pair is stored
 * once and is deleted along with its parent metadata row.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "downloads_legal_tag",
    primaryKeys = ["downloadId", "legalTag"],
    foreignKeys = [
        ForeignKey(
            entity = LfvpDownloadMetadataEntity::class,
            parentColumns = arrayOf("downloadId"),
            childColumns = arrayOf("downloadId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
)
internal data class DownloadLegalTagEntity(val downloadId: String, val legalTag: String)
