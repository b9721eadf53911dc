/*
 * Room table of request details for downloading an asset, one row per asset and resolution,
 * removed by cascade when its metadata row is deleted.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Here assetId refers to the metadata's downloadId, and the index on assetId supports that foreign
 * key.
 */
@Entity(
    tableName = "downloads_requests",
    primaryKeys = ["assetId", "resolutionWidth", "resolutionHeight"],
    indices = [Index(value = ["assetId"])],
    foreignKeys = [
        ForeignKey(
            entity = LfvpDownloadMetadataEntity::class,
            parentColumns = arrayOf("downloadId"),
            childColumns = arrayOf("assetId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
)
internal data class DownloadRequestEntity(
    val assetId: String,
    val resolutionWidth: Int,
    val resolutionHeight: Int,
    val butterUrl: String?,
    val apiKey: String?,
    val authorization: String?,
)
